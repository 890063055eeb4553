/*
 * Routes shared-preference change events to one of twenty-two screen or player hosts, and each
 * host reacts to its own small set of keys. Each constructor overload stores the host in target
 * and fixes kind to a number from 0 to 21. onSharedPreferenceChanged then switches on kind, casts
 * target back to that host type, and ignores any key outside that host's list. The reactions fall
 * into a few groups: rebuilding or hiding banner ads when is_temporary_hide_banner changes,
 * pausing or resuming playback around rewarded and interstitial ads, scrolling lists to the top on
 * toolbar_clicked, and reloading content on layout, refresh or module keys. Some follow-up work is
 * posted to the main looper with a fixed delay of 0, 50 or 1000 ms instead of running inline, and
 * the listener keeps no state of its own beyond its two final fields.
 */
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
     * Selects the case in onSharedPreferenceChanged. Each constructor assigns a distinct value,
     * for example 17 for a PostListFragment host. Both fields are final and set together, so kind
     * always names the runtime type that target was created with, and the cast in the matching
     * case cannot fail.
     */
    public final int kind;
    /**
     * Typed as Object so that one field can hold any of the host types. Each case casts it back to
     * the type its kind stands for and reads or writes public fields on it directly, for example
     * mopubBanner, pendingState or recyclerView.
     */
    public final Object target;

    /**
     * Overloads are picked at compile time from the static type of the argument, so the declared
     * type a caller passes in decides the kind and therefore which block of handling runs.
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

    /**
     * kind 0 is the fullscreen-feed banner host, and its case is the first one in the switch
     * below.
     */
    public PreferenceDispatcher(BannerAdActivity host) {
        this.kind = 0;
        this.target = host;
    }

    /**
     * Runs the reaction chosen by kind, synchronously on the thread that delivers the change.
     * Everything it does is a call on the host, or a Runnable posted to the main looper that runs
     * later. A key that is not in the host's list is a no-op, with no logging and no error.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        FirebaseRemoteConfig remoteConfig;
        // In every case the key must be found in that case's Arrays.asList set before any code
        // compares or switches on it. contains() returns false for a null key, so a null key never
        // reaches a switch on a String, which would throw NullPointerException. There is no
        // default branch. Kind is always one of the 22 values assigned by the constructors, and
        // each has its own case.
        switch (this.kind) {
            case 0:
                final BannerAdActivity bannerAdActivity = (BannerAdActivity) this.target;
                Objects.requireNonNull(bannerAdActivity);
                // The list check and the equals check test the same single key here, so only
                // is_temporary_hide_banner leads to any work.
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        // Both outcomes follow from the current banner policy, not from the new
                        // value stored under the key. A change in either direction re-reads
                        // AdsPolicy, and AdsPolicy decides between showing and hiding.
                        if (AdsPolicy.isBannerAllowed(bannerAdActivity)) {
                            // When the host is ad-free, no new banner view is created, but
                            // showBanner still runs on whatever views the host already holds.
                            if (!AdsPolicy.isAdFree(bannerAdActivity)) {
                                remoteConfig = FirebaseRemoteConfig.getInstance();
                                // The remote value picks the ad network. A value other than mopub,
                                // admob or facebook builds no banner, yet showBanner below still
                                // runs. Each matching change assigns a new view to the bannerAdActivity field,
                                // replacing the reference it held.
                                String adNetwork = remoteConfig.getString("default_banner_ads_fullscreen_feeds");
                                switch (adNetwork) {
                                    case "mopub":
                                        bannerAdActivity.mopubBanner = new MoPubView(bannerAdActivity);
                                        String mopubBannerId = AppConfig.getMopubBannerIdFullscreen();
                                        AdLoader.loadMopubBanner(bannerAdActivity, bannerAdActivity.mopubBanner, mopubBannerId);
                                        break;
                                    case "admob":
                                        bannerAdActivity.admobBanner = new AdMobBanner(bannerAdActivity);
                                        String admobBannerId = AppConfig.getAdmobBannerIdFullscreen();
                                        AdLoader.loadAdmobBanner(bannerAdActivity, bannerAdActivity.admobBanner, admobBannerId);
                                        break;
                                    case "facebook":
                                        String facebookBannerId = AppConfig.getFacebookBannerIdFullscreen();
                                        bannerAdActivity.facebookBanner = new AdView(bannerAdActivity, facebookBannerId, AdSize.BANNER_HEIGHT_50);
                                        AdLoader.loadFacebookBanner(bannerAdActivity, bannerAdActivity.facebookBanner);
                                        break;
                                }
                            }
                            // Runs whenever the banner is allowed, after the network-specific
                            // view, if any, has been created and its load has started. The load is
                            // not awaited.
                            bannerAdActivity.showBanner();
                        } else {
                            // When banners are not allowed, the banner is hidden at once, and a
                            // ContentRefresher for the same activity runs on the main thread 1000
                            // ms later. toMillis on a millisecond value returns it unchanged, so
                            // the delay is exactly 1000.
                            bannerAdActivity.hideBanner();
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(bannerAdActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 1:
                MyMainActivity mainActivity = (MyMainActivity) this.target;
                Objects.requireNonNull(mainActivity);
                // Five keys are watched. Any other key, including the banner and interstitial keys
                // that other hosts use, has no effect on the main activity.
                if (Arrays.asList("theme_app", "enable_video_module", "enable_mub_module", "enable_muv_module", "mopub_sdk_initialized").contains(key)) {
                    switch (key) {
                        // The three module switches fall through to one call, so toggling any of
                        // them, or several in a row, calls refreshModules once per write.
                        case "enable_video_module":
                        case "enable_mub_module":
                        case "enable_muv_module":
                            mainActivity.refreshModules();
                            break;
                        // The banner load is always started. The interstitial load is started only
                        // when AppConfig enables interstitials on the main activity. Both break
                        // statements end the same case, so the outcome is the same either way.
                        case "mopub_sdk_initialized":
                            mainActivity.loadBannerAd();
                            if (AppConfig.isShowInterstitialMainActivity()) {
                                mainActivity.loadInterstitialAd();
                                break;
                            }
                            break;
                        // recreate() rebuilds the activity, so a theme change takes effect by
                        // tearing down and re-creating the current screen.
                        case "theme_app":
                            mainActivity.recreate();
                            break;
                    }
                }
                break;
            case 2:
                final MyWebViewActivity webViewActivity = (MyWebViewActivity) this.target;
                Objects.requireNonNull(webViewActivity);
                // The web view host watches three keys: the banner key, and the opened and closed
                // events of interstitial ads.
                if (Arrays.asList("is_temporary_hide_banner", "on_interstitial_ad_opened", "on_interstitial_ad_closed").contains(key)) {
                    switch (key) {
                        case "is_temporary_hide_banner":
                            // The same decision as case 0, reading a different remote key,
                            // default_banner_ads_fullscreen_webview, to choose the network. An
                            // unmatched value again creates no view.
                            if (AdsPolicy.isBannerAllowed(webViewActivity)) {
                                if (!AdsPolicy.isAdFree(webViewActivity)) {
                                    remoteConfig = FirebaseRemoteConfig.getInstance();
                                    String adNetwork = remoteConfig.getString("default_banner_ads_fullscreen_webview");
                                    switch (adNetwork) {
                                        case "mopub":
                                            webViewActivity.mopubBanner = new MoPubView(webViewActivity);
                                            String mopubBannerId = AppConfig.getMopubBannerIdFullscreen();
                                            AdLoader.loadMopubBanner(webViewActivity, webViewActivity.mopubBanner, mopubBannerId);
                                            break;
                                        case "admob":
                                            webViewActivity.admobBanner = new AdMobBanner(webViewActivity);
                                            String admobBannerId = AppConfig.getAdmobBannerIdFullscreen();
                                            AdLoader.loadAdmobBanner(webViewActivity, webViewActivity.admobBanner, admobBannerId);
                                            break;
                                        case "facebook":
                                            String facebookBannerId = AppConfig.getFacebookBannerIdFullscreen();
                                            webViewActivity.facebookBanner = new AdView(webViewActivity, facebookBannerId, AdSize.BANNER_HEIGHT_50);
                                            AdLoader.loadFacebookBanner(webViewActivity, webViewActivity.facebookBanner);
                                            break;
                                    }
                                }
                                // The layout is adjusted after the banner is shown, so
                                // applyBannerLayout sees the banner's visible state.
                                webViewActivity.showBanner();
                                webViewActivity.applyBannerLayout();
                            } else {
                                webViewActivity.hideBanner();
                                // This host schedules an AdReloader, not the ContentRefresher used
                                // by case 0, again with a 1000 ms delay on the main looper.
                                new Handler(Looper.getMainLooper()).postDelayed(new AdReloader(webViewActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                            }
                            break;
                        case "on_interstitial_ad_closed":
                            // The closePending flag on the activity chooses between two paths:
                            // reload the page at once, or run DelayedStopRunnable with argument 1
                            // after 50 ms.
                            if (!webViewActivity.closePending) {
                                webViewActivity.reloadPage(false);
                            } else {
                                // The 50 ms delay defers this work to a later turn of the main
                                // loop, after the current change callback has returned.
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedStopRunnable(webViewActivity, 1), TimeUnit.MILLISECONDS.toMillis(50L));
                            }
                            break;
                        case "on_interstitial_ad_opened":
                            // blank the page while the interstitial is shown
                            if (webViewActivity.webView != null) {
                                // The blank page stays until the closed event reloads or stops the
                                // activity in the branch above.
                                webViewActivity.webView.loadUrl("about:blank");
                            }
                            break;
                    }
                }
                break;
            case 3:
                final RewardedAdHost rewardedAdHost = (RewardedAdHost) this.target;
                Objects.requireNonNull(rewardedAdHost);
                if (Arrays.asList("on_rewarded_ad_opened", "on_rewarded_ad_closed").contains(key)) {
                    switch (key) {
                        // The opened and closed events of rewarded ads set the same flag to
                        // opposite values, so playback pauses while a rewarded ad is up and
                        // resumes when it closes.
                        case "on_rewarded_ad_closed":
                            // The flag on the host is written even when player is null, so it
                            // holds the latest request whether or not a player exists at that
                            // moment.
                            rewardedAdHost.playWhenReady = true;
                            if (rewardedAdHost.player != null) {
                                rewardedAdHost.player.setPlayWhenReady(true);
                            }
                            break;
                        case "on_rewarded_ad_opened":
                            // The flag is set to false before the player is touched, the same
                            // order as in the closed branch.
                            rewardedAdHost.playWhenReady = false;
                            if (rewardedAdHost.player != null) {
                                rewardedAdHost.player.setPlayWhenReady(false);
                            }
                            break;
                    }
                }
                break;
            case 4:
                final PostDetailExoActivity postDetailExoActivity = (PostDetailExoActivity) this.target;
                Objects.requireNonNull(postDetailExoActivity);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        // Cases 4 through 10 share this shape. An allowed banner is loaded by the
                        // activity's own loadBanner. Otherwise a runnable is posted for 1000 ms
                        // later, and the banner is not hidden first, unlike in cases 0 and 2.
                        if (AdsPolicy.isBannerAllowed(postDetailExoActivity)) {
                            postDetailExoActivity.loadBanner();
                        } else {
                            // PostDetailExoActivity uses ContentRefresher here, as do cases 5, 6,
                            // 8 and 9. Cases 7 and 10 use AdReloader.
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(postDetailExoActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 5:
                final PostDetailWebActivity postDetailWebActivity = (PostDetailWebActivity) this.target;
                Objects.requireNonNull(postDetailWebActivity);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(postDetailWebActivity)) {
                            postDetailWebActivity.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(postDetailWebActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 6:
                final PostDetailYoutubeActivity postDetailYoutubeActivity = (PostDetailYoutubeActivity) this.target;
                Objects.requireNonNull(postDetailYoutubeActivity);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(postDetailYoutubeActivity)) {
                            postDetailYoutubeActivity.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(postDetailYoutubeActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 7:
                final MubPostDetailExoActivity mubPostDetailExoActivity = (MubPostDetailExoActivity) this.target;
                Objects.requireNonNull(mubPostDetailExoActivity);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(mubPostDetailExoActivity)) {
                            mubPostDetailExoActivity.loadBanner();
                        } else {
                            // This Mub exo host schedules an AdReloader, not a ContentRefresher,
                            // after the 1000 ms delay.
                            new Handler(Looper.getMainLooper()).postDelayed(new AdReloader(mubPostDetailExoActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 8:
                final MuvPostDetailWebActivity muvPostDetailWebActivity = (MuvPostDetailWebActivity) this.target;
                Objects.requireNonNull(muvPostDetailWebActivity);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(muvPostDetailWebActivity)) {
                            muvPostDetailWebActivity.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(muvPostDetailWebActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 9:
                final MuvPostDetailYoutubeActivity muvPostDetailYoutubeActivity = (MuvPostDetailYoutubeActivity) this.target;
                Objects.requireNonNull(muvPostDetailYoutubeActivity);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(muvPostDetailYoutubeActivity)) {
                            muvPostDetailYoutubeActivity.loadBanner();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ContentRefresher(muvPostDetailYoutubeActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 10:
                final VideoPostDetailExoActivity videoPostDetailExoActivity = (VideoPostDetailExoActivity) this.target;
                Objects.requireNonNull(videoPostDetailExoActivity);
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        if (AdsPolicy.isBannerAllowed(videoPostDetailExoActivity)) {
                            videoPostDetailExoActivity.loadBanner();
                        } else {
                            // The same as case 7. The video exo host schedules an AdReloader, not
                            // a ContentRefresher, after the same 1000 ms delay.
                            new Handler(Looper.getMainLooper()).postDelayed(new AdReloader(videoPostDetailExoActivity), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 11:
                // The cast is followed by the non-null check, so a null target fails with
                // NullPointerException before the key is examined.
                NoTabViewPagerFrag noTabViewPagerFrag = (NoTabViewPagerFrag) this.target;
                Objects.requireNonNull(noTabViewPagerFrag);
                if (Arrays.asList("entry_layout_type").contains(key)) {
                    if ("entry_layout_type".equals(key)) {
                        // Only entry_layout_type is watched. The pager is updated with
                        // createPagesAdapter() on each change of that key.
                        noTabViewPagerFrag.pager.setAdapter(noTabViewPagerFrag.createPagesAdapter());
                    }
                }
                break;
            case 12:
                // Unlike most activity cases, there is no requireNonNull here. A null target would
                // still fail at the first isAdded() call.
                BaseListFragment baseListFragment = (BaseListFragment) this.target;
                // Keys are acted on only while the fragment is added, and neither hidden nor
                // detached. Otherwise every change is dropped for this fragment, with no retry later.
                if (baseListFragment.isAdded()) {
                    if (!baseListFragment.isHidden() && !baseListFragment.isDetached()) {
                        // Two keys are watched. Other keys, including banner changes, are ignored
                        // even while the fragment is visible.
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    // The work is done only when pendingState holds something. A
                                    // null or empty pendingState makes the closed event a no-op
                                    // for this fragment.
                                    if (baseListFragment.pendingState != null && !baseListFragment.pendingState.isEmpty()) {
                                        // A zero delay still defers BaseListDelayedRunnable to a
                                        // later turn of the main looper, after this listener call
                                        // returns, and does not run it inline.
                                        new Handler(Looper.getMainLooper()).postDelayed(new BaseListDelayedRunnable(baseListFragment, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                        break;
                                    }
                                    break;
                                case "toolbar_clicked":
                                    // Scrolls through the fragment's own scrollToPosition, not
                                    // through a recyclerView field as the other list cases do.
                                    baseListFragment.scrollToPosition(0);
                                    break;
                            }
                        }
                    }
                }
                break;
            case 13:
                EntryListViewPagerFragment entryListViewPagerFragment = (EntryListViewPagerFragment) this.target;
                Objects.requireNonNull(entryListViewPagerFragment);
                // The two watched keys are tested in order, but either match leads to the same two
                // calls.
                if (Arrays.asList("global_refresh", "entry_layout_type").contains(key)) {
                    if ("global_refresh".equals(key)) {
                        // Both watched keys lead to the same two calls: pages are reloaded first,
                        // then the options menu is invalidated through requireActivity().
                        entryListViewPagerFragment.reloadPages();
                        entryListViewPagerFragment.requireActivity().invalidateOptionsMenu();
                    } else if ("entry_layout_type".equals(key)) {
                        entryListViewPagerFragment.reloadPages();
                        entryListViewPagerFragment.requireActivity().invalidateOptionsMenu();
                    }
                }
                break;
            case 14:
                EntryRecyclerFragment entryRecyclerFragment = (EntryRecyclerFragment) this.target;
                // The same added, hidden and detached guard as case 12. Changes that arrive while
                // the guard fails are lost.
                if (entryRecyclerFragment.isAdded()) {
                    if (!entryRecyclerFragment.isHidden() && !entryRecyclerFragment.isDetached()) {
                        if (Arrays.asList("toolbar_clicked").contains(key)) {
                            switch (key) {
                                case "toolbar_clicked":
                                    // A toolbar click before the recycler exists, with
                                    // recyclerView still null, is dropped and is not replayed.
                                    if (entryRecyclerFragment.recyclerView != null) {
                                        entryRecyclerFragment.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 15:
                VideoRecyclerFragment videoRecyclerFragment = (VideoRecyclerFragment) this.target;
                // Mirrors case 14 for the video recycler host: the same guard, the same single key
                // and the same null check.
                if (videoRecyclerFragment.isAdded()) {
                    if (!videoRecyclerFragment.isHidden() && !videoRecyclerFragment.isDetached()) {
                        if (Arrays.asList("toolbar_clicked").contains(key)) {
                            switch (key) {
                                case "toolbar_clicked":
                                    // Scrolls straight to position 0 instead of a smooth scroll,
                                    // so the jump is immediate even on long lists.
                                    if (videoRecyclerFragment.recyclerView != null) {
                                        videoRecyclerFragment.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 16:
                EntryDetailFragment entryDetailFragment = (EntryDetailFragment) this.target;
                Objects.requireNonNull(entryDetailFragment);
                // Changes to font size and to the global refresh key both lead to a refresh of the
                // detail content, through one shared case.
                if (Arrays.asList("global_refresh", "entry_detail_font_size").contains(key)) {
                    switch (key) {
                        case "entry_detail_font_size":
                        case "global_refresh":
                            // refreshContent is called once for each watched write, so two writes
                            // in a row refresh twice.
                            entryDetailFragment.refreshContent();
                            break;
                    }
                }
                break;
            case 17:
                PostListFragment postListFragment = (PostListFragment) this.target;
                // This list host uses the full guard: added, not hidden and not detached.
                if (postListFragment.isAdded()) {
                    if (!postListFragment.isHidden() && !postListFragment.isDetached()) {
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    // A pending state takes priority. The scroll runnable is
                                    // considered only when pendingState is null or empty and
                                    // scrollTarget is set. If both are absent, the closed event
                                    // does nothing.
                                    if (postListFragment.pendingState != null && !postListFragment.pendingState.isEmpty()) {
                                        // The refresh-pending flag is written through AdsPolicy
                                        // before the refresh runnable is posted, so the flag is
                                        // already set when the runnable runs. requireContext is
                                        // reached only after isAdded() returned true.
                                        AdsPolicy.setRefreshPending(postListFragment.requireContext(), true);
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListRefreshRunnable(postListFragment, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    } else if (postListFragment.scrollTarget != null) {
                                        // The scroll runnable also runs with zero delay, on a
                                        // later turn of the main looper.
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListScrollRunnable(postListFragment, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    }
                                    break;
                                case "toolbar_clicked":
                                    // When recyclerView is null, the toolbar click is ignored.
                                    if (postListFragment.recyclerView != null) {
                                        postListFragment.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 18:
                PostListHomeFragment postListHomeFragment = (PostListHomeFragment) this.target;
                Objects.requireNonNull(postListHomeFragment);
                // Unlike cases 4 to 10, this host is a fragment, and it uses the same banner key
                // with an EntryRecyclerStartRunnable as its fallback.
                if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
                    if ("is_temporary_hide_banner".equals(key)) {
                        // Banner permission is checked against requireContext() rather than
                        // against the fragment itself.
                        if (AdsPolicy.isBannerAllowed(postListHomeFragment.requireContext())) {
                            // loadBanner runs inline, from inside the preference callback.
                            postListHomeFragment.loadBanner();
                        } else {
                            // When banners are not allowed, EntryRecyclerStartRunnable runs 1000
                            // ms later on the main looper, and the fragment's banner is not hidden
                            // here.
                            new Handler(Looper.getMainLooper()).postDelayed(new EntryRecyclerStartRunnable(postListHomeFragment), TimeUnit.MILLISECONDS.toMillis(1000L));
                        }
                    }
                }
                break;
            case 19:
                PostListDetailFragment postListDetailFragment = (PostListDetailFragment) this.target;
                // Only the added check is shared with the other list cases. A hidden fragment
                // still reacts here, as the comment below notes.
                if (postListDetailFragment.isAdded()) {
                    // Unlike the other list fragments, this case tests only isDetached() and not
                    // isHidden(), so a hidden fragment still handles keys here.
                    if (!postListDetailFragment.isDetached()) {
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    // The same priority order as case 17: pendingState first, then
                                    // scrollTarget, otherwise nothing.
                                    if (postListDetailFragment.pendingState != null && !postListDetailFragment.pendingState.isEmpty()) {
                                        AdsPolicy.setRefreshPending(postListDetailFragment.requireContext(), true);
                                        // Like case 17, this sets refresh-pending before posting,
                                        // but the runnable is PostListHomeRefreshRunnable with
                                        // argument 1.
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListHomeRefreshRunnable(postListDetailFragment, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    } else if (postListDetailFragment.scrollTarget != null) {
                                        // The scroll path here reuses EntryRecyclerStartRunnable
                                        // with zero delay, not a dedicated scroll runnable.
                                        new Handler(Looper.getMainLooper()).postDelayed(new EntryRecyclerStartRunnable(postListDetailFragment), TimeUnit.MILLISECONDS.toMillis(0L));
                                    }
                                    break;
                                case "toolbar_clicked":
                                    if (postListDetailFragment.recyclerView != null) {
                                        postListDetailFragment.recyclerView.scrollToPosition(0);
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case 20:
                VideoPostListHomeViewPagerFrag videoPostListHomeViewPagerFrag = (VideoPostListHomeViewPagerFrag) this.target;
                // A reload is triggered by any write to the watched key while the fragment is
                // shown. The new value is not read or compared to the old one.
                if (videoPostListHomeViewPagerFrag.isAdded()) {
                    if (!videoPostListHomeViewPagerFrag.isHidden() && !videoPostListHomeViewPagerFrag.isDetached()) {
                        if (Arrays.asList("module_video_json_version").contains(key)) {
                            switch (key) {
                                case "module_video_json_version":
                                    // module_video_json_version is the only key watched here. Any
                                    // write to it reloads the videos, under the same added, hidden
                                    // and detached guard as case 12.
                                    videoPostListHomeViewPagerFrag.reloadVideos();
                                    break;
                            }
                        }
                    }
                }
                break;
            case 21:
                // A null target fails at isAdded(), as in the other guarded fragment cases.
                PostListBaseFragment postListBaseFragment = (PostListBaseFragment) this.target;
                if (postListBaseFragment.isAdded()) {
                    // This case also tests only isDetached() and not isHidden(), as case 19 does.
                    if (!postListBaseFragment.isDetached()) {
                        if (Arrays.asList("toolbar_clicked", "on_interstitial_ad_closed").contains(key)) {
                            switch (key) {
                                case "on_interstitial_ad_closed":
                                    // The same pendingState-then-scrollTarget order as cases 17
                                    // and 19. Unlike those cases, this one does not call
                                    // AdsPolicy.setRefreshPending before posting.
                                    if (postListBaseFragment.pendingState != null && !postListBaseFragment.pendingState.isEmpty()) {
                                        // The refresh runnable gets argument 1 and zero delay, so
                                        // it runs after this callback returns.
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListBaseRefreshRunnable(postListBaseFragment, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    } else if (postListBaseFragment.scrollTarget != null) {
                                        // Posted only when there is no pending state and
                                        // scrollTarget is non-null.
                                        new Handler(Looper.getMainLooper()).postDelayed(new PostListBaseScrollRunnable(postListBaseFragment, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                                    }
                                    break;
                                case "toolbar_clicked":
                                    // As in cases 14, 15, 17 and 19, a null recyclerView means the
                                    // click is dropped.
                                    if (postListBaseFragment.recyclerView != null) {
                                        postListBaseFragment.recyclerView.scrollToPosition(0);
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
