/*
 * A deferred refresh of the home list that also clears refresh_pending after showing the held
 * entries.
 */
package app.home;

import app.feed.BaseListDelayedRunnable;

public class PostListHomeRefreshRunnable extends BaseListDelayedRunnable {
    public PostListHomeRefreshRunnable(PostListHomeFragment host, int kind) {
        super(host, kind, true);
    }
}
