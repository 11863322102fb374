package com.video.ai_background.photo.stickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.material.slider.Slider;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;

import org.jetbrains.annotations.NotNull;

// Panels that edit the opacity, shadow and outline of the selected text sticker.
public class DesignActivityNew extends Activity {
    /**
     * Screen size in pixels, shared statically. It must be set before any init method runs, or
     * every size and margin below comes out as 0. On a 1080-pixel-wide screen the 0.90 sliders are
     * (int)(1080 * 0.90) = 972 pixels wide.
     */
    public static int witdhScreen = 0;
    public static int heightScreen = 0;
    /**
     * Static so other code can move it. The listener ignores fromUser, so a value set from code is
     * written into the selected sticker's alpha just as a drag would be.
     */
    public static Slider sliderOpacityText;
    FrameLayout bottomContainer;
    MotionView motionView;
    LoadDataBackground loadDataBackground;
    FrameLayout layoutGradientPanel;
    FrameLayout layoutShadowPanel;
    FrameLayout layoutOpacityPanel;
    boolean dirty = false;
    final int defaultIndex;

    /**
     * Builds the opacity panel hidden inside layoutContainer; showing it is left to the caller.
     * Calling this again adds a second panel and repoints both fields, and the first panel stays
     * in the container.
     */
    public void initOpaticity(FrameLayout layoutContainer) {
        layoutOpacityPanel = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutContainer.addView(layoutOpacityPanel);
        layoutOpacityPanel.setVisibility(View.INVISIBLE);
        TextView tvTitle = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.05), (int) (heightScreen * 0.05), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setText("Sticker Opacity");
        layoutOpacityPanel.addView(tvTitle);
        tvTitle.setTextColor(Color.parseColor("#797d84"));
      sliderOpacityText = new Slider(this);
        int widthSlider = (int) (witdhScreen * 0.90);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthSlider, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = (int) (heightScreen * 0.06);
        sliderOpacityText.setLayoutParams(params);
        layoutOpacityPanel.addView(sliderOpacityText);
        // The value is set before the range calls, and 255 must still lie inside the final 0..255
        // range, so lowering setValueTo needs a matching change here. The listener is added
        // afterwards, so this starting value is not written to any sticker.
        sliderOpacityText.setValue(255);
        sliderOpacityText.setValueFrom(0);
        sliderOpacityText.setValueTo(255);
        sliderOpacityText.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                // A null result means no text sticker is current, and the new value is then
                // applied to nothing.
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    // The float is truncated, for example 127.8 becomes 127. No step size is set,
                    // so the slider moves continuously across 0..255.
                    currentTextEntity.getLayer().setAlpha((int) value);
                    // The entity is updated before the view is invalidated, so the redraw uses the
                    // new layer value. Every handler below keeps this order.
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

    }

    /**
     * Builds the shadow panel hidden, with a picker button, a scrolling swatch row and the blur
     * slider.
     */
    public void initShadowText(FrameLayout layoutContainer) {
        layoutShadowPanel = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutContainer.addView(layoutShadowPanel);
        layoutShadowPanel.setVisibility(View.INVISIBLE);
        ImageView imgMore = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.08), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.07));
        // The load is skipped once the activity is finishing. The image then stays empty but keeps
        // its click listener.
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_color_more.png")).into(imgMore);
        }
        layoutShadowPanel.addView(imgMore);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the color listener acts, so closing the dialog without choosing leaves the
                // sticker unchanged.
                new ColorPickerDialog.Builder(DesignActivityNew.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {
                                final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                                if (textEntity != null) {
                                    // The hex string is parsed again rather than using the color
                                    // int. parseColor throws IllegalArgumentException on a string
                                    // it does not recognise.
                                    textEntity.getLayer().color_shadow = Color.parseColor(colorHex);
                                    textEntity.updateEntity();
                                    motionView.invalidate();
                                }

                            }
                        })
                        .show();
            }
        });
        HorizontalScrollView hsvlist = new HorizontalScrollView(this);
        // The row is a fixed window 78% of the screen wide, starting at 20%. On 1080 px that is
        // 842 px starting at x = 216, and swatches past it are reached by scrolling.
        FrameLayout.LayoutParams paramshsv = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.07));
        paramshsv.gravity = Gravity.LEFT | Gravity.TOP;
        paramshsv.leftMargin = (int) (witdhScreen * 0.2);
        paramshsv.topMargin = (int) (heightScreen * 0.08);

        hsvlist.setHorizontalScrollBarEnabled(false);
        hsvlist.setLayoutParams(paramshsv);
        layoutShadowPanel.addView(hsvlist);
        LinearLayout linearList = new LinearLayout(this);
        FrameLayout.LayoutParams paramslist = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramslist.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearList.setLayoutParams(paramslist);
        hsvlist.addView(linearList);


        // Each entry must be #rrggbb or #aarrggbb, because parseColor runs on all of them while
        // the panel is built and a bad entry throws there. initStrokeText keeps its own copy of
        // this list, so editing one does not change the other.
        String[] colors = new String[]{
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

        for (int j = 0; j < colors.length; j++) {
            // There are 34 swatches at (int)(1080 * 0.08) = 86 px each, which makes a 2924 px row
            // inside the 842 px window.
            int ww = (int) (witdhScreen * 0.08);
            int hh = (int) (heightScreen * 0.08);
            // The index is copied so the click listener can capture an effectively final value.
            int finalJ = j;
            FrameLayout buttonFrame = Util.addButtonColorText(this, 0, 0, ww, hh, Color.parseColor(colors[j]));
            linearList.addView(buttonFrame);
            buttonFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                    if (textEntity != null) {
                        // The color is looked up by the captured index at click time, so each
                        // swatch applies its own entry.
                        textEntity.getLayer().color_shadow = Color.parseColor(colors[finalJ]);
                        textEntity.updateEntity();
                        motionView.invalidate();
                    }
                }
            });
        }
        TextView tvTitle = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.01), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setText("Blur");

        tvTitle.setTextColor(Color.parseColor("#797d84"));
        layoutShadowPanel.addView(tvTitle);
        Slider sliderRadius = new Slider(this);
        int width = (int) (witdhScreen * 0.90);
        FrameLayout.LayoutParams parmSlider = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        parmSlider.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parmSlider.topMargin = (int) (heightScreen * 0.02);
        sliderRadius.setLayoutParams(parmSlider);
        layoutShadowPanel.addView(sliderRadius);
        // The value is again set before the range, and 0 lies inside 0..500.
        sliderRadius.setValue(0);
        sliderRadius.setValueFrom(0);
        sliderRadius.setValueTo(500);
        sliderRadius.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(@NonNull @NotNull Slider slider, float radiusShahow, boolean fromUser) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    // The raw slider value, anywhere from 0 to 500, is stored without scaling.
                    currentTextEntity.getLayer().radiusShahow = radiusShahow;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


        ImageView iconPreview = Util.createImageViewTopCenter(this, -(int) (witdhScreen * 0.30), (int) (heightScreen * 0.25), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_preview.png")).into(iconPreview);
        }

        ImageView icfoward = Util.createImageViewTopCenter(this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0.25), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_foward.png")).into(icfoward);
        }
        ImageView icUp = Util.createImageViewTopCenter(this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0.25), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_up.png")).into(icUp);
        }
        ImageView icDown = Util.createImageViewTopCenter(this, (int) (witdhScreen * 0.30), (int) (heightScreen * 0.25), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_down.png")).into(icDown);
        }
        iconPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().x_shadow -= 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

        icfoward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().x_shadow += 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        icUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().y_shadow -= 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        icDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().y_shadow += 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
    }

    /**
     * Builds the outline panel and holds it in layoutGradientPanel. This method must run before
     * anything shows or hides that field.
     */
    public void initStrokeText(FrameLayout layoutContainer) {
        layoutGradientPanel = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutContainer.addView(layoutGradientPanel);
        layoutGradientPanel.setVisibility(View.INVISIBLE);
        ImageView imgMore = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.04), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.09));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_color_more.png")).into(imgMore);
        }
        layoutGradientPanel.addView(imgMore);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog.Builder(DesignActivityNew.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {
                                final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                                if (textEntity != null) {
                                    textEntity.getLayer().setColorStroke(Color.parseColor(colorHex));
                                    textEntity.updateEntity();
                                    motionView.invalidate();
                                }

                            }
                        })
                        .show();
            }
        });
        HorizontalScrollView hsvlist = new HorizontalScrollView(this);
        // This row is shorter than the shadow row (6% of the height instead of 7%) and sits near
        // the top of the panel, above the title and the slider.
        FrameLayout.LayoutParams paramshsv = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.06));
        paramshsv.gravity = Gravity.LEFT | Gravity.TOP;
        paramshsv.leftMargin = (int) (witdhScreen * 0.2);
        paramshsv.topMargin = (int) (heightScreen * 0.01);

        hsvlist.setHorizontalScrollBarEnabled(false);
        hsvlist.setLayoutParams(paramshsv);
        layoutGradientPanel.addView(hsvlist);
        LinearLayout linearList = new LinearLayout(this);
        FrameLayout.LayoutParams paramslist = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramslist.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearList.setLayoutParams(paramslist);
        hsvlist.addView(linearList);


        String[] colors = new String[]{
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

        // Outline swatches are wider at (int)(1080 * 0.1) = 108 px each, so the 34 of them make a
        // 3672 px row.
        for (int j = 0; j < colors.length; j++) {
            int ww = (int) (witdhScreen * 0.1);
            int hh = (int) (heightScreen * 0.06);
            int finalJ = j;
            FrameLayout buttonFrame = Util.addButtonColorText(this, 0, 0, ww, hh, Color.parseColor(colors[j]));
            linearList.addView(buttonFrame);
            buttonFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                    if (textEntity != null) {
                        textEntity.getLayer().setColorStroke(Color.parseColor(colors[finalJ]));
                        textEntity.updateEntity();
                        motionView.invalidate();
                    }
                }
            });
        }
        TextView tvTitle = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.085), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setText("Outline Size");

        tvTitle.setTextColor(Color.parseColor("#797d84"));
        layoutGradientPanel.addView(tvTitle);
        Slider sliderStroke = new Slider(this);
        int width = (int) (witdhScreen * 0.73);
        FrameLayout.LayoutParams parmSlider = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        parmSlider.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // In a FrameLayout, centre gravity plus leftMargin shifts the slider right by the full
        // margin. On 1080 px the 788 px slider starts at (1080 - 788) / 2 + 108 = 254 and ends at
        // 1042.
        parmSlider.leftMargin = (int) (witdhScreen * 0.1);
        parmSlider.topMargin = (int) (heightScreen * 0.1);
        sliderStroke.setLayoutParams(parmSlider);
        layoutGradientPanel.addView(sliderStroke);
        // The slider starts at 0, which lies inside the 0..100 range set next.
        sliderStroke.setValue(0);
        sliderStroke.setValueFrom(0);
        sliderStroke.setValueTo(100);
        sliderStroke.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    // The 0..100 slider value is passed straight through as the stroke width.
                    currentTextEntity.getLayer().setStrokeWithd(value);
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


    }

}
