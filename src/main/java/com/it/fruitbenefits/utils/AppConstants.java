/*
 * Gathers shared constants: app ids, status and role strings, time spans in milliseconds, result
 * codes, date formats, menu positions, message texts and an email pattern. Interface fields are
 * implicitly public static final, so every class that reads or implements AppConstants sees the
 * same values and the same single instance of each object.
 */
package com.it.fruitbenefits.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public interface AppConstants {


    /**
     * Dotted app identifiers; APPID_Fruit_Benefits equals this code's own package name.
     */
    String APPID_6_CLASS = "com.it.ncert6thclassenglish";

    String APPID_7_CLASS = "com.it.ncert7thclassenglish";

    String APPID_8_CLASS = "com.it.ncert08thclassenglish";

    String APPID_9_CLASS = "com.it.ncert9thclass";

    String APPID_10_CLASS = "com.it.ncert10thclass";

    String APPID_11_CLASS = "com.it.ncert11thclass";

    String APPID_12_CLASS = "com.it.ncert12thclassenglish";

    String APPID_ALL_CLASS_EN = "com.it.ncertallclass";

    String APPID_ALL_CLASS_Hi = "com.it.ncertallhindi";

    String APPID_KAVITAYE = "com.it.hindikavitaye";

    String APPID_TENALI = "com.it.tenaliramkikahaniya";

    String APPID_PANCH = "com.it.panchtantrakikahaniya";

    String APPID_SHEKH = "com.it.shekhchillikikahaniya";

    String APPID_FIGHT = "com.it.freedomfighters";

    String APPID_HSG = "com.it.hindisamanyagyan";

    String APPID_NCERT_SOLUTION = "com.it.ncertallsolution";

    String APPID_KRISHI = "com.it.krishivigyan";

    String APPID_VRAT = "com.it.vratkatha";

    String APPID_COI = "com.it.constitutionofindia";

    String APPID_GM_DIET = "com.it.gmdiet";

    String APPID_Fruit_Benefits = "com.it.fruitbenefits";

    String ON = "ON";

    String OFF = "OFF";

    String AGENT_ACTIVE = "AGENT_ACTIVE";

    String AGENT_INACTIVE = "AGENT_INACTIVE";

    String USER_ACTIVE = "USER_ACTIVE";

    String USER_INACTIVE = "USER_INACTIVE";

    String ADMIN = "ADMIN";

    /**
     * Status flags are the Strings "1" and "0", so they compare equal only to Strings, not to the
     * int SUCCESS_TRUE and SUCCESS_FALSE.
     */
    String ACTIVE_STATUS = "1";

    String INACTIVE_STATUS = "0";

    String ACCEPT_REQUEST = "ACCEPT_REQUEST";

    String ITEM = "item";

    String ITEM_VIEW = "item_view";

    String WEIGHT = "weight";

    String HEIGHT = "height";

    String FACEBOOK_PICTURE_NAME = "FACEBOOK_PICTURE_NAME";

    /**
     * The concatenation inserts the constant's own text, FACEBOOK_PICTURE_NAME, so the resulting
     * path contains that token literally.
     */
    String FACEBOOK_PICTURE_PATH = "https://graph.facebook.com/" + AppConstants.FACEBOOK_PICTURE_NAME + "/picture?type=large&height=400&width=400";

    String MALE = "Male";

    String FEMALE = "Female";

    /**
     * Each span builds on the last: 1000, 60000, 3600000, then 86400000 for a day; 24 days still
     * fit in an int, but 25 times DAY_MILLIS overflows.
     */
    int SECOND_MILLIS = 1000;

    int MINUTE_MILLIS = 60 * SECOND_MILLIS;

    int HOUR_MILLIS = 60 * MINUTE_MILLIS;

    int DAY_MILLIS = 24 * HOUR_MILLIS;

    int SUCCESS_FALSE = 0;

    int SUCCESS_TRUE = 1;

    int SUCCESS_0 = 0;

    /**
     * YYYY_MM_DD_NEW and YYYY_MM_DD share a pattern but are two separate objects, each fixed to
     * the default locale when the interface is initialized.
     */
    SimpleDateFormat YYYY_MM_DD_NEW = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    SimpleDateFormat YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    SimpleDateFormat DD_MM_YYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    SimpleDateFormat MMMMM_DD = new SimpleDateFormat("MMMM dd", Locale.getDefault());

    SimpleDateFormat HH_MM_AM_PM = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    SimpleDateFormat YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    SimpleDateFormat MMMMM_DD_YYYY = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

    SimpleDateFormat MMM_DD_YYYY = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    SimpleDateFormat DD_MMM_YYYY = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    SimpleDateFormat MMMMM_YYYY = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    int GALLERY = 111;

    int CAMERA = 112;

    int CROP = 113;

    String IMAGE_DIRECTORY = "/DCIM/PICTURES";

    String IMAGE_DIRECTORY_CROP = "/DCIM/CROP_PICTURES";

    int MENU_ADD_ITEM = 1;

    int MENU_CATALOG = 3;

    int MENU_SETTINGS = 5;

    int MENU_ORDER_HISTORY = 2;

    int MENU_MY_PROFILE = 0;

    int MENU_NOTIFICATIONS = 4;

    int MENU_STATISTICS = 7;

    String REGISTRATION = "registration";

    String FROM_SPLASH_NOTIFICATION = "from_splash_notification";

    String FROM_NOTIFICATION = "from_notification";

    String EXCEPTION = "Whoops! Something is happen unexpectedly. Exception in data processing.";

    String PARSING_ERROR = "Whoops! Something is happen unexpectedly. Exception in data parsing.";

    String UNEXPECTED_ERROR = "Whoops! Something is happen unexpectedly. Please try again.";

    String UNEXPECTED_RESPONSE = "Whoops! Something is happen unexpectedly. Response is not in proper format.";

    Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("^([a-zA-Z0-9._-]+)@{1}(([a-zA-Z0-9_-]{1,67})|([a-zA-Z0-9-]+\\." + "[a-zA-Z0-9-]{1,67}))\\.(([a-zA-Z0-9]{2,6})(\\.[a-zA-Z0-9]{2,6})?)$");

    String DEVICE_TYPE = "Android";

}
