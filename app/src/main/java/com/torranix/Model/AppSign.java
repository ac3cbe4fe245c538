/*
 * A plain holder for the asset's AppsInfo object, which DialogActions.runAction reads to choose
 * between opening a link and showing a message.
 */
package com.torranix.Model;

/** The action of the config asset ("AppsInfo"): what the notice's action button does. */
public class AppSign {
    public AppsInfo AppsInfo;

    public static class AppsInfo {
        public int apps_is_sign;
        /** 1 opens apps_action_confirm_action_body as a link; any other value shows it as a message. */
        public int apps_action_confirm_action;
        public String apps_action_confirm_action_body;
    }
}
