/*
 * The home post list. Besides the shared list behaviour, it can ask its activity to reload the
 * banner. That requires the host activity to be a BannerAdActivity, otherwise the cast throws.
 */
package app.home;

import app.lists.PostListBaseFragment;
import app.prefs.BannerAdActivity;
import app.prefs.PreferenceDispatcher;

public class PostListHomeFragment extends PostListBaseFragment {
    public static final int REQUEST_CODE = 1018;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }

    /** Loads the banner of the screen showing this list. */
    public void loadBanner() {
        ((BannerAdActivity) requireActivity()).loadBanner();
    }
}
