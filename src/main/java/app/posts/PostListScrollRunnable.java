/*
 * A deferred scroll of this post list to its scrollTarget, which is cleared afterwards.
 */
package app.posts;

import app.lists.PostListBaseScrollRunnable;

public class PostListScrollRunnable extends PostListBaseScrollRunnable {
    public PostListScrollRunnable(PostListFragment host, int kind) {
        super(host, kind);
    }
}
