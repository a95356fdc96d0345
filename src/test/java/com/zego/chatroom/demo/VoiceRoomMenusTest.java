/*
 * Opens the room's "more" menu under Robolectric and checks its item texts, then goes through the
 * owner's settings page that the menu leads to. In both tests the menu is clicked only after the
 * room number shows its "ID:" prefix. The settings test makes Alice manager and VIP through
 * RoomDataSource before entering. It then edits the name, notice, background and password, removes
 * Alice from both lists and saves. Afterwards it checks the owner's screen, the commands Alice's
 * phone heard, and the room as Alice reads it from the server.
 */
package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.utils.RoomCommand;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.zego.chatroom.demo.view.RoomPwdSetDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room's "more" button opens the menu, with its texts; the owner's settings from the menu. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMenusTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void theMenuOpensFromTheRoomsButton() {
        RoomPeople bob = new RoomPeople("Bob", 120).use();
        RoomScreen room = new RoomScreen(bob.room("Bob's room", null), null).entered();
        Answer.until(() -> ((TextView) room.activity.findViewById(R.id.tv_room_number)).getText().toString().startsWith("ID:"));

        room.click(R.id.iv_more);
        RoomBottomFra menu = room.fragment("menu");
        String items = RoomScreen.texts(menu.getView());
        // The items are checked in this order, each followed by "|".
        assertTrue(items, items.contains("分享|举报|最小化|开启特效|房间设置|清除魅力值|退出房间|"));
    }

    @Test
    public void theOwnersSettingsChangeTheRoomForEveryoneInIt() {
        RoomPeople bob = new RoomPeople("Bob", 0).use();
        long roomId = bob.room("Bob's room", null);
        RoomPeople alice = new RoomPeople("Alice", 0);
        RoomPeople.Phone hers = alice.phone(roomId);
        Answer<Boolean> admin = new Answer<>();
        Answer<Integer> vip = new Answer<>();
        new RoomDataSource(null).setChatRoomAdmin(roomId, alice.id(), admin);
        new RoomDataSource(null).setVIP(String.valueOf(roomId), String.valueOf(alice.id()), vip);
        // Both answers are read before the room is entered, so the manager and VIP lists both hold
        // Alice when opened.
        admin.get();
        vip.get();
        RoomScreen room = new RoomScreen(roomId, null).entered();
        Answer.until(() -> ((TextView) room.activity.findViewById(R.id.tv_room_number)).getText().toString().startsWith("ID:"));

        room.click(R.id.iv_more);
        RoomBottomFra menu = room.fragment("menu");
        menu.getView().findViewById(R.id.layout_setting).performClick();
        RoomModifyAct settings = RoomScreen.<RoomModifyAct>opened().get();
        FraRoomSetting page = (FraRoomSetting) settings.getSupportFragmentManager().findFragmentByTag("FraRoomSetting");
        EditText name = page.getView().findViewById(R.id.et_name);
        // The name field is filled from the room only after loading, so it is edited once it reads
        // the current name.
        Answer.until(() -> name.getText().toString().equals("Bob's room"));
        name.setText("Bob's bar");
        ((EditText) page.getView().findViewById(R.id.et_notice)).setText("周五唱歌");

        // 房间背景: the first of the six, picked from the list
        page.getView().findViewById(R.id.layout_bg).performClick();
        Answer.until(() -> settings.getSupportFragmentManager().findFragmentByTag("ChatRoomBgChooseFra") != null);
        View choose = settings.getSupportFragmentManager().findFragmentByTag("ChatRoomBgChooseFra").getView();
        String kinds = RoomScreen.texts(choose.findViewById(R.id.recycler_bgs), -1);
        // Six backgrounds, each followed by 预览. Position 0 is 唯美文艺, and its ivStatus view picks
        // it.
        assertTrue(kinds, kinds.contains("唯美文艺|预览|漫步云端|预览|摩登城市|预览|默认背景|预览|鹊桥相会|预览|与你相伴|预览|"));
        ((RecyclerView) choose.findViewById(R.id.recycler_bgs)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ivStatus).performClick();
        // Picking a background closes the chooser.
        Answer.until(() -> settings.getSupportFragmentManager().findFragmentByTag("ChatRoomBgChooseFra") == null);

        page.getView().findViewById(R.id.tv_pwd).performClick();
        Answer.until(() -> page.getChildFragmentManager().findFragmentByTag("pwd") != null);
        View pwd = ((RoomPwdSetDialog) page.getChildFragmentManager().findFragmentByTag("pwd")).getView();
        ((EditText) pwd.findViewById(R.id.et_password)).setText("5678");
        pwd.findViewById(R.id.tv_sure).performClick();
        // After 5678 is confirmed, the password label reads 已设置密码.
        assertEquals("已设置密码", ((TextView) page.getView().findViewById(R.id.tv_pwd)).getText().toString());

        // 管理员 and 尊贵VIP: Alice is taken off both lists, and the room tells the others she is no manager
        for (int list : new int[]{R.id.tv_managers, R.id.tv_vip}) {
            // Each list opens as a second back stack entry and leaves by layout_left, back to one
            // entry. Its only row is Alice with 取消, and clicking tvSet empties the list.
            page.getView().findViewById(list).performClick();
            Answer.until(() -> settings.getSupportFragmentManager().getBackStackEntryCount() == 2);
            View shown = settings.getSupportFragmentManager().findFragmentById(R.id.container).getView();
            RecyclerView users = shown.findViewById(R.id.recycler_mgs);
            Answer.until(() -> RoomScreen.texts(users, -1).equals("Alice|取消|"));
            users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSet).performClick();
            Answer.until(() -> RoomScreen.texts(users, -1).isEmpty());
            shown.findViewById(R.id.layout_left).performClick();
            Answer.until(() -> settings.getSupportFragmentManager().getBackStackEntryCount() == 1);
        }
        // With the manager role removed, Alice's role is 0, and her phone heard CANCEL_MANAGER
        // with role=0.
        assertEquals(0, alice.role(roomId));
        assertTrue(hers.heard().toString(), hers.heard().contains(RoomCommand.CANCEL_MANAGER + "?userId=" + alice.id() + "&role=0"));

        // tv_right saves the form; the settings page finishes and toasts 修改成功.
        page.getView().findViewById(R.id.tv_right).performClick();
        Answer.until(settings::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the owner's room reads the room again, and tells the others in it to
        Answer.until(() -> ((TextView) room.activity.findViewById(R.id.tv_room_name)).getText().toString().equals("Bob's bar"));
        assertTrue(RoomScreen.texts(room.activity.findViewById(R.id.rv_notice), -1).contains("房间公告：周五唱歌"));
        ImageView bg = room.activity.findViewById(R.id.iv_room_bg);
        // Picking position 0 gives bg_room_background1 on the owner's screen and background 0 in
        // the room Alice reads below.
        assertEquals(R.mipmap.bg_room_background1, shadowOf(bg.getDrawable()).getCreatedFromResId());
        assertTrue(hers.heard().toString(), hers.heard().contains(RoomCommand.REFRESH_ROOM));
        // what Alice's room reads then: the new room, locked, its password hidden from her
        RoomInfoVO[] info = new RoomInfoVO[1];
        // The room is read as Alice. Since a password was set, isVerify is true, while the
        // password itself comes back null to her.
        alice.as(() -> {
            Answer<RoomInfoVO> seen = new Answer<>();
            new RoomDataSource(null).getChatRoom(roomId, seen);
            info[0] = seen.get();
        });
        assertEquals("Bob's bar|周五唱歌|0|true|null", info[0].getChatRoomName() + "|" + info[0].getNotification() + "|"
                + info[0].getBackground() + "|" + info[0].isIsVerify() + "|" + info[0].getPassword());
    }
}
