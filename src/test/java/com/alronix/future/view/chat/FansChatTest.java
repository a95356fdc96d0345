/*
 * Opens the fans chat as different WalletUsers. The tests check that a gift from its gift bar
 * charges the giver and is stored as a message that comes back when the chat is reopened. They
 * also check that it appears in the receiver's sessions on home's contacts tab, can be given back
 * from its row, and that a gift beyond the balance is refused with the server's toast. use()
 * decides which user the app acts as, so each part of a test calls it before opening a screen.
 * messages waits until the panel's provider and the list adapter agree on a count, while give and
 * sessions work the gift bar and home's bottom bar the way a user would.
 */
package com.alronix.future.view.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.datasource.remote.CareDatasource;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.login.Steps;
import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CFansChatPanel;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The fans chat: a gift given in it is kept and shown again when the chat is opened again, and from the receiver's session list, where they give one back. */
@RunWith(RobolectricTestRunner.class)
public class FansChatTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /* the fans chat with other, as a profile page or the session list starts it */
    private static FansChatActivity open(WalletUser other) {
        // peer is the other user's id as a string, and the chat belongs to whichever user was last
        // made current with use().
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FansChatActivity.class)
                .putExtra("peer", String.valueOf(other.id)).putExtra("user_nick", other.nickname).putExtra("session_type", "1");
        return Robolectric.buildActivity(FansChatActivity.class, intent).setup().get();
    }

    /* the chat's messages once it holds count; the list shows each below its header row */
    private static List<FutureChatVO> messages(FansChatActivity chat, int count) {
        C2CFansChatPanel panel = chat.findViewById(R.id.chat_page);
        // The provider's data holds only messages, while the adapter also holds the header row, so
        // a count of 0 means the adapter must reach 1; waiting on both keeps assertions from
        // reading a list that is not yet bound.
        Answer.until(() -> panel.getProvider() != null && panel.getProvider().getDataSource().size() == count);
        RecyclerView list = chat.findViewById(R.id.chat_list);
        Answer.until(() -> list.getAdapter().getItemCount() == count + 1);
        return panel.getProvider().getDataSource();
    }

    /* the first gift of the chat's gift bar (a rose, 1 元宝) given once */
    private static void give(FansChatActivity chat) {
        chat.findViewById(R.id.input_gift_btn).performClick();
        View bar = chat.findViewById(R.id.chat_bottom_gift);
        Answer.until(() -> bar.findViewById(R.id.grid) != null);
        GridView gifts = bar.findViewById(R.id.grid);
        // getView builds the first gift's cell straight from the adapter and clicks its root,
        // which picks the gift without laying out the grid; only then does tv_send have a gift to
        // send.
        gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.gift_item_root).performClick();
        bar.findViewById(R.id.tv_send).performClick();
    }

    /* my fans' sessions on home's contacts tab, as its bottom bar opens it, once they are count */
    private static RecyclerView sessions(int count) {
        ShadowSettings.setCanDrawOverlays(true); // the top notices' overlay, which home asks for
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 2 of the bottom bar is the contacts tab, which holds recycler_session.
        Steps.click(((ViewGroup) home.findViewById(R.id.bottom_nav)).getChildAt(2));
        RecyclerView rows = home.findViewById(R.id.recycler_session);
        Answer.until(() -> rows.getAdapter().getItemCount() == count);
        RoomScreen.texts(rows, -1);
        return rows;
    }

    @Test
    public void aGiftGivenIsShownOnReopeningAndGivenBack() {
        // Each starts with 100 元宝 and the rose costs 1, so the fan is left with 99, and so is the
        // star after giving one back.
        WalletUser fan = new WalletUser("fan", 100), star = new WalletUser("star", 100);
        fan.use();
        Answer<Boolean> followed = new Answer<>();
        // The follow goes through the data source the way the profile page would do it, and its
        // answer is awaited before the chat opens.
        new CareDatasource(null).attention(star.id, followed); // the profile page's 关注
        followed.get();
        FansChatActivity chat = open(star);
        give(chat);
        messages(chat, 1);
        assertEquals(99, fan.yuanbao().intValue());
        // Finishing the chat and opening a new activity shows that the gift is loaded again rather
        // than kept in the closed list; the one message is from the fan and names the rose.
        chat.finish();
        FutureChatVO kept = messages(open(star), 1).get(0);
        assertEquals(fan.id, kept.getFromUserId());
        assertEquals("玫瑰", kept.getGiftName());

        star.use();
        // As the star, the single session row is the fan's, and clicking it opens the chat from
        // the session list rather than through open.
        sessions(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // opened() returns the activity that the row click started.
        FansChatActivity received = RoomScreen.<FansChatActivity>opened().get();
        messages(received, 1);
        RecyclerView list = received.findViewById(R.id.chat_list);
        RoomScreen.texts(list, 1);
        // Row 1 is the gift message below the header at 0; its tvGiftReturn gives the same rose
        // back, taking 1 from the star's 100.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvGiftReturn).performClick();
        Answer.until(() -> star.yuanbao().intValue() == 99);

        fan.use();
        // Back as the fan, a reopened chat holds two messages, and the second is the returned rose
        // from the star.
        FutureChatVO back = messages(open(star), 2).get(1);
        assertEquals(star.id, back.getFromUserId());
        assertEquals("玫瑰", back.getGiftName());
    }

    @Test
    public void aGiftBeyondMyYuanbaoShowsTheServersRefusalAndNoMessage() {
        // Both start with 0 元宝, so even the 1 元宝 rose is beyond the fan's balance.
        WalletUser fan = new WalletUser("fan", 0), star = new WalletUser("star", 0);
        fan.use();
        FansChatActivity chat = open(star);
        // The empty chat is awaited before giving, so the count checked afterwards cannot be a
        // load that is still on its way.
        messages(chat, 0);
        give(chat);
        Answer.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the chat still holds no message.
        assertEquals(0, messages(chat, 0).size());
    }
}
