/*
 * A Runnable that runs the host's full banner load, including its AdsPolicy check.
 */
package app.tasks;

import app.prefs.BannerAdActivity;

/** Loads the banner again, which hides it while banners are not allowed. */
public class AdReloader implements Runnable {
    private final BannerAdActivity host;

    public AdReloader(BannerAdActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.loadBanner();
    }
}
