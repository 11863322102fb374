/*
 * Builds a title bar and a video box, then either plays KEY_LINK_VIDEO or encodes it while a
 * progress ring shows. encodeVideo runs encode on a worker thread, and each rendered frame posts a
 * progress update to the UI thread. encode feeds the extractor's video samples to a decoder that
 * renders into CodecInputSurfaceGlitch's surface. The surface's drawn frames feed an H.264
 * encoder, whose output goes to a muxer that also gets the clip's sound. On success the output
 * replaces linkVideo and plays with Home shown; on failure the partial file is deleted and a toast
 * is shown.
 */
package com.video.ai_background.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.video.ai_background.photo.videoLib.CodecInputSurfaceGlitch;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Two modes. "encode" (from the video maker): the clip KEY_LINK_VIDEO is decoded frame by frame
 * into CodecInputSurfaceGlitch, which draws the chosen background and the frame's cut-out over it;
 * the result is encoded to H.264 at MANAGER_DATA_VIDEO's size and frame rate, muxed with the clip's
 * sound into the "Intro Maker" folder, then played. "no_menu" (from My Videos): KEY_LINK_VIDEO is a
 * saved video that is only played, without the Home entry.
 */
public class SaveActivityMediaEncoderGlitch extends Activity {
    /**
     * The codec wait timeout is in microseconds, so this is 10 milliseconds.
     */
    private static final long TIMEOUT_US = 10000;
    int witdhScreen, heightScreen;
    FrameLayout rootLayout;
    VideoView videoView;
    CircleProgressBar progressBar;
    TextView statusText;
    TextView home;
    /**
     * Starts as the input path and becomes the encoded output after a successful save; Home hands
     * on whichever is current.
     */
    String linkVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.parseColor("#202020"));
        linkVideo = getIntent().getStringExtra("KEY_LINK_VIDEO");

        FrameLayout titleBar = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.07));
        rootLayout.addView(titleBar);
        ImageView back = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 0.03), 0, (int) (heightScreen * 0.035), (int) (heightScreen * 0.035));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/back_black.png")).into(back);
        back.setColorFilter(Color.WHITE);
        titleBar.addView(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = Util.createTextViewCenter(this, 0, 0, -2, -2);
        title.setText("My Video");
        title.setTextColor(Color.WHITE);
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        titleBar.addView(title);
        home = Util.createTextViewRight(this, (int) (witdhScreen * 0.04), 0, -2, -2);
        home.setText("Home");
        home.setTextColor(Color.parseColor("#fd436b"));
        Util.setTextAppearance(home, this, android.R.style.TextAppearance_Medium);
        home.setVisibility(View.INVISIBLE);
        titleBar.addView(home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a host result channel set, the video path is handed to it; otherwise this
                // app's launcher is restarted in a fresh task.
                if (MainActivity.result != null) {
                    MainActivity.result.success(linkVideo);
                    finish();
                } else {
                    Intent intent = new Intent(SaveActivityMediaEncoderGlitch.this, MainActivity.class);
                    intent.putExtra("finish", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        // the video, fitted (keeping its ratio) into the space under the title bar
        FrameLayout videoBox = Util.createFrameCenter(this, 0, (int) (heightScreen * 0.035), (int) (witdhScreen * 0.94), (int) (heightScreen * 0.85));
        rootLayout.addView(videoBox);
        videoView = new VideoView(this);
        videoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        videoBox.addView(videoView);

        // Without the "encode" extra, the given path is only played.
        if (getIntent().getBooleanExtra("encode", false)) {
            showProgress();
            encodeVideo(linkVideo, AppUtil.getPath_Out_Video_final(".mp4"));
        } else {
            playVideo(linkVideo);
        }
    }

    public void playVideo(String path) {
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping can only be set on the MediaPlayer, which exists once the video is
                // prepared.
                mp.setLooping(true);
            }
        });
        videoView.start();
    }

    void showProgress() {
        statusText = Util.createTextViewCenter(this, 0, (int) (-witdhScreen * 0.2), -2, -2);
        statusText.setText("Saving..");
        statusText.setTextColor(Color.parseColor("#9ba8bb"));
        Util.setTextAppearance(statusText, this, android.R.style.TextAppearance_Small);
        rootLayout.addView(statusText);
        progressBar = new CircleProgressBar(this);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams((int) (witdhScreen * 0.26), (int) (witdhScreen * 0.26), Gravity.CENTER));
        rootLayout.addView(progressBar);
        progressBar.setProgressColor(Color.parseColor("#0f80f5"));
        progressBar.setBackgroundColor(Color.parseColor("#afc9f5"));
        progressBar.setMaxValue(100f);
        progressBar.setProgress(0);
        progressBar.setSuffix("%");
        progressBar.setPrefix("");
        // Integer division: a 1080 width gives a stroke of 7 pixels and a text size of 43.
        progressBar.setStrokeWidth(witdhScreen / 140);
        progressBar.setBackgroundWidth(witdhScreen / 140);
        progressBar.setTextColor(Color.parseColor("#0f80f5"));
        progressBar.setTextSize(witdhScreen / 25);
    }

    void updateProgress(final int frames) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The percent is capped at 100. Worked example: with NUMBER_FRAME 300, frame 150
                // gives 50 and frame 320 gives 100.
                float percent = Math.min(100f, frames * 100f / MANAGER_DATA_VIDEO.NUMBER_FRAME);
                progressBar.setProgress(percent);
                progressBar.setText("" + Math.round(percent));
            }
        });
    }

    /**
     * Runs off the main thread: CodecInputSurfaceGlitch blocks on Glide loads and on each decoded
     * frame, whose arrival is reported on the main looper.
     */
    public void encodeVideo(final String input, final String output) {
        new Thread() {
            @Override
            public void run() {
                boolean saved;
                try {
                    encode(input, output);
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes the partial file, so a failed save leaves no broken video behind.
                    new File(output).delete();
                    saved = false;
                }
                final boolean done = saved;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rootLayout.removeView(progressBar);
                        rootLayout.removeView(statusText);
                        if (done) {
                            linkVideo = output;
                            home.setVisibility(View.VISIBLE);
                            playVideo(output);
                        } else {
                            Toast.makeText(SaveActivityMediaEncoderGlitch.this, "Can't create video", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    void encode(String input, String output) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(input);
        int videoTrack = -1;
        int audioTrack = -1;
        // Only the first video track and the first audio track are used.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/") && videoTrack < 0) {
                videoTrack = i;
            } else if (mime.startsWith("audio/") && audioTrack < 0) {
                audioTrack = i;
            }
        }
        MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
        extractor.selectTrack(videoTrack);

        // The output size comes from MANAGER_DATA_VIDEO, not from the clip.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, MANAGER_DATA_VIDEO.video_size_X, MANAGER_DATA_VIDEO.video_size_Y);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The bit rate is 6 bits per pixel per second; for example, 720 by 1280 gives 5,529,600.
        format.setInteger(MediaFormat.KEY_BIT_RATE, MANAGER_DATA_VIDEO.video_size_X * MANAGER_DATA_VIDEO.video_size_Y * 6);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) MANAGER_DATA_VIDEO.FRAME_FPT1);
        // Requests a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface must be created between configure and start, and its GL context made
        // current before createRender sets up drawing.
        CodecInputSurfaceGlitch inputSurface = new CodecInputSurfaceGlitch(this, encoder.createInputSurface());
        inputSurface.makeCurrent();
        inputSurface.createRender();
        encoder.start();

        MediaCodec decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        // The decoder outputs to the surface, so its frames reach the GL renderer and never appear
        // as byte buffers.
        decoder.configure(inputFormat, inputSurface.getSurface(), null, 0);
        decoder.start();

        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int muxerVideoTrack = -1;
        int muxerAudioTrack = -1;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encodedInfo = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean decoderDone = false;
        boolean encoderDone = false;
        int frames = 0;
        // Each pass feeds one sample, drains one encoder buffer, then drains one decoder buffer.
        // The loop ends only when the encoder reports end of stream.
        while (!encoderDone) {
            if (!inputDone) {
                int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                    if (size < 0) {
                        // An empty buffer flagged as end of stream tells the decoder that the
                        // input is exhausted.
                        decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }

            // The encoder is polled without waiting until the decoder finishes, then with the
            // timeout, so the loop does not spin while the last frames drain.
            int encIndex = encoder.dequeueOutputBuffer(encodedInfo, decoderDone ? TIMEOUT_US : 0);
            if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                // The audio track is added now because a muxer takes no new tracks once it is
                // started.
                if (audioTrack >= 0) {
                    muxerAudioTrack = muxer.addTrack(extractor.getTrackFormat(audioTrack));
                }
                muxer.start();
            } else if (encIndex >= 0) {
                // Codec config buffers are not written, since that data already comes with the
                // format passed to addTrack.
                if ((encodedInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && encodedInfo.size > 0) {
                    muxer.writeSampleData(muxerVideoTrack, encoder.getOutputBuffer(encIndex), encodedInfo);
                }
                encoder.releaseOutputBuffer(encIndex, false);
                encoderDone = (encodedInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            }

            if (!decoderDone) {
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    // Only non-empty buffers are rendered to the surface; releasing with false
                    // drops the frame.
                    boolean render = info.size != 0;
                    decoder.releaseOutputBuffer(outIndex, render);
                    if (render) {
                        // the frame, the background, then the frame's cut-out, at the frame's time
                        inputSurface.awaitNewImage();
                        inputSurface.drawImage();
                        // Converts microseconds to nanoseconds; for example, 33,333 becomes
                        // 33,333,000.
                        inputSurface.setPresentationTime(info.presentationTimeUs * 1000);
                        inputSurface.swapBuffers();
                        updateProgress(++frames);
                    }
                    // Passing end of stream on to the encoder makes it emit its own end flag,
                    // which ends the loop.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoder.signalEndOfInputStream();
                        decoderDone = true;
                    }
                }
            }
        }
        extractor.release();
        decoder.stop();
        decoder.release();
        encoder.stop();
        encoder.release();
        inputSurface.release();

        // the clip's sound, copied as it is
        if (muxerAudioTrack >= 0) {
            // A new extractor reads the sound, because the first one had only the video track
            // selected and has been released.
            MediaExtractor audio = new MediaExtractor();
            audio.setDataSource(input);
            audio.selectTrack(audioTrack);
            // Each audio sample must fit in this 1 MiB buffer.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            // readSampleData returns a negative size at the end of the track, which ends the copy.
            while ((info.size = audio.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                info.presentationTimeUs = audio.getSampleTime();
                info.flags = audio.getSampleFlags();
                muxer.writeSampleData(muxerAudioTrack, buffer, info);
                audio.advance();
            }
            audio.release();
        }
        // stop finishes writing the file; a failure before this point leaves the output to be
        // deleted by encodeVideo.
        muxer.stop();
        muxer.release();
    }
}
