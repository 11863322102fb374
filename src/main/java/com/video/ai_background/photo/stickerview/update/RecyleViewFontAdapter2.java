/*
 * Supplies a RecyclerView with font-preview tiles, each a card with a colored background and
 * centered sample text that the holder builds in code inside the inflated item_frame2 layout. On
 * bind, a font row loads its typeface from the app's assets/fonts folder and renders sample text
 * in it. Tapping a tile hands the row's source_link to DesignActivityNew.textChangedFont. Tile
 * sizes come from static screen dimensions on DesignActivityNew, which must already be set when
 * holders are created. Background colors cycle per holder created, not per row.
 */
package com.video.ai_background.photo.stickerview.update;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.stickerview.DesignActivityNew;
import com.video.ai_background.photo.stickerview.InforIcon;

import java.util.List;

public class RecyleViewFontAdapter2 extends RecyclerView.Adapter<RecyleViewFontAdapter2.MyViewHolder> {
    /**
     * Rows to show; each row's source_link is both its type marker and, for font rows, either the
     * font file name under assets/fonts or the word "Default".
     */
    private List<InforIcon> listData;
    private DesignActivityNew activity;

    /**
     * View-type codes returned by getItemViewType; the holder constructor does not read the type,
     * so every row gets the same tile structure.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int _NATIVE_AD_VIEW_TYPE = 1;
    private static final int COLOR = 2;

    /**
     * Abbreviates a count to one decimal place by testing thresholds from largest down: 1,500,000
     * gives "1.5M", 250,000 gives "2.5L", 4,200 gives "4.2K", and 999 or any negative value comes
     * back as plain digits. Formatting follows the default locale, so the decimal separator may be
     * a comma, and rounding can reach the next unit without switching suffix, e.g. 999,950 gives
     * "10.0L".
     */
    public static String convertNumberToCharactor(long number) {
        if (number >= 1000000000) {
            double billions = number / 1000000000.0;
            return String.format("%.1fB", billions);
        } else if (number >= 1000000) {
            double millions = number / 1000000.0;
            return String.format("%.1fM", millions);
        } else if (number >= 100000) {
            double hundredsOfThousands = number / 100000.0;
            return String.format("%.1fL", hundredsOfThousands);
        } else if (number >= 1000) {
            double thousands = number / 1000.0;
            return String.format("%.1fK", thousands);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Maps the row's source_link marker to a view type: "ad" to 1, "color" to 2, "my_ad" to 4,
     * anything else to 0. source_link must be non-null, because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        InforIcon item = listData.get(position);


        if (listData.get(position).source_link.equals("ad")) {
            return _NATIVE_AD_VIEW_TYPE;
        } else if (listData.get(position).source_link.equals("color")) {
            return COLOR;
        } else if (listData.get(position).source_link.equals("my_ad")) {
            return MY_AD;
        } else {
            return MENU_ITEM_VIEW_TYPE;
        }

    }

    private static final int MY_AD = 4;

    /**
     * Typeface from the latest non-Default bind; one field shared by all rows and overwritten on
     * each such bind.
     */
    Typeface currentTypeface;
    /**
     * Palette for the holder constructor; colorIndex is adapter-wide state, so a tile's color
     * depends on how many holders were created before it.
     */
    String[] colors = {"#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};
    int colorIndex = 0;

    /**
     * Inner, non-static class so its constructor can reach the adapter's activity, colors and
     * colorIndex.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layoutRot;
        CardView cardView;
        FrameLayout innerLayout;
        ImageView colorView;
        TextView fontText;


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public MyViewHolder(View view, int viewType) {
            super(view);
            layoutRot = view.findViewById(R.id.layout_item);


            // The card is created with the activity as Context and attached to the inflated root
            // before its size and margins are set.
            cardView = new CardView(activity);
            layoutRot.addView(cardView);

            cardView.setRadius((int) (DesignActivityNew.witdhScreen * 0.01));
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            cardView.setElevation(0);


            // Root and card both get a third of the screen width by 7% of the screen height; a
            // 1080 x 2340 screen gives 360 x 163 px, with a fixed 5 px margin around the card.
            layoutRot.getLayoutParams().width = (DesignActivityNew.witdhScreen / 3);
            layoutRot.getLayoutParams().height = (int) (DesignActivityNew.heightScreen * 0.07);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DesignActivityNew.witdhScreen / 3, (int) (DesignActivityNew.heightScreen * 0.07));

            layoutParams.setMargins(5, 5, 5, 5);
            layoutParams.gravity = Gravity.CENTER;

            cardView.setLayoutParams(layoutParams);

            cardView.removeAllViews();
            innerLayout = new FrameLayout(activity);
            innerLayout.setLayoutParams(new FrameLayout.LayoutParams(DesignActivityNew.witdhScreen / 3, (int) (DesignActivityNew.heightScreen * 0.07)));
            ((FrameLayout.LayoutParams) innerLayout.getLayoutParams()).gravity = Gravity.CENTER;
            cardView.addView(innerLayout);

            colorView = new ImageView(activity);

            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(DesignActivityNew.witdhScreen / 3, (int) (DesignActivityNew.heightScreen * 0.07));
            imgParams.gravity = Gravity.CENTER;

            // Cycle through the background colors, one per created holder
            colorIndex++;
            // Because the index is incremented before it is read, the first holder gets index 1,
            // "#ebc243", and the sequence wraps from index 5 back to 0.
            if (colorIndex >= colors.length) {
                colorIndex = 0;
            }
            colorView.setBackgroundColor(Color.parseColor(colors[colorIndex]));
            colorView.setLayoutParams(imgParams);
            innerLayout.addView(colorView);

            // Added after the color view so it draws on top of it, centered and sized to its
            // content.
            fontText = new TextView(activity);
            FrameLayout.LayoutParams fontParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fontParam.gravity = Gravity.CENTER;
            fontText.setLayoutParams(fontParam);
            innerLayout.addView(fontText);
        }
    }

    /**
     * The activity supplies the Context for every view built in holders and receives font taps.
     */
    public RecyleViewFontAdapter2(DesignActivityNew activity, List<InforIcon> data) {
        this.listData = data;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Rows marked "color" or "ad" return early with no listener and no text update, so they
        // keep whatever the holder already shows.
        if (listData.get(position).source_link.equals("color") || listData.get(position).source_link.equals("ad")) {
            return;
        } else {

            // The listener captures the bind-time position and reads that index when tapped; each
            // bind replaces the previous listener.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().textChangedFont(listData.get(position).source_link);
                }
            });

            RequestOptions options = new RequestOptions();
            options.fitCenter();
            holder.fontText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Bold is applied to the holder's current typeface first; for non-Default rows the
            // next branch replaces it with the asset font.
            holder.fontText.setTypeface(holder.fontText.getTypeface(), Typeface.BOLD);

            holder.fontText.setTextColor(Color.parseColor("#ffffff"));

            if (!listData.get(position).source_link.equals("Default")) {
                // The font is read from assets/fonts/ plus source_link on every bind, with no
                // caching between rows.
                currentTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + listData.get(position).source_link);
                holder.fontText.setTypeface(currentTypeface);
                holder.fontText.setText("Gaming");
            } else {
                holder.fontText.setText("DEFAULT");
            }
            holder.colorView.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Inflates item_frame2 without attaching it to the parent; the holder then builds its card
     * tree inside layout_item.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame2, parent, false);

        return new MyViewHolder(v, viewType);
    }


    private DesignActivityNew getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


}
