/*
 * A web page screen. After the base activity sets the layout and banner, it adds a full-size
 * WebView to the content frame, lifts the page's bottom edge above a visible banner and loads the
 * url extra. reloadPage and applyBannerLayout can be called again later.
 */
package org.jumborss.tanzania.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.jumborss.tanzania.R;

import app.prefs.BannerAdActivity;
import app.prefs.PreferenceDispatcher;

/** Shows the page whose address is the intent's url extra. */
public class MyWebViewActivity extends BannerAdActivity {
    public static final int REQUEST_CODE = 1002;
    public WebView webView;
    /** Set when the page is to close once the interstitial is gone. */
    public boolean closePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.content)).addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Runs after super.onCreate has already shown or hidden the banner, so its visibility is
        // current here.
        applyBannerLayout();
        reloadPage(false);
    }

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }

    public void reloadPage(boolean clearCache) {
        if (clearCache) {
            // Passing true clears cached files on disk as well as in memory.
            webView.clearCache(true);
        }
        // Each call loads the same url extra again. Without clearCache, the page may come from the
        // cache.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Keeps the page clear of the shown banner. */
    public void applyBannerLayout() {
        View banner = findViewById(R.id.banner);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
        // The margin is the banner container's layout height while the container is visible,
        // otherwise 0. For example, a shown container 50 pixels high gives a bottom margin of 50,
        // and a GONE container gives 0.
        params.bottomMargin = banner.getVisibility() == View.VISIBLE ? banner.getLayoutParams().height : 0;
        // Setting the params again makes the new margin take effect in the next layout.
        webView.setLayoutParams(params);
    }
}
