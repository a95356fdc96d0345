/*
 * Holds the waits and taps the user-area tests share: shown() waits for a tagged fragment that has
 * a view, choose() and row() lay out a list and tap one of its rows, and click() taps a view by
 * id.
 */
package com.alronix.future.view.user;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.alronix.future.view.login.Steps;

/** The profile area's screens as a person uses them: pages and dialogs once shown, bottom-sheet choices, screens opened. */
public class Screens {
    /** The page or dialog the fragment manager shows under tag (a page's class name), once its view is there. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentManager manager, String tag) {
        // Both the fragment and its view are required, because callers go straight to getView()
        // and findViewById.
        Answer.until(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        return (T) manager.findFragmentByTag(tag);
    }

    /** Taps the option at position of a FutureBottomDialog. */
    public static void choose(Fragment sheet, int position) {
        Steps.click(row(sheet.getView().findViewById(R.id.recycler_options), position));
    }

    /** The list's row at position, once the list is laid out on a phone's screen. */
    static View row(RecyclerView list, int position) {
        // The list is given exactly 1080 in width and at most 2000 in height, then laid out at its
        // measured height; findViewByPosition returns null for any position not laid out here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void click(FragmentActivity activity, int id) {
        Steps.click(activity.findViewById(id));
    }
}
