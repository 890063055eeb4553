/*
 * Launches the main activity and collects every visible text in its view tree, including adapter
 * items, then checks for the module tabs, both bundled feeds and the ad label. It also prints the
 * collected texts so the screen can be read from the test output.
 */
package org.jumborss.tanzania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jumborss.tanzania.ui.activities.MyMainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: launches the launcher screen and prints the texts it shows (the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The texts shown under a view; a pager or list gives the text of each of its items. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible view's whole subtree is skipped, including visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            // Adapter items are inflated fresh with no recycled view, so items that are off screen
            // are collected too. A null adapter adds nothing.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                texts.addAll(texts(adapter.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView) {
            // Only leaf TextViews add text. Other view types and empty ViewGroups add nothing.
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    @Test
    public void mainScreenShowsModulesFeedsAndBanner() {
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // Runs posted main-looper work so that pages loaded after setup are present.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = texts(activity.getWindow().getDecorView());
        System.out.println("Main screen (" + activity.getTitle() + "):");
        texts.forEach(text -> System.out.println("  " + text));
        assertTrue(texts.containsAll(List.of("Video", "Mub", "Muv", "Tanzania News", "Tanzania Sports", "Ad")));
    }
}
