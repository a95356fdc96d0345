/*
 * Checks NoticeHelper on bare RecyclerViews made from the application context. Calling clear()
 * before any notice must not fail. setNotice then gives the list a LinearLayoutManager only when
 * the helper was built with a context; with null, the list keeps no layout manager.
 */
package com.alronix.future.view.notice;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Top notices: the first notice lays the list out, given a context; clearing before any notice does nothing. */
@RunWith(RobolectricTestRunner.class)
public class NoticeHelperTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void theFirstNoticeLaysTheListOutOnlyWithAContext() {
        RecyclerView list = new RecyclerView(app);
        NoticeHelper helper = new NoticeHelper(list, app);
        // Clearing a helper that has shown nothing comes first, and the setNotice after it still
        // lays the list out.
        helper.clear();
        helper.setNotice(new TopNoticeBean());
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);

        RecyclerView bare = new RecyclerView(app);
        new NoticeHelper(bare, null).setNotice(new TopNoticeBean());
        assertNull(bare.getLayoutManager());
    }
}
