/*
 * Holds one list entry as public, mutable fields: a source link, an icon link, optional size and
 * padding floats, and optional text fields such as lock, name, download, size, like, music, type
 * and new_hot. Each constructor sets only the fields it takes, so the other strings stay null and
 * the floats stay 0. Callers read and write the fields directly, since there are no accessors.
 */
package com.video.ai_background.photo;

public class InforBorder {
    public String link_yotube;
    public String source_link;
    public String icon_link;
    /**
     * These stay 0 unless one of the two float-taking constructors is used.
     */
    public float SIZE_W, SIZE_H, PAD_X, PAD_Y;
    public String lock;
    public String name;
    public String download;
    public String size;
    public String like;
    public  String music;
    public String type;
    public String new_hot;
    public InforBorder(String source_link, String icon_link, float SIZE_W, float SIZE_H, float PAD_X, float PAD_Y)
    {
        this.source_link = source_link;
        this.icon_link= icon_link;
        this.SIZE_W=SIZE_W;
        this.SIZE_H=SIZE_H;
        this.PAD_X=PAD_X;
        this.PAD_Y=PAD_Y;
    }
    /**
     * The list screen builds its ad placeholder rows with this form, passing "ad" as both links.
     */
    public InforBorder(String source_link, String icon_link)
    {
        this.source_link = source_link;
        this.icon_link= icon_link;
    }
    public InforBorder(String source_link, String icon_link, String lock, String link_yotube)
    {
        this.source_link = source_link;
        this.icon_link= icon_link;
        this.link_yotube = link_yotube;
        this.lock = lock;
    }
    /**
     * The list screen passes each scanned file's path as both source_link and icon_link here, with
     * empty strings for the other five arguments.
     */
    public InforBorder(String source_link, String icon_link, String lock, String link_yotube, String name, String download, String size)
    {
        this.source_link = source_link;
        this.icon_link= icon_link;
        this.link_yotube = link_yotube;
        this.lock = lock;
        this.name = name;
        this.download = download;
        this.size = size;
    }
    /**
     * In this signature type comes before name, unlike the seven-argument form, so arguments must
     * be passed in this exact order.
     */
    public InforBorder(String source_link, String icon_link, String lock, String link_yotube, String type, String name, String download, String size,String like,String music,String new_hot)
    {
        this.source_link = source_link;
        this.icon_link= icon_link;
        this.link_yotube = link_yotube;
        this.lock = lock;
        this.name = name;
        this.download = download;
        this.size = size;
        this.like = like;
        this.music = music;
        this.type = type;
        this.new_hot = new_hot;
    }
    public InforBorder(String source_link, String icon_link, String link_yotube)
    {
        this.source_link = source_link;
        this.icon_link= icon_link;
        this.link_yotube = link_yotube;
    }
    /**
     * Same as the six-argument float form, but also sets lock.
     */
    public InforBorder(String source_link, String icon_link, float SIZE_W, float SIZE_H, float PAD_X, float PAD_Y, String lock)
    {
        this.source_link = source_link;
        this.icon_link= icon_link;
        this.SIZE_W=SIZE_W;
        this.SIZE_H=SIZE_H;
        this.PAD_X=PAD_X;
        this.PAD_Y=PAD_Y;
        this.lock = lock;
    }


}
