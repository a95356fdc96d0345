/*
 * An anonymous BasePagerVM with page size 2 records mCurPage whenever getPageData is called. The
 * tests feed pages through onSuccess, as an answer would, and check the list, loadAll and the
 * pages asked for.
 */
package com.alronix.future.libdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.libcommon.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Paged lists: page 1 replaces, later pages append, a short page ends the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BasePagerVMTest {
    private final List<Integer> requested = new ArrayList<>();

    private final BasePagerVM<String> vm = new BasePagerVM<String>(ApplicationProvider.getApplicationContext()) {
        {
            // With size 2, a page of two is full and a page of one ends the list.
            setPageSize(2);
        }

        @Override
        public void getPageData() {
            requested.add(mCurPage);
        }
    };

    @Test
    public void fullPagesAdvanceAndAShortPageMarksTheEnd() {
        vm.getPageData();
        vm.onSuccess(new ArrayList<>(List.of("a", "b")));
        assertFalse(vm.getLoadAll().getValue());
        vm.getPageData();
        vm.onSuccess(List.of("c"));
        assertTrue(vm.getLoadAll().getValue());
        assertEquals(List.of("a", "b", "c"), vm.getListLive().getValue());
        // The second request asks for page 2, so the full first page advanced mCurPage.
        assertEquals(List.of(1, 2), requested);
    }

    @Test
    public void refreshStartsAgainFromPageOne() {
        vm.onSuccess(new ArrayList<>(List.of("a", "b")));
        // Refresh asks for page 1 again, and the next page then replaces the list.
        vm.refreshPageData();
        vm.onSuccess(new ArrayList<>(Collections.singletonList("z")));
        assertEquals(List.of("z"), vm.getDatas());
        assertEquals(List.of(1), requested);
    }
}
