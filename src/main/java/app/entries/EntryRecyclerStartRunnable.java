/*
 * A Runnable that scrolls the host list back to its first position. If the host's view does not
 * exist yet, it does nothing.
 */
package app.entries;

import app.home.PostListHomeFragment;

/** Scrolls the list to its start. */
public class EntryRecyclerStartRunnable implements Runnable {
    private final PostListHomeFragment host;

    public EntryRecyclerStartRunnable(PostListHomeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.scrollToPosition(0);
    }
}
