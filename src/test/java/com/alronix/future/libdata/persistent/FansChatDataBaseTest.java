/*
 * Checks that the local chat-message and remark data sources read back what they write into
 * FutureRoomDataBase under Robolectric. Each test takes the shared database from getInstance in
 * open, and close both closes it and clears INSTANCE, so the static field does not still hold a
 * closed database when the next test opens. Writes go through onDbThread, which blocks the test
 * until DBThread has run them, so the reads that follow see every row.
 */
package com.alronix.future.libdata.persistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libdata.DBThread;
import com.alronix.future.libdata.datasource.local.LocalChatMsgDataSource;
import com.alronix.future.libdata.datasource.local.LocalRemarkDataSource;
import com.alronix.future.libdata.persistent.db.FutureRoomDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Fans chat messages and friend remarks go through the committed Room _Impl classes into future.db. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FansChatDataBaseTest {
    private FutureRoomDataBase db;

    @Before
    public void open() {
        db = FutureRoomDataBase.getInstance(ApplicationProvider.getApplicationContext());
    }

    @After
    public void close() {
        db.close();
        // Cleared after close, so the static field no longer holds the closed database when the
        // next test calls getInstance.
        FutureRoomDataBase.INSTANCE = null;
    }

    /* Room refuses the main thread, so writes run on DBThread as the app's do. */
    private static void onDbThread(Runnable write) throws Exception {
        // The FutureTask wraps the Runnable with a null result. get waits up to 10 seconds,
        // rethrows anything the write threw wrapped in an ExecutionException, and throws
        // TimeoutException if DBThread never runs it.
        FutureTask<Void> task = new FutureTask<>(write, null);
        DBThread.executeTask(task);
        task.get(10, TimeUnit.SECONDS);
    }

    /**
     * Every row gets login id 7 and the same gift and quantity, so only id, session, time and the
     * self flag differ between rows.
     */
    private static FansChatMsg msg(String id, String session, long time, boolean self) {
        FansChatMsg msg = new FansChatMsg();
        msg.setId(id);
        msg.setCurLoginId(7L);
        msg.setSessionId(session);
        msg.setGiftName("玫瑰");
        msg.setQuantity("3");
        msg.setSelf(self);
        msg.setTimeStamp(time);
        return msg;
    }

    @Test
    public void messagesComeBackBySessionAndTheNewestIsLast() throws Exception {
        LocalChatMsgDataSource source = new LocalChatMsgDataSource(db.giftMsgDao());
        onDbThread(() -> {
            source.insertOrUpdateMsg(msg("m1", "s1", 100, true));
            source.insertOrUpdateMsg(msg("m2", "s1", 300, false));
            source.insertOrUpdateMsg(msg("m3", "s2", 200, false));
        });

        // blockingFirst takes the first list the query emits: m1 and m2, but not s2's m3. The
        // order inside the list is not asserted, so m1 is picked out by its id.
        List<FansChatMsg> s1 = source.getChatMsgs(7, "s1").blockingFirst();
        assertEquals(2, s1.size());
        FansChatMsg first = s1.get(0).getId().equals("m1") ? s1.get(0) : s1.get(1);
        assertEquals("玫瑰", first.getGiftName());
        assertEquals("3", first.getQuantity());
        assertTrue(first.isSelf());
        assertEquals(Long.valueOf(7), first.getCurLoginId());
        // m2, at time 300, is newer than m1 at 100 and m3 at 200, so it is the last message for
        // login 7.
        assertEquals("m2", source.getLastChatMsg(7).blockingFirst().getId());
        // Login id 8 owns no rows, so the same session gives an empty list rather than login 7's
        // messages.
        assertEquals(0, source.getChatMsgs(8, "s1").blockingFirst().size());
    }

    @Test
    public void aNewRemarkReplacesTheOldOneForThatFriendOnly() throws Exception {
        LocalRemarkDataSource remarks = new LocalRemarkDataSource(db.friendRemarkDao());
        // The reads run inside the DB-thread task as well, so their results come out through this
        // array, which the task fills before get returns.
        String[] read = new String[2];
        onDbThread(() -> {
            remarks.insertOrUpdate(new FriendRemark("7", "9", "老王"));
            remarks.insertOrUpdate(new FriendRemark("7", "10", "小李"));
            // Same owner 7 and friend 9 as the first insert, so 王哥 replaces 老王 while friend 10
            // keeps 小李.
            remarks.insertOrUpdate(new FriendRemark("7", "9", "王哥"));
            read[0] = remarks.getSingleRemrak("7", "9");
            read[1] = remarks.getSingleRemrak("7", "10");
        });
        assertEquals("王哥", read[0]);
        assertEquals("小李", read[1]);
    }
}
