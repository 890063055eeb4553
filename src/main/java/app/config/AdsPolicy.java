/*
 * Reads and writes ad-related flags, counters and a timestamp in the app's default
 * SharedPreferences, so every screen sees the same values. The per-feed and per-entry setters
 * build each key by appending the id: feed 7 gets feed_count_7 and feed_flag_7. Every write uses
 * apply, which updates the in-memory values at once, persists them in the background and notifies
 * any listeners registered on these preferences.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Ad state kept in the default preferences. */
public class AdsPolicy {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** A purchase state: no code of the app sets is_ad_free. */
    public static boolean isAdFree(Context context) {
        return prefs(context).getBoolean("is_ad_free", false);
    }

    public static boolean isBannerAllowed(Context context) {
        // Banners are allowed unless is_temporary_hide_banner is true. A missing key reads as
        // false, so banners are allowed by default.
        return !prefs(context).getBoolean("is_temporary_hide_banner", false);
    }

    public static void setFeedFlag(Context context, int feedId, boolean value) {
        prefs(context).edit().putBoolean("feed_flag_" + feedId, value).apply();
    }

    public static void setFeedCount(Context context, int feedId, int value) {
        prefs(context).edit().putInt("feed_count_" + feedId, value).apply();
    }

    public static void setEntryFlag(Context context, int entryId, boolean value) {
        prefs(context).edit().putBoolean("entry_flag_" + entryId, value).apply();
    }

    public static void setEntryCount(Context context, int entryId, int value) {
        prefs(context).edit().putInt("entry_count_" + entryId, value).apply();
    }

    public static void setRefreshPending(Context context, boolean value) {
        prefs(context).edit().putBoolean("refresh_pending", value).apply();
    }

    public static void onFeedsReloaded(Context context) {
        // Stores the current time in milliseconds under global_refresh. A fresh timestamp differs
        // from the stored one, so each call counts as a change for listeners on that key.
        prefs(context).edit().putLong("global_refresh", System.currentTimeMillis()).apply();
    }
}
