// Stand-in for the dhaval2404 colour picker's ColorPickerDialog (com.github.dhaval2404:colorpicker), not served
// here: a dialog of colour swatches; tapping one hands its colour (int and "#RRGGBB") to the ColorListener and
// closes the dialog; the DismissListener hears every close.
package com.github.dhaval2404.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.GridLayout;
import android.view.View;

import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;

public class ColorPickerDialog {
    private static final String[] SWATCHES = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E",
            "#607D8B", "#000000", "#FFFFFF", "#F8BBD0", "#B3E5FC", "#C8E6C9"};

    public static class Builder {
        private final Activity activity;
        private ColorListener colorListener;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setColorListener(ColorListener listener) {
            this.colorListener = listener;
            return this;
        }

        public Builder setDismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public void show() {
            float density = activity.getResources().getDisplayMetrics().density;
            int size = (int) (44 * density), margin = (int) (4 * density);
            GridLayout grid = new GridLayout(activity);
            grid.setColumnCount(6);
            grid.setPadding(margin * 3, margin * 3, margin * 3, margin * 3);
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Pick a color")
                    .setView(grid)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            for (final String hex : SWATCHES) {
                View swatch = new View(activity);
                final int color = Color.parseColor(hex);
                swatch.setBackgroundColor(color);
                swatch.setContentDescription(hex);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                grid.addView(swatch, params);
                swatch.setOnClickListener(v -> {
                    if (colorListener != null) colorListener.onColorSelected(color, hex);
                    dialog.dismiss();
                });
            }
            dialog.setOnDismissListener(d -> {
                if (dismissListener != null) dismissListener.onDismiss();
            });
            dialog.show();
        }
    }
}
