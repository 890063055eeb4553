/*
 * A post list screen. It only returns a dispatcher built with itself.
 */
package app.posts;

import app.lists.PostListBaseFragment;
import app.prefs.PreferenceDispatcher;

public class PostListFragment extends PostListBaseFragment {
    public static final int REQUEST_CODE = 1017;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
