/*
 * An activity that owns one ExoPlayer and one PreferenceDispatcher for its lifetime; both are
 * created in onCreate and released or removed in onDestroy. It also installs a single static
 * CookieManager as the process-wide default cookie handler.
 */
package app.player;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.exoplayer2.ExoPlayer;

import java.net.CookieHandler;
import java.net.CookieManager;

import app.prefs.PreferenceDispatcher;

/** The player screen, paused while a rewarded ad covers it. */
public class RewardedAdHost extends Activity {
    public static final CookieManager COOKIE_MANAGER = new CookieManager();
    public boolean playWhenReady = true;
    public ExoPlayer player;
    private PreferenceDispatcher dispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefault affects every HttpURLConnection in the process. Because the manager is
        // static, every instance shares one cookie store.
        CookieHandler.setDefault(COOKIE_MANAGER);
        player = new ExoPlayer.Builder(this).build();
        // Playback starts as soon as media is ready, unless playWhenReady was set to false.
        player.setPlayWhenReady(playWhenReady);
        dispatcher = new PreferenceDispatcher(this);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(dispatcher);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the player is released.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(dispatcher);
        player.release();
        super.onDestroy();
    }
}
