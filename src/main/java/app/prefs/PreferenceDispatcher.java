package app.prefs;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.mobileads.MoPubView;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jumborss.tanzania.ui.activities.MyMainActivity;
import org.jumborss.tanzania.ui.activities.MyWebViewActivity;
import org.jumborss.tanzania.ui.activities.modules.PostDetailExoActivity;
import org.jumborss.tanzania.ui.activities.modules.PostDetailWebActivity;
import org.jumborss.tanzania.ui.activities.modules.PostDetailYoutubeActivity;
import org.jumborss.tanzania.ui.activities.modules.mub.MubPostDetailExoActivity;
import org.jumborss.tanzania.ui.activities.modules.muv.MuvPostDetailWebActivity;
import org.jumborss.tanzania.ui.activities.modules.muv.MuvPostDetailYoutubeActivity;
import org.jumborss.tanzania.ui.activities.modules.video.VideoPostDetailExoActivity;
import org.jumborss.tanzania.ui.fragments.NoTabViewPagerFrag;
import org.jumborss.tanzania.ui.fragments.feed.EntryListViewPagerFragment;
import org.jumborss.tanzania.ui.fragments.modules.video.VideoPostListHomeViewPagerFrag;

import app.tasks.AdReloader;
import app.tasks.ContentRefresher;

import app.ads.AdMobBanner;

import app.config.AdLoader;
import app.config.AdsPolicy;
import app.config.AppConfig;

import app.player.RewardedAdHost;
import app.feed.BaseListFragment;
import app.feed.BaseListDelayedRunnable;
import app.entries.EntryRecyclerFragment;
import app.entries.EntryRecyclerStartRunnable;
import app.entries.VideoRecyclerFragment;
import app.detail.EntryDetailFragment;
import app.posts.PostListFragment;
import app.posts.PostListRefreshRunnable;
import app.posts.PostListScrollRunnable;
import app.home.PostListHomeFragment;
import app.home.PostListHomeRefreshRunnable;
import app.home.PostListDetailFragment;
import app.lists.PostListBaseFragment;
import app.lists.PostListBaseRefreshRunnable;
import app.lists.PostListBaseScrollRunnable;

/**
 * Shared preference listener that forwards changes to the screen it was created for;
 * {@code kind} selects which host type {@code target} holds.
 */
