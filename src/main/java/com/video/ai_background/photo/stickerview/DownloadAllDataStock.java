package com.video.ai_background.photo.stickerview;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one stock image to the source folder as fileName plus ".jpg" and reports percent to
 * the given dialog. When it ends, it tells the activity whether the download finished.
 */
public class DownloadAllDataStock extends AsyncTask<Void, String, Void> {

    StockActivity activity;
    String url; //url of the file
    String fileName = "";
    ProgressDialog progressDialog;
    boolean finished;
    boolean cancelled = false;
    String filePath;

    public DownloadAllDataStock(StockActivity activity, ProgressDialog progressDialog, String url, String fileName) {
        this.progressDialog = progressDialog;
        this.url = url;
        this.activity = activity;
        this.fileName = fileName;
        AppUtil.createAllFolderIfNotExit();
        finished = false;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        InputStream input = null;
        OutputStream output = null;

        try {
            // Only spaces are escaped here, so any other special characters must already be
            // encoded.
            url = url.replace(" ", "%20");
            URL url1 = new URL(url);
            URLConnection conection = url1.openConnection();
            conection.connect();
            // getting file length
            int lenghtOfFile = conection.getContentLength();

            // input stream to read file - with 32k buffer
            input = new BufferedInputStream(conection.getInputStream(), 32768);

            filePath = AppUtil.getPath_source_Pixay(fileName) + ".jpg";

            // Output stream to write file
            output = new FileOutputStream(filePath);
            byte data[] = new byte[1024];

            long total = 0;
            int count;
            // The loop stops at end of stream or as soon as cancelDow sets cancelled.
            while ((count = input.read(data)) != -1 && !finished && !cancelled) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }
            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();
            // A cancelled download keeps finished false, so the partial file is deleted below.
            if (!cancelled) {
                finished = true;
            }

            if (!finished) {
                // remove the partially downloaded file
                Util.deleteDir(new File(filePath));
                return null;
            }
            // Sentinel string that onProgressUpdate skips instead of parsing.
            publishProgress("unzip..99");

        } catch (Exception e) {
            // Any error ends up in onPostExecute as the connection-failure path, and the partial
            // file is removed.
            finished = false;
            if (filePath != null) Util.deleteDir(new File(filePath));
        } finally {
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        try {
            // After cancel(true), AsyncTask calls onCancelled instead of this, so a cancelled task
            // never reaches the activity from here.
            if (finished) {
                activity.finisDownloadBackground(filePath);
            } else {
                Toast.makeText(activity, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
                activity.cancelDownloadVideo();
            }
        } catch (Exception e) {
            Log.e("xx", e.getMessage());
        }
    }

    /**
     * Updating progress bar
     */
    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        try {
            String text = progress[0];
            // Anything that is not the sentinel and does not parse as a number sets the bar to
            // 100.
            if (!text.equals("unzip..99")) {

                progressDialog.setProgress(Integer.parseInt(text));
            }
        } catch (NumberFormatException e) {
            progressDialog.setProgress(100);
        } catch (Exception e) {
            progressDialog.setProgress(100);
        }
    }

    /**
     * Sets the flags the read loop checks, then interrupts the background thread.
     */
    public void cancelDow() {
        finished = false;
        cancelled = true;
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
    }

    public boolean isFinish() {
        return finished;
    }

}
