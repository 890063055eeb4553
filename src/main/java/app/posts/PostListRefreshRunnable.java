/*
 * A deferred refresh of this post list that also clears refresh_pending after showing the held
 * entries.
 */
package app.posts;

import app.feed.BaseListDelayedRunnable;

public class PostListRefreshRunnable extends BaseListDelayedRunnable {
    public PostListRefreshRunnable(PostListFragment host, int kind) {
        super(host, kind, true);
    }
}
