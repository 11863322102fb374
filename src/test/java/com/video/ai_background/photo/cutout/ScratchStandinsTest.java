package com.video.ai_background.photo.cutout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.*;
import android.os.Looper;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.*;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ScratchStandinsTest {
    @Test
    public void all() throws Exception {
        System.out.println("mode: " + System.getProperty("robolectric.graphicsMode"));
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int y = 10; y < 20; y++) for (int x = 10; x < 30; x++) b.setPixel(x, y, Color.rgb(200, 30, 30));
        Canvas c = new Canvas(b);
        Paint p = new Paint(); p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        c.drawRect(0, 0, 2, 2, p);
        System.out.println("canvas clear works: " + Integer.toHexString(b.getPixel(0, 0)));
        b.setPixel(0,0,Color.WHITE); b.setPixel(1,0,Color.WHITE); b.setPixel(0,1,Color.WHITE); b.setPixel(1,1,Color.WHITE);
        GPUImage g = new GPUImage(RuntimeEnvironment.getApplication());
        GPUImageFilter[] fs = {new GPUImageGrayscaleFilter(), new GPUImageGaussianBlurFilter(1.5f), new GPUImageHueFilter(),
            new GPUImageBrightnessFilter(0.5f), new GPUImageSwirlFilter(0.5f, 0.1f, new PointF(0.5f, 0.5f)), new GPUImageSketchFilter(), new GPUImageSwirlFilter()};
        for (GPUImageFilter f : fs) {
            g.setFilter(f);
            Bitmap o = g.getBitmapWithFilterApplied(b);
            System.out.println(f.getClass().getSimpleName() + " " + Integer.toHexString(o.getPixel(15, 15)) + " " + Integer.toHexString(o.getPixel(9, 15)) + " " + Integer.toHexString(o.getPixel(2, 2)));
        }
        MLImageSegmentationSetting s = new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0).setScene(2).create();
        final Bitmap[] out = new Bitmap[1];
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(s).asyncAnalyseFrame(MLFrame.fromBitmap(b))
            .addOnSuccessListener(r -> { assertSame(Looper.getMainLooper(), Looper.myLooper()); out[0] = r.getForeground(); });
        long end = System.currentTimeMillis() + 5000;
        while (out[0] == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        System.out.println("seg " + Integer.toHexString(out[0].getPixel(0, 0)) + " " + Integer.toHexString(out[0].getPixel(15, 15)));
        assertEquals(0, Color.alpha(out[0].getPixel(0, 0)));
        assertEquals(255, Color.alpha(out[0].getPixel(15, 15)));
    }
}
