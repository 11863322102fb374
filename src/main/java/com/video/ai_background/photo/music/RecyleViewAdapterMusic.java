/*
 * Binds ListMusicActivity's track list to rows laid out in code from the screen size, and owns one
 * MediaPlayer shared by all rows. playingPosition names the row whose track is loaded in that
 * player. playOrPause switches tracks by releasing the old player through stopMedia, and a full
 * notifyDataSetChanged redraws every play icon after each change. useMusic stops the preview, then
 * runs a DownloadFileMusic task. When the task's progress dialog is dismissed, the task's success
 * flag decides whether the activity's dialog opens.
 */
package com.video.ai_background.photo.music;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.DialogLoading;

import java.util.ArrayList;

/**
 * One row per online track of ListMusicActivity: a play/pause icon that previews the track from
 * the server in the adapter's own player, the name, and the artist with the duration. Tapping the
 * row downloads the track into music_online and opens it in the activity's dialog, whose
 * "Add Music" uses it.
 */
public class RecyleViewAdapterMusic extends RecyclerView.Adapter<RecyleViewAdapterMusic.MyViewHolder> {
    private ListMusicActivity activity;
    private ArrayList<InforMusic> listData;
    MediaPlayer mediaPlayer;
    /**
     * -1 means no track is loaded; otherwise mediaPlayer holds the track of this row.
     */
    int playingPosition = -1;

    public RecyleViewAdapterMusic(ListMusicActivity activity, ArrayList<InforMusic> listData) {
        this.activity = activity;
        this.listData = listData;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView playIcon;
        TextView nameText;
        TextView infoText;

        public MyViewHolder(FrameLayout itemView) {
            super(itemView);
            // Row height is a tenth of the screen: on a 1080 x 2000 screen h is 200, the icon is
            // 120 x 120, and the texts start at x = (int)(86.4 + 120) = 206.
            int h = (int) (ListMusicActivity.heightScreen * 0.1);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ListMusicActivity.witdhScreen, h));
            playIcon = Util.createImageViewLeft(activity, (int) (ListMusicActivity.witdhScreen * 0.04), 0, (int) (h * 0.6), (int) (h * 0.6));
            itemView.addView(playIcon);
            int x = (int) (ListMusicActivity.witdhScreen * 0.08 + h * 0.6);
            nameText = Util.createTextView(activity, x, (int) (h * 0.15), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameText.setTextColor(Color.WHITE);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            itemView.addView(nameText);
            infoText = Util.createTextView(activity, x, (int) (h * 0.55), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoText.setTextColor(Color.parseColor("#9a9a9a"));
            infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            itemView.addView(infoText);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(new FrameLayout(activity));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InforMusic music = listData.get(position);
        holder.nameText.setText(music.name);
        holder.infoText.setText(music.author + "   " + music.duration);
        // Only the loaded row shows the pressed icon, and only while it plays; a paused or
        // still-preparing track shows the plain icon.
        holder.playIcon.setBackgroundResource(position == playingPosition && mediaPlayer.isPlaying() ? R.drawable.icon_play_music_press : R.drawable.icon_play_music);
        // getAdapterPosition is read at click time, so a row rebound to another position acts on
        // its current item.
        holder.playIcon.setOnClickListener(view -> playOrPause(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(view -> useMusic(listData.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /** Plays the track streamed from the server, or pauses/resumes it when it is the one loaded. */
    void playOrPause(int position) {
        // A different row: the old player is released first, so at most one preview plays.
        if (position != playingPosition) {
            stopMedia();
            playingPosition = position;
            mediaPlayer = new MediaPlayer();
            try {
                // The track streams from the server address built from full_name; prepareAsync
                // returns at once, and the listener starts playback later.
                mediaPlayer.setDataSource(AppUtil.getSEVER_DATA_MUSIC_ONLINE(listData.get(position).full_name));
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    // Refreshes the icons once playback starts, because the notify below ran while
                    // the track was still preparing.
                    notifyDataSetChanged();
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
            }
        } else if (mediaPlayer.isPlaying()) {
            // Same row: toggles pause and resume on the player already loaded.
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        notifyDataSetChanged();
    }

    /** Downloads the track into music_online, then shows it in the activity's "Add Music" dialog. */
    void useMusic(InforMusic music) {
        // Stops any preview before downloading, and the notify resets every icon to the plain one.
        stopMedia();
        notifyDataSetChanged();
        ProgressDialog progressDialog = DialogLoading.getNewProcess_Have_percent(activity, "Download", false);
        DownloadFileMusic downloadFileMusic = new DownloadFileMusic(activity, progressDialog, AppUtil.getSEVER_DATA_MUSIC_ONLINE(music.full_name), music.full_name);
        // The outcome is read only when the progress dialog closes; when success is false, nothing
        // opens.
        progressDialog.setOnDismissListener(dialog -> {
            if (downloadFileMusic.success) activity.showDialog(AppUtil.get_Path_DATA_Music_ONline(music.full_name), music.name);
        });
        downloadFileMusic.execute();
    }

    /**
     * Releases the player when there is one, so the next preview builds a new MediaPlayer, and
     * always clears playingPosition.
     */
    public void stopMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPosition = -1;
    }
}
