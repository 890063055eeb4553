/*
 * Shared base of the ad-network interstitial stand-ins (ad services are not rebuilt): loading
 * marks the ad loaded; nothing is fetched or shown, and nothing is paid.
 */
package app.ads;

import android.content.Context;

public class InterstitialPlaceholder {
    public final Context context;
    public final String adUnitId;
    public boolean loaded;

    public InterstitialPlaceholder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load() {
        loaded = true;
    }
}
