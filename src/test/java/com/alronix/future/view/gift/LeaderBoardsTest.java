/*
 * Opens the leaderboard screen through its ARouter route after the test server's users have sent
 * gifts, then reads the boards back from the screen's fragments. The board helper finds the
 * fragment list of a board and polls until it has rows. The row helper creates and binds a view
 * holder for one position, and rows turns every row into a "nickname info" string. The pick helper
 * lays out the list of board types and taps the one at the given type's position. Each test takes
 * the activity the route started from RoomScreen.opened().
 */
package com.alronix.future.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The leaderboards (LeaderBroadDetailAct, route /app/act/rank; home's icons open it on a board by rank_type): the users' boards. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardsTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
        RoomScreen.routes();
    }

    @Test
    public void theGoddessAndTheWeeksSpendingBoardsRankWhatUsersReceivedAndGave() {
        WalletUser rich = new WalletUser("rich", 1000);
        WalletUser goddess = new WalletUser("goddess", 0), god = new WalletUser("god", 0);
        goddess.set("gender", 0);
        god.set("gender", 1);
        rich.give(goddess, 5, 1);  // 520
        rich.give(god, 3, 1);      // 10
        goddess.use();
        // The rank_type extra picks the board the screen opens on.
        ARouter.getInstance().build("/app/act/rank").withInt("rank_type", LeaderBroadDetailAct.GRIL_RANK).navigation();
        LeaderBroadDetailAct act = RoomScreen.<LeaderBroadDetailAct>opened().get();

        List<String> goddesses = rows(act, LeaderBroadDetailAct.GRIL_RANK);
        assertTrue(goddesses.toString(), goddesses.contains(goddess.nickname + " 魅力 520钻"));
        // God was set to gender 1 and is expected to be absent from the goddess board.
        assertFalse(goddesses.toString(), goddesses.contains(god.nickname + " 魅力 10钻"));
        TextView mine = act.findViewById(R.id.tv_myRange);
        // The "my rank" line is the goddess's index plus 1. At index 0 the text is expected to end
        // in ": 1".
        Answer.until(() -> ("我的排名: " + (goddesses.indexOf(goddess.nickname + " 魅力 520钻") + 1)).equals(mine.getText().toString()));

        pick(act, LeaderBroadDetailAct.WEEK_RANK);
        // Rich spent 520 plus 10 across the two gifts, so the week's spending board shows 530.
        assertTrue(rows(act, LeaderBroadDetailAct.WEEK_RANK).contains(rich.nickname + " 消费 530钻"));
        // The current user is the goddess, who spent nothing, so her rank on the spending board is
        // expected to be the not-ranked text.
        Answer.until(() -> "我的排名: 未上榜".equals(mine.getText().toString()));
    }

    @Test
    public void theTopThreeRowsShowTheFirstSecondAndThirdPlaceMedals() {
        WalletUser rich = new WalletUser("rich", 1000);
        // Quantities 3, 2 and 1 give three goddesses different totals, both directly and in a new
        // room for each. Both boards therefore get three rows with distinct scores.
        for (int quantity = 3; quantity > 0; quantity--) {
            WalletUser goddess = new WalletUser("goddess", 0);
            goddess.set("gender", 0);
            rich.give(goddess, 3, quantity);
            rich.giveInRoom(new RoomPeople("Owner", 0).room("Owner's room", null), goddess, 3, quantity);
        }
        // without a rank_type it opens on the rooms' board; then the goddesses' board from the list of boards
        ARouter.getInstance().build("/app/act/rank").navigation();
        LeaderBroadDetailAct act = RoomScreen.<LeaderBroadDetailAct>opened().get();
        // Without a rank_type the rooms board is shown first. Its list is kept so it can be
        // checked after switching.
        RecyclerView rooms = board(act, 0);
        pick(act, LeaderBroadDetailAct.GRIL_RANK);
        for (RecyclerView board : new RecyclerView[]{rooms, board(act, LeaderBroadDetailAct.GRIL_RANK)}) {
            // Rows 0, 1 and 2 of each board must show the first, second and third place medal
            // resources, in that order.
            assertEquals(R.mipmap.ic_champione, shadowOf(((ImageView) row(board, 0).findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
            assertEquals(R.mipmap.ic_second, shadowOf(((ImageView) row(board, 1).findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
            assertEquals(R.mipmap.ic_bronze, shadowOf(((ImageView) row(board, 2).findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aRowBoundAgainToAUserWithoutAFaceNoLongerShowsTheFormerFace() {
        WalletUser rich = new WalletUser("rich", 1000);
        WalletUser faced = new WalletUser("faced", 0), faceless = new WalletUser("faceless", 0);
        faced.set("gender", 0);
        faceless.set("gender", 0);
        faceless.set("faceUrl", "");
        rich.give(faced, 5, 1);  // 520
        rich.give(faceless, 3, 1);  // 10
        ARouter.getInstance().build("/app/act/rank").withInt("rank_type", LeaderBroadDetailAct.GRIL_RANK).navigation();
        LeaderBroadDetailAct act = RoomScreen.<LeaderBroadDetailAct>opened().get();
        List<String> goddesses = rows(act, LeaderBroadDetailAct.GRIL_RANK);
        RecyclerView board = board(act, LeaderBroadDetailAct.GRIL_RANK);

        // one row, bound to the first user and then, as the list recycles it, to the second
        RecyclerView.ViewHolder holder = board.getAdapter().createViewHolder(board, board.getAdapter().getItemViewType(0));
        board.getAdapter().bindViewHolder(holder, goddesses.indexOf(faced.nickname + " 魅力 520钻"));
        ImageView face = holder.itemView.findViewById(R.id.iv_user);
        // The face loads asynchronously, so the test polls until a drawable is set.
        Answer.until(() -> face.getDrawable() != null);
        board.getAdapter().bindViewHolder(holder, goddesses.indexOf(faceless.nickname + " 魅力 10钻"));
        // Rebinding the same holder to a user without a face must leave the image empty.
        assertNull(face.getDrawable());
    }

    /** Taps the board of this type in the screen's list of boards. */
    private static void pick(LeaderBroadDetailAct act, int type) {
        RecyclerView types = act.findViewById(R.id.recycler_type);
        // Measuring and laying out first lets the layout manager return a view for the position.
        // The board type value is used as its position in the list of types.
        types.measure(0, 0);
        types.layout(0, 0, 200, 2000);
        Steps.click(types.getLayoutManager().findViewByPosition(type));
    }

    /** The list of the board of this type (0: the rooms' board), once it shows rows. */
    private static RecyclerView board(LeaderBroadDetailAct act, int type) {
        // A one-element array lets the polling lambda store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        Answer.until(() -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                // Type 0 matches the rooms fragment. Any other type matches a LeaderBroadFra whose
                // "type" argument equals it. A fragment whose view is not yet created is skipped.
                if ((type == 0 ? f instanceof LeaderBroadRoomFra : f instanceof LeaderBroadFra && f.getArguments().getInt("type") == type)
                        && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerRange);
                }
            }
            // Returns true only once a list exists and its adapter holds at least one row.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** The row at this position of the board's list, as the list binds it. */
    private static View row(RecyclerView list, int position) {
        // Binding a fresh holder directly gives a bound row for any position, whether or not the
        // list has laid it out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The rows (nickname, then what the score counts, the score and its unit) of the board of this type, once it shows them. */
    private static List<String> rows(LeaderBroadDetailAct act, int type) {
        RecyclerView list = board(act, type);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Joins the nickname and the rank info with one space, the form the tests compare,
            // such as a nickname followed by its score text.
            rows.add(((TextView) row.findViewById(R.id.tv_userName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_rangeInfo)).getText());
        }
        return rows;
    }
}
