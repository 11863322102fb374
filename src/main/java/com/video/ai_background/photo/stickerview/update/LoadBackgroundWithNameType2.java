/*
 * Fetches a catalogue from a server by POST on a background thread and keeps the rows whose
 * logo_style equals the given style and whose type is BG. On the UI thread it merges those rows
 * into the icons list shared with BacgroundActivity. Each kept row first fills a slot whose
 * source_link is "color", otherwise it is appended, and then refreshListAdapterBackground redraws
 * the list. The container view is shown when nothing matched and hidden otherwise; canCancelLLoad
 * stops only the merge, not the request.
 */
package com.video.ai_background.photo.stickerview.update;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.stickerview.BacgroundActivity;
import com.video.ai_background.photo.stickerview.DialogLoading;
import com.video.ai_background.photo.stickerview.InforIcon;
import com.video.ai_background.photo.stickerview.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBackgroundWithNameType2 extends AsyncTask<String, String, String> {
    JSONParser jsonParser = new JSONParser();
    /**
     * Static, so every instance shares it and each constructor overwrites it.
     */
    private static String url_all_products ;
    public static final String TAG_SUCCESS = "success";
    /**
     * Name of the JSON array that holds the rows; the other TAG constants are the keys read from
     * each row.
     */
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK = "link";
    public static final String TAG_LOCK = "premium";
    public static final String tag_download = "download";
    public static final String TAG_TYPE = "type";
    public static final String TAG_TYPE_backgroud = "logo_style";
    public static final String TAG_new_hot = "new_hot";

    JSONArray products = null;
    /**
     * Filled in doInBackground and read in onPostExecute; each map holds one matching row keyed by
     * the TAG constants.
     */
    public ArrayList<HashMap<String, String>> adsList;
    BacgroundActivity activity;
    FrameLayout container;
    ArrayList<InforIcon> icons;
    /**
     * Set by canCancelLLoad and read only in onPostExecute, after the empty-result check.
     */
    boolean cancelled;
    String style;
    public LoadBackgroundWithNameType2(Activity activity, ArrayList<InforIcon> icons, FrameLayout container,String style) {
        // The cast throws ClassCastException unless a BacgroundActivity is passed.
        this.activity = (BacgroundActivity) activity;
        this.container = container;

        this.icons = icons;
        url_all_products= AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();
        this.style = style;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Created before the request so onPostExecute always finds a list, empty when the request
        // or parsing fails.
        adsList = new ArrayList<HashMap<String, String>>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The request sends AppConst.CURRENT_STYLE, while the rows below are filtered by the
            // style given to the constructor.
            params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE+""));
            JSONObject json = jsonParser.makeHttpRequest(url_all_products, "POST", params);
            // A null response leaves adsList empty; onPostExecute does not use the returned
            // string.
            if (json == null) return "";
            Log.d("All Products: ", json.toString());

            int success = json.getInt(TAG_SUCCESS);
            // Rows are read only when success is 1; any other value leaves adsList empty.
            if (success == 1) {
                products = json.getJSONArray(TAG_TABLE_ADS);
                String packageName = activity.getPackageName();
                String storage_path = Environment.getExternalStorageDirectory().getPath();
                for (int i = 0; i < products.length(); i++) {
                    // getString throws JSONException when a row lacks any of the eight keys; that
                    // ends the loop but keeps the rows already added.
                    JSONObject c = products.getJSONObject(i);
                    String pid = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link = c.getString(TAG_LINK);
                    String lock = c.getString(TAG_LOCK);
                    String download = c.getString(tag_download);
                    String new_hot = c.getString(TAG_new_hot);
                    String type = c.getString(TAG_TYPE);
                    String theme = c.getString(TAG_TYPE_backgroud);

                    AppUtil.createAllFolderIfNotExit();
                    // A null style matches no row; the type must be exactly "BG".
                    if (style !=null && style.equals(theme) && type.equals("BG")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(TAG_PID, pid);
                        map.put(TAG_ICON, icon);
                        map.put(TAG_LINK, link);
                        map.put(TAG_LOCK, lock);
                        // TAG_TYPE is first given the lock value and then overwritten with type
                        // below, so the map ends up holding the row's type.
                        map.put(TAG_TYPE, lock);
                        map.put(tag_download, download);
                        map.put(TAG_new_hot, new_hot);
                        map.put(TAG_TYPE, type);

                        adsList.add(map);
                    }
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
            // The loading dialog is dismissed first, whatever the outcome.
            DialogLoading.dimissedDialog();
            // An empty result shows the container and returns, even when the load was cancelled.
            if (adsList.size() == 0){
                container.setVisibility(View.VISIBLE);
                return;
            }
            // Cancelling only skips the merge; the request has already run.
            if (cancelled) return;
            container.setVisibility(View.INVISIBLE);
            for (int i = 0; i < adsList.size(); i++) {
                String icon = adsList.get(i).get(TAG_ICON);
                String link = adsList.get(i).get(TAG_LINK);
                String premium = adsList.get(i).get(TAG_LOCK);
                String download = adsList.get(i).get(tag_download);
                String new_hot = adsList.get(i).get(TAG_new_hot);
                String type = adsList.get(i).get(TAG_TYPE);
                boolean packed = false;
                // Reuse the first "color" placeholder slot, otherwise append
                for (int j = 0; j < icons.size(); j++) {
                    // Entries whose source_link is "color" act as free slots: with two such slots
                    // and three rows, rows one and two replace them and row three is appended.
                    if (icons.get(j).source_link.equals("color")) {
                        InforIcon infoIcon_new = new InforIcon(icon, link, premium, download, new_hot,type);
                        icons.set(j, infoIcon_new);
                        packed = true;
                        break;
                    }
                }
                if (!packed) {
                    InforIcon infoIcon = new InforIcon(icon, link, premium, download, new_hot,type);
                    icons.add(infoIcon);
                }
            }

            // Called once, after all rows are merged.
            activity.refreshListAdapterBackground();
        } catch (Exception ex) {
            // An exception anywhere in the merge skips the adapter refresh and is otherwise
            // ignored.
            ex.getMessage();

        }
    }

    /**
     * Only sets the flag read by onPostExecute; the task itself is not cancelled.
     */
    public void canCancelLLoad() {
        cancelled = true;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
