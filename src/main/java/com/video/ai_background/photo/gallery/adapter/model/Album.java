/*
 * Plain holder read by CustomAlbumSelectAdapter, which shows name as text and has Glide load cover
 * as an image.
 */
package com.video.ai_background.photo.gallery.adapter.model;

/**
 * One device photo album: its bucket display name and the path of the photo shown as its cover.
 */
public class Album {
    public String name;
    public String cover;

    public Album(String name, String cover) {
        this.name = name;
        this.cover = cover;
    }
}
