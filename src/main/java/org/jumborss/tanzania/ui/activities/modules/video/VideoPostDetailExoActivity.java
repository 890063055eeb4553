/*
 * A banner screen for the video module on the default banner layout; it only returns a dispatcher
 * built with itself.
 */
package org.jumborss.tanzania.ui.activities.modules.video;

import app.prefs.BannerAdActivity;
import app.prefs.PreferenceDispatcher;

public class VideoPostDetailExoActivity extends BannerAdActivity {
    public static final int REQUEST_CODE = 1010;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
