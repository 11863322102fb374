package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.model.Gradient;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;
import com.video.ai_background.photo.stickerview.stickerview.utils.FontProvider;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.TextLayer;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class DesignActivityNew extends Activity {
    public static int heightScreen;

    public static int witdhScreen;

    public static ArrayList<InforData> BackgroundSeverArray = new ArrayList<>();

    public static FrameLayout LAYOUT_MAIN_TEXT;

    public static CardView LAYOUT_LIST_LAYERS;
    CardView bottomCard2;
    /**
     * These are shared by every instance. They are used as the Glide target size for filters and
     * passed to setDataUserSelect.
     */
    static int overrideWidth = 0;
    static int overrideHeight = 0;

    FontProvider fontProvider;

    ProgressDialog progressDialog;
    final int defaultIndex;
    final int defaultSize;
    final int pendingRequestCode;

    DownloadAllData2 downloadAllData;

    LoadDataBackground backgroundLoader;
    GPUImage gpuImage;

    FrameLayout layoutEffectBoard; // lấy layout để xem động đc chọn

    FrameLayout selectedLayout;

    Dialog aiDialog;
    Dialog tutorialDialog;
    ImageView previewImage;

    ImageView imageOverlay;

    public RecyclerListAdapter adapterLAYERS; // ADAP LAYERS  (adapter_layers)


    /**
     * Despite the name, this holds the aspect ratio chosen in addRatioOption. It is 0 until one is
     * clicked.
     */
    float overlayAlpha = 0;

    MotionView motionView;

    public void addTEXT_Sticker(String text) {

        LAYOUT_MAIN_TEXT.setVisibility(View.VISIBLE);
        changeLayoutWhenControlShow(true);


        final TextLayer textLayer = createTextLayer();
        final TextEntity textEntity = new TextEntity(textLayer, motionView.getWidth(), motionView.getHeight(), fontProvider);

        motionView.addEntityAndPosition(textEntity, true);

        // move the new text up to half of its centered height
        PointF center = textEntity.absoluteCenter();
        // y is halved in absolute coordinates. A center at y=400 moves to y=200 while x stays the
        // same.
        center.y *= 0.5F;
        textEntity.moveCenterTo(center);

        //-- thay font

        String path_FONT = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";

        // The font is swapped only when the current effect folder ships a font.ttf. Otherwise the
        // layer keeps the font from createTextLayer.
        if (Util.checkExitFile(path_FONT)) {

            Typeface typeface = Typeface.createFromFile(path_FONT);
            textEntity.getLayer().setTypeFACECurrent(typeface);

        }

        // Black text is forced only when no effect is active.
        if (MANAGER_DATA.name_effect == null)
            textEntity.getLayer().getFont().setColor(Color.BLACK);

        motionView.invalidate();
        //---



        final TextEntity textEntity2 = currentTextEntity();
        // The text argument reaches a layer only through the entity currentTextEntity returns.
        // When that is null, the new sticker keeps its default text.
        if (textEntity2 != null) {
            final TextLayer textLayer2 = textEntity2.getLayer();
            // Setting the same text is skipped, which avoids an updateEntity call and a redraw.
            if (!text.equals(textLayer2.getText())) {
                textLayer2.setText(text);
                textEntity2.updateEntity();
                motionView.invalidate();
            }
        }

        if (adapterLAYERS != null)
            adapterLAYERS.notifyDataSetChanged();

    }

    /**
     * Copies file into MediaStore under the name "logo_<millis>_<name>". On API 29+ it goes to
     * Pictures/BG_CutOut in the images collection. Below 29 it goes to Movies/BG_CutOut via the
     * DATA column in the video collection. Every failure is swallowed and the caller gets no
     * signal.
     */
    public void addVideoGallery(final File file, String name, String mimeType) {
        try {
            ContentResolver contentResolver = getContentResolver();
            final String filename = "logo_" + System.currentTimeMillis() + "_" + name;
            ContentValues values = new ContentValues();
            Uri uri;
            String filePath;
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/BG_CutOut");
                values.put(MediaStore.Images.Media.TITLE, filename);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                // DATE_ADDED is in seconds, hence the division by 1000.
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            } else {
                File destinationFile = new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                                Environment.DIRECTORY_MOVIES + "/BG_CutOut", filename);
                filePath = destinationFile.getAbsolutePath();
                values.put(MediaStore.Images.Media.TITLE, filename);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }

            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }

            // A failed copy is only logged, and the IS_PENDING update below still runs.
            try {
                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().
                        openFileDescriptor(uri, "w");
                FileOutputStream os = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                File videodest = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "BG_CutOut");
                FileInputStream fileInputStream = new FileInputStream(file);
                // The copy runs in 8 KB chunks. read returns -1 at end of stream, which the c <= 0
                // test stops on.
                byte[] buf = new byte[8192];
                while (true) {
                    int c = fileInputStream.read(buf);
                    if (c <= 0) {
                        break;
                    } else {
                        os.write(buf, 0, c);
                    }
                }
                os.close();
                fileInputStream.close();
                parcelFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= 29) {
                // values is cleared so that the update writes only IS_PENDING and does not rewrite
                // the columns set for the insert.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                getContentResolver().update(uri, values, null, null);
            }
        } catch (Exception e) {
        }


    }

    /**
     * ratio is width over height. The longer side of the box is always 13% of the screen width.
     * With witdhScreen 1080, ratio 0.75 gives 105x140 and ratio 1.777 gives 140x79, inside a
     * 183x216 container.
     */
    void addRatioOption(LinearLayout layout, float ratio, String label) {
        FrameLayout container = Util.createLayerFrameContainofLine(this, 0, 0, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.2));
        container.setPadding(10, 0, 10, 0);

        FrameLayout ratioBox;

        if (ratio < 1f) {
            ratioBox = Util.createFrameTopCenter(this, 0, 0, (int) (witdhScreen * 0.13 * ratio), (int) (witdhScreen * 0.13));
            ratioBox.setBackgroundColor(Color.GRAY);
            ratioBox.setAlpha(0.4f);

            // overlayAlpha holds the selected aspect ratio, so the box is highlighted only when
            // its ratio equals it exactly as a float.
            if (overlayAlpha == ratio) {
                ratioBox.setBackgroundColor(Color.parseColor("#fd436b"));
                ratioBox.setAlpha(1f);
            }

            container.addView(ratioBox);
        } else {
            ratioBox = Util.createFrameTopCenter(this, 0, 0, (int) (witdhScreen * 0.13), (int) (witdhScreen * 0.13 / ratio));
            ratioBox.setBackgroundColor(Color.GRAY);
            ratioBox.setAlpha(0.4f);

            if (overlayAlpha == ratio) {
                ratioBox.setBackgroundColor(Color.parseColor("#fd436b"));
                ratioBox.setAlpha(1f);
            }
            container.addView(ratioBox);
        }

        // This is the only place here that assigns layoutEffectBoard before any click. The click
        // handler restyles it unconditionally, so it must already point at a box.
        if (ratio == 0.75f) {
            layoutEffectBoard = ratioBox;
        }

        final TextView text = Util.createTextViewCenterBottom(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setText(label);
        text.setTextColor(Color.BLACK);
        container.addView(text);

        layout.addView(container);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LAYOUT_LIST_LAYERS != null)
                    LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);

                // Switching ratio drops every sticker and text entity before the board is rebuilt
                // for the new ratio.
                motionView.getEntities().clear();

                // The board is rebuilt first. The old box is then greyed, this box highlighted,
                // and only afterwards does this box become the one to grey on the next click.
                initLayoutDesign(ratio);
                layoutEffectBoard.setBackgroundColor(Color.GRAY);
                layoutEffectBoard.setAlpha(0.4f);
                ratioBox.setBackgroundColor(Color.parseColor("#fd436b"));
                ratioBox.setAlpha(1f);


                overlayAlpha = ratio;
                layoutEffectBoard = ratioBox;


                // The static overrideWidth and overrideHeight are read after initLayoutDesign has
                // run.
                setDataUserSelect(overrideWidth, overrideHeight, false);


                // Each background click in this class resets SaveCurrentItem before setting one
                // field, so normally only one of these re-apply branches runs.
                if (SaveCurrentItem.background != null && SaveCurrentItem.type != null)
                    loadBackgroundFromPath(SaveCurrentItem.getFullPath_BG_TYPE());

                if (SaveCurrentItem.gallery_path != null)
                    applyGalleryImage(SaveCurrentItem.gallery_path);


                if (SaveCurrentItem.gradient != null) {
                    int color1 = SaveCurrentItem.gradient.getColor1();
                    int color2 = SaveCurrentItem.gradient.getColor2();

                    GradientDrawable gradient = new GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{color1, color2}
                    );

                    gradient.setCornerRadius(0f);

                    DesignActivityNew.this.previewImage.setBackground(gradient);
                }


            }
        });

    }

    /**
     * This is safe to call repeatedly. After the first call, dismiss on null throws and the
     * exception is swallowed.
     */
    public void cancelDownloadVideo() {
        try {
            progressDialog.dismiss();
            progressDialog = null;
        } catch (Exception e) {
        }

    }


    /**
     * Both Glide caches are skipped so each filter decodes the original image afresh at the design
     * size. This method passes mode 2; clickGrayScaleFlitter passes 1 and
     * clickGrayBlur_and_GrayFlitter passes 3.
     */
    public void clickGrayBlurFlitter() {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.centerCrop();
        options.override(overrideWidth, overrideHeight);


        DialogLoading.getNewIntast(this, "Loading", false).show();

        SaveCurrentItem.reset();
        // The original image is recorded as the gallery path so a later ratio change re-applies
        // it.
        SaveCurrentItem.gallery_path = MANAGER_DATA.LINK_ORGINAL_IMAGE;

        Glide.with(this).asBitmap()
                .load(MANAGER_DATA.LINK_ORGINAL_IMAGE)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        new ApplyFiltter(DesignActivityNew.this, resource, 2, MANAGER_DATA.LINK_ORGINAL_IMAGE).execute();
                        // Returning false lets Glide still deliver the bitmap to its target after
                        // ApplyFiltter is started.
                        return false;
                    }
                })
                .submit();
    }


    public void clickGrayBlur_and_GrayFlitter() {

        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.centerCrop();
        options.override(overrideWidth, overrideHeight);


        DialogLoading.getNewIntast(this, "Loading", false).show();

        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = MANAGER_DATA.LINK_ORGINAL_IMAGE;

        Glide.with(this).asBitmap()
                .load(MANAGER_DATA.LINK_ORGINAL_IMAGE)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        new ApplyFiltter(DesignActivityNew.this, resource, 3, MANAGER_DATA.LINK_ORGINAL_IMAGE).execute();
                        return false;
                    }
                })
                .submit();

    }


    public void clickGrayScaleFlitter() {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.centerCrop();
        options.override(overrideWidth, overrideHeight);


        DialogLoading.getNewIntast(this, "Loading", false).show();

        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = MANAGER_DATA.LINK_ORGINAL_IMAGE;

        Glide.with(this).asBitmap()
                .load(MANAGER_DATA.LINK_ORGINAL_IMAGE)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        new ApplyFiltter(DesignActivityNew.this, resource, 1, MANAGER_DATA.LINK_ORGINAL_IMAGE).execute();
                        return false;
                    }
                })
                .submit();
    }


    /**
     * index must be valid for BackgroundSeverArray. The presence of data/bottom.jpg decides
     * between applying the background and offering the download dialog.
     */
    public void clickItemBackground(int index) {

        String path_source = AppUtil.getPath_source_effect(BackgroundSeverArray.get(index).link, BackgroundSeverArray.get(index).type);

        boolean is_BG_DATA_OKE = Util.checkExitFile(path_source + "/data/bottom.jpg");

        if (is_BG_DATA_OKE) {
            SaveCurrentItem.reset();
            SaveCurrentItem.background = BackgroundSeverArray.get(index).link;
            SaveCurrentItem.type = BackgroundSeverArray.get(index).type;

            // The highlight on the previously selected item is cleared.
            if (selectedLayout != null)
                selectedLayout.setBackgroundResource(0);

            loadBackgroundFromPath(AppUtil.getPath_source_effect(BackgroundSeverArray.get(index).link, BackgroundSeverArray.get(index).type));

        } else {
            showDialogBackgroundDownload(BackgroundSeverArray.get(index).link, BackgroundSeverArray.get(index).type);


        }


    }

    /**
     * The solid colour is stored as a two-stop gradient with equal stops, so a later ratio change
     * re-applies it through the gradient branch. Color.parseColor throws IllegalArgumentException
     * on a malformed string.
     */
    public void clickItemBackgroundColor(String color) {

        previewImage.setImageBitmap(null);
        imageOverlay.setImageBitmap(null);

        // The previous gradient drawable is removed before the plain colour is set.
        previewImage.setBackground(null);


        SaveCurrentItem.reset();

        SaveCurrentItem.gradient = new Gradient(Color.parseColor(color), Color.parseColor(color));


        previewImage.setBackgroundColor(Color.parseColor(color));

    }

    public void clickItemBackgroundColorGradient(Gradient gradient) {

        previewImage.setImageBitmap(null);
        // This clears any solid colour before the gradient drawable replaces the background.
        previewImage.setBackgroundColor(0);
        imageOverlay.setImageBitmap(null);

        SaveCurrentItem.reset();


        SaveCurrentItem.gradient = gradient;

        int color1 = gradient.getColor1();
        int color2 = gradient.getColor2();

        GradientDrawable gradient2 = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color1, color2}
        );

        gradient2.setCornerRadius(0f);

        previewImage.setBackground(gradient2);

    }

    public void clickTransparentBG() {

        previewImage.setImageBitmap(null);
        imageOverlay.setImageBitmap(null);

        previewImage.setBackground(null);


        SaveCurrentItem.reset();

        // Transparent is stored as a gradient of two zero colours, so a ratio change replays it as
        // a clear background.
        SaveCurrentItem.gradient = new Gradient(0, 0);


        previewImage.setBackgroundColor(0);
    }

    /**
     * Nothing changes unless the original image file still exists.
     */
    public void clickUpdateBackgroundOrginalBG() {
        if (Util.checkExitFile(MANAGER_DATA.LINK_ORGINAL_IMAGE)) {
            if (selectedLayout != null)
                selectedLayout.setBackgroundResource(0);
            applyGalleryTopSticker(MANAGER_DATA.LINK_ORGINAL_IMAGE);
        }


    }


    /**
     * A fresh dialog is built on every call and any showing one is dismissed first. With
     * witdhScreen 1080, the card is 864x502 and the buttons sit 184 px either side of centre.
     */
    public void confirmAI_Dialog() {

        try {

            if (aiDialog != null) {

                if (aiDialog.isShowing())
                    aiDialog.dismiss();
                aiDialog = null;// null for update new
            }

            aiDialog = new Dialog(this);
            aiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            aiDialog.setContentView(R.layout.layout_rate);
            aiDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            aiDialog.show();
            aiDialog.setCancelable(true);


            //-- create layout
            FrameLayout layoutRoot = aiDialog.findViewById(R.id.layoutRoot);
            FrameLayout frameBG_DialogProgessDownload = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(frameBG_DialogProgessDownload);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            params.gravity = Gravity.CENTER;
            // These params replace the ones layoutRoot had from the inflated layout.
            layoutRoot.setLayoutParams(params);


            GradientDrawable drage = new GradientDrawable();
            drage.setColor(Color.parseColor("#ffffff"));
            // màu nền
            frameBG_DialogProgessDownload.setBackground(drage);
            frameBG_DialogProgessDownload.setAlpha(1f);
            //--

            //-- SETUP FONT CHUNG
            TextView txtTitle = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), -2, -2); // TxT
            // The asset font is loaded anew on every call.
            Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");

            Util.setTextAppearance(txtTitle, this, android.R.style.TextAppearance_Medium); // theme, kiểu

            txtTitle.setText("Confirm");
            txtTitle.setTextColor(Color.parseColor("#ff4b72"));
            txtTitle.setTypeface(custom_font, Typeface.BOLD);
            txtTitle.setLetterSpacing(0.1f);

            layoutRoot.addView(txtTitle);
            //


            // create FrameTop

            FrameLayout frameTop = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));

            frameTop.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(frameTop);

            //---


            // create TextView Content

            TextView txtQuestion = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), -2); // TxT
            txtQuestion.setText("Remove Background with AI?\n(only human body)");
            Util.setTextAppearance(txtQuestion, this, android.R.style.TextAppearance_Small); // theme, kiểu

            txtQuestion.setGravity(Gravity.CENTER);
            txtQuestion.setTypeface(custom_font, Typeface.BOLD);
            txtQuestion.setLetterSpacing(0.09f);
            txtQuestion.setTextColor(Color.parseColor("#9ba8bb"));

            layoutRoot.addView(txtQuestion);
            //---

            // create NO Button
            FrameLayout btnNO = Util.createFrameTopCenter(this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            layoutRoot.addView(btnNO);


            GradientDrawable drage2 = new GradientDrawable();
            drage2.setCornerRadius((int) (witdhScreen * 0.01));
            drage2.setColor(Color.parseColor("#afafc0"));
            btnNO.setBackground(drage2);

            TextView txtNO = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2); // TxT
            txtNO.setText("No");
            Util.setTextAppearance(txtNO, this, android.R.style.TextAppearance_Small); // theme, kiểu
            txtNO.setGravity(Gravity.CENTER);

            txtNO.setTypeface(txtNO.getTypeface(), Typeface.BOLD);
            txtNO.setLetterSpacing(0.09f);
            txtNO.setTextColor(Color.parseColor("#ffffff"));

            btnNO.addView(txtNO);
            //---

            // create YES Button
            FrameLayout btnYes = Util.createFrameTopCenter(this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            layoutRoot.addView(btnYes);


            GradientDrawable drage22 = new GradientDrawable();
            drage22.setColor(Color.parseColor("#ff4b72"));
            drage22.setCornerRadius((int) (witdhScreen * 0.01));

            btnYes.setBackground(drage22);


            TextView txtYes = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2); // TxT
            txtYes.setText("Continue");
            Util.setTextAppearance(txtYes, this, android.R.style.TextAppearance_Small); // theme, kiểu
            txtYes.setGravity(Gravity.CENTER);

            txtYes.setTypeface(txtNO.getTypeface(), Typeface.BOLD);
            txtYes.setLetterSpacing(0.09f);
            txtYes.setTextColor(Color.parseColor("#ffffff"));

            btnYes.addView(txtYes);


            //---

            btnNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (aiDialog != null)
                            aiDialog.dismiss();

                        aiDialog = null;


                    } catch (Exception e) {

                    }


                }
            });


            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (aiDialog != null)
                            aiDialog.dismiss();

                        // The field is cleared so the next confirmAI_Dialog call builds a new
                        // dialog.
                        aiDialog = null;


                        String link = "";
                        try {
                            // get path from entity image == null so default = ""
                            ImageEntity entity = (ImageEntity) motionView.getSelectedEntity();
                            if (entity != null)
                                link = entity.linkSource;
                        } catch (Exception e) {

                        }


                        if (Util.checkExitFile(link)) {
                            removeBackgroud(link);
                        }


                    } catch (Exception e) {

                    }


                }
            });


        } catch (Exception e) {

        }


    }


}
