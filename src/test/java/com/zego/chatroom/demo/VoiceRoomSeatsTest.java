/*
 * Plays a room owner running the seats under Robolectric, with Bob on screen and Alice reached
 * through her phone and server calls made as her. Alice joins and applies through RoomDataSource,
 * and her phone's APPLY_SEAT command makes the owner's wait count read 1. Bob then seats her from
 * the waiting list, makes her manager, mutes her, and locks and unlocks seat 5, each step checked
 * on her phone's seats or her server state. The helpers click a seat row and then the titled row
 * of the dialog that opens.
 */
package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.utils.RoomCommand;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The owner runs the seats: a listener asks for a seat, is brought up from the waiting list, made a manager, muted; a seat is locked and unlocked. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSeatsTest {
    private final RoomPeople bob = new RoomPeople("Bob", 0);
    private final RoomPeople alice = new RoomPeople("Alice", 0);
    /**
     * Set in setUp from Bob's room before each test; room and alicePhone are set by the test and
     * read by operate.
     */
    private long roomId;
    private RoomScreen room;
    private RoomPeople.Phone alicePhone;

    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Before
    public void setUp() {
        roomId = bob.room("Bob's room", null);
    }

    @Test
    public void theOwnerBringsAWaitingListenerUpMakesThemManagerAndMutesThem() {
        bob.use();
        room = new RoomScreen(roomId, null).entered();
        alice.as(() -> {
            Answer<Boolean> joined = new Answer<>(), applied = new Answer<>();
            new RoomDataSource(null).joinRoom(roomId, null, joined);
            joined.get();
            new RoomDataSource(null).applySeat(roomId, applied);
            applied.get();
        });
        alicePhone = alice.phone(roomId);
        alicePhone.say(RoomCommand.APPLY_SEAT + "?userId=" + alice.id());
        // A count of 1 on the owner's screen follows from Alice's application: the server call and
        // her phone's command.
        Answer.until(() -> "1".equals(((android.widget.TextView) room.activity.findViewById(R.id.tv_wait_count)).getText().toString()));

        room.click(R.id.iv_manage);
        DialogFragment waitings = room.fragment("waitings");
        Answer.until(() -> RoomScreen.texts(waitings.getView().findViewById(R.id.recycler_members), 0).contains("Alice"));
        // Row 0 is Alice, and its take-seat button puts her on seat 1.
        row(waitings.getView().findViewById(R.id.recycler_members), 0).findViewById(R.id.btn_take_seat).performClick();
        Answer.until(() -> alicePhone.seats().get(1).mZegoUser != null);
        assertEquals(String.valueOf(alice.id()), alicePhone.seats().get(1).mZegoUser.userID);
        Answer.until(() -> !alice.waiting(roomId));

        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 1).contains("Alice"));
        operate(1, "设置管理员");
        // Role 1 is manager, as the CANCEL_MANAGER command's role=0 is read in the menu test.
        Answer.until(() -> alice.role(roomId) == 1);
        operate(1, "禁言");
        Answer.until(() -> alicePhone.seats().get(1).isMute);

        RecyclerView seats = room.activity.findViewById(R.id.rv_seats);
        RoomScreen.texts(seats, -1);
        row(seats, 5).performClick();
        // Status 2 is a locked seat, and unlocking returns it to 0.
        assertFalse(alicePhone.seats().get(5).mStatus == 2);
        clickText(ShadowDialog.getLatestDialog(), "锁麦");
        Answer.until(() -> alicePhone.seats().get(5).mStatus == 2);
        row(seats, 5).performClick();
        clickText(ShadowDialog.getLatestDialog(), "解锁");
        Answer.until(() -> alicePhone.seats().get(5).mStatus == 0);
        assertTrue(alice.online(roomId));
    }

    /** Clicks the seat, then the operation of that title in the seat user's dialog. */
    private void operate(int seat, String title) {
        // Uses the room field, so the test must enter the room first.
        RecyclerView seats = room.activity.findViewById(R.id.rv_seats);
        RoomScreen.texts(seats, -1);
        row(seats, seat).performClick();
        clickText(ShadowDialog.getLatestDialog(), title);
    }

    /**
     * RecyclerView gives a null holder for a position with no bound view, and reading its itemView
     * then throws.
     */
    private static View row(View list, int position) {
        RoomScreen.texts(list, -1);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row of the dialog's list that shows text. */
    private static void clickText(Dialog dialog, String text) {
        // Clicks only the first row whose texts contain the text; if none does, the AssertionError
        // lists every row.
        View root = dialog.getWindow().getDecorView();
        RecyclerView list = find(root);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (RoomScreen.texts(list, i).contains(text)) {
                row(list, i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + RoomScreen.texts(list, -1));
    }

    private static RecyclerView find(View v) {
        // Depth-first: the root itself, then each child in order. Returns the first RecyclerView
        // found, or null when the tree has none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
