/*
 * The shared post list screen. It only returns a dispatcher built with itself.
 */
package app.lists;

import app.feed.BaseListFragment;
import app.prefs.PreferenceDispatcher;

public class PostListBaseFragment extends BaseListFragment {
    public static final String TAG = "PostListBaseFragment";

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
