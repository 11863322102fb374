package com.video.ai_background.removebackground;

import android.app.ProgressDialog;

import com.video.ai_background.photo.MainActivityGlitchUpdate;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;

/**
 * Downloads a server background (data.ip) into AppUtil.getPath_source_effect(name, type) and
 * unpacks it, as DownloadAllData2 does for the editor, answering MainActivityGlitchUpdate.
 */
public class DownloadAllDataVideoBackground extends DownloadAllData2 {
    MainActivityGlitchUpdate videoActivity;

    public DownloadAllDataVideoBackground(MainActivityGlitchUpdate activity, ProgressDialog progressDialog, String url, String name, String type) {
        super(activity, progressDialog, url, name, type);
        videoActivity = activity;
    }

    @Override
    protected void finisDownloadBackground(String name, String type) {
        videoActivity.finisDownloadBackground(name, type);
    }

    @Override
    protected void cancelDownloadVideo() {
        videoActivity.cancelDownloadVideo();
    }
}
