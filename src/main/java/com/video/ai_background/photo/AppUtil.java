/*
 * Builds local file paths under one app-specific external storage root and URLs on the servers
 * configured in AppConst. The constructor stores the root in the static rootFilePath, so it must
 * run before any path method, or every path starts with "null". Some getters first create their
 * folder through Util.createDirIfNotExistsFullPaht, and some call createAllFolderIfNotExit to
 * create the whole fixed folder set. Others only join strings. URL builders join
 * AppConst.URL_SEVER or URL_SEVER_LOGO with fixed script or folder paths, so changing those base
 * fields redirects every URL.
 */
package com.video.ai_background.photo;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class AppUtil {

    public static String rootFilePath;
    /**
     * Each construction overwrites the shared static root; getExternalFilesDir returns null when
     * shared storage is unavailable, and string concatenation then yields a root beginning with
     * "null/".
     */
    public AppUtil(Context context) {
        rootFilePath = context.getApplicationContext().getExternalFilesDir("")+"/"
                + AppConst.PACKAGE_APP;
    }

    /**
     * Runs on every call of the getters that use it, so each of those calls does the full set of
     * directory checks.
     */
    public static void createAllFolderIfNotExit() {
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/pattern");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/font");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/face_source");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/out_temp_video");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/Music_Magic");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/source_effect");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/video_ex");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/image_ex");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/image_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/music_trim_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/music_online");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/data_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/out_slide_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/input_image");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/music_ex");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/audio_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/out_temp_frame");
        // Listed after source_effect, so its parent already exists when the nested pixay folder is
        // created.
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/source_effect/pixay");
        Util.createDirIfNotExistsFullPaht(rootFilePath+"/LOGO_DATA");

        // A .nomedia file tells Android media scanning to skip the folder; only these six folders
        // get one.
        createNewFile(rootFilePath+"/source_effect",".nomedia");
        createNewFile(rootFilePath+"/out_temp_video",".nomedia");
        createNewFile(rootFilePath+"/Music_Magic",".nomedia");
        createNewFile(rootFilePath+"/video_ex",".nomedia");
        createNewFile(rootFilePath+"/image_temp",".nomedia");
        createNewFile(rootFilePath+"/image_ex",".nomedia");
    }
    /**
     * Only builds the path; the cmd_ext folder is not created here.
     */
    public  static String pathExCommand(){
        return  rootFilePath+"/cmd_ext" ;
    }
    /**
     * File.createNewFile returns false without throwing when the file already exists, so repeat
     * calls are harmless; any exception is only logged, and the caller cannot tell that creation
     * failed.
     */
    public static void  createNewFile(String dir,String name){
        try{
            File file = new File(dir+"/"+name);
            file.createNewFile();
        }catch (Exception e){
            Log.d("xx","can't create new file");
        }
    }
    public static String getPath_Music_trim_temp(){
        createAllFolderIfNotExit();
        return rootFilePath + "/music_trim_temp";
    }
    public static String getPrefixInputImage(String input){
        return  rootFilePath+"/input_image"+"/"+input;
    }
    /**
     * Returns a format pattern, not a file: String.format(getPrefixInputImage(), 3) gives
     * rootFilePath/input_image/3.jpg.
     */
    public static String getPrefixInputImage(){
        return  rootFilePath+"/input_image"+"/%d.jpg";
    }
    /**
     * The file name is Util.createNameTime() followed by tpyeFile, so the caller passes the
     * extension including its dot.
     */
    public static String getPath_Out_Music_trim_Temp(String tpyeFile){
        String out =  rootFilePath+"/music_trim_temp";
        Util.createDirIfNotExistsFullPaht(out);
        return out+"/"+ Util.createNameTime()+tpyeFile;

    }

    //data_temp
    public static String getPath_DataTemp(){
        createAllFolderIfNotExit();
        return rootFilePath + "/data_temp";
    }

/**
 * The music folder is not in createAllFolderIfNotExit's list and is not created here; the
 * no-argument overload creates it.
 */
