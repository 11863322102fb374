/*
 * Builds a RecyclerView of background-choice rows for CameraActivity, where each entry of listData
 * is a row title. onBindViewHolder clears the row's horizontal itemsLayout and fills it with
 * square tiles made in code by the add* methods, chosen by the title: "Color" gives a gallery
 * tile, a picker tile and palette swatches; "Gradient" gives one tile per activity gradient;
 * "Loading" gives ten placeholders; any other title gives one remote image tile per
 * BackgroundSeverArray entry whose type matches it. Tile and row sizes are fractions of the static
 * CameraActivity.heightScreen and witdhScreen. The activity's lists are read at bind time, and
 * each tile's click calls back into the activity. convertNumberToCharactor is a separate static
 * formatter for large counts.
 */
package com.video.ai_background.photo.model;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.CameraActivity;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;

import java.util.List;

/**
 * The holder's view tree is built once per holder in code, and binding only swaps the tiles inside
 * its itemsLayout and the title text.
 */
public class RecyleViewAdapterNewCamera extends RecyclerView.Adapter<RecyleViewAdapterNewCamera.MyViewHolder> {

    /**
     * getItemViewType returns these codes, but onCreateViewHolder inflates the same item_frame1
     * layout for every code, and the holder builds the same tree whatever viewType it is given.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int _NATIVE_AD_VIEW_TYPE = 1;
    private static final int COLOR = 2;
    private static final int MY_AD = 4;
    /**
     * Row titles in display order; getItemCount is its size, and each title selects which tiles
     * the row gets.
     */
    private List<String> listData;
    /**
     * Thirty-four hex strings, one swatch each, in this order. Each is passed to Color.parseColor
     * in addButtonTypeArtColor, which throws IllegalArgumentException on a malformed string, so
     * new entries must be "#rrggbb" or "#aarrggbb".
     */
    String[] colorPalette = {"#ffffff",
            "#cccccc",
            "#999999",
            "#666666",
            "#333333",
            "#000000",
            "#ffee90",
            "#ffd700",
            "#daa520",
            "#b8860b",
            "#ccff66",
            "#adff2f",
            "#01fa9a",
            "#01ff7f",
            "#01ff00",
            "#32cd32",
            "#3cb371",
            "#99cccc",
            "#66cccc",
            "#339999",
            "#669999",
            "#006666",
            "#336666",
            "#ffcccc",
            "#ff9999",
            "#ff3333",
            "#ff0033",
            "#cc0033",

            "#f3cebd",
            "#ebc243",
            "#404041",
            "#72c2bd",
            "#f96f7e",
            "#aeed9e"

    };
    /**
     * Source of the shared data (BackgroundSeverArray, listGradient) and target of every tile's
     * click callback; the adapter only reads these lists and never changes them.
     */
    private CameraActivity activity;
    /**
     * Overwritten with CameraActivity.witdhScreen by each MyViewHolder constructor, and used there
     * as the width of the row, content layout and scroll view.
     */
    int screenWidth;

    public RecyleViewAdapterNewCamera(
            CameraActivity activity,
            List<String> listData) {
        this.listData = listData;
        this.activity = activity;
    }

    /**
     * Picks the largest unit the value reaches, checked from billions down, and prints one decimal
     * place: 2,340,000 gives 2.34 and then "2.3M", 150,000 gives "1.5L", 999 gives "999". Negative
     * values fail every test and come back unchanged. String.format uses the default locale, so
     * the decimal separator may be a comma.
     */
    public static String convertNumberToCharactor(long number) {
        if(number>=1000000000){
            return String.format("%.1fB", number/1000000000.0);
        }
        if(number>=1000000){
            return String.format("%.1fM", number/1000000.0);
        }
        if(number>=100000){
            return String.format("%.1fL", number/100000.0);
        }
        if(number>=1000){
            return String.format("%.1fK", number/1000.0);
        }else {
            return String.valueOf(number);
        }
    }

