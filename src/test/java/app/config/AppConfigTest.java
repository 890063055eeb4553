/*
 * Checks AppConfig against a served remote-config file and the shared default preferences, from a
 * fresh Robolectric application each time. fetch and drain are reused by other test classes. They
 * serialise work on the remote-config executor and use the "global_refresh" preference as the
 * signal that a fetch finished. The tests cover activation and the fetch interval, thread reuse,
 * the missing-file case, feed loading into the repository with per-id flags, getter fallbacks, and
 * the native-ad gates.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jumborss.tanzania.MyApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.DatabaseManager;
import model.Entry;
import model.Feed;

/** AppConfig's jobs from the app's start: remote config, feeds store, getters and native-ad gates. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final DatabaseManager repository = app.getRepository();

    /** Waits until the remote-config client has done all that was asked of it so far. */
    static void drain() throws Exception {
        // Blocks until an empty task submitted to the client's executor has run, so work queued
        // there before this call has been picked up.
        CompletableFuture.runAsync(() -> { }, FirebaseRemoteConfig.getInstance().executor).get();
    }

    /** Serves json as the remote config, fetches it through AppConfig and waits for global_refresh. */
    public static void fetch(MyApplication app, String json) throws Exception {
        // Draining first keeps a still-running earlier fetch from writing "global_refresh" after
        // it is removed below, which would end the wait too early.
        drain();
        Files.write(new File(app.getFilesDir(), "remote_config.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit is synchronous, so the key is gone before the fetch starts.
        prefs.edit().remove("global_refresh").commit();
        AppConfig.fetchRemoteConfig(app);
        // Polls for at most 500 × 10 ms, about five seconds, before the assertion below reports a
        // missing signal.
        for (int i = 0; i < 500 && !prefs.contains("global_refresh"); i++) {
            Thread.sleep(10);
        }
        assertTrue("the fetch signals global_refresh", prefs.contains("global_refresh"));
    }

    @Test
    public void fetchActivatesServedValuesAndKeepsThemWithinTheInterval() throws Exception {
        assertEquals("mopub", AppConfig.getDefaultBannerAdsPostDetail());
        // The first fetch activates the served value.
        fetch(app, "{\"default_banner_ads_post_detail\": \"admob\"}");
        assertEquals("admob", AppConfig.getDefaultBannerAdsPostDetail());
        // A second fetch within the interval still signals, but the getter keeps the value
        // activated first.
        fetch(app, "{\"default_banner_ads_post_detail\": \"facebook\"}");
        assertEquals("admob", AppConfig.getDefaultBannerAdsPostDetail());
    }

    @Test
    public void repeatedFetchesShareOneListenerPool() throws Exception {
        fetch(app, "{}");
        // The baseline is taken after one fetch, so any pool created lazily by the first fetch is
        // not counted as growth.
        long before = poolThreads();
        for (int i = 0; i < 4; i++) {
            fetch(app, "{}");
        }
        // Four more fetches may add at most two pool threads, which rules out one new pool per
        // fetch.
        assertTrue("fetches add no pool of their own", poolThreads() - before < 3);
    }

    private static long poolThreads() {
        // The pattern matches the default thread names of java.util.concurrent.Executors thread
        // factories.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().matches("pool-\\d+-thread-\\d+")).count();
    }

    @Test
    public void fetchWithoutServedFileSignalsNothingAndKeepsDefaults() throws Exception {
        drain();
        prefs.edit().remove("global_refresh").commit();
        AppConfig.fetchRemoteConfig(app);
        drain();
        // Gives a late, asynchronous signal time to show up before asserting that none came.
        Thread.sleep(300);
        assertFalse(prefs.contains("global_refresh"));
        assertTrue(AppConfig.isShowInterstitialMainActivity());
    }

    @Test
    public void loadFeedsReplacesTheStoreAndResetsFlagsUnderStoredIds() {
        // The fresh application starts with two stored feeds.
        assertEquals(2, repository.getFeeds().size());
        prefs.edit().remove("global_refresh").commit();
        AppConfig.loadFeeds(app, "[{\"title\": \"One\", \"url\": \"https://example.org/1\","
                + " \"entries\": [{\"title\": \"First\", \"link\": \"https://example.org/1/a\"}]}]");
        List<Feed> feeds = repository.getFeeds();
        List<Entry> entries = repository.getEntries();
        assertEquals(1, feeds.size());
        assertEquals("One", feeds.get(0).title);
        assertEquals(1, entries.size());
        assertEquals("https://example.org/1/a", entries.get(0).link);
        // The missing-key defaults are true and -1, so these asserts only pass if loadFeeds wrote
        // false and 0 under the stored ids.
        assertFalse(prefs.getBoolean("feed_flag_" + feeds.get(0).id, true));
        assertEquals(0, prefs.getInt("feed_count_" + feeds.get(0).id, -1));
        assertFalse(prefs.getBoolean("entry_flag_" + entries.get(0).id, true));
        assertEquals(0, prefs.getInt("entry_count_" + entries.get(0).id, -1));
        assertTrue(prefs.contains("global_refresh"));
    }

    @Test
    public void unreadableJsonEmptiesTheStoreAndEmptyJsonLoadsTheBundledFeeds() {
        // Unreadable JSON clears both feeds and entries rather than keeping the previous store.
        AppConfig.loadFeeds(app, "{not json");
        assertTrue(repository.getFeeds().isEmpty());
        assertTrue(repository.getEntries().isEmpty());
        // An empty string loads the bundled feeds instead: 4 entries, with "Tanzania Sports" as
        // the second feed.
        AppConfig.loadFeeds(app, "");
        assertEquals("Tanzania Sports", repository.getFeeds().get(1).title);
        assertEquals(4, repository.getEntries().size());
    }

    @Test
    public void gettersFallBackTrimOrClampAsEachDoes() throws Exception {
        fetch(app, "{\"mopub_banner_id_fullscreen\": \"  \", \"admob_banner_id_fullscreen\": \"  \","
                + " \"facebook_banner_id_fullscreen\": \"\", \"app_package_name\": \" \","
                + " \"app_footer_delay_millis\": -500, \"is_show_feed_title\": true,"
                + " \"legal_docs_url\": \"https://example.org/legal\"}");
        // Whitespace-only or empty values fall back to the built-in default, except the AdMob id,
        // which is returned unchanged with its spaces.
        assertEquals("YOUR_MOPUB_BANNER_FULLSCREEN_AD_UNIT_ID", AppConfig.getMopubBannerIdFullscreen());
        assertEquals("  ", AppConfig.getAdmobBannerIdFullscreen());
        assertEquals("YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AppConfig.getFacebookBannerIdFullscreen());
        assertEquals("YOUR_MOPUB_NATIVE_POST_LIST_AD_UNIT_ID", AppConfig.getMopubNativeIdPostList());
        assertEquals("org.jumborss.tanzania", AppConfig.getAppPackageName());
        assertEquals("v3", AppConfig.getBloggerJsonApiVersion());
        // A served -500 is clamped to 0.
        assertEquals(0, AppConfig.getAppFooterDelayMillis());
        assertTrue(AppConfig.isShowFeedTitle());
        assertEquals("https://example.org/legal", AppConfig.getLegalDocsUrl());
    }

    @Test
    public void nativeAdsFollowTheirFlagUnlessAdFree() throws Exception {
        fetch(app, "{\"show_native_entry_list\": true}");
        assertTrue(AppConfig.shouldShowNativeEntryList(app));
        // The post-list flag was not served, so it stays off.
        assertFalse(AppConfig.shouldShowNativePostList(app));
        prefs.edit().putBoolean("is_ad_free", true).commit();
        // "is_ad_free" overrides a served true flag.
        assertFalse(AppConfig.shouldShowNativeEntryList(app));
    }
}
