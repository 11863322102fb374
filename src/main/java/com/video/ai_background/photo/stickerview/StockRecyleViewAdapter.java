/*
 * Shows search results as a grid of square cards whose views are built in code inside each
 * inflated item_frame1 cell. Sizes come from StockActivity's static height_item_grid and
 * witdhScreen, which are read each time a holder is built. onBindViewHolder wires a click that
 * hands the position and large-image URL back to the activity, and loads that URL into the cell
 * through Glide.
 */
package com.video.ai_background.photo.stickerview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.R;

import java.util.List;
import java.util.Random;

public class StockRecyleViewAdapter extends RecyclerView.Adapter<StockRecyleViewAdapter.MyViewHolder> {
    private static final int COLOR = 2;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int MY_AD = 4;
    private static final int _NATIVE_AD_VIEW_TYPE = 1;
    private StockActivity activity;

    /**
     * Kept by reference, so changes the activity makes to its own list show up after a notify
     * call.
     */
    private List<PixalData> listData;

    public StockRecyleViewAdapter(StockActivity activity, List<PixalData> listData) {
        this.listData = listData;
        this.activity = activity;
    }

    /**
     * The view type comes from marker strings stored in link_user: "ad", "color" and "my_ad". Any
     * other value is a normal photo. Hits built by parseJSON carry the author image URL there,
     * which never equals these markers, so they get the normal type.
     */
    @Override
    public int getItemViewType(int position) {
        this.listData.get(position);
        if (this.listData.get(position).link_user.equals("ad")) {
            return _NATIVE_AD_VIEW_TYPE;
        }
        if (this.listData.get(position).link_user.equals("color")) {
            return COLOR;
        }
        if (this.listData.get(position).link_user.equals("my_ad")) {
            return MY_AD;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        FrameLayout frameLayout;

        ImageView photoView;
        ImageView placeholderView;
        ProgressBar progressBar;
        public FrameLayout layoutRot;

        /**
         * Builds a card holding a grey placeholder with the photo view drawn over it, the same for
         * every viewType.
         */
        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            FrameLayout frameLayout = itemView.findViewById(R.id.layout_item);
            this.layoutRot = frameLayout;
            // The cell is a square of 0.33 times height_item_grid. With 900 that is 297 px, and
            // the card and inner frame at 0.32 are 288 px, centred.
            frameLayout.getLayoutParams().width = (int) (StockActivity.height_item_grid * 0.33d);
            this.layoutRot.getLayoutParams().height = (int) (StockActivity.height_item_grid * 0.33d);
            this.cardView = new CardView(StockRecyleViewAdapter.this.activity);
            this.layoutRot.addView(this.cardView);
            // The corner radius is 2% of the screen width: with 1080 px that is 21 px after
            // truncating 21.6.
            this.cardView.setRadius((int) (StockActivity.witdhScreen * 0.02d));
            // Colour 0 is fully transparent, and zero elevation removes the shadow, so only the
            // child views show.
            this.cardView.setCardBackgroundColor(0);
            this.cardView.setElevation(0.0f);
            FrameLayout.LayoutParams parame_cardview = new FrameLayout.LayoutParams((int) (StockActivity.height_item_grid * 0.32d), (int) (StockActivity.height_item_grid * 0.32d));
            parame_cardview.gravity = Gravity.CENTER;
            this.cardView.setLayoutParams(parame_cardview);
            this.cardView.removeAllViews();
            this.frameLayout = new FrameLayout(StockRecyleViewAdapter.this.activity);
            FrameLayout.LayoutParams frparam2 = new FrameLayout.LayoutParams((int) (StockActivity.height_item_grid * 0.32d), (int) (StockActivity.height_item_grid * 0.32d));
            frparam2.gravity = Gravity.CENTER;
            this.frameLayout.setLayoutParams(frparam2);
            this.cardView.addView(this.frameLayout);
            Random r = new Random();
            r.nextInt(6);
            this.placeholderView = new ImageView(StockRecyleViewAdapter.this.activity);
            FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams((int) (StockActivity.height_item_grid * 0.32d), (int) (StockActivity.height_item_grid * 0.32d));
            placeholderParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            this.placeholderView.setLayoutParams(placeholderParams);
            // Added before the photo view, so the grey fill shows until Glide draws the image over
            // it.
            this.frameLayout.addView(this.placeholderView);
            this.placeholderView.setBackgroundColor(Color.parseColor("#f1f2f4"));
            this.progressBar = new ProgressBar(StockRecyleViewAdapter.this.activity, null, android.R.attr.progressBarStyleSmall);
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.gravity = Gravity.CENTER;
            this.progressBar.setLayoutParams(progressParams);
            this.photoView = new ImageView(StockRecyleViewAdapter.this.activity);
            // Sized from witdhScreen rather than height_item_grid: with a 1080 px screen it is 345
            // px square, anchored top centre.
            FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams((int) (StockActivity.witdhScreen * 0.32d), (int) (StockActivity.witdhScreen * 0.32d));
            photoParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            this.photoView.setLayoutParams(photoParams);
            this.frameLayout.addView(this.photoView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches holders
        // itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame1, viewGroup, false);
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (position < 0 && position > this.listData.size() - 1) {
            holder.photoView.setImageBitmap(null);
            Glide.with(this.activity).clear(holder.photoView);
            holder.photoView.setImageDrawable(null);
            return;
        }
        if (position % 2 != 0) {
            FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams((int) (StockActivity.height_item_grid * 0.32d), (int) (StockActivity.height_item_grid * 0.32d));
            rightParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightParams.rightMargin = (int) (StockActivity.height_item_grid * 0.001d);
        } else {
            FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams((int) (StockActivity.height_item_grid * 0.32d), (int) (StockActivity.height_item_grid * 0.32d));
            leftParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            leftParams.leftMargin = (int) (StockActivity.height_item_grid * 0.001d);
        }
        // The click reports the position captured at bind time together with that item's
        // url_download.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockRecyleViewAdapter.this.activity.onClicItem(position, (StockRecyleViewAdapter.this.listData.get(position)).url_download);
            }
        });
        RequestOptions options = new RequestOptions().fitCenter();
        // The grid loads url_download, the large image, not the preview URL.
        String data = this.listData.get(position).url_download;
        RequestOptions options2 = new RequestOptions();
        options2.skipMemoryCache(false);
        options2.centerCrop();
        // centerCrop plus override asks Glide to decode into a 400 by 400 px square, cropping the
        // longer side, whatever the cell size. skipMemoryCache(false) keeps the memory cache in
        // use.
        options2.override(400, 400);
        // into() on a recycled holder replaces any request still running for its photo view, and
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(this.activity).load(data).apply(options2).into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return this.listData.size();
    }
}
