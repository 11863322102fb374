/*
 * Lists the editor's sticker and text layers as rows the user can reorder, delete or tap to
 * select, keeping a shared MotionEntity list in step. An ItemTouchHelper callback calls onItemMove
 * and onItemDismiss during drags and swipes, and the handle's touch listener starts a drag through
 * OnStartDragListener. Each change to the list is reported to DesignActivityNew through
 * updateLayersEntity. The list is the caller's own object and is changed in place, so the activity
 * sees every swap and removal. Adapter position p reads item size-1-p, so the list's last entity
 * is the top row.
 */
package com.video.ai_background.photo.stickerview.drag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.DesignActivityNew;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionEntity;

import java.util.Collections;
import java.util.List;

// Adapter positions map to the item list in reverse order.
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {
    /**
     * The editing activity, which receives the layer updates and the selection of a tapped row.
     */
    public DesignActivityNew context;
    private final OnStartDragListener mDragStartListener;
    /**
     * The caller's list, assigned without copying; every swap and removal here changes it
     * directly.
     */
    private List<MotionEntity> mItems;

    /**
     * A row built in code: a drag handle, a delete icon, a round card holding the layer's image,
     * and a text label, all added to the inflated item frame.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        Activity activity;
        public FrameLayout layoutRoot;
        public ImageView logo;
        public ImageView handleView;
        public ImageView icon_delete;
        public TextView textView;

        public ItemViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            FrameLayout frameLayout = itemView.findViewById(R.id.item);
            this.layoutRoot = frameLayout;
            // Sizes and offsets are fractions of the screen width and height stored on
            // DesignActivityNew, so a row scales with the display.
            this.handleView = Util.createImageViewRight(activity, (int) (((double) DesignActivityNew.witdhScreen) * 0.06d), 0, -2, (int) (((double) DesignActivityNew.heightScreen) * 0.028d));
            // Glide loading is skipped once the activity is finishing, but the view is still
            // added, so the row layout stays the same.
            if (!activity.isFinishing()) {
                Glide.with(activity).load(Uri.parse("file:///android_asset/logomaker/sort3.png")).into(this.handleView);
            }
            this.layoutRoot.addView(this.handleView);
            this.icon_delete = Util.createImageViewRight(activity, (int) (((double) DesignActivityNew.witdhScreen) * 0.23d), 0, -2, (int) (((double) DesignActivityNew.heightScreen) * 0.035d));
            if (!activity.isFinishing()) {
                Glide.with(activity).load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png")).into(this.icon_delete);
            }
            this.layoutRoot.addView(this.icon_delete);

            CardView cardView;
            this.layoutRoot.addView(cardView = Util.createCardViewLeftCenter(activity, (int) (((double) DesignActivityNew.witdhScreen) * 0.05d), (int) (((double) DesignActivityNew.heightScreen) * 0.0d), (int) (((double) DesignActivityNew.heightScreen) * 0.06d), (int) (((double) DesignActivityNew.heightScreen) * 0.06d)));
            cardView.setRadius((float) ((int) (((double) DesignActivityNew.heightScreen) * 0.1d)));
            cardView.setCardBackgroundColor(Color.parseColor("#202020"));
            cardView.addView(this.logo = Util.createImageViewCenter(activity, (int) (((double) DesignActivityNew.witdhScreen) * 0.0d), 0, -2, (int) (((double) DesignActivityNew.heightScreen) * 0.055d)));

            this.textView = Util.createTextViewCENTERLEFT(activity, (int) (((double) DesignActivityNew.witdhScreen) * 0.21d), (int) (((double) DesignActivityNew.heightScreen) * 0.0d), -2, -2);
            this.textView.setTextColor(Color.parseColor("#000000"));
            this.layoutRoot.addView(this.textView);
            // Both stay hidden until onBindViewHolder shows the ones the entity type needs.
            this.textView.setVisibility(View.INVISIBLE);
            this.logo.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onItemSelected() {
            // An opaque light grey shown while the row is held.
            this.itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Fully transparent, so the row's own background shows again.
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public RecyclerListAdapter(DesignActivityNew context, List<MotionEntity> items, OnStartDragListener dragLlistener) {
        this.mDragStartListener = dragLlistener;
        this.context = context;
        this.mItems = items;
    }

    /**
     * Called by the swipe callback; removes the entity behind the swiped row, so with five items a
     * swipe of position 1 removes index 3.
     */
    public void onItemDismiss(int position) {
        this.mItems.remove((this.mItems.size() - 1) - position);
        notifyItemRemoved(position);
        this.context.updateLayersEntity();
    }

    /**
     * Swaps the two reversed indices rather than the positions, so the list stays the mirror of
     * the rows; with five items, moving row 0 to row 1 swaps indices 4 and 3.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        int temp_fromPosition = (this.mItems.size() - 1) - fromPosition;
        int temp_toPosition = (this.mItems.size() - 1) - toPosition;
        Collections.swap(this.mItems, temp_fromPosition, temp_toPosition);
        notifyItemMoved(fromPosition, toPosition);
        this.context.updateLayersEntity();
        return true;
    }

    /**
     * Binds the row to the entity at the reversed index and attaches fresh listeners. A type other
     * than sticker or text leaves the views as the last binding set them.
     */
    public void onBindViewHolder(final ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MotionEntity motionEntity = this.mItems.get((this.mItems.size() - 1) - position);
        if (motionEntity.type.equals("sticker")) {
            // Sticker rows show the entity's current bitmap, cropped into the round card, and hide
            // the label.
            holder.logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.logo.setImageBitmap(((ImageEntity) motionEntity).getBitmap());
            holder.logo.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.INVISIBLE);
        }
        if (motionEntity.type.equals("text")) {
            String name = motionEntity.getTextLayer().getText();
            // Labels longer than 15 characters keep 14 and gain "..", so a 20-character text shows
            // as 16 characters.
            if (name.length() > 15) {
                name = name.substring(0, 14) + "..";
            }
            holder.textView.setText(name);
            // In sp, so the size 18 follows the user's font scale.
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            holder.logo.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.VISIBLE);
            // Text rows show a fixed asset icon beside the label instead of a bitmap.
            Glide.with(this.context).load(Uri.parse("file:///android_asset/logomaker/icon_t2.png")).into(holder.logo);
        }
        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A drag starts on ACTION_DOWN, without a long press.
                // Returning false leaves the event to other handlers.
                if (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                RecyclerListAdapter.this.mDragStartListener.onStartDrag(holder);
                return false;
            }
        });
        // Deletes the row's entity using the position at click time, since a drag may have moved
        // the row after it was bound. An exception is logged instead of ending the app.
        holder.icon_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    int row = holder.getAdapterPosition();
                    RecyclerListAdapter.this.mItems.remove((RecyclerListAdapter.this.mItems.size() - 1) - row);
                    RecyclerListAdapter.this.notifyItemRemoved(row);
                    RecyclerListAdapter.this.context.updateLayersEntity();
                    // The full refresh rebinds every row after the removal.
                    RecyclerListAdapter.this.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
        });
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Selects the entity shown in this row, using the same reversed index of the row's
                // position now, which a drag may have changed since the bind. A row waiting for its
                // refresh has no position and selects nothing.
                int row = holder.getAdapterPosition();
                if (row != RecyclerView.NO_POSITION) {
                    RecyclerListAdapter.this.context.selectEnity(RecyclerListAdapter.this.mItems.get((RecyclerListAdapter.this.mItems.size() - 1) - row));
                }
            }
        });
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate item_main and receive the activity, because the holder builds its child
        // views with it.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false), this.context);
    }

    public int getItemCount() {
        return this.mItems.size();
    }
}
