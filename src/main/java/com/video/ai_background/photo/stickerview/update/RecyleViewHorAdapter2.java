/*
 * Supplies a RecyclerView with square cards built in code, each showing a remote icon loaded by
 * Glide over a grey background and a small spinner, plus an optional new or hot badge read from
 * app assets. getItemViewType turns each row's source_link marker into a view type.
 * onCreateViewHolder inflates item_frame1 and passes that type to the holder, which builds a
 * reduced tree for COLOR rows. onBindViewHolder fills the other rows, apart from ad rows, and
 * wires a tap to BacgroundActivity.showDialogTextDownload. Sizes come from static fields on
 * BacgroundActivity (height_item_grid and witdhScreen), which must be set before holders are
 * created.
 */
package com.video.ai_background.photo.stickerview.update;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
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
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.stickerview.BacgroundActivity;
import com.video.ai_background.photo.stickerview.InforIcon;

import java.util.List;
import java.util.Random;

public class RecyleViewHorAdapter2 extends RecyclerView.Adapter<RecyleViewHorAdapter2.MyViewHolder> {
    /**
     * Rows to show; source_link is the type marker and, with icon_link, forms the icon URL;
     * new_hot picks the badge, and type_frame is passed on tap.
     */
    private List<InforIcon> listData;
    private BacgroundActivity activity;

