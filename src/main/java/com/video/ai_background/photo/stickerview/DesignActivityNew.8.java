package com.video.ai_background.photo.stickerview;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.slider.Slider;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.model.RecyleViewAdapterNew;
import com.video.ai_background.photo.stickerview.drag.OnStartDragListener;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.drag.SimpleItemTouchHelperCallback;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.update.RecyleViewFontAdapter2;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor screen whose panels are built in code. Every size is a fraction of the static witdhScreen
 * and heightScreen, so those must hold the screen size before any init method runs, or views come
 * out zero-sized. The statics are shared by every instance of this activity.
 */
public class DesignActivityNew extends Activity {

    FrameLayout bottomContainer;
    public static int heightScreen, witdhScreen;
    public static int height_item_grid;
    ImageView previewImage, imageOverlay;
    static ImageView imageCenter;
    public static ArrayList<String> nameTypeBackgroundSeverArray = new ArrayList<>();
    RecyleViewAdapterNew adapterBackground;

    RecyclerView recyclerBackground;
    public static CardView LAYOUT_LIST_LAYERS;
    public static FrameLayout layoutDESIGN, LAYOUT_CONTRO_STICKER, LAYOUT_MAIN_TEXT;
    public static FrameLayout layoutDOT_LINE;
    static CardView bottomCard, captureCard;
    MotionView motionView;
    public RecyclerListAdapter adapterLAYERS;
    private ItemTouchHelper mItemTouchHelper;
    List<InforIcon> fontItems;
    FrameLayout selectedLayout;
    FrameLayout layoutFilter;
    LinearLayout layoutButtonList;

    Slider adjustSlider;
    TextView adjustLabel;
    static int overrideWidth = 0;
    static int overrideHeight = 0;
    FrameLayout layoutControlPanel2;
    final int fixedValue;


    /**
     * Builds the position panel: a left third holding a four-way nudge pad and a right two-thirds
     * holding an align row and a rotate row. Handlers read the motionView field at event time, so
     * they act on whichever MotionView initLayoutDesign installed last, and they do nothing while
     * no entity is selected.
     */
    public void initControlStickerBoard(FrameLayout rootView) {
        layoutControlPanel2 = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(layoutControlPanel2);
        FrameLayout LEFT = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlPanel2.addView(LEFT);
        FrameLayout RIGHT = Util.createFrameRight(this, 0, 0, witdhScreen * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlPanel2.addView(RIGHT);
        // Left and right arrows sit 8% of screen width either side of the left frame's centre. The
        // up and down arrows also use screen width for their vertical offset, so the pad is a
        // symmetric cross: with witdhScreen 1080 each arrow sits 86 px from centre.
        ImageView iv_left = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        // Loads are skipped once the activity is finishing, which leaves that icon empty.
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_preview.png")).into(iv_left);
        }
        LEFT.addView(iv_left);

        ImageView iv_right = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_foward.png")).into(iv_right);
        }
        LEFT.addView(iv_right);