    @Override
    public int getItemViewType(int i) {
        String item = listData.get(i);
        if (listData.get(i).equals("ad")) {
            return _NATIVE_AD_VIEW_TYPE;
        }else  if (listData.get(i).equals("color")) {
            return COLOR;
        }

            if (listData.get(i).equals("my_ad")) {
                return MY_AD;
            }


        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Each add* method assigns its new ImageView here, so after a row is bound this field holds
     * only the last tile created.
     */
    ImageView iconView;

    /**
     * Adds one tile whose image is a left-to-right linear gradient from getColor1 to getColor2.
     * Tapping it passes the same Gradient object to activity.clickItemBackgroundColorGradient.
     */
    public void addButtonGradient(LinearLayout itemsLayout, final Gradient gradient, int index) {

        // onBindViewHolder always passes 0, and 0 is never greater than a list size, so this check
        // always passes for those calls.
        if (index < 0 || index > activity.BackgroundSeverArray.size()) {
            return;
        }

        FrameLayout lout = new FrameLayout(activity);
        // Square tile with side 8% of screen height: with heightScreen 2000 it is 160 px. The
        // width times 0 makes the horizontal margins zero, so tiles touch.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params.gravity = Gravity.CENTER;
        params.setMargins((CameraActivity.witdhScreen * 0), 0, (CameraActivity.witdhScreen * 0), 0);
        lout.setLayoutParams(params);
        itemsLayout.addView(lout);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params2);
        lout.addView(cardView);
        cardView.setRadius((int) (CameraActivity.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (CameraActivity.witdhScreen * 0.005));


        iconView = new ImageView(activity);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params3.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params3);
        cardView.addView(iconView);

        // Định nghĩa màu cho đối tượng
        int[] color = new int[]{gradient.getColor1(), gradient.getColor2()};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
        // The gradient itself keeps square corners; the rounding comes from the CardView radius
        // set above.
        gradientDrawable.setCornerRadius(0);

        iconView.setBackground(gradientDrawable);


        // The listener sits on the outer FrameLayout, so taps anywhere on the tile, card included,
        // reach the activity.
        lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.clickItemBackgroundColorGradient(gradient);
            }
        });

    }

    /**
     * Builds a plain #f9f9f9 tile with the same frame as the gradient tile but no listener, so
     * these placeholders do nothing when tapped.
     */
    public void addButtonLoading(LinearLayout itemsLayout, final Gradient gradient, int index) {

        if (index < 0 || index > activity.BackgroundSeverArray.size()) {
            return;
        }

        FrameLayout lout = new FrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params.gravity = Gravity.CENTER;
        params.setMargins((CameraActivity.witdhScreen * 0), 0, (CameraActivity.witdhScreen * 0), 0);
        lout.setLayoutParams(params);
        itemsLayout.addView(lout);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params2);
        lout.addView(cardView);
        cardView.setRadius((int) (CameraActivity.witdhScreen * 0.01));


        iconView = new ImageView(activity);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params3.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params3);
        cardView.addView(iconView);

        // Placeholder tile while items load
        iconView.setBackgroundColor(Color.parseColor("#f9f9f9"));

    }

    /**
     * Adds one tile for BackgroundSeverArray entry index. Its icon URL comes from
     * AppUtil.getURL_ICON_BACKGROUND using the entry's link and icon. The tile is 10% of screen
     * height, larger than the 8% colour tiles, and has 1% of screen width as margin on each side:
     * with a width of 1080 that is 10 px.
     */
    public void addButtonTypeArt(LinearLayout itemsLayout, final String name, int index) {
        if (index < 0 || index > activity.BackgroundSeverArray.size()) {
            return;
        }

        FrameLayout lout = new FrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.1), (int) (CameraActivity.heightScreen * 0.1));
        params.gravity = Gravity.CENTER;
        params.setMargins((int) (CameraActivity.witdhScreen * 0.01), 0, (int) (CameraActivity.witdhScreen * 0.01), 0);
        lout.setLayoutParams(params);
        itemsLayout.addView(lout);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params2);
        lout.addView(cardView);
        cardView.setRadius((int) (CameraActivity.witdhScreen * 0.015));
        cardView.setUseCompatPadding(true);
        cardView.setCardElevation((int) (CameraActivity.witdhScreen * 0.0005));
        cardView.setCardBackgroundColor(Color.parseColor("#4d4d4d"));


        iconView = new ImageView(activity);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.1), (int) (CameraActivity.heightScreen * 0.1));
        params3.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params3);
        cardView.addView(iconView);

        // Glide decodes the image at 200 x 200 px and center-crops it into the view, whatever the
        // tile's pixel size.
        RequestOptions options = new RequestOptions().centerCrop().override(200, 200);
        String link = AppUtil.getURL_ICON_BACKGROUND(activity.BackgroundSeverArray.get(index).link, activity.BackgroundSeverArray.get(index).icon);

        // Any URL that contains ".gif" anywhere, not just at the end, is loaded as an animated
        // GIF; everything else loads as a static image.
        if (link.contains(".gif")){
            Glide.with(activity)
                    .asGif()
                    .load(link)
                    .apply(options)
                    .into(iconView);
        } else{
            Glide.with(activity)
                    .load(link)
                    .apply(options)
                    .into(iconView);
        }

        // The listener keeps the index, not the entry, and looks up link and type in
        // BackgroundSeverArray when tapped. If the array is replaced or reordered without
        // rebinding, the tap uses whatever entry is at that index then.
        lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.clickItemBackground(activity.BackgroundSeverArray.get(index).link, activity.BackgroundSeverArray.get(index).type);
            }
        });

    }

    /**
     * Solid swatch filled with the parsed colour string. On tap the same string, not the parsed
     * int, goes to activity.clickItemBackgroundColor.
     */
    public void addButtonTypeArtColor(LinearLayout itemsLayout, final String color, int index) {
        if (index < 0 || index > activity.BackgroundSeverArray.size()) {
            return;
        }

        FrameLayout lout = new FrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params.gravity = Gravity.CENTER;
        params.setMargins((CameraActivity.witdhScreen * 0), 0, (CameraActivity.witdhScreen * 0), 0);
        lout.setLayoutParams(params);
        itemsLayout.addView(lout);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params2);
        lout.addView(cardView);
        cardView.setRadius((int) (CameraActivity.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (CameraActivity.witdhScreen * 0.005));

        iconView = new ImageView(activity);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params3.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params3);
        cardView.addView(iconView);

        // Định nghĩa màu cho đối tượng
        iconView.setBackgroundColor(Color.parseColor(color));


        lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.clickItemBackgroundColor(color);
            }
        });

    }


    /**
     * Picker tile with no corner radius set. Its icon is the pick.png asset at 4.5% of screen
     * height, centred in the 8% tile. On tap it calls activity.pickBackgroundColorPick, and the
     * colour argument is not used for drawing.
     */
    public void addButtonTypeArtColorPick(LinearLayout itemsLayout, final String color, int index) {
        if (index < 0 || index > activity.BackgroundSeverArray.size()) {
            return;
        }

        FrameLayout lout = new FrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params.gravity = Gravity.CENTER;
        params.setMargins((CameraActivity.witdhScreen * 0), 0, (CameraActivity.witdhScreen * 0), 0);
        lout.setLayoutParams(params);
        itemsLayout.addView(lout);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params2);
        lout.addView(cardView);

        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (CameraActivity.witdhScreen * 0.005));

        iconView = new ImageView(activity);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.045), (int) (CameraActivity.heightScreen * 0.045));
        params3.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params3);
        cardView.addView(iconView);

