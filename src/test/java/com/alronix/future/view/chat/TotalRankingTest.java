package com.alronix.future.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The total ranking (TotalRankingAct, opened from home with a type): charm (1) by gifts received, wealth (2) by gifts given. */
@RunWith(RobolectricTestRunner.class)
public class TotalRankingTest {
    @Test
    public void theTotalRankingListsReceiversAndGiversByType() {
        WalletUser rich = new WalletUser("rich", 1000), modest = new WalletUser("modest", 1000);
        WalletUser star = new WalletUser("star", 0), fan = new WalletUser("fan", 0);
        give(rich, star, 5, 1);   // 520
        give(modest, fan, 3, 2);  // 2 x 10

        List<String> charm = rows(1);
        assertTrue(charm.toString(), charm.indexOf(star.nickname + " 520") < charm.indexOf(fan.nickname + " 20"));
        assertTrue(charm.indexOf(fan.nickname + " 20") >= 0);
        List<String> wealth = rows(2);
        assertTrue(wealth.toString(), wealth.indexOf(rich.nickname + " 520") < wealth.indexOf(modest.nickname + " 20"));
        assertTrue(wealth.indexOf(modest.nickname + " 20") >= 0);
        assertEquals(-1, wealth.indexOf(star.nickname + " 520"));
    }

    private static void give(WalletUser from, WalletUser to, long giftId, int quantity) {
        from.use();
        GiftParam param = new GiftParam();
        param.setReceiveUserId(to.id);
        param.setGiftId(giftId);
        param.setQuantity(quantity);
        Answer<Boolean> sent = new Answer<>();
        GiftPresenter.getInstance().sendGift(param, sent);
        assertTrue(sent.get());
    }

    /** The rows (nickname and score) that the ranking of this type shows. */
    private static List<String> rows(int type) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TotalRankingAct.class).putExtra("type", type);
        TotalRankingAct act = Robolectric.buildActivity(TotalRankingAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        Answer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            View row = holder.itemView;
            rows.add(((TextView) row.findViewById(R.id.tv_item_total_rank_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_item_adorn_numb)).getText());
        }
        return rows;
    }
}
