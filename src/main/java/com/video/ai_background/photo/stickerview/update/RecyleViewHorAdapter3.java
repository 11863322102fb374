/*
 * Shows a horizontal list of sticker icons. Each icon sits in a card that the view holder builds
 * in code. A row's source_link picks its view type and decides whether the row is bound at all.
 * For a normal row, onBindViewHolder resets and may show the new or hot badge, sends clicks to
 * StickerActivity.clickItemData, and loads the icon with Glide from a URL that AppUtil builds.
 */
package com.video.ai_background.photo.stickerview.update;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.stickerview.InforIcon;
import com.video.ai_background.photo.stickerview.StickerActivity;

import java.util.List;
import java.util.Random;

public class RecyleViewHorAdapter3 extends RecyclerView.Adapter<RecyleViewHorAdapter3.MyViewHolder> {


    /**
     * View type codes returned by getItemViewType, chosen from a row's source_link;
     * onCreateViewHolder builds the same holder for every type.
     */
    private static final int _NATIVE_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int MY_AD = 4;
    private static final int COLOR = 2;
    /**
     * Tests the largest threshold first, so each count gets one suffix, and the L step divides by
     * 100000. For example, 1234567 gives "1.2M", 150000 gives "1.5L", 999999 gives "10.0L" because
     * %.1f rounds 9.99999 up, and 999 comes back unchanged. String.format uses the default locale,
     * so the decimal separator can be a comma.
     */
    public static String convertNumberToCharactor(long count) {
        if (count >= 1000000000) {
            return String.format("%.1fB",count/1e9);
        }
        if(count >= 1000000){
            return String.format("%.1fM",count/1e6);
        }
        if(count >= 100000){
            return String.format("%.1fL",count/100000.0);
        }
        if(count >= 1000){
            return String.format("%.1fK",count/1000.0);
        }

        return String.valueOf(count);
    }
    private StickerActivity activity;
    /**
     * The list is held, not copied, so every bind and getItemCount sees the caller's later
     * changes.
     */
    private List<InforIcon> listData;
    public RecyleViewHorAdapter3(StickerActivity activity, List<InforIcon> listData){
        this.listData=listData;
        this.activity =activity;



    }