// Load hình ảnh từ thư mục assets vào ImageView

        Glide.with(activity)
                .load(Uri.parse("file:///android_asset/logomaker/pick.png"))
                .into(iconView);

        lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.pickBackgroundColorPick();
            }
        });

    }
    /**
     * Gallery tile: the menu_update/gallery.png asset at 4% of screen height inside an 8% rounded
     * card. On tap it calls activity.pickBackgroundGallery.
     */
    public void addButtonTypeArtGallery(LinearLayout itemsLayout, final String color, int index) {
        if (index < 0 || index > activity.BackgroundSeverArray.size()) {
            return;
        }

        FrameLayout lout = new FrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params.gravity = Gravity.CENTER;
        params.setMargins((CameraActivity.witdhScreen * 0), 0, (CameraActivity.witdhScreen * 0), 0);
        lout.setLayoutParams(params);
        itemsLayout.addView(lout);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params2);
        lout.addView(cardView);

        cardView.setRadius((int) (CameraActivity.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (CameraActivity.witdhScreen * 0.005));

        iconView = new ImageView(activity);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.04), (int) (CameraActivity.heightScreen * 0.04));
        params3.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params3);
        cardView.addView(iconView);

        Glide.with(activity)
                .load(Uri.parse("file:///android_asset/menu_update/gallery.png"))
                .into(iconView);
        // The gray colour filter tints the icon's pixels when it is drawn, so the loaded asset
        // appears gray whatever its own colours are.
        iconView.setColorFilter(Color.GRAY);


        lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.pickBackgroundGallery();
            }
        });

    }

    /**
     * Tile showing the icon/tr.jpg asset at full tile size. On tap it calls
     * activity.clickTransparentBG. The options built below are not applied to the Glide request,
     * so it uses Glide's default transformation.
     */
    public void addButtonTypeArtTranparent(LinearLayout itemsLayout, final String color, int index) {
        if (index < 0 || index > activity.BackgroundSeverArray.size()) {
            return;
        }

        FrameLayout lout = new FrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params.gravity = Gravity.CENTER;
        params.setMargins((CameraActivity.witdhScreen * 0), 0, (CameraActivity.witdhScreen * 0), 0);
        lout.setLayoutParams(params);
        itemsLayout.addView(lout);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params2);
        lout.addView(cardView);

        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (CameraActivity.witdhScreen * 0.005));

        iconView = new ImageView(activity);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (CameraActivity.heightScreen * 0.08), (int) (CameraActivity.heightScreen * 0.08));
        params3.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params3);
        cardView.addView(iconView);

        RequestOptions options = new RequestOptions().fitCenter();

        Glide.with(activity)
                .load(Uri.parse("file:///android_asset/icon/tr.jpg"))
                .into(iconView);

        lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.clickTransparentBG();

            }
        });

    }
    /**
     * Inflates item_frame1 without attaching it, as RecyclerView requires; MyViewHolder then adds
     * the card, title and scroll views in code.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame1, parent, false);

        return new MyViewHolder(v, viewType);
    }


    /**
     * Rebuilds a row's tiles from scratch on every bind. The number of tiles depends on the row:
     * "Color" gives 2 plus 34, "Gradient" gives listGradient.size(), "Loading" gives 10, and any
     * other title gives one per matching server entry.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (position < 0 || position > listData.size()) {
            return;
        }

        if (position >= 0 && position <= listData.size()) {


            // Holders are recycled, so without this call a reused row would keep the previous
            // row's tiles and add the new ones after them.
            holder.itemsLayout.removeAllViews();
            // The raw title string is shown as is; an empty title shows no text.
            holder.titleText.setText(listData.get(position)+"");

            // The gallery tile is added first and the picker second, so they lead the row,
            // followed by the swatches in palette order.
            if (listData.get(position).equals("Color")) {

                addButtonTypeArtGallery(holder.itemsLayout, listData.get(position), 0);
                addButtonTypeArtColorPick(holder.itemsLayout, listData.get(position), 0);

                for (int i = 0; i < colorPalette.length; i++) {

                    String color = colorPalette[i];
                    addButtonTypeArtColor(holder.itemsLayout, color, 0);

                }
            } else if (listData.get(position).equals("Gradient")) {

                // Reads listGradient at bind time, so the row reflects the activity's list as it
                // stands when this row scrolls into view.
                for (int i = 0; i < activity.listGradient.size(); i++) {
                    Gradient gradient = activity.listGradient.get(i);
                    addButtonGradient(holder.itemsLayout, gradient, 0);
                }
            } else if (listData.get(position).equals("Loading")) {

                // Always builds ten placeholders, reading listGradient entries 0 to 9.
                // listGradient must therefore hold at least ten entries, or get throws
                // IndexOutOfBoundsException.
                for (int i = 0; i < 10; i++) {
                    Gradient gradient = activity.listGradient.get(i);
                    addButtonLoading(holder.itemsLayout, gradient, 0);
                }
            }else {
                // First pass counts the server entries whose type equals this row's title. If
                // three entries have type "Nature", a row titled "Nature" expects three tiles.
                int count = 0;
                for (int i = 0; i < activity.BackgroundSeverArray.size(); i++) {
                    if (listData.get(position).equals(activity.BackgroundSeverArray.get(i).type)){
                        count++;
                    }
                }



                // Second pass adds a tile for each matching entry, passing its index in
                // BackgroundSeverArray so the tile can read link, icon and type. The tiles keep
                // the array's order.
                for (int i = 0; i < activity.BackgroundSeverArray.size(); i++) {
                    if (listData.get(position).equals(activity.BackgroundSeverArray.get(i).type)){
                        // Stops adding once the row holds count children. Because itemsLayout was
                        // emptied above, the row never grows past the number of matching entries.
                        if (holder.itemsLayout.getChildCount()!=count){
                            if (position < listData.size()) {
                                addButtonTypeArt(holder.itemsLayout, listData.get(position), i);
                            }
                        }
                    }
                }
            }

        }
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Holds one row: a CardView filling the inflated layout_item, with a title strip and, under
     * it, a horizontal scroll view wrapping itemsLayout, the container every add* method fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public FrameLayout layoutRot;

        int itemHeight;
        CardView cardView;
        FrameLayout contentLayout, titleLayer;
        TextView titleText;
        HorizontalScrollView scrollView;
        LinearLayout itemsLayout;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            layoutRot = itemView.findViewById(R.id.layout_item);

            cardView = new CardView(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            cardView.setLayoutParams(params);
            layoutRot.addView(cardView);
            cardView.setUseCompatPadding(false);


            screenWidth = CameraActivity.witdhScreen;
            // Each row is 15% of screen height: with heightScreen 2000 that is 300 px.
            itemHeight = (int) (CameraActivity.heightScreen * 0.15);
            // The inflated root and the card are forced to exactly screen width by the row height,
            // overriding the MATCH_PARENT and WRAP_CONTENT requested in the layout.
            layoutRot.getLayoutParams().width = screenWidth;
            layoutRot.getLayoutParams().height = itemHeight;
            cardView.getLayoutParams().width = screenWidth;
            cardView.getLayoutParams().height = itemHeight;

            contentLayout = new FrameLayout(activity);
            params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            contentLayout.setLayoutParams(params);
            cardView.addView(contentLayout);
            // The title strip spans the full width at 4.5% of screen height from the top: 90 px
            // when heightScreen is 2000.
            titleLayer =  Util.createLayerTop(activity, 0 ,0 , screenWidth , (int) (CameraActivity.heightScreen * 0.045));

            titleText = new TextView(activity);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT | Gravity.CENTER;
            params.leftMargin = (int) (screenWidth * 0.03);
            titleText.setLayoutParams(params);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleText.setLetterSpacing(0.05f);
            titleText.setTextColor(Color.parseColor("#ffffff"));
            // Placeholder text shown until onBindViewHolder replaces it with the row title.
            titleText.setText("#Loading...");
            titleLayer.addView(titleText);

            scrollView = new HorizontalScrollView(activity);
            params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Offset by 5% of screen height, just past the 4.5% title strip, so with heightScreen
            // 2000 the tiles start at 100 px under a 90 px title.
            params.topMargin = (int) ( CameraActivity.heightScreen * 0.05);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setLayoutParams(params);
            contentLayout.addView(scrollView);

            itemsLayout = new LinearLayout(activity);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            itemsLayout.setLayoutParams(params);

            // HorizontalScrollView takes a single child, so every tile goes into itemsLayout.
            // LinearLayout's default horizontal orientation lays the tiles out side by side for
            // scrolling.
            scrollView.addView(itemsLayout);


            // Inserting the title strip at index 0 puts it first in drawing order, beneath
            // contentLayout. The scroll view's top margin keeps the tiles from covering the title
            // text.
            cardView.addView(titleLayer,0);
            cardView.setBackgroundColor(Color.parseColor("#2f2f2f"));
        }
    }
}
