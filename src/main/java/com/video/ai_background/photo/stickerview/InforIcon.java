/*
 * Holds one catalog entry as raw strings: icon and source links plus flags for premium, download,
 * new or hot, type, style and main-screen display. The loaders treat an entry whose source_link is
 * "color" as a placeholder slot and overwrite it.
 */
package com.video.ai_background.photo.stickerview;

public class InforIcon {
    public String show_main;
    public String icon_link;
    public String source_link;
    public String premium;
    public String download;
    public String new_hot;
    public String type_frame;
    public String logo_style;

    /**
     * Leaves logo_style and show_main null.
     */
    public InforIcon(String icon_link, String source_link, String premium, String download, String new_hot, String type_frame) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.premium = premium;
        this.download = download;
        this.new_hot = new_hot;
        this.type_frame = type_frame;
    }


    public InforIcon(String icon_link, String source_link, String premium, String download, String new_hot, String type_frame, String logo_style, String show_main) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.premium = premium;
        this.download = download;
        this.new_hot = new_hot;
        this.type_frame = type_frame;
        this.logo_style = logo_style;
        this.show_main = show_main;
    }
}
