/*
 * Plain mutable holder; CustomImageSelectAdapter loads path into each grid cell, and callers may
 * flip the public isSelected flag in place.
 */
package com.video.ai_background.photo.gallery.adapter.model;

/**
 * One photo of an album: its MediaStore _ID, display name and file path.
 */
public class Image {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}
