package com.video.ai_background.photo.stickerview;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.material.slider.Slider;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;
import com.video.ai_background.photo.stickerview.update.RecyleViewFontAdapter2;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen editor for text layers on a MotionView; each panel is built in code, with sizes taken as
 * fractions of the static screen size.
 */
public class DesignActivityNew extends Activity {


    FrameLayout layoutOpacityBoard,colorPanel,layoutColorPanel    ;

    /**
     * Every size and offset in this class scales from these two values, so they must be set before
     * any init method runs, or every view comes out at 0 px.
     */
    public static int witdhScreen;
    public static int heightScreen;
    static CardView cardBottomOptions;
    public static ImageView layer;
    FrameLayout bottomContainer;
    MotionView motionView;
    final int cornerRadius;

    public static CardView LAYOUT_LIST_LAYERS;

    boolean dirty = false;


    /**
     * Builds the text format panel: font size buttons, letter space and opacity sliders, and a
     * bold/italic/reset strip.
     */
    public void initTextAlign(FrameLayout bottomContainer) {
        bottomContainer.addView(layoutColorPanel = Util.createFrameCenter(this, 0, 0, MATCH_PARENT, MATCH_PARENT));


        // Starts hidden but still laid out, stacked over the colour panel in the same container;
        // visibility picks which panel shows.
        layoutColorPanel.setVisibility(View.INVISIBLE);

        TextView letter_sppice = Util.createTextViewTopCener(this, (int) (0 * heightScreen), (int) (0.03 * heightScreen),  WRAP_CONTENT, WRAP_CONTENT);
        letter_sppice.setTextColor(Color.WHITE);
        letter_sppice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        letter_sppice.setText("Character ");
        letter_sppice.setTextColor(Color.parseColor("#797d84"));
        layoutColorPanel.addView(letter_sppice);


        ImageView add = Util.createImageViewTopCenter(this, (int) (0.17 * witdhScreen), (int) (0.02 * heightScreen), WRAP_CONTENT, (int) (0.05 * heightScreen));
        // Skips the Glide load once the activity is finishing, since Glide binds the request to
        // this activity's lifecycle.
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_add.png"))).into(add);
        }
        layoutColorPanel.addView(add);

        ImageView sub = Util.createImageViewTopCenter(this, -(int) (0.17 * witdhScreen), (int) (0.02 * heightScreen), WRAP_CONTENT, (int) (0.05 * heightScreen));
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_sub.png"))).into(sub);
        }
        layoutColorPanel.addView(sub);

        TextView letter_space = Util.createTextViewLeftTop(this, (int) (0.05 * witdhScreen), (int) (0.07 * heightScreen),  WRAP_CONTENT,  WRAP_CONTENT);
        letter_space.setTextColor(Color.WHITE);
        letter_space.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        letter_space.setText("Letter Space ");
        layoutColorPanel.addView(letter_space);
        letter_space.setTextColor(Color.parseColor("#797d84"));


        Slider slider = new Slider(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (0.9 * witdhScreen),  WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = (int) (heightScreen * 0.08);
        slider.setLayoutParams(params);
        layoutColorPanel.addView(slider);
        // Letter spacing runs 0..1000 and starts at 0 whatever the selected entity already has.
        slider.setValue(0);
        slider.setValueFrom(0);
        slider.setValueTo(1000);
        slider.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                // Edits only the current text entity; with none selected the change is dropped,
                // and the entity is redrawn through invalidate.
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().setSpaceLetter(value);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


        TextView opacity = Util.createTextViewLeftTop(this, (int) (0.05 * witdhScreen), (int) (0.14 * heightScreen),  WRAP_CONTENT,  WRAP_CONTENT);
        opacity.setTextColor(Color.WHITE);
        opacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        opacity.setText("Opacity ");
        layoutColorPanel.addView(opacity);


        Slider slider2 = new Slider(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (0.9 * witdhScreen),  WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params2.topMargin = (int) (heightScreen * 0.15);
        slider2.setLayoutParams(params2);
        layoutColorPanel.addView(slider2);
        // Opacity maps 1:1 to an alpha byte, 0 clear to 255 opaque.
        slider2.setValue(255);
        slider2.setValueFrom(0);
        slider2.setValueTo(255);
        slider2.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    // The float is truncated, so 254.9 gives alpha 254.
                    textEntity.getLayer().setAlpha((int) value);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

        // Runs for each touch event this view gets, not once per tap, and steps the font size by
        // 0.008 each time; returning false leaves the event unconsumed.
        add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().getFont().increaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }

                return false;

            }
        });
        sub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().getFont().decreaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
                return false;
            }
        });

        // Strip of four square cells, each 0.06 * heightScreen wide. With heightScreen = 2000 each
        // cell is 120 px, the strip is 480 px, and cells start at 0, 120, 240 and 360.
        FrameLayout textStyle =


                Util.createFrameTop(this, (int) (0), (int) (0.23 * heightScreen),      (int) (0.06 * heightScreen * 4),(int) (0.06 * heightScreen));
        layoutColorPanel.addView(textStyle);

        ImageView styleText = Util.createImageView(this,   0,   0, MATCH_PARENT, MATCH_PARENT);

        textStyle.addView(styleText);
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_text_style.png"))).into(styleText);
        }


        // Cells are found by x offset over one shared icon image, so the offsets must stay in step
        // with the artwork.
        FrameLayout resetText = Util.createFrameLEFT(this, (int) (0), 0, (int) (0.06 * heightScreen), MATCH_PARENT);
        textStyle.addView(resetText);

        FrameLayout bold = Util.createFrameLEFT(this, (int) (1 * 0.06 * heightScreen), 0, (int) (0.06 * heightScreen), MATCH_PARENT);

        textStyle.addView(bold);



        textStyle.addView(Util.createFrameLEFT(this, (int) (2 * 0.06 * heightScreen), 0, (int) (0.06 * heightScreen), MATCH_PARENT));


        FrameLayout italic = Util.createFrameLEFT(this, (int) (3 * 0.06 * heightScreen), 0, (int) (0.06 * heightScreen), MATCH_PARENT);

        textStyle.addView(italic);


