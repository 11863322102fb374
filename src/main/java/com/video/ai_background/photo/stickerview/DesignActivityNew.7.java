package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.stickerview.MotionEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;

/**
 * Builds the editor panels in code rather than XML. Every size is a fraction of witdhScreen or
 * heightScreen, so both must be set before any init method runs.
 */
public class DesignActivityNew extends Activity {

    /**
     * Static screen size shared by all instances. A value of 0 would collapse every panel built
     * from it to zero size.
     */
    static public int witdhScreen;
    static public int heightScreen;

    /* cardBottomOptions */
    static CardView cardBottomOptions;


    public static FrameLayout layoutDOT_LINE;
    FrameLayout layoutControlPanel;
    FrameLayout layoutSizeBoard;
    FrameLayout layoutScalePanel;

    MotionView motionView;

    public static CardView LAYOUT_LIST_LAYERS;

    boolean dirty = false;

    LoadDataBackground backgroundLoader;
    FrameLayout bottomContainer;
    Dialog tutorialDialog;
    FrameLayout selectedLayout;

    final int maxLayers;


    public void initCanvasLayout() {



        // The bottom card is 30% of the screen height, e.g. 576 px on a 1920 px tall screen.
        cardBottomOptions = Util.createCardViewBottomCenter(this, 0, 0, witdhScreen,
                (int) (heightScreen * 0.3));

        cardBottomOptions.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(cardBottomOptions);
        cardBottomOptions.setCardElevation((int) (witdhScreen * 0.02));

        // The header height follows the width rather than the height, e.g. 1080 × 0.11 = 118 px.
        FrameLayout headerBottom = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (witdhScreen * 0.11));
        cardBottomOptions.addView(headerBottom);
        headerBottom.setBackgroundColor(Color.parseColor("#ffffff"));


        ImageView btn_swipe_down = Util.createImageViewRight(this, (int) (witdhScreen * 0.035), (int) (witdhScreen * 0),
                (int) (witdhScreen * 0.07), (int) (witdhScreen * 0.07));
        btn_swipe_down.setBackgroundResource(R.drawable.swipe_down);
        headerBottom.addView(btn_swipe_down);

