package com.alronix.future.view.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A room's income as its owner sees it (RoomIncomeAct, which the room exchange page opens with the room): a tenth of its gifts. */
@RunWith(RobolectricTestRunner.class)
public class RoomIncomeTest {
    @Test
    public void theOwnerSeesThisWeeksIncomeOfTheRoom() {
        RoomPeople owner = new RoomPeople("Owner", 0);
        long roomId = owner.room("Owner's room", null);
        new WalletUser("giver", 1000).giveInRoom(roomId, new WalletUser("fan", 0), 5, 1);  // 520
        owner.use();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomIncomeAct.class).putExtra("roomId", roomId);
        TextView week = Robolectric.buildActivity(RoomIncomeAct.class, intent).setup().get().findViewById(R.id.tv_week_income);
        Answer.until(() -> "52".equals(week.getText().toString()));
    }
}
