/*
 * Drives the list fragments, the entry detail and the rewarded-ad host by writing the same
 * preference keys the app uses, then checks scroll position, contents and player state. Every
 * fixture goes through AppConfig.loadFeeds with 60 entries, and lists start scrolled to position
 * 30 so that a jump to 0 or to a target is visible. Work the fragments post to the main looper
 * runs only when idle is called. That lets a test see state both before and after delayed
 * reactions.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.mopub.mobileads.MoPubView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jumborss.tanzania.R;
import org.jumborss.tanzania.ui.activities.MyMainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.detail.EntryDetailFragment;
import app.entries.EntryRecyclerFragment;
import app.entries.VideoRecyclerFragment;
import app.home.PostListDetailFragment;
import app.home.PostListHomeFragment;
import app.lists.PostListBaseFragment;
import app.player.RewardedAdHost;
import app.posts.PostListFragment;
import model.Entry;

/** The lists, the entry detail and the rewarded-ad player react to the preferences as the app writes them. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    /**
     * The counter makes every signal write a new value; rewriting an equal value does not notify
     * SharedPreferences listeners.
     */
    private long signal;

    private void signal(String key) {
        prefs.edit().putLong(key, ++signal).apply();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within the given time. With 0, only tasks already due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores 60 entries and shows the list scrolled to position 30. */
    private <T extends BaseListFragment> T show(T list) {
        // Entries must be stored before the fragment is attached, so its first load sees all 60.
        storeSixtyEntries();
        activity.getFragmentManager().beginTransaction().replace(R.id.content, list).commitNow();
        scrolledAway(list);
        return list;
    }

    private void storeSixtyEntries() {
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            // Builds items "Entry 0" to "Entry 59", comma-separated with no leading comma.
            entries.append(i == 0 ? "" : ",").append("{\"title\": \"Entry ").append(i).append("\", \"link\": \"https://example.org/").append(i).append("\"}");
        }
        AppConfig.loadFeeds(activity.getApplication(), "[{\"title\": \"Long\", \"url\": \"https://example.org/long\", \"entries\": [" + entries + "]}]");
    }

    private static void scrolledAway(BaseListFragment list) {
        list.scrollToPosition(30);
        idle(0);
        // Fails early if the list did not accept the scroll, since later expectations are measured
        // from 30.
        assertEquals(30, list.recyclerView.getFirstVisiblePosition());
    }

    private static int position(BaseListFragment list) {
        idle(0);
        return list.recyclerView.getFirstVisiblePosition();
    }

    @Test
    public void toolbarClickScrollsListsToTheirStartWhileShown() {
        for (BaseListFragment list : List.of(new BaseListFragment(), new EntryRecyclerFragment(), new VideoRecyclerFragment(),
                new PostListFragment(), new PostListDetailFragment(), new PostListBaseFragment())) {
            show(list);
            signal("toolbar_clicked");
            assertEquals(list.getClass().getName(), 0, position(list));
            activity.getFragmentManager().beginTransaction().hide(list).commitNow();
            list.scrollToPosition(30);
            signal("toolbar_clicked");
            activity.getFragmentManager().beginTransaction().show(list).commitNow();
            // Only PostListDetailFragment and the exact PostListBaseFragment class, not its
            // subclasses, still scroll while hidden; the others keep 30.
            boolean ignoresHidden = list instanceof PostListDetailFragment || list.getClass() == PostListBaseFragment.class;
            assertEquals(list.getClass().getName(), ignoresHidden ? 0 : 30, position(list));
        }
    }

    @Test
    public void closedInterstitialAppliesPendingEntriesElseScrollTarget() {
        Entry pending = new Entry();
        pending.title = "Pending";
        for (BaseListFragment list : List.of(new BaseListFragment(), new PostListFragment(), new PostListDetailFragment(), new PostListBaseFragment())) {
            String name = list.getClass().getName();
            boolean flagsRefresh = list instanceof PostListFragment || list instanceof PostListDetailFragment;
            // The expectations: the plain base list stays at 30, the detail list goes to 0, and
            // the rest go to the scroll target of 10.
            show(list).scrollTarget = 10;
            signal("on_interstitial_ad_closed");
            int expected = list.getClass() == BaseListFragment.class ? 30 : list instanceof PostListDetailFragment ? 0 : 10;
            assertEquals(name, expected, position(list));

            list.pendingState = List.of(pending);
            signal("on_interstitial_ad_closed");
            // Right after the signal the pending entries are not yet applied, and only the
            // post-list kinds have set "refresh_pending".
            assertEquals(name, 60, list.recyclerView.getCount());
            assertEquals(name, flagsRefresh, prefs.getBoolean("refresh_pending", false));
            // The pending entries are applied on a later looper pass. After it, "Pending" is
            // first, pendingState is cleared and the refresh flag is off again.
            idle(0);
            assertEquals(name, "Pending", list.recyclerView.getItemAtPosition(0));
            assertNull(name, list.pendingState);
            assertFalse(name, prefs.getBoolean("refresh_pending", false));
        }
    }

    @Test
    public void postListHomeLoadsTheScreensBannerOrGoesToItsStart() {
        storeSixtyEntries();
        activity.findViewById(R.id.tab_mub).performClick();
        idle(0);
        PostListHomeFragment home = (PostListHomeFragment) activity.getFragmentManager().findFragmentById(R.id.content);
        scrolledAway(home);
        prefs.edit().putBoolean("is_temporary_hide_banner", true).apply();
        // Hiding the banner does not scroll at once; the jump to the start happens only after the
        // one-second delay.
        assertEquals(30, position(home));
        idle(1000);
        assertEquals(0, position(home));
        MoPubView before = activity.mopubBanner;
        prefs.edit().putBoolean("is_temporary_hide_banner", false).apply();
        // Unhiding builds and loads a new banner instead of reshowing the old one.
        assertNotSame(before, activity.mopubBanner);
        assertTrue(activity.mopubBanner.loaded);
    }

    @Test
    public void entryDetailRereadsTheEntryAndAppliesTheFontSize() {
        Entry entry = ((org.jumborss.tanzania.MyApplication) activity.getApplication()).getRepository().getEntries().get(0);
        EntryDetailFragment detail = new EntryDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("entry_id", entry.id);
        detail.setArguments(arguments);
        activity.getFragmentManager().beginTransaction().replace(R.id.content, detail).commitNow();
        // The detail shows title and link separated by a newline.
        assertEquals(entry.title + "\n" + entry.link, detail.content.getText().toString());
        detail.content.setText("stale");
        // A "global_refresh" signal makes the detail reread its entry, overwriting the "stale"
        // text.
        signal("global_refresh");
        assertEquals(entry.title + "\n" + entry.link, detail.content.getText().toString());
        prefs.edit().putInt("entry_detail_font_size", 30).apply();
        // The stored size is read as sp, so the expected pixel size depends on the display
        // density.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics());
        assertEquals(px, detail.content.getTextSize(), 0.01f);
    }

    @Test
    public void rewardedAdPausesAndResumesThePlayer() {
        RewardedAdHost host = Robolectric.buildActivity(RewardedAdHost.class).setup().get();
        assertTrue(host.player.getPlayWhenReady());
        signal("on_rewarded_ad_opened");
        assertFalse(host.playWhenReady);
        assertFalse(host.player.getPlayWhenReady());
        signal("on_rewarded_ad_closed");
        assertTrue(host.playWhenReady);
        assertTrue(host.player.getPlayWhenReady());
        // With the player gone, the opened signal still updates the playWhenReady field.
        host.player = null;
        signal("on_rewarded_ad_opened");
        assertFalse(host.playWhenReady);
    }
}
