/*
 * Renders one horizontally scrolling row per string in a list, titling each row with its string
 * and filling it with tappable square tiles that are built in code. The string picks the tile set:
 * "Color" gives a gallery tile, a picker tile and one tile per palette color; "Gradient" gives one
 * tile per gradient in the activity's static list; "Loading" gives ten placeholders; any other
 * string gives one image tile per server background whose type equals it. All sizes are fractions
 * of the activity's static screen width and height, and tile taps call back into the activity. The
 * static background and gradient lists are read at bind time, and a "Loading" row reads the first
 * ten gradients, so that list needs at least ten entries by then.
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
import com.video.ai_background.photo.MainActivityGlitchUpdate;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;

import java.util.List;

/**
 * Holder creation builds the fixed row skeleton once; every bind clears the holder's button
 * container and rebuilds its tiles, so a recycled holder never keeps tiles from the row it showed
 * before.
 */
public class RecyleViewAdapterNewVideo extends RecyclerView.Adapter<RecyleViewAdapterNewVideo.MyViewHolder> {
  /**
   * Serves both as the Context for every view created here and as the target of every tile's click
   * callback.
   */
  private MainActivityGlitchUpdate activity;
  /**
   * Values returned by getItemViewType for the entries "ad", "color", "my_ad" and anything else.
   */
  private static final int MENU_ITEM_VIEW_TYPE = 0;
  private static final int _NATIVE_AD_VIEW_TYPE = 1;
  private static final int MY_AD = 4;
  private static final int COLOR = 2;
  /**
   * Written by each holder's constructor with the full screen width and shared by all holders.
   */
  int itemWidth;
  /**
   * Reassigned by every add* call, so it only refers to the ImageView of the most recently built
   * tile.
   */
  ImageView iconView;
  /**
   * One entry per row; each entry is both the row's title and the key that chooses its tiles.
   */
  private List<String> listData;

  /**
   * Keeps the given list by reference, so the rows follow its contents.
   */
  public RecyleViewAdapterNewVideo(MainActivityGlitchUpdate activity, List<String> listData) {
    this.listData = listData;
    this.activity = activity;
  }

  /**
   * 34 hex colors, one quick-color tile each; every entry must be a form Color.parseColor accepts,
   * because addButtonTypeArtColor parses it with no fallback.
   */
  String[] colorPalette = { "#ffffff", "#cccccc", "#999999", "#666666", "#333333",
          "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#01fa9a", "#01ff7f",
          "#01ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
          "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033", "#f3cebd", "#ebc243", "#404041", "#72c2bd",
          "#f96f7e", "#aeed9e" };

  /**
   * Scales a count to one decimal with a suffix, testing the largest threshold first: 1,234,567
   * gives "1.2M", 250,000 gives "2.5L" (units of 100,000), 1,500 gives "1.5K", 999 stays "999".
   * Rounding can show the next unit's value, as 999,999 gives "10.0L". String.format uses the
   * default locale, so the decimal mark may be a comma, and negatives fall through to plain
   * digits.
   */
  public static String convertNumberToCharactor(long number) {
    String value = "";
    if (number >= 1_000_000_000) {
      value = String.format("%.1fB", number / 1e9);
    } else if (number >= 1_000_000) {
      value = String.format("%.1fM", number / 1e6);
    } else if (number >= 100_000) {
      value = String.format("%.1fL", number / 1e5);
    } else if (number >= 1000) {
      value = String.format("%.1fK", number / 1e3);
    } else {
      value = String.valueOf(number);
    }
    return value;
  }

