/*
 * Reads the leaderboards after gifts between users of set genders have made the scores. The test
 * opens the board through its route and gets the activity back from RoomScreen, then switches
 * boards by tapping the type list. rows() finds a board's list by the "type" argument of its
 * fragment and binds each adapter position into a fresh view holder, so rows off screen are read
 * as well. The same screen also shows the logged-in user's own rank.
 */
package com.alronix.future.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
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
        // Called before every test, ahead of the route navigation the test makes.
        RoomScreen.routes();
    }

    @Test
    public void theGoddessAndTheWeeksSpendingBoardsRankWhatUsersReceivedAndGave() {
        WalletUser rich = new WalletUser("rich", 1000);
        WalletUser goddess = new WalletUser("goddess", 0), god = new WalletUser("god", 0);
        goddess.set("gender", 0);
        god.set("gender", 1);
        // One gift of type 5 gives goddess 520 and one of type 3 gives god 10, so rich has spent
        // 530 in all.
        rich.give(goddess, 5, 1);  // 520
        rich.give(god, 3, 1);      // 10
        goddess.use();
        ARouter.getInstance().build("/app/act/rank").withInt("rank_type", LeaderBroadDetailAct.GRIL_RANK).navigation();
        LeaderBroadDetailAct act = RoomScreen.<LeaderBroadDetailAct>opened().get();

        List<String> goddesses = rows(act, LeaderBroadDetailAct.GRIL_RANK);
        assertTrue(goddesses.toString(), goddesses.contains(goddess.nickname + " 魅力 520钻"));
        // god's gender is 1, so what he received is not on the goddess board.
        assertFalse(goddesses.toString(), goddesses.contains(god.nickname + " 魅力 10钻"));
        TextView mine = act.findViewById(R.id.tv_myRange);
        // The rank shown is the row's index plus one: a user in the first row reads rank 1.
        Answer.until(() -> ("我的排名: " + (goddesses.indexOf(goddess.nickname + " 魅力 520钻") + 1)).equals(mine.getText().toString()));

        RecyclerView types = act.findViewById(R.id.recycler_type);
        // Laid out by hand, so the type row at the position of the week board has a view to tap.
        types.measure(0, 0);
        types.layout(0, 0, 200, 2000);
        Steps.click(types.getLayoutManager().findViewByPosition(LeaderBroadDetailAct.WEEK_RANK));
        assertTrue(rows(act, LeaderBroadDetailAct.WEEK_RANK).contains(rich.nickname + " 消费 530钻"));
        // goddess gave nothing, so she is not ranked on the spending board.
        Answer.until(() -> "我的排名: 未上榜".equals(mine.getText().toString()));
    }

    /** The rows (nickname, then what the score counts, the score and its unit) of the board of this type, once it shows them. */
    private static List<String> rows(LeaderBroadDetailAct act, int type) {
        // A one-element array holds the list, since the polled lambda cannot assign a local
        // variable.
        RecyclerView[] list = new RecyclerView[1];
        Answer.until(() -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                // The fragments are read again on every poll, because the board's fragment and its
                // view may be added after the tap.
                if (f instanceof LeaderBroadFra && f.getArguments().getInt("type") == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerRange);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list[0].getAdapter().getItemCount(); i++) {
            // Each position is bound into a new holder made by the adapter itself, so rows are
            // read whether or not the list laid them out.
            RecyclerView.ViewHolder holder = list[0].getAdapter().createViewHolder(list[0], list[0].getAdapter().getItemViewType(i));
            list[0].getAdapter().bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_userName)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_rangeInfo)).getText());
        }
        return rows;
    }
}
