/*
 * Renders composited video frames into a caller-supplied Surface through its own EGL context with
 * GLES 2. The constructor sets up EGL at once, and makeCurrent must run before createRender,
 * because createRender builds GL textures, programs and the SurfaceTexture that a decoder writes
 * into. For each frame, awaitNewImage blocks until onFrameAvailable flags a new decoded frame and
 * then latches it, drawImage draws that frame, a background bitmap and a numbered effect image,
 * and setPresentationTime and swapBuffers push the result to the output surface. mFrameSyncObject
 * and mFrameAvailable are the only state shared between the listener callback and the rendering
 * thread.
 */
package com.video.ai_background.photo.videoLib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.Matrix;
import android.view.Surface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.MANAGER_DATA_VIDEO;
import com.video.ai_background.photo.Util;

import java.nio.ByteBuffer;

public class CodecInputSurfaceGlitch implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Attribute key EGL_RECORDABLE_ANDROID, which asks eglChooseConfig for a config whose surfaces
     * can feed a video encoder.
     */
    private static final int EGL_RECORDABLE_ANDROID = 12610;
    Bitmap backgroundBitmap;
    Sprite3d backgroundSprite;
    Texture2dProgram backgroundProgram;
    int backgroundTextureId;
    private Surface mDrawSurface;
    private EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
    private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLSurface mEGLSurface = EGL14.EGL_NO_SURFACE;
    public Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    private TextureRenderer mTextureRender;
    private ByteBuffer mPixelBuf;


    /**
     * Guards mFrameAvailable between onFrameAvailable, which may run on another thread, and
     * awaitNewImage.
     */
    private final Object mFrameSyncObject = new Object();
    private boolean mFrameAvailable;


    /**
     * Starts at 1, so the first effect image looked up is d1, and drawImage advances it once per
     * frame.
     */
    int frameCount = 1;

    Activity activity;

    /**
     * mSurface must be assigned before eglSetup, because eglCreateWindowSurface wraps it, and a
     * null surface is rejected up front.
     */
    public CodecInputSurfaceGlitch(Activity activity1, Surface surface) {
        if (surface == null) {
            throw new NullPointerException();
        }
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.skipMemoryCache(true);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        } catch (Exception e) {
        }
        activity = activity1;
        mSurface = surface;

        eglSetup();
    }

    /**
     * Reads the EGL error left by the most recent EGL call, so it has to follow that call
     * directly.
     */
    private void checkEglError(String str) {
        int eglGetError = EGL14.eglGetError();
        if (eglGetError != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(str + ": EGL error: 0x" + Integer.toHexString(eglGetError));
        }
    }

    /**
     * The gradient runs from y=0 to y=400 with CLAMP, so on a 1080x1920 video rows 400 to 1919 are
     * filled solid with the end colour.
     */
    private Bitmap createDynamicGradient(int start, int end) {

        final Shader gradientShader = new LinearGradient(0, 0, 0, 400,
                start, end, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(gradientShader);
        int size_x = MANAGER_DATA_VIDEO.video_size_X;
        int size_y = MANAGER_DATA_VIDEO.video_size_Y;
        Bitmap gradientBitmap = Bitmap.createBitmap(size_x,
                size_y,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gradientBitmap);
        canvas.drawRect(new RectF(0, 0, size_x,
                size_y), paint);

        return gradientBitmap;
    }

    /**
     * Gets and initializes the default display, picks an RGBA8888 ES2 recordable config, and
     * creates a context and a window surface on mSurface, throwing on the first EGL failure.
     */
    private void eglSetup() {
        this.mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (this.mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(this.mEGLDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        // RGBA8888, OpenGL ES 2 renderable, recordable
        int[] configAttribs = new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one config is requested, and configs[0] is used for both the context and the
        // surface.
        EGL14.eglChooseConfig(this.mEGLDisplay, configAttribs, 0, configs, 0, configs.length, numConfigs, 0);
        checkEglError("eglCreateContext RGB888+recordable ES2");
        this.mEGLContext = EGL14.eglCreateContext(this.mEGLDisplay, configs[0], EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        checkEglError("eglCreateContext");
        this.mEGLSurface = EGL14.eglCreateWindowSurface(this.mEGLDisplay, configs[0], this.mSurface, new int[]{EGL14.EGL_NONE}, 0);
        checkEglError("eglCreateWindowSurface");
    }

    /**
     * Rebuilt each frame by updateBitmapEffect, since orthoM overwrites the whole matrix before
     * the rotate and translate run again.
     */
    private float[] mDisplayProjectionMatrix = new float[16];
    private float[] mDisplayProjectionMatrixBG = new float[16];

    /**
     * Creates the effect and background sprites at video size, each with its own program and
     * texture object, then sets up the text sprite; it needs a current GL context.
     */
    private void setLogoSprite() {
        int size_Y = MANAGER_DATA_VIDEO.video_size_Y;
        int size_X = MANAGER_DATA_VIDEO.video_size_X;


        requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        effectSprite = new Sprite3d(new Drawable3d((float) size_X, (float) size_Y));
        effectProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);

        effectTextureId = effectProgram.createTextureObject();
        effectSprite.setTextureId(effectTextureId);

        // A negative x scale mirrors the quad horizontally, and 1.005 enlarges it by half a
        // percent so the edges are covered.
        effectSprite.transform(new Sprite3d.Transformer().
                translate(0, 0, 0).
                scale(-1.005f, 1.005f, 1).
                build());

        Matrix.rotateM(mDisplayProjectionMatrix, 0, 180.0f, 0, 0, 1f);
        Matrix.translateM(mDisplayProjectionMatrix, 0, -1f, 0, 0);


        backgroundSprite = new Sprite3d(new Drawable3d((float) size_X, (float) size_Y));
        backgroundProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);

        backgroundTextureId = backgroundProgram.createTextureObject();
        backgroundSprite.setTextureId(backgroundTextureId);

        backgroundSprite.transform(new Sprite3d.Transformer().
                translate(0, 0, 0).
                scale(-1.005f, 1.005f, 1).
                build());

        Matrix.rotateM(mDisplayProjectionMatrixBG, 0, 180.0f, 0, 0, 1f);
        Matrix.translateM(mDisplayProjectionMatrixBG, 0, -1f, 0, 0);



        initTEXT();
    }

    /**
     * Each wait lasts at most 5 s, and a wake-up that still finds no frame throws instead of
     * waiting again. Clearing the flag means the next call needs a fresh callback. updateTexImage
     * then latches the newest frame into the external texture, so it must run on the thread that
     * holds the context.
     */
    public void awaitNewImage() {
        synchronized (this.mFrameSyncObject) {
            while (!this.mFrameAvailable) {
                try {
                    this.mFrameSyncObject.wait(5000);
                    if (!this.mFrameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            this.mFrameAvailable = false;
        }
        this.mTextureRender.checkGlError("before updateTexImage");
        this.mSurfaceTexture.updateTexImage();
    }

    /**
     * Must run after makeCurrent. The Surface returned by getSurface is backed by this
     * SurfaceTexture, and each frame it receives triggers onFrameAvailable on this object.
     */
    public void createRender() {
        this.mTextureRender = new TextureRenderer();
        this.mTextureRender.surfaceCreated();
        this.mSurfaceTexture = new SurfaceTexture(this.mTextureRender.getTextureId());
        this.mSurfaceTexture.setOnFrameAvailableListener(this);
        this.mDrawSurface = new Surface(this.mSurfaceTexture);
        setLogoSprite();
    }

    int frameIndex = 0;
    int startIndex = 0;
    int stepSize = 1;

    /**
     * Draws the decoded frame first, then the background, then the effect image. Errors from
     * either bitmap update are swallowed, so frameCount still advances.
     */
    public void drawImage() {
        this.mTextureRender.drawFrame(this.mSurfaceTexture);
        try {
            updateBitmapBackground(frameCount);
            updateBitmapEffect(frameCount);
        } catch (Exception e) {
        }
        frameCount++;
    }

    public void drawLinsecne(int i) {
        int size_Y = MANAGER_DATA_VIDEO.video_size_Y;
        int size_X = MANAGER_DATA_VIDEO.video_size_X;
    }

    boolean enabled = true;

    /**
     * Same setup as the other sprites, except that text_matrix is rotated 180 degrees about the Y
     * axis rather than the Z axis.
     */
    public void initTEXT() {
        int size_Y = MANAGER_DATA_VIDEO.video_size_Y;
        int size_X = MANAGER_DATA_VIDEO.video_size_X;


        requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);


        textSprite = new Sprite3d(new Drawable3d(size_X, size_Y));
        textProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);

        textTextureId = textProgram.createTextureObject();
        textSprite.setTextureId(textTextureId);

        textSprite.transform(new Sprite3d.Transformer().
                translate(0, 0, 0).
                scale(-1.005f, 1.005f, 1).
                build());

        Matrix.rotateM(text_matrix, 0, 180.0f, 0, 1f, 0);
        Matrix.translateM(text_matrix, 0, -1f, 0, 0);


    }

    private float[] text_matrix = new float[16];
    Sprite3d textSprite;
    Texture2dProgram textProgram;
    int textTextureId;

    /**
     * Binds the one window surface for both drawing and reading; swapBuffers and
     * setPresentationTime act on that surface.
     */
    public void makeCurrent() {
        EGL14.eglMakeCurrent(this.mEGLDisplay, this.mEGLSurface, this.mEGLSurface, this.mEGLContext);
        checkEglError("eglMakeCurrent");
    }

    /**
     * value is a percentage: 40 gives 255*40/100 = 102 alpha, and the cast drops any fraction
     * first, so 40.9 also gives 102.
     */
    public Bitmap makeTransparent(Bitmap src, float value) {
        Bitmap transBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(transBitmap);


        myCanvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(255 * (int) value / 100);
        myCanvas.drawBitmap(src, 0, 0, paint);

        return transBitmap;

    }


    /**
     * Throws if the previous frame has not yet been consumed by awaitNewImage; notifyAll wakes the
     * waiting renderer.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this.mFrameSyncObject) {
            if (this.mFrameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            this.mFrameAvailable = true;
            this.mFrameSyncObject.notifyAll();
        }
    }

    /**
     * Unbinds the context before destroying the surface and context, then releases the output
     * Surface. The handles are reset to the EGL "no" values so a later display check skips the EGL
     * teardown.
     */
    public void release() {
        if (this.mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(this.mEGLDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(this.mEGLDisplay, this.mEGLSurface);
            EGL14.eglDestroyContext(this.mEGLDisplay, this.mEGLContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.mEGLDisplay);
        }
        this.mSurface.release();
        this.mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        this.mEGLContext = EGL14.EGL_NO_CONTEXT;
        this.mEGLSurface = EGL14.EGL_NO_SURFACE;
        this.mSurface = null;
    }

    /**
     * The time is in nanoseconds and stamps the frame produced by the next swapBuffers, so it must
     * be called before that swap.
     */
    public void setPresentationTime(long presentationTime) {
        EGLExt.eglPresentationTimeANDROID(this.mEGLDisplay, this.mEGLSurface, presentationTime);
        checkEglError("eglPresentationTimeANDROID");
    }

    /**
     * Posts the drawn frame to the output surface and returns EGL's success flag, throwing first
     * if EGL reports an error.
     */
    public boolean swapBuffers() {
        boolean eglSwapBuffers = EGL14.eglSwapBuffers(this.mEGLDisplay, this.mEGLSurface);
        checkEglError("eglSwapBuffers");
        return eglSwapBuffers;
    }

    /**
     * Shared by the background and effect loads, so the centerCrop added in updateBitmapBackground
     * also applies to later effect loads.
     */
    RequestOptions requestOptions;
    Sprite3d effectSprite;
    Texture2dProgram effectProgram;
    int effectTextureId;
    Bitmap effectBitmap;

    public void updateBitmapBackground(int frameNumber) {
        int size_Y = MANAGER_DATA_VIDEO.video_size_Y;
        int size_X = MANAGER_DATA_VIDEO.video_size_X;
        // For 1080x1920, newRatio is 0.5625, resizeX is 540 (integer halving, so 1081 also gives
        // 540) and resizeY is 960, so the ortho box spans half the video size on each side of
        // zero.
        float newRatio = (float) size_X / size_Y;
        float resizeX = size_X / 2;
        float resizeY = resizeX / newRatio;
        Matrix.orthoM(mDisplayProjectionMatrixBG, 0, -resizeX, resizeX, -resizeY, resizeY, -1.0f, 1.0f);
        Matrix.rotateM(mDisplayProjectionMatrixBG, 0, 180.0f, 0, 0, 1f);
        Matrix.translateM(mDisplayProjectionMatrixBG, 0, -1f, 0, 0);

        try {
            // The file path wins over the gradient, and Glide's get() blocks this GL thread until
            // the bitmap is decoded at video size.
            if (Util.checkExitFile(MANAGER_DATA_VIDEO.link_background_video)) {

                requestOptions.centerCrop();
                backgroundBitmap = Glide.with(activity).
                        asBitmap().
                        apply(requestOptions).
                        load(MANAGER_DATA_VIDEO.link_background_video).
                        submit(MANAGER_DATA_VIDEO.video_size_X, MANAGER_DATA_VIDEO.video_size_Y).get();
            } else {
                if (MANAGER_DATA_VIDEO.GRADIENT != null) {
                    backgroundBitmap = createDynamicGradient(MANAGER_DATA_VIDEO.GRADIENT.getColor1(), MANAGER_DATA_VIDEO.GRADIENT.getColor2());
                }
            }
        } catch (final Exception e) {

        }

        // A failed load leaves the previous bitmap in the field, so the last good background is
        // drawn again.
        if (backgroundBitmap != null) {
            backgroundProgram.setBitmap(backgroundBitmap, backgroundTextureId);
            backgroundSprite.draw(backgroundProgram, mDisplayProjectionMatrixBG, GlUtil.IDENTITY_MATRIX);
        }

    }

    public void updateBitmapEffect(int frameNumber) {
        int size_Y = MANAGER_DATA_VIDEO.video_size_Y;
        int size_X = MANAGER_DATA_VIDEO.video_size_X;
        float newRatio = (float) size_X / size_Y;
        float resizeX = size_X / 2;
        float resizeY = resizeX / newRatio;


        // Recomputed every frame from the current video size, with the same 540 by 960 example as
        // the background projection.
        Matrix.orthoM(mDisplayProjectionMatrix, 0, -resizeX, resizeX, -resizeY, resizeY, -1.0f, 1.0f);
        Matrix.rotateM(mDisplayProjectionMatrix, 0, 180.0f, 0, 0, 1f);
        Matrix.translateM(mDisplayProjectionMatrix, 0, -1f, 0, 0);

        // Past the last effect image the last one is held: the field and this frame's index are
        // both capped, as drawImage increments the field again after each frame.
        if (frameCount > MANAGER_DATA_VIDEO.NUMBER_FRAME) {
            frameCount = MANAGER_DATA_VIDEO.NUMBER_FRAME;
            frameNumber = frameCount;
        }

        // Nothing to draw when the frame image is missing
        if (!Util.checkExitFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + frameNumber + ".bmp") && !Util.checkExitFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + frameNumber + ".png")) {
            return;
        }
        try {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions.skipMemoryCache(true);
            // A .png is preferred when both the .png and the .bmp exist for this frame number.
            if (Util.checkExitFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + frameNumber + ".png")) {
                effectBitmap = Glide.with(activity).
                        asBitmap().
                        apply(requestOptions).
                        load(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + frameNumber + ".png").
                        submit(MANAGER_DATA_VIDEO.video_size_X, MANAGER_DATA_VIDEO.video_size_Y).get();
            } else {
                effectBitmap = Glide.with(activity).
                        asBitmap().
                        apply(requestOptions).
                        load(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + frameNumber + ".bmp").
                        submit(MANAGER_DATA_VIDEO.video_size_X, MANAGER_DATA_VIDEO.video_size_Y).get();
            }

        } catch (final Exception e) {

        }


        // If the load throws, effectBitmap still holds the previous frame's image, which is
        // uploaded again.
        effectProgram.setBitmap(effectBitmap, effectTextureId);
        effectSprite.draw(effectProgram, mDisplayProjectionMatrix, GlUtil.IDENTITY_MATRIX);

    }

    /**
     * Passes the shader source to the renderer that draws the decoded frame, so it only takes
     * effect after createRender.
     */
    public void changeFragmentShader(String fragmentShader) {
        mTextureRender.changeFragmentShader(fragmentShader);
    }

    /**
     * The decoder's output target; frames drawn into it reach the SurfaceTexture and the
     * frame-available callback.
     */
    public Surface getSurface() {
        return this.mDrawSurface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.mSurfaceTexture;
    }
}
