/*
 * A deferred refresh that shows the held entries but leaves refresh_pending as it is.
 */
package app.lists;

import app.feed.BaseListDelayedRunnable;

public class PostListBaseRefreshRunnable extends BaseListDelayedRunnable {
    public PostListBaseRefreshRunnable(PostListBaseFragment host, int kind) {
        super(host, kind);
    }
}
