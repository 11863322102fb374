package com.video.ai_background.photo.stickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.slider.Slider;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.model.Gradient;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

import org.jetbrains.annotations.NotNull;

/**
 * Activity that builds the filter buttons for the selected sticker and holds the gradient presets.
 * The static fields are shared by every instance of this activity.
 */
public class DesignActivityNew extends Activity {
    /**
     * Filled only by addGradient, which empties it first. Items are kept by position, and some
     * color pairs appear more than once.
     */
    public static ArrayList<Gradient> listGradient = new ArrayList<>();
    /**
     * Screen size in pixels. It must be set before addButtonTypeImageOrginalGrayScale runs,
     * because every view size there is a fraction of these values. If they are 0, the views get
     * zero size.
     */
    public static int heightScreen;
    public static int witdhScreen;
    MotionView motionView;
    GPUImage gpuImage;
    Slider adjustSlider;
    LinearLayout layoutButtonList;
    TextView adjustLabel;
    LoadDataBackground backgroundLoader;

    /**
     * Adds one tile to root, with a label, a preview and a tap action, for one filter. filterName
     * must match one of the literals below exactly, case included, with "Orginal" spelled as
     * written. Any other name still adds a tile, but the tile has no preview and tapping it does
     * nothing.
     */
    public void addButtonTypeImageOrginalGrayScale(LinearLayout root, final String filterName) {

        final FrameLayout f0 = new FrameLayout(this);
        // The tile is 10% by 12% of the screen height. For example, a height of 2000 gives a 200 x
        // 240 tile and a 180 x 180 card.
        LinearLayout.LayoutParams f0Params = new LinearLayout.LayoutParams((int) (heightScreen * 0.1), (int) (heightScreen * 0.12));

        f0Params.gravity = Gravity.CENTER;
        f0Params.setMargins((int) (witdhScreen * 0.0), 0, (int) (witdhScreen * 0.0), 0);
        f0.setLayoutParams(f0Params);

        root.addView(f0);

        CardView cardView = new CardView(this);
        FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams((int) (heightScreen * 0.09), (int) (heightScreen * 0.09));
        cardView.setRadius((int) (witdhScreen * 0.3));
        cardView.setCardBackgroundColor(Color.parseColor("#e5e5e5"));
        cardViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardView.setLayoutParams(cardViewParams);
        f0.addView(cardView);
        // This second setRadius call replaces the one above, so the final radius is 5% of the
        // width. For example, a width of 1080 gives 54.
        cardView.setRadius((int) (witdhScreen * 0.05));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (witdhScreen * 0.005));


