/*
 * Builds a room with gift income, then walks the owner through the wallet page and the room
 * exchange page to the room's income page, and waits until its weekly figure shows the owner's
 * share.
 */
package com.alronix.future.view.pay;

import android.widget.TextView;

import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A room's income as its owner sees it (RoomIncomeAct, which the room exchange page, the wallet page's 房间收益, opens with the room): a tenth of its gifts. */
@RunWith(RobolectricTestRunner.class)
public class RoomIncomeTest {
    @Test
    public void theOwnerSeesThisWeeksIncomeOfTheRoom() {
        RoomPeople owner = new RoomPeople("Owner", 0);
        long roomId = owner.room("Owner's room", null);
        // The trailing note prices this gift at 520; a tenth of 520 is 52, the weekly figure
        // awaited below.
        new WalletUser("giver", 1000).giveInRoom(roomId, new WalletUser("fan", 0), 5, 1);  // 520
        owner.use();
        Steps.click(WalletTest.wallet().findViewById(R.id.tvRoomIncome));
        RoomScreen.clickRow(RoomScreen.<ExchangeAct>opened().get(), "Owner's room");  // my rooms, on the room exchange page
        TextView week = RoomScreen.<RoomIncomeAct>opened().get().findViewById(R.id.tv_week_income);
        Answer.until(() -> "52".equals(week.getText().toString()));
    }
}