public final class PreferenceDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Fixed at construction and picks the branch in onSharedPreferenceChanged. It must stay paired
     * with the runtime type of target, or the cast in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Each constructor sets kind to the value of the case that casts target back to this host
     * type. Kinds 0 to 21 are each used once. A new host type needs its own constructor, an unused
     * kind and a matching case.
     */
    public PreferenceDispatcher(RewardedAdHost host) {
        this.kind = 3;
        this.target = host;
    }

    public PreferenceDispatcher(BaseListFragment host) {
        this.kind = 12;
        this.target = host;
    }

    public PreferenceDispatcher(EntryRecyclerFragment host) {
        this.kind = 14;
        this.target = host;
    }

    public PreferenceDispatcher(VideoRecyclerFragment host) {
        this.kind = 15;
        this.target = host;
    }

    public PreferenceDispatcher(EntryDetailFragment host) {
        this.kind = 16;
        this.target = host;
    }

    public PreferenceDispatcher(MyMainActivity host) {
        this.kind = 1;
        this.target = host;
    }

    public PreferenceDispatcher(MyWebViewActivity host) {
        this.kind = 2;
        this.target = host;
    }

    public PreferenceDispatcher(PostDetailExoActivity host) {
        this.kind = 4;
        this.target = host;
    }

    public PreferenceDispatcher(PostDetailWebActivity host) {
        this.kind = 5;
        this.target = host;
    }

    public PreferenceDispatcher(PostDetailYoutubeActivity host) {
        this.kind = 6;
        this.target = host;
    }

    public PreferenceDispatcher(MubPostDetailExoActivity host) {
        this.kind = 7;
        this.target = host;
    }

    public PreferenceDispatcher(MuvPostDetailWebActivity host) {
        this.kind = 8;
        this.target = host;
    }

    public PreferenceDispatcher(MuvPostDetailYoutubeActivity host) {
        this.kind = 9;
        this.target = host;
    }

    public PreferenceDispatcher(VideoPostDetailExoActivity host) {
        this.kind = 10;
        this.target = host;
    }

    public PreferenceDispatcher(NoTabViewPagerFrag host) {
        this.kind = 11;
        this.target = host;
    }

    public PreferenceDispatcher(EntryListViewPagerFragment host) {
        this.kind = 13;
        this.target = host;
    }

    public PreferenceDispatcher(VideoPostListHomeViewPagerFrag host) {
        this.kind = 20;
        this.target = host;
    }

    public PreferenceDispatcher(PostListFragment host) {
        this.kind = 17;
        this.target = host;
    }

    public PreferenceDispatcher(PostListHomeFragment host) {
        this.kind = 18;
        this.target = host;
    }

    public PreferenceDispatcher(PostListDetailFragment host) {
        this.kind = 19;
        this.target = host;
    }

    public PreferenceDispatcher(PostListBaseFragment host) {
        this.kind = 21;
        this.target = host;
    }

    public PreferenceDispatcher(BannerAdActivity host) {
        this.kind = 0;
        this.target = host;
    }

    /**
     * SharedPreferences calls this for every written key, so each branch first drops keys it does
     * not list. Android delivers these callbacks on the main thread, so host views are touched
     * directly and the Handler posts below go to that same looper.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        FirebaseRemoteConfig remoteConfig;
        // A kind with no case here matches nothing, and the change is ignored.
        switch (this.kind) {
            case 0:
                final BannerAdActivity host = (BannerAdActivity) this.target;
                // This fails fast with NullPointerException if target is null. The list-fragment
                // cases have no such call and fail at their first member access instead.
                Objects.requireNonNull(host);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host)) {
                            if (!AdsPolicy.isAdFree(host)) {
                                remoteConfig = FirebaseRemoteConfig.getInstance();
                                // The remote value picks the ad network. A value other than mopub,
                                // admob or facebook builds no banner, yet showBanner below still
                                // runs. Each matching change assigns a new view to the host field,
                                // replacing the reference it held.
                                String adNetwork = remoteConfig.getString("default_banner_ads_fullscreen_feeds");
                                switch (adNetwork) {
                                    case "mopub":
                                        host.mopubBanner = new MoPubView(host);
                                        String mopubBannerId = AppConfig.getMopubBannerIdFullscreen();
                                        AdLoader.loadMopubBanner(host, host.mopubBanner, mopubBannerId);
                                        break;
                                    case "admob":
                                        host.admobBanner = new AdMobBanner(host);
                                        String admobBannerId = AppConfig.getAdmobBannerIdFullscreen();
                                        AdLoader.loadAdmobBanner(host, host.admobBanner, admobBannerId);
                                        break;
                                    case "facebook":
                                        String facebookBannerId = AppConfig.getFacebookBannerIdFullscreen();
                                        host.facebookBanner = new AdView(host, facebookBannerId, AdSize.BANNER_HEIGHT_50);
                                        AdLoader.loadFacebookBanner(host, host.facebookBanner);
                                        break;
                                }
                            }
                            // This runs for ad-free users too. For them only building and loading
                            // a new banner is skipped.
                            host.showBanner();
                        } else {
                            host.hideBanner();
                            // When banners are not allowed the banner is hidden at once, and
                            // ContentRefresher runs one second later. toMillis on a millisecond
                            // value returns it unchanged, so the delay is 1000 ms.
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(host), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 1:
                MyMainActivity host2 = (MyMainActivity) this.target;
                Objects.requireNonNull(host2);
                // Arrays.asList(...).contains(key) is false for a null key, which the listener can
                // receive. This test therefore keeps null away from the switch below, which would
                // throw NullPointerException when switching on a null string.
                if (Arrays.asList("theme_app", "enable_video_module", "enable_mub_module", "enable_muv_module", "mopub_sdk_initialized").contains(key)) {
                    switch (key) {
                        case "enable_video_module":
                        case "enable_mub_module":
                        case "enable_muv_module":
                            // All three module toggles share one refresh.
                            host2.refreshModules();
                            break;
                        case "mopub_sdk_initialized":
                            // The banner is loaded every time this key changes. The interstitial
                            // is loaded only while AppConfig allows interstitials.
                            host2.loadBannerAd();
                            if (AppConfig.isShowInterstitialMainActivity()) {
                                host2.loadInterstitialAd();
                                break;
                            }
                            break;
                        case "theme_app":
                            // A theme change is handled by recreate(), which replaces this
                            // activity instance instead of updating views in place.
                            host2.recreate();
                            break;
                    }
                }
                break;
            case 2:
                final MyWebViewActivity host3 = (MyWebViewActivity) this.target;
                Objects.requireNonNull(host3);
                // This is the same null-key guard in front of a string switch as in case 1.
                if (Arrays.asList("is_temporary_hide_banner", "on_interstitial_ad_opened", "on_interstitial_ad_closed").contains(key)) {
                    switch (key) {
                        case "is_temporary_hide_banner":
                            if (AdsPolicy.isBannerAllowed(host3)) {
                                if (!AdsPolicy.isAdFree(host3)) {
                                    remoteConfig = FirebaseRemoteConfig.getInstance();
                                    // This case reads the webview config key, not the feeds key
                                    // used in case 0. Unmatched values build no banner, as there.
                                    String adNetwork = remoteConfig.getString("default_banner_ads_fullscreen_webview");
                                    switch (adNetwork) {
                                        case "mopub":
                                            host3.mopubBanner = new MoPubView(host3);
                                            String mopubBannerId = AppConfig.getMopubBannerIdFullscreen();
                                            AdLoader.loadMopubBanner(host3, host3.mopubBanner, mopubBannerId);
                                            break;
                                        case "admob":
                                            host3.admobBanner = new AdMobBanner(host3);
                                            String admobBannerId = AppConfig.getAdmobBannerIdFullscreen();
                                            AdLoader.loadAdmobBanner(host3, host3.admobBanner, admobBannerId);
                                            break;
                                        case "facebook":
                                            String facebookBannerId = AppConfig.getFacebookBannerIdFullscreen();
                                            host3.facebookBanner = new AdView(host3, facebookBannerId, AdSize.BANNER_HEIGHT_50);
                                            AdLoader.loadFacebookBanner(host3, host3.facebookBanner);
                                            break;
                                    }
                                }
                                host3.showBanner();
                                // The layout is applied after showBanner on every allowed change,
                                // including when the network value matched nothing.
                                host3.applyBannerLayout();
                            } else {
                                host3.hideBanner();
                                // This case posts AdReloader, not ContentRefresher, after the same
                                // 1000 ms delay.
                                new Handler(Looper.getMainLooper()).postDelayed(new AdReloader(host3), TimeUnit.MILLISECONDS.toMillis(1000L));
                            }
                            break;
                        case "on_interstitial_ad_closed":
                            // With no close pending the page is reloaded at once. Otherwise
                            // DelayedStopRunnable runs 50 ms later, after this callback has
                            // returned.
                            if (!host3.closePending) {
                                host3.reloadPage(false);
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedStopRunnable(host3, 1), TimeUnit.MILLISECONDS.toMillis(50L));
                            }
                            break;
                        case "on_interstitial_ad_opened":
                            // blank the page while the interstitial is shown
                            if (host3.webView != null) {
                                host3.webView.loadUrl("about:blank");
                            }
                            break;
                    }
                }
                break;
            case 3:
                final RewardedAdHost host4 = (RewardedAdHost) this.target;
                Objects.requireNonNull(host4);
                // This is the same null-key guard in front of a string switch as in case 1.
                if (Arrays.asList("on_rewarded_ad_opened", "on_rewarded_ad_closed").contains(key)) {
                    switch (key) {
                        case "on_rewarded_ad_closed":
                            // The flag is set whether or not a player exists, so it keeps the
                            // wanted play state while player is null.
                            host4.playWhenReady = true;
                            if (host4.player != null) {
                                host4.player.setPlayWhenReady(true);
                            }
                            break;
                        case "on_rewarded_ad_opened":
                            // Opening a rewarded ad clears the flag the same way, with or without
                            // a player.
                            host4.playWhenReady = false;
                            if (host4.player != null) {
                                host4.player.setPlayWhenReady(false);
                            }
                            break;
                    }
                }
                break;
            case 4:
                final PostDetailExoActivity host5 = (PostDetailExoActivity) this.target;
                Objects.requireNonNull(host5);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host5)) {
                            // When allowed, the activity loads its own banner. Otherwise
                            // ContentRefresher runs after 1000 ms. Unlike case 0, this case makes
                            // no hideBanner call.
                            host5.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(host5), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 5:
                final PostDetailWebActivity host6 = (PostDetailWebActivity) this.target;
                Objects.requireNonNull(host6);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host6)) {
                            host6.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(host6), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 6:
                final PostDetailYoutubeActivity host7 = (PostDetailYoutubeActivity) this.target;
                Objects.requireNonNull(host7);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host7)) {
                            host7.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(host7), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 7:
                final MubPostDetailExoActivity host8 = (MubPostDetailExoActivity) this.target;
                Objects.requireNonNull(host8);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host8)) {
                            host8.loadBanner();
                        } else {
                            // This case posts AdReloader where cases 4, 5, 6 and 8 post
                            // ContentRefresher, with the same 1000 ms delay.
                            new Handler(Looper.getMainLooper()).postDelayed(new AdReloader(host8), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 8:
                final MuvPostDetailWebActivity host9 = (MuvPostDetailWebActivity) this.target;
                Objects.requireNonNull(host9);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host9)) {
                            host9.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(host9), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 9:
                final MuvPostDetailYoutubeActivity host10 = (MuvPostDetailYoutubeActivity) this.target;
                Objects.requireNonNull(host10);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host10)) {
                            host10.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(host10), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 10:
                final VideoPostDetailExoActivity host11 = (VideoPostDetailExoActivity) this.target;
                Objects.requireNonNull(host11);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(host11)) {
                            host11.loadBanner();
                        } else {
                            // AdReloader is posted here as in case 7, after 1000 ms.
                            new Handler(Looper.getMainLooper()).postDelayed(new AdReloader(host11), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 11:
                NoTabViewPagerFrag host12 = (NoTabViewPagerFrag) this.target;
                Objects.requireNonNull(host12);
                if (Arrays.asList("entry_layout_type").contains(key)) {
                    if ("entry_layout_type".equals(key)) {
                        // Only entry_layout_type is watched. The pager is updated with
                        // createPagesAdapter() on each change of that key.
                        host12.pager.setAdapter(host12.createPagesAdapter());
                    }
                }
                break;
            case 12:
                BaseListFragment host13 = (BaseListFragment) this.target;
                // Keys are acted on only while the fragment is added, and neither hidden nor
                // detached. Otherwise every change is dropped for this fragment, with no retry later.
                if (host13.isAdded()) {
                    if (!host13.isHidden() && !host13.isDetached()) {
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    if (host13.pendingState != null && !host13.pendingState.isEmpty()) {
                                        // A 0 ms delay still defers the runnable to a later pass
                                        // of the main looper, after this listener and the others
                                        // have returned. Nothing is posted when pendingState is
                                        // null or empty, and this case has no scroll fallback.
                                        new Handler(Looper.getMainLooper()).postDelayed(new BaseListDelayedRunnable(host13, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                        break;
                                    }
                                    break;
                                case "toolbar_clicked":
                                    // This case scrolls through scrollToPosition(0) with no null
                                    // check here, unlike the recycler fragments.
                                    host13.scrollToPosition(0);
                                    break;
                            }
                        }
                    }
                }
                break;
            case 13:
                EntryListViewPagerFragment host14 = (EntryListViewPagerFragment) this.target;
                Objects.requireNonNull(host14);
                if (Arrays.asList("global_refresh", "entry_layout_type").contains(key)) {
                    if ("global_refresh".equals(key)) {
                        // Both watched keys lead to the same two calls: pages are reloaded first,
                        // then the options menu is invalidated through requireActivity().
                        host14.reloadPages();
                        host14.requireActivity().invalidateOptionsMenu();
                    } else if ("entry_layout_type".equals(key)) {
                        host14.reloadPages();
                        host14.requireActivity().invalidateOptionsMenu();
                    }
                }
                break;
            case 14:
                EntryRecyclerFragment host15 = (EntryRecyclerFragment) this.target;
                if (host15.isAdded()) {
                    if (!host15.isHidden() && !host15.isDetached()) {
                        if (Arrays.asList("toolbar_clicked").contains(key)) {
                            switch (key) {
                                case "toolbar_clicked":
                                    if (host15.recyclerView != null) {
                                        // The list is scrolled to position 0. Without a
                                        // recyclerView the toolbar click is ignored.
                                        host15.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 15:
                VideoRecyclerFragment host16 = (VideoRecyclerFragment) this.target;
                if (host16.isAdded()) {
                    if (!host16.isHidden() && !host16.isDetached()) {
                        if (Arrays.asList("toolbar_clicked").contains(key)) {
                            switch (key) {
                                case "toolbar_clicked":
                                    if (host16.recyclerView != null) {
                                        host16.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 16:
                EntryDetailFragment host17 = (EntryDetailFragment) this.target;
                Objects.requireNonNull(host17);
                if (Arrays.asList("global_refresh", "entry_detail_font_size").contains(key)) {
                    switch (key) {
                        case "entry_detail_font_size":
                        case "global_refresh":
                            // A font size change and a global refresh share one path.
                            host17.refreshContent();
                            break;
                    }
                }
                break;
            case 17:
                PostListFragment host18 = (PostListFragment) this.target;
                if (host18.isAdded()) {
                    if (!host18.isHidden() && !host18.isDetached()) {
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    if (host18.pendingState != null && !host18.pendingState.isEmpty()) {
                                        // The refresh-pending flag is set before the runnable is
                                        // posted, so it is already set when the runnable runs.
                                        // pendingState takes priority. scrollTarget is used only
                                        // when pendingState is null or empty, and with neither set
                                        // nothing happens.
                                        AdsPolicy.setRefreshPending(host18.requireContext(), true);
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListRefreshRunnable(host18, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    } else if (host18.scrollTarget != null) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListScrollRunnable(host18, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    }
                                    break;
                                case "toolbar_clicked":
                                    if (host18.recyclerView != null) {
                                        host18.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 18:
                PostListHomeFragment host19 = (PostListHomeFragment) this.target;
                Objects.requireNonNull(host19);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        // Banner permission is checked against requireContext() rather than
                        // against the fragment itself.
                        if (AdsPolicy.isBannerAllowed(host19.requireContext())) {
                            host19.loadBanner();
                        } else {
                            // When banners are not allowed, EntryRecyclerStartRunnable runs after
                            // 1000 ms.
                            new Handler(Looper.getMainLooper()).postDelayed(new EntryRecyclerStartRunnable(host19), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 19:
                PostListDetailFragment host20 = (PostListDetailFragment) this.target;
                if (host20.isAdded()) {
                    // Unlike the other list fragments, this case tests only isDetached() and not
                    // isHidden(), so a hidden fragment still handles keys here.
                    if (!host20.isDetached()) {
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    if (host20.pendingState != null && !host20.pendingState.isEmpty()) {
                                        // The flag is set before posting, as in case 17. Here the
                                        // fallback for a set scrollTarget posts
                                        // EntryRecyclerStartRunnable.
                                        AdsPolicy.setRefreshPending(host20.requireContext(), true);
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListHomeRefreshRunnable(host20, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    } else if (host20.scrollTarget != null) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new EntryRecyclerStartRunnable(host20), TimeUnit.MILLISECONDS.toMillis(0L));
                                    }
                                    break;
                                case "toolbar_clicked":
                                    if (host20.recyclerView != null) {
                                        host20.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 20:
                VideoPostListHomeViewPagerFrag host21 = (VideoPostListHomeViewPagerFrag) this.target;
                if (host21.isAdded()) {
                    if (!host21.isHidden() && !host21.isDetached()) {
                        if (Arrays.asList("module_video_json_version").contains(key)) {
                            switch (key) {
                                case "module_video_json_version":
                                    // module_video_json_version is the only key watched here. Any
                                    // write to it reloads the videos, under the same added, hidden
                                    // and detached guard as case 12.
                                    host21.reloadVideos();
                                    break;
                            }
                        }
                    }
                }
                break;
            case 21:
                PostListBaseFragment host22 = (PostListBaseFragment) this.target;
                if (host22.isAdded()) {
                    // This case also tests only isDetached() and not isHidden(), as case 19 does.
                    if (!host22.isDetached()) {
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    if (host22.pendingState != null && !host22.pendingState.isEmpty()) {
                                        // This case applies the same priority as case 17,
                                        // pendingState first and then scrollTarget, but sets no
                                        // refresh-pending flag.
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListBaseRefreshRunnable(host22, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    } else if (host22.scrollTarget != null) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListBaseScrollRunnable(host22, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    }
                                    break;
                                case "toolbar_clicked":
                                    if (host22.recyclerView != null) {
                                        host22.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }
}