        ImageView iv_top = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), -(int) (witdhScreen * 0.08), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_up.png")).into(iv_top);
        }
        LEFT.addView(iv_top);
        ImageView iv_bottom = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.08), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_down.png")).into(iv_bottom);
        }
        LEFT.addView(iv_bottom);
        // top row: center alignment buttons
        FrameLayout topAction = Util.createFrameCenter(this, 0, (int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        RIGHT.addView(topAction);
        topAction.setBackgroundColor(Color.RED);
        GradientDrawable shape = new GradientDrawable();
        topAction.setBackgroundResource(R.drawable.lable_corner);
        // bottom row: rotation buttons
        FrameLayout botAction = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        RIGHT.addView(botAction);
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(Color.parseColor("#f1f2f4"));
        shape1.setCornerRadius((int) (witdhScreen * 0.01));
        botAction.setBackgroundResource(R.drawable.lable_corner);
        ImageView v_ver = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/center_hor.png")).into(v_ver);
        }
        topAction.addView(v_ver);
        ImageView v_hor = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/center_ver.png")).into(v_hor);
        }
        topAction.addView(v_hor);
        ImageView rotate_v_ver = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.03));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(rotate_v_ver);
        }
        botAction.addView(rotate_v_ver);
        ImageView rotate_v_hor = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.03));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(rotate_v_hor);
        }
        // Mirrors the same rotate icon so one asset serves both directions.
        rotate_v_hor.setScaleX(-1);
        botAction.addView(rotate_v_hor);
        v_hor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    // Keeps X and moves the centre to half the view height, so this button centres
                    // vertically. The division is on ints: a 975 px tall view gives 487.
                    motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getHeight() / 2));
                    motionView.invalidate();
                }
            }
        });
        v_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    // Keeps Y and moves the centre to half the view width, so this button centres
                    // horizontally.
                    motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getWidth() / 2, motionView.getSelectedEntity().absoluteCenterY()));
                    motionView.invalidate();
                }
            }
        });
        // Exactly one 2 px step per press, applied on ACTION_DOWN only; holding the button does
        // not repeat. Returning true claims the gesture, so UP or CANCEL reach this listener and
        // hide the guide lines again. layoutDOT_LINE must be assigned before the first touch.
        iv_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        // Screen Y grows downward, so subtracting moves the entity up.
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getSelectedEntity().absoluteCenterY() - 2));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        iv_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getSelectedEntity().absoluteCenterY() + 2));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        iv_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() - 2, motionView.getSelectedEntity().absoluteCenterY()));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        iv_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() + 2, motionView.getSelectedEntity().absoluteCenterY()));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

        // Each tap changes the rotation by exactly one degree. The mirrored button below applies
        // the opposite sign.
        rotate_v_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setRotationInDegrees(motionView.getSelectedEntity().getLayer().getRotate() - 1f);
                    motionView.invalidate();
                }
            }
        });

        rotate_v_hor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setRotationInDegrees(motionView.getSelectedEntity().getLayer().getRotate() + 1f);
                    motionView.invalidate();
                }
            }
        });
    }


    /**
     * Filter panel, hidden on creation. Inside it, the button strip and the slider plus Close
     * label take turns being visible; Close switches back to the strip.
     */
    public void initFiltterBoard(FrameLayout rootView) {
        layoutFilter = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(layoutFilter);
        layoutFilter.setVisibility(View.INVISIBLE);
        adjustSlider = new Slider(this);
        FrameLayout.LayoutParams slideParrams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        slideParrams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        slideParrams.topMargin = (int) (heightScreen * 0.01);
        adjustSlider.setLayoutParams(slideParrams);
        adjustSlider.setVisibility(View.INVISIBLE);
        // Zero lies inside both Slider's default range and the -100..100 range set next. Because
        // of that, no intermediate state of these calls leaves the value out of bounds, which
        // Slider rejects when it draws.
        adjustSlider.setValue(0);
        adjustSlider.setValueFrom(-100);
        adjustSlider.setValueTo(100);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.95), FrameLayout.LayoutParams.WRAP_CONTENT);
        param3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        param3.topMargin = (int) (heightScreen * 0.02);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(param3);
        layoutFilter.addView(horizontalScrollView);
        layoutButtonList = new LinearLayout(this);
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params4.gravity = Gravity.LEFT | Gravity.TOP;
        layoutButtonList.setLayoutParams(params4);
        horizontalScrollView.addView(layoutButtonList);
        // Added after the scroll view so it draws above the button strip where the two overlap.
        layoutFilter.addView(adjustSlider);
        adjustLabel = Util.createTextViewCenterBottom(this, 0, (int) (heightScreen * 0.03), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adjustLabel.setText("Close");
        adjustLabel.setTextColor(Color.BLACK);
        adjustLabel.setTypeface(null, Typeface.BOLD);
        adjustLabel.setGravity(Gravity.CENTER);
        layoutFilter.addView(adjustLabel);
        adjustLabel.setVisibility(View.INVISIBLE);
        adjustLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustSlider.setVisibility(View.INVISIBLE);
                layoutButtonList.setVisibility(View.VISIBLE);
                adjustLabel.setVisibility(View.INVISIBLE);
            }
        });

    }

    RecyclerView gridFont;
    RecyleViewFontAdapter2 fontAdapter;

    public void initGridFont(FrameLayout rootView) {
        // Static item size is set to the full screen width and shared with any code that reads it.
        height_item_grid = witdhScreen;
        RelativeLayout GridParent = new RelativeLayout(this);
        FrameLayout.LayoutParams paramgrid = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramgrid.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        GridParent.setLayoutParams(paramgrid);
        rootView.addView(GridParent);
        RecyclerView listFont = new RecyclerView(this);
        gridFont = listFont;
        GridParent.addView(listFont);
        RelativeLayout.LayoutParams param_grid = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        listFont.setLayoutParams(param_grid);
        this.fontAdapter = new RecyleViewFontAdapter2(this, this.fontItems);
        // In a horizontal GridLayoutManager the span count counts rows, so fonts are laid out in
        // two rows that scroll sideways.
        listFont.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        listFont.setAdapter(this.fontAdapter);
        listFont.setVisibility(View.INVISIBLE);
        // Children are measured again on each pass instead of reusing cached sizes.
        listFont.getLayoutManager().setMeasurementCacheEnabled(false);
        int spanCount = 3;
        int spacing = 2;
        boolean includeEdge = true;
        listFont.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        listFont.setHasFixedSize(true);
        listFont.setVisibility(View.INVISIBLE);
        listFont.setPadding(0, (int) (heightScreen * 0.001), 0, (int) (heightScreen * 0.002));
    }

    /**
     * Background list spans the full screen width and is pinned to the top of rootView.
     */
    public void initGridViewBackground(FrameLayout rootView) {
        recyclerBackground = new RecyclerView(this);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        params6.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        recyclerBackground.setLayoutParams(params6);
        // Padding is 5 raw pixels, not scaled to the screen like the other sizes.
        recyclerBackground.setPadding(0, 5, 0, 5);
        this.adapterBackground = new RecyleViewAdapterNew(this, nameTypeBackgroundSeverArray);
        // One span, and orientation 1 is VERTICAL, so this is a single-column vertical list.
        recyclerBackground.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        recyclerBackground.setAdapter(this.adapterBackground);
        rootView.addView(recyclerBackground);
    }

    /**
     * Needs bottomContainer and motionView to be non-null, so it must run after initLayoutDesign.
     * The adapter is given the entity list of the MotionView that is current at this call.
     */
    public void initLayers() {

        // The card is 29% of screen height: a 6% header, then the list at a 6% offset with 22%
        // height. With heightScreen 2000 that is a 580 px card, a 120 px header and a 440 px list,
        // leaving 20 px below.
        LAYOUT_LIST_LAYERS = Util.createCardViewBottomCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), witdhScreen, (int) (heightScreen * 0.29));
        bottomContainer.addView(LAYOUT_LIST_LAYERS);
        LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
        LAYOUT_LIST_LAYERS.setCardBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout top_list_layers = Util.createFrameTop(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightScreen * 0.06));
        LAYOUT_LIST_LAYERS.addView(top_list_layers);
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(Color.parseColor("#ffffff"));
        TextView tx = Util.createTextViewTopCener(this, 0, (int) (witdhScreen * 0.03), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tx.setTypeface(null, Typeface.BOLD);
        tx.setText("Layers");
        tx.setTextColor(Color.BLACK);
        tx.setTextSize(18);
        LAYOUT_LIST_LAYERS.addView(tx);

        ImageView jus_backLayer = Util.createImageViewRightTOP(this, (int) (witdhScreen * 0.04), (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.075), (int) (witdhScreen * 0.075));
        jus_backLayer.setBackgroundResource(R.drawable.swipe_down);
        LAYOUT_LIST_LAYERS.addView(jus_backLayer);
        // Closing hides the layer list and both edit panels, shows the main bottom bar, and clears
        // the highlight from the selected tool.
        jus_backLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                bottomCard.setVisibility(View.VISIBLE);
                if (selectedLayout != null) {
                    selectedLayout.setBackgroundResource(0);
                }
            }
        });
        RecyclerView listLayers = new RecyclerView(this);
        FrameLayout.LayoutParams paramLayers = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((int) (heightScreen * 0.22000000000000003)));
        paramLayers.gravity = Gravity.TOP;
        paramLayers.topMargin = (int) (heightScreen * 0.06);
        listLayers.setLayoutParams(paramLayers);
        listLayers.setHasFixedSize(true);
        LinearLayoutManager li = new LinearLayoutManager(this);
        listLayers.setLayoutManager(li);
        this.adapterLAYERS = new RecyclerListAdapter(this, motionView.getEntities(),
                new OnStartDragListener() {
                    @Override
                    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                        // mItemTouchHelper is read when a drag starts. It is assigned just below,
                        // before any row can be dragged.
                        mItemTouchHelper.startDrag(viewHolder);
                    }
                });
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapterLAYERS);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(listLayers);
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.line_divider));
        listLayers.addItemDecoration(itemDecor);
        listLayers.setAdapter(this.adapterLAYERS);
        LAYOUT_LIST_LAYERS.addView(listLayers);

    }

    /**
     * tyle_sticker is width divided by height. Below 1 (portrait), height is half the screen and
     * width follows: heightScreen 2000 and 0.75 give 750 x 1000. Otherwise width is 90% of the
     * screen and height follows: witdhScreen 1080 and 1.5 give 972 x 648, while 1 gives a 972 px
     * square. A ratio of 0 yields zero width.
     */
    public void initLayoutDesign(float tyle_sticker) {
        // Old children are removed first so repeated calls rebuild the canvas instead of stacking
        // layers.
        if (layoutDESIGN != null) {
            captureCard.removeView(layoutDESIGN);
        }
        captureCard.removeView(imageOverlay);
        captureCard.removeView(previewImage);
        captureCard.setBackgroundColor(0x00000000);
        int width;
        int height;
        int witwith_leftD_P = (int) (witdhScreen * 0.9);
        int with_P = witdhScreen * 4 / 3;
        if (tyle_sticker < 1) {
            height = (int) (heightScreen * 0.5);
            width = (int) (height * tyle_sticker);
        } else {
            width = witwith_leftD_P;
            height = (int) (width / tyle_sticker);
        }
        FrameLayout.LayoutParams paramCapture = new FrameLayout.LayoutParams(width, height);
        paramCapture.gravity = Gravity.CENTER;
        captureCard.setLayoutParams(paramCapture);
        // The same LayoutParams object is shared by captureCard and imageCenter, so changing its
        // fields later resizes both.
        imageCenter.setLayoutParams(paramCapture);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        // Glide decodes the image centre-cropped to exactly the canvas size.
        requestOptions.override(width, height);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/tr_p.jpg")).apply(requestOptions).into(imageCenter);
        // Keeps the last canvas size in statics for code outside this method.
        overrideWidth = width;
        overrideHeight = height;
        // Child order sets drawing order: previewImage at the bottom, the design layer holding
        // motionView in the middle, and imageOverlay on top.
        previewImage = Util.createImageView(this, 0, 0, width, height);
        captureCard.addView(previewImage);
        layoutDESIGN = Util.createFrameCenter(this, 0, 0, width, height);
        captureCard.addView(layoutDESIGN);
        // A fresh MotionView is made on every call, so entities from the previous one are no
        // longer shown.
        motionView = new MotionView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        motionView.setLayoutParams(params);
        layoutDESIGN.addView(motionView);
        imageOverlay = Util.createImageView(this, 0, 0, width, height);
        captureCard.addView(imageOverlay);
        drawDotLine(width, height);
    }
}
