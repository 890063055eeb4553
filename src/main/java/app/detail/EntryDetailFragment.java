/*
 * Shows one stored entry's title and link in a single TextView and keeps its font size in step
 * with the preferences. A PreferenceDispatcher stays registered on the default preferences from
 * onCreate until onDestroy. refreshContent can be called again whenever the entry or the font size
 * should be redrawn.
 */
package app.detail;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.jumborss.tanzania.MyApplication;

import app.prefs.PreferenceDispatcher;
import model.Entry;

/** Shows the entry whose id is in the arguments under "entry_id". */
public class EntryDetailFragment extends Fragment {
    public static final int REQUEST_CODE = 1016;
    public TextView content;
    private PreferenceDispatcher dispatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatcher = new PreferenceDispatcher(this);
        // The same dispatcher object is unregistered in onDestroy, so it never outlives the
        // fragment.
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).registerOnSharedPreferenceChangeListener(dispatcher);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).unregisterOnSharedPreferenceChangeListener(dispatcher);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // content must exist before refreshContent runs, because that method writes into it.
        content = new TextView(requireActivity());
        refreshContent();
        return content;
    }

    /** Reads the entry again from the store and applies the font size (sp). */
    public void refreshContent() {
        int id = getArguments().getInt("entry_id");
        // Each call reads the whole entries table. If no entry has the id, the text stays as it
        // was.
        for (Entry entry : ((MyApplication) requireActivity().getApplication()).getRepository().getEntries()) {
            if (entry.id == id) {
                // The title and the link go on separate lines.
                content.setText(entry.title + "\n" + entry.link);
            }
        }
        // 16 sp is used when entry_detail_font_size is unset.
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("entry_detail_font_size", 16));
    }
}