    /**
     * Maps source_link "ad" to 1, "color" to 2, "my_ad" to 4 and anything else to 0. source_link
     * must be non-null, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        InforIcon menuItem = listData.get(position);
        if (listData.get(position).source_link.equals("ad"))
            return _NATIVE_AD_VIEW_TYPE;
        if (listData.get(position).source_link.equals("color"))
            return COLOR;
        if (listData.get(position).source_link.equals("my_ad"))
            return MY_AD;
        return MENU_ITEM_VIEW_TYPE;
    }




    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            if ( position < 0 && position > listData.size()-1 ){
                holder.iconImage.setImageBitmap(null);
                Glide.with(activity).clear(holder.iconImage);
                holder.iconImage.setImageDrawable(null);
                return;
            }

            // Rows whose source_link is "color" or "ad" get nothing bound here; every other row
            // gets its badge, click handler and icon.
            if(listData.get(position).source_link.equals("color")||listData.get(position).source_link.equals("ad")){

            }
            else{



                 // Holders are recycled, so the badge is hidden first. It is shown again only when
                 // new_hot is "1" (new badge) or "2" (hot badge); a null or any other value leaves
                 // it hidden.
                 holder. hot.setVisibility(View.INVISIBLE);



                if(listData.get(position).new_hot!=null){
                    if( listData.get(position).new_hot.equals("1")){

                        Glide.with(activity).load(Uri.parse("file:///android_asset/icon/icon_new.png" )).into(holder.hot);


                        holder.hot.setVisibility(View.VISIBLE);
                    }

                 }
                if(listData.get(position).new_hot!=null){
                    if( listData.get(position).new_hot.equals("2")){

                        Glide.with(activity).load(Uri.parse("file:///android_asset/icon/icon_hot.png" )).into(holder.hot);

                        holder.hot.setVisibility(View.VISIBLE);
                    }
                }


                // The listener keeps the position given at bind time and passes it with the row's
                // source_link and type_frame.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.clickItemData(position,listData.get(position).source_link,listData.get(position).type_frame);

                    }
                });

                 RequestOptions opt1 = new RequestOptions();
                opt1.fitCenter();
            // Glide clears any earlier load into the same recycled ImageView before starting this
            // one, with default request options.
            String   url1 = AppUtil.getURL_SEVER_ICON_Sticker(listData.get(position).source_link, listData.get(position).icon_link);

                RequestOptions options = new RequestOptions();



                 Glide.with(activity).load(url1).apply(options).into(holder.iconImage);
            }
    }

    /**
     * Every view type inflates item_frame1; the type number is passed to the holder, which does
     * not use it.
     */
    @NonNull
    @Override
    public RecyleViewHorAdapter3.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame1, viewGroup, false);
        return new MyViewHolder(view, i);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * An inner class rather than a static one, so it can use the adapter's activity as the Context
     * for the views it builds once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        CardView cardView;
        FrameLayout innerLayout;
        ImageView backgroundImage;
        ProgressBar progressBar;
        public FrameLayout layoutRot;
        ImageView hot;
        public MyViewHolder(@NonNull View itemView, int i) {
            super(itemView);

            layoutRot= itemView.findViewById(R.id.layout_item);
            // The item root is a square a quarter of StickerActivity.height_item_grid wide; a grid
            // height of 400 gives 100 pixels a side.
            layoutRot.getLayoutParams().width=(int)(StickerActivity.height_item_grid*.25);
            layoutRot.getLayoutParams().height=(int)(StickerActivity.height_item_grid*.25);


                      cardView= new CardView(activity);
                      layoutRot. addView(cardView);
                     // The card is 24% of the grid height, with a margin of 1% of the screen width
                     // on each side and corners rounded by 4% of the screen width.
                     cardView.setRadius((int)(StickerActivity.witdhScreen*0.04));
                     cardView.setCardBackgroundColor(Color.TRANSPARENT);
                     cardView.setElevation(0);

                     FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams((int)((StickerActivity.height_item_grid)*(0.24)), (int )((StickerActivity.height_item_grid)*(0.24)));
                     layoutParams1.gravity=Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
                     layoutParams1.setMargins((int)((StickerActivity.witdhScreen)*(0.01)), (int )((StickerActivity.witdhScreen)*(0.01)),(int)((StickerActivity.witdhScreen)*(0.01)), (int )((StickerActivity.witdhScreen)*(0.01)));
                     cardView.setLayoutParams(layoutParams1);
                     cardView.removeAllViews();




                innerLayout= new FrameLayout(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)((StickerActivity.height_item_grid)*(0.24)), (int )((StickerActivity.height_item_grid)*(0.24)));

                layoutParams.gravity=Gravity.CENTER;
                innerLayout.setLayoutParams(layoutParams);
                cardView.addView(innerLayout);


                Random rand = new Random();
                rand.nextInt(6);



                // A FrameLayout draws children in the order they are added. The grey backdrop lies
                // at the bottom, then the spinner, then the icon, which covers the spinner once
                // loaded, and the badge on top.
                backgroundImage = new ImageView(activity);
                FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams((int)((StickerActivity.height_item_grid)*(0.24)), (int )((StickerActivity.height_item_grid)*(0.24)));

                backgroundParams.gravity=Gravity.CENTER_HORIZONTAL|Gravity.TOP;
                backgroundImage.setLayoutParams(backgroundParams);
               innerLayout.addView(backgroundImage);
                backgroundImage.setBackgroundColor(Color.parseColor("#f1f2f4"));

                progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams3.gravity= Gravity.CENTER;
                progressBar.setLayoutParams(layoutParams3);
                innerLayout.addView(progressBar);

                iconImage = new ImageView(activity);
                // The icon is sized from the screen width rather than the grid height; a width of
                // 1080 gives 259 pixels square.
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int)((StickerActivity.witdhScreen)*(0.24)), (int )((StickerActivity.witdhScreen)*(0.24)));
                iconParams.gravity=Gravity.CENTER_HORIZONTAL|Gravity.TOP;;
                iconImage.setLayoutParams(iconParams);
                innerLayout.addView(iconImage);

                hot= new ImageView(activity);
                // The badge is 11% of the screen width wide, with its height kept in a 424 by 233
                // shape. A width of 1080 gives 118 by 65 pixels.
                FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams((int)((StickerActivity.witdhScreen)*(0.11)), (int)((StickerActivity.witdhScreen)*(0.11)*233/424));
                badgeParams.rightMargin=(int)(StickerActivity.witdhScreen*0.03);
                badgeParams.gravity=Gravity.RIGHT|Gravity.TOP;
                hot.setLayoutParams(badgeParams);
                innerLayout.addView(hot);
             hot.setVisibility(View.INVISIBLE);


        }



    }

}
