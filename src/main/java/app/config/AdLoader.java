/*
 * Static helpers that start a banner load for each ad network. BannerAdActivity.loadBanner builds
 * the view and then calls the helper that matches the network the config names.
 */
package app.config;

import android.content.Context;

import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;

import app.ads.AdMobBanner;

/** Sets the unit id of a banner of each network and loads it. */
public class AdLoader {
    public static void loadMopubBanner(Context context, MoPubView banner, String adUnitId) {
        // The unit id is set before loadAd so that the request is made for this unit.
        banner.setAdUnitId(adUnitId);
        banner.loadAd();
    }

    public static void loadAdmobBanner(Context context, AdMobBanner banner, String adUnitId) {
        banner.setAdUnitId(adUnitId);
        banner.loadAd();
    }

    public static void loadFacebookBanner(Context context, AdView banner) {
        // The Facebook view already got its placement id in its constructor, so only the load is
        // started here.
        banner.loadAd();
    }
}
