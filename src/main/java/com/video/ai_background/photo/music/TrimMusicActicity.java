/*
 * Lets the user pick which part of a music track to use, with the window length fixed at
 * MANAGER_DATA_VIDEO.duration_video, and returns the chosen start in milliseconds to the calling
 * activity. onCreate reads the track link and name from the intent. It then builds a bottom card
 * in initDialog, adds a range seek bar to that card in intRangeSeekBar, and starts a preview from
 * a centered offset in preparePreview. Moving the seek bar updates trimStart, the time labels and
 * the preview position. Confirm returns trimStart with the name and link. The single MediaPlayer
 * is shared by the preview and the seek bar listener and is released in onDestroy.
 */
package com.video.ai_background.photo.music;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.video.ai_background.photo.MANAGER_DATA_VIDEO;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TrimMusicActicity extends Activity {
    /**
     * Screen size in pixels, measured in onCreate and used to size every view built here; because
     * the fields are static, each new instance overwrites them.
     */
    public static int witdhScreen;
    public static int heightScreen;
    FrameLayout rootLayout;
    FrameLayout bottomFrame;
    FrameLayout controlBar;
    FrameLayout titleFrame;
    FrameLayout seekbarFrame;


    ImageView cancelButton;
    ImageView confirmButton;

    String musicName;
    String musicLink;


    /**
     * Initial preview position in milliseconds, the centered start computed in preparePreview.
     */
    int seekOffset;
    /**
     * Start of the selected window in milliseconds, set by the seek bar listener and returned as
     * start_trim; it stays 0 if the user confirms without moving the bar.
     */
    int trimStart=0;

    MediaPlayer  mediaPlayer;

    /**
     * Formats milliseconds as [h:]m:ss and pads only the seconds. For example, 3725000 gives hours
     * 1, minutes 2 and seconds 5, so "1:2:05", while 65000 gives "1:05".
     */
    public static String formateMilliSeccond(long milliSeconds) {
        String finalTimerString = "";

        String minutesString = "";
        String hoursString = "";
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            hoursString = hours + ":";
        }
        minutesString = minutes + ":";
        String secondsString = seconds + "";
        if (seconds < 10) {
            secondsString = "0" + seconds;
        }
        finalTimerString = finalTimerString + hoursString + minutesString + secondsString;

        return finalTimerString;
    }
    /**
     * Reads a local file's duration in milliseconds through its file descriptor. It returns 0 when
     * the file is missing or unreadable or has no duration metadata. The finally block releases
     * the retriever and closes the stream on every path.
     */
    public static  int getFileDuration(String path)
    {
        MediaMetadataRetriever mediaMetadataRetriever =null;
        FileInputStream inputStream=null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            inputStream=new FileInputStream(new File(path).getAbsolutePath());
            mediaMetadataRetriever.setDataSource(inputStream.getFD());
            // The duration comes back as a decimal string; a null or malformed value makes
            // parseLong throw, which lands in the RuntimeException branch.
            int duration = (int)(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            return duration;
        }catch (FileNotFoundException fe)
        {
            fe.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(mediaMetadataRetriever!=null)
            {
                try {
                    mediaMetadataRetriever.release();
                }catch (Exception e)
                {

                }

            }
            try {


            if(inputStream!=null)
            {
                inputStream.close();
            }
            }catch (Exception e)
            {

            }
        }
        return 0;
    }

    public void preparePreview()
    {
        int max = getFileDuration(musicLink);
        // Centers the preview window in the track. For a 60000 ms track and a 20000 ms video,
        // (60000-20000)/2-1 = 19999. A track shorter than the video gives a negative value, which
        // is clamped to 0.
        seekOffset=(max-MANAGER_DATA_VIDEO.duration_video)/2 -1;
        if(seekOffset<0)
        {
            seekOffset=0;
        }


        // The player opens the same link_music extra that onCreate stored in musicLink.
        String url = getIntent().getStringExtra("link_music");

        mediaPlayer = new MediaPlayer();

        try {

            mediaPlayer.setDataSource(url);
            // prepare() blocks until the source is ready; any failure in this block is swallowed,
            // leaving mediaPlayer non-null but not playing.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Seeking to seekOffset starts playback at the same point as the seek bar's
                    // initial left thumb, since both come from the same centering formula.
                    mediaPlayer.seekTo(seekOffset);
                    mediaPlayer.start();
                }
            });

        } catch (Exception e) {
        }

    }



    /**
     * Clears the field after release, so a second call does nothing and later seek bar callbacks
     * hit a null player and fall into their catch.
     */
    public void stopMedia() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {

            }

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // System bar styling runs before super.onCreate, and a failure here is only logged, so
            // it does not stop the screen from opening.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR ;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.parseColor("#ffffff"));

        } catch (Exception e) {

            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        musicLink = getIntent().getStringExtra("link_music");
        musicName = getIntent().getStringExtra("name_music");
        // Without a name, the link's file name is shown instead; for example, music/song.mp3
        // becomes song.mp3.
        if (musicName == null && musicLink != null) {
            File file = new File(musicLink);
            musicName = file.getName();
        }
        // The screen closes only when both extras are missing; a name with no link carries on.
        if (musicLink == null && musicName == null) {
            Toast.makeText(this, "Can't select this music", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.layout_root);
        // A full-screen black layer at 50% alpha dims whatever lies behind the bottom card.
        FrameLayout frame = Util.createFrameTop(this, 0, 0, witdhScreen, heightScreen);
        rootLayout.addView(frame);
        frame.setBackgroundColor(Color.BLACK);
        frame.setAlpha(0.5f);

        // Order matters here. initDialog creates bottomFrame, which intRangeSeekBar adds its views
        // to. preparePreview runs last, so any seek bar callback before it finds mediaPlayer null
        // and is caught.
        initDialog();
        intRangeSeekBar();

        preparePreview();


    }

    public void initDialog() {

        // The card spans the full width and 30% of the screen height, with corners rounded to 5%
        // of the width.
        CardView cardView = new CardView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.3));
        params.setMargins(0, 5, 0, 0);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        cardView.setLayoutParams(params);
        rootLayout.addView(cardView);
        cardView.setRadius((int) (witdhScreen * 0.05));


        bottomFrame = Util.createFrameBottom(this, 0, 0, witdhScreen, (int) (heightScreen * 0.3));
        bottomFrame.setBackgroundColor(Color.BLACK);
        cardView.addView(bottomFrame);

        // A strip 10% of the screen height holds the cancel button, the "Trim" title and the
        // confirm button.
        controlBar = Util.createFrameBottom(this, 0, 0, witdhScreen, (int) (heightScreen * 0.1));
        bottomFrame.addView(controlBar);

        cancelButton = new ImageView(this);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) (heightScreen * 0.04),
                (int) (heightScreen * 0.04));
        params1.leftMargin = (int) (witdhScreen * 0.03);
        params1.gravity = Gravity.LEFT | Gravity.CENTER;
        cancelButton.setLayoutParams(params1);
        controlBar.addView(cancelButton);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_cancel.png")).into(cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish();
            }
        });

        confirmButton = new ImageView(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (heightScreen * 0.06),
                (int) (heightScreen * 0.06));
        params2.rightMargin = (int) (witdhScreen * 0.03);
        params2.gravity = Gravity.RIGHT | Gravity.CENTER;
        confirmButton.setLayoutParams(params2);
        controlBar.addView(confirmButton);


        confirmButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent();
                    // The result carries the chosen start in milliseconds along with the name and
                    // link as they were received or derived in onCreate.
                    intent.putExtra("start_trim", trimStart);
                    intent.putExtra("name_music", musicName);
                    intent.putExtra("link_music", musicLink);
                    setResult(RESULT_OK, intent);
                    finish();


            }
        });
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_cofirm.png")).into(confirmButton);


        TextView title = new TextView(this);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER;
        title.setLayoutParams(params3);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.parseColor("#ffffff"));
        controlBar.addView(title);
        title.setText("Trim");

    }





    /**
     * Unlike getFileDuration, this passes the path straight to the retriever and catches nothing,
     * so a missing file or an absent duration throws to the caller.
     */
    public int getDuration(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int millSecond = Integer.parseInt(duration);
        return millSecond;
    }




    public void intRangeSeekBar()
    {

        titleFrame=Util.createFrameTop(this,0,0,witdhScreen,(int)(heightScreen*0.05));
        bottomFrame.addView(titleFrame);



        TextView title = new TextView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        title.setLayoutParams(params);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.parseColor("#ffffff"));
        titleFrame .addView(title);
        title.setGravity(Gravity.CENTER);
        // musicName is non-null here because onCreate either set it or finished. Names longer than
        // 30 characters are cut to 29 plus "..", so a 40-character name shows as 31 characters.
        String titleString=musicName;

        if(titleString.length()>30)
        {
            titleString=titleString.substring(0,29)+"..";
        }
        title.setText(titleString+"");

        seekbarFrame=Util.createFrameBottom(this,0,(int)(heightScreen*0.1),witdhScreen,(int)(heightScreen*0.15));
        bottomFrame.addView(seekbarFrame);


        // The bar's range is the whole track in milliseconds, as read by getFileDuration.
        int maxLength = getFileDuration(musicLink);

        // This is the same centering as preparePreview, so the initial window [minStart,
        // minStart+duration_video] sits in the middle of the track.
        int minStart=(maxLength-MANAGER_DATA_VIDEO.duration_video)/2 -1;
        if(minStart<0)
        {
            minStart=0;
        }
        // Example: a 60000 ms track with a 20000 ms video puts the thumbs at 19999 and 39999.
        int maxStart=minStart+MANAGER_DATA_VIDEO.duration_video;


        CrystalRangeSeekbar rangeSeekbar = new CrystalRangeSeekbar(this);
         params = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.CENTER;
        rangeSeekbar.setLayoutParams(params);

        rangeSeekbar.setMinValue(0);
        rangeSeekbar.setMaxValue(maxLength);
        rangeSeekbar.setMinStartValue(minStart);
        rangeSeekbar.setMaxStartValue(maxStart);
        rangeSeekbar.setBarColor(Color.parseColor("#5d5d5d"));
        rangeSeekbar.setBarHighlightColor(Color.parseColor("#fcf13a"));
        rangeSeekbar.setLeftThumbColor(Color.parseColor("#fbea2e"));
        rangeSeekbar.setRightThumbColor(Color.parseColor("#fbea2e"));
        rangeSeekbar.setLeftThumbHighlightColor(Color.parseColor("#fb1047"));
        rangeSeekbar.setRightThumbHighlightColor(Color.parseColor("#fb1047"));
        rangeSeekbar.setDataType(CrystalRangeSeekbar.DataType.INTEGER);
        // The fixed gap keeps the thumbs duration_video apart, so dragging moves the whole window
        // and the selection always matches the video length.
        rangeSeekbar.setFixGap(MANAGER_DATA_VIDEO.duration_video);
        rangeSeekbar.apply();

        seekbarFrame.addView(rangeSeekbar);








        TextView timeStart = new TextView(this);
        FrameLayout.LayoutParams paramsTimeStart = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsTimeStart.gravity = Gravity.LEFT|Gravity.CENTER;
        paramsTimeStart.leftMargin=(int)(witdhScreen*0.04);
        paramsTimeStart.topMargin=(int)(heightScreen*0.03);
        timeStart.setLayoutParams(paramsTimeStart);
        timeStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        timeStart.setTypeface(timeStart.getTypeface(), Typeface.BOLD);
        timeStart.setTextColor(Color.parseColor("#ffffff"));
        seekbarFrame.addView(timeStart);
        // The initial labels show raw millisecond counts; the listener replaces them with
        // formatted times on the first change.
        timeStart.setText(minStart+"");


        TextView timeEnd = new TextView(this);
        FrameLayout.LayoutParams paramsTimeEnd = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsTimeEnd.gravity = Gravity.RIGHT|Gravity.CENTER;
        paramsTimeEnd.rightMargin=(int)(witdhScreen*0.04);
        paramsTimeEnd.topMargin=(int)(heightScreen*0.03);
        timeEnd.setLayoutParams(paramsTimeEnd);
        timeEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        timeEnd.setTypeface(timeEnd.getTypeface(), Typeface.BOLD);
        timeEnd.setTextColor(Color.parseColor("#ffffff"));
        seekbarFrame.addView(timeEnd);
        timeEnd.setText((minStart+ MANAGER_DATA_VIDEO.duration_video)+"");


        rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                try {
                // The left thumb's value becomes trimStart, which is what the confirm button
                // returns.
                trimStart=minValue.intValue();
                timeStart.setText(formateMilliSeccond(minValue.intValue()+0));
                timeEnd.setText(formateMilliSeccond(maxValue.intValue()+0));
                // After the seek, the seek-complete listener restarts playback from the new start.
                // If the player is null or released, this throws and is ignored, but trimStart and
                // the labels keep their new values.
                mediaPlayer.seekTo(minValue.intValue());
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        TrimMusicActicity.this.mediaPlayer.start();
                    }
                });

            }catch (Exception e)
                {

                }
            }
        });




    }



    @Override
    protected void onDestroy() {

        // Releases the preview player so playback stops when the screen closes.
        stopMedia();
        super.onDestroy();
    }
}
