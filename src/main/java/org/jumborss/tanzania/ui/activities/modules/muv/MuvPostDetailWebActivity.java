/*
 * A banner screen for the muv module on the default banner layout; it only returns a dispatcher
 * built with itself.
 */
package org.jumborss.tanzania.ui.activities.modules.muv;

import app.prefs.BannerAdActivity;
import app.prefs.PreferenceDispatcher;

public class MuvPostDetailWebActivity extends BannerAdActivity {
    public static final int REQUEST_CODE = 1008;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
