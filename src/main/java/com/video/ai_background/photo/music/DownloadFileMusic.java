/*
 * Downloads a remote audio file into the app's music folder on a background thread and shows
 * percent progress in a ProgressDialog passed in by the caller. onPreExecute shows the dialog.
 * doInBackground copies the response in 1 KB chunks and publishes each percentage as a string,
 * which onProgressUpdate feeds to the dialog. onPostExecute dismisses the dialog and shows a toast
 * on failure. Callers stop the copy with cancelDow and poll isFinish.
 */
package com.video.ai_background.photo.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileMusic extends AsyncTask<Void, String, Void> {
    ProgressDialog progressDialog;
    String url;
    Context context;
    String fileName;
    /**
     * Set by cancelDow and checked once per chunk in the copy loop.
     */
    boolean cancelled;
    /**
     * True once the download ends without being cancelled, whether it succeeded or failed; success
     * tells the two apart.
     */
    boolean finished;
    boolean success = true;

    public DownloadFileMusic(Context context, ProgressDialog progressDialog, String url, String fileName) {
        this.progressDialog=progressDialog;
        this.url = url;
        this.context=context;
        this.fileName=fileName;
        AppUtil.createAllFolderIfNotExit();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(this.url);
            URLConnection conexion = url.openConnection();
            conexion.connect();
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lenghtOfFile = conexion.getContentLength();
            // download the file
            input = new BufferedInputStream(conexion.getInputStream(), 8192);
            AppUtil.createAllFolderIfNotExit();
            String path = AppUtil.get_Path_DATA_Music_ONline(fileName);
            output = new FileOutputStream( path);
            byte data[] = new byte[1024];
            long total = 0;
            int count = 0;
            // Each pass writes only count bytes, because the last read can fill just part of the
            // 1024-byte buffer.
            while ((count = input.read(data)) != -1)
            {
                // The cancel check comes before the write, so the chunk just read is dropped when
                // a cancel arrives.
                if(cancelled)
                {
                    break;

                }
                // Example: with lenghtOfFile 2048000 and total 1024000, the published value is
                // (1024000*100)/2048000 = 50.
                total += count;
                // publishing the progress....
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }


            output.flush();

            output.close();
            input.close();
            if(!cancelled) {
                finished = true;

            }

            // A cancelled copy leaves a partial file at path, and it is deleted so no truncated
            // track remains.
            if(cancelled)
            {
                File file=new File( path);
                Util.deleteDir(file);
            }


        } catch (Exception e) {
            Log.e("Error: ", "" + e.getMessage());
            success=false;
            // A failed download still counts as finished unless it was cancelled, so callers
            // polling isFinish stop waiting.
            if(!cancelled) {
                finished = true;

            }
        } finally {
            // Closed here as well for a read or write that failed above (closing twice does no harm).
            try { if (output != null) output.close(); } catch (IOException e) { }
            try { if (input != null) input.close(); } catch (IOException e) { }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if(!success)
        {
            Toast.makeText(context,"Can't download", Toast.LENGTH_SHORT).show();
        }
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e)
        {

        }finally {
            progressDialog=null;
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is used without a null check, so the caller must pass one.
        progressDialog.show();
        success=true;

    }

    @Override
    protected void onProgressUpdate(String... values) {
        // The percentage arrives as the decimal string built in doInBackground and is parsed back
        // to an int here.
        progressDialog.setProgress(Integer.parseInt(values[0]));

    }

    public void cancelDow()
    {
        cancelled=true;

    }
    public boolean isFinish()
    {
        return finished;
    }
}
