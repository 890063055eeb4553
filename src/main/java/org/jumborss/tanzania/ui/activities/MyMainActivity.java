/*
 * The launcher activity. It applies the theme from preferences, lets BannerAdActivity set up the
 * layout, dispatcher and banner, then wires one tab per module to open that module's screen in the
 * content frame. Tabs are shown or hidden by the enable_<module>_module preferences, and the entry
 * pager is added only on a fresh start. It can also reload the banner and load an interstitial
 * from the network the config names.
 */
package org.jumborss.tanzania.ui.activities;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;

import org.jumborss.tanzania.R;
import org.jumborss.tanzania.ui.fragments.feed.EntryListViewPagerFragment;
import org.jumborss.tanzania.ui.fragments.modules.video.VideoPostListHomeViewPagerFrag;

import app.ads.AdMobInterstitial;
import app.ads.InterstitialPlaceholder;
import app.config.AppConfig;
import app.home.PostListHomeFragment;
import app.posts.PostListFragment;
import app.prefs.BannerAdActivity;
import app.prefs.PreferenceDispatcher;

/** The launcher: the feeds pager and a module bar whose tabs open the module screens. */
public class MyMainActivity extends BannerAdActivity {
    public static final int REQUEST_CODE = 1001;
    private static final String[] MODULES = {"video", "mub", "muv"};
    private static final int[] TABS = {R.id.tab_video, R.id.tab_mub, R.id.tab_muv};
    public InterstitialPlaceholder interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before super.onCreate inflates any views. Any value other than
        // dark gives the light theme, and an unset value defaults to light.
        setTheme("dark".equals(prefs.getString("theme_app", "light"))
                ? android.R.style.Theme_Material : android.R.style.Theme_Material_Light_DarkActionBar);
        // super.onCreate sets activity_main, so findViewById below finds the tabs only after this
        // call.
        super.onCreate(savedInstanceState);
        // MODULES and TABS are parallel arrays, so index i pairs a module name with its tab id.
        for (int i = 0; i < MODULES.length; i++) {
            // Copying into a local gives the lambda its own final value for each tab.
            String module = MODULES[i];
            findViewById(TABS[i]).setOnClickListener(v -> show(moduleScreen(module)));
        }
        refreshModules();
        // On recreation the fragment manager restores the shown fragment, and adding the pager
        // here would replace it.
        if (savedInstanceState == null) {
            show(new EntryListViewPagerFragment());
        }
    }

    @Override
    protected int layout() {
        return R.layout.activity_main;
    }

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }

    private static Fragment moduleScreen(String module) {
        // Any name other than video or mub opens PostListFragment, so muv does too.
        switch (module) {
            case "video":
                return new VideoPostListHomeViewPagerFrag();
            case "mub":
                return new PostListHomeFragment();
            default:
                return new PostListFragment();
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment is in the content frame before adding the new one.
        getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    /** Shows each module's tab only while that module is enabled. */
    public void refreshModules() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < MODULES.length; i++) {
            // A missing key counts as enabled. For example, enable_mub_module set to false hides
            // tab_mub.
            boolean enabled = prefs.getBoolean("enable_" + MODULES[i] + "_module", true);
            findViewById(TABS[i]).setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void loadBannerAd() {
        loadBanner();
    }

    /** Loads the interstitial of the network that the remote config names. */
    public void loadInterstitialAd() {
        // An unknown name returns before any load and leaves interstitial as it was.
        switch (AppConfig.getDefaultInterstitialAdsMainActivity()) {
            case "mopub":
                interstitial = new MoPubInterstitial(this, AppConfig.getMopubInterstitialIdEntryDetail());
                break;
            case "admob":
                interstitial = new AdMobInterstitial(this, AppConfig.getAdmobInterstitialIdEntryDetail());
                break;
            case "facebook":
                interstitial = new InterstitialAd(this, AppConfig.getFacebookInterstitialIdEntryDetail());
                break;
            default:
                return;
        }
        interstitial.load();
    }
}
