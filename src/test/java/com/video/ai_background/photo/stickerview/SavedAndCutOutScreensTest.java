/*
 * Drives the photo editor from start to end under Robolectric with native graphics. openEditor
 * writes a 300x400 PNG, answers MainActivity's gallery request, starts DesignActivityNew from the
 * intent MainActivity sends, and empties the editor's queue of started activities. saveAndShow and
 * openCutOut tap in the editor, check with started() the intent it sent, then build the target
 * screen from that same intent. Each result is handed back to the editor by hand with
 * receiveResult. Every test calls openEditor first, because the helpers read the editor and photo
 * fields it sets.
 */
package com.video.ai_background.photo.stickerview;

import static com.video.ai_background.photo.Screens.tapText;
import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.MainActivity;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.cutout.MainActivityCutOut;
import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The saved-image screen and the manual cut-out, each reached from the editor. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SavedAndCutOutScreensTest {

    /**
     * Set by openEditor; started(), saveAndShow and openCutOut all read it, so they need
     * openEditor to have run.
     */
    DesignActivityNew editor;
    /**
     * Path of the PNG in the cache folder. openCutOut checks that the cut-out intent carries it,
     * and the erase test checks that the file itself is left unchanged.
     */
    String photo;

    /** MainActivity's "Photo editor" with a 300x400 photo (a red figure on white) picked. */
    void openEditor() throws Exception {
        // The red rectangle spans x 100..200 and y 100..300 of 300x400, so the image centre (150,
        // 200) is red and (30, 40) stays white; the erase test relies on these positions.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawRect(100, 100, 200, 300, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality of 100 here and the pixel colours
            // read back unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = file.getPath();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText(main.findViewById(R.id.layoutRoot), "Photo editor");
        // Tapping "Photo editor" starts the gallery for a result; the test keeps that entry so it
        // can answer it below.
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // The result intent sent below is empty, so the photo is placed at the front of
        // list_photo_link beforehand instead.
        MANAGER_DATA.list_photo_link.add(0, photo);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        // Built from the intent MainActivity started after it got the gallery result.
        editor = Robolectric.buildActivity(DesignActivityNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The photo becomes the editor's only layer after setup returns, so the test polls for it.
        waitFor(() -> editor.motionView.getEntities().size() == 1);
        // Each call pops one entry from the queue. Looping until null empties it, so started()
        // later sees only what the editor starts from this point on.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            // the start of the editor itself is listed too
        }
    }

    /** The activity the editor started last, checked against the class and request code it is started with. */
    ShadowActivity.IntentForResult started(Class<?> type, int requestCode) {
        // Pops the next entry. If nothing was started, this is null and the asserts below throw,
        // so callers wait for a start before calling it.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** Saves a PNG from the editor and opens SaveActivityLogo as the editor asks, showing the file. */
    SaveActivityLogo saveAndShow() {
        // Save opens a dialog of formats; the option text must match the dialog's spelling
        // exactly.
        tapText(editor.findViewById(R.id.main_content), "Save");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "LOGO WITH TRANPARENT/.PNG");
        // peek leaves the entry in the queue, so started() can still pop and check it once the
        // save has run.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent intent = started(SaveActivityLogo.class, 102011).intent;
        SaveActivityLogo saved = Robolectric.buildActivity(SaveActivityLogo.class, intent).setup().get();
        // Makes getCallingActivity point at the editor, as it would when the editor starts this
        // screen for a result.
        shadowOf(saved).setCallingActivity(editor.getComponentName());
        // The saved image is shown after setup, so the test waits for the drawable.
        waitFor(() -> saved.imageLogo.getDrawable() != null);
        // Checks that the file named in link_logo sits directly in the app's output folder.
        assertEquals(new File(AppUtil.getPath_Out_Video_final()), new File(intent.getStringExtra("link_logo")).getParentFile());
        return saved;
    }

    @Test
    public void savedPngIsShownThenLeftBackToTheEditorOrHome() throws Exception {
        openEditor();
        SaveActivityLogo saved = saveAndShow();
        // First round: Back closes the screen and its result must leave the editor open.
        saved.back.performClick();
        assertTrue(saved.isFinishing());
        shadowOf(editor).receiveResult(saved.getIntent(), shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        assertFalse(editor.isFinishing());

        // Second round in the same editor; this works because started() pops a new entry.
        saved = saveAndShow();
        saved.home.performClick();
        assertTrue(saved.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());
        // the last activity started is still the editor's start of this screen: Home, asked for a result, opens none
        assertEquals(SaveActivityLogo.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        shadowOf(editor).receiveResult(saved.getIntent(), Activity.RESULT_OK, shadowOf(saved).getResultIntent());
        // the editor ends: it finishes, or (no host answer set) goes back to MainActivity as its exit does
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertTrue(editor.isFinishing() || next != null && next.getBooleanExtra("finish", false));
    }

    /** The cut-out screen that tap opens for the selected photo layer, after a drag across the image's middle. */
    MainActivityCutOut openCutOut(Runnable tap) {
        // The layer is selected first, because both ways of opening the cut-out act on the
        // selected layer.
        editor.motionView.selectEntity(editor.motionView.getEntities().get(0), true, true);
        // The tap is passed in, so the "CUT OUT" text and the eraser icon share the checks below.
        tap.run();
        Intent intent = started(MainActivityCutOut.class, 78130).intent;
        assertEquals(photo, intent.getStringExtra("linkimage"));
        MainActivityCutOut cut = Robolectric.buildActivity(MainActivityCutOut.class, intent).setup().get();
        View view = cut.eraserView;
        // The drag runs along the view's middle row: DOWN at 10%, MOVE at 50% and UP at 90% of its
        // width, 10 ms apart. For an eraserView 1000 px wide, that is x = 100, 500 and 900.
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * 0.1f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, view.getWidth() * 0.9f, y, 0));
        // Returned before confirm or cancel, so each test picks its own ending.
        return cut;
    }

    @Test
    public void erasedPixelsComeBackTransparentInTheEditorsLayer() throws Exception {
        openEditor();
        MainActivityCutOut cut = openCutOut(() -> tapText(DesignActivityNew.LAYOUT_CONTRO_STICKER, "CUT OUT"));
        cut.confirm.performClick();
        assertTrue(cut.isFinishing());
        Intent result = shadowOf(cut).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        shadowOf(editor).receiveResult(cut.getIntent(), Activity.RESULT_OK, result);
        // The layer is replaced rather than added to: the count stays 1 and its linkSource becomes
        // the path in the result.
        waitFor(() -> editor.motionView.getEntities().size() == 1
                && result.getStringExtra("result").equals(((ImageEntity) editor.motionView.getEntities().get(0)).linkSource));
        Bitmap layer = ((ImageEntity) editor.motionView.getEntities().get(0)).getBitmap();
        // Points are taken as fractions of the layer, so they hold at any scale with the photo's
        // proportions. The centre (150, 200) and (60, 200) lie on the drag line, so they are
        // erased. (150, 150) lies above the line inside the red rectangle (y 100..300), so it
        // stays red. (30, 40) lies outside the rectangle, so it stays white.
        int w = layer.getWidth(), h = layer.getHeight();
        assertEquals(0, Color.alpha(layer.getPixel(w / 2, h / 2)));
        assertEquals(0, Color.alpha(layer.getPixel(w / 5, h / 2)));
        assertEquals(Color.RED, layer.getPixel(w / 2, h * 3 / 8));
        assertEquals(Color.WHITE, layer.getPixel(w / 10, h / 10));
        // The photo file still has red at its centre, so the erase changed only the layer, not the
        // picked file.
        assertEquals(Color.RED, BitmapFactory.decodeFile(photo).getPixel(150, 200));
    }

    @Test
    public void cancelledCutOutLeavesTheLayer() throws Exception {
        openEditor();
        // The layer object is kept so assertSame can prove it was not swapped.
        MotionEntity layer = editor.motionView.getEntities().get(0);
        MainActivityCutOut cut = openCutOut(() -> DesignActivityNew.iconEraser.performClick());
        cut.cancel.performClick();
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());
        shadowOf(editor).receiveResult(cut.getIntent(), Activity.RESULT_CANCELED, shadowOf(cut).getResultIntent());
        // Runs whatever the result handling posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(layer, editor.motionView.getEntities().get(0));
        assertEquals(1, editor.motionView.getEntities().size());
    }
}
