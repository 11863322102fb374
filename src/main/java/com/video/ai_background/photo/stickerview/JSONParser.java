package com.video.ai_background.photo.stickerview;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an HTTP response into a JSONObject.
 */
public class JSONParser {

    /**
     * These fields belong to each instance. If reading or parsing fails, the instance's earlier
     * result is returned, or null if it has parsed nothing yet (each caller makes one request
     * with a new instance).
     */
    InputStream inputStream = null;
    JSONObject jsonObject = null;
    String jsonText = "";

    public JSONParser() {

    }

    /**
     * method is compared by reference, so callers pass the literals "POST" or "GET". Any other
     * value sends no request.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {


        // Making HTTP request
        try {

            // check for request method
            if (method == "POST") {
                // request method is POST
                // defaultHttpClient
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));


                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();

            } else if (method == "GET") {
                // request method is GET
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String paramString = URLEncodedUtils
                        .format(params, "utf-8");
                // Params are URL-encoded as UTF-8 and appended as the query string.
                url += "?" + paramString;
                HttpGet httpGet = new HttpGet(url);

                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();
            }

        } catch (Exception e) {

            e.getMessage();
        }

        try {
            // The body is decoded as ISO-8859-1, one char per byte. The reader buffer is 8 chars.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines are joined again with "\n". JSON allows whitespace between tokens, so this
                // does not affect parsing.
                sBuilder.append(line + "\n");
            }

            inputStream.close();
            jsonText = sBuilder.toString();

        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }

        // try parse the string to a JSON object
        try {
            jsonObject = new JSONObject(jsonText);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }

        // return the parsed JSON object
        return jsonObject;

    }
}
