/*
 * Shared string keys, a few numbers and lookup arrays used across the app. Most members are final
 * key strings, but moods, backgroundNames and vipIndexes are public, non-final statics, so every
 * class reads the same array objects.
 */
package cn.belvalin.inputmethod.config;

/**
 * @Description: 系统常量
 */
public class MyConstant {

    /**
     * Root path string, used as given with no trailing segment added here.
     */
    public static final String CACH_PATH = "/";
    public static final String AWARD_NUM = "award_num";
    public static final String CIPHER_NUMBER = "cipher_number";

    /**
     * A plain count, not a key string like the constants around it.
     */
    public static final int INITIAL_NUM = 2;

    public static final String LOGIN_FLAG = "login_flag";
    public static final String NICK_NAME = "nick_name";
    public static final String HEADER_IMAGE = "header_image";

    public static final String MEDIA_PATH = "media_path";
    public static final String MEDIA_TIME = "media_time";

    public static final String PACKAGE_SPAN_TIME = "package_span_time";
    public static final String CHANGER_SPAN_TIME = "changer_span_time";
    public static final String VOICE_PACKAGE_NAME = "package_name";

    /**
     * Twelve mood labels; positions run from 0 to 11, and code that indexes them must stay in that
     * range.
     */
    public static String[] moods = {"开心", "惊喜", "暖心", "充实", "得意", "平静", "难过", "迷惘", "生气", "烦躁", "孤独", "尴尬"};
    /**
     * Fourteen background names at positions 0 to 13; adding or removing entries shifts every
     * later position.
     */
    public static String[] backgroundNames = {
            "bg2", "bg3", "bg4", "bg7", "bg10",
            "background_stationery_2", "background_stationery_3", "background_stationery_4",
            "background_stationery_7", "background_stationery_8", "background_stationery_9",
            "background_stationery_10", "background_stationery_11", "background_stationery_12",
    };
    /**
     * Every value lies within backgroundNames' 0 to 13 range; read as positions there, 2 picks bg4
     * and 13 picks background_stationery_12, so reordering backgroundNames changes which entries
     * these mean.
     */
    public static int[] vipIndexes = {2, 8, 9, 10, 11, 13};

    public static final String DIARY_OBJECT = "diary_object";
    public static final String DIARY_SEARCH_KEY = "diary_search_key";
    public static final String DIARY_DATE = "diary_date";
    public static final String DIARY_ITEM_POSITION = "diary_item_position";

    public static final String OPEN_FLOAT_WINDOW = "open_float_window";

    public static final String SEND_HINT_SURE = "send_hint_sure";
    public static final String SORT_ID = "sort_id";
    public static final String SORT_COUNT = "sort_count";
    public static final String SORT_IMG_URL = "sort_img_url";

    public static final String ALBUM_TYPE = "photo_album";
    public static final String HELP_TYPE = "help_type";

    public static final String SHOW_KNOW_TIP = "show_know_tip";

    public static final String ASSET_PATH = "file:///android_asset/";
}
