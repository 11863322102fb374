/*
 * Fills the camera screen's background picker. The RecyclerView adapter binds each InforData entry
 * into a square cell built by MyViewHolder, either painting it a solid color or loading a server
 * thumbnail with Glide, and sends taps to the CameraActivity given to the constructor. The
 * addButton methods work outside the recycler: each builds one swatch and appends it to a given
 * LinearLayout. Swatches are sized from CameraActivity's static screen dimensions, and server
 * swatches are looked up by index in CameraActivity.BackgroundSeverArray. The iconView field is
 * shared by these methods and ends up pointing at the icon created last. convertNumberToCharactor
 * is a standalone static formatter.
 */
package com.video.ai_background.bitmp4;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.CameraActivity;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.model.Gradient;
import com.video.ai_background.photo.model.InforData;

import java.util.List;

/**
 * MyViewHolder builds each cell's views in code on top of the inflated item layout. Binding only
 * changes the card color, the image and the tap handler.
 */
public class RecyleViewAdapterNewCamera extends RecyclerView.Adapter<RecyleViewAdapterNewCamera.MyViewHolder> {
    private List<InforData> listData;
    /**
     * Cell side in pixels. Every MyViewHolder constructor rewrites it with a quarter of
     * CameraActivity.witdhScreen; for example, 1080 gives 270.
     */
    int itemWidth;
    /**
     * View type codes returned by getItemViewType and passed through onCreateViewHolder to
     * MyViewHolder.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int _NATIVE_AD_VIEW_TYPE = 1;
    private static final int COLOR = 2;
    private static final int MY_AD = 4;
    private CameraActivity activity;
    /**
     * Hex strings in #RRGGBB form, which Color.parseColor accepts. A string of this kind is what
     * addButtonTypeArtColor expects as its color argument.
     */
    public String [] colorPalette ={
            "#ffffff","#cccccc","#999999","#666666","#333333","#000000", "#ffee90","#ffd700","#daa520","#b8860b","#ccff66","#adff2f","#01fa9a","#01ff7f","#01ff00","#32cd32","#3cb371","#99cccc","#66cccc","#339999","#669999","#006666","#336666","#ffcccc","#ff9999","#ff3333","#ff0033","#cc0033","#f3cebd","#ebc243",
    "#404041","#72c2bd","#f96f7e","#aeed9e"};
     /**
      * Shared by all addButton methods. Each call replaces it with the icon it just created, so
      * after several calls it refers only to the last swatch's image, and earlier icons are
      * reachable only through their parents.
      */
     ImageView iconView;


    /**
     * Shortens a count to one decimal and a suffix, testing the largest unit first so each value
     * gets the biggest unit it reaches. For example, 1500 gives 1.5K, 250000 gives 2.5L (units of
     * 100000, checked before K), and 3200000 gives 3.2M. Values under 1000, negatives included,
     * come back as plain digits. Rounding can carry a value past its unit's range, so 999999 gives
     * 10.0L. String.format uses the default locale, so the decimal separator may be a comma.
     */
    public static String convertNumberToCharactor(long count) {
        if (count >= 1000000000) {
            return String.format("%.1fB", count / 1000000000.0);
        }
        if (count >= 1000000) {
            return String.format("%.1fM", count / 1000000.0);
        }
        if (count >= 100000) {
            return String.format("%.1fL", count / 100000.0);
        }
        if (count >= 1000) {
            return String.format("%.1fK", count / 1000.0);
        }

        return String.valueOf(count);
    }
    /**
     * Keeps the caller's list by reference, so later changes to it reach the screen only after the
     * caller notifies the adapter. Every tap in this class goes to this activity.
     */
    public RecyleViewAdapterNewCamera(CameraActivity activity, List<InforData> data) {
        listData = data;
        this.activity = activity;

    }