//------------------bold-------------------
        bold.setOnClickListener((view) -> {

            TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
            if (textEntity != null) {
                // Toggles from the layer's current BOLD flag, so repeated taps flip it on and off.
                textEntity.getLayer().setBold(!textEntity.getLayer().BOLD);
                textEntity.updateEntity();
                motionView.invalidate();

            }
        });
//------------------Italic-------------------
        italic.setOnClickListener((view) -> {

            TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
            if (textEntity != null) {
                textEntity.getLayer().setITATIC(!textEntity.getLayer().ITATIC);
                textEntity.updateEntity();
                motionView.invalidate();

            }
        });

//------------------resetText-------------------
        resetText.setOnClickListener((view) -> {

            TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
            if (textEntity != null) {
                // Clears only bold, italic and underline; size, colour, alpha and spacing are
                // kept.
                textEntity.getLayer().setBold(false);
                textEntity.getLayer().setITATIC(false);
                textEntity.getLayer().setUNDER_LINE(false);
                textEntity.updateEntity();
                motionView.invalidate();

            }
        });


    }


    /**
     * Builds the colour panel: a picker button on the left and a scrolling row of preset swatches.
     */
    public void initTextColor(FrameLayout bottomContainer) {
        bottomContainer.addView(colorPanel = Util.createFrameCenter(this, 0, 0, MATCH_PARENT, MATCH_PARENT));
        colorPanel.setVisibility(View.INVISIBLE);

        ImageView more = Util.createImageViewLeftCenter(this, (int) (0.0 * witdhScreen), (int) (0.0 *heightScreen), WRAP_CONTENT, (int) (0.09 *heightScreen));
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))).into(more);
        }

        colorPanel.addView(more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPickerDialog
                        .Builder(DesignActivityNew.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {

                                // Stored even with no text entity selected, so the picked colour
                                // is kept when nothing else changes.
                                MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;

                                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                                if (textEntity != null) {
                                    textEntity.getLayer().getFont().setColor(color);
                                    textEntity.updateEntity();
                                    motionView.invalidate();
                                }
                            }


                        })
                        .show();
            }
        });


        HorizontalScrollView gravityView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams params = new
                FrameLayout.LayoutParams((int) (0.78 * witdhScreen), (int) (0.12 * heightScreen));
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // The 0.2 * width left margin puts the row to the right of the picker button. With width
        // 1080 the margin is 216 px and the row is 842 px wide.
        params.leftMargin = (int) (witdhScreen * 0.2);
        gravityView.setHorizontalScrollBarEnabled(false);
        gravityView.setLayoutParams(params);

        colorPanel.addView(gravityView);

        LinearLayout linearLayout = new LinearLayout(this);
        FrameLayout.LayoutParams params2 = new
                FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearLayout.setLayoutParams(params2);
        gravityView.addView(linearLayout);


        String[] listCOLOR = new String[]{
                "#ffffff",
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
                "#aeed9e",

        };


        // Each swatch is 0.12 * width wide, about 129 px at width 1080, so the 34 presets come to
        // about 4390 px and the row scrolls.
        for (int i = 0; i < listCOLOR.length; i++) {
            int star = Color.parseColor(listCOLOR[i]);

            FrameLayout frameLayout = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.12), (int) (heightScreen * 0.12), star);
            linearLayout.addView(frameLayout);

            // The lambda needs an effectively final copy of the loop index; the hex string is
            // parsed again on each click.
            int finalI = i;

            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                    if (textEntity != null) {
                        textEntity.getLayer().getFont().setColor(Color.parseColor(listCOLOR[finalI]));
                        textEntity.updateEntity();
                        motionView.invalidate();
                    }
                }
            });
        }

    }

    /**
     * Builds the top bar, 0.065 * heightScreen tall: back opens the exit dialog, the centre icon
     * shows the bottom options card, and Save calls saveOptionSave.
     */
    public void initTitle() {
        layoutOpacityBoard = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (0.065 * heightScreen));
        layoutOpacityBoard.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(layoutOpacityBoard);

        ////////////////////////  BACK /////////////////
        ImageView back = Util.createImageViewLeft(this, (int) (0.03 * witdhScreen), (int) (0 * witdhScreen), (int) (0.05 * witdhScreen), (int) (0.05 * witdhScreen));

        layoutOpacityBoard.addView(back);

        RequestOptions option = new RequestOptions();

        back.setBackgroundResource(R.drawable.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_Dialog();
            }
        });