        TextView text = Util.createTextViewCenterBottom(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setText(filterName);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        f0.addView(text);

        final ImageView imageItem = Util.createImageViewCenter(this, 0, 0, (int) (heightScreen * 0.09), (int) (heightScreen * 0.09));
        imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardView.addView(imageItem);


        // Preview thumbnail of the selected entity with this filter applied
        try {
            // If nothing is selected, or the selection is not an ImageEntity, the exception is
            // caught below. The tile is still added, just without a preview.
            final ImageEntity selectedEntity = (ImageEntity) motionView.getSelectedEntity();

            // gpuImage is one field shared by all tiles, and it is replaced on every call and
            // every tap. Callbacks use whichever instance the field holds when they run.
            gpuImage = new GPUImage(this);

            RequestOptions requestBuilder = new RequestOptions();
            requestBuilder.centerCrop();
            // Previews are decoded at 400 x 400 with a center crop, not at the entity's full size.
            requestBuilder.override(400, 400);

            Glide.with(this)
                    .asBitmap()
                    .load(selectedEntity.linkSource)
                    .apply(requestBuilder)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // These checks run one after another and are not chained, so at most
                            // one of them matches a given name.
                            if (filterName.equals("Orginal")) {

                                imageItem.setImageBitmap(resource);

                            }

                            if (filterName.equals("ScaleGray")) {

                                gpuImage.setFilter(new GPUImageGrayscaleFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            if (filterName.equals("Blur")) {

                                gpuImage.setFilter(new GPUImageGaussianBlurFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            if (filterName.equals("Hue")) {

                                gpuImage.setFilter(new GPUImageHueFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);

                            }

                            if (filterName.equals("Brightness")) {

                                gpuImage.setFilter(new GPUImageBrightnessFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            if (filterName.equals("Swirl")) {

                                gpuImage.setFilter(new GPUImageSwirlFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            // The "Pixel" label is mapped to the sketch filter. The same mapping
                            // is used when the tile is tapped.
                            if (filterName.equals("Pixel")) {

                                gpuImage.setFilter(new GPUImageSketchFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                        }

                    });


        } catch (Exception e) {

        }

        // The whole tile, not only the card, reacts to taps.
        f0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is read at tap time, so the filter applies to whichever entity is
                // selected then, not when the tile was built.
                final ImageEntity selectedEntity = (ImageEntity) motionView.getSelectedEntity();
                gpuImage = new GPUImage(DesignActivityNew.this);

                if (filterName.equals("Orginal")) {

                    // The change is posted to the view's queue, so it runs after the current click
                    // handling. It acts on the entity captured at the moment of the tap.
                    motionView.post(new Runnable() {
                        @Override
                        public void run() {

                            // "Orginal" restores the stored original bitmap and drops any filter
                            // applied before.
                            selectedEntity.updateBitmap(selectedEntity.getBitmapOrginal());
                            motionView.invalidate();

                        }
                    });

                }

                if (filterName.equals("ScaleGray")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageGrayscaleFilter());

                            // Each filter starts from the original bitmap, not the one currently
                            // shown. Choosing a second filter therefore replaces the first instead
                            // of adding to it.
                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Blur")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageGaussianBlurFilter());

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Hue")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageHueFilter());

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Brightness")) {

                    // Brightness does not apply at once. It swaps the button list for the slider
                    // and label, and only the slider changes the image.
                    adjustSlider.setVisibility(View.VISIBLE);
                    layoutButtonList.setVisibility(View.INVISIBLE);
                    adjustLabel.setVisibility(View.VISIBLE);

                    // 0 is neutral brightness, and the range -100..100 is scaled to -1..1 below.
                    adjustSlider.setValue(0);
                    adjustSlider.setValueFrom(-100);
                    adjustSlider.setValueTo(100);

                    // Listeners are added, not replaced. Each tap on this tile registers one more,
                    // and all registered listeners run on every change.
                    adjustSlider.addOnChangeListener(new Slider.OnChangeListener() {
                        @SuppressLint("RestrictedApi")
                        @Override
                        public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {

                            try {

                                // A new GPUImage is created on each slider change, and it replaces
                                // the shared field.
                                gpuImage = new GPUImage(DesignActivityNew.this);

                                // Example: slider 50 gives brightness 0.5, slider -100 gives -1.0,
                                // and 0 leaves the image unchanged.
                                gpuImage.setFilter(new GPUImageBrightnessFilter(value / 100));

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                                // Only this branch and "Pixel" pass the result through
                                // cropBitmapWithMask, using the original as the second argument.
                                // The other filters use the filtered bitmap directly.
                                Bitmap bitmapCrop = Util.cropBitmapWithMask(bitmapFilter, selectedEntity.getBitmapOrginal());

                                selectedEntity.updateBitmap(bitmapCrop);

                                motionView.invalidate();

                            } catch (Exception e) {

                                // If any step fails, the rest of this change is skipped and the
                                // entity keeps its previous bitmap. Nothing is reported.
                                e.getMessage();

                            }

                        }
                    });


                }

                if (filterName.equals("Swirl")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Radius 0.5 and angle 0.1 are used, centered at (0.5, 0.5), which is
                            // the middle of the image in normalized coordinates. The preview uses
                            // the filter's default settings, so the tile can look different from
                            // this result.
                            GPUImageSwirlFilter swirlFilter = new GPUImageSwirlFilter(0.5f, 0.1f, new PointF(0.5f, 0.5f));

                            gpuImage.setFilter(swirlFilter);

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Pixel")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageSketchFilter());

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            Bitmap bitmapcrop = Util.cropBitmapWithMask(bitmapFilter, selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapcrop);

                            motionView.invalidate();

                        }
                    });
                }

            }
        });


    }

