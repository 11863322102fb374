/*
 * Fetches the list of downloadable backgrounds for the current style from a server and merges it
 * into the screen's list. doInBackground POSTs the style and reads success. When success is 1, it
 * turns each object of table_background_cutout into a map of id, icon, link, lock1, type and
 * download in adsList. On the main thread, onPostExecute dismisses the loading dialog and warns
 * when nothing came back. Unless refreshAdapter is false or stopLOADATA was called, it then turns
 * the maps into InforData rows and asks the screen to redraw.
 */
package com.video.ai_background.photo.threadLoadData;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.stickerview.DesignActivityNew;
import com.video.ai_background.photo.stickerview.DialogLoading;
import com.video.ai_background.photo.stickerview.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadDataBackground extends AsyncTask<String, String, String> {

	/**
	 * Replaced at each run and read by onPostExecute. An empty list means no reply, a success
	 * value other than 1, or a JSON error before the first row.
	 */
	public ArrayList<HashMap<String, String>> adsList ;
	public static final String TAG_ICON = "icon";
	public static final String TAG_PID = "id";
	public static final String TAG_LINK = "link";
	public static final String TAG_DOWNLOAD = "download";
	public static final String TAG_LOCK = "lock1";
	public static final String TAG_TYPE = "type";
	public static final String TAG_TABLE_ADS = "table_background_cutout";
	public static final String TAG_SUCCESS = "success";
	JSONParser jsonParser = new JSONParser();
	JSONArray tableArray = null;
	Activity activity;
	boolean refreshAdapter;
	ArrayList<InforData> inforDataList;

	boolean stopped;

	public LoadDataBackground(Activity activity,  	ArrayList<InforData> inforDataList, boolean refreshAdapter){
		this.activity=activity;
		this.refreshAdapter=refreshAdapter;
		// The list is held, not copied; onPostExecute edits it in place, so the screen's own
		// reference sees the new rows.
		this.inforDataList=inforDataList;
		// url_all_products is static, so all instances share it, and the most recently constructed
		// one sets the address every later run uses.
		url_all_products  = AppUtil.get_URL_Background_PHP();
	}
	@Override
	protected String doInBackground(String... arg0) {

		adsList = new ArrayList<HashMap<String, String>>();

		try {
			List<NameValuePair> params1 = new ArrayList<NameValuePair>();

			params1.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE+""));
			JSONObject json = jsonParser.makeHttpRequest(url_all_products,
					"POST", params1);
			if (json == null) {
				return "";
			}
			Log.d("All Products: ", json.toString());
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1) {
				tableArray = json.getJSONArray(TAG_TABLE_ADS);
				String packName = activity.getPackageName();
				String path = Environment
						.getExternalStorageDirectory().getPath();
				for (int i = 0; i < tableArray.length(); i++) {
					// getString throws when a key is missing. The catch below then ends the loop
					// and keeps the rows already added.
					JSONObject jsonObject = tableArray.getJSONObject(i);
					String id = jsonObject.getString(TAG_PID);
					String icon = jsonObject.getString(TAG_ICON);
					String link = jsonObject.getString(TAG_LINK);
					String lock = jsonObject.getString(TAG_LOCK);
					String type = jsonObject.getString(TAG_TYPE);
					String download = jsonObject.getString(TAG_DOWNLOAD);
					AppUtil.createAllFolderIfNotExit();
					HashMap<String, String> map1 = new HashMap<String, String>();
					map1.put(TAG_PID, id);
					map1.put(TAG_ICON, icon);
					map1.put(TAG_LINK, link);
					map1.put(TAG_LOCK, lock);
					map1.put(TAG_DOWNLOAD, download);
					map1.put(TAG_TYPE, type);
		            
					adsList.add(map1);
					}
			} else {

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
	private static String url_all_products ;



	/**
	 * After completing background task Dismiss the progress dialog
	 * **/
	@Override
	protected void onPostExecute(String file_url) {
		// dismiss the dialog after getting all products
		try {
			DialogLoading.dimissedDialog();
			if(adsList.size()==0){

				Toast.makeText(activity,"Lost connect", Toast.LENGTH_SHORT).show();
				return;
			}


			if (refreshAdapter && !stopped) {

				for (int i = 0; i < adsList.size(); i++) {
					String id = adsList.get(i).get(TAG_PID);
					String link = adsList.get(i).get(TAG_LINK);
					String icon = adsList.get(i).get(TAG_ICON);
					String lock = adsList.get(i).get(TAG_LOCK);
					String download = adsList.get(i).get(TAG_DOWNLOAD);
					String type = adsList.get(i).get(TAG_TYPE);
					boolean replace = false;
					// Each fetched row replaces the first placeholder whose link is "color", or is
					// appended if none is left. With two placeholders and three rows, the first
					// two rows fill the placeholders and the third goes at the end.
					for (int j = 0; j < inforDataList.size(); j++) {
						if (inforDataList.get(j).link.equals("color")) {
							InforData inforData = new InforData(id, icon, link, type, download, lock);
							inforDataList.set(j, inforData);
							replace = true;
							refreshAdapterBackground();
							break;

						}
					}
					if (!replace) {
						InforData inforData = new InforData(id, icon, link, type, download, lock);
						inforDataList.add(inforData);
					}
				}
				refreshAdapterBackground();
			}
		} catch (Exception e) {


		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	// The screen's answer; the camera screen gives it to its own tabs instead.
	protected void refreshAdapterBackground(){
		((DesignActivityNew) activity).refreshAdapterBackground();
	}

	/**
	 * Only sets a flag that onPostExecute reads. The request still runs, and the toast for an
	 * empty reply can still show.
	 */
	public void stopLOADATA(){

		stopped = true;

	}




}
