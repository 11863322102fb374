/*
 * Adapts the My Videos list to a RecyclerView of fixed-size cells, each half the screen width
 * wide. Items whose source_link is "ad" get their own view type, a card with no image view. Each
 * other item gets a centre-cropped thumbnail that Glide loads from source_link. The adapter holds
 * the caller's list, so that list's contents decide the grid.
 */
package com.video.ai_background.photo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * The My Videos grid: one 9:16 cell per saved video or image with its thumbnail (Glide takes a
 * video's frame itself), and an ad cell for the "ad" items, which stays empty until an ad fills it.
 * A tap hands the position to MyVideoActivity2.onClickItem.
 */
public class RecyleViewAdapter2 extends RecyclerView.Adapter<RecyleViewAdapter2.MyViewHolder> {
    /**
     * These two view type values let RecyclerView keep ad holders and thumbnail holders apart when
     * it reuses them.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int _NATIVE_AD_VIEW_TYPE = 1;
    private ArrayList<InforBorder> listData;
    private MyVideoActivity2 activity;

    public RecyleViewAdapter2(MyVideoActivity2 activity, ArrayList<InforBorder> data) {
        this.activity = activity;
        this.listData = data;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;

        public MyViewHolder(View view, int viewType) {
            super(view);
            // Worked example: with a screen width of 1080, w is 540 and the card is 507 by 902,
            // that is 94% of a 540 by 960 cell, centred in it.
            int w = MyVideoActivity2.width / 2;
            cardView = new CardView(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * 0.94), (int) (w * 0.94 / 0.5625f));
            layoutParams.gravity = Gravity.CENTER;
            cardView.setLayoutParams(layoutParams);
            cardView.setRadius(w * 0.04f);
            cardView.setCardBackgroundColor(Color.parseColor("#e6e6e6"));
            ((FrameLayout) view).addView(cardView);
            // Only thumbnail cells get an image view; ad cells keep just the empty card.
            if (viewType == MENU_ITEM_VIEW_TYPE) {
                imageView = new ImageView(activity);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cardView.addView(imageView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The check is an exact, case-sensitive match on "ad".
        if (listData.get(position).source_link.equals("ad")) {
            return _NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(activity);
        int w = MyVideoActivity2.width / 2;
        cell.setLayoutParams(new RecyclerView.LayoutParams(w, (int) (w / 0.5625f)));
        return new MyViewHolder(cell, viewType);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Ad holders have no image view, so they are left without content or a click listener.
        if (holder.imageView == null) {
            return;
        }
        Glide.with(activity).load(listData.get(position).source_link).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it is still correct if rows moved
                // after binding.
                activity.onClickItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
