/*
 * Tracks three static loading dialogs: a ProgressDialog with a horizontal bar, a second
 * ProgressDialog for downloads, and a custom Dialog built from R.layout.dialog whose bar is
 * returned to the caller. Every show method first dismisses and nulls the slot it fills, so each
 * slot holds at most one live dialog. The matching dimissed method closes and clears that slot.
 * The slots are static, so any class can close a dialog another opened; the loaders call
 * dimissedDialog when they finish.
 */
package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.video.ai_background.photo.R;

public class DialogLoading{
	public static ProgressDialog progressStatus;
	public static ProgressDialog progressStatus_have_percent;
	static ProgressBar progressBar;
	static Dialog dialog;
	/**
	 * Any exception from dismiss is swallowed, and finally nulls the slot even then, so the next
	 * show starts from a fresh dialog.
	 */
	public static void dimissedDialog(){
		try {
		if (progressStatus!=null){
			if (progressStatus.isShowing()){
				progressStatus.dismiss();
			}
		}
		}
		catch (Exception e){

		}
		finally {
			progressStatus = null;
		}
	}
	/**
	 * Same close-and-clear pattern for the Dialog shared by showDialogNew and showDialogCircle.
	 */
	public static void dimissedDialogNew(){
		try {
			if (dialog != null) {
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}
		}
		catch (Exception e){

		}
		finally {
			dialog = null;
		}
	}
	public static void dimissedDialog_have_perent(){
		try {
		if (progressStatus_have_percent!=null){
			if (progressStatus_have_percent.isShowing()){
				progressStatus_have_percent.dismiss();
			}
		}
		}
		catch (Exception e){

		}
		finally {
			progressStatus_have_percent = null;
		}
	}
	/**
	 * Does nothing when no percent dialog is tracked, for example after dimissedDialog_have_perent
	 * has run.
	 */
	public static void setMessageProcess_have_percent(String sMess){
		if (progressStatus_have_percent!=null){
			progressStatus_have_percent.setMessage(sMess);
		}
	}
	/**
	 * Returns the new dialog, or null if constructing it throws, since the slot was cleared just
	 * before.
	 */
	public static ProgressDialog getNewInstance(Context context, String sMess, boolean isClosable) {
		try {
			if(progressStatus != null){
				if (progressStatus.isShowing()){
					progressStatus.dismiss();
				}
			}
		}
		catch (Exception e){

		}
		finally {
			progressStatus = null;
		}
	    try {
	       if (progressStatus == null)
	               progressStatus = new ProgressDialog(context);

	       progressStatus.setMessage(sMess);
	       progressStatus.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
	       // This later call replaces the style set above, so the dialog shows a horizontal bar.
	       progressStatus.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	       if(!progressStatus.isShowing()){
	    	   progressStatus.show();
	           progressStatus.setCancelable(isClosable);	    	   
	       }

	   	} catch (Exception e) {

	   	}
	    return progressStatus;
		
    }
	/**
	 * ProgressDialog.show builds and shows the dialog in one step, with sMess as the title and a
	 * fixed downloading text as the message.
	 */
	public static ProgressDialog getNewProcess_Have_percent(Activity context, String sMess, boolean isClosable) {
		try {
			if(progressStatus_have_percent != null){
				if (progressStatus_have_percent.isShowing()){
					progressStatus_have_percent.dismiss();
				}
			}
		}
		catch (Exception e){

		}
		finally {
			progressStatus_have_percent = null;
		}
	    try {	
	    	
	    	progressStatus_have_percent = ProgressDialog.show(context, sMess,"Downloading in process\nPlease wait..", isClosable);
	    	
	    	// Reached only if the dialog is not showing after that call; the isFinishing check
	    	// keeps it from being shown over an activity that is closing.
	    	if (!progressStatus_have_percent.isShowing()){		    		
	    		if(!context.isFinishing()){
	    			progressStatus_have_percent.show();
	    			progressStatus_have_percent.setCancelable(isClosable);	
	    		}		    		
	        }   	    	
	       
	       
	   	} catch (Exception e) {

	   	}
	    return progressStatus_have_percent; 
		
    }
	/**
	 * Each call closes the tracked dialog and replaces it. It cannot be cancelled by the user,
	 * so it stays up until dimissedDialogNew runs. Callers drive the returned bar from
	 * R.layout.dialog.
	 */
	public static ProgressBar showDialogNew(Activity context, String mess) {

		dimissedDialogNew();
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog);
		progressBar = dialog.findViewById(R.id.progress_horizontal);
		TextView tx = dialog.findViewById(R.id.value123);
		tx.setText(mess);
		dialog.show();

		Window window = dialog.getWindow();
		// Applied after show: the window spans the screen width and wraps its content's height.
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		return progressBar;
	}
	/**
	 * Builds the same dialog as showDialogNew, with the same layout, ids and settings, and returns
	 * the same bar.
	 */
	public static ProgressBar showDialogCircle(Activity context, String mess) {
		dimissedDialogNew();
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog);
		progressBar = dialog.findViewById(R.id.progress_horizontal);
		TextView tx = dialog.findViewById(R.id.value123);
		tx.setText(mess);
		dialog.show();
		Window window = dialog.getWindow();
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		return progressBar;
	}

	
    
}
