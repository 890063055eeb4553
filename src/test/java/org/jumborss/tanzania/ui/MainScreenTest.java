/*
 * Builds the main activity once per test and drives it through preference writes, menu clicks and
 * tab clicks. It checks that module tabs, banners, the interstitial, the theme and the feed pagers
 * follow those writes. The controller is kept because a theme change recreates the activity, and
 * only controller.get returns the new instance. Fragment lookups idle the main looper first, so
 * transactions posted by clicks have been applied.
 */
package org.jumborss.tanzania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jumborss.tanzania.MyApplication;
import org.jumborss.tanzania.R;
import org.jumborss.tanzania.ui.activities.MyMainActivity;
import org.jumborss.tanzania.ui.fragments.NoTabViewPagerFrag;
import org.jumborss.tanzania.ui.fragments.feed.EntryListViewPagerFragment;
import org.jumborss.tanzania.ui.fragments.modules.video.VideoPostListHomeViewPagerFrag;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.AppConfig;
import app.config.AppConfigTest;

/** The main screen and its pagers react to the preferences as the app writes them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final ActivityController<MyMainActivity> controller = Robolectric.buildActivity(MyMainActivity.class).setup();
    private final MyMainActivity activity = controller.get();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    private Fragment shown() {
        // Tab clicks post their fragment transactions, so the looper is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.content);
    }

    private void show(Fragment fragment) {
        activity.getFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
    }

    private static String page(Adapter pages, int position) {
        // Pages are read as TextViews made without a parent or a recycled view.
        return ((TextView) pages.getView(position, null, null)).getText().toString();
    }

    @Test
    public void moduleTabsBannerInterstitialAndTheme() throws Exception {
        prefs.edit().putBoolean("enable_mub_module", false).apply();
        assertEquals(View.GONE, activity.findViewById(R.id.tab_mub).getVisibility());
        prefs.edit().putBoolean("enable_mub_module", true).apply();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_mub).getVisibility());

        MoPubView first = activity.mopubBanner;
        // SDK initialisation replaces the banner and loads the interstitial.
        prefs.edit().putBoolean("mopub_sdk_initialized", true).apply();
        assertNotSame(first, activity.mopubBanner);
        assertTrue(((MoPubInterstitial) activity.interstitial).loaded);
        // After the interstitial is disabled by remote config, flipping the SDK flag does not
        // create a new interstitial.
        AppConfigTest.fetch((MyApplication) activity.getApplication(), "{\"show_interstitial_main_activity\": false}");
        activity.interstitial = null;
        prefs.edit().putBoolean("mopub_sdk_initialized", false).apply();
        assertNull(activity.interstitial);

        prefs.edit().putString("theme_app", "dark").apply();
        shadowOf(Looper.getMainLooper()).idle();
        // The theme write recreates the activity, and the controller now holds the new instance.
        MyMainActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals(android.R.style.Theme_Material, (int) shadowOf(recreated).callGetThemeResId());
    }

    @Test
    public void feedsPagerFollowsTheStoreAndTheLayoutType() {
        // With nothing selected, the main screen shows the feed pager.
        EntryListViewPagerFragment pager = (EntryListViewPagerFragment) shown();
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.layout_type);
        assertEquals("Layout: list", item.getTitle().toString());
        // Loading feeds rebuilds the pager's pages without any explicit reload call here.
        AppConfig.loadFeeds(activity.getApplication(), "[{\"title\": \"Only feed\", \"url\": \"https://example.org/only\"}]");
        assertEquals(1, pager.pager.getAdapter().getCount());
        assertEquals("Only feed", page(pager.pager.getAdapter(), 0));

        shadowOf(activity).clickMenuItem(R.id.layout_type);
        assertEquals("card", prefs.getString("entry_layout_type", null));
        // The menu title and page backgrounds change only after the looper has handled the
        // preference change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Layout: card", shadowOf(activity).getOptionsMenu().findItem(R.id.layout_type).getTitle().toString());
        assertNotNull("a card page has a background", pager.pager.getAdapter().getView(0, null, null).getBackground());
    }

    @Test
    public void noTabPagerTakesANewAdapterForTheLayoutType() {
        NoTabViewPagerFrag noTab = new NoTabViewPagerFrag();
        show(noTab);
        Adapter before = noTab.pager.getAdapter();
        // A layout-type write gives this pager a new adapter whose first page is still the first
        // feed.
        prefs.edit().putString("entry_layout_type", "card").apply();
        assertNotSame(before, noTab.pager.getAdapter());
        assertEquals("Tanzania News", page(noTab.pager.getAdapter(), 0));
    }

    @Test
    public void videoHomeReloadsWhileShown() {
        activity.findViewById(R.id.tab_video).performClick();
        VideoPostListHomeViewPagerFrag video = (VideoPostListHomeViewPagerFrag) shown();
        Adapter before = video.pager.getAdapter();
        // A version bump reloads the video pages only while the fragment is shown; once it is
        // hidden, the adapter is left unchanged.
        prefs.edit().putInt("module_video_json_version", 2).apply();
        Adapter reloaded = video.pager.getAdapter();
        assertNotSame(before, reloaded);
        activity.getFragmentManager().beginTransaction().hide(video).commitNow();
        prefs.edit().putInt("module_video_json_version", 3).apply();
        assertSame(reloaded, video.pager.getAdapter());
    }
}
