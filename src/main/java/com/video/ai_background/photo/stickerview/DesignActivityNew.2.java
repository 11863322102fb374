package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import java.util.List;

/**
 * Activity for editing a MotionView canvas. Its bottom panels are sized as fractions of the static
 * screen width and height, so those must be set before any panel is built.
 */
public class DesignActivityNew extends Activity {

    static CardView bottomCard;

    MotionView motionView;

    /**
     * Screen size in pixels. Every size and margin below is derived from these two values. If they
     * are still 0, every panel collapses to zero size.
     */
    public static int witdhScreen;
    public static int heightScreen;

    final int constantValue;
    FrameLayout bottomContainer;

    public static FrameLayout LAYOUT_MAIN_TEXT;
    FrameLayout layoutControlPanel;
    FrameLayout layoutSizeBoard;
    FrameLayout colorPanel;
    RecyclerView fontRecyclerView;

    FrameLayout layoutGradientPanel;

    FrameLayout layoutShadowPanel;
    FrameLayout layout3DPanel;
    FrameLayout layoutColorPanel;

    FrameLayout layoutOpacityPanel;

    public RecyclerListAdapter adapterLAYERS;
    public static CardView LAYOUT_LIST_LAYERS;


    /**
     * TEXT CONTROL *************************************************************************
     */

    List<InforIcon> fontItems;

