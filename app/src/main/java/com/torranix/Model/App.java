/*
 * A plain holder that the config asset's AppsList fills; each AppsInfo entry carries one notice's
 * body, confirm-button text and message, with no behaviour of its own.
 */
package com.torranix.Model;

import java.util.List;

/** The apps of the config asset ("AppsList"): what the notice says and its action button's text. */
public class App {
    public List<AppsInfo> AppsList;

    public List<AppsInfo> getAppsList() {
        return AppsList;
    }

    public static class AppsInfo {
        public String apps_action_body;
        public String apps_action_confirm_text;
        public String apps_action_msg;
    }
}
