/*
 * Holds one shared, mutable picker setting, static so every screen reads the same value.
 */
package com.video.ai_background.photo.gallery.adapter.helpers;

/**
 * Settings of the gallery picker. GalleryActivity sets limit from its "limit" extra.
 */
public class Constants {
    public static int limit = 10;
}
