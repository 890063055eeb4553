/*
 * A banner screen on the default banner layout that only returns a dispatcher built with itself.
 */
package org.jumborss.tanzania.ui.activities.modules;

import app.prefs.BannerAdActivity;
import app.prefs.PreferenceDispatcher;

public class PostDetailYoutubeActivity extends BannerAdActivity {
    public static final int REQUEST_CODE = 1006;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
