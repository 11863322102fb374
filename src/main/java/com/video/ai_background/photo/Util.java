/*
 * Builds the app's screens in code and handles its files and bitmaps. Every view factory goes
 * through params (FrameLayout children, gravity plus margins) or lineParams (LinearLayout
 * children, margins only), so a layout change there reaches every screen. The file helpers turn a
 * picked Uri into a readable path, unzip archives and delete folders. The bitmap helpers fit, mask
 * and capture views, and every save method ends in one compress call that creates its folder first
 * and gives back the file's path, or null on error.
 */
package com.video.ai_background.photo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers shared by every screen: the view factories that build the screens in code
 * (x and y are margins, or offsets for the centred gravities; w and h are sizes or -1/-2 for
 * MATCH_PARENT/WRAP_CONTENT; the gravity is in the name), and the file, bitmap and zip helpers.
 */
public class Util {

    /**
     * Chooses which margin takes x and y from the gravity itself. Example: x=10, y=20 with
     * BOTTOM|CENTER_HORIZONTAL puts 10 on the left margin, because the horizontal part is not
     * RIGHT, and 20 on the bottom margin.
     */
    static FrameLayout.LayoutParams params(int x, int y, int w, int h, int gravity) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.gravity = gravity;
        // Only the horizontal bits are compared, so TOP|RIGHT and RIGHT|CENTER_VERTICAL both
        // measure x from the right edge, while LEFT and CENTER_HORIZONTAL both use the left
        // margin.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            lp.rightMargin = x;
        } else {
            lp.leftMargin = x;
        }
        // Only BOTTOM measures y from the bottom edge; TOP, CENTER_VERTICAL and no vertical
        // gravity all use the top margin.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            lp.bottomMargin = y;
        } else {
            lp.topMargin = y;
        }
        return lp;
    }

    /**
     * There is no gravity here because a LinearLayout places its children in sequence, so x is the
     * gap before the item and y its drop from the row's top.
     */
    static LinearLayout.LayoutParams lineParams(int x, int y, int w, int h) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        lp.leftMargin = x;
        lp.topMargin = y;
        return lp;
    }

    static FrameLayout frame(Context context, int x, int y, int w, int h, int gravity) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(params(x, y, w, h, gravity));
        return layout;
    }

    static CardView card(Context context, int x, int y, int w, int h, int gravity) {
        CardView cardView = new CardView(context);
        cardView.setLayoutParams(params(x, y, w, h, gravity));
        return cardView;
    }

    static ImageView image(Context context, int x, int y, int w, int h, int gravity) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params(x, y, w, h, gravity));
        return imageView;
    }

    static TextView text(Context context, int x, int y, int w, int h, int gravity) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params(x, y, w, h, gravity));
        // The text is centred inside the view whatever layout gravity was passed;
        // createTextViewCENTERLEFT overrides this afterwards.
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The create* factories below differ only in the gravity they pass, which sets the corner or
     * edge that x and y are measured from.
     */
    public static FrameLayout createFrameTop(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.TOP);
    }

    public static FrameLayout createFrameTopLEFT(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.TOP | Gravity.LEFT);
    }

    public static FrameLayout createFrameTopCenter(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public static FrameLayout createFrameCenter(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.CENTER);
    }

    public static FrameLayout createFrameLEFT(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public static FrameLayout createFrameRight(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    public static FrameLayout createFrameBottom(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.BOTTOM);
    }

    public static FrameLayout createFrameBottomCenter(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static FrameLayout createFrameBottomLeft(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.BOTTOM | Gravity.LEFT);
    }

    public static FrameLayout createLayerTop(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.TOP);
    }

    public static FrameLayout createLayerBottom(Context context, int x, int y, int w, int h) {
        return frame(context, x, y, w, h, Gravity.BOTTOM);
    }

    /** A cell of a horizontal LinearLayout row. */
    public static FrameLayout createLayerFrameContainofLine(Context context, int x, int y, int w, int h) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(lineParams(x, y, w, h));
        return layout;
    }

    /**
     * A horizontal row centred vertically on the left of its parent; its children are meant to
     * take lineParams cells such as createLayerFrameContainofLine or addNewTabText.
     */
    public static LinearLayout createLayerLineroButton(Context context, int x, int y, int w, int h) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(params(x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        return layout;
    }

    public static CardView createCardViewCenter(Context context, int x, int y, int w, int h) {
        return card(context, x, y, w, h, Gravity.CENTER);
    }

    public static CardView createCardViewBottomCenter(Context context, int x, int y, int w, int h) {
        return card(context, x, y, w, h, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static CardView createCardViewLeftCenter(Context context, int x, int y, int w, int h) {
        return card(context, x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /** A tab of a horizontal LinearLayout row: a card with its label in the middle. */
    public static CardView addNewTabText(Context context, String label, int x, int y, int w, int h) {
        CardView cardView = new CardView(context);
        cardView.setLayoutParams(lineParams(x, y, w, h));
        // A transparent background and zero elevation leave only the label visible, with no card
        // surface or shadow.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        cardView.setCardElevation(0);
        // With -1/-1 the label fills the whole card, so its centred gravity places the text in the
        // middle of the tab.
        TextView textView = text(context, 0, 0, -1, -1, Gravity.CENTER);
        textView.setText(label);
        textView.setTextColor(Color.BLACK);
        cardView.addView(textView);
        return cardView;
    }

    /** A colour swatch of a horizontal LinearLayout row. */
    public static FrameLayout addButtonColorText(Context context, int x, int y, int w, int h, int color) {
        FrameLayout layout = createLayerFrameContainofLine(context, x, y, w, h);
        // The 4-pixel padding insets the swatch on every side, leaving a gap between neighbouring
        // swatches in a row.
        layout.setPadding(4, 4, 4, 4);
        View swatch = new View(context);
        swatch.setBackgroundColor(color);
        // -1/-1 makes the swatch fill the padded cell.
        layout.addView(swatch, new FrameLayout.LayoutParams(-1, -1));
        return layout;
    }

    public static ImageView createImageView(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.TOP | Gravity.LEFT);
    }

    public static ImageView createImageViewCenter(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.CENTER);
    }

    public static ImageView createImageViewTop(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.TOP);
    }

    public static ImageView createImageViewTopCenter(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public static ImageView createImageViewLeft(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public static ImageView createImageViewLeftCenter(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public static ImageView createImageViewLeftTOP(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.TOP | Gravity.LEFT);
    }

    public static ImageView createImageViewRight(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    public static ImageView createImageViewRightTOP(Context context, int x, int y, int w, int h) {
        return image(context, x, y, w, h, Gravity.TOP | Gravity.RIGHT);
    }

    public static TextView createTextView(Context context, int x, int y, int w, int h) {
        return text(context, x, y, w, h, Gravity.TOP | Gravity.LEFT);
    }

    public static TextView createTextViewCenter(Context context, int x, int y, int w, int h) {
        return text(context, x, y, w, h, Gravity.CENTER);
    }

    public static TextView createTextViewCenterBottom(Context context, int x, int y, int w, int h) {
        return text(context, x, y, w, h, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static TextView createTextViewCENTERLEFT(Context context, int x, int y, int w, int h) {
        TextView textView = text(context, x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // text() has already centred the text; this makes it left-aligned while still vertically
        // centred.
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return textView;
    }

    public static TextView createTextViewLeftTop(Context context, int x, int y, int w, int h) {
        return text(context, x, y, w, h, Gravity.TOP | Gravity.LEFT);
    }

    public static TextView createTextViewRight(Context context, int x, int y, int w, int h) {
        return text(context, x, y, w, h, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    public static TextView createTextViewTopCener(Context context, int x, int y, int w, int h) {
        return text(context, x, y, w, h, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public static void setTextAppearance(TextView textView, Context context, int textAppearence) {
        // The single-argument setTextAppearance only exists from API 23, so older devices use the
        // Context form.
        if (Build.VERSION.SDK_INT < 23)
            textView.setTextAppearance(context, textAppearence);
        else
            textView.setTextAppearance(textAppearence);
    }

    /** True only for an existing file; null and "" give false. */
    public static boolean checkExitFile(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    public static void createDirIfNotExistsFullPaht(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // folder that can't be made shows up only when a later write fails.
            dir.mkdirs();
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteDir(File dir) {
        // listFiles gives null for a plain file, so a file skips the loop and is deleted directly.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Children are removed first because File.delete fails on a folder that is not empty; the
        // result reports only this top-level delete.
        return dir.delete();
    }

    public static String createNameTime() {
        // A fixed Locale.US keeps the digits ASCII on every device, and the milliseconds keep
        // names made within the same second apart.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static void unzip(String zipPath, String destDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Each entry's name is resolved against destDir, so nested entries keep their
                // folder structure under it.
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // The parent is created here because a file entry can come before its folder's
                // entry, or with no folder entry at all.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // ZipInputStream reports the end of the current entry as end of stream, so
                    // copy writes exactly this entry's bytes; the next getNextEntry moves past it.
                    copy(zip, out);
                }
            }
        }
    }

    /**
     * Streams until read gives -1 and writes only the bytes actually read, since the last chunk is
     * usually shorter than the 8192-byte buffer. Neither stream is closed here; callers own them.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** The file path of a picked file; a content that has no path is copied into the cache. Null when it can't be read. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file: Uri already carries its path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column; a provider without it, a null value or an
        // exception all fall through to the copy below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamp prefix keeps copies of different picks with the same last segment from
        // overwriting each other.
        File file = new File(context.getCacheDir(), createNameTime() + "_" + uri.getLastPathSegment());
        // Any exception while opening or copying the content gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Scales the bitmap to fit inside w x h, keeping its ratio. */
    public static Bitmap resize(Bitmap bitmap, int w, int h) {
        // The smaller ratio makes the whole image fit. Example: 4000x3000 into 1080x1920 gives
        // scale min(0.27, 0.64) = 0.27, so 1080x810. A bitmap smaller than the box is scaled up.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        // Math.max(1, …) stops a very thin image from rounding a side down to 0, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The source kept only where the mask is opaque (a filtered cut-out keeps its shape). */
    public static Bitmap cropBitmapWithMask(Bitmap source, Bitmap mask) {
        // The result takes the mask's size, and the source is stretched to that size without
        // keeping its ratio.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, mask.getWidth(), mask.getHeight(), true), 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the drawn source multiplied by the mask's alpha and ignores the mask's
        // colours, so semi-transparent mask edges give soft edges in the result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    public static Bitmap getBitmapFromViewPNG(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        // ARGB_8888 keeps the transparent areas transparent for a PNG save.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** JPEG has no transparency, so the view is drawn on white. */
    public static Bitmap getBitmapFromViewJPG(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    static String save(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format) {
        createDirIfNotExistsFullPaht(dir);
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG, since PNG ignores it. An existing file with the
            // same name is overwritten.
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both savePhotoBitmap variants save a PNG and discard the path, so a failed save goes
     * unnoticed by the caller.
     */
    public static void savePhotoBitmap(Bitmap bitmap, String dir, String name) {
        save(bitmap, dir, name, Bitmap.CompressFormat.PNG);
    }

    public static void savePhotoBitmap1(Bitmap bitmap, String dir, String name) {
        save(bitmap, dir, name, Bitmap.CompressFormat.PNG);
    }

    public static String savePhotoBitmapFullPahtPNG(Bitmap bitmap, String dir, String name) {
        return save(bitmap, dir, name, Bitmap.CompressFormat.PNG);
    }

    public static String savePhotoBitmapFullPahtJPG(Bitmap bitmap, String dir, String name) {
        return save(bitmap, dir, name, Bitmap.CompressFormat.JPEG);
    }
}
