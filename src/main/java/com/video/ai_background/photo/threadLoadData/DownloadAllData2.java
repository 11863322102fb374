/*
 * Downloads one archive on a background thread and saves it as data.ip in the folder
 * AppUtil.getPath_source_effect(name, type), reporting percent progress to the given dialog. It
 * then unzips the archive into that folder and deletes it. The finished flag carries the result to
 * onPostExecute, which either passes name and type to the screen or shows a toast, removes the
 * folder and reports the cancellation.
 */
package com.video.ai_background.photo.threadLoadData;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.DesignActivityNew;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadAllData2   extends AsyncTask<Void, String, Void> {
	ProgressDialog progressDialog;
	String url;
	boolean finished ;
	Activity activity;
	String name;
	String type;
	boolean cancelled=false;

	public DownloadAllData2(Activity activity, ProgressDialog progressDialog, String url, String name, String type){
		 // The AppUtil instance is not kept, so it is built only for what its constructor does,
		 // before the folder paths below are used.
		 new AppUtil(activity);
		this.progressDialog=  progressDialog ;
		this.url=url;
			this.activity=activity;
		this.name=name;
		this.type=type;
		AppUtil.createAllFolderIfNotExit();
		finished=false;
	}

	@Override
	protected Void doInBackground(Void... v) {
		InputStream input = null;
		OutputStream output = null;
		try {
			// Only spaces are escaped before the URL is parsed; other characters are used as
			// given.
			this.url=this.url.replace(" ", "%20");
			URL url = new URL(this.url);
			URLConnection conection = url.openConnection();
			conection.connect();
			int fileLengthOfFile = conection.getContentLength();
			input = new BufferedInputStream(conection.getInputStream(), 32768);
			Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect(name,type));
			String filelocal =AppUtil.getPath_source_effect(name,type)+"/data.ip";
			
			output = new FileOutputStream(filelocal);
			byte data[] = new byte[1024];
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				if (finished || cancelled) {
					break;
				}
				total += count;
				// The percent is worked out in long arithmetic before narrowing to int; 512000 of
				// 2048000 bytes gives 25.
				publishProgress(""+(int)((total*100)/fileLengthOfFile));
				output.write(data, 0, count);
			}
			output.flush();
			output.close();
			input.close();
			// A loop ended by cancelDow leaves finished false, so the code below deletes the
			// folder and the partial archive and skips unzipping.
			if(!cancelled){

				finished=true;
			}
			if(!finished){// delete the downloaded folder and file
				String path= AppUtil.getPath_source_effect(name,type);
				File file =new File(path);
				Util.deleteDir(file);
				file =   new File(filelocal);
				Util.deleteDir(file);
				return null;
			}
			
			 // This marker tells onProgressUpdate to leave the bar as it is while the archive is
			 // unpacked.
			 publishProgress("unzip..99");
			String path1=AppUtil.getPath_source_effect(name,type)+"/data.ip";
			Util.unzip(path1, AppUtil.getPath_source_effect(name,type));
			File file1 =    new File(path1);
			Util.deleteDir(file1);
			return null;
		} catch (Exception e) {
			
			// Any failure in connecting, copying or unzipping reaches onPostExecute as a failed
			// download.
			finished=false;
		} finally {
			// Closed here as well for a read or write that failed above (closing twice does no harm).
			try { if (output != null) output.close(); } catch (IOException e) { }
			try { if (input != null) input.close(); } catch (IOException e) { }
		}

		return null;
	}                                       
	@Override
	protected void onPostExecute(Void result) {
		try {
			
			if(finished){

				String link_in_folder = AppUtil.getPath_source_effect(name,type) ;
				   Intent ok =new Intent();
			        
			        finisDownloadBackground(name,type);
			}
			else{
				Toast.makeText(activity,"Can't connect, Check your connect internet" ,Toast.LENGTH_SHORT).show();
				final String path= AppUtil.getPath_source_effect(name,type);
				Util.deleteDir(new File(path));
				new Thread(){
					public void run(){
				File file =    new File(path);
				Util.deleteDir(file);
			}}.start();
				cancelDownloadVideo();
			}
		} catch (Exception e) {
			Log.e("xx", "" + e.getMessage());
		}
	}
	@Override
	protected void onProgressUpdate(String... progress) {
		try {
			// Numeric strings set the bar; any other string that fails to parse fills the bar to
			// 100.
			if (progress[0].equals("unzip..99")) {
			}else{
				progressDialog.setProgress(Integer.parseInt(progress[0]));
			}
		} catch (NumberFormatException e) {
			progressDialog.setProgress(100);
		} catch (Exception e) {
			progressDialog.setProgress(100);
		}
		
	}
	/**
	 * Both flags stop the copy loop at its next chunk, and cancel(true) interrupts the thread.
	 * AsyncTask then calls onCancelled instead of onPostExecute, so the screen is not told from
	 * here.
	 */
	public void cancelDow(){
		finished=false;
		cancelled=true;
		this.cancel(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		finished=false;

	}

	// The screen's answers; DownloadAllDataVideoBackground gives them to the video screen instead.
	protected void finisDownloadBackground(String name, String type){
		((DesignActivityNew) activity).finisDownloadBackground(name,type);
	}
	protected void cancelDownloadVideo(){
		((DesignActivityNew) activity).cancelDownloadVideo();
	}

	public boolean isFinish(){
		return finished;
	}

	
}