    /**
     * View-type codes from getItemViewType; only COLOR changes how a holder is built.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int _NATIVE_AD_VIEW_TYPE = 1;
    private static final int COLOR = 2;

    /**
     * Uses the same threshold formatting as the font adapter: 2,500,000 gives "2.5M", 120,000
     * gives "1.2L", 3,400 gives "3.4K", 999 stays "999"; the output follows the default locale.
     */
    public static String convertNumberToCharactor(long number) {
        if (number >= 1000000000) {
            double billions = number / 1000000000.0;
            return String.format("%.1fB", billions);
        } else if (number >= 1000000) {
            double millions = number / 1000000.0;
            return String.format("%.1fM", millions);
        } else if (number >= 100000) {
            double hundredsOfThousands = number / 100000.0;
            return String.format("%.1fL", hundredsOfThousands);
        } else if (number >= 1000) {
            double thousands = number / 1000.0;
            return String.format("%.1fK", thousands);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Maps source_link to a view type: "ad" to 1, "color" to 2, "my_ad" to 4, anything else to 0;
     * a null source_link throws here, because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        InforIcon item = listData.get(position);


        if (listData.get(position).source_link.equals("ad")) {
            return _NATIVE_AD_VIEW_TYPE;
        } else if (listData.get(position).source_link.equals("color")) {
            return COLOR;
        } else if (listData.get(position).source_link.equals("my_ad")) {
            return MY_AD;
        } else {
            return MENU_ITEM_VIEW_TYPE;
        }

    }

    private static final int MY_AD = 4;

    /**
     * Inner class so its constructor can use the adapter's activity; COLOR holders leave iconImage
     * and badgeView null, so binding must not touch them on "color" rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layoutRot;
        CardView cardView;
        FrameLayout innerLayout;
        ImageView imageView;
        ProgressBar progressBar;
        ImageView iconImage;
        ImageView badgeView;

        public MyViewHolder(View view, int viewType) {
            super(view);
            layoutRot = view.findViewById(R.id.layout_item);

            // The root is a square 33% of height_item_grid, and the card 32% with 1% of screen
            // width as margin and corner radius; height_item_grid 600 and width 1080 give a 198 px
            // root, a 192 px card and 10 px margins.
            layoutRot.getLayoutParams().width = (int) (BacgroundActivity.height_item_grid * 0.33);
            layoutRot.getLayoutParams().height = (int) (BacgroundActivity.height_item_grid * 0.33);


            cardView = new CardView(activity);
            layoutRot.addView(cardView);

            cardView.setRadius((int) (BacgroundActivity.witdhScreen * 0.01));
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            cardView.setElevation(0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) (BacgroundActivity.height_item_grid * 0.32),
                    (int) (BacgroundActivity.height_item_grid * 0.32));

            layoutParams.gravity = Gravity.CENTER;

            layoutParams.setMargins((int) (BacgroundActivity.witdhScreen * 0.01),
                    (int) (BacgroundActivity.witdhScreen * 0.01),
                    (int) (BacgroundActivity.witdhScreen * 0.01),
                    (int) (BacgroundActivity.witdhScreen * 0.01));
            cardView.setLayoutParams(layoutParams);

            cardView.removeAllViews();


            // COLOR holders get only the grey background and the spinner; any exception while
            // building them is caught and ignored, which can leave imageView or progressBar unset.
            if (viewType == COLOR) {
                try {
                    innerLayout = new FrameLayout(activity);

                    FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(
                            (int) (BacgroundActivity.height_item_grid * 0.32),
                            (int) (BacgroundActivity.height_item_grid * 0.32));
                    innerParams.gravity = Gravity.CENTER;

                    innerLayout.setLayoutParams(innerParams);
                    cardView.addView(innerLayout);

                    Random random = new Random();
                    int randomIndex = random.nextInt(6);

                    imageView = new ImageView(activity);

                    FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
                            (int) (BacgroundActivity.height_item_grid * 0.32),
                            (int) (BacgroundActivity.height_item_grid * 0.32));
                    imgParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    imageView.setBackgroundColor(Color.parseColor("#f1f2f4"));

                    imageView.setLayoutParams(imgParams);
                    innerLayout.addView(imageView);

                    progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
                    FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    progressBarParams.gravity = Gravity.CENTER;
                    progressBar.setLayoutParams(progressBarParams);

                    innerLayout.addView(progressBar);
                } catch (Exception e) {

                }

            } else {
                // Other types get the full stack; FrameLayout draws later children on top, so the
                // icon covers the grey background and spinner, and the badge sits above the icon.
                innerLayout = new FrameLayout(activity);

                FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(
                        (int) (BacgroundActivity.height_item_grid * 0.32),
                        (int) (BacgroundActivity.height_item_grid * 0.32));
                innerParams.gravity = Gravity.CENTER;

                innerLayout.setLayoutParams(innerParams);
                cardView.addView(innerLayout);

                Random random = new Random();
                int randomIndex = random.nextInt(6);

                imageView = new ImageView(activity);

                FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
                        (int) (BacgroundActivity.height_item_grid * 0.32),
                        (int) (BacgroundActivity.height_item_grid * 0.32));
                imgParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                imageView.setLayoutParams(imgParams);
                innerLayout.addView(imageView);
                imageView.setBackgroundColor(Color.parseColor("#f1f2f4"));

                progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
                FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                progressBarParams.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(progressBarParams);

                innerLayout.addView(progressBar);

                iconImage = new ImageView(activity);

                // The icon square is 32% of screen width, whereas the inner layout holding it is
                // 32% of height_item_grid.
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                        (int) (BacgroundActivity.witdhScreen * 0.32),
                        (int) (BacgroundActivity.witdhScreen * 0.32));

                iconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                iconImage.setLayoutParams(iconParams);

                innerLayout.addView(iconImage);

                badgeView = new ImageView(activity);

                // The badge is 11% of screen width wide, with its height keeping a 424:233 aspect
                // ratio; at 1080 px that is 118 x 65 px, pinned top-right 32 px in from the right
                // edge.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int) (BacgroundActivity.witdhScreen * 0.11),
                        (int) (BacgroundActivity.witdhScreen * 0.11 * 233.0 / 424.0));
                params.rightMargin = (int) (BacgroundActivity.witdhScreen * 0.03);

                params.gravity = Gravity.RIGHT | Gravity.TOP;

                badgeView.setLayoutParams(params);

                innerLayout.addView(badgeView);
                badgeView.setVisibility(View.INVISIBLE); // Ẩn badge mới bằng mặc định
            }

        }
    }

    /**
     * The activity supplies the Context for views and Glide, and handles taps through
     * showDialogTextDownload.
     */
    public RecyleViewHorAdapter2(BacgroundActivity activity, List<InforIcon> data) {
        this.listData = data;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (position < 0 && position > listData.size() - 1) {
            holder.iconImage.setImageBitmap(null);

            Glide.with(activity).clear(holder.iconImage);
            Drawable img = null;
            holder.iconImage.setImageDrawable(img);

        } else {
            // "color" and "ad" rows return before any view is touched; ad holders keep the grey
            // background and spinner from creation, and the null icon and badge of color holders
            // are left alone.
            if (listData.get(position).source_link.equals("color") || listData.get(position).source_link.equals("ad")) {
                return;
            } else {


                // The badge is reset first, so a recycled holder does not carry the previous
                // row's badge. "1" loads the new icon, "2" the hot icon, and anything else
                // (null included) stays hidden.
                holder.badgeView.setVisibility(View.INVISIBLE);
                if (listData.get(position).new_hot != null && listData.get(position).new_hot.equals("1")) {
                    Glide.with(activity)
                            .load(Uri.parse("file:///android_asset/icon/icon_new.png"))
                            .into(holder.badgeView);
                    holder.badgeView.setVisibility(View.VISIBLE);
                }
                if (listData.get(position).new_hot != null && listData.get(position).new_hot.equals("2")) {
                    Glide.with(activity)
                            .load(Uri.parse("file:///android_asset/icon/icon_hot.png"))
                            .into(holder.badgeView);
                    holder.badgeView.setVisibility(View.VISIBLE);
                }

                // Captures the bind-time position; a tap passes that row's source_link and
                // type_frame to showDialogTextDownload.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showDialogTextDownload(listData.get(position).source_link, listData.get(position).type_frame);
                    }
                });

                RequestOptions options = new RequestOptions();
                options.fitCenter();

                // Logs the built icon URL under the tag "xxx"; the same URL is built again below
                // for loading.
                Log.d("xxx", AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(listData.get(position).source_link, listData.get(position).icon_link));


                // The icon is blanked and its pending Glide request cancelled before the new load,
                // so a recycled holder neither shows nor later receives the previous row's icon.
                holder.iconImage.setImageBitmap(null);

                Glide.with(activity).clear(holder.iconImage);

                String imagePath = AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(listData.get(position).source_link, listData.get(position).icon_link);

                // Decodes the icon at 150 x 150 px whatever the view's size, so each decoded
                // bitmap stays small; the view then scales it into its square.
                RequestOptions requestOptions = new RequestOptions().override(150, 150);

                Glide.with(activity)
                        .load(imagePath)
                        .apply(requestOptions)
                        .into(holder.iconImage);

            }
        }

    }

    /**
     * Inflates item_frame1 without attaching it and passes viewType so the holder can build the
     * reduced COLOR tree.
     */
    @Override
    public RecyleViewHorAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame1, parent, false);

        return new MyViewHolder(v, viewType);
    }


    /**
     * Counts every row, marker rows included, so "color" and "ad" entries each take a slot in the
     * list.
     */
    @Override
    public int getItemCount() {
        return listData.size();
    }


}