public  static String get_Path_Music(String name){

        return rootFilePath+"/music/"+name;
}

    public  static String getURL_LIST_MY_ADS(String name) {
        return AppConst.URL_SEVER+"/public_html/android_ads/AD_LIST/"+name;
    }


    public static String getPath_source_music_ex() {
        return rootFilePath+"/music_ex";
    }
    public  static String getURL_STICKER_DATA(String folder) {
        return AppConst.URL_SEVER_LOGO+"/public_html/android_ads/LOGO_MAKER_GAMING/"+folder+"/"+folder+".ip";
    }
    public  static String get_Path_Music() {

        String out =  rootFilePath+"/music";
        Util.createDirIfNotExistsFullPaht(out);
        return out;
    }


    public static String getPath_source_effect() {
        return rootFilePath+"/source_effect";
    }
    /**
     * Puts the type folder before the name, for example ("a", "pixay") gives
     * rootFilePath/source_effect/pixay/a.
     */
    public static String getPath_source_effect(String fxname,String type) {
        String out =  rootFilePath+"/source_effect/"+type+"/";
        return out+fxname;
    }
    public static String getPath_source_effect(String fxname) {
        return rootFilePath+"/source_effect/"+fxname;
    }

    public static String getPath_source_effect_Video_BACKGROUND(String fxname) {
        return rootFilePath+"/source_effect/"+fxname+"/video_background.mp4";
    }
    public static String getComandPHP_TABLE_ANIMATION() {
        return  AppConst.URL_SEVER+"/public_html/android_ads/get_table_animation_glitch.php";
    }
    public static String getPath_ImageTemp() {
        createAllFolderIfNotExit();
        return rootFilePath+"/image_temp";
    }

    public static String getPath_ImageTemp(String name) {
        createAllFolderIfNotExit();
        return rootFilePath+"/image_temp/"+Util.createNameTime()+name;
    }



    /**
     * Only source_effect is created; the returned fxname_video_ex folder itself is not.
     */
    public static String getPath_source_effect_video_example(String fxname) {
        String out = rootFilePath+"/source_effect";
        String path = out+"/"+fxname +"_video_ex";
        Util.createDirIfNotExistsFullPaht(out);
        return path;
    }
    /**
     * As above, the fxname_video_ex folder holding static.png is not created here.
     */
    public static String getPath_source_effect_static_image(String fxname) {
        String out = rootFilePath + "/source_effect";
        String path = out + "/" + fxname + "_video_ex/static.png";
        Util.createDirIfNotExistsFullPaht(out);
        return path;
    }
    public static String getURL_SEVER_MUSIC_PHP() {
        return AppConst.URL_SEVER+"/public_html/android_ads/get_all_music.php";
    }
    public static String getURL_SEVER_DATA_LIB_THEME_ANIMATION_VIDEO_EX(String folder) {
        return AppConst.URL_SEVER+"/public_html/android_ads/INTRO_GLITCH/"+folder+"/"+folder+"_video_ex.ip";
    }
    public static String getURL_SEVER_THEME_LIB_ANI_PHP() {
        // Any other kind falls through to the oldest-first script.
        if(AppConst.KIND_LOAD==AppConst.LOAD_NEW) {
            return AppConst.URL_SEVER + "/public_html/android_ads/get_intro_glitch.php";
        }else if (AppConst.KIND_LOAD==AppConst.LOAD_TRENDING){
            return AppConst.URL_SEVER+"/public_html/android_ads/get_all_intro_glitch_hot.php";
        }else {
            return AppConst.URL_SEVER+"/public_html/android_ads/get_all_glitch_theme_oldest.php";
        }
    }
    public static String getSEVER_DATA_MAGIC_ITEM(String folder) {
        return AppConst.URL_SEVER+"/public_html/android_ads/MAGIC_EDITOR_2020/"+folder+"/"+folder+".ip";
    }
    public static String getPath_source_image_ex() {
        return rootFilePath+"/image_ex";
    }
    public  static String getIconPhoto_ANIMATION(String folder,String item) {
        return AppConst.URL_SEVER+"/public_html/android_ads/MUSIC_BIO_TIKI/"+folder+"/"+item;
    }

    public  static String getSEVER_DATA_MUSIC_ONLINE(String namemusic) {
        return AppConst.URL_SEVER+"/public_html/android_ads/album_music/"+namemusic;
    }
    public  static String getURL_SEVER_DATA_MUSIC_ONLINE_PHP() {
        return AppConst.URL_SEVER+"/public_html/android_ads/get_data_music_new.php";
    }
    public  static String get_Path_DATA_Music_ONline() {

        String out =  rootFilePath+"/music_online";
        Util.createDirIfNotExistsFullPaht(out);
        return out;
    }

    public  static String get_Path_DATA_Music_ONline(String file) {
        return rootFilePath+"/music_online/"+file;
    }
    public  static String getURL_SEVER_Excue_Data_Logo_Table() {
        return AppConst.URL_SEVER_LOGO+"/public_html/android_ads/get_all_data_logo.php";
    }
    public  static String getURL_SEVER_MUSIC_DATA(String namemusic) {
        return AppConst.URL_SEVER+"/public_html/android_ads/sound/"+namemusic;
    }
    public  static String getURL_SEVER_ALL_LOGO_GAMING() {
        return AppConst.URL_SEVER_LOGO+"/public_html/android_ads/get_all_logo_maker_gaming2.php";
    }
    public  static String getURL_SEVER_DATA_LIB_THEME_ANIMATION(String folder) {
        return AppConst.URL_SEVER+"/public_html/android_ads/BG_CutOut/"+folder+"/data.ip";
    }
    public  static String getURL_ICON_BACKGROUND(String folder,String name) {
        return  AppConst.URL_SEVER+"/public_html/android_ads/BG_CutOut/"+folder+"/"+name;
    }

    /**
     * The video_ads folder is not created, and the file name comes from the shared
     * AppConst.video_name_file at call time.
     */
    public static String getPath_source_video_ads() {
        String out =  rootFilePath+"/video_ads";
        return out+"/"+AppConst.video_name_file;
    }
    public static String getPath_source_video_exmaple(String fxname) {
        String out =  rootFilePath+"/source_effect";
        String path = out+"/"+fxname +"_video_ex/video"+".mp4";
        return path;
    }
    /**
     * Returns the same path as getPath_source_video_ex.
     */
    public static String getPath_source_video_exmaple2() {
        String out =  rootFilePath+"/video_ex";
        String path = out+"/video_temple"+".mp4";

        return path;
    }
    public static String getPath_source_video_ex() {
        String out =  rootFilePath+"/video_ex";
        return out+"/video_temple.mp4";
    }
    public static String getPath_source_video_ex_bg() {
        return rootFilePath+"/video_ex";
    }
    /**
     * Returns the same folder as getPath_source_video_ex_bg.
     */
    public static String getPath_source_video_ex_no_child() {
        return rootFilePath+"/video_ex";
    }

    /**
     * Expects sound.aac inside a data subfolder of the effect, unlike getPath_source_audioFxMagic.
     */
    public static String getPath_source_audio(String name) {
        String out =  rootFilePath+"/source_effect";
        return out+"/"+name+"/data/sound.aac";
    }
    /**
     * key becomes the q search term and page selects the page of results, for example (2, "sky")
     * ends with q=sky&page=2&image_type=photo&pretty=true.
     */
    public static String getURL_PIXABAY(int page,String key) {
        return AppConst.URL_PIXABAY_API+"?key=YOUR_PIXABAY_API_KEY&q="+key+"&page="+page+"&image_type=photo&pretty=true";
    }
    public static String get_type_sticker_server() {
        return AppConst.URL_SEVER_LOGO+"/public_html/android_ads/get_type_sticker_logo_gaming_maker_cutout.php";
    }
    public static String getURL_SEVER_ICON_Sticker(String folder,String name) {
        return  AppConst.URL_SEVER_LOGO+"/public_html/android_ads/LOGO_MAKER_GAMING/"+folder+"/"+name;
    }
    public static String get_type_art() {
        return  AppConst.URL_SEVER+"/public_html/android_ads/get_all_intro_glitch_type.php";
    }
    public static String get_URL_Background_PHP() {
        return  AppConst.URL_SEVER+"/public_html/android_ads/get_background_cutout.php";
    }

    public static String get_filter_art_type() {
        return  AppConst.URL_SEVER+"/public_html/android_ads/get_intro_glitch_filter_type.php";
    }
    public static String get_type_background_server() {
        return  AppConst.URL_SEVER+"/public_html/android_ads/get_type_background_logo_gaming_maker.php";
    }
    public  static String getURL_SEVER_ICON_LIB_THEME_ANIMATION(String folder,String name) {
        return AppConst.URL_SEVER+"/public_html/android_ads/INTRO_GLITCH/"+folder+"/"+name;
    }
    /**
     * Same AD_LIST folder as getURL_LIST_MY_ADS(String), with the name taken from
     * AppConst.video_name_file.
     */
    public static String getURL_LIST_MY_ADS_VIDEO() {
        return AppConst.URL_SEVER+"/public_html/android_ads/AD_LIST/"+AppConst.video_name_file;
    }


    public static String getURL_LIST_MY_ADS() {
        return AppConst.URL_SEVER+"/public_html/android_ads/AD_LIST/"+AppConst.image_name_file;
    }
