/*
 * A deferred scroll to the position stored in scrollTarget. The target is used once and then
 * cleared.
 */
package app.lists;

/** Scrolls the list to its scrollTarget and clears it. */
public class PostListBaseScrollRunnable implements Runnable {
    public final int kind;
    public final PostListBaseFragment host;

    public PostListBaseScrollRunnable(PostListBaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        // scrollTarget must be set before this runs, because unboxing a null Integer throws.
        host.scrollToPosition(host.scrollTarget);
        host.scrollTarget = null;
    }
}
