/*
 * Posts the current style to a server URL in the background, reads back a list of background
 * entries, and then updates a shared list on the UI thread. doInBackground turns each JSON record
 * into a map in adsList. onPostExecute dismisses the loading dialog, shows a toast when nothing
 * arrived, and, when a refresh was asked for and stopLOADATA was not called, puts each entry into
 * inforList by filling "Loading" placeholders first and then appending, refreshing the activity's
 * adapter along the way.
 */
package com.video.ai_background.photo.videoLib;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.MainActivityGlitchUpdate;
import com.video.ai_background.photo.model.InforData;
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

public class LoadDataBackgroundVideo extends AsyncTask<String, String, String> {

    /**
     * Static, and reassigned by every constructor, so all instances use the URL read at the most
     * recent construction.
     */
    private static String url_all_products;
    public static final String TAG_TYPE = "type";
    public static final String TAG_DOWNLOAD = "download";
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_TABLE_ADS = "table_background_cutout";
    public static final String TAG_PID = "id";
    public static final String TAG_LOCK = "lock1";
    public static final String TAG_LINK = "link";
    public static final String TAG_ICON = "icon";
    public ArrayList<HashMap<String, String>> adsList;
    /**
     * Read only in onPostExecute, so stopping does not cancel the request, only the list update.
     */
    boolean stopped;
    JSONParser jsonParser = new JSONParser();
    JSONArray backgroundArray = null;
    MainActivityGlitchUpdate activity;
    boolean refreshList;
    ArrayList<InforData> inforList;

    public LoadDataBackgroundVideo(MainActivityGlitchUpdate activity1, ArrayList<InforData> inforList1, boolean refresh) {
        activity = activity1;
        refreshList = refresh;
        inforList = inforList1;
        url_all_products = AppUtil.get_URL_Background_PHP();
    }

    public void stopLOADATA() {
        stopped = true;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Any missing key throws a JSONException that is caught here, and records parsed before it
     * stay in adsList. The returned string is ignored by onPostExecute.
     */
    @Override
    protected String doInBackground(String... args) {
        adsList = new ArrayList<>();
        JSONObject json = null;
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("style", "" + AppConst.CURRENT_STYLE));
            json = jsonParser.makeHttpRequest(url_all_products, "POST", params);
            if (json == null) return "";
            Log.d("All Products: ", json.toString());
            // Records are read only when success equals 1; otherwise adsList stays empty and the
            // UI reports a lost connection.
            if (json.getInt(TAG_SUCCESS) == 1) {
                backgroundArray = json.getJSONArray(TAG_TABLE_ADS);
                String PACKAGE_NAM = activity.getPackageName();
                String path = Environment.getExternalStorageDirectory().getPath();
                for (int i = 0; i < backgroundArray.length(); i++) {
                    JSONObject c = backgroundArray.getJSONObject(i);
                    String id = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link = c.getString(TAG_LINK);
                    String lock = c.getString(TAG_LOCK);
                    String type = c.getString(TAG_TYPE);
                    String download = c.getString(TAG_DOWNLOAD);
                    AppUtil.createAllFolderIfNotExit();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(TAG_PID, id);
                    map.put(TAG_ICON, icon);
                    map.put(TAG_LINK, link);
                    map.put(TAG_LOCK, lock);
                    map.put(TAG_DOWNLOAD, download);
                    map.put(TAG_TYPE, type);
                    adsList.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        try {
            DialogLoading.dimissedDialog();

            if (adsList.size() == 0) {
                Toast.makeText(activity, "Lost connect", Toast.LENGTH_SHORT).show();
                return;
            }

            if (refreshList && !stopped) {
                // For example, with inforList [A, Loading, Loading] and three records, the first
                // two fill indexes 1 and 2 and the third is appended.
                for (int i = 0; i < adsList.size(); i++) {
                    String id = adsList.get(i).get(TAG_PID);
                    String urllink = adsList.get(i).get(TAG_LINK);
                    String icon = adsList.get(i).get(TAG_ICON);
                    String lock = adsList.get(i).get(TAG_LOCK);
                    String download = adsList.get(i).get(TAG_DOWNLOAD);
                    String type = adsList.get(i).get(TAG_TYPE);
                    boolean isSet = false;
                    // Replace the first "Loading" placeholder, otherwise append
                    for (int index = 0; index < inforList.size(); index++) {
                        String link = inforList.get(index).link;
                        if (link.equals("Loading")) {
                            InforData inforData = new InforData(id, icon, urllink, type, download, lock);
                            inforList.set(index, inforData);
                            activity.refreshAdapterBackground();
                            isSet = true;
                            break;
                        }
                    }
                    if (!isSet) {
                        InforData inforData = new InforData(id, icon, urllink, type, download, lock);
                        inforList.add(inforData);
                    }
                }
                // Appended entries trigger no refresh of their own, so this final call makes the
                // adapter show them.
                activity.refreshAdapterBackground();
            }
        } catch (Exception e) {
        }
    }
}
