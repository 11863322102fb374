/*
 * Downloads an archive from a URL on a background thread into a temporary file beside the effect
 * folder, reports percent progress to a ProgressDialog, then unzips it into the type folder. The
 * finished and cancelled flags are shared between the worker loop, cancelDow on the caller's
 * thread and onPostExecute. On success onPostExecute calls finisDownloadBackground on the
 * BacgroundActivity; otherwise it shows a toast, deletes the effect folder and calls
 * cancelDownloadVideo.
 */
package com.video.ai_background.photo.stickerview.update;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.BacgroundActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadAllData2 extends AsyncTask<Void, String, Void>{
	String url;
	String nameEffect;
	String typeFrame;

	ProgressDialog progressDialog;
	boolean finished;
	boolean cancelled=false;
    BacgroundActivity activity;
	public DownloadAllData2(BacgroundActivity activity, ProgressDialog progressDialog, String url,String nameEffect,String typeFrame) {
		this.progressDialog = progressDialog;
		this.url=url;
		this.activity=activity;
		this.nameEffect=nameEffect;
		this.typeFrame=typeFrame;
		AppUtil.createAllFolderIfNotExit();
		finished=false;
	}

	@Override
	protected Void doInBackground(Void... params) {
		InputStream input = null;
		OutputStream output = null;
		try {

			// Only spaces are percent-encoded; every other character reaches URL unchanged.
			url=url.replace(" ", "%20");
			URL url1 = new URL(url);
			URLConnection conection = url1.openConnection();
			conection.connect();
			// Divisor for the percentage: 512 of 2048 bytes read gives 512*100/2048 = 25.
			int lenghtOfFile = conection.getContentLength();
			input = new BufferedInputStream(conection.getInputStream(),32768);
			Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect(nameEffect, typeFrame));
			// The archive goes next to the effect folder with an .ip suffix so it can be unzipped
			// and then deleted.
			String path=AppUtil.getPath_source_effect(nameEffect, typeFrame)+".ip";
			output = new FileOutputStream(path);
			byte data[] = new byte[1024];
			long total = 0;
			int count = 0;
			while ((count = input.read(data)) != -1) {
				// Checked after each read, so a cancel stops the copy within one 1024-byte chunk
				// and that last chunk is not written.
				if(finished||cancelled)break;
				total += count;
				int percent = (int)(total*100/lenghtOfFile);
				String dl="";
				dl=""+percent;
				publishProgress(dl);
				output.write(data, 0, count);
			}
			output.flush();
			output.close();
			input.close();
				// finished becomes true unless cancelDow ran; a cancelled run deletes both the
				// effect folder and the partial archive and returns.
				if(!cancelled){
					finished=true;
				}
				if(!finished){
					String path_source=AppUtil.getPath_source_effect(nameEffect, typeFrame);
					Util.deleteDir(new File(path_source));
					Util.deleteDir(new File(path));
					return null;
				}
				// Marker that onProgressUpdate skips instead of parsing it as a percent.
				publishProgress("unzip..99");
				String path_source=AppUtil.getPath_source_effect(nameEffect, typeFrame)+".ip";
				// The unzip target is the folder for typeFrame alone, not the per-effect folder.
				Util.unzip(path_source, AppUtil.getPath_source_effect(typeFrame));
				Util.deleteDir(new File(path_source));
		} catch (Exception e) {
			// Any network, file or unzip failure leaves finished false, so onPostExecute takes the
			// failure path.
			finished=false;
			return null;
		} finally {
			try {
				if(output!=null)output.close();
				if(input!=null)input.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			if(finished){
				AppUtil.getPath_source_effect(nameEffect, typeFrame);
				Intent data = new Intent();
				activity.finisDownloadBackground(nameEffect,typeFrame);
			}else{
				// Failure path: the effect folder is deleted here and again on a separate thread,
				// then the activity is told the download was cancelled.
				Toast.makeText(activity, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
				final String path;
				path=AppUtil.getPath_source_effect(nameEffect, typeFrame);
				Util.deleteDir(new File(path));

				new Thread(){
					@Override
					public void run() {
						Util.deleteDir(new File(path));
					}
				}.start();

				activity.cancelDownloadVideo();
			}
		} catch (Exception e) {
			Log.e("xx", e.getMessage());
		}

	}

	@Override
	protected void onProgressUpdate(String... values) {
		try {
			// Progress strings are whole percentages; the unzip marker leaves the bar as it is,
			// and anything unparsable sets it to 100.
			if(!values[0].equals("unzip..99")){
				progressDialog.setProgress(Integer.parseInt(values[0]));
			}
		} catch (NumberFormatException e) {
			progressDialog.setProgress(100);
		}catch (Exception e) {
			progressDialog.setProgress(100);
		}
	}
	/**
	 * Setting cancelled keeps the loop from marking success, and cancel(true) interrupts the
	 * worker; AsyncTask then runs onCancelled instead of onPostExecute.
	 */
	public void cancelDow(){
		finished=false;
		cancelled=true;
		cancel(true);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		finished=false;
	}
	/**
	 * True only after a complete, uncancelled download; onPostExecute reads the same flag.
	 */
	public boolean isFinish() {
		return finished;
	}
}