    /**
     * Rebuilds the shared preset list from scratch, so calling it again does not add duplicates of
     * the whole set. Every string is #RRGGBB, which Color.parseColor accepts. A malformed string
     * would throw IllegalArgumentException partway through and leave the list partly filled.
     */
    public void addGradient() {
        listGradient.clear();
        listGradient.add(new Gradient(Color.parseColor("#bdc3c7"), Color.parseColor("#2c3e50")));
        listGradient.add(new Gradient(Color.parseColor("#800080"), Color.parseColor("#ffc0cb")));
        listGradient.add(new Gradient(Color.parseColor("#00F260"), Color.parseColor("#0575E6")));
        listGradient.add(new Gradient(Color.parseColor("#fc4a1a"), Color.parseColor("#f7b733")));
        listGradient.add(new Gradient(Color.parseColor("#74ebd5"), Color.parseColor("#ACB6E5")));
        listGradient.add(new Gradient(Color.parseColor("#6D6027"), Color.parseColor("#D3CBB8")));
        listGradient.add(new Gradient(Color.parseColor("#e1eec3"), Color.parseColor("#f05053")));
        listGradient.add(new Gradient(Color.parseColor("#22c1c3"), Color.parseColor("#fdbb2d")));
        listGradient.add(new Gradient(Color.parseColor("#ff9966"), Color.parseColor("#ff5e62")));
        listGradient.add(new Gradient(Color.parseColor("#7F00FF"), Color.parseColor("#E100FF")));
        listGradient.add(new Gradient(Color.parseColor("#C9D6FF"), Color.parseColor("#E2E2E2")));
        listGradient.add(new Gradient(Color.parseColor("#396afc"), Color.parseColor("#2948ff")));
        listGradient.add(new Gradient(Color.parseColor("#d9a7c7"), Color.parseColor("#fffcdc")));
        listGradient.add(new Gradient(Color.parseColor("#06beb6"), Color.parseColor("#48b1bf")));
        listGradient.add(new Gradient(Color.parseColor("#642B73"), Color.parseColor("#C6426E")));
        listGradient.add(new Gradient(Color.parseColor("#1c92d2"), Color.parseColor("#f2fcfe")));
        listGradient.add(new Gradient(Color.parseColor("#000000"), Color.parseColor("#0f9b0f")));
        listGradient.add(new Gradient(Color.parseColor("#36D1DC"), Color.parseColor("#5B86E5")));
        listGradient.add(new Gradient(Color.parseColor("#CB356B"), Color.parseColor("#BD3F32")));
        listGradient.add(new Gradient(Color.parseColor("#283c86"), Color.parseColor("#45a247")));
        listGradient.add(new Gradient(Color.parseColor("#EF3B36"), Color.parseColor("#FFFFFF")));
        listGradient.add(new Gradient(Color.parseColor("#c0392b"), Color.parseColor("#8e44ad")));
        listGradient.add(new Gradient(Color.parseColor("#159957"), Color.parseColor("#155799")));
        listGradient.add(new Gradient(Color.parseColor("#000046"), Color.parseColor("#1CB5E0")));
        listGradient.add(new Gradient(Color.parseColor("#007991"), Color.parseColor("#78ffd6")));
        listGradient.add(new Gradient(Color.parseColor("#56CCF2"), Color.parseColor("#2F80ED")));
        listGradient.add(new Gradient(Color.parseColor("#F2994A"), Color.parseColor("#F2C94C")));
        listGradient.add(new Gradient(Color.parseColor("#EB5757"), Color.parseColor("#000000")));
        listGradient.add(new Gradient(Color.parseColor("#E44D26"), Color.parseColor("#F16529")));
        listGradient.add(new Gradient(Color.parseColor("#4AC29A"), Color.parseColor("#BDFFF3")));
        listGradient.add(new Gradient(Color.parseColor("#B2FEFA"), Color.parseColor("#0ED2F7")));
        listGradient.add(new Gradient(Color.parseColor("#30E8BF"), Color.parseColor("#FF8235")));
        listGradient.add(new Gradient(Color.parseColor("#D66D75"), Color.parseColor("#E29587")));

        listGradient.add(new Gradient(Color.parseColor("#20002c"), Color.parseColor("#cbb4d4")));
        listGradient.add(new Gradient(Color.parseColor("#C33764"), Color.parseColor("#1D2671")));
        listGradient.add(new Gradient(Color.parseColor("#F7971E"), Color.parseColor("#FFD200")));
        listGradient.add(new Gradient(Color.parseColor("#34e89e"), Color.parseColor("#0f3443")));
        listGradient.add(new Gradient(Color.parseColor("#6190E8"), Color.parseColor("#A7BFE8")));
        listGradient.add(new Gradient(Color.parseColor("#00416A"), Color.parseColor("#E4E5E6")));
        listGradient.add(new Gradient(Color.parseColor("#FFE000"), Color.parseColor("#799F0C")));
        listGradient.add(new Gradient(Color.parseColor("#F7F8F8"), Color.parseColor("#ACBB78")));
        listGradient.add(new Gradient(Color.parseColor("#334d50"), Color.parseColor("#cbcaa5")));
        listGradient.add(new Gradient(Color.parseColor("#0052D4"), Color.parseColor("#6FB1FC")));
        listGradient.add(new Gradient(Color.parseColor("#5433FF"), Color.parseColor("#6FB1FC")));

        listGradient.add(new Gradient(Color.parseColor("#799F0C"), Color.parseColor("#ACBB78")));
        listGradient.add(new Gradient(Color.parseColor("#ffe259"), Color.parseColor("#ffa751")));
        listGradient.add(new Gradient(Color.parseColor("#00416A"), Color.parseColor("#E4E5E6")));
        listGradient.add(new Gradient(Color.parseColor("#FFE000"), Color.parseColor("#799F0C")));
        listGradient.add(new Gradient(Color.parseColor("#acb6e5"), Color.parseColor("#86fde8")));
        listGradient.add(new Gradient(Color.parseColor("#536976"), Color.parseColor("#292E49")));

        listGradient.add(new Gradient(Color.parseColor("#BBD2C5"), Color.parseColor("#292E49")));
        listGradient.add(new Gradient(Color.parseColor("#B79891"), Color.parseColor("#94716B")));
        listGradient.add(new Gradient(Color.parseColor("#9796f0"), Color.parseColor("#fbc7d4")));
        listGradient.add(new Gradient(Color.parseColor("#BBD2C5"), Color.parseColor("#536976")));
        listGradient.add(new Gradient(Color.parseColor("#076585"), Color.parseColor("#ffffff")));

        listGradient.add(new Gradient(Color.parseColor("#00467F"), Color.parseColor("#A5CC82")));
        listGradient.add(new Gradient(Color.parseColor("#1488CC"), Color.parseColor("#2B32B2")));
        listGradient.add(new Gradient(Color.parseColor("#ec008c"), Color.parseColor("#fc6767")));
        listGradient.add(new Gradient(Color.parseColor("#cc2b5e"), Color.parseColor("#753a88")));
        listGradient.add(new Gradient(Color.parseColor("#2193b0"), Color.parseColor("#6dd5ed")));
        listGradient.add(new Gradient(Color.parseColor("#ffafbd"), Color.parseColor("#ffc3a0")));

        listGradient.add(new Gradient(Color.parseColor("#cc2b5e"), Color.parseColor("#753a88")));
        listGradient.add(new Gradient(Color.parseColor("#ee9ca7"), Color.parseColor("#ffdde1")));
        listGradient.add(new Gradient(Color.parseColor("#42275a"), Color.parseColor("#734b6d")));
        listGradient.add(new Gradient(Color.parseColor("#bdc3c7"), Color.parseColor("#2c3e50")));
        listGradient.add(new Gradient(Color.parseColor("#de6262"), Color.parseColor("#ffb88c")));
        listGradient.add(new Gradient(Color.parseColor("#06beb6"), Color.parseColor("#48b1bf")));

        listGradient.add(new Gradient(Color.parseColor("#eb3349"), Color.parseColor("#f45c43")));
        listGradient.add(new Gradient(Color.parseColor("#dd5e89"), Color.parseColor("#f7bb97")));
        listGradient.add(new Gradient(Color.parseColor("#56ab2f"), Color.parseColor("#a8e063")));
        listGradient.add(new Gradient(Color.parseColor("#614385"), Color.parseColor("#516395")));
        listGradient.add(new Gradient(Color.parseColor("#eecda3"), Color.parseColor("#ef629f")));
        listGradient.add(new Gradient(Color.parseColor("#eacda3"), Color.parseColor("#d6ae7b")));

        listGradient.add(new Gradient(Color.parseColor("#02aab0"), Color.parseColor("#00cdac")));
        listGradient.add(new Gradient(Color.parseColor("#d66d75"), Color.parseColor("#e29587")));
        listGradient.add(new Gradient(Color.parseColor("#ddd6f3"), Color.parseColor("#faaca8")));
        listGradient.add(new Gradient(Color.parseColor("#7b4397"), Color.parseColor("#dc2430")));
        listGradient.add(new Gradient(Color.parseColor("#43cea2"), Color.parseColor("#185a9d")));
        listGradient.add(new Gradient(Color.parseColor("#ba5370"), Color.parseColor("#f4e2d8")));

        listGradient.add(new Gradient(Color.parseColor("#ff512f"), Color.parseColor("#dd2476")));
        listGradient.add(new Gradient(Color.parseColor("#4568dc"), Color.parseColor("#b06ab3")));
        listGradient.add(new Gradient(Color.parseColor("#ec6f66"), Color.parseColor("#f3a183")));
        listGradient.add(new Gradient(Color.parseColor("#ffd89b"), Color.parseColor("#19547b")));
        listGradient.add(new Gradient(Color.parseColor("#4ca1af"), Color.parseColor("#c4e0e5")));
        listGradient.add(new Gradient(Color.parseColor("#ff5f6d"), Color.parseColor("#ffc371")));

        listGradient.add(new Gradient(Color.parseColor("#36d1dc"), Color.parseColor("#5b86e5")));
        listGradient.add(new Gradient(Color.parseColor("#ff7e5f"), Color.parseColor("#feb47b")));
        listGradient.add(new Gradient(Color.parseColor("#ed4264"), Color.parseColor("#ffedbc")));
        listGradient.add(new Gradient(Color.parseColor("#ff9966"), Color.parseColor("#ff5e62")));
        listGradient.add(new Gradient(Color.parseColor("#0093E9"), Color.parseColor("#80D0C7")));
        listGradient.add(new Gradient(Color.parseColor("#8EC5FC"), Color.parseColor("#E0C3FC")));

        listGradient.add(new Gradient(Color.parseColor("#8EC5FC"), Color.parseColor("#E0C3FC")));
        listGradient.add(new Gradient(Color.parseColor("#00DBDE"), Color.parseColor("#FC00FF")));
        listGradient.add(new Gradient(Color.parseColor("#FFDEE9"), Color.parseColor("#B5FFFC")));
        listGradient.add(new Gradient(Color.parseColor("#21D4FD"), Color.parseColor("#B721FF")));
        listGradient.add(new Gradient(Color.parseColor("#A9C9FF"), Color.parseColor("#FFBBEC")));
        listGradient.add(new Gradient(Color.parseColor("#74EBD5"), Color.parseColor("#9FACE6")));

        listGradient.add(new Gradient(Color.parseColor("#FAACA8"), Color.parseColor("#DDD6F3")));
        listGradient.add(new Gradient(Color.parseColor("#FAD961"), Color.parseColor("#F76B1C")));
        listGradient.add(new Gradient(Color.parseColor("#FEE140"), Color.parseColor("#FA709A")));
    }


}
