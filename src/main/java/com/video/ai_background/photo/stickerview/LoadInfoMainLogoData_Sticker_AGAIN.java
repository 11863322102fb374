/*
 * Runs the same catalog fetch and merge as LoadInfoMainLogoData, then also mirrors matching rows
 * into StickerActivity.array_Data_Current_Type. The background step POSTs AppConst.CURRENT_STYLE
 * and collects rows into adsList. onPostExecute closes the shared progress dialog and reports an
 * empty result to the activity, or, when showResult is true, places each row into icons. A row
 * whose logo_style equals styleFilter is also placed into the static list with the same rule,
 * replacing its first "color" placeholder or appending. The activity's adapter is refreshed right
 * after each such row.
 */
package com.video.ai_background.photo.stickerview;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInfoMainLogoData_Sticker_AGAIN extends AsyncTask<String, String, String> {

    public static final String TAG_LOGO_STYLE = "logo_style";
    public static final String TAG_DOWNLOAD = "download";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK = "link";
    public static final String TAG_LOCK = "premium";
    public static final String TAG_TYPE = "type";
    public static final String TAG_NEW_HOT = "new_hot";
    public static final String TAG_PID = "id";
    public static final String TAG_SHOW_MAIN = "show_main";
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
    // url to get all ads list
    private static String url_all_products;
    JSONParser parser = new JSONParser();
    JSONArray jsonArray = null;
    boolean showResult;
    public static final String TAG_SUCCESS = "success";
    boolean cancelled;
    ArrayList<InforIcon> icons;
    StickerActivity activity;
    FrameLayout loadingView;

    public ArrayList<HashMap<String, String>> adsList;
    /**
     * Compared with equals against each row's logo_style; a null filter matches no row.
     */
    String styleFilter;

    public LoadInfoMainLogoData_Sticker_AGAIN(StickerActivity activity, ArrayList<InforIcon> icons, String styleFilter, FrameLayout loadingView, boolean showResult) {
        this.activity = activity;
        this.styleFilter = styleFilter;
        this.loadingView = loadingView;
        this.showResult = showResult;
        this.icons = icons;
        // Static, so every constructor call overwrites it for all instances.
        url_all_products = AppUtil.getURL_SEVER_ALL_LOGO_GAMING();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * getting All products from url
     */
    protected String doInBackground(String... args) {
        // Building Parameters
        adsList = new ArrayList<HashMap<String, String>>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The request sends CURRENT_STYLE, not styleFilter; the filter is applied only while
            // merging.
            params.add(new BasicNameValuePair("style", "" + AppConst.CURRENT_STYLE));
            JSONObject json = parser.makeHttpRequest(url_all_products, "POST",
                    params);
            // A null parse result leaves adsList empty, so onPostExecute calls
            // cannotloaddatserver.
            if (json == null) return "";
            // Check your log cat for JSON response
            Log.d("All Products: ", json.toString());

            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);

            if (success == 1) {
                // products found
                // Getting Array of Products
                jsonArray = json.getJSONArray(TAG_TABLE_ADS);

                activity.getPackageName();
                Environment.getExternalStorageDirectory().getPath();

                // looping through All Products
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A row missing any of the nine keys throws; the catch ends the loop, so
                    // adsList keeps only the rows before it.
                    JSONObject c = jsonArray.getJSONObject(i);

                    // Storing each json item in variable
                    String id = c.getString(TAG_PID);
                    String link_icon = c.getString(TAG_ICON);
                    String link_source = c.getString(TAG_LINK);
                    String premium = c.getString(TAG_LOCK);
                    String type = c.getString(TAG_TYPE);
                    String download = c.getString(TAG_DOWNLOAD);
                    String newhot = c.getString(TAG_NEW_HOT);
                    String logo_style = c.getString(TAG_LOGO_STYLE);
                    String show_main = c.getString(TAG_SHOW_MAIN);
                    AppUtil.createAllFolderIfNotExit();

                    HashMap<String, String> map = new HashMap<String, String>();
                    // adding each child node to HashMap key => value
                    map.put(TAG_PID, id);
                    map.put(TAG_ICON, link_icon);
                    map.put(TAG_LINK, link_source);
                    map.put(TAG_LOCK, premium);
                    map.put(TAG_DOWNLOAD, download);
                    map.put(TAG_TYPE, type);
                    map.put(TAG_NEW_HOT, newhot);
                    map.put(TAG_LOGO_STYLE, logo_style);
                    map.put(TAG_SHOW_MAIN, show_main);
                    // adding HashList to ArrayList
                    adsList.add(map);

                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Updating UI
     */
    @Override
    protected void onPostExecute(String file_url) {
        // Any exception, such as a null source_link in either list, stops the merge silently; rows
        // placed before it stay.
        try {
            DialogLoading.dimissedDialog();
            // Empty after a failed request, a reply that could not be parsed, or a success value
            // other than 1.
            if (adsList.size() == 0) {
                activity.cannotloaddatserver();
            } else {
                if (showResult == true) {
                    // Hidden before merging, so it stays hidden even if the merge below throws.
                    loadingView.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < adsList.size(); i++) {
                        String linksource = adsList.get(i).get(TAG_LINK);
                        String linkicon = adsList.get(i).get(TAG_ICON);
                        String premium = adsList.get(i).get(TAG_LOCK);
                        String download = adsList.get(i).get(TAG_DOWNLOAD);
                        String type = adsList.get(i).get(TAG_TYPE);
                        String new_hot = adsList.get(i).get(TAG_NEW_HOT);
                        String logo_style = adsList.get(i).get(TAG_LOGO_STYLE);
                        String show_main = adsList.get(i).get(TAG_SHOW_MAIN);

                        boolean placed = false;

                        // replace the first "color" placeholder, otherwise append
                        for (int j = 0; j < icons.size(); j++) {
                            // Fills the first remaining placeholder in icons; with [color, A] and
                            // two rows, row 0 goes to index 0 and row 1 is appended at index 2.
                            if (icons.get(j).source_link.equals("color")) {
                                InforIcon icon = new InforIcon(linkicon, linksource, premium, download, new_hot, type, logo_style, show_main);
                                icons.set(j, icon);

                                placed = true;
                                break;
                            }
                        }
                        if (placed == false) {
                            InforIcon icon = new InforIcon(linkicon, linksource, premium, download, new_hot, type, logo_style, show_main);
                            icons.add(icon);
                        }
                        // Update list on again
                        if (logo_style.equals(styleFilter)) {
                            // Reset because placed still holds the result of the icons pass.
                            placed = false;
                            // The search starts again at index 0 of the static list, independent
                            // of where the row went in icons. With array_Data_Current_Type [B,
                            // color] and two matching rows, the first replaces index 1 and the
                            // second is appended at index 2.
                            for (int j = 0; j < StickerActivity.array_Data_Current_Type.size(); j++) {
                                if (StickerActivity.array_Data_Current_Type.get(j).source_link.equals("color")) {
                                    InforIcon icon = new InforIcon(linkicon, linksource, premium, download, new_hot, type, logo_style, show_main);
                                    StickerActivity.array_Data_Current_Type.set(j, icon);

                                    placed = true;
                                    break;
                                }
                            }
                            if (placed == false) {
                                InforIcon icon = new InforIcon(linkicon, linksource, premium, download, new_hot, type, logo_style, show_main);
                                StickerActivity.array_Data_Current_Type.add(icon);
                            }
                            // Runs once per matching row, inside the loop: four matching rows give
                            // four refreshes, and rows that do not match give none. No refresh
                            // follows the loop, so if no row matches, icons changes without any
                            // call to the activity.
                            activity.refeshAdapter();
                        }

                    }
                }
            }
        } catch (Exception e) {

        }

    }

    public void setCancelLoad() {
        cancelled = true;
    }
}
