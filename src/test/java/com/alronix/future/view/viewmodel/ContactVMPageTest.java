/*
 * Feeds ContactVMPage's paging callback with hand-built pages, with no network involved, and
 * checks the LiveData it publishes. page(size, from) makes size contacts whose remarks count up
 * from c<from>, so a row's remark tells which page and slot it came from.
 */
package com.alronix.future.view.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.FutureApplication;
import com.alronix.future.libdata.vo.ContactVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A contact list's pages: page 1 replaces the list, a full page moves on, a short one ends it; a removed row leaves the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FutureApplication.class)
public class ContactVMPageTest {
    private final ContactVMPage vm = new ContactVMPage(ApplicationProvider.getApplicationContext());

    private static List<ContactVO> page(int size, int from) {
        List<ContactVO> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ContactVO vo = new ContactVO();
            vo.setRemark("c" + (from + i));
            list.add(vo);
        }
        return list;
    }

    @Test
    public void pagesAppendUntilAShortPageAndRefreshStartsAgain() {
        vm.setCurPage(1);
        // ContactsCallback is an inner class, so it is created on vm and writes into that view
        // model's live data and page counter.
        vm.new ContactsCallback().onSuccess(page(15, 0));
        // A page of 15 counts as full: loading is not finished and the page moves on to 2.
        assertFalse(vm.getLoadAllLive().getValue());
        assertEquals(2, vm.getCurPage());
        // A page of 3 is short and ends the list; 15 + 3 = 18 rows with c17 last shows that page 2
        // was appended.
        vm.new ContactsCallback().onSuccess(page(3, 15));
        assertTrue(vm.getLoadAllLive().getValue());
        assertEquals(18, vm.getContactsLive().getValue().size());
        assertEquals("c17", vm.getContactsLive().getValue().get(17).getRemark());

        // Back on page 1 the result replaces the list, leaving c100 and c101.
        vm.setCurPage(1);
        vm.new ContactsCallback().onSuccess(page(2, 100));
        // removeItem drops the row at the modify index, so removing index 0 leaves c101 alone.
        vm.setModifyIndex(0);
        vm.removeItem();
        assertEquals(1, vm.getContactsLive().getValue().size());
        assertEquals("c101", vm.getContactsLive().getValue().get(0).getRemark());
    }
}
