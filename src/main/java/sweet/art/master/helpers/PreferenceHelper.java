/*
 * Stores and reads strings and booleans in the app's default SharedPreferences. Saves use apply,
 * so they return before the write reaches disk, while later reads in the same process already see
 * the new value.
 */
package sweet.art.master.helpers;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    public static void saveString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue when the key has never been saved.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
