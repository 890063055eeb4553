/*
 * Checks how the banner screens react to writes of "is_temporary_hide_banner", "is_ad_free" and
 * the interstitial signals. Each screen is built with Robolectric and its banner container, ad
 * view fields or web view are inspected after each write. The fullscreen banner hides and reloads
 * at once, while the detail screens hide only after a one-second delay and then reload a new
 * banner. The ad network comes from remote config, fetched through AppConfigTest.fetch.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jumborss.tanzania.MyApplication;
import org.jumborss.tanzania.R;
import org.jumborss.tanzania.ui.activities.MyWebViewActivity;
import org.jumborss.tanzania.ui.activities.modules.PostDetailExoActivity;
import org.jumborss.tanzania.ui.activities.modules.PostDetailWebActivity;
import org.jumborss.tanzania.ui.activities.modules.PostDetailYoutubeActivity;
import org.jumborss.tanzania.ui.activities.modules.mub.MubPostDetailExoActivity;
import org.jumborss.tanzania.ui.activities.modules.muv.MuvPostDetailWebActivity;
import org.jumborss.tanzania.ui.activities.modules.muv.MuvPostDetailYoutubeActivity;
import org.jumborss.tanzania.ui.activities.modules.video.VideoPostDetailExoActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfigTest;

/** The banner screens react to the banner and interstitial preferences as the app writes them. */
@RunWith(RobolectricTestRunner.class)
public class BannerScreensTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private void hideBanner(boolean hide) {
        prefs.edit().putBoolean("is_temporary_hide_banner", hide).apply();
    }

    private static View banner(Activity activity) {
        return activity.findViewById(R.id.banner);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void fullscreenBannerFollowsTheHideFlag() throws Exception {
        BannerAdActivity activity = Robolectric.buildActivity(BannerAdActivity.class).setup().get();
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        hideBanner(true);
        assertEquals(View.GONE, banner(activity).getVisibility());
        hideBanner(false);
        MoPubView shown = activity.mopubBanner;
        assertTrue(shown.loaded);
        // With nothing fetched, the fullscreen banner uses the built-in MoPub id and is the
        // container's first child.
        assertEquals("YOUR_MOPUB_BANNER_FULLSCREEN_AD_UNIT_ID", shown.adUnitId);
        assertSame(shown, ((ViewGroup) banner(activity)).getChildAt(0));
        assertEquals(View.VISIBLE, banner(activity).getVisibility());

        // Switches the fullscreen network to Facebook, which takes effect on the next hide and
        // unhide cycle.
        AppConfigTest.fetch((MyApplication) activity.getApplication(), "{\"default_banner_ads_fullscreen_feeds\": \"facebook\"}");
        prefs.edit().putBoolean("is_ad_free", true).apply();
        hideBanner(true);
        hideBanner(false);
        // While ad-free, the cycle creates no Facebook banner, but the container is still made
        // visible.
        assertEquals(null, activity.facebookBanner);
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        prefs.edit().putBoolean("is_ad_free", false).apply();
        hideBanner(true);
        hideBanner(false);
        assertEquals("YOUR_FACEBOOK_BANNER_PLACEMENT_ID", activity.facebookBanner.adUnitId);
        assertSame(activity.facebookBanner, ((ViewGroup) banner(activity)).getChildAt(0));
    }

    @Test
    public void webViewScreenFollowsBannerAndInterstitial() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("url", "https://example.org/page");
        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        ViewGroup.MarginLayoutParams page = (ViewGroup.MarginLayoutParams) activity.webView.getLayoutParams();
        int bannerHeight = banner(activity).getLayoutParams().height;
        // The page keeps a bottom margin equal to the banner height, both initially and after the
        // banner is hidden and shown again.
        assertEquals(bannerHeight, page.bottomMargin);
        hideBanner(true);
        assertEquals(View.GONE, banner(activity).getVisibility());
        hideBanner(false);
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        assertEquals(bannerHeight, page.bottomMargin);

        prefs.edit().putLong("on_interstitial_ad_opened", 1).apply();
        // An opened interstitial blanks the page, and a close reloads the intent's url.
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
        prefs.edit().putLong("on_interstitial_ad_closed", 1).apply();
        assertEquals("https://example.org/page", shadowOf(activity.webView).getLastLoadedUrl());
        activity.closePending = true;
        // The value 2 is used because rewriting 1 would not notify listeners.
        prefs.edit().putLong("on_interstitial_ad_closed", 2).apply();
        assertFalse(activity.isFinishing());
        // With closePending set, the close finishes the activity only after a posted delay, within
        // 50 ms.
        idle(50);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailScreensReloadOrDropTheirBanner() {
        for (Class<? extends BannerAdActivity> screen : List.of(PostDetailExoActivity.class, PostDetailWebActivity.class,
                PostDetailYoutubeActivity.class, MubPostDetailExoActivity.class, MuvPostDetailWebActivity.class,
                MuvPostDetailYoutubeActivity.class, VideoPostDetailExoActivity.class)) {
            // Each screen starts with the banner shown, whatever the previous screen left behind.
            hideBanner(false);
            BannerAdActivity activity = Robolectric.buildActivity(screen).setup().get();
            MoPubView first = activity.mopubBanner;
            assertEquals("YOUR_MOPUB_BANNER_POST_DETAIL_AD_UNIT_ID", first.adUnitId);
            hideBanner(true);
            assertEquals(screen.getName(), View.VISIBLE, banner(activity).getVisibility());
            // Detail screens keep the banner visible until the one-second delay has passed.
            idle(1000);
            assertEquals(screen.getName(), View.GONE, banner(activity).getVisibility());
            hideBanner(false);
            // Showing the banner again replaces the MoPub view rather than reusing it.
            assertNotSame(first, activity.mopubBanner);
            assertEquals(View.VISIBLE, banner(activity).getVisibility());
        }
    }
}