//---------------Out put---------LOGO Maker-------------
    public  static String getURL_LOGO_DATA(String params) {
        return AppConst.URL_SEVER_LOGO+"/public_html/android_ads/LOGO_DATA/"+params;
    }
    public static String getPath_LOGO_DATA_SDCARD() {
        return  rootFilePath+"/LOGO_DATA";
    }
    /**
     * The "LOGO Maker" folder name contains a space, so callers passing this path to command-line
     * tools must quote it.
     */
    public  static String getPath_Out_LOGO_final(String type) {
        String out =  rootFilePath+"/LOGO Maker";
        Util.createDirIfNotExistsFullPaht(out);
        return out+"/"+Util.createNameTime()+type;
    }
    public  static String getPath_Out_LOGO_final() {
        String out =  rootFilePath+"/LOGO Maker";
        Util.createDirIfNotExistsFullPaht(out);
        return out;
    }

//----------------------OUT PUT MKVIDEO------------------
public static String getPath_Out_Video_final(String type) {
        String out =  rootFilePath+"/Intro Maker";
    Util.createDirIfNotExistsFullPaht(out);
    return out + "/" + Util.createNameTime() + type;

}
public static String getPath_Out_Video_final() {
    String out =  rootFilePath+"/Intro Maker";
    Util.createDirIfNotExistsFullPaht(out);
    return out;
}
public static String getPath_Out_Video_Temp() {
        String out =  rootFilePath+"/out_temp_video";
    Util.createDirIfNotExistsFullPaht(out);
    return out;
}
public static String getPath_Out_Video_Temp(String name) {
    String out =  rootFilePath+"/out_temp_video";
    Util.createDirIfNotExistsFullPaht(out);
    return out+"/"+ Util.createNameTime()+name;
}

    public static String getFaceSource() {
        String out = rootFilePath + "/face_source";
        Util.createDirIfNotExistsFullPaht(out);
        return out;
    }




    public static String getPath_Font() {
        return  rootFilePath+"/font";
    }
    public static String getPath_PATTERN() {
        return  rootFilePath+"/pattern";
    }

