/*
 * Holds the editing state of one logo or video project as process-wide static fields that any
 * screen can read and write. Text, glitch-text, colour, scale, photo, music and video settings
 * live here together with lists of views, bitmaps and paths. The values persist across screens
 * until one of the init overloads resets them. Both overloads restore nearly the same defaults;
 * they differ in whether picked photo links survive and in space_character.
 */
package com.video.ai_background.photo.stickerview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.video.ai_background.photo.model.LOGO_DATA;

import java.util.ArrayList;
import java.util.HashMap;

public class MANAGER_DATA {
    public static final String DEFAULT_TEXT = "INTRO MAKER";
    public static final String DEFAULT_TEXT_GLITCH = "GLITCH TEXT";
    public static final String DEFAULT_Tag_line = "YOUR TAGLINE HERE";
    /**
     * Neither init overload touches IS_3D, LINK_ORGINAL_IMAGE, ORGINAL_RATIO, LIST_LOGO_DATA, type
     * or listSubHashMapBitmap, so these keep their values across resets.
     */
    public static boolean IS_3D = false;
    public static String LINK_MUSIC;
    public static String LINK_ORGINAL_IMAGE;
    public static String LINK_VIDEO;
    public static float ORGINAL_RATIO = 1.0f;
    public static int duration_video = 0;
    public static String fontGlitch_1;
    public static String fontGlitch_2;
    public static boolean isCircle = false;
    /**
     * Both start false at class load, but every init call sets them to true.
     */
    public static boolean isGlitch_text1;
    public static boolean isGlitch_text2;
    public static ArrayList<LOGO_DATA> LIST_LOGO_DATA = new ArrayList<>();
    public static String CURRENT_TYPE_LOGO_AS_ESPORT;
    public static int NUMBER_KEY_FRAME = 0;
    public static int video_size_X = 0;
    public static int video_size_Y = 0;
    public static int number_image = 0;
    public static int number_body = 0;
    public static String type;
    public static ArrayList<Object> arrayObject = new ArrayList<>();
    /**
     * Static maps and lists keep their views and bitmaps reachable until cleared; init clears
     * listSubHashMap but leaves listSubHashMapBitmap as is.
     */
    public static HashMap<Integer, ImageView> listSubHashMap = new HashMap<>();
    public static HashMap<Integer, Bitmap> listSubHashMapBitmap = new HashMap<>();
    public static ArrayList<Bitmap> list_bitmap_photo_link = new ArrayList<>();
    public static ArrayList<Bitmap> list_bitmap_photo_bg = new ArrayList<>();
    public static ArrayList<String> list_photo_link = new ArrayList<>();
    public static ArrayList<String> list_photo_bg = new ArrayList<>();
    public static String name_effect = "";
    public static String NAME_TYPE_FRAME = "";
    public static ArrayList<Object> arrayObject_TextView = new ArrayList<>();
    public static String TEXT_DATA = "";
    public static int COLOR_TEXT = -1;
    public static ArrayList<Integer> list_SIZE_TEXT = new ArrayList<>();
    public static int space_character = 0;
    public static int SIZE_TEXT = 0;
    public static int number_text = 0;
    public static String TEXT_DATA_GLITCH_1 = "";
    public static String TEXT_DATA_GLITCH_2 = "";
    public static int COLOR_TEXT_GLITCH_1 = -1;
    public static int COLOR_TEXT_GLITCH_2 = -1;
    public static float SCALE_LOGO = 1.0f;

    /**
     * Full reset: clears every collection it names, including the picked photo links and their
     * bitmaps, and restores the default text, colours and scale.
     */
    public static void init() {
        NUMBER_KEY_FRAME = 0;
        video_size_X = 0;
        video_size_Y = 0;
        duration_video = 0;
        number_image = 0;
        number_body = 0;
        NAME_TYPE_FRAME = "";
        CURRENT_TYPE_LOGO_AS_ESPORT = "";
        isCircle = false;
        arrayObject.clear();
        listSubHashMap.clear();
        list_bitmap_photo_link.clear();
        list_photo_link.clear();
        list_bitmap_photo_bg.clear();
        list_photo_bg.clear();
        LINK_MUSIC = "";
        LINK_VIDEO = "";
        SCALE_LOGO = 1.0f;
        isGlitch_text1 = true;
        isGlitch_text2 = true;
        fontGlitch_1 = "";
        fontGlitch_2 = "";
        arrayObject_TextView.clear();
        TEXT_DATA = DEFAULT_TEXT;
        name_effect = "";
        SIZE_TEXT = 0;
        COLOR_TEXT = -1;
        list_SIZE_TEXT.clear();
        TEXT_DATA_GLITCH_1 = DEFAULT_TEXT_GLITCH;
        // The second glitch line resets to the tagline text, not to the glitch default.
        TEXT_DATA_GLITCH_2 = DEFAULT_Tag_line;
        space_character = 0;
        number_text = 0;
        COLOR_TEXT_GLITCH_1 = -1;
        COLOR_TEXT_GLITCH_2 = -1;
    }

    /**
     * Same reset as init(), except that a true fromPhoto keeps list_photo_link and
     * list_bitmap_photo_link, so photos picked before the call survive. space_character is left
     * unchanged in either case.
     */
    public static void init(boolean fromPhoto) {
        NUMBER_KEY_FRAME = 0;
        video_size_X = 0;
        video_size_Y = 0;
        duration_video = 0;
        number_image = 0;
        number_body = 0;
        NAME_TYPE_FRAME = "";
        arrayObject.clear();
        listSubHashMap.clear();
        list_photo_bg.clear();
        // Background photos are cleared regardless of fromPhoto; only the link lists depend on it.
        list_bitmap_photo_bg.clear();
        CURRENT_TYPE_LOGO_AS_ESPORT = "";
        if (!fromPhoto) {
            list_bitmap_photo_link.clear();
            list_photo_link.clear();
        }
        isCircle = false;
        LINK_MUSIC = "";
        LINK_VIDEO = "";
        SCALE_LOGO = 1.0f;
        isGlitch_text1 = true;
        isGlitch_text2 = true;
        fontGlitch_1 = "";
        fontGlitch_2 = "";
        TEXT_DATA = DEFAULT_TEXT;
        SIZE_TEXT = 0;
        COLOR_TEXT = -1;
        list_SIZE_TEXT.clear();
        arrayObject_TextView.clear();
        name_effect = "";
        TEXT_DATA_GLITCH_1 = DEFAULT_TEXT_GLITCH;
        TEXT_DATA_GLITCH_2 = DEFAULT_Tag_line;
        number_text = 0;
        COLOR_TEXT_GLITCH_1 = -1;
        COLOR_TEXT_GLITCH_2 = -1;
    }
}
