/*
 * Plain holder for one background entry of the server's list; every field, download and lock
 * included, is kept as the raw string, so callers parse any number or flag themselves.
 */
package com.video.ai_background.photo.model;

/** One background of the server's list (JSON keys id, icon, link, type, download, lock1). */
public class InforData {
    public String id;
    public String icon;
    public String link;
    public String type;
    public String download;
    public String lock;

    public InforData(String id, String icon, String link, String type, String download, String lock) {
        this.id = id;
        this.icon = icon;
        this.link = link;
        this.type = type;
        this.download = download;
        this.lock = lock;
    }
}
