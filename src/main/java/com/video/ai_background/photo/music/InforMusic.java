/*
 * Holds the display details of one music track as public strings, all set once through the
 * constructor.
 */
package com.video.ai_background.photo.music;

public class InforMusic  {
    public String full_name;
    public String name;
    public String duration;
    public String author;
    public String link_icon;



    /**
     * The name argument comes before full_name.
     */
    public InforMusic(String name, String full_name, String duration, String author, String link_icon) {

        this.full_name = full_name;
        this.name = name;
        this.duration = duration;
        this.author = author;
        this.link_icon = link_icon;

    }


}