        btn_swipe_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides both bottom sheets together and clears the highlight on the chosen layout.
                // Resource id 0 removes the background.
                cardBottomOptions.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);

                if (dirty)
                    dirty = false;
		
                /* Remove Background On Selected */
                if (selectedLayout != null)
                    selectedLayout.setBackgroundResource(0);
            }
        });

        TextView tv = Util.createTextViewCenter(this, 0, (int) (witdhScreen * 0), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setText("Canvas");
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(17);
        headerBottom.addView(tv);

        HorizontalScrollView scrollCanvas = new HorizontalScrollView(this);
        FrameLayout.LayoutParams FFP = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), (int) (heightScreen * 0.1));
        FFP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The ratio strip starts at 12% of the screen height and is 10% tall, so it spans 12%–22%
        // inside the 30% card.
        FFP.topMargin = (int) (heightScreen * 0.12);
        scrollCanvas.setLayoutParams(FFP);

        LinearLayout rootScroll = new LinearLayout(this);
        FrameLayout.LayoutParams FFPB = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.1));
        FFPB.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        rootScroll.setLayoutParams(FFPB);
        scrollCanvas.addView(rootScroll);
        scrollCanvas.setHorizontalScrollBarEnabled(false);

        // Each value is width divided by height for its label, e.g. 9:16 gives 9 / 16 = 0.5625 and
        // 16:9 gives 1.7777778.
        addRatioOption(rootScroll, MANAGER_DATA.ORGINAL_RATIO, "Orginal");
        addRatioOption(rootScroll, 0.75f, "3:4");
        addRatioOption(rootScroll, 0.5625f, "9:16");
        addRatioOption(rootScroll, 1f, "1:1");
        addRatioOption(rootScroll, 1.3333334f, "4:3");
        addRatioOption(rootScroll, 1.7777778f, "16:9");

        cardBottomOptions.addView(scrollCanvas);


    }
	

    public void initControlEditTextBoard(FrameLayout controlPanel) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. This board fills the control panel and
        // starts visible, while the size panels start hidden over it.
        layoutControlPanel = Util.createFrameCenter(this, 0, 0, -1, -1);
        controlPanel.addView(layoutControlPanel);

        // Integer division splits the width into a third and two thirds, e.g. 1080 gives 360 and
        // 720. For 1000 it gives 333 and 666, leaving 1 px.
        FrameLayout leftPanel = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutControlPanel.addView(leftPanel);

        FrameLayout rightPanel = Util.createFrameRight(this, 0, 0, witdhScreen * 2 / 3, -1);
        layoutControlPanel.addView(rightPanel);

        /* left panel button */
        ImageView shift_left = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0),
                -2, (int) (heightScreen * 0.065));


        // Glide refuses to start a load for a destroyed activity, so icon loading is skipped once
        // the activity is finishing. The view is still added without an image.
        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_preview.png");
            Glide.with(this).load(uri1).into(shift_left);
        }
        leftPanel.addView(shift_left);


        ImageView shift_right = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0),
                -2, (int) (heightScreen * 0.065));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_foward.png");
            Glide.with(this).load(uri1).into(shift_right);
        }
        leftPanel.addView(shift_right);


        ImageView shift_top = Util.createImageViewCenter(this, (int) (witdhScreen * 0), -(int) (witdhScreen * 0.08),
                -2, (int) (heightScreen * 0.065));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_up.png");
            Glide.with(this).load(uri1).into(shift_top);
        }
        leftPanel.addView(shift_top);

        ImageView shift_bottom = Util.createImageViewCenter(this, (int) (witdhScreen * 0), (int) (witdhScreen * 0.08),
                -2, (int) (heightScreen * 0.065));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_down.png");
            Glide.with(this).load(uri1).into(shift_bottom);
        }
        leftPanel.addView(shift_bottom);


        /* right panel button */

        FrameLayout blueStage = Util.createFrameCenter(this, 0, (int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        rightPanel.addView(blueStage);


        blueStage.setBackgroundColor(Color.RED);
        GradientDrawable shape = new GradientDrawable();

        blueStage.setBackgroundResource(R.drawable.lable_corner);


        FrameLayout grayStage = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        rightPanel.addView(grayStage);
        GradientDrawable grayShape = new GradientDrawable();
        grayShape.setColor(Color.parseColor("#f1f2f4"));
        grayShape.setCornerRadius((int) (witdhScreen * 0.01));
        grayStage.setBackgroundResource(R.drawable.lable_corner);



        // Both align icons share the stage at 8% of the width left and right of its center.
        ImageView center_horizontally = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.028));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/center_hor.png");
            Glide.with(this).load(uri1).into(center_horizontally);
        }
        blueStage.addView(center_horizontally);


        ImageView center_vertically = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.028));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/center_ver.png");
            Glide.with(this).load(uri1).into(center_vertically);
        }
        blueStage.addView(center_vertically);


        ImageView rotate_left = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.03));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/rotate.png");
            Glide.with(this).load(uri1).into(rotate_left);
        }
        grayStage.addView(rotate_left);


        ImageView rotate_right = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.03));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/rotate.png");

            Glide.with(this).load(uri1).into(rotate_right);
        }
        // Mirror the rotate icon for the clockwise direction
        rotate_right.setScaleX(-1f);
        grayStage.addView(rotate_right);



        // Placed 12% of the screen height above the arrow cross in the same left panel.
        ImageView on_top = Util.createImageViewCenter(this, (int) (witdhScreen * 0), -(int) (heightScreen * 0.12),
                -2, (int) (heightScreen * 0.045));



        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_on_top.png");
            Glide.with(this).load(uri1).into(on_top);

        }

        leftPanel.addView(on_top);


        // Bring the current text entity to the front, keeping its position
        on_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper may return null when no text entity is current; the tap then does
                // nothing.
                MotionEntity selectedEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (selectedEntity != null) {
                    // The center is read before removal and restored after re-adding, so the
                    // entity keeps the same place on the canvas while its position in the entity
                    // list changes.
                    PointF center = selectedEntity.absoluteCenter();
                    motionView.getEntities().remove(selectedEntity);
                    motionView.addEntityAndPosition(selectedEntity, true);
                    selectedEntity.moveCenterTo(center);
                    motionView.invalidate();
                }
            }
        });

        center_vertically.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() == null) return;

                // Keeps X and snaps the center to mid-height. Integer division drops odd halves,
                // e.g. height 1001 gives Y = 500.
                PointF a = new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getHeight() / 2);
                motionView.getSelectedEntity().moveCenterTo(a);
                motionView.invalidate();
            }
        });

        center_horizontally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() == null) return;
                // Keeps Y and snaps the center to mid-width, e.g. width 1080 gives X = 540.
                PointF a = new PointF(motionView.getWidth() / 2, motionView.getSelectedEntity().absoluteCenterY());
                motionView.getSelectedEntity().moveCenterTo(a);
                motionView.invalidate();
            }
        });

        // Returning true consumes ACTION_DOWN, which Android requires for this view to receive the
        // later UP or CANCEL that hides the guide lines. Without it the dotted guide would stay
        // visible after release.
        shift_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The nudge happens only on ACTION_DOWN, so one press moves the entity up by 2 px
                // however long it is held. The guide overlay shows even when nothing is selected.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(),
                                motionView.getSelectedEntity().absoluteCenterY() - 2));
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


        // Same pattern as shift_top: down moves 2 px toward larger Y, and up or cancel hides the
        // guide.
        shift_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(),
                                motionView.getSelectedEntity().absoluteCenterY() + 2));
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

        // Same pattern along X: 2 px left per press.
        shift_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() - 2,
                                motionView.getSelectedEntity().absoluteCenterY()));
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

        // Same pattern along X: 2 px right per press.
        shift_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() + 2,
                                motionView.getSelectedEntity().absoluteCenterY()));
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

        rotate_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    // Each tap turns the layer by 1 degree counter to rotate_right, using the
                    // layer's current rotation as the base.
                    motionView.getSelectedEntity().getLayer()
                            .setRotationInDegrees(motionView.getSelectedEntity().getLayer().getRotate() - 1);
                    motionView.invalidate();
                }
            }
        });

        rotate_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setRotationInDegrees(
                            motionView.getSelectedEntity().getLayer().getRotate() + 1);
                    motionView.invalidate();
                }
            }
        });

    }

    /**
     * The overlay starts hidden in the same control panel as the text board, so only one board
     * shows at a time once visibility is switched.
     */
    public void initControlSizeBoar(FrameLayout controlPanel) {
        layoutSizeBoard = Util.createFrameCenter(this, 0, 0, -1, -1);
        controlPanel.addView(layoutSizeBoard);
        layoutSizeBoard.setVisibility(View.INVISIBLE);

        FrameLayout leftPanel = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutSizeBoard.addView(leftPanel);

        FrameLayout centerPanel = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen * 0.4), -1);
        layoutSizeBoard.addView(centerPanel);

        FrameLayout rightPanel = Util.createFrameRight(this, 0, 0, witdhScreen / 3, -1);

        FrameLayout blueStage = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0), (int) (witdhScreen * 0.44), (int) (heightScreen * 0.06));
        centerPanel.addView(blueStage);

        blueStage.setBackgroundResource(R.drawable.lable_corner);

        ImageView add = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));


        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_add.png");
            Glide.with(this).load(uri1).into(add);
        }
        centerPanel.addView(add);


        ImageView sub = Util.createImageViewCenter(this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_sub.png");
            Glide.with(this).load(uri1).into(sub);
        }
        centerPanel.addView(sub);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    // Each tap grows the layer scale by 0.01, e.g. 1.00 becomes 1.01. Views are
                    // redrawn only through invalidate on motionView.
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() + 0.01f);
                    motionView.invalidate();
                }
            }
        });

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() - 0.01f);
                    motionView.invalidate();
                }
            }
        });

    }

    /**
     * The scale panel is built like the size board, and its add and sub buttons change the same
     * layer scale by the same 0.01 step.
     */
    public void initControlSizeSticker(FrameLayout controlPanel) {
        layoutScalePanel = Util.createFrameCenter(this, 0, 0, -1, -1);
        controlPanel.addView(layoutScalePanel);
        layoutScalePanel.setVisibility(View.INVISIBLE);

        FrameLayout leftPanel = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutScalePanel.addView(leftPanel);

        FrameLayout centerPanel = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen * 0.4), -1);
        layoutScalePanel.addView(centerPanel);

        FrameLayout rightPanel = Util.createFrameRight(this, 0, 0, witdhScreen / 3, -1);

        FrameLayout blueStage = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0), (int) (witdhScreen * 0.44), (int) (heightScreen * 0.06));
        centerPanel.addView(blueStage);

        blueStage.setBackgroundResource(R.drawable.lable_corner);

        ImageView add = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_add.png");

            Glide.with(this).load(uri1).into(add);
        }
        blueStage.addView(add);


        ImageView sub = Util.createImageViewCenter(this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_sub.png");

            Glide.with(this).load(uri1).into(sub);
        }
        blueStage.addView(sub);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() + 0.01f);
                    motionView.invalidate();
                }
            }
        });

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() - 0.01f);
                    motionView.invalidate();
                }
            }
        });

    }



}
