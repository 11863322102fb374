/*
 * Plain holder for one search hit: the preview and large image URLs, the author's name and image
 * URL, and the page URL, all filled by the constructor.
 */
package com.video.ai_background.photo.stickerview;

public class PixalData {
    public String ulr_preview;
    public String url_download;
    public String url_website;
    public String user;
    public String link_user;

    public PixalData(String ulr_preview, String url_download, String user, String link_user, String url_website) {
        this.ulr_preview = ulr_preview;
        this.url_download = url_download;
        this.user = user;
        this.link_user = link_user;
        this.url_website = url_website;
    }
}
