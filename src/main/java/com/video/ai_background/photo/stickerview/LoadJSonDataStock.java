/*
 * Runs one image search off the UI thread and hands the results to StockActivity. The constructor
 * builds the request URL from the page and the encoded keyword. doInBackground downloads the whole
 * response with readJson and, if it got one, turns each entry of the "hits" array into a PixalData
 * in pixalDataList. onPostExecute then runs on the UI thread, closes the loading dialog, and
 * either reports an empty result to the activity or passes the list on for display.
 */
package com.video.ai_background.photo.stickerview;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;

import com.video.ai_background.photo.AppUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJSonDataStock extends AsyncTask<String, String, String> {
    public static final String TAG_DOWNLOAD = "download";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK = "link";
    public static final String TAG_LOCK = "premium";
    public static final String TAG_LOGO_STYLE = "logo_style";
    public static final String TAG_NEW_HOT = "new_hot";
    public static final String TAG_PID = "id";
    public static final String TAG_SHOW_MAIN = "show_main";
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
    public static final String TAG_TYPE = "type";
    /**
     * This task's own address; the constructor writes it and readJson reads it later on the
     * worker thread.
     */
    private String url_all_products;
    public ArrayList<HashMap<String, String>> adsList;
    boolean cancelled;
    StockActivity activity;
    String keyword;
    FrameLayout progressLayout;
    boolean refreshOnLoad;
    JSONParser jsonParser = new JSONParser();
    JSONArray jsonArray = null;
    /**
     * Filled only on the worker thread by parseJSON and read afterwards in onPostExecute;
     * AsyncTask orders those two steps, so no locking is used.
     */
    ArrayList<PixalData> pixalDataList;

    public LoadJSonDataStock(StockActivity activity, int page, String keyword, FrameLayout progressLayout, boolean refreshOnLoad) {
        this.activity = activity;
        this.keyword = keyword;
        this.progressLayout = progressLayout;
        this.refreshOnLoad = refreshOnLoad;
        this.pixalDataList = new ArrayList<>();
        // Uri.encode percent-encodes the keyword, so a search term such as "red car" becomes
        // "red%20car" before it reaches the URL.
        url_all_products = AppUtil.getURL_PIXABAY(page, Uri.encode(keyword));
    }

    @Override
    protected String doInBackground(String... strings) {
        // A null response means the request failed; the list then stays empty and onPostExecute
        // reports that as no data.
        String response = readJson();
        if (response != null) {
            parseJSON(response);
        }
        // The result string is not used; the outcome travels through pixalDataList instead.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // Any exception from the dialog or activity calls is swallowed, so a failure here leaves
        // the progress layout as it was.
        try {
            DialogLoading.dimissedDialog();
            // An empty list covers a failed request, an empty "hits" array and a parse error on
            // the first hit alike.
            if (this.pixalDataList.size() == 0) {
                this.activity.cannotloaddatserver();
            } else if (this.refreshOnLoad) {
                this.progressLayout.setVisibility(View.INVISIBLE);
                this.activity.refeshAdapter(this.pixalDataList);
            }
        } catch (Exception e) {
        }
    }

    public void parseJSON(String response) {
        try {
            // Each hit must carry all five keys. A missing key throws and ends the loop, and the
            // hits already added are kept. For three hits where the second lacks "user", the list
            // ends with one item.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("hits");
            for (int i = 0; i < jsonArray.length(); i++) {
                String ulr_preview = jsonArray.getJSONObject(i).getString("previewURL");
                String url_download = jsonArray.getJSONObject(i).getString("largeImageURL");
                String user = jsonArray.getJSONObject(i).getString("user");
                String link_user = jsonArray.getJSONObject(i).getString("userImageURL");
                String url_website = jsonArray.getJSONObject(i).getString("pageURL");
                this.pixalDataList.add(new PixalData(ulr_preview, url_download, user, link_user, url_website));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String readJson() {
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection connection = null;
        try {
            url = new URL(url_all_products);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // getInputStream throws IOException for an HTTP error status, so such responses also
            // end up as null.
            InputStream in = connection.getInputStream();
            br = new BufferedReader(new InputStreamReader(in));
            StringBuffer buffer = new StringBuffer();
            while (true) {
                // readLine drops the line terminators, which is harmless for JSON because newlines
                // there are only whitespace between tokens.
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
            }
            String jsonString = buffer.toString();
            return jsonString;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            // Disconnect and close run whether the read succeeded or not.
            if (connection != null) {
                connection.disconnect();
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void setCancelLoad() {
        this.cancelled = true;
    }
}
