/*
 * Stores one object as a JSON string under a single key in a private preferences file, and parses
 * it back into the class the caller asks for. Each save replaces the previous user.
 */
package common.core.helper;

import android.content.Context;

import com.google.gson.Gson;

/** Keeps the signed-in user's info on the device, as JSON. */
public final class UserInfoCache {

    private static final String PREFS = "user_info";
    private static final String KEY = "user";

    private UserInfoCache() {
    }

    public static void save(Context context, Object userInfo) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after save already sees the new JSON.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(userInfo)).apply();
    }

    public static <T> T read(Context context, Class<T> type) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        // A missing key gives null without parsing, which is what read returns before the first
        // save.
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
