/*
 * Creates gifts through test users and a room, then reads two rankings. One is the total ranking
 * activity's list, whose rows are bound one by one from its adapter. The other is one room's
 * ranking from RankingChatChildVM's live data by type. Each row becomes a "nickname score" string,
 * so a whole ranking can be compared as a list.
 */
package com.alronix.future.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;
import com.braletor.minichat.ranking.RankingChildVO;
import com.braletor.minichat.vm.RankingChatChildVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The total ranking (TotalRankingAct, which home opens with type 2: this week's givers) and the mini chat's ranking of one
 * room by type (9 what was received there, 10 what was given there), both through RankingChatChildVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TotalRankingTest {
    @Test
    public void theTotalRankingListsTheWeeksGiversAndARoomsRankingCountsThatRoomByType() {
        WalletUser rich = new WalletUser("rich", 1000), modest = new WalletUser("modest", 1000);
        WalletUser star = new WalletUser("star", 0), fan = new WalletUser("fan", 0);
        rich.give(star, 5, 1);   // 520, in a chat
        long roomId = new RoomPeople("Owner", 0).room("Owner's room", null);
        modest.giveInRoom(roomId, fan, 3, 2);  // 2 x 10, in the room

        // Order is checked by index, so other givers of the week may sit between the two; star
        // only received, so star has no giver row.
        List<String> week = rows(2);
        assertTrue(week.toString(), week.indexOf(rich.nickname + " 520") < week.indexOf(modest.nickname + " 20"));
        assertTrue(week.indexOf(modest.nickname + " 20") >= 0);
        assertEquals(-1, week.indexOf(star.nickname + " 520"));

        // The room counts only its own gifts: fan received 20 there and modest gave 20, while
        // rich's chat gift is in neither list.
        assertEquals(List.of(fan.nickname + " 20"), room(roomId, 9));
        assertEquals(List.of(modest.nickname + " 20"), room(roomId, 10));
    }

    private static List<String> room(long roomId, int type) {
        RankingChatChildVM vm = new RankingChatChildVM(ApplicationProvider.getApplicationContext());
        vm.getRankingList(type, String.valueOf(roomId));
        // The live data stays null until the answer arrives, so any value, even an empty list,
        // ends the wait.
        Answer.until(() -> vm.getListMutableLiveData().getValue() != null);
        List<String> rows = new ArrayList<>();
        for (RankingChildVO row : vm.getListMutableLiveData().getValue()) rows.add(row.getNickname() + " " + row.getScore());
        return rows;
    }

    /** The rows (nickname and score) that the ranking of this type shows. */
    private static List<String> rows(int type) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TotalRankingAct.class).putExtra("type", type);
        TotalRankingAct act = Robolectric.buildActivity(TotalRankingAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        Answer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is bound into a new holder of view type 0 instead of being read from the
            // laid-out list, so rows off screen are read as well; this relies on the adapter
            // having a single row type.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            View row = holder.itemView;
            rows.add(((TextView) row.findViewById(R.id.tv_item_total_rank_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_item_adorn_numb)).getText());
        }
        return rows;
    }
}
