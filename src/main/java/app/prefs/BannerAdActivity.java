/*
 * Base activity for screens that show one banner from the network the remote config names.
 * onCreate sets the layout, registers a PreferenceDispatcher and then loads the banner, so
 * layout() must return a layout that has a banner container. loadBanner checks the flags in
 * AdsPolicy, then builds and loads the configured network's view, and showBanner attaches it.
 * hideBanner only collapses the container and leaves the banner fields as they are.
 */
package app.prefs;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;

import org.jumborss.tanzania.R;

import app.ads.AdMobBanner;
import app.config.AdLoader;
import app.config.AdsPolicy;
import app.config.AppConfig;

/** A screen with a content frame and a banner container at its bottom. */
public class BannerAdActivity extends Activity {
    public MoPubView mopubBanner;
    public AdMobBanner admobBanner;
    public AdView facebookBanner;
    private PreferenceDispatcher dispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because loadBanner below looks up R.id.banner in it.
        setContentView(layout());
        // Kept in a field so that onDestroy unregisters the same object.
        dispatcher = dispatcher();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(dispatcher);
        loadBanner();
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(dispatcher);
        super.onDestroy();
    }

    protected int layout() {
        return R.layout.activity_banner;
    }

    /** Each subclass returns the dispatcher of its own kind. */
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }

    /** Puts the banner just built (the one not yet attached) into the container and shows it. */
    public void showBanner() {
        ViewGroup container = findViewById(R.id.banner);
        // Any banner that is not null and has no parent replaces what the container held. A banner
        // that is already attached is skipped, so repeated calls do not add it again.
        for (View banner : new View[]{mopubBanner, admobBanner, facebookBanner}) {
            if (banner != null && banner.getParent() == null) {
                container.removeAllViews();
                container.addView(banner);
            }
        }
        // The container is made visible even when no banner was added, for example when the config
        // names no known network.
        container.setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        // GONE rather than INVISIBLE, so the container takes no room in the layout.
        findViewById(R.id.banner).setVisibility(View.GONE);
    }

    /** Builds, loads and shows the post-detail banner, or hides it when none is to be shown. */
    public void loadBanner() {
        // Either flag hides the banner. For example, is_ad_free set to true hides it even while
        // is_temporary_hide_banner is false.
        if (!AdsPolicy.isBannerAllowed(this) || AdsPolicy.isAdFree(this)) {
            hideBanner();
            return;
        }
        // An unknown network name matches no case, so no banner is built, yet showBanner still
        // runs below.
        switch (AppConfig.getDefaultBannerAdsPostDetail()) {
            case "mopub":
                mopubBanner = new MoPubView(this);
                AdLoader.loadMopubBanner(this, mopubBanner, AppConfig.getMopubBannerIdPostDetail());
                break;
            case "admob":
                admobBanner = new AdMobBanner(this);
                AdLoader.loadAdmobBanner(this, admobBanner, AppConfig.getAdmobBannerIdPostDetail());
                break;
            case "facebook":
                // The Facebook view takes its placement id and a 50-high size in its constructor,
                // so AdLoader only loads it.
                facebookBanner = new AdView(this, AppConfig.getFacebookBannerIdPostDetail(), AdSize.BANNER_HEIGHT_50);
                AdLoader.loadFacebookBanner(this, facebookBanner);
                break;
        }
        showBanner();
    }
}
