/*
 * Lazily creates one instance under the class lock. put writes a string into the app-wide
 * preferences file named NAME through BaseApp's application instance. The change is applied in
 * memory at once and written to disk in the background.
 */
package common.thirdparty.tools.storage;

import android.content.Context;

import com.zenrevio.base.BaseApp;

/** The app's key-value store. */
public final class PrefStore {

    public static final String NAME = "app_prefs";

    private static PrefStore instance;

    private PrefStore() {
    }

    public static synchronized PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    public void put(String key, String value) {
        BaseApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
