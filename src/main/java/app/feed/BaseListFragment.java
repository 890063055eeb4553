/*
 * Base of the list screens. It builds a list view, fills it with the titles of all stored entries
 * and keeps a PreferenceDispatcher registered on the default preferences from onCreate to
 * onDestroy. Subclasses override only dispatcher(), so each one registers a dispatcher built with
 * itself. pendingState and scrollTarget are shared with deferred runnables, which later show the
 * held entries or scroll, then set the field back to null.
 */
package app.feed;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jumborss.tanzania.MyApplication;

import app.prefs.PreferenceDispatcher;
import model.Entry;

/** A list of the stored entries' titles; the base of the list screens. */
public class BaseListFragment extends Fragment {
    public static final int REQUEST_CODE = 1012;
    public RecyclerView recyclerView;
    /** Entries that arrived while an interstitial covered the list. */
    public List<Entry> pendingState;
    /** A position to scroll to once the interstitial is gone. */
    public Integer scrollTarget;
    private PreferenceDispatcher dispatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dispatcher() is called once and the result is kept, because onDestroy must unregister
        // the same object.
        dispatcher = dispatcher();
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).registerOnSharedPreferenceChangeListener(dispatcher);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).unregisterOnSharedPreferenceChangeListener(dispatcher);
        super.onDestroy();
    }

    /** Each subclass returns the dispatcher of its own kind. */
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(requireActivity());
        recyclerView.setAdapter(new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1));
        // The first fill reads the store directly. Later fills come in through showEntries.
        showEntries(((MyApplication) requireActivity().getApplication()).getRepository().getEntries());
        return recyclerView;
    }

    public void showEntries(List<Entry> entries) {
        // Only the titles are kept, in the store's order, which is ascending id.
        List<String> titles = new ArrayList<>();
        for (Entry entry : entries) {
            titles.add(entry.title);
        }
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) recyclerView.getAdapter();
        // clear followed by addAll replaces the whole list, so showing the same entries twice does
        // not add duplicates.
        adapter.clear();
        adapter.addAll(titles);
    }

    public void scrollToPosition(int position) {
        // Guards calls made before onCreateView has built the view, such as a scroll runnable that
        // fires early.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}
