/*
 * Builds a RecyclerView list in which each row is a titled, horizontally scrolling strip of
 * tappable background tiles, and the row's title string picks which tiles it gets. Each holder
 * builds its card, title bar, scroll view and tile container in code, and onBindViewHolder clears
 * that container and refills it through the add* tile builders. Every tile's click handler calls
 * back into DesignActivityNew with a colour string, a Gradient, an index into its server
 * background list, or a plain action. Sizes and data come from static DesignActivityNew fields
 * (screen height and width, BackgroundSeverArray, listGradient), so these must be filled before
 * holders are created or bound.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.DesignActivityNew;

import java.util.List;

/**
 * Every row uses the same inflated layout, and its contents are decided per bind from the row
 * title, not from the view type.
 */
public class RecyleViewAdapterNew extends RecyclerView.Adapter<RecyleViewAdapterNew.MyViewHolder> {
  /**
   * Codes that getItemViewType returns for the titles "ad", "color" and "my_ad", and for any other
   * title.
   */
  private static final int MENU_ITEM_VIEW_TYPE = 0;
  private static final int _NATIVE_AD_VIEW_TYPE = 1;
  private static final int COLOR = 2;
  private static final int MY_AD = 4;
  /**
   * Row titles, one row per entry, in order. Titles are matched with exact, case-sensitive equals,
   * both here and in the server entries' type fields.
   */
  private final List<String> listData;
  /**
   * Written by every MyViewHolder constructor with the current screen width, so all holders share
   * the last value written.
   */
  int itemWidth;
  /**
   * Reassigned by each tile builder, so after a bind it refers only to the image view of the last
   * tile that had one.
   */
  ImageView imageView;
  private DesignActivityNew activity;
  /**
   * Palette for the "Color" row, one tile per entry in this order (34 entries). Each entry must be
   * a "#rrggbb" string that Color.parseColor accepts, or building its tile throws.
   */
  String[] colors = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", // grayscale
      "#ffee90", "#ffd700", "#daa520", "#b8860b",  // yellow
      "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371", //green
      "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", //blue green
      "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033", //red
      "#f3cebd", "#ebc243",
      "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};

  public RecyleViewAdapterNew(DesignActivityNew activity, List<String> listData) {
    this.listData = listData;
    this.activity = activity;
  }

  /**
   * Picks the largest unit the number reaches and formats one decimal. For example, 1,234,567
   * gives "1.2M", 250,000 gives "2.5L" and 999 gives "999". Rounding can push a value to the next
   * unit's size: 999,999 is below a million, so it gives "10.0L". Negative numbers pass every
   * check and come back unchanged. String.format uses the default locale, so the decimal mark can
   * be a comma.
   */
  public static String convertNumberToCharactor(long number) {
    String numberToString = String.valueOf(number);
    if (number >= 1000000000) {
      return String.format("%.1fB", number / 1000000000.0);
    }

    if (number >= 1000000) {
      return String.format("%.1fM", number / 1000000.0);
    }

    if (number >= 100000) {
      return String.format("%.1fL", number / 100000.0);
    }

    if (number >= 1000) {
      return String.format("%.1fK", number / 1000.0);
    }
    return numberToString;
  }

  /**
   * Adds a square tile filled with the gradient's two colours, left to right. Tapping it passes
   * the same Gradient object to the activity. pos is only compared with the bounds, so with pos 0
   * the tile is added even when the server list is empty.
   */
  public void addButtonGradient(LinearLayout buttonContainer, final Gradient gradient, int pos) {
    if (pos >= 0 && pos <= DesignActivityNew.BackgroundSeverArray.size()) {

      FrameLayout layerList = new FrameLayout(activity);
      // The tile side is 8% of screen height, truncated to whole pixels. For example, a height of
      // 2000 gives a 160 px square.
      LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
      layoutParamsBtn.gravity = Gravity.CENTER;
      layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
      layerList.setLayoutParams(layoutParamsBtn);
      buttonContainer.addView(layerList);


      CardView cardView = new CardView(activity);
      FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      params6.gravity = Gravity.CENTER;
      cardView.setLayoutParams(params6);
      layerList.addView(cardView);
      // Corner radius and elevation scale with screen width. For example, a width of 1080 gives a
      // 10 px radius and a 5 px elevation.
      cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
      cardView.setUseCompatPadding(true);
      cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));

