package com.video.ai_background.photo.stickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.slider.Slider;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Editor screen with a bottom bar of five tool buttons and a panel of text-transform controls.
 * Every size and position is a fraction of witdhScreen or heightScreen, so both must be set before
 * either init method runs. Otherwise every computed size is 0.
 */
public class DesignActivityNew extends Activity {
    FrameLayout layout3DPanel, selectedLayout;
    CardView bottomCard2;
    static CardView cardBottomOptions;
    static CardView bottomCard;
    public static CardView LAYOUT_LIST_LAYERS;
    public static FrameLayout LAYOUT_CONTRO_STICKER;
    public static FrameLayout LAYOUT_MAIN_TEXT;
    public RecyclerListAdapter adapterLAYERS;
    public static int witdhScreen;
    public static int heightScreen;
    MotionView motionView;
    FrameLayout bottomContainer;
    boolean dirty = false;
    final int layerLimit;

    public void init3DText(final FrameLayout frameMainText) {
        frameMainText.addView(layout3DPanel = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE keeps the panel in layout while hidden, so showing it later does not trigger a
        // relayout of frameMainText.
        layout3DPanel.setVisibility(View.INVISIBLE);
        TextView txtSubItem;
        // Offsets are fractions of the screen. With a height of 2000 px, this label sits 200 px
        // down, and the sliders below sit at 0, 80, 380 and 540 px.
        txtSubItem = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.1), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Fix Size");
        // This grey replaces the white set just above.
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);

        // The size button row is 32% of the screen wide and 4% of its height. The add and sub
        // icons are pushed right and left by 10% of the width.
        FrameLayout mainButton2 = Util.createFrameTop(this, 0, (int) (heightScreen * 0.1),(int) (witdhScreen*0.32), (int) (heightScreen*0.04));

        layout3DPanel.addView(mainButton2);
        mainButton2.setBackgroundResource(com.video.ai_background.photo.R.drawable.lable_corner);