    /**
     * Builds one square gradient swatch and appends it to parent. It adds nothing when
     * index falls outside the range checked below. Tapping it hands the same Gradient
     * object to the activity.
     */
    public void addButtonGradient(final LinearLayout parent, final Gradient theme, int index) {
        if (index < 0 || index > CameraActivity.BackgroundSeverArray.size()) {
            return;
        }
        FrameLayout item_btn = new FrameLayout(activity);
        // The swatch is a square of 8% of screen height; with heightScreen 1920 each side is
        // (int)153.6 = 153 pixels. The margins set below all work out to zero.
        LinearLayout.LayoutParams params_item_btn_gradient = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params_item_btn_gradient.gravity = Gravity.CENTER;
        params_item_btn_gradient.setMargins((int) (CameraActivity.witdhScreen * 0.0), 0, (CameraActivity.witdhScreen * 0), 0);
        item_btn.setLayoutParams(params_item_btn_gradient);
        // The frame is added to the parent before its children are built, so swatches appear in
        // parent in the order of the calls.
        parent.addView(item_btn);
        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params_card = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params_card.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params_card);
        item_btn.addView(cardView);
        cardView.setRadius((int)(CameraActivity.witdhScreen*0.01));
        // Compat padding reserves room inside the frame for the card's shadow. With witdhScreen
        // 1080 the elevation below is (int)5.4 = 5 pixels.
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int)(CameraActivity.witdhScreen*0.005));

        iconView = new ImageView(activity);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams(
                (int) (CameraActivity.heightScreen * 0.08),
                (int) (CameraActivity.heightScreen * 0.08));
        paramsIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(paramsIcon);
        cardView.addView(iconView);

        // The gradient runs from color1 at the left edge to color2 at the right, with square
        // corners on the drawable itself.
        int[] colors = {theme.getColor1(), theme.getColor2()};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadius(0f);
        iconView.setBackground(gd);

        item_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                activity.clickItemBackgroundColorGradient(theme);


            }
        });

    }
    /**
     * Builds a swatch with the same size and card as the gradient one, but with only a flat light
     * fill and no click listener. It is a placeholder that does nothing when tapped, and it uses
     * the same index range check.
     */
    public void addButtonLoading(final LinearLayout parent, final Gradient theme, int index) {
        if (index < 0 || index > CameraActivity.BackgroundSeverArray.size()) {
            return;
        }
        FrameLayout item_btn = new FrameLayout(activity);
        LinearLayout.LayoutParams params_item_btn_gradient = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params_item_btn_gradient.gravity = Gravity.CENTER;
        params_item_btn_gradient.setMargins((int) (CameraActivity.witdhScreen * 0.0), 0, (CameraActivity.witdhScreen * 0), 0);
        item_btn.setLayoutParams(params_item_btn_gradient);
        parent.addView(item_btn);
        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params_card = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params_card.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params_card);
        item_btn.addView(cardView);
        cardView.setRadius((int)(CameraActivity.witdhScreen*0.01));

        iconView = new ImageView(activity);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams(
                (int) (CameraActivity.heightScreen * 0.08),
                (int) (CameraActivity.heightScreen * 0.08));
        paramsIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(paramsIcon);
        cardView.addView(iconView);

        iconView.setBackgroundColor(Color.parseColor("#f9f9f9"));

    }
    /**
     * Builds a larger server-background tile, 10% of screen height on each side, with a margin of
     * 1% of screen width left and right. Its thumbnail comes from BackgroundSeverArray at index. A
     * tap reads the array again at tap time, so it passes the link and type of whatever entry sits
     * at that index then.
     */
    public void addButtonTypeArt(final LinearLayout parent, final String theme, int index) {
        if(index<0||index>CameraActivity.BackgroundSeverArray.size())return;
        FrameLayout item_btn = new FrameLayout(activity);
        LinearLayout.LayoutParams params_item_btn_gradient = new LinearLayout.LayoutParams((int)(CameraActivity.heightScreen*0.1), (int)(CameraActivity.heightScreen*0.1));
        params_item_btn_gradient.gravity = Gravity.CENTER;
        params_item_btn_gradient.setMargins((int) (CameraActivity.witdhScreen * 0.01),0, (int) (CameraActivity.witdhScreen * 0.01), 0);
        item_btn.setLayoutParams(params_item_btn_gradient);
        parent.addView(item_btn);
        CardView cardView = new CardView (activity);
        FrameLayout.LayoutParams params_card = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params_card.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params_card);
        item_btn.addView(cardView);
        cardView.setRadius((int)(CameraActivity.witdhScreen*0.015));
        cardView.setUseCompatPadding(true);
        // This elevation is a tenth of the other swatches'. With witdhScreen 1080 it is (int)0.54
        // = 0, so the card casts no shadow.
        cardView.setCardElevation((int)(CameraActivity.witdhScreen*0.0005));
        cardView.setCardBackgroundColor(Color.parseColor("#4d4d4d"));

        iconView=new ImageView(activity);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams((int)(CameraActivity.heightScreen*0.1), (int)(CameraActivity.heightScreen*0.1));
        paramsIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(paramsIcon);
        cardView.addView(iconView);

        // The thumbnail is center-cropped and decoded at 200 by 200 pixels, whatever the size of
        // the source image.
        BaseRequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions = requestOptions.override(200, 200);
        // index is used directly as a position in CameraActivity.BackgroundSeverArray. The
        // link and icon of that entry build the thumbnail URL.
        String path=AppUtil.getURL_ICON_BACKGROUND(CameraActivity.BackgroundSeverArray.get(index).link, CameraActivity.BackgroundSeverArray.get(index).icon);
        // URLs containing .gif load through asGif so the animation plays; anything else loads as a
        // still image. The test is a substring match anywhere in the URL.
        if(path.contains(".gif")){
            Glide.with(activity).asGif().load(path).apply((BaseRequestOptions<?>) requestOptions).into(iconView);

        }else
            Glide.with(activity).load(path).apply((BaseRequestOptions<?>) requestOptions).into(iconView);


        item_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.clickItemBackground(CameraActivity.BackgroundSeverArray.get(index).link, CameraActivity.BackgroundSeverArray.get(index).type);
            }
        });

    }

    /**
     * Builds a solid color swatch. theme is parsed by Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot read. A tap sends the same string on to the
     * activity unchanged.
     */
    public void addButtonTypeArtColor(final LinearLayout parent, final String theme, int index) {
        if(index<0||index>CameraActivity.BackgroundSeverArray.size())return;
        FrameLayout item_btn = new FrameLayout(activity);
        LinearLayout.LayoutParams params_item_btn_gradient = new LinearLayout.LayoutParams((int)(CameraActivity.heightScreen*0.08), (int)(CameraActivity.heightScreen*0.08));
        params_item_btn_gradient.gravity = Gravity.CENTER;
        params_item_btn_gradient.setMargins((int) (CameraActivity.witdhScreen * 0.0),0, (CameraActivity.witdhScreen * 0), 0);
        item_btn.setLayoutParams(params_item_btn_gradient);
        parent.addView(item_btn);
        CardView cardView = new CardView (activity);
        FrameLayout.LayoutParams params_card = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params_card.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params_card);
        item_btn.addView(cardView);
        cardView.setRadius((int)(CameraActivity.witdhScreen*0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int)(CameraActivity.witdhScreen*0.005));

        iconView=new ImageView(activity);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams((int)(CameraActivity.heightScreen*0.08), (int)(CameraActivity.heightScreen*0.08));
        paramsIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(paramsIcon);
        cardView.addView(iconView);

        iconView.setBackgroundColor(Color.parseColor(theme));





        item_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.clickItemBackgroundColor(theme);


            }
        });

    }
    /**
     * Builds the swatch that opens a color picker. No corner radius is set, and the icon is shrunk
     * to 4.5% of screen height so the card shows around it.
     */
    public void addButtonTypeArtColorPick(final LinearLayout parent, final String theme, int index) {
        if(index<0||index>CameraActivity.BackgroundSeverArray.size())return;
        FrameLayout item_btn = new FrameLayout(activity);
        LinearLayout.LayoutParams params_item_btn_gradient = new LinearLayout.LayoutParams((int)(CameraActivity.heightScreen*0.08), (int)(CameraActivity.heightScreen*0.08));
        params_item_btn_gradient.gravity = Gravity.CENTER;
        params_item_btn_gradient.setMargins((int) (CameraActivity.witdhScreen * 0.0),0, (CameraActivity.witdhScreen * 0), 0);
        item_btn.setLayoutParams(params_item_btn_gradient);
        parent.addView(item_btn);
        CardView cardView = new CardView (activity);
        FrameLayout.LayoutParams params_card = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params_card.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params_card);
        item_btn.addView(cardView);

        cardView.setUseCompatPadding(true);
        cardView.setElevation((int)(CameraActivity.witdhScreen*0.005));

        iconView = new ImageView(activity);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.045), (int) (CameraActivity.heightScreen * 0.045));
        paramsIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(paramsIcon);
        cardView.addView(iconView);

        Glide.with(activity).load(Uri.parse("file:///android_asset/logomaker/pick.png")).into(iconView);
        item_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.pickBackgroundColorPick();


            }
        });

    }

    /**
     * Builds the swatch that opens the gallery. Its asset icon is 4% of screen height, and a tap
     * calls pickBackgroundGallery on the activity.
     */
    public void addButtonTypeArtGallery(final LinearLayout parent, final String theme, int index) {
        if(index<0||index>CameraActivity.BackgroundSeverArray.size())return;
        FrameLayout item_btn = new FrameLayout(activity);
        LinearLayout.LayoutParams params_item_btn_gradient = new LinearLayout.LayoutParams((int)(CameraActivity.heightScreen*0.08), (int)(CameraActivity.heightScreen*0.08));
        params_item_btn_gradient.gravity = Gravity.CENTER;
        params_item_btn_gradient.setMargins((CameraActivity.witdhScreen * 0),0, (CameraActivity.witdhScreen * 0), 0);
        item_btn.setLayoutParams(params_item_btn_gradient);
        parent.addView(item_btn);
        CardView cardView = new CardView (activity);
        FrameLayout.LayoutParams params_card = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params_card.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params_card);
        item_btn.addView(cardView);
        cardView.setRadius((int)(CameraActivity.witdhScreen*0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int)(CameraActivity.witdhScreen*0.005));
        iconView = new ImageView(activity);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.04), (int) (CameraActivity.heightScreen * 0.04));
        paramsIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(paramsIcon);
        cardView.addView(iconView);


        Glide.with(activity).load(Uri.parse("file:///android_asset/menu_update/gallery.png")).into(iconView);
        // The filter is set on the ImageView, not on a drawable, so it also tints the image Glide
        // delivers later.
        iconView.setColorFilter(Color.GRAY);
        item_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.pickBackgroundGallery();


            }
        });

    }

    /**
     * Builds the swatch for a transparent background. The asset image fills the card at 8% of
     * screen height, and a tap calls clickTransparentBG.
     */
    public void addButtonTypeArtTranparent(final LinearLayout parent, final String theme, int index) {
        if(index<0||index>CameraActivity.BackgroundSeverArray.size())return;
        FrameLayout item_btn = new FrameLayout(activity);
        LinearLayout.LayoutParams params_item_btn_gradient = new LinearLayout.LayoutParams((int)(CameraActivity.heightScreen*0.08), (int)(CameraActivity.heightScreen*0.08));
        params_item_btn_gradient.gravity = Gravity.CENTER;
        params_item_btn_gradient.setMargins((CameraActivity.witdhScreen * 0),0, (CameraActivity.witdhScreen * 0), 0);
        item_btn.setLayoutParams(params_item_btn_gradient);
        parent.addView(item_btn);
        CardView cardView = new CardView (activity);
        FrameLayout.LayoutParams params_card = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params_card.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params_card);
        item_btn.addView(cardView);

        cardView.setUseCompatPadding(true);
        cardView.setElevation((int)(CameraActivity.witdhScreen*0.005));
        iconView = new ImageView(activity);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        paramsIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(paramsIcon);
        cardView.addView(iconView);

        new RequestOptions().fitCenter();
        Glide.with(activity).load(Uri.parse("file:///android_asset/icon/tr.jpg")).into(iconView);
        item_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.clickTransparentBG();
            }
        });

    }
    /**
     * Checks the entry against each marker in turn and falls back to MENU_ITEM_VIEW_TYPE when none
     * matches.
     */
    @Override
    public int getItemViewType(int position) {
        this.listData.get(position);
        if(listData.get(position).equals("ad")) {
            return _NATIVE_AD_VIEW_TYPE;
        }
        if(listData.get(position).equals("color")) {
            return COLOR;
        }
        if(listData.get(position).equals("my_ad")) {
            return MY_AD;
        }
        return MENU_ITEM_VIEW_TYPE;
    }


    /**
     * Color entries become plain colored cells; every other entry gets a thumbnail and a tap
     * handler. Each branch clears or resets what the other sets, because RecyclerView hands back
     * holders that were last bound to a different entry.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if(position<0||position>listData.size())return;
        if(position<0||position>listData.size())return;

        // Entries whose icon is "color" are painted with their link parsed as a color. They drop
        // the image and click listener a recycled holder may carry, and return before any image
        // load or click listener is set. The link must be a string Color.parseColor accepts, or it
        // throws.
        if(listData.get(position).icon.equals("color")) {
            holder.cardView.setBackgroundColor(Color.parseColor(listData.get(position).link));
            Glide.with(activity).clear(holder.imageView);
            holder.imageView.setOnClickListener(null);
            return;
        }
        // A holder recycled from a color entry gets the card color it was built with back.
        holder.cardView.setBackgroundColor(Color.parseColor("#2f2f2f"));

        BaseRequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions = requestOptions.override(200, 200);
        // The URL comes from CameraActivity.BackgroundSeverArray at this position, not from
        // listData. The two lists must therefore hold matching entries index for index, or the
        // cell shows one item's image while its tap sends another's link.
        String path=AppUtil.getURL_ICON_BACKGROUND(CameraActivity.BackgroundSeverArray.get(position).link, CameraActivity.BackgroundSeverArray.get(position).icon);
        // Uses the same gif check and 200 by 200 center crop as addButtonTypeArt, so list cells
        // and tiles load the same way.
        if(path.contains(".gif")){
            Glide.with(activity).asGif().load(path).apply((BaseRequestOptions<?>) requestOptions).into(holder.imageView);

        }else
             Glide.with(activity).load(path).apply((BaseRequestOptions<?>) requestOptions).into(holder.imageView);


        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. If entries are inserted or removed
                // and the cell is not rebound, a tap reads whatever entry now sits at that index.
                activity.clickItemBackground(listData.get(position).link,listData.get(position).type);


            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        // Inflated with attachToRoot false, so parent supplies the layout params while
        // RecyclerView adds the view itself when it places the cell.
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame1, parent, false);



        return new MyViewHolder(myView,viewType);
    }



    @Override
    public int getItemCount() {
        // One cell per list entry, whatever its kind.
        return listData.size() ;
    }

    /**
     * Builds the cell in code: a CardView sized to a quarter of the screen width inside
     * R.id.layout_item, a FrameLayout centered in it, and an ImageView at 90% of the cell side.
     * With witdhScreen 1080 the cell is 270 pixels and the image (int)243.0 = 243.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layoutRot;
        ImageView imageView;
        CardView cardView;
        FrameLayout contentLayout;
        int itemHeight;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            // The item layout must contain a FrameLayout with this id, because the field type
            // forces that cast and its layout params are resized below.
            layoutRot = itemView.findViewById(R.id.layout_item);
            cardView = new CardView(activity);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            cardView.setLayoutParams(p);
            layoutRot.addView(cardView);
            cardView.setUseCompatPadding(false);
            // square cells, four per screen width
            int width = CameraActivity.witdhScreen / 4;
            // Also writes the adapter's itemWidth, so the holder created last decides its value.
            itemWidth = width;
            itemHeight=width;
            // Overwrites the inflated sizes, so the cell size depends only on witdhScreen and not
            // on the item layout XML.
            layoutRot.getLayoutParams().width = itemWidth;
            layoutRot.getLayoutParams().height = itemHeight;
            cardView.getLayoutParams().width = itemWidth;
            cardView.getLayoutParams().height = itemHeight;
            contentLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams paramContent = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramContent.gravity = Gravity.CENTER;
            contentLayout.setLayoutParams(paramContent);
            cardView.addView(contentLayout);
            // Default card color. onBindViewHolder repaints it for color entries and sets it back
            // to this value for image entries.
            cardView.setBackgroundColor(Color.parseColor("#2f2f2f"));

            imageView = new ImageView(activity);
            final FrameLayout.LayoutParams params_icon = new FrameLayout.LayoutParams(
                    (int) (itemWidth * 0.9),
                    (int) (itemWidth * 0.9));
            params_icon.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params_icon);
            contentLayout.addView(imageView);

            // This fill shows while Glide is still loading and after a color entry clears the
            // image.
            imageView.setBackgroundColor(Color.parseColor("#383838"));


        }
    }
}