    /**
     * Callers must run on API 21 or later. Requires bottomContainer, witdhScreen and heightScreen
     * to be set first, and fontItems to be non-null before the FONT tab is tapped.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void INIT_TEXT_CONTROL() {

        // The panel is 28% of the screen height. For a 2000 px screen that is 560 px: a 120 px top
        // strip, a 340 px content frame starting at 122 px, and a 100 px delete strip.
        LAYOUT_MAIN_TEXT = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.0),
                witdhScreen, (int) (heightScreen * 0.28));

        LAYOUT_MAIN_TEXT.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout layoutTopScreen = Util.createFrameTop(this, 0, (int) (heightScreen * 0.0),
                witdhScreen, (int) (heightScreen * 0.06));
        LAYOUT_MAIN_TEXT.addView(layoutTopScreen);
        layoutTopScreen.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout FRAME_MAIN = Util.createFrameTop(this, 0, (int) (heightScreen * 0.061),
                witdhScreen, (int) (heightScreen * 0.17));
        FRAME_MAIN.setBackgroundColor(Color.parseColor("#ffffff"));
        LAYOUT_MAIN_TEXT.addView(FRAME_MAIN);

        // Starts hidden and stays so until something shows it. The swipe-down and delete handlers
        // below hide it again.
        LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
        bottomContainer.addView(LAYOUT_MAIN_TEXT);
        // A clickable panel consumes touches. Taps on its empty areas therefore do not fall
        // through to the canvas underneath.
        LAYOUT_MAIN_TEXT.setClickable(true);

        final FrameLayout layoutTabText = Util.createFrameBottom(this, 0, (int) -(heightScreen * 0.001),
                witdhScreen, (int) (heightScreen * 0.05));
        LAYOUT_MAIN_TEXT.addView(layoutTabText);

        layoutTabText.setBackgroundColor(Color.parseColor("#f2f2f2"));


        HorizontalScrollView HorizontalText = new HorizontalScrollView(this);
        // Limited to 88% of the width, so the tabs scroll rather than overlap the swipe-down icon
        // that shares the top strip.
        FrameLayout.LayoutParams paramsHorizontalText = new FrameLayout.LayoutParams((int) (witdhScreen * 0.88), (int) (heightScreen * 0.05));
        paramsHorizontalText.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        paramsHorizontalText.leftMargin = (int) (witdhScreen * 0.0);
        HorizontalText.setHorizontalScrollBarEnabled(false);

        HorizontalText.setLayoutParams(paramsHorizontalText);
        layoutTopScreen.addView(HorizontalText);

        LinearLayout linearLayoutTabText = new LinearLayout(this);
        FrameLayout.LayoutParams paramsLinearLayoutTabtext = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The same params object is mutated on the next line. The gravity still applies because no
        // layout pass has run yet.
        linearLayoutTabText.setLayoutParams(paramsLinearLayoutTabtext);
        paramsLinearLayoutTabtext.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        HorizontalText.addView(linearLayoutTabText);

        // The first tab starts out selected
        final CardView scaleTab = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(scaleTab);
        scaleTab.setBackgroundResource(R.drawable.color_tag_text);

        // Each tab is 20% wide with a 2% margin. The nine tabs therefore need about 198% of the
        // screen width, which is why they sit in the horizontal scroll view.
        final CardView scaleBoardTab = Util.addNewTabText(this, "SCALE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(scaleBoardTab);

        final CardView sizeTab = Util.addNewTabText(this, "SIZE & SPACE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(sizeTab);

        final CardView opacityTab = Util.addNewTabText(this, "OPACITY", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(opacityTab);


        final CardView fontTab = Util.addNewTabText(this, "FONT", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(fontTab);


        final CardView colorTab = Util.addNewTabText(this, "COLOR", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(colorTab);

        final CardView strokeTab = Util.addNewTabText(this, "STROKE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(strokeTab);

        final CardView shadowTab = Util.addNewTabText(this, "SHADOW", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(shadowTab);

        final CardView tab3D = Util.addNewTabText(this, "3D", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(tab3D);


        ImageView swipe_down = Util.createImageViewRight(this, (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.075), (int) (witdhScreen * 0.075));
        swipe_down.setBackgroundResource(R.drawable.swipe_down);
        layoutTopScreen.addView(swipe_down);

        ImageView imvDeleteText = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));

        // Skips starting an image load for an activity that is already finishing.
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png")).into(imvDeleteText);

        layoutTabText.addView(imvDeleteText);

        // Deleting leaves nothing selected to edit, so the text panel is swapped for the layer
        // list. The layer adapter is refreshed because an entry was removed.
        imvDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                motionView.deletedSelectedEntity();
                motionView.invalidate();
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);
                bottomCard.setVisibility(View.INVISIBLE);
                adapterLAYERS.notifyDataSetChanged();
            }
        });

        // Closes the panel without deleting anything. Only an existing selection is cleared,
        // because nothing may be selected at this point.
        swipe_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                changeLayoutWhenControlShow(false);
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().setIsSelected(false);
                    motionView.invalidate();
                }
            }
        });


        // Every tab handler follows the same rule. It clears the highlight on all other tabs
        // (resource 0), highlights itself, shows exactly one panel and hides all the rest. Adding
        // a tab or panel means updating every handler, or two panels will show at once.
        fontTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                sizeTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(R.drawable.color_tag_text);
                shadowTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.VISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
                // Fonts load lazily on the first FONT tap. If loading leaves the list empty, it is
                // retried on every later tap.
                if (fontItems.size() == 0)
                    loadFontText();
            }
        });

        // The CONTROL tab shows layoutControlPanel.
        scaleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                sizeTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                scaleTab.setBackgroundResource(R.drawable.color_tag_text);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.VISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        // The SCALE tab shows layoutSizeBoard.
        scaleBoardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                sizeTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                scaleBoardTab.setBackgroundResource(R.drawable.color_tag_text);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.VISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        // The SIZE & SPACE tab shows layoutColorPanel. This is not the same view as colorPanel.
        sizeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                sizeTab.setBackgroundResource(R.drawable.color_tag_text);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        // The COLOR tab shows colorPanel.
        colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                colorTab.setBackgroundResource(R.drawable.color_tag_text);
                opacityTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.VISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        opacityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(R.drawable.color_tag_text);
                colorTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.VISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        // The STROKE tab shows layoutGradientPanel.
        strokeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(R.drawable.color_tag_text);
                shadowTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                colorTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.VISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        shadowTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(R.drawable.color_tag_text);
                fontTab.setBackgroundResource(0);
                tab3D.setBackgroundResource(0);
                colorTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.VISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        tab3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                scaleTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);

                opacityTab.setBackgroundResource(0);

                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);

                tab3D.setBackgroundResource(R.drawable.color_tag_text);
                layout3DPanel.setVisibility(View.VISIBLE);
                colorTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutColorPanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutGradientPanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
            }
        });

        // These calls build the sub-panels inside the content frame. The tab handlers above read
        // the panel fields only when tapped, so building them after the listeners are attached
        // works, as long as the fields are assigned before the first tap.
        initControlEditTextBoard(FRAME_MAIN);

        initControlSizeBoar(FRAME_MAIN);

        initGridFont(FRAME_MAIN);

        initTextColor(FRAME_MAIN);

        initTextAlign(FRAME_MAIN);

        initStrokeText(FRAME_MAIN);

        initShadowText(FRAME_MAIN);

        init3DText(FRAME_MAIN);

        initOpaticity(FRAME_MAIN);

    }


}
