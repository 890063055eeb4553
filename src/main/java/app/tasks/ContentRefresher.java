/*
 * A Runnable that collapses the host's banner container without touching the banner views.
 */
package app.tasks;

import app.prefs.BannerAdActivity;

/** Hides the banner so that the content takes its room. */
public class ContentRefresher implements Runnable {
    private final BannerAdActivity host;

    public ContentRefresher(BannerAdActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.hideBanner();
    }
}