///////////////////////LAYER/////////////////////////////

        layer = Util.createImageViewCenter(this, witdhScreen * 0, (int) (0 * heightScreen), (int) (0.031 * heightScreen), (int) (0.031 * heightScreen));

        layoutOpacityBoard.addView(layer);
        layer.setBackgroundResource(R.drawable.resize);


        ////////////////////////  SAVE /////////////////

        FrameLayout save = Util.createFrameRight(this, (int) (0.02 * witdhScreen), (int) (witdhScreen * 0), (int) (witdhScreen * 0.18), (int) (heightScreen * 0.05));
        layoutOpacityBoard.addView(save);
        GradientDrawable shape = new GradientDrawable();
        // Radius scales with width, e.g. 32 px at width 1080.
        shape.setCornerRadius((int) (0.03 * witdhScreen));
        save.setBackground(shape);

        TextView tvSave = Util.createTextViewRight(this, (int) (0.04 * witdhScreen), (int) (0 * heightScreen), WRAP_CONTENT, WRAP_CONTENT);
        save.addView(tvSave);
        tvSave.setText("Save");
        tvSave.setTypeface(null, Typeface.BOLD);
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        tvSave.setTextColor(Color.parseColor("#f00844"));


        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cardBottomOptions.setVisibility(View.VISIBLE);


            }
        });


        /////////////////////////OPTION_SAVE//////////////////////
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOptionSave(DesignActivityNew.this);
            }
        });


    }


    RecyleViewFontAdapter2 fontAdapter;
    List<InforIcon> fontItems;

    /**
     * Fills the font list with a "Default" entry first, then each file under assets/fonts in
     * reverse of the order the asset listing gives.
     */
    public void loadFontText() {
        fontItems.add(new InforIcon("Default", "Default", "", "", "", ""));
        // Any failure while listing, such as an IOException, is swallowed; then only "Default" has
        // been added and the adapter is not notified.
        try {
            DesignActivityNew activityNew = this;
            String[] fontIcons = activityNew.getAssets().list("fonts");
            for (int i = fontIcons.length - 1; i >= 0; i--) {
                fontItems.add(new InforIcon(fontIcons[i], fontIcons[i], "", "", "", ""));

            }
            // Posts the refresh to the UI thread, so this method may run on a background thread.
            activityNew.runOnUiThread(((Runnable) (() -> {
                fontAdapter.notifyDataSetChanged();
            })));
        } catch (Exception ignored) {

        }
    }

    LoadDataBackground backgroundLoader;
    DownloadAllData2 downloadAllData;

}
