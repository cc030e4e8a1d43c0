/*
 * Holds string constants shared across the program, gathered in an interface so that implementing
 * it or importing it brings them into scope without qualification. Every field is implicitly
 * public, static and final, so each value is a compile-time constant that is inlined into the code
 * using it, and changing one means rebuilding those users.
 */
package cn.galrarex.usbdebug;

public interface AppConstants {

    /**
     * In this group, and from LAST_UPDATE_PROMPT_TIME on, each value is its constant's name in
     * lowercase: DEVICE_ID is device_id. This keeps DEVICE and DEVICE_ID distinct keys.
     */
    String DEVICE_ID = "device_id";
    String PORT_INDEX = "port_index";
    String ORDER_DATA = "order_data";
    String SHOW_AD_ONLY = "show_ad_only";
    String CAN_OPEN_IN_BROWSER = "can_open_in_browser";
    /**
     * The four action strings carry the package name as a prefix, which keeps them apart from
     * same-named actions of other packages.
     */
    String ACTION_ON_LOGIN_REQUIRED = "cn.galrarex.usbdebug.ACTION_ON_LOGIN_REQUIRED";
    String ACTION_CLOSE_MINE_SLIDE = "cn.galrarex.usbdebug.ACTION_CLOSE_MINE_SLIDE";
    String ACTION_CLOSE_ALL_ADS = "cn.galrarex.usbdebug.ACTION_CLOSE_ALL_ADS";
    String ACTION_ON_USER_INFO_GOT = "cn.galrarex.usbdebug.ACTION_ON_USER_INFO_GOT";

    /**
     * All of these except HEX are standard charset names that Java's Charset lookup accepts
     * without regard to case; HEX is not a charset name.
     */
    String HEX = "hex";
    String US_ASCII = "us-ascii";
    String ISO_8859_1 = "iso-8859-1";
    String UTF_8 = "utf-8";
    String GBK = "gbk";
    String GB2312 = "gb2312";
    String GB18030 = "gb18030";
    String POLICY_URL = "https://www.app-site.example/policy/usbdebug/index.html";

    String LAST_UPDATE_PROMPT_TIME = "last_update_prompt_time";
    String PRIVACY_POLICY_SHOWN_TIME = "privacy_policy_shown_time";
    String BAUD_RATE = "baud_rate";
    String DATA_BITS = "data_bits";
    String STOP_BITS = "stop_bits";
    String PARITY = "parity";
    String MAIN_INST_AD_SHOWING_MILLIS = "main_inst_ad_showing_millis";
    String INST_AD_SHOWING_MILLIS = "inst_ad_showing_millis";
    String FULL_VIDEO_AD_SHOWING_MILLIS = "full_video_ad_showing_millis";
    String MAIN_SPLASH_AD_SHOWING_MILLIS = "main_splash_ad_showing_millis";
    String LOG_CACHE_SIZE = "log_cache_size";
    String WRITE_HISTORY_RECORDS_SIZE = "write_history_records_size";
    String LAST_GET_APP_UNIVERSAL_MILLIS = "last_get_app_universal_millis";
    String LAST_GET_AD_DATA_MILLIS = "last_get_ad_data_millis";
    String LAST_GET_USER_INFO_MILLIS = "last_get_user_info_millis";
    String CONNECTION_PAGE_CONFIG = "connection_page_config";
    String AD_SETTINGS_SHOWN_TIME = "ad_settings_shown_time";
    String USB_DEVICE_WARN_PROMPT_SHOWN = "usb_device_warn_prompt_shown";
    String AD_EXPLANATION_PROMPT_SHOWN = "ad_explanation_prompt_shown";
    
    String DEVICE = "device";
    String UUID_STRING = "uuid_string";
    String ALIAS = "alias";
    String URL = "url";
    String TITLE = "title";
    /**
     * ENCODING and VALUE equal the names of the two key columns of the WriteHistory2 table.
     */
    String ENCODING = "encoding";
    String VALUE = "value";
}