//audio temple
    public static String getPath_Out_Audio_Temp() {
        String out =  rootFilePath+"/audio_temp";
        Util.createDirIfNotExistsFullPaht(out);

        return out;
    }
    //audio temple
    public static String getPath_Out_Audio_Temp(String basicFile) {
        String out =  rootFilePath+"/audio_temp";
        Util.createDirIfNotExistsFullPaht(out);


        return out+"/"+com.video.ai_background.photo.Util.createNameTime()+basicFile;
    }

    public static String getPath_Out_Frame_Temp() {
        String out;
        out =  rootFilePath+"/out_temp_frame";
        Util.createDirIfNotExistsFullPaht(out);
        return out;
    }



    /**
     * Expects sound.aac directly in the effect folder, not in its data subfolder.
     */
    public static String getPath_source_audioFxMagic(String fxName) {
        String out =  rootFilePath+"/source_effect";
        return out+"/"+fxName+"/sound.aac";
    }

    public static String getPath_source_audio_effect(String fxName) {
        String out =  rootFilePath+"/source_effect";
        return out+"/"+fxName+"/data/sound_effect.aac";
    }

    /**
     * The path string is built before the folders are created; the order does not matter because
     * only a string is returned.
     */
    public static String getPath_source_Pixay(String file) {
        String out =  rootFilePath+"/source_effect/pixay";
        createAllFolderIfNotExit();
        return out+"/"+file;
    }

    /**
     * Creates only the root; out_slide_temp itself exists only if createAllFolderIfNotExit has
     * already run.
     */
    public static String getPath_Out_Temp(String typeFile) {
        Util.createDirIfNotExistsFullPaht(rootFilePath);
        return rootFilePath+"/out_slide_temp/"+ Util.createNameTime()+typeFile;

    }

public static String get_PathInput_Image() {
 String out =  rootFilePath+"/input_image";
    Util.createDirIfNotExistsFullPaht(out);
    return out;
}



        /**
         * Ensures the whole folder set, including out_slide_temp, exists before returning it.
         */
        public static String getPath_Out_Temp() {
             createAllFolderIfNotExit();
        return rootFilePath + "/out_slide_temp";
    }

}
