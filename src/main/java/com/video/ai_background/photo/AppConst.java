/*
 * Holds process-wide settings in public static fields that other classes read and change directly:
 * server base URLs, ad unit ids, file names, flags and the current load kind. setDataImageInput is
 * the one method, and it refills the shared list of input image links.
 */
package com.video.ai_background.photo;

import java.util.ArrayList;

public class AppConst {

    public static ArrayList<String> dataLinkInputImage = new ArrayList<>();
    /**
     * Refills the existing list in place rather than assigning a new one, so other holders of the
     * same list object see the new links; a null links argument throws NullPointerException at
     * links.size().
     */
    public static void setDataImageInput(ArrayList<String> links) {
        if(dataLinkInputImage == null) {
            dataLinkInputImage = new ArrayList<>();
        }
        dataLinkInputImage.clear();
        for (int i = 0; i < links.size(); i++) {
            dataLinkInputImage.add(links.get(i));
        }
    }
    public static  boolean FLAG_IN_PROCESSING = false;
    /**
     * AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP compares this against LOAD_NEW and LOAD_TRENDING.
     * Any other value, including LOAD_FAVEROTE, selects the oldest-first query.
     */
    public static  int KIND_LOAD = AppConst.LOAD_NEW;
    public static  String PACKAGE_APP = "PhotoRemover";
    public static  String URL_SEVER = "http://203.0.113.10/";
    public static  String URL_SEVER_LOGO = "http://203.0.113.20/";
    public static  String URL_PIXABAY_API = "https://pixabay.com/api/";
    public static  String id_full_admob = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static  String id_NATIVE_list_logo_admob1 = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static  String prefixImageJPG = ".jpg";
    public static  String id_baner_admob1_design = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static  boolean remove_watermark = false;
    public static  String type_ads = "";
    public static  String video_name_file = "";
    /**
     * These are compile-time constants, so KIND_LOAD's initializer, declared above them, still
     * gets the value 1.
     */
    public static final int LOAD_NEW = 1;
    public static final int LOAD_TRENDING = 2;
    public static final int LOAD_FAVEROTE = 3;

    public static  String LIST_AD_PACKAGE = "";
    public static  String image_name_file = "";
    public static String STATUS_PUSCHASE_KEY ="status_puschase";
    public static String FILE_STATUS_PUSCHASE ="file_status_puschase";
    public static boolean STATUS_PURCHASE=false;
    public static String CURRENT_STYLE = "1";



}
