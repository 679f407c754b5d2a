/*
 * Shared string keys for preferences and bundle arguments, plus one activity request code.
 */
package com.thl.commonframe.config;

public class Constant {

    //******************************************key配置****************************************************

    public final static String KEY_STATUS = "key_status";//后台状态码
    public final static String KEY_SORT = "key_sort";//排序key
    public final static String KEY_BUNDLE = "key_bundle";//传参key
    public final static String KEY_COMMON = "key_common";//通用key

    /**
     * Request code for opening the GPS settings screen, so the returning result can be matched.
     */
    public static final int CODE_REQUEST_GPS = 8208;//进入GPS设置

    public final static String NOW_TIME = "now_time";//时间

    public final static String ACCEPT_AGREEMENT = "Accept_Agreement";//用户协议

    /**
     * Set to the user id by FrameApplication on login and to empty on logout.
     */
    public final static String UID_OF_LOGIN = "uid_of_login";//登录返回的UID
    public final static String NUMBER_OF_USED = "number_of_used";//系统使用次数
}
