/*
 * The detail variant of the home post list. It only returns a dispatcher built with itself.
 */
package app.home;

import app.prefs.PreferenceDispatcher;

public class PostListDetailFragment extends PostListHomeFragment {
    public static final int REQUEST_CODE = 1019;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