        ImageView add = Util.createImageViewCenter(this, (int) (witdhScreen*0.1), (int) (heightScreen*0.0), ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.05) );


        // Glide refuses to start a load for a destroyed activity, so the icon load is skipped once
        // the activity is finishing.
        if (!isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_add.png")).into(add);


        mainButton2.addView(add);
        ImageView sub = Util.createImageViewCenter(this, -(int) (witdhScreen*0.1), (int) (heightScreen*0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen*0.05));


        if (!isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_sub.png")).into(sub);


        mainButton2.addView(sub);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result means no text entity is current, and the tap then does nothing.
                // The entity is updated before the view is invalidated so the redraw uses the new
                // font size.
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    // Each tap changes the font size by the fixed amount 0.008. Holding the button
                    // does not repeat the change.
                    textEntity.getLayer().getFont().increaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().getFont().decreaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        txtSubItem = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.02), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Rotate X");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        Slider mSlider3D = new Slider(this);
        // The slider spans 70% of the width from a 16% left margin, so it ends at 86% of the
        // screen width.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = (int) (witdhScreen * 0.16);
        lp.topMargin = (int) (heightScreen * 0.0);
        mSlider3D.setLayoutParams(lp);
        layout3DPanel.addView(mSlider3D);
        // The value is set while the slider still has its default range, and 0 also fits the final
        // -40..40 range. It is exactly 40 steps of 1 from -40, so the Material slider accepts it
        // when drawn. The listener is added after this, so this initial value never reaches the
        // text entity.
        mSlider3D.setValue(0);
        mSlider3D.setValueFrom((float) -40.0);
        mSlider3D.setValueTo((float) 40.0);
        mSlider3D.setStepSize((float) 1.0);
        // The callback does not check fromUser, so any later programmatic setValue also writes
        // radius3D on the current text entity.
        mSlider3D.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().radius3D = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        txtSubItem = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.06), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Rotate Y");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        Slider mSlider3DX = new Slider(this);
        FrameLayout.LayoutParams lpx = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpx.gravity = Gravity.TOP | Gravity.LEFT;
        lpx.leftMargin = (int) (witdhScreen * 0.16);
        lpx.topMargin = (int) (heightScreen * 0.04);
        mSlider3DX.setLayoutParams(lpx);
        layout3DPanel.addView(mSlider3DX);
        mSlider3DX.setValue(0);
        mSlider3DX.setValueFrom((float) -40.0);
        mSlider3DX.setValueTo((float) 40.0);
        mSlider3DX.setStepSize((float) 1.0);
        // Despite its label "Rotate Y", this slider writes hor_3D. It uses the same -40..40
        // whole-step range as the slider above.
        mSlider3DX.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().hor_3D = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


        txtSubItem = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.18), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Witdh");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        Slider mSliderWidth = new Slider(this);
        // The slider is 90% of the width and centred, leaving 5% on each side.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp2.topMargin = (int) (heightScreen * 0.19);
        mSliderWidth.setLayoutParams(lp2);
        layout3DPanel.addView(mSliderWidth);
        mSliderWidth.setValue(0);
        mSliderWidth.setValueFrom((float) -1000.0);
        mSliderWidth.setValueTo((float) 1000.0);
        // No step size is set, so this slider is continuous and any float from -1000 to 1000 is
        // written to witdh_circle.
        mSliderWidth.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().witdh_circle = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

        txtSubItem = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.26), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Height");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        Slider mSliderHeight = new Slider(this);
        FrameLayout.LayoutParams height = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        height.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        height.topMargin = (int) (heightScreen * 0.27);
        mSliderHeight.setLayoutParams(height);
        layout3DPanel.addView(mSliderHeight);
        mSliderHeight.setValue(0);
        mSliderHeight.setValueFrom((float) -1000.0);
        mSliderHeight.setValueTo((float) 1000.0);

        // Same setup as the slider above, but the value goes to height_circle.
        mSliderHeight.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().height_circle = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
    }

    public void initBottomFeature() {

        // The bar height is 18% of the screen width, not the height, so the bar keeps its
        // proportions across aspect ratios. With a width of 1080 px, it is 194 px high.
        bottomCard = Util.createCardViewBottomCenter(this, 0, 0, witdhScreen, (int) (witdhScreen * .18));
        bottomCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(bottomCard);


        FrameLayout frame2 = Util.createFrameRight(this, 0, 0, witdhScreen, (int) (witdhScreen * .18));
        bottomCard.addView(frame2);

        // The bar is split into five cells, each witdhScreen / 5 wide. Left to right they are
        // Ratio (frame5), Background (frame3), Stickers (frame4), Text (frame1) and Layers
        // (frame6). Multiplying before dividing keeps the offsets exact: with 1080 px, the offsets
        // are 0, 216, 432, 648 and 864, and each cell is 194 px high.
        FrameLayout frame1 = Util.createFrameLEFT(this, witdhScreen * 3 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame1);

        FrameLayout frame3 = Util.createFrameBottomLeft(this, witdhScreen * 1 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame3);

        FrameLayout frame4 = Util.createFrameTopLEFT(this, witdhScreen * 2 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame4);

        FrameLayout frame5 = Util.createFrameTopLEFT(this, witdhScreen * 0 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame5);

        FrameLayout frame6 = Util.createFrameTopLEFT(this, witdhScreen * 4 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame6);

        FrameLayout mainButton = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (int) (witdhScreen * 0), (int) (witdhScreen * .18) - (int) (witdhScreen * 0));
        frame1.addView(mainButton);
        mainButton.setBackgroundColor(Color.TRANSPARENT);




        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        // Each icon is drawn as a background, so setAdjustViewBounds has no effect on its size.
        // The icon is raised by 3% of the width to leave room for the caption below it.
        ImageView imageIcon = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon.setAdjustViewBounds(true);

        imageIcon.setBackgroundResource(com.video.ai_background.photo.R.drawable.text_icon);
        mainButton.addView(imageIcon);

        TextView textCaption = new TextView(this);
        FrameLayout.LayoutParams textHelp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp.bottomMargin = (int) (witdhScreen * .02);
        textCaption.setLayoutParams(textHelp);
        textCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textCaption.setText("Text");
        textCaption.setTextColor(Color.BLACK);
        mainButton.addView(textCaption);

        FrameLayout mainButton2 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (int) (witdhScreen * 0), (int) (witdhScreen * .18) - (int) (witdhScreen * 0));

        frame3.addView(mainButton2);


        ImageView imageIcon2 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon2.setAdjustViewBounds(true);

        imageIcon2.setBackgroundResource(com.video.ai_background.photo.R.drawable.background);


        mainButton2.addView(imageIcon2);

        TextView textCaption2 = new TextView(this);
        FrameLayout.LayoutParams textHelp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp2.bottomMargin = (int) (witdhScreen * .02);
        textCaption2.setLayoutParams(textHelp2);
        textCaption2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption2.setText("Background");
        textCaption2.setTextColor(Color.BLACK);
        mainButton2.addView(textCaption2);


        FrameLayout mainButton4 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (int) (witdhScreen * 0), (int) (witdhScreen * .18) - (int) (witdhScreen * 0));

        frame4.addView(mainButton4);


        ImageView imageIcon4 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon4.setBackgroundResource(com.video.ai_background.photo.R.drawable.emoji);
        mainButton4.addView(imageIcon4);

        TextView textCaption4 = new TextView(this);
        FrameLayout.LayoutParams textHelp4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp4.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp4.bottomMargin = (int) (witdhScreen * .02);
        textCaption4.setLayoutParams(textHelp4);
        textCaption4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption4.setText("Stickers");
        textCaption4.setTextColor(Color.BLACK);
        mainButton4.addView(textCaption4);


        FrameLayout mainButton5 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (int) (witdhScreen * 0), (int) (witdhScreen * .18) - (int) (witdhScreen * 0));

        frame5.addView(mainButton5);

        ImageView imageIcon5 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .07), (int) (witdhScreen * .07));

        imageIcon5.setBackgroundResource(com.video.ai_background.photo.R.drawable.resize);
        mainButton5.addView(imageIcon5);

        TextView textCaption5 = new TextView(this);
        FrameLayout.LayoutParams textHelp5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp5.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp5.bottomMargin = (int) (witdhScreen * .02);
        textCaption5.setLayoutParams(textHelp5);
        textCaption5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption5.setText("Ratio");
        textCaption5.setTextColor(Color.BLACK);
        mainButton5.addView(textCaption5);


        FrameLayout mainButton6 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (int) (witdhScreen * 0), (int) (witdhScreen * .18) - (int) (witdhScreen * 0));

        frame6.addView(mainButton6);

        ImageView imageIcon6 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon6.setAdjustViewBounds(true);
        imageIcon6.setBackgroundResource(com.video.ai_background.photo.R.drawable.layers);
        mainButton6.addView(imageIcon6);

        TextView textCaption6 = new TextView(this);
        FrameLayout.LayoutParams textHelp6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp6.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp6.bottomMargin = (int) (witdhScreen * .02);
        textCaption6.setLayoutParams(textHelp6);
        textCaption6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption6.setText("Layers");
        textCaption6.setTextColor(Color.BLACK);
        mainButton6.addView(textCaption6);

        mainButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton6;
                // Only the Layers button gets the highlight colour. The other buttons clear their
                // backgrounds on click and show no highlight.
                mainButton6.setBackgroundColor(Color.parseColor("#f2f2f2"));
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                mainButton2.setBackgroundColor(Color.TRANSPARENT);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                mainButton5.setBackgroundColor(Color.TRANSPARENT);

                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                // The Layers button toggles the layer list. It refreshes the adapter and loads the
                // layers only when opening the list, not when closing it.
                if (LAYOUT_LIST_LAYERS.getVisibility() == View.VISIBLE) {
                    LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);


                } else {


                    motionView.getSelectedEntity();
                    // The adapter can still be null the first time the list opens, before
                    // loadLayers has run.
                    if (adapterLAYERS != null) {
                        adapterLAYERS.notifyDataSetChanged();
                    }
                    loadLayers();

                    LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);

                }

            }
        });
        mainButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton2;
                mainButton2.setBackgroundColor(Color.TRANSPARENT);
                mainButton6.setBackgroundColor(Color.TRANSPARENT);
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                mainButton5.setBackgroundColor(Color.TRANSPARENT);
                mainButton2.setBackgroundColor(Color.TRANSPARENT);

                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                // bottomCard2 and cardBottomOptions are switched in opposite directions, so at
                // most one of these two panels is shown. The backgrounds are then loaded into the
                // panel that is now visible.
                bottomCard2.setVisibility(View.VISIBLE);
                cardBottomOptions.setVisibility(View.INVISIBLE);
                taskLoadBackgroundServer();

            }
        });
        mainButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton;
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                mainButton2.setBackgroundColor(Color.TRANSPARENT);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                mainButton6.setBackgroundColor(Color.TRANSPARENT);
                mainButton5.setBackgroundColor(Color.TRANSPARENT);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bottomCard2.setVisibility(View.INVISIBLE);
                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                // Ratio hides the layer list, the background panel and the sticker controls, and
                // shows only the options card.
                cardBottomOptions.setVisibility(View.VISIBLE);
            }
        });
        mainButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton4;
                // setBackgroundResource(0) removes any background drawable, not just the colour.
                mainButton4.setBackgroundResource(0);
                mainButton2.setBackgroundResource(0);
                mainButton5.setBackgroundResource(0);
                mainButton6.setBackgroundResource(0);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(DesignActivityNew.this, StickerActivity.class);
                // The sticker result comes back through onActivityResult under request code
                // 100011, so the handler must check that same code.
                startActivityForResult(intent, 100011);
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton;
                mainButton4.setBackgroundResource(0);
                mainButton2.setBackgroundResource(0);
                mainButton5.setBackgroundResource(0);
                mainButton6.setBackgroundResource(0);
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bottomCard2.setVisibility(View.INVISIBLE);
                cardBottomOptions.setVisibility(View.INVISIBLE);

                show_inputTextDialog();
            }
        });

        // The bar starts with no button highlighted.
        mainButton.setBackgroundColor(Color.TRANSPARENT);
        mainButton2.setBackgroundColor(Color.TRANSPARENT);
        mainButton4.setBackgroundColor(Color.TRANSPARENT);
        mainButton5.setBackgroundColor(Color.TRANSPARENT);
        mainButton6.setBackgroundColor(Color.TRANSPARENT);

    }
}
