/*
 * Reads app settings, ad unit ids and feature flags from Firebase Remote Config, and rebuilds the
 * local feed and entry tables. fetchRemoteConfig sets up the shared Remote Config singleton, loads
 * the bundled defaults and starts a fetch that RemoteConfigFetchListener handles on a private
 * pool. Every getter reads from that same singleton, so a key with no activated value returns its
 * bundled default once fetchRemoteConfig has run. loadFeeds clears the tables, parses feed JSON
 * from the caller or from a bundled asset, stores it, resets AdsPolicy flags and counters for each
 * stored feed and entry, and then notifies AdsPolicy. The only state kept here is the executor;
 * everything else is shared through the Remote Config singleton, the database and AdsPolicy.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jumborss.tanzania.MyApplication;
import org.jumborss.tanzania.R;
import org.jumborss.tanzania.db.AppDatabase;

import data.DatabaseManager;
import listener.RemoteConfigFetchListener;
import model.Entry;
import model.Feed;
import parser.FeedParser;

/**
 * Static accessors over values read through FirebaseRemoteConfig.getInstance(). Getters with a
 * placeholder fallback never return an empty string. The others return the lookup result unchanged.
 */
public class AppConfig {
    /** The one three-thread pool that every fetch's completion listener runs on. */
    private static final ExecutorService FETCH_LISTENER_EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Sets a minimum fetch interval, loads defaults from R.xml.remote_config_defaults, and hands
     * fetch completion to RemoteConfigFetchListener on one shared three-thread pool. Any exception is
     * swallowed, so callers get no signal that this failed.
     */
    public static void fetchRemoteConfig(final Context context) {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            // Twenty minutes converts to 1200 seconds. Remote Config uses this as the minimum
            // interval, so a fetch requested sooner than that after the last one is served from
            // its cache instead of the network.
            long cacheExpiration = TimeUnit.MINUTES.toSeconds(20);

            // Build the settings with a minimum fetch interval and apply them asynchronously
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // With the fixed value of 1200 this check passes. It keeps a negative interval out of
            // the settings builder.
            if (cacheExpiration < 0L) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + cacheExpiration + " is an invalid argument");
            }
            settingsBuilder.minimumFetchIntervalInSeconds = cacheExpiration;
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
            // The settings are applied on Remote Config's own executor and the returned task is
            // not awaited, so this method goes on to set defaults and fetch without waiting for
            // it.
            Tasks.call(remoteConfig.executor, new SetConfigSettingsCallable(remoteConfig, settings));

            // Bundled defaults answer any key that has no fetched and activated value. Without
            // them, getString would return an empty string, getBoolean false and getLong zero for
            // such keys.
            remoteConfig.setDefaults(R.xml.remote_config_defaults);

            // The listener runs on FETCH_LISTENER_EXECUTOR, not on the main looper, and receives
            // the caller's context.
            remoteConfig.fetchAndActivate().addOnCompleteListener(FETCH_LISTENER_EXECUTOR, new RemoteConfigFetchListener(context));
        } catch (Exception e) {
        }
    }

    public static void loadFeeds(Context context, String feedsJson) {
        // The cast requires the application object itself. Passing an Activity or another Context
        // throws ClassCastException before any table is touched.
        DatabaseManager databaseManager = ((MyApplication) context).getRepository();
        ((AppDatabase) databaseManager.database).entryDao().deleteAll();
        ((AppDatabase) databaseManager.database).feedDao().deleteAll();
        // Both null and "" count as empty for TextUtils.isEmpty, so either one makes the bundled
        // asset module_feeds.json the feed source.
        String json = feedsJson;
        if (TextUtils.isEmpty(json)) {
            json = AssetUtils.readAsset(context, "module_feeds.json");
        }
        // The parser gets the database as well as the JSON. Its result is inserted into the feed
        // table only after both tables have been emptied above.
        List<Feed> parsedFeeds = FeedParser.parseFeeds(context, (AppDatabase) databaseManager.database, json);
        ((AppDatabase) databaseManager.database).feedDao().insertAll(parsedFeeds);

        // Feeds and entries are reset in separate try blocks, so an exception while resetting
        // feeds still lets the entry reset run. Any exception is dropped without logging.
        try {
            List<Feed> feedList = databaseManager.getFeeds();
            if (feedList != null && !feedList.isEmpty()) {
                for (Feed feed : feedList) {
                    int feedId = feed.id;
                    // Each stored feed id has its flag cleared and its count set to zero. A feed
                    // with id 7, for example, ends with flag false and count 0.
                    AdsPolicy.setFeedFlag(context, feedId, false);
                    AdsPolicy.setFeedCount(context, feedId, 0);
                }
            }
        } catch (Exception e) {
        }
        try {
            // Entries are read back after the delete and insert above, so only entries present at
            // this point are reset.
            List<Entry> entryList = databaseManager.getEntries();
            if (entryList != null && !entryList.isEmpty()) {
                for (Entry entry : entryList) {
                    int entryId = entry.id;
                    AdsPolicy.setEntryFlag(context, entryId, false);
                    AdsPolicy.setEntryCount(context, entryId, 0);
                }
            }
        } catch (Exception e) {
        }
        // Runs even if either reset loop threw, because both try blocks swallow their exceptions.
        AdsPolicy.onFeedsReloaded(context);
    }

    /**
     * TextUtils.isEmpty is applied without trim, so a value of only spaces is returned as is. Only
     * a truly empty value gets the fixed fallback id.
     */
    public static String getFacebookBannerIdFullscreen() {
        String facebookBannerIdFullscreen = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_fullscreen");
        if (TextUtils.isEmpty(facebookBannerIdFullscreen)) {
            facebookBannerIdFullscreen = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        }
        return facebookBannerIdFullscreen;
    }

    /**
     * The value is trimmed before the empty check, so "   " gets the fallback, but "  abc " is
     * returned with its spaces kept because the untrimmed string is what is returned.
     */
    public static String getFacebookBannerIdPostDetail() {
        String facebookBannerIdPostDetail = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_post_detail");
        if (TextUtils.isEmpty(facebookBannerIdPostDetail.trim())) {
            facebookBannerIdPostDetail = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        }
        return facebookBannerIdPostDetail;
    }

    /**
     * Like the fullscreen getter, there is no trim: whitespace-only values pass through unchanged.
     */
    public static String getFacebookBannerIdWebview() {
        String facebookBannerIdWebview = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_webview");
        if (TextUtils.isEmpty(facebookBannerIdWebview)) {
            facebookBannerIdWebview = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        }
        return facebookBannerIdWebview;
    }

    public static String getFacebookInterstitialIdEntryDetail() {
        String facebookInterstitialIdEntryDetail = FirebaseRemoteConfig.getInstance().getString("facebook_interstitial_id_entry_detail");
        if (TextUtils.isEmpty(facebookInterstitialIdEntryDetail.trim())) {
            facebookInterstitialIdEntryDetail = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        }
        return facebookInterstitialIdEntryDetail;
    }

    /**
     * The trimmed check means blank or whitespace-only values both fall back to the rectangle
     * placement string.
     */
    public static String getFacebookBannerIdRectanglePostDetail() {
        String facebookBannerIdRectanglePostDetail = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_rectangle_post_detail");
        if (TextUtils.isEmpty(facebookBannerIdRectanglePostDetail.trim())) {
            facebookBannerIdRectanglePostDetail = "YOUR_FACEBOOK_RECTANGLE_PLACEMENT_ID";
        }
        return facebookBannerIdRectanglePostDetail;
    }

    /**
     * Returned raw with no fallback and no parsing. Callers get whatever text the key holds, or an
     * empty string when the key has neither a fetched nor a default value.
     */
    public static String getFrameSrcContainsJson() {
        return FirebaseRemoteConfig.getInstance().getString("frame_src_contains_json");
    }

    public static String getImageSrcContainsJson() {
        return FirebaseRemoteConfig.getInstance().getString("image_src_contains_json");
    }

    public static String getImageSrcEndsWithJson() {
        return FirebaseRemoteConfig.getInstance().getString("image_src_ends_with_json");
    }

    /**
     * getBoolean yields false when the key has no fetched or default value.
     */
    public static boolean isSingleEntryDetailLayout() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_single_entry_detail_layout");
    }

    public static String getLegalDocsUrl() {
        return FirebaseRemoteConfig.getInstance().getString("legal_docs_url");
    }

    /**
     * Each MoPub getter below trims before the empty check and has its own fallback string, so
     * blank values never reach callers.
     */
    public static String getMopubBannerIdFullscreen() {
        String mopubBannerIdFullscreen = FirebaseRemoteConfig.getInstance().getString("mopub_banner_id_fullscreen");
        if (TextUtils.isEmpty(mopubBannerIdFullscreen.trim())) {
            mopubBannerIdFullscreen = "YOUR_MOPUB_BANNER_FULLSCREEN_AD_UNIT_ID";
        }
        return mopubBannerIdFullscreen;
    }

    public static String getMopubBannerIdPostDetail() {
        String mopubBannerIdPostDetail = FirebaseRemoteConfig.getInstance().getString("mopub_banner_id_post_detail");
        if (TextUtils.isEmpty(mopubBannerIdPostDetail.trim())) {
            mopubBannerIdPostDetail = "YOUR_MOPUB_BANNER_POST_DETAIL_AD_UNIT_ID";
        }
        return mopubBannerIdPostDetail;
    }

    public static String getMopubBannerIdRectanglePostDetail() {
        String mopubBannerIdRectanglePostDetail = FirebaseRemoteConfig.getInstance().getString("mopub_banner_id_rectangle_post_detail");
        if (TextUtils.isEmpty(mopubBannerIdRectanglePostDetail.trim())) {
            mopubBannerIdRectanglePostDetail = "YOUR_MOPUB_BANNER_RECTANGLE_AD_UNIT_ID";
        }
        return mopubBannerIdRectanglePostDetail;
    }

    public static String getMopubBannerIdWebview() {
        String mopubBannerIdWebview = FirebaseRemoteConfig.getInstance().getString("mopub_banner_id_webview");
        if (TextUtils.isEmpty(mopubBannerIdWebview.trim())) {
            mopubBannerIdWebview = "YOUR_MOPUB_BANNER_WEBVIEW_AD_UNIT_ID";
        }
        return mopubBannerIdWebview;
    }

    public static String getMopubInterstitialIdEntryDetail() {
        String mopubInterstitialIdEntryDetail = FirebaseRemoteConfig.getInstance().getString("mopub_interstitial_id_entry_detail");
        if (TextUtils.isEmpty(mopubInterstitialIdEntryDetail.trim())) {
            mopubInterstitialIdEntryDetail = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";
        }
        return mopubInterstitialIdEntryDetail;
    }

    public static String getMopubNativeIdEntryList() {
        String mopubNativeIdEntryList = FirebaseRemoteConfig.getInstance().getString("mopub_native_id_entry_list");
        if (TextUtils.isEmpty(mopubNativeIdEntryList.trim())) {
            mopubNativeIdEntryList = "YOUR_MOPUB_NATIVE_ENTRY_LIST_AD_UNIT_ID";
        }
        return mopubNativeIdEntryList;
    }

    public static String getMopubNativeIdPostDetail() {
        String mopubNativeIdPostDetail = FirebaseRemoteConfig.getInstance().getString("mopub_native_id_post_detail");
        if (TextUtils.isEmpty(mopubNativeIdPostDetail.trim())) {
            mopubNativeIdPostDetail = "YOUR_MOPUB_NATIVE_POST_DETAIL_AD_UNIT_ID";
        }
        return mopubNativeIdPostDetail;
    }

    public static String getMopubNativeIdPostList() {
        String mopubNativeIdPostList = FirebaseRemoteConfig.getInstance().getString("mopub_native_id_post_list");
        if (TextUtils.isEmpty(mopubNativeIdPostList.trim())) {
            mopubNativeIdPostList = "YOUR_MOPUB_NATIVE_POST_LIST_AD_UNIT_ID";
        }
        return mopubNativeIdPostList;
    }

    /**
     * Raw string with no fallback. Any parsing or use of the JSON happens in the caller.
     */
    public static String getStreamUrlDecryptJson() {
        return FirebaseRemoteConfig.getInstance().getString("stream_url_decrypt_json");
    }

    /**
     * Each of the boolean flags below reads one key directly, with no caching in this class, so a
     * later fetch and activate changes what the next call returns.
     */
    public static boolean isReduceVpDragSensitivity() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_reduce_vp_drag_sensitivity");
    }

    public static boolean isShowDateModules() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_date_modules");
    }

    public static boolean isShowFeedTitle() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_feed_title");
    }

    public static boolean isShowFullscreenBanner() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_fullscreen_banner");
    }

    public static boolean isShowFullscreenButton() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_fullscreen_button");
    }

    /**
     * The key name has no "is_" prefix, unlike most flag keys above, so it must match the defaults
     * file exactly.
     */
    public static boolean isShowInterstitialMainActivity() {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_main_activity");
    }

    /**
     * No trim, as with the Facebook fullscreen and webview getters, so whitespace-only values are
     * returned unchanged.
     */
    public static String getAdmobBannerIdFullscreen() {
        String admobBannerId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_fullscreen");
        if (TextUtils.isEmpty(admobBannerId)) {
            admobBannerId = "YOUR_ADMOB_BANNER_FULLSCREEN_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    public static boolean isShowInterstitialOnceMainActivity() {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_once_main_activity");
    }

    /**
     * Trimmed check: a value of spaces becomes the post-detail fallback id.
     */
    public static String getAdmobBannerIdPostDetail() {
        String admobBannerId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_post_detail");
        if (TextUtils.isEmpty(admobBannerId.trim())) {
            admobBannerId = "YOUR_ADMOB_BANNER_POST_DETAIL_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    public static boolean isShowMuvTitle() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_muv_title");
    }

    public static String getAdmobBannerIdWebview() {
        String admobBannerId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_webview");
        if (TextUtils.isEmpty(admobBannerId)) {
            admobBannerId = "YOUR_ADMOB_BANNER_WEBVIEW_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    /**
     * The && short-circuits, so when AdsPolicy reports ad-free the Remote Config flag is not read
     * and the result is false whatever the flag holds.
     */
    public static boolean shouldShowNativeEntryList(Context context) {
        return !AdsPolicy.isAdFree(context) && FirebaseRemoteConfig.getInstance().getBoolean("show_native_entry_list");
    }

    public static String getAdmobInterstitialIdEntryDetail() {
        String admobInterstitialId = FirebaseRemoteConfig.getInstance().getString("admob_interstitial_id_entry_detail");
        if (TextUtils.isEmpty(admobInterstitialId.trim())) {
            admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
        }
        return admobInterstitialId;
    }

    /**
     * Same rule as the entry-list check: the ad-free state overrides the remote flag.
     */
    public static boolean shouldShowNativePostDetail(Context context) {
        return !AdsPolicy.isAdFree(context) && FirebaseRemoteConfig.getInstance().getBoolean("show_native_post_detail");
    }

    public static String getAdmobBannerIdRectanglePostDetail() {
        String admobBannerId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_rectangle_post_detail");
        if (TextUtils.isEmpty(admobBannerId.trim())) {
            admobBannerId = "YOUR_ADMOB_BANNER_RECTANGLE_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    /**
     * Same ad-free override, applied to the flag for the _yt post-detail variant.
     */
    public static boolean shouldShowNativePostDetailYt(Context context) {
        return !AdsPolicy.isAdFree(context) && FirebaseRemoteConfig.getInstance().getBoolean("show_native_post_detail_yt");
    }

    public static String getApiAndroidDeveloperKey() {
        return FirebaseRemoteConfig.getInstance().getString("api_android_developer_key");
    }

    /**
     * Same ad-free override, applied to the post-list flag.
     */
    public static boolean shouldShowNativePostList(Context context) {
        return !AdsPolicy.isAdFree(context) && FirebaseRemoteConfig.getInstance().getBoolean("show_native_post_list");
    }

    public static String getAppContactEmail() {
        return FirebaseRemoteConfig.getInstance().getString("app_contact_email");
    }

    public static boolean isShowPlayButton() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_play_button");
    }

    public static String getAppContactEmailMuv() {
        return FirebaseRemoteConfig.getInstance().getString("app_contact_email_muv");
    }

    public static boolean isUseCustomWebview() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_use_custom_webview");
    }

    public static String getAppDynamicLinkDomain() {
        return FirebaseRemoteConfig.getInstance().getString("app_dynamic_link_domain");
    }

    /**
     * Negative values are clamped to zero. For example, -500 returns 0, while 1500 and 0 are
     * returned unchanged.
     */
    public static long getAppFooterDelayMillis() {
        long delayMillis = FirebaseRemoteConfig.getInstance().getLong("app_footer_delay_millis");
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return delayMillis;
    }

    /**
     * Whitespace-only or empty values fall back to the application's own package name string.
     */
    public static String getAppPackageName() {
        String packageName = FirebaseRemoteConfig.getInstance().getString("app_package_name");
        if (TextUtils.isEmpty(packageName.trim())) {
            packageName = "org.jumborss.tanzania";
        }
        return packageName;
    }

    public static String getAppPremiumDialogJson() {
        return FirebaseRemoteConfig.getInstance().getString("app_premium_dialog_json");
    }

    public static String getAppUnsafeWordsJson() {
        return FirebaseRemoteConfig.getInstance().getString("app_unsafe_words_json");
    }

    /**
     * A blank value falls back to "v3". A set value is returned untrimmed.
     */
    public static String getBloggerJsonApiVersion() {
        String bloggerJsonApiVersion = FirebaseRemoteConfig.getInstance().getString("blogger_json_api_version");
        if (TextUtils.isEmpty(bloggerJsonApiVersion.trim())) {
            bloggerJsonApiVersion = "v3";
        }
        return bloggerJsonApiVersion;
    }

    /**
     * This and the next two key getters have no fallback, so a missing key gives an empty string.
     */
    public static String getBloggerMubApiKey() {
        return FirebaseRemoteConfig.getInstance().getString("blogger_mub_api_key");
    }

    public static String getBloggerMuvApiKey() {
        return FirebaseRemoteConfig.getInstance().getString("blogger_muv_api_key");
    }

    public static String getBloggerVideoApiKey() {
        return FirebaseRemoteConfig.getInstance().getString("blogger_video_api_key");
    }

    /**
     * Each default ads getter below returns its key's raw string, with no empty check.
     */
    public static String getDefaultBannerAdsPostDetail() {
        return FirebaseRemoteConfig.getInstance().getString("default_banner_ads_post_detail");
    }

    public static String getDefaultBannerAdsPostDetailYt() {
        return FirebaseRemoteConfig.getInstance().getString("default_banner_ads_post_detail_yt");
    }

    public static String getDefaultBannerAdsRectanglePostDetail() {
        return FirebaseRemoteConfig.getInstance().getString("default_banner_ads_rectangle_post_detail");
    }

    public static String getDefaultBannerAdsRectanglePostDetailYt() {
        return FirebaseRemoteConfig.getInstance().getString("default_banner_ads_rectangle_post_detail_yt");
    }

    public static String getDefaultInterstitialAdsEntryDetail() {
        return FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_entry_detail");
    }

    public static String getDefaultInterstitialAdsMainActivity() {
        return FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_main_activity");
    }

    public static String getDefaultInterstitialAdsWebview() {
        return FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_webview");
    }

    /**
     * Raw URL string with no fallback. An empty value reaches the caller as "".
     */
    public static String getExploreCountryThumbUrl() {
        return FirebaseRemoteConfig.getInstance().getString("explore_country_thumb_url");
    }

    /**
     * Raw JSON text. The caller parses it, and an empty string is possible when no value is
     * configured.
     */
    public static String getExploreLocalesJson() {
        return FirebaseRemoteConfig.getInstance().getString("explore_locales_json");
    }

}
