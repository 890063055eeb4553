/*
 * A banner screen for the mub module on the default banner layout; it only returns a dispatcher
 * built with itself.
 */
package org.jumborss.tanzania.ui.activities.modules.mub;

import app.prefs.BannerAdActivity;
import app.prefs.PreferenceDispatcher;

public class MubPostDetailExoActivity extends BannerAdActivity {
    public static final int REQUEST_CODE = 1007;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