      imageView = new ImageView(activity);

      FrameLayout.LayoutParams layoutParamsIcon = new FrameLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
      layoutParamsIcon.gravity = Gravity.CENTER;
      imageView.setLayoutParams(layoutParamsIcon);

      cardView.addView(imageView);


      // This local array hides the palette field of the same name. It holds only the gradient's
      // two stops.
      int[] colors = {gradient.getColor1(),   gradient.getColor2()};

      GradientDrawable gd = new GradientDrawable(
          GradientDrawable.Orientation.LEFT_RIGHT, colors);
      // The drawable itself keeps square corners.
      gd.setCornerRadius(0f);
      imageView.setBackground(gd);


      // The listener is set on the outer frame, so the whole tile area, card included, is the tap
      // target.
      layerList.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {

                                       activity.clickItemBackgroundColorGradient(gradient);
                                     }
                                   }
      );
    }
  }

  /**
   * Adds a tile showing the icon of server background number position. Tapping it sends that same
   * index back to the activity. rowTitle is not read.
   */
  public void addButtonTypeArt(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    // The only caller passes an index j taken while looping over BackgroundSeverArray, so position
    // is already a valid index when it reaches the get calls below.
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        // Server background tiles are larger (10% of screen height) than the other tiles (8%), and
        // they have a 1%-of-width margin on each side.
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.1), (int) (DesignActivityNew.heightScreen * 0.1));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.01), 0, (int) (DesignActivityNew.witdhScreen * 0.01), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);

        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.015));
        cardView.setUseCompatPadding(true);
        cardView.setCardElevation((int) (DesignActivityNew.witdhScreen * 0.0005));
        // This grey shows wherever the image view draws nothing, for example before Glide has
        // finished loading the icon.
        cardView.setCardBackgroundColor(Color.parseColor("#6a6a6a"));

        imageView = new ImageView(activity);

        FrameLayout.LayoutParams layoutParamsIcon = new FrameLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.1), (int) (DesignActivityNew.heightScreen * 0.1));
        layoutParamsIcon.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParamsIcon);

        cardView.addView(imageView);

        RequestOptions requestOptions = new RequestOptions();

        // Glide's RequestOptions methods change the instance they are called on, so the centerCrop
        // set here takes effect when the options are applied below. It fills the square and crops
        // the overflow.
        requestOptions.centerCrop();


        // AppUtil builds the icon URL from the chosen entry's link and icon fields.
        String Link = AppUtil.getURL_ICON_BACKGROUND((DesignActivityNew.BackgroundSeverArray.get(position).link), (DesignActivityNew.BackgroundSeverArray.get(position).icon));

        // This is a substring test that is case-sensitive. "a.gif" and "a.gif?x=1" both go to
        // asGif and animate, while "A.GIF" takes the plain load path.
        if (Link.contains(".gif")) {
          Glide.with(activity).asGif().load(Link).apply(requestOptions).into(imageView);


        } else {
          Glide.with(activity).load(Link).apply(requestOptions).into(imageView);

        }


        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                         // This reports the index into BackgroundSeverArray, not
                                         // the tile's place in the strip.
                                         activity.clickItemBackground(position);
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds a tile of one flat colour taken from a palette string. A tap hands that same string back
   * to the activity. Color.parseColor throws IllegalArgumentException for a string it cannot
   * parse.
   */
  public void addButtonTypeArtColor(final LinearLayout buttonContainer, final String color, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));

        imageView = new ImageView(activity);

        FrameLayout.LayoutParams layoutParamsIcon = new FrameLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsIcon.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParamsIcon);

        cardView.addView(imageView);


        // No image is loaded, so the background colour is the tile's whole content.
        imageView.setBackgroundColor(Color.parseColor(color));


        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                         activity.clickItemBackgroundColor(color);
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds the colour-picker tile: a small asset icon centred in an 8%-of-height tile, with no
   * corner radius set on the card. A tap passes the row title ("Color" when called from the bind)
   * to the activity.
   */
  public void addButtonTypeArtColorPick(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));

        imageView = new ImageView(activity);

        // The icon is 4.5% of screen height inside an 8% tile, which leaves a margin around it.
        // For example, a height of 2000 gives a 90 px icon in a 160 px tile.
        FrameLayout.LayoutParams layoutParamsIcon = new FrameLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.045), (int) (DesignActivityNew.heightScreen * 0.045));
        layoutParamsIcon.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParamsIcon);

        cardView.addView(imageView);
        Uri uri = Uri.parse("file:///android_asset/logomaker/pick.png");

        Glide.with(activity).load(uri).into(imageView);

        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {

                                         activity.pickBackgroundColorPick(rowTitle);
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds a white "Gallery" text tile that opens the gallery pick in the activity.
   */
  public void addButtonTypeArtGallery(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));

        // A white card keeps the black "Gallery" label readable.
        cardView.setCardBackgroundColor(Color.WHITE);


        TextView label = Util.createTextViewCenter(activity, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setText("Gallery");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        cardView.addView(label);
        Uri uri = Uri.parse("file:///android_asset/menu_update/bg.png");
        imageView = new ImageView(activity);
        // The image is inserted at child index 0, so it draws before, and therefore beneath, the
        // label added above. Because it was added without layout params, CardView (a FrameLayout)
        // gives it match-parent defaults and it fills the card.
        cardView.addView(imageView, 0);
        Glide.with(activity).load(uri).into(imageView);

        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                         activity.pickBackgroundGallery(rowTitle);
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds a tile showing a bundled image. Tapping it asks the activity for a transparent
   * background.
   */
  public void addButtonTypeArtTranparent(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));

        imageView = new ImageView(activity);

        FrameLayout.LayoutParams layoutParamsIcon = new FrameLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.08), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsIcon.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParamsIcon);

        cardView.addView(imageView);

        RequestOptions requestOptions = new RequestOptions();

        requestOptions.fitCenter();


        Uri uri = Uri.parse("file:///android_asset/icon/tr.jpg");

        // The image is loaded with Glide's defaults and sized by the 8% square layout params set
        // above.
        Glide.with(activity).load(uri).into(imageView);


        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                         activity.clickTransparentBG();
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds a text-only tile, 10% of screen height wide and 8% high, that restores the original
   * background. Text tiles have no image view, so the imageView field keeps whatever it held
   * before.
   */
  public void addButtonTypeImageOrginal(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.1), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));


        TextView label = Util.createTextViewCenter(activity, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The newline splits the label over two lines so it fits the narrow tile.
        label.setText("Orginal\nBG");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        cardView.addView(label);

        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                         activity.clickUpdateBackgroundOrginalBG();
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds a text tile, the same size as the original-background tile, that asks the activity for
   * the blur filter.
   */
  public void addButtonTypeImageOrginalBlur(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.1), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));


        TextView label = Util.createTextViewCenter(activity, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setText("Blur");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        cardView.addView(label);

        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                         activity.clickGrayBlurFlitter();
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds a text tile that asks the activity for the combined blur and greyscale filter.
   */
  public void addButtonTypeImageOrginalBlur_and_Gray(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        // This tile is wider (13% of screen height) than the other text tiles so that its longer
        // two-line label fits.
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.13), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));


        TextView label = Util.createTextViewCenter(activity, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setText("Blur\n&GrayScale");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        cardView.addView(label);

        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                         activity.clickGrayBlur_and_GrayFlitter();
                                       }
                                     }
        );
      }
    }
  }

  /**
   * Adds a text tile, the same size as the original-background tile, that asks the activity for
   * the greyscale filter.
   */
  public void addButtonTypeImageOrginalGrayScale(final LinearLayout buttonContainer, final String rowTitle, final int position) {
    if (position >= 0 && position <= DesignActivityNew.BackgroundSeverArray.size()) {
      {

        FrameLayout layerList = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams((int) (DesignActivityNew.heightScreen * 0.1), (int) (DesignActivityNew.heightScreen * 0.08));
        layoutParamsBtn.gravity = Gravity.CENTER;
        layoutParamsBtn.setMargins((int) (DesignActivityNew.witdhScreen * 0.0), 0, (int) (DesignActivityNew.witdhScreen * 0.0), 0);
        layerList.setLayoutParams(layoutParamsBtn);
        buttonContainer.addView(layerList);


        CardView cardView = new CardView(activity);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params6.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params6);
        layerList.addView(cardView);
        cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (DesignActivityNew.witdhScreen * 0.005));


        TextView label = Util.createTextViewCenter(activity, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setText("Gray\nScale");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        cardView.addView(label);

        layerList.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                         activity.clickGrayScaleFlitter();
                                       }
                                     }
        );
      }
    }
  }


  /**
   * The comparisons are exact. A row titled "Color" is not equal to "color", so it gets
   * MENU_ITEM_VIEW_TYPE (0), while "ad" gets 1. A null entry throws NullPointerException at the
   * equals call.
   */
  @Override
  public int getItemViewType(int position) {

    listData.get(position);
    if (listData.get(position).equals("ad")) {
      return _NATIVE_AD_VIEW_TYPE;
    } else if (listData.get(position).equals("color")) {
      return COLOR;
    } else if (listData.get(position).equals("my_ad")) {
      return MY_AD;
    } else {
      return MENU_ITEM_VIEW_TYPE;
    }
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    // RecyclerView binds only positions below getItemCount, so this check passes on every bind.
    if (position >= 0 && position <= listData.size() && position >= 0 && position <= listData.size()) {

      {

        // Holders are recycled, so the container must be emptied first. Without this, tiles from
        // the row this holder showed before would stay, and the new row's tiles would be added
        // after them.
        holder.buttonContainer.removeAllViews();
        holder.titleText.setText(listData.get(position));

        // The Color row gets a picker tile, a transparent tile and then one tile per palette
        // entry, 36 tiles in all. The 0 passed as position only has to pass the builders' range
        // check.
        if (listData.get(position).equals("Color")) {
          addButtonTypeArtColorPick(holder.buttonContainer, listData.get(position), 0);
          addButtonTypeArtTranparent(holder.buttonContainer, listData.get(position), 0);
          for (int j = 0; j < colors.length; j++) {
            addButtonTypeArtColor(holder.buttonContainer, colors[j], 0);
          }
        } else if (listData.get(position).equals("Gradient")) {
          // One tile per entry of listGradient, in list order.
          for (int j = 0; j < DesignActivityNew.listGradient.size(); j++) {
            addButtonGradient(holder.buttonContainer, DesignActivityNew.listGradient.get(j), 0);
          }
        } else if (listData.get(position).equals("Image")) {
          // The Image row always gets five fixed tiles in this order: Gallery, original
          // background, greyscale, blur, and blur plus greyscale.
          addButtonTypeArtGallery(holder.buttonContainer, listData.get(position), 0);
          addButtonTypeImageOrginal(holder.buttonContainer, listData.get(position), 0);
          addButtonTypeImageOrginalGrayScale(holder.buttonContainer, listData.get(position), 0);
          addButtonTypeImageOrginalBlur(holder.buttonContainer, listData.get(position), 0);
          addButtonTypeImageOrginalBlur_and_Gray(holder.buttonContainer, listData.get(position), 0);
        } else {
          // Any other title is treated as a server background type. The first pass counts the
          // matching entries into s.
          int s = 0;
          for (int j = 0; j < DesignActivityNew.BackgroundSeverArray.size(); j++) {
            if (listData.get(position).equals(DesignActivityNew.BackgroundSeverArray.get(j).type)) {
              s++;
            }
          }
          // The second pass adds a tile for each match, carrying that entry's own index. For
          // example, with types ["Nature", "City", "Nature"] and title "Nature", s is 2 and tiles
          // are added for j = 0 and j = 2. Because the container was cleared above, its child
          // count reaches s only after the last match, so every match gets a tile.
          for (int j = 0; j < DesignActivityNew.BackgroundSeverArray.size(); j++) {
            if (listData.get(position).equals(DesignActivityNew.BackgroundSeverArray.get(j).type)) {

              if (holder.buttonContainer.getChildCount() != s) {
                if (position < listData.size()) {
                  addButtonTypeArt(holder.buttonContainer, listData.get(position), j);
                }
              }
            }
          }
        }
      }


    }
  }

  /**
   * The same layout is inflated for every view type. attachToRoot is false because RecyclerView
   * attaches the view itself, but the parent is still used to create layoutRot's layout params.
   */
  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView1 = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_frame1, parent, false);
    return new MyViewHolder(itemView1, viewType);


  }

  @Override
  public int getItemCount() {
    // One row per title, including titles such as "ad" that reach the generic branch of the bind.
    return listData.size();
  }

  /**
   * Builds the row in code inside the inflated layout_item frame: a card holds the title bar and a
   * content layer, the content layer holds a horizontal scroll view, and the scroll view holds the
   * tile container. A row spans the full screen width and 15% of screen height. For example, on a
   * 1080 × 2000 screen a row is 1080 × 300 px.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout layoutRot;
    TextView titleText;
    LinearLayout buttonContainer;
    CardView cardView;
    FrameLayout topLayer, contentLayer;
    HorizontalScrollView scrollView;
    int itemHeight;

    public MyViewHolder(View itemView, int viewType) {
      super(itemView);

      // layoutRot must be a FrameLayout, because the code below adds children to it with
      // FrameLayout params.
      layoutRot = itemView.findViewById(R.id.layout_item);

      cardView = new CardView(activity);
      FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      params1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      cardView.setLayoutParams(params1);
      layoutRot.addView(cardView);
      cardView.setUseCompatPadding(false);

      itemWidth = DesignActivityNew.witdhScreen;
      itemHeight = (int) (DesignActivityNew.heightScreen * 0.15);

      // These params are not null because the view was inflated against its parent. Overwriting
      // them fixes the row size whatever the XML declares.
      layoutRot.getLayoutParams().width = itemWidth;
      layoutRot.getLayoutParams().height = itemHeight;

      cardView.getLayoutParams().width = itemWidth;
      cardView.getLayoutParams().height = itemHeight;

      contentLayer = new FrameLayout(activity);
      FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(itemWidth,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      params4.gravity = Gravity.CENTER;
      contentLayer.setLayoutParams(params4);
      cardView.addView(contentLayer);

      // The title bar is 4.5% of screen height, for example 90 px on a 2000 px screen.
      topLayer = Util.createLayerTop(activity, 0, 0, itemWidth, (int) (DesignActivityNew.heightScreen * 0.045));

      titleText = new TextView(activity);
      FrameLayout.LayoutParams paramsTitleText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      paramsTitleText.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
      paramsTitleText.leftMargin = (int) (itemWidth * 0.03);
      titleText.setLayoutParams(paramsTitleText);
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      titleText.setLetterSpacing(0.05f);
      titleText.setTextColor(Color.parseColor("#000000"));
      // This placeholder shows until onBindViewHolder sets the real title.
      titleText.setText("#Loading...");

      topLayer.addView(titleText);
      titleText.setTextColor(Color.BLACK);


      scrollView = new HorizontalScrollView(activity);
      FrameLayout.LayoutParams paramsScrollView = new FrameLayout.LayoutParams(itemWidth,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      paramsScrollView.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      // The 5% top margin (100 px on a 2000 px screen) starts the tile strip just below the 4.5%
      // title bar, so the tiles do not cover the title.
      paramsScrollView.topMargin = (int) (DesignActivityNew.heightScreen * 0.05);

      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.setLayoutParams(paramsScrollView);
      contentLayer.addView(scrollView);

      // A LinearLayout is horizontal by default, so tiles line up in a single row that the scroll
      // view pans.
      buttonContainer = new LinearLayout(activity);
      FrameLayout.LayoutParams paramsButtonContainer = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      paramsButtonContainer.gravity = Gravity.LEFT | Gravity.TOP;
      buttonContainer.setLayoutParams(paramsButtonContainer);
      scrollView.addView(buttonContainer);


      // The title bar is inserted at index 0 so it draws first and the content layer draws over
      // it. The scroll view's top margin keeps the two from overlapping.
      cardView.addView(topLayer, 0);

      cardView.setBackgroundColor(Color.parseColor("#f3f3f3"));

    }
  }
}
