/*
 * A plain mirror of the config asset's data object, with notice, update, splash and check settings
 * plus colors, texts and names. The getters only return fields and add no defaults or checks, so
 * an absent key reads as 0 or null. The nested class shares its lower-case name with the field
 * that holds it.
 */
package com.torranix.Model;

/** The notice-dialog SDK's settings, the "data" object of its config asset. */
public class AppInfo {
    public data data;

    public static class data {
        public int open_notice;
        public int open_notice_auto;
        public String open_notice_confirm_text;
        public String dialog_title_color;
        public String dialog_confirm_color;
        public String dialog_additional_color;
        public int open_update;
        public String update_title;
        public int open_splach;
        public String splach_url;
        public int splach_time;
        public int open_top_lamp_action;
        public int open_apps_check;
        public int open_apps_sign_check;
        public int open_vpn_check;
        public int open_secure_check;
        public String bugly_appkey;
        public String ico_name;

        public int getOpen_notice() {
            return open_notice;
        }

        public int getOpen_notice_auto() {
            return open_notice_auto;
        }

        public String getDialog_additional_color() {
            return dialog_additional_color;
        }

        public int getOpen_update() {
            return open_update;
        }

        public int getOpen_splach() {
            return open_splach;
        }

        public int getSplach_time() {
            return splach_time;
        }

        public int getOpen_apps_check() {
            return open_apps_check;
        }

        public int getOpen_apps_sign_check() {
            return open_apps_sign_check;
        }

        public int getOpen_vpn_check() {
            return open_vpn_check;
        }

        public int getOpen_secure_check() {
            return open_secure_check;
        }

        public String getBugly_appkey() {
            return bugly_appkey;
        }

        public String getIco_name() {
            return ico_name;
        }
    }
}
