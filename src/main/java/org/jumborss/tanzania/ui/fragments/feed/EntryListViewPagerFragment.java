/*
 * Shows one pager page per stored feed and lets the user switch the page layout between list and
 * card from the options menu. onCreate registers a preference dispatcher, and onDestroy
 * unregisters the same instance. onCreateView builds the pager and fills it through reloadPages,
 * which rebuilds the adapter from the repository's feeds and the stored layout type. The menu item
 * only rewrites the "entry_layout_type" preference. Any refresh of the pages or the menu title
 * comes from listeners of that preference, not from this click handler.
 */
package org.jumborss.tanzania.ui.fragments.feed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.jumborss.tanzania.MyApplication;
import org.jumborss.tanzania.R;

import app.prefs.PreferenceDispatcher;
import model.Feed;

/**
 * A pager with one page per stored feed, in the layout type that the preferences name.
 */
public class EntryListViewPagerFragment extends Fragment {
    public static final int REQUEST_CODE = 1013;
    public ViewPager pager;
    private PreferenceDispatcher dispatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked, so the layout toggle would not appear.
        setHasOptionsMenu(true);
        // The dispatcher is kept in a field because unregistering needs the exact instance that
        // was registered; a fresh dispatcher() result would leave the first one listening.
        dispatcher = dispatcher();
        prefs().registerOnSharedPreferenceChangeListener(dispatcher);
    }

    @Override
    public void onDestroy() {
        // This runs before super.onDestroy, so the listener is gone before the fragment finishes
        // tearing down.
        prefs().unregisterOnSharedPreferenceChangeListener(dispatcher);
        super.onDestroy();
    }

    /** Each subclass returns the dispatcher of its own kind. */
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(requireActivity());
    }

    private String layoutType() {
        // A missing key reads as "list", so a fresh install starts with the list layout.
        return prefs().getString("entry_layout_type", "list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new pager is made on every view creation. reloadPages reads this field, so it must not
        // run before onCreateView.
        pager = new ViewPager(requireActivity());
        reloadPages();
        return pager;
    }

    /** Builds the pages adapter. */
    public ArrayAdapter<String> createPagesAdapter() {
        List<String> titles = new ArrayList<>();
        // Titles follow the repository's feed order, so page i shows feed i; an empty store gives
        // an adapter with no pages.
        for (Feed feed : ((MyApplication) requireActivity().getApplication()).getRepository().getFeeds()) {
            titles.add(feed.title);
        }
        // Only the exact value "card" picks the card layout; any other stored string falls back to
        // the list layout.
        int layout = "card".equals(layoutType()) ? R.layout.page_card : R.layout.page_list;
        return new ArrayAdapter<>(requireActivity(), layout, titles);
    }

    public void reloadPages() {
        pager.setAdapter(createPagesAdapter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title is formatted with the current type, so it reads "Layout: list" until the menu
        // is rebuilt after a change.
        menu.add(Menu.NONE, R.id.layout_type, Menu.NONE, getString(R.string.layout_type, layoutType()))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other ids lets the activity or other fragments handle those items.
        if (item.getItemId() != R.id.layout_type) {
            return false;
        }
        // This toggles the value: "card" becomes "list", and anything else, including the default,
        // becomes "card". apply writes asynchronously.
        prefs().edit().putString("entry_layout_type", "card".equals(layoutType()) ? "list" : "card").apply();
        return true;
    }
}
