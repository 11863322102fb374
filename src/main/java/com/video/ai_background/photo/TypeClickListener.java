/*
 * Handles a click on one background-type button in CameraActivity. "Stock" opens StockActivity for
 * a result and "Pick Gallery" hands off to the activity's gallery picker. Any other type scrolls
 * the type bar toward the clicked button, resets every label's style, and highlights this one. It
 * then shows one of three panels: colors, gradients, or the background grid, which it first fills
 * from the server for that type.
 */
package com.video.ai_background.photo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.ai_background.photo.stickerview.StockActivity;

class TypeClickListener implements View.OnClickListener {
    private final CameraActivity activity;
    private final FrameLayout layout;
    private final TextView label;
    private final String type;

    @Override
    public void onClick(View v) {
        if (type.equals("Stock")) {
            Intent i = new Intent(activity, StockActivity.class);
            // The chosen result comes back to CameraActivity's onActivityResult under request code
            // 112322.
            activity.startActivityForResult(i, 112322);
            return;
        }

        if (type.equals("Pick Gallery")) {
            activity.pickBackgroundGallery();
            return;
        }


        // Posting defers the scroll until queued layout has run, so getX reflects the button's
        // position; for example x 600 with witdhScreen 1080 scrolls to 600 - 360 = 240.
        activity.typeScroll.post(new Runnable() {
            @Override
            public void run() {
                activity.typeScroll.smoothScrollTo((int) layout.getX() - CameraActivity.witdhScreen / 3, 0);
            }
        });

        // Labels and frameLayouts are matched by index; any exception is swallowed, so if
        // frameLayouts is shorter, that label still turns white but keeps its typeface.
        for (int i = 0; i < CameraActivity.typeButtonLabels.size(); i++) {
            try {
                CameraActivity.typeButtonLabels.get(i).setTextColor(Color.parseColor("#ffffff"));
                activity.frameLayouts.get(i).setBackgroundResource(0);
                CameraActivity.typeButtonLabels.get(i).setTypeface(null);
            } catch (Exception ignored) {
            }

        }

        label.setTextColor(Color.parseColor("#04de32"));
        // Derives bold from the current typeface, which the reset loop above has already set to
        // the default.
        label.setTypeface(label.getTypeface(), Typeface.BOLD);

        if (type.equals("Color")) {
            activity.backgroundGrid.setVisibility(View.INVISIBLE);
            activity.colorContainer.setVisibility(View.VISIBLE);
            activity.gradientContainer.setVisibility(View.INVISIBLE);
        } else if (type.equals("Gradient")) {
            activity.backgroundGrid.setVisibility(View.INVISIBLE);
            activity.colorContainer.setVisibility(View.INVISIBLE);
            activity.gradientContainer.setVisibility(View.VISIBLE);
        } else {
            // Starts loading backgrounds for this type before the grid is made visible.
            activity.taskLoadBackgroundServer(type);
            activity.backgroundGrid.setVisibility(View.VISIBLE);
            activity.colorContainer.setVisibility(View.INVISIBLE);
            activity.gradientContainer.setVisibility(View.INVISIBLE);
        }
    }

    TypeClickListener(CameraActivity activity, String type, FrameLayout layout, TextView label) {
        this.activity = activity;
        this.type = type;
        this.layout = layout;
        this.label = label;
    }
}
