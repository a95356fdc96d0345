package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alronix.future.libdata.utils.RoomCommand;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zlc.season.rxdownload4.manager.Completed;

/** The room's extras from its buttons: the music page (its songs, a song added and played on the room's player) and the room's ranks. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomExtrasTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void aSongAddedFromTheCloudListPlaysOnTheRoomsPlayerForEveryone() {
        RoomPeople bob = new RoomPeople("Bob", 0).use();
        long roomId = bob.room("Bob's room", null);
        RoomPeople.Phone alice = new RoomPeople("Alice", 0).phone(roomId);
        RoomScreen room = new RoomScreen(roomId, null).entered();
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 0).contains("Bob"));

        room.click(R.id.music_view);
        MusicMagAct music = RoomScreen.<MusicMagAct>opened().get();
        ((ViewPager) music.findViewById(R.id.pager_music)).setCurrentItem(1); // 一起听: the server's songs
        CloudMusicListFra cloud = (CloudMusicListFra) music.mFragments.get(1);
        RecyclerView songs = cloud.getView().findViewById(R.id.recycler_music);
        Answer.until(() -> RoomScreen.texts(songs, -1).contains("夜空中最亮的星|逃跑计划|1KBM|平凡之路|朴树|"));

        View status = songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.music_status);
        status.performClick(); // downloaded into my song list
        Answer.until(() -> cloud.mCloudMusicAdapter.getDatas().get(1).getmStatus() instanceof Completed);
        status.performClick(); // and played

        ZegoMusicPlayer player = ZegoChatroom.shared().getMusicPlayer();
        Answer.until(() -> player.isPlaying() && "平凡之路".equals(player.getCurrentResource().getName()));
        assertEquals(0, ((ViewPager) music.findViewById(R.id.pager_music)).getCurrentItem());
        View mine = music.mFragments.get(0).getView();
        Answer.until(() -> RoomScreen.texts(mine).contains("共1首|平凡之路|"));
        assertEquals("平凡之路", ((TextView) music.findViewById(R.id.tvMusicName)).getText().toString());
        assertTrue(RoomScreen.texts(room.activity.findViewById(R.id.music_view)).contains("平凡之路"));
        assertTrue(alice.heard().toString(), alice.heard().contains(RoomCommand.CHANGE_MUSIC_PLAY + "?userId=" + bob.id() + "&musicName=平凡之路"));
    }

    @Test
    public void theRoomsRanksShowWhoGaveAndWhoReceivedThereThenTheGiftsAgain() {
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
        View given = ranks.mFragments.get(0).getView(), received = ranks.mFragments.get(1).getView();
        // the podium: second, first, third
        Answer.until(() -> RoomScreen.texts(given).contains(fan.nickname + "|10钻|" + rich.nickname + "|540钻|"));
        Answer.until(() -> RoomScreen.texts(given).contains("当前排名:2|本周贡献10钻|去送礼|"));
        Answer.until(() -> RoomScreen.texts(received).contains(fan.nickname + "|20钻|" + star.nickname + "|530钻|"));

        given.findViewById(R.id.btn_speed).performClick();
        Intent back = shadowOf(ranks).getNextStartedActivity();
        assertEquals(FutureChatroomActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(ranks.isFinishing());
        room.controller.newIntent(back); // the room is singleTask
        room.fragment("gift");
    }
}
