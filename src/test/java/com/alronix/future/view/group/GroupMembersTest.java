/*
 * Exercises groups from both sides, with the owner and members switched by WalletUser's use().
 * Groups are created through the data source or the create page, and their IM id, whose number
 * after the last '_' is the group id, is passed to the screens. Membership is checked through the
 * IM SDK and the group's home on the server. settings() and edit() drive the settings page, and
 * pickAndConfirm() ticks rows on the invite, remove and pick pages.
 */
package com.alronix.future.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.adapter.GroupListAdapter;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.datasource.remote.GroupDataSource;
import com.alronix.future.libdata.datasource.remote.GroupModifyDataSource;
import com.alronix.future.libdata.param.GroupCreateParam;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.login.Steps;
import com.alronix.future.view.user.UserSearchAct;
import com.alronix.future.view.user.UserSearchFra;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.zego.chatroom.demo.RoomScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Groups: created from their page and listed in my groups; a group's page from my groups and from a search by its number, joined; renamed, introduced, my nick, quit; the owner invites two friends and removes one; a gift's receiver picked among the members; IM follows. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /**
     * Asks the IM SDK for the group's members and waits on a flag set by both callbacks, so the
     * wait ends on failure too and then returns an empty list, as it does for a dissolved group.
     */
    private static List<String> imMembers(String group) {
        List<String> ids = new ArrayList<>();
        boolean[] done = {false};
        TIMGroupManager.getInstance().getGroupMembers(group, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            public void onError(int code, String desc) {
                done[0] = true;
            }

            public void onSuccess(List<TIMGroupMemberInfo> members) {
                for (TIMGroupMemberInfo m : members) ids.add(m.getUser());
                done[0] = true;
            }
        });
        Answer.until(() -> done[0]);
        return ids;
    }

    /* the IM id of the group that the logged-in user makes, as the create page asks for it */
    private static String create(String name) {
        // Only the name is set; the returned id is the group's IM id, which id() turns into the
        // group id.
        GroupCreateParam param = new GroupCreateParam();
        param.setGroupName(name);
        Answer<String> created = new Answer<>();
        new GroupDataSource(null).addGroup(param, created);
        return created.get();
    }

    /* the IM id of owner's group, into which the member is invited as the group's invite page does it */
    private static String groupOf(WalletUser owner, WalletUser member) {
        // Leaves the owner logged in, and reading the invite's result makes sure bob is a member
        // before the group is returned.
        owner.use();
        String im = create("周末爬山");
        Answer<Boolean> invited = new Answer<>();
        new GroupModifyDataSource(null).inviteJoinGroup(id(im), String.valueOf(member.id), invited);
        invited.get();
        return im;
    }

    private static long id(String im) {
        // Takes the digits after the last '_': an IM id ending "_42" gives 42.
        return Long.parseLong(im.substring(im.lastIndexOf('_') + 1));
    }

    /* the group's settings, as the group chat's title bar opens them */
    private static GroupAct settings(long groupId) {
        // The page is opened through its static starter and counts as loaded once the name row
        // shows text.
        GroupAct.showGroupSet(groupId);
        GroupAct set = RoomScreen.<GroupAct>opened().get();
        Answer.until(() -> !shown(set, R.id.layoutName, R.id.tvName).isEmpty());
        return set;
    }

    /* the text that the row of the settings shows */
    private static String shown(GroupAct set, int row, int text) {
        return ((TextView) set.findViewById(row).findViewById(text)).getText().toString();
    }

    /* opens the edit page of this row of the settings, writes the text and saves it */
    private static void edit(GroupAct set, int row, String page, String text) {
        set.findViewById(row).performClick();
        // The edit page is a fragment added by the row's click, found by its tag once its view
        // exists.
        Answer.until(() -> set.getSupportFragmentManager().findFragmentByTag(page) != null
                && set.getSupportFragmentManager().findFragmentByTag(page).getView() != null);
        Fragment edit = set.getSupportFragmentManager().findFragmentByTag(page);
        ((EditText) edit.getView().findViewById(R.id.etName)).setText(text);
        edit.getView().findViewById(R.id.tv_right).performClick();
        Answer.until(() -> set.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset, so the next edit's wait for the same text does not match this toast.
        ShadowToast.reset();
        // Runs pending main-thread work, so a page that closes itself is gone before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the nick's page closes itself (event 9502); the others are left by their back arrow
        if (edit.isAdded()) edit.getView().findViewById(R.id.layout_left).performClick();
        // Runs the back arrow's removal, so the settings page is showing again for the next edit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GroupHomeVO home(long groupId) {
        Answer<GroupHomeVO> home = new Answer<>();
        new GroupDataSource(null).getGroupHome(groupId, home);
        return home.get();
    }

    @Test
    public void aGroupCreatedOnItsPageIsAmongMyGroups() throws Exception {
        WalletUser ann = new WalletUser("ann", 0);
        ann.use();
        Application app = ApplicationProvider.getApplicationContext();
        File face = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            // An 8×8 PNG serves as the group's face.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        GroupAct.createGroup(); // the contacts page's 创建群聊
        GroupAct page = RoomScreen.<GroupAct>opened().get();
        // The group-type help is opened and closed first, to check it leaves the create page as it
        // was.
        page.findViewById(R.id.ivQuestion).performClick(); // what the group types mean
        Answer.until(() -> page.getSupportFragmentManager().findFragmentByTag("GroupIntroduceFra") != null);
        View types = page.getSupportFragmentManager().findFragmentByTag("GroupIntroduceFra").getView();
        assertTrue(RoomScreen.texts(types).startsWith("群类型说明|"));
        types.findViewById(R.id.layout_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("GroupIntroduceFra"));
        page.findViewById(R.id.ivGroup).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(face)));
        // The dialog shown while the face uploads closes when the upload ends.
        Answer.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the face uploaded
        ((EditText) page.findViewById(R.id.etGroupName)).setText("周末爬山");
        ((EditText) page.findViewById(R.id.etGroupDesc)).setText("每周六早上出发");
        page.findViewById(R.id.btnAddGroup).performClick();
        Answer.until(() -> "创建成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The page's finishing is checked only after 300 ms of main-thread time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.isFinishing());

        MyGroupsAct mine = Robolectric.buildActivity(MyGroupsAct.class).setup().get(); // the contacts page's 群聊
        RecyclerView groups = mine.findViewById(R.id.recycler_groups);
        Answer.until(() -> groups.getAdapter().getItemCount() == 1);
        GroupInfoVO shown = ((GroupListAdapter) groups.getAdapter()).getData().get(0);
        assertEquals("周末爬山", shown.getGroupName());
        assertEquals("每周六早上出发", shown.getIntroduction());
        // The face is kept at a local address.
        assertTrue(shown.getGroupFaceUrl().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void theOwnerRenamesAndIntroducesAMemberSetsANickAndQuits() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        String im = groupOf(ann, bob);

        GroupAct owner = settings(id(im));
        edit(owner, R.id.layoutName, "GroupNameModifyFra", "周日爬山");
        edit(owner, R.id.layoutIntroduce, "GroupIntroduceModifyFra", "周日早上出发");
        assertEquals("周日爬山", shown(owner, R.id.layoutName, R.id.tvName));

        bob.use();
        GroupAct member = settings(id(im));
        assertEquals("周日爬山", shown(member, R.id.layoutName, R.id.tvName));
        assertEquals("周日早上出发", shown(member, R.id.layoutIntroduce, R.id.tvIntroduce));
        edit(member, R.id.layoutNick, "GroupNickModifyFra", "小鲍");
        // The nick is read back from the group's home on the server, as the member sees it.
        assertEquals("小鲍", home(id(im)).getGroupNickname());
        member.findViewById(R.id.btnQuit).performClick();
        Answer.until(member::isFinishing);
        // After bob quits, only the owner is left in the IM group and the group's home counts 1.
        assertEquals(List.of("yihou_" + ann.id), imMembers(im));
        ann.use();
        assertEquals(1, home(id(im)).getMemberNum());
    }

    @Test
    public void theOwnersQuitDissolvesTheGroup() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        String im = groupOf(ann, bob);

        GroupAct owner = settings(id(im));
        TextView quit = owner.findViewById(R.id.btnQuit);
        // For the owner the quit button reads as the destroy text.
        assertEquals(owner.getString(R.string.group_destroy), quit.getText().toString());
        quit.performClick();
        Answer.until(owner::isFinishing);
        bob.use();
        Answer<GroupHomeVO> gone = new Answer<>();
        new GroupDataSource(null).getGroupHome(id(im), gone);
        // Reading the dissolved group's home must fail, and the IM group has no members left.
        gone.failure();
        assertEquals(List.of(), imMembers(im));
    }

    /* checks the rows at these positions of the page's member list, then confirms in the top bar */
    private static void pickAndConfirm(android.app.Activity page, int rows, int... positions) {
        RecyclerView list = page.findViewById(R.id.recycler_members);
        for (int position : positions) {
            Answer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows
                    && list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_check).performClick();
        }
        page.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void theOwnerInvitesTwoFriendsAndRemovesOne() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0), cat = new WalletUser("cat", 0);
        bob.befriend(ann);
        cat.befriend(ann);
        String im = create("周末爬山");
        long groupId = id(im);
        assertEquals(List.of("yihou_" + ann.id), imMembers(im));

        // The invite page lists ann's two friends, and both rows are ticked.
        GroupInviteAct invite = Robolectric.buildActivity(GroupInviteAct.class, new Intent().putExtra("group_id", groupId)).setup().get();
        pickAndConfirm(invite, 2, 0, 1);
        Answer.until(() -> invite.getString(R.string.invite_ok).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(invite.isFinishing());
        // The IM group then holds the owner, bob and cat, in that order.
        assertEquals(List.of("yihou_" + ann.id, "yihou_" + bob.id, "yihou_" + cat.id), imMembers(im));

        GroupDeleteAct delete = Robolectric.buildActivity(GroupDeleteAct.class, new Intent().putExtra("group_id", groupId)).setup().get();
        // the owner is not listed: bob, then cat
        pickAndConfirm(delete, 2, 1);
        RecyclerView members = delete.findViewById(R.id.recycler_members);
        Answer.until(() -> members.getAdapter().getItemCount() == 1);
        assertEquals(List.of("yihou_" + ann.id, "yihou_" + bob.id), imMembers(im));
        Answer<GroupHomeVO> home = new Answer<>();
        new GroupDataSource(null).getGroupHome(groupId, home);
        // The server's member count drops to 2 with cat removed.
        assertEquals(2, home.get().getMemberNum());
    }

    /* the member that the pick page (event 9503) hands back to a group chat's gift panel */
    public static class Receiver {
        GroupUserVO user;

        @Subscribe
        public void onPicked(FutureEvent event) {
            if (event.getCode() == 9503) user = (GroupUserVO) event.getValue();
        }
    }

    @Test
    public void theGiftReceiverTappedLastAmongTheMembersIsTheOnePicked() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0), cat = new WalletUser("cat", 0);
        String im = groupOf(ann, bob);
        Answer<Boolean> invited = new Answer<>();
        new GroupModifyDataSource(null).inviteJoinGroup(id(im), String.valueOf(cat.id), invited);
        invited.get();

        Receiver receiver = new Receiver();
        // Unregistered in finally, so a failing pick does not leave the receiver subscribed for
        // later tests.
        EventBus.getDefault().register(receiver);
        try {
            // as the gift panel's 送给 opens it: ann, bob, cat; bob, then cat, then bob again
            GroupAct page = Robolectric.buildActivity(GroupAct.class, new Intent().putExtra("group", 9503).putExtra("group_id", id(im))).setup().get();
            pickAndConfirm(page, 3, 1, 2, 1);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        // bob was tapped, cat, then bob again, and bob is the one handed back.
        assertEquals(bob.id, receiver.user.getUserId());
    }

    /* the group's page (GroupInfoFra) that the app opened, once it shows the group */
    private static View infoPage() {
        GroupAct page = RoomScreen.<GroupAct>opened().get();
        TextView number = page.findViewById(R.id.tvGroupID);
        // The page has loaded once the group number shows.
        Answer.until(() -> number.getText().length() > 0);
        return page.findViewById(R.id.container);
    }

    @Test
    public void aGroupFoundByItsNumberIsJoinedOnItsPageAndChattedIn() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        ann.use();
        String im = create("周末爬山");
        MyGroupsAct mine = Robolectric.buildActivity(MyGroupsAct.class).setup().get();
        RecyclerView groups = mine.findViewById(R.id.recycler_groups);
        Answer.until(() -> groups.getAdapter().getItemCount() == 1);
        RoomScreen.texts(groups, 0);
        groups.getChildAt(0).performClick();
        View owners = infoPage();
        // The number is taken from its text by stripping the prefix it is shown with.
        String number = ((TextView) owners.findViewById(R.id.tvGroupID)).getText().toString().replace("群号：", "");
        // The whole page is compared as text; the creation time is taken from the page itself.
        assertEquals("周末爬山||周末爬山|普通群|群号：" + number + "|1人|群主|" + ann.nickname + "|群介绍|群主很懒，什么都没写|群公告|暂无公告|"
                + ((TextView) owners.findViewById(R.id.tvCreateTime)).getText() + "|发消息|", RoomScreen.texts(owners));

        bob.use();
        UserSearchAct search = Robolectric.buildActivity(UserSearchAct.class).setup().get(); // 添加好友, its page of groups
        View byNumber = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // The search page's groups are the UserSearchFra whose "type" argument is 1.
            if (f instanceof UserSearchFra && f.getArguments().getInt("type") == 1) byNumber = f.getView();
        }
        ((EditText) byNumber.findViewById(R.id.contact_search)).setText(number);
        byNumber.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = byNumber.findViewById(R.id.recycler_users);
        Answer.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        RoomScreen.texts(found, 0);
        found.getChildAt(0).performClick();
        TextView join = infoPage().findViewById(R.id.btnSendMsg);
        // For a user who is not a member, the page's button asks to join.
        assertEquals("申请加入", join.getText().toString());
        join.performClick();
        // This group lets anyone in, so the application joins at once and the button turns into
        // send message.
        Answer.until(() -> "申请已发送".equals(ShadowToast.getTextOfLatestToast()) && "发消息".equals(join.getText().toString()));
        assertEquals(List.of("yihou_" + ann.id, "yihou_" + bob.id), imMembers(im));
        Steps.click(join); // (idled: butterknife lets the next click through once the looper has run)
        // The chat is started from the application context, so the intent is read from the
        // application's shadow.
        Intent chat = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(im, ((ChatInfo) chat.getSerializableExtra("chat_info")).getId());
    }

    @Test
    public void aGroupThatAsksTheOwnerIsJoinedOnceTheOwnerAgrees() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        ann.use();
        GroupCreateParam param = new GroupCreateParam();
        param.setGroupName("读书会");
        // With this join option set to 1, joining needs the owner's consent.
        param.setApplyJoinOption(1);
        Answer<String> created = new Answer<>();
        new GroupDataSource(null).addGroup(param, created);
        String im = created.get();

        bob.use();
        GroupAct.showGroupInfo(id(im));
        TextView join = infoPage().findViewById(R.id.btnSendMsg);
        join.performClick();
        Answer.until(() -> "申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After applying, bob is not yet a member: the button still asks to join, and the IM group
        // holds only ann.
        assertEquals("申请加入", join.getText().toString());
        assertEquals(List.of("yihou_" + ann.id), imMembers(im));

        ann.agree(); // the application among her new friends
        // Once ann agrees, bob is in the IM group.
        assertEquals(List.of("yihou_" + ann.id, "yihou_" + bob.id), imMembers(im));
    }
}