  /**
   * Appends one gradient tile to the row, built as frame, then card, then image; the frame is a
   * square 8% of screen height (153 px on a 1920 px screen) and the image fills the same square.
   */
  public void addButtonGradient(LinearLayout layout, Gradient gradient, int i) {
    if (i >= 0 && i <= MainActivityGlitchUpdate.BackgroundSeverArray.size()) {
      FrameLayout frameLayout = new FrameLayout(this.activity);
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      linearLayoutParams.gravity = Gravity.CENTER;
      // Both side margins evaluate to zero, so these tiles sit edge to edge.
      linearLayoutParams.setMargins((MainActivityGlitchUpdate.witdhScreen * 0),
              0, (MainActivityGlitchUpdate.witdhScreen * 0), 0);
      frameLayout.setLayoutParams(linearLayoutParams);
      layout.addView(frameLayout);

      CardView cardView = new CardView(this.activity);
      FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
      );
      cardLayoutParams.gravity = Gravity.CENTER;
      cardView.setLayoutParams(cardLayoutParams);
      frameLayout.addView(cardView);
      // Radius is 1% and elevation 0.5% of screen width, truncated: on a 1080 px screen that is 10
      // px and 5 px.
      cardView.setRadius((int) (MainActivityGlitchUpdate.witdhScreen * 0.01));
      cardView.setUseCompatPadding(true);
      cardView.setElevation((int) (MainActivityGlitchUpdate.witdhScreen * 0.005));

      iconView = new ImageView(this.activity);
      FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      imageLayoutParams.gravity = Gravity.CENTER;
      iconView.setLayoutParams(imageLayoutParams);
      cardView.addView(iconView);
      // Runs from color1 on the left to color2 on the right.
      GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
              new int[]{gradient.getColor1(), gradient.getColor2()}
      );
      gradientDrawable.setCornerRadius(0f);
      iconView.setBackground(gradientDrawable);
      // The listener sits on the outer frame, so the whole tile, including the card's compat
      // padding, takes the tap and hands the gradient object to the activity.
      frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.clickItemBackgroundColorGradient(gradient);
        }
      });
    }
  }

  /**
   * Builds a tile of the same size and nesting as a gradient tile, but with a flat #f9f9f9 fill
   * and no click listener, so tapping it does nothing.
   */
  public void addButtonLoading(LinearLayout layout, Gradient gradient, int i) {
    if (i >= 0 && i <= MainActivityGlitchUpdate.BackgroundSeverArray.size()) {
      FrameLayout frameLayout = new FrameLayout(this.activity);
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      linearLayoutParams.gravity = Gravity.CENTER;
      linearLayoutParams.setMargins((MainActivityGlitchUpdate.witdhScreen * 0),
              0, (MainActivityGlitchUpdate.witdhScreen * 0), 0);
      frameLayout.setLayoutParams(linearLayoutParams);
      layout.addView(frameLayout);

      CardView cardView = new CardView(this.activity);
      FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
      );
      cardLayoutParams.gravity = Gravity.CENTER;
      cardView.setLayoutParams(cardLayoutParams);
      frameLayout.addView(cardView);
      cardView.setRadius((int) (MainActivityGlitchUpdate.witdhScreen * 0.01));

      iconView = new ImageView(this.activity);
      FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      imageLayoutParams.gravity = Gravity.CENTER;
      iconView.setLayoutParams(imageLayoutParams);
      cardView.addView(iconView);
      iconView.setBackgroundColor(Color.parseColor("#f9f9f9"));
    }
  }


  /**
   * Builds a larger tile for server background i: a square 10% of screen height with 1% width
   * margins on each side and a dark #4d4d4d card, showing the background's icon center-cropped.
   */
  public void addButtonTypeArt(LinearLayout layout, String type, int i) {
    if (i >= 0 && i <= MainActivityGlitchUpdate.BackgroundSeverArray.size()) {
      FrameLayout frameLayout = new FrameLayout(this.activity);
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.1),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.1)
      );
      linearLayoutParams.gravity = Gravity.CENTER;
      linearLayoutParams.setMargins((int) (MainActivityGlitchUpdate.witdhScreen * 0.01),
              0, (int) (MainActivityGlitchUpdate.witdhScreen * 0.01), 0);
      frameLayout.setLayoutParams(linearLayoutParams);
      layout.addView(frameLayout);

      CardView cardView = new CardView(this.activity);
      FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
      );
      cardLayoutParams.gravity = Gravity.CENTER;
      cardView.setLayoutParams(cardLayoutParams);
      frameLayout.addView(cardView);
      cardView.setRadius((int) (MainActivityGlitchUpdate.witdhScreen * 0.015));
      cardView.setUseCompatPadding(true);
      cardView.setCardElevation((int) (MainActivityGlitchUpdate.witdhScreen * 0.0005));
      cardView.setCardBackgroundColor(Color.parseColor("#4d4d4d"));

      iconView = new ImageView(this.activity);
      FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.1),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.1)
      );
      imageLayoutParams.gravity = Gravity.CENTER;
      iconView.setLayoutParams(imageLayoutParams);
      cardView.addView(iconView);

      RequestOptions options = new RequestOptions();
      options.centerCrop();

      // i indexes BackgroundSeverArray directly, so it must be below its size; onBindViewHolder
      // only passes loop indexes that match the row's type.
      String iconPath = AppUtil.getURL_ICON_BACKGROUND(
              MainActivityGlitchUpdate.BackgroundSeverArray.get(i).link,
              MainActivityGlitchUpdate.BackgroundSeverArray.get(i).icon
      );

      // A path containing ".gif" anywhere is decoded by Glide as an animated GIF; any other path
      // loads as a still image.
      if (iconPath.contains(".gif")) {
        Glide.with(activity)
                .asGif()
                .load(iconPath)
                .apply(options)
                .into(iconView);
      } else {
        Glide.with(activity)
                .load(iconPath)
                .apply(options)
                .into(iconView);
      }

      // The captured index into the server array, not the row position, is what the activity
      // receives.
      frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.clickItemBackground(i);
        }
      });
    }
  }


  /**
   * Builds a solid color tile; tmpColor is parsed straight away, so a string Color.parseColor
   * rejects throws while the row binds.
   */
  public void addButtonTypeArtColor(LinearLayout layout, String tmpColor, int i) {
    if (i >= 0 && i <= MainActivityGlitchUpdate.BackgroundSeverArray.size()) {
      FrameLayout frameLayout = new FrameLayout(this.activity);
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      linearLayoutParams.gravity = Gravity.CENTER;
      linearLayoutParams.setMargins((MainActivityGlitchUpdate.witdhScreen * 0),
              0, (MainActivityGlitchUpdate.witdhScreen * 0), 0);
      frameLayout.setLayoutParams(linearLayoutParams);
      layout.addView(frameLayout);

      CardView cardView = new CardView(this.activity);
      FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
      );
      cardLayoutParams.gravity = Gravity.CENTER;
      cardView.setLayoutParams(cardLayoutParams);
      frameLayout.addView(cardView);
      cardView.setRadius((int) (MainActivityGlitchUpdate.witdhScreen * 0.01));
      cardView.setUseCompatPadding(true);
      cardView.setElevation((int) (MainActivityGlitchUpdate.witdhScreen * 0.005));

      iconView = new ImageView(this.activity);
      FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      imageLayoutParams.gravity = Gravity.CENTER;
      iconView.setLayoutParams(imageLayoutParams);
      cardView.addView(iconView);
      iconView.setBackgroundColor(Color.parseColor(tmpColor));

      frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.clickItemBackgroundColor(tmpColor);
        }
      });
    }
  }


  /**
   * Builds the color picker tile: no corner radius is set, and a smaller icon, 4.5% of screen
   * height, is centered in the 8% square.
   */
  public void addButtonTypeArtColorPick(LinearLayout layout, String tmpColor, int i) {
    if (i >= 0 && i <= MainActivityGlitchUpdate.BackgroundSeverArray.size()) {
      FrameLayout frameLayout = new FrameLayout(this.activity);
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      linearLayoutParams.gravity = Gravity.CENTER;
      linearLayoutParams.setMargins((MainActivityGlitchUpdate.witdhScreen * 0),
              0, (MainActivityGlitchUpdate.witdhScreen * 0), 0);
      frameLayout.setLayoutParams(linearLayoutParams);
      layout.addView(frameLayout);

      CardView cardView = new CardView(this.activity);
      FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
      );
      cardLayoutParams.gravity = Gravity.CENTER;
      cardView.setLayoutParams(cardLayoutParams);
      frameLayout.addView(cardView);
      cardView.setUseCompatPadding(true);
      cardView.setElevation((int) (MainActivityGlitchUpdate.witdhScreen * 0.005));

      iconView = new ImageView(this.activity);
      FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.045),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.045)
      );
      imageLayoutParams.gravity = Gravity.CENTER;
      iconView.setLayoutParams(imageLayoutParams);
      cardView.addView(iconView);
      Glide.with(this.activity)
              .load(Uri.parse("file:///android_asset/logomaker/pick.png"))
              .into(iconView);

      // Passes the row's own string, "Color" in the only call made here, to the activity.
      frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.pickBackgroundColorPick(tmpColor);
        }
      });
    }
  }

  /**
   * Builds the gallery tile, showing a bundled asset image and passing the row string to the
   * activity when tapped.
   */
  public void addButtonTypeArtGallery(LinearLayout layout, String value, int i) {
    if (i >= 0 && i <= MainActivityGlitchUpdate.BackgroundSeverArray.size()) {
      FrameLayout frameLayout = new FrameLayout(this.activity);
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      linearLayoutParams.gravity = Gravity.CENTER;
      linearLayoutParams.setMargins((MainActivityGlitchUpdate.witdhScreen * 0),
              0, (MainActivityGlitchUpdate.witdhScreen * 0), 0);
      frameLayout.setLayoutParams(linearLayoutParams);
      layout.addView(frameLayout);

      CardView cardView = new CardView(this.activity);
      FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
      );
      cardLayoutParams.gravity = Gravity.CENTER;
      cardView.setLayoutParams(cardLayoutParams);
      frameLayout.addView(cardView);
      cardView.setRadius((int) (MainActivityGlitchUpdate.witdhScreen * 0.01));
      cardView.setUseCompatPadding(true);
      cardView.setElevation((int) (MainActivityGlitchUpdate.witdhScreen * 0.005));

      iconView = new ImageView(this.activity);
      FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08),
              (int) (MainActivityGlitchUpdate.heightScreen * 0.08)
      );
      imageLayoutParams.gravity = Gravity.CENTER;
      iconView.setLayoutParams(imageLayoutParams);
      cardView.addView(iconView);
      Glide.with(this.activity)
              .load(Uri.parse("file:///android_asset/menu_update/bg.png"))
              .into(iconView);

      frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.pickBackgroundGallery(value);
        }
      });
    }
  }

  /**
   * Comparisons are exact and case-sensitive, and the first match wins.
   */
  @Override
  public int getItemViewType(int position) {
    this.listData.get(position);
    if (this.listData.get(position).equals("ad")) {
      return _NATIVE_AD_VIEW_TYPE;
    }
    if (this.listData.get(position).equals("color")) {
      return COLOR;
    }
    if (this.listData.get(position).equals("my_ad")) {
      return MY_AD;
    }
    return MENU_ITEM_VIEW_TYPE;
  }

  /**
   * The row is chosen by exact, case-sensitive comparison of its string with "Color", "Gradient"
   * and "Loading", and any other string is treated as a background type.
   */
  @Override
  public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    if (position >= 0 && position <= listData.size()) {
      if (position >= 0 && position <= listData.size()) {
        // Recycled holders still hold the previous row's tiles, so the container must be emptied
        // before anything is appended.
        holder.buttonContainer.removeAllViews();
        holder.titleText.setText(listData.get(position));
        // Tile order is fixed: gallery first, then the picker, then all 34 palette colors.
        if (listData.get(position).equals("Color")) {
          //add gallery
          addButtonTypeArtGallery(holder.buttonContainer, listData.get(position), 0);
//add color pick
          addButtonTypeArtColorPick(holder.buttonContainer, listData.get(position), 0);
//add color quick
          for (int i = 0; i < this.colorPalette.length; i++) {
            addButtonTypeArtColor(holder.buttonContainer, this.colorPalette[i], 0);
          }
        } else if (listData.get(position).equals("Gradient")) {
          // One tile per gradient, in list order; the index argument 0 only satisfies the range
          // guard.
          for (int i = 0; i < MainActivityGlitchUpdate.listGradient.size(); i++) {
            addButtonGradient(holder.buttonContainer, MainActivityGlitchUpdate.listGradient.get(i), 0);
          }
        } else if (listData.get(position).equals("Loading")) {
          // Ten placeholder tiles, each read from the gradient list by position.
          for (int i = 0; i < 0 + 10; i++) {
            addButtonLoading(holder.buttonContainer, MainActivityGlitchUpdate.listGradient.get(i), 0);
          }
        } else {
          // Counts the server backgrounds whose type equals the row string, giving the number of
          // tiles this row should end with.
          int size = 0;
          for (int i = 0; i < MainActivityGlitchUpdate.BackgroundSeverArray.size(); i++) {
            if (listData.get(position).equals(MainActivityGlitchUpdate.BackgroundSeverArray.get(i).type)) {
              size = size + 1;
            }
          }
          for (int i = 0; i < MainActivityGlitchUpdate.BackgroundSeverArray.size(); i++) {
            // Because the container was just cleared and only this loop adds to it, the
            // child-count test caps the row at size tiles. For example, matches at indexes 2, 5
            // and 9 give size 3, and the count is still 2 when index 9 is reached, so all three
            // are added.
            if (listData.get(position).equals(MainActivityGlitchUpdate.BackgroundSeverArray.get(i).type) && holder.buttonContainer.getChildCount() != size && position < this.listData.size()) {
              addButtonTypeArt(holder.buttonContainer, this.listData.get(position), i);
            }
          }
        }
      }
    }
  }

  /**
   * Inflates item_frame1 with the parent supplied only for layout params, not attached, as
   * RecyclerView requires; every view type gets the same row skeleton.
   */
  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View sView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_frame1, parent, false);
    return new MyViewHolder(sView, viewType);
  }

  /**
   * One row per list entry, whatever its view type.
   */
  @Override
  public int getItemCount() {
    return this.listData.size();
  }

  /**
   * Builds the row skeleton in code inside the inflated root: root, then card, then content frame,
   * then horizontal scroller, then button container, with a title layer beneath the content in the
   * card.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout layoutRot;
    HorizontalScrollView scrollView;
    LinearLayout buttonContainer;
    CardView cardView;
    TextView titleText;
    FrameLayout contentLayout;
    FrameLayout titleLayer;
    int itemHeight;

    public MyViewHolder(View view, int viewType) {
      super(view);
      // item_frame1 must contain a FrameLayout with this id; every view below is attached to it.
      layoutRot = view.findViewById(R.id.layout_item);

      cardView = new CardView(activity);
      FrameLayout.LayoutParams cardViewLayoutParams = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      );
      cardViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      cardView.setLayoutParams(cardViewLayoutParams);
      layoutRot.addView(cardView);
      cardView.setUseCompatPadding(false);

      // Row height is 15% of screen height, 288 px on a 1920 px screen, applied to both the root
      // and the card.
      itemWidth = MainActivityGlitchUpdate.witdhScreen;
      itemHeight = (int) (MainActivityGlitchUpdate.heightScreen * 0.15);
      // Changing the existing params in place works because no layout pass has run yet; the root's
      // params come from inflation, the card's from the lines above.
      layoutRot.getLayoutParams().width = itemWidth;
      layoutRot.getLayoutParams().height = itemHeight;
      cardView.getLayoutParams().width = itemWidth;
      cardView.getLayoutParams().height = itemHeight;

      contentLayout = new FrameLayout(activity);
      FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
              itemWidth,
              ViewGroup.LayoutParams.WRAP_CONTENT
      );
      contentLayoutParams.gravity = Gravity.CENTER;
      contentLayout.setLayoutParams(contentLayoutParams);
      cardView.addView(contentLayout);

      // A full-width layer at the top, 4.5% of screen height tall, that holds the title.
      titleLayer = Util.createLayerTop(activity, 0, 0, itemWidth, (int) (MainActivityGlitchUpdate.heightScreen * 0.045));

      titleText = new TextView(activity);
      FrameLayout.LayoutParams titleTextLayoutParams = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      );
      titleTextLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
      titleTextLayoutParams.leftMargin = (int) (itemWidth * 0.03);
      titleText.setLayoutParams(titleTextLayoutParams);
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      titleText.setLetterSpacing(0.05f);
      titleText.setTextColor(Color.parseColor("#ffffff"));
      // Placeholder text, replaced with the row string on every bind.
      titleText.setText("#Loading...");
      titleLayer.addView(titleText);

      scrollView = new HorizontalScrollView(activity);
      FrameLayout.LayoutParams horizontalScrollViewLayoutParams = new FrameLayout.LayoutParams(
              itemWidth,
              ViewGroup.LayoutParams.WRAP_CONTENT
      );
      horizontalScrollViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      // A top margin of 5% of screen height is larger than the 4.5% title layer, so the tiles
      // start just below the title: 96 px against 86 px on a 1920 px screen.
      horizontalScrollViewLayoutParams.topMargin = (int) (MainActivityGlitchUpdate.heightScreen * 0.05);
      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.setLayoutParams(horizontalScrollViewLayoutParams);
      contentLayout.addView(scrollView);

      buttonContainer = new LinearLayout(activity);
      FrameLayout.LayoutParams buttonContainerLayoutParams = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      );
      // LinearLayout defaults to horizontal orientation, so tiles line up in one row that the
      // scroller pans sideways.
      buttonContainerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
      buttonContainer.setLayoutParams(buttonContainerLayoutParams);
      scrollView.addView(buttonContainer);
      // Index 0 makes the card draw the title layer first, beneath the content frame.
      cardView.addView(titleLayer, 0);
      cardView.setBackgroundColor(Color.parseColor("#2f2f2f"));
    }
  }
}
