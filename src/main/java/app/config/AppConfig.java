package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.Tasks;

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
import xc.a_2;
import xc.b_2;
import xc.g_2;

/**
 * Static accessors over values read through b_2.c(). Getters with a placeholder fallback never
 * return an empty string. The others return the lookup result unchanged.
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
            b_2 remoteConfig = b_2.c();

            // The value is kept in seconds, so 20 minutes gives 1200.
            long cacheExpiration = TimeUnit.MINUTES.toSeconds(20);

            // Build the settings with a minimum fetch interval and apply them asynchronously
            g_2.b_2 settingsBuilder = new g_2.b_2();
            if (cacheExpiration < 0L) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + cacheExpiration + " is an invalid argument");
            }
            settingsBuilder.a = cacheExpiration;
            g_2 settings = new g_2(settingsBuilder, null);
            Tasks.call(remoteConfig.c, new a_2(remoteConfig, settings));

            remoteConfig.f(R.xml.remote_config_defaults);

            Executors.newSingleThreadExecutor();
            final ExecutorService executor = FETCH_LISTENER_EXECUTOR;
            new Handler(Looper.getMainLooper());
            // The listener runs on executor, not on the main looper, and receives the caller's
            // context.
            remoteConfig.a().addOnCompleteListener(executor, new RemoteConfigFetchListener(context));
        } catch (Exception e) {
        }
    }

    /**
     * Replaces every stored feed. It clears entries, then feeds, parses feedsJson, and inserts the
     * result. context must be the MyApplication instance, or the cast throws ClassCastException.
     */
    public static void loadFeeds(Context context, String feedsJson) {
        DatabaseManager databaseManager = ((MyApplication) context).getRepository();
        ((AppDatabase) databaseManager.database).entryDao().deleteAll();
        ((AppDatabase) databaseManager.database).feedDao().deleteAll();
        // A null or empty argument falls back to the bundled module_feeds.json. Whitespace-only
        // JSON is passed to the parser unchanged.
        String json = feedsJson;
        if (TextUtils.isEmpty(json)) {
            json = AssetUtils.readAsset(context, "module_feeds.json");
        }
        List<Feed> feedlrTempList = FeedParser.parseFeeds(context, (AppDatabase) databaseManager.database, json);
        ((AppDatabase) databaseManager.database).feedDao().insertAll(feedlrTempList);

        try {
            // Reads back from the database so that flags are reset for the feeds as stored, keyed
            // by their id.
            List<Feed> feedList = databaseManager.getFeeds();
            if (feedList != null && !feedList.isEmpty()) {
                for (Feed feeder : feedList) {
                    int feedId = feeder.id;
                    AdsPolicy.setFeedFlag(context, feedId, false);
                    AdsPolicy.setFeedCount(context, feedId, 0);
                }
            }
        } catch (Exception e) {
        }
        // This is a separate try so that a failure while resetting feed flags does not skip entry
        // flags. Either loop stops at the first id that throws, and the error is ignored.
        try {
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
        // Reached even if both resets failed, because their exceptions never leave this method.
        AdsPolicy.onFeedsReloaded(context);
    }

    /**
     * A null or empty value falls back to the placeholder. A whitespace-only value is returned as
     * is, unlike the getters that trim first.
     */
    public static String getFacebookBannerIdFullscreen() {
        String facebookBannerIdFullscreen = b_2.c().e("facebook_banner_id_fullscreen");
        if (TextUtils.isEmpty(facebookBannerIdFullscreen)) {
            facebookBannerIdFullscreen = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        }
        return facebookBannerIdFullscreen;
    }

    public static String getFacebookBannerIdPostDetail() {
        String facebookBannerIdPostDetail = b_2.c().e("facebook_banner_id_post_detail");
        // Trimming first means a value of only spaces also yields the placeholder.
        if (TextUtils.isEmpty(facebookBannerIdPostDetail.trim())) {
            facebookBannerIdPostDetail = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        }
        return facebookBannerIdPostDetail;
    }

    public static String getFacebookBannerIdWebview() {
        String facebookBannerIdWebview = b_2.c().e("facebook_banner_id_webview");
        // No trim here, so a whitespace-only value is returned rather than the placeholder.
        if (TextUtils.isEmpty(facebookBannerIdWebview)) {
            facebookBannerIdWebview = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        }
        return facebookBannerIdWebview;
    }

    public static String getFacebookInterstitialIdEntryDetail() {
        String facebookInterstitialIdEntryDetail = b_2.c().e("facebook_interstitial_id_entry_detail");
        if (TextUtils.isEmpty(facebookInterstitialIdEntryDetail.trim())) {
            facebookInterstitialIdEntryDetail = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        }
        return facebookInterstitialIdEntryDetail;
    }

    public static String getFacebookBannerIdRectanglePostDetail() {
        String facebookBannerIdRectanglePostDetail = b_2.c().e("facebook_banner_id_rectangle_post_detail");
        if (TextUtils.isEmpty(facebookBannerIdRectanglePostDetail.trim())) {
            facebookBannerIdRectanglePostDetail = "YOUR_FACEBOOK_RECTANGLE_PLACEMENT_ID";
        }
        return facebookBannerIdRectanglePostDetail;
    }

    public static String getFrameSrcContainsJson() {
        return b_2.c().e("frame_src_contains_json");
    }

    public static String getImageSrcContainsJson() {
        return b_2.c().e("image_src_contains_json");
    }

    public static String getImageSrcEndsWithJson() {
        return b_2.c().e("image_src_ends_with_json");
    }

    public static boolean isSingleEntryDetailLayout() {
        return b_2.c().b("is_single_entry_detail_layout");
    }

    public static String getLegalDocsUrl() {
        return b_2.c().e("legal_docs_url");
    }

    public static String getMopubBannerIdFullscreen() {
        String mopubBannerIdFullscreen = b_2.c().e("mopub_banner_id_fullscreen");
        if (TextUtils.isEmpty(mopubBannerIdFullscreen.trim())) {
            mopubBannerIdFullscreen = "YOUR_MOPUB_BANNER_FULLSCREEN_AD_UNIT_ID";
        }
        return mopubBannerIdFullscreen;
    }

    public static String getMopubBannerIdPostDetail() {
        String mopubBannerIdPostDetail = b_2.c().e("mopub_banner_id_post_detail");
        if (TextUtils.isEmpty(mopubBannerIdPostDetail.trim())) {
            mopubBannerIdPostDetail = "YOUR_MOPUB_BANNER_POST_DETAIL_AD_UNIT_ID";
        }
        return mopubBannerIdPostDetail;
    }

    public static String getMopubBannerIdRectanglePostDetail() {
        String mopubBannerIdRectanglePostDetail = b_2.c().e("mopub_banner_id_rectangle_post_detail");
        if (TextUtils.isEmpty(mopubBannerIdRectanglePostDetail.trim())) {
            mopubBannerIdRectanglePostDetail = "YOUR_MOPUB_BANNER_RECTANGLE_AD_UNIT_ID";
        }
        return mopubBannerIdRectanglePostDetail;
    }

    public static String getMopubBannerIdWebview() {
        String mopubBannerIdWebview = b_2.c().e("mopub_banner_id_webview");
        if (TextUtils.isEmpty(mopubBannerIdWebview.trim())) {
            mopubBannerIdWebview = "YOUR_MOPUB_BANNER_WEBVIEW_AD_UNIT_ID";
        }
        return mopubBannerIdWebview;
    }

    public static String getMopubInterstitialIdEntryDetail() {
        String mopubInterstitialIdEntryDetail = b_2.c().e("mopub_interstitial_id_entry_detail");
        if (TextUtils.isEmpty(mopubInterstitialIdEntryDetail.trim())) {
            mopubInterstitialIdEntryDetail = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";
        }
        return mopubInterstitialIdEntryDetail;
    }

    public static String getMopubNativeIdEntryList() {
        String mopubNativeIdEntryList = b_2.c().e("mopub_native_id_entry_list");
        if (TextUtils.isEmpty(mopubNativeIdEntryList.trim())) {
            mopubNativeIdEntryList = "YOUR_MOPUB_NATIVE_ENTRY_LIST_AD_UNIT_ID";
        }
        return mopubNativeIdEntryList;
    }

    public static String getMopubNativeIdPostDetail() {
        String mopubNativeIdPostDetail = b_2.c().e("mopub_native_id_post_detail");
        if (TextUtils.isEmpty(mopubNativeIdPostDetail.trim())) {
            mopubNativeIdPostDetail = "YOUR_MOPUB_NATIVE_POST_DETAIL_AD_UNIT_ID";
        }
        return mopubNativeIdPostDetail;
    }

    public static String getMopubNativeIdPostList() {
        String mopubNativeIdPostList = b_2.c().e("mopub_native_id_post_list");
        if (TextUtils.isEmpty(mopubNativeIdPostList.trim())) {
            mopubNativeIdPostList = "YOUR_MOPUB_NATIVE_POST_LIST_AD_UNIT_ID";
        }
        return mopubNativeIdPostList;
    }

    public static String getStreamUrlDecryptJson() {
        return b_2.c().e("stream_url_decrypt_json");
    }

    public static boolean isReduceVpDragSensitivity() {
        return b_2.c().b("is_reduce_vp_drag_sensitivity");
    }

    public static boolean isShowDateModules() {
        return b_2.c().b("is_show_date_modules");
    }

    public static boolean isShowFeedTitle() {
        return b_2.c().b("is_show_feed_title");
    }

    public static boolean isShowFullscreenBanner() {
        return b_2.c().b("is_show_fullscreen_banner");
    }

    public static boolean isShowFullscreenButton() {
        return b_2.c().b("is_show_fullscreen_button");
    }

    public static boolean isShowInterstitialMainActivity() {
        return b_2.c().b("show_interstitial_main_activity");
    }

    public static String getAdmobBannerIdFullscreen() {
        String admobBannerId = b_2.c().e("admob_banner_id_fullscreen");
        // No trim here, so "  " is returned as is. Only null or "" falls back.
        if (TextUtils.isEmpty(admobBannerId)) {
            admobBannerId = "YOUR_ADMOB_BANNER_FULLSCREEN_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    public static boolean isShowInterstitialOnceMainActivity() {
        return b_2.c().b("show_interstitial_once_main_activity");
    }

    public static String getAdmobBannerIdPostDetail() {
        String admobBannerId = b_2.c().e("admob_banner_id_post_detail");
        if (TextUtils.isEmpty(admobBannerId.trim())) {
            admobBannerId = "YOUR_ADMOB_BANNER_POST_DETAIL_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    public static boolean isShowMuvTitle() {
        return b_2.c().b("is_show_muv_title");
    }

    public static String getAdmobBannerIdWebview() {
        String admobBannerId = b_2.c().e("admob_banner_id_webview");
        if (TextUtils.isEmpty(admobBannerId)) {
            admobBannerId = "YOUR_ADMOB_BANNER_WEBVIEW_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    /**
     * isAdFree is checked first. With && the flag is not read for ad-free users, and the result is
     * always false for them.
     */
    public static boolean shouldShowNativeEntryList(Context context) {
        return !AdsPolicy.isAdFree(context) && b_2.c().b("show_native_entry_list");
    }

    public static String getAdmobInterstitialIdEntryDetail() {
        String admobInterstitialId = b_2.c().e("admob_interstitial_id_entry_detail");
        if (TextUtils.isEmpty(admobInterstitialId.trim())) {
            admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
        }
        return admobInterstitialId;
    }

    /**
     * Same ordering as shouldShowNativeEntryList: ad-free always yields false before the flag is
     * read.
     */
    public static boolean shouldShowNativePostDetail(Context context) {
        return !AdsPolicy.isAdFree(context) && b_2.c().b("show_native_post_detail");
    }

    public static String getAdmobBannerIdRectanglePostDetail() {
        String admobBannerId = b_2.c().e("admob_banner_id_rectangle_post_detail");
        if (TextUtils.isEmpty(admobBannerId.trim())) {
            admobBannerId = "YOUR_ADMOB_BANNER_RECTANGLE_AD_UNIT_ID";
        }
        return admobBannerId;
    }

    public static boolean shouldShowNativePostDetailYt(Context context) {
        return !AdsPolicy.isAdFree(context) && b_2.c().b("show_native_post_detail_yt");
    }

    public static String getApiAndroidDeveloperKey() {
        return b_2.c().e("api_android_developer_key");
    }

    public static boolean shouldShowNativePostList(Context context) {
        return !AdsPolicy.isAdFree(context) && b_2.c().b("show_native_post_list");
    }

    public static String getAppContactEmail() {
        return b_2.c().e("app_contact_email");
    }

    public static boolean isShowPlayButton() {
        return b_2.c().b("is_show_play_button");
    }

    public static String getAppContactEmailMuv() {
        return b_2.c().e("app_contact_email_muv");
    }

    public static boolean isUseCustomWebview() {
        return b_2.c().b("is_use_custom_webview");
    }

    public static String getAppDynamicLinkDomain() {
        return b_2.c().e("app_dynamic_link_domain");
    }

    /**
     * Negative values are clamped to 0, so -500 gives 0 while 1500 stays 1500. Callers can rely on
     * a non-negative delay.
     */
    public static long getAppFooterDelayMillis() {
        long delayMillis = b_2.c().d("app_footer_delay_millis");
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return delayMillis;
    }

    public static String getAppPackageName() {
        String packageName = b_2.c().e("app_package_name");
        // A blank value, including spaces only, falls back to this app's own package name.
        if (TextUtils.isEmpty(packageName.trim())) {
            packageName = "org.jumborss.tanzania";
        }
        return packageName;
    }

    public static String getAppPremiumDialogJson() {
        return b_2.c().e("app_premium_dialog_json");
    }

    public static String getAppUnsafeWordsJson() {
        return b_2.c().e("app_unsafe_words_json");
    }

    public static String getBloggerJsonApiVersion() {
        String bloggerJsonApiVersion = b_2.c().e("blogger_json_api_version");
        // A blank value, including spaces only, falls back to "v3".
        if (TextUtils.isEmpty(bloggerJsonApiVersion.trim())) {
            bloggerJsonApiVersion = "v3";
        }
        return bloggerJsonApiVersion;
    }

    public static String getBloggerMubApiKey() {
        return b_2.c().e("blogger_mub_api_key");
    }

    public static String getBloggerMuvApiKey() {
        return b_2.c().e("blogger_muv_api_key");
    }

    public static String getBloggerVideoApiKey() {
        return b_2.c().e("blogger_video_api_key");
    }

    public static String getDefaultBannerAdsPostDetail() {
        return b_2.c().e("default_banner_ads_post_detail");
    }

    public static String getDefaultBannerAdsPostDetailYt() {
        return b_2.c().e("default_banner_ads_post_detail_yt");
    }

    public static String getDefaultBannerAdsRectanglePostDetail() {
        return b_2.c().e("default_banner_ads_rectangle_post_detail");
    }

    public static String getDefaultBannerAdsRectanglePostDetailYt() {
        return b_2.c().e("default_banner_ads_rectangle_post_detail_yt");
    }

    public static String getDefaultInterstitialAdsEntryDetail() {
        return b_2.c().e("default_interstitial_ads_entry_detail");
    }

    public static String getDefaultInterstitialAdsMainActivity() {
        return b_2.c().e("default_interstitial_ads_main_activity");
    }

    public static String getDefaultInterstitialAdsWebview() {
        return b_2.c().e("default_interstitial_ads_webview");
    }

    public static String getExploreCountryThumbUrl() {
        return b_2.c().e("explore_country_thumb_url");
    }

    public static String getExploreLocalesJson() {
        return b_2.c().e("explore_locales_json");
    }

}
