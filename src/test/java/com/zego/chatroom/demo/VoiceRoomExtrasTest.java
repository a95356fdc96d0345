/*
 * Drives the voice room's screen under Robolectric through the buttons for music, ranks, eggs and
 * gifts. Each test first sets up people, rooms and balances with RoomPeople and WalletUser, then
 * enters the room with RoomScreen and clicks views by id. The expected strings join a view's
 * texts, each followed by "|". RoomScreen.texts of a list reads all rows for -1, or only the row
 * at the given position. Each outcome is checked on the screen and also on the other side: another
 * member's phone, the user's balance or backpack, a member's charm, or the room's IM messages as
 * Carl receives them.
 */
package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alronix.future.FutureApplication;
import com.alronix.future.libdata.datasource.remote.ActionDataSource;
import com.alronix.future.libdata.utils.RoomCommand;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.libdata.vo.AwardVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.demo.action.SmashEggFra;
import com.zego.chatroom.demo.view.ChatRoomGiftDialog;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload4.manager.Completed;

/** The room's extras from its buttons: the music page (its songs, a song added and played on the room's player), the room's ranks, the smash-egg game, a gift to a member on a seat, from the balance or the backpack. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomExtrasTest {
    /**
     * RoomScreen.fresh gives the rule that wraps every test here; the menu and seat tests use the
     * same rule.
     */
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    /**
     * Bob owns the room and is the one using the app, while Alice is only a phone in the room. The
     * last check reads the commands her phone heard.
     */
    @Test
    public void aSongAddedFromTheCloudListPlaysOnTheRoomsPlayerForEveryone() {
        RoomPeople bob = new RoomPeople("Bob", 0).use();
        long roomId = bob.room("Bob's room", null);
        RoomPeople.Phone alice = new RoomPeople("Alice", 0).phone(roomId);
        RoomScreen room = new RoomScreen(roomId, null).entered();
        // The music button is clicked only once Bob shows on seat 0, the owner's seat.
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 0).contains("Bob"));

        room.click(R.id.music_view);
        MusicMagAct music = RoomScreen.<MusicMagAct>opened().get();
        ((ViewPager) music.findViewById(R.id.pager_music)).setCurrentItem(1); // 一起听: the server's songs
        // mFragments index 1 is the cloud list, matching pager item 1; index 0 is the user's own
        // list, read further down.
        CloudMusicListFra cloud = (CloudMusicListFra) music.mFragments.get(1);
        RecyclerView songs = cloud.getView().findViewById(R.id.recycler_music);
        // Row 0 reads 夜空中最亮的星|逃跑计划|1KBM| and row 1 reads 平凡之路|朴树|, so adapter position 1 below is
        // 平凡之路.
        Answer.until(() -> RoomScreen.texts(songs, -1).contains("夜空中最亮的星|逃跑计划|1KBM|平凡之路|朴树|"));

        // The same status view is clicked twice. The first click downloads the song, and the
        // second plays it, which happens only after the adapter's item 1 has reached Completed.
        View status = songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.music_status);
        status.performClick(); // downloaded into my song list
        Answer.until(() -> cloud.mCloudMusicAdapter.getDatas().get(1).getmStatus() instanceof Completed);
        status.performClick(); // and played

        ZegoMusicPlayer player = ZegoChatroom.shared().getMusicPlayer();
        Answer.until(() -> player.isPlaying() && "平凡之路".equals(player.getCurrentResource().getName()));
        // After playing, the pager is back on item 0, the user's own list, which now reads 共1首
        // with the one song.
        assertEquals(0, ((ViewPager) music.findViewById(R.id.pager_music)).getCurrentItem());
        View mine = music.mFragments.get(0).getView();
        Answer.until(() -> RoomScreen.texts(mine).contains("共1首|平凡之路|"));
        assertEquals("平凡之路", ((TextView) music.findViewById(R.id.tvMusicName)).getText().toString());
        assertTrue(RoomScreen.texts(room.activity.findViewById(R.id.music_view)).contains("平凡之路"));
        // Alice's phone receives the change-music command carrying Bob's id and the song's name.
        assertTrue(alice.heard().toString(), alice.heard().contains(RoomCommand.CHANGE_MUSIC_PLAY + "?userId=" + bob.id() + "&musicName=平凡之路"));
    }

    @Test
    public void theRoomsRanksShowWhoGaveAndWhoReceivedThereThenTheGiftsAgain() {
        // Balances traced: rich starts with 2000 and gives 520 + 20 = 540. fan starts with 100,
        // receives 20 and gives 10. star starts with 0 and receives 520 + 10 = 530.
        WalletUser rich = new WalletUser("rich", 2000), fan = new WalletUser("fan", 100), star = new WalletUser("star", 0);
        long roomId = new RoomPeople("Owner", 0).room("Owner's room", null);
        rich.giveInRoom(roomId, star, 5, 1); // 520
        rich.giveInRoom(roomId, fan, 3, 2);  // 20
        fan.giveInRoom(roomId, star, 3, 1);  // 10, and fan's phone stays logged in
        ZegoChatroom.releaseShared();
        ZegoHelger.initZego();
        RoomScreen room = new RoomScreen(roomId, null).entered();

        room.click(R.id.iv_rank);
        ActRoomRankIndex ranks = RoomScreen.<ActRoomRankIndex>opened().get();
        // Fragment 0 lists who gave and fragment 1 who received. With only two names each, the
        // podium reads second then first with no third: fan 10, rich 540 for giving, and fan 20,
        // star 530 for receiving.
        View given = ranks.mFragments.get(0).getView(), received = ranks.mFragments.get(1).getView();
        // the podium: second, first, third
        Answer.until(() -> RoomScreen.texts(given).contains(fan.nickname + "|10钻|" + rich.nickname + "|540钻|"));
        // The screen's user is fan, the last to give, so the own-rank line reads rank 2 and 10
        // given this week.
        Answer.until(() -> RoomScreen.texts(given).contains("当前排名:2|本周贡献10钻|去送礼|"));
        Answer.until(() -> RoomScreen.texts(received).contains(fan.nickname + "|20钻|" + star.nickname + "|530钻|"));

        // btn_speed (去送礼) starts FutureChatroomActivity and finishes the rank page.
        given.findViewById(R.id.btn_speed).performClick();
        Intent back = shadowOf(ranks).getNextStartedActivity();
        assertEquals(FutureChatroomActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(ranks.isFinishing());
        // The started intent is only recorded by Robolectric, so the test hands it to the room's
        // controller as a new intent. room.fragment then reads the gift panel by its tag.
        room.controller.newIntent(back); // the room is singleTask
        room.fragment("gift");
    }

    @Test
    public void theEggsAreSmashedFromTheBalanceForPrizesOfTheirPools() {
        // Bob starts with 120, enough for two gold eggs at 50 or six silver ones at 20.
        RoomPeople bob = new RoomPeople("Bob", 120).use();
        long roomId = bob.room("Bob's room", null);
        RoomScreen room = new RoomScreen(roomId, null).entered();
        room.click(R.id.iv_egg);
        View game = room.<SmashEggFra>fragment("egg").getView();
        String shown = RoomScreen.texts(game);
        assertTrue(shown, shown.contains("金蛋|银蛋|") && shown.contains("50元宝/次") && shown.contains("120"));

        // 奖池: each egg's prizes with their chances
        Answer.until(() -> {
            // The click sits inside the condition, so every check clicks again until the pool
            // dialog is visible.
            game.findViewById(R.id.tv_jackpot).performClick();
            return game.findViewById(R.id.awardpool_dialog).getVisibility() == View.VISIBLE;
        });
        View pool = game.findViewById(R.id.rcv_awardpool);
        // Each pool's chances add up to 100%: gold is 50 + 30 + 15 + 4 + 1, and silver is 60 + 30
        // + 10.
        assertEquals("玫瑰 1元宝|50.00%|棒棒糖 5元宝|30.00%|爱心 10元宝|15.00%|蛋糕 52元宝|4.00%|跑车 520元宝 (特)|1.00%|", RoomScreen.texts(pool, -1));
        game.findViewById(R.id.rb_silveregg_pool).performClick();
        assertEquals("玫瑰 1元宝|60.00%|棒棒糖 5元宝|30.00%|爱心 10元宝|10.00%|", RoomScreen.texts(pool, -1));
        game.findViewById(R.id.iv_closeAwardPool).performClick();

        // one silver egg (20): its prize goes into the backpack
        game.findViewById(R.id.rb_silveregg).performClick();
        // Picking silver changes the price from 50 to 20 per smash.
        assertEquals("20元宝/次", ((TextView) game.findViewById(R.id.tv_priceonce)).getText().toString());
        game.findViewById(R.id.iv_smash1).performClick();
        Answer.until(() -> game.findViewById(R.id.svg_silveregg).getVisibility() == View.VISIBLE);
        // Moves the paused main looper's clock on by one second, so work posted with a delay
        // during the hammer animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the hammer's animation
        // 120 − 20 = 100 after one silver smash.
        Answer.until(() -> "100".equals(((TextView) game.findViewById(R.id.tv_money)).getText().toString()));
        String prize = RoomScreen.texts(game.findViewById(R.id.rcv_award), -1);
        // Whichever of the silver pool's three gifts was drawn, it is won once. It lands in the
        // backpack, which now holds 1.
        assertTrue(prize, prize.matches("1\\|(玫瑰 1|棒棒糖 5|爱心 10) 元宝\\|x1\\|"));
        assertEquals(BigDecimal.valueOf(100), bob.yuanbao());
        assertEquals(1, bob.backpack());

        // ten gold eggs (500) are more than the balance
        game.findViewById(R.id.iv_award_close).performClick();
        game.findViewById(R.id.rb_goleegg).performClick();
        // Ten gold smashes cost 10 × 50 = 500, more than the 100 left. They are refused with 余额不足
        // and the balance stays 100.
        game.findViewById(R.id.iv_smash10).performClick();
        Answer.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BigDecimal.valueOf(100), bob.yuanbao());
    }

    @Test
    public void aGiftFromTheRoomsPanelGoesToTheMemberOnASeatAndTheRoomHearsOfIt() {
        // Bob owns the room but takes no part. Carl is a member reached by his phone and IM, and
        // Alice, with 100, is the screen's user who sends.
        long roomId = new RoomPeople("Bob", 0).room("Bob's room", null);
        RoomPeople carl = new RoomPeople("Carl", 0).use();
        List<String> heard = new ArrayList<>(); // the room's IM messages on Carl's phone
        TIMManager.getInstance().addMessageListener(msgs -> {
            for (TIMMessage msg : msgs) {
                // Each message is taken to carry a custom element first. Its desc and data are
                // joined as "desc:data", e.g. "gift:{...}" as checked at the end.
                TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
                heard.add(elem.getDesc() + ":" + new String(elem.getData()));
            }
            // Returning false leaves the messages to the IM manager's other listeners.
            return false;
        });
        carl.joinIm(roomId);
        RoomPeople.Phone his = carl.phone(roomId);
        RoomPeople alice = new RoomPeople("Alice", 100).use();
        RoomScreen room = new RoomScreen(roomId, null).entered();
        // Carl sits on seat 3, and the screen shows him at list position 3 before the gift panel
        // is opened.
        his.takeSeat(3);
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 3).contains("Carl"));

        room.click(R.id.iv_gift);
        ChatRoomGiftDialog dialog = room.fragment("gift");
        // The panel's gift page and then its grid appear only after loading, so both are waited
        // for before reading.
        Answer.until(() -> !dialog.getChildFragmentManager().getFragments().isEmpty());
        View page = dialog.getChildFragmentManager().getFragments().get(0).getView();
        Answer.until(() -> page.findViewById(R.id.grid) != null);
        GridView gifts = page.findViewById(R.id.grid);
        // a number past int's range is refused at send, not a crash as it is typed
        EditText number = page.findViewById(R.id.tv_giftNumber);
        // 99999999999 is past int's largest value, 2147483647. Sending it gives the
        // gift_number_not_null toast while the panel stays open.
        number.setText("99999999999");
        Steps.click(page.findViewById(R.id.tv_send));
        assertEquals(room.activity.getString(R.string.gift_number_not_null), ShadowToast.getTextOfLatestToast());
        number.setText("1");
        // Grid position 2 is 爱心, worth 10.
        gifts.getAdapter().getView(2, null, gifts).findViewById(R.id.gift_item_root).performClick(); // 爱心, 10
        RecyclerView users = page.findViewById(R.id.recycler_select);
        // Position 0 is the owner's seat (房主) and position 1 is Carl's, which is the one clicked.
        assertEquals("房主|1|", RoomScreen.texts(users, -1)); // the owner's seat, and Carl's: the first of the others
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        Steps.click(page.findViewById(R.id.tv_send));
        // The panel closes after a successful send, so its tag is gone.
        Answer.until(() -> room.activity.getSupportFragmentManager().findFragmentByTag("gift") == null);

        // the charm, the banner and the seat follow the gift's answer (the charm by a call of its own)
        Answer.until(() -> carl.charm(roomId) == 10);
        // 100 − 10 = 90, shown both in Alice's account and in the app's stored charge_remain.
        assertEquals(BigDecimal.valueOf(90), alice.yuanbao());
        assertEquals("90", FutureApplication.getSpUtils().getString("charge_remain"));
        // on Alice's screen: the banner and Carl's charm on his seat; on Carl's phone: the gift message
        Answer.until(() -> "Alice|送了爱心给Carl|X1|".equals(RoomScreen.texts(room.activity.findViewById(R.id.rv_gift_banner), -1)));
        Answer.until(() -> "Carl|10|".equals(RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 3)));
        // Carl's listener got a message with desc "gift" whose JSON names the gift and the
        // receiver.
        Answer.until(() -> heard.stream().anyMatch(m -> m.startsWith("gift:") && m.contains("\"giftName\":\"爱心\",\"reciveNickName\":\"Carl\"")));
    }

    @Test
    public void anEggsPrizeIsGivenFromTheBackpackToAMemberOnASeat() {
        // Bob's 20 pays exactly one silver egg.
        RoomPeople bob = new RoomPeople("Bob", 20).use();
        long roomId = bob.room("Bob's room", null);
        RoomPeople carl = new RoomPeople("Carl", 0);
        RoomPeople.Phone his = carl.phone(roomId);
        RoomScreen room = new RoomScreen(roomId, null).entered();
        his.takeSeat(3);
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 3).contains("Carl"));
        Answer<AwardVO> won = new Answer<>(); // one silver egg, as the game smashes it
        // Smashes through ActionDataSource as the game does, so the prize goes into Bob's backpack
        // without opening the game.
        new ActionDataSource(null).smashEgg(roomId, 2, 1, 2, won);
        AwardVO.ResultBean prize = won.get().getResult().get(0);

        room.click(R.id.iv_gift);
        ChatRoomGiftDialog dialog = room.fragment("gift");
        // tv_packet opens the backpack page as the dialog's second child fragment.
        dialog.getView().findViewById(R.id.tv_packet).performClick();
        Answer.until(() -> dialog.getChildFragmentManager().getFragments().size() == 2);
        View page = dialog.getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView packets = page.findViewById(R.id.rcv_packet);
        // The backpack row reads the count, the prize's name and its worth in 元宝.
        Answer.until(() -> RoomScreen.texts(packets).equals("x1|" + prize.getName() + "|" + prize.getGoldCoin() + "元宝|"));
        packets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_root).performClick();
        RecyclerView users = page.findViewById(R.id.recycler_select);
        // Only Carl's seat is offered here. The owner's entry present in the other gift test is
        // absent because the sender, Bob, is the owner.
        assertEquals("1|", RoomScreen.texts(users, -1)); // Carl's seat
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        Steps.click(page.findViewById(R.id.tv_send));
        Answer.until(() -> room.activity.getSupportFragmentManager().findFragmentByTag("gift") == null);
        // Carl's charm rises by the prize's worth, and Bob's backpack goes from 1 to 0.
        Answer.until(() -> carl.charm(roomId) == prize.getGoldCoin());
        assertEquals(0, bob.backpack());
        Answer.until(() -> ("Bob|送了" + prize.getName() + "给Carl|X1|").equals(RoomScreen.texts(room.activity.findViewById(R.id.rv_gift_banner), -1)));
        Answer.until(() -> ("Carl|" + prize.getGoldCoin() + "|").equals(RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 3)));
    }
}
