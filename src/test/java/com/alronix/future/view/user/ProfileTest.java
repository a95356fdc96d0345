/*
 * Tests another user's profile as reached from a route, from the fans chat's title bar, from
 * contact lists and from user search. The helpers sign in a viewer, open the screen as the app
 * does and wait until the other user's nickname is shown. Screens started along the way are
 * collected with RoomScreen.opened. Follow state is checked both on the profile and through the
 * idol and fan contact lists seen by each side. Medal counts, honour ids, search by part of a
 * nickname and a report stored on the reported user are also checked.
 */
package com.alronix.future.view.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.R;
import com.alronix.future.adapter.FansListAdapter;
import com.alronix.future.adapter.MetirsAdapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.HornorVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.chat.FansChatActivity;
import com.alronix.future.view.contact.ContactAct;
import com.alronix.future.view.honor.FriendHonorAct;
import com.alronix.future.view.login.Steps;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Another user's profile (UserInfoAct, route /app/act/profile; UserProfileFragment, the fans chat's profile panel): following them, their honours, reporting them, finding them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
        // RoomScreen.routes() runs before each test, ahead of the route navigation and the
        // RoomScreen.opened lookups used below.
        RoomScreen.routes();
    }

    /* another user's profile page as viewer sees it, opened by its route as the lists of users open it, once it shows them */
    public static UserInfoAct profilePage(WalletUser viewer, WalletUser other) {
        // The viewer signs in first, so the page loads as the viewer sees the other user.
        viewer.use();
        // The route carries the user's id as a long extra named userId.
        ARouter.getInstance().build("/app/act/profile").withLong("userId", other.id).navigation();
        // The navigation starts the activity, and opened() hands back the screen it started, typed
        // as UserInfoAct.
        UserInfoAct page = RoomScreen.<UserInfoAct>opened().get();
        TextView name = page.findViewById(R.id.tv_remark);
        Answer.until(() -> other.nickname.equals(name.getText().toString()));
        return page;
    }

    /* the profile panel of the fans chat with other, opened from the chat's title bar as a person does */
    private static Fragment profile(WalletUser other) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FansChatActivity.class)
                .putExtra("peer", String.valueOf(other.id)).putExtra("user_nick", other.nickname).putExtra("session_type", "1");
        FansChatActivity chat = Robolectric.buildActivity(FansChatActivity.class, intent).setup().get();
        // The title bar's right button opens the panel. Screens.shown then finds the panel by the
        // tag "UserProfileFragment".
        Steps.click(chat.findViewById(R.id.page_title_right_group));
        Fragment panel = Screens.shown(chat.getSupportFragmentManager(), "UserProfileFragment");
        TextView name = panel.getView().findViewById(R.id.tv_userName);
        Answer.until(() -> other.nickname.equals(name.getText().toString()));
        return panel;
    }

    /* the nicknames in my contacts list of this code (2001 idols, 2002 fans), as the mine page opens it */
    private static List<String> contacts(int type, int count) {
        // A bare Activity stands in for the screen that starts the list, since getSubContacts only
        // needs an activity to start from.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ContactAct.getSubContacts(mine, type);
        ContactAct list = RoomScreen.<ContactAct>opened().get();
        RecyclerView rows = list.findViewById(R.id.recycler_contact);
        // The wait needs an adapter and exactly count rows. A row count that never matches leaves
        // the wait unsatisfied rather than returning a partial list.
        Answer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        // The cast is unchecked, and the nicknames are read from the adapter's data in list order.
        return ((BaseQuickAdapter<ContactVO, ?>) rows.getAdapter()).getData().stream().map(ContactVO::getNickname).collect(Collectors.toList());
    }

    @Test
    public void aFollowedUserIsAmongMyIdolsAndIHaveBecomeTheirFan() {
        WalletUser star = new WalletUser("star", 0);
        WalletUser me = new WalletUser("follower", 0);
        me.use();
        TextView care = profile(star).getView().findViewById(R.id.tv_care);
        Steps.click(care);
        // The follow button's label changes once the follow has gone through, so the contact lists
        // are read only after that.
        Answer.until(() -> care.getText().toString().equals("取消关注"));
        // Code 2001 lists the signed-in user's idols, which here is the followed star only.
        assertEquals(List.of(star.nickname), contacts(2001, 1));
        // Switching to the star and reading code 2002 shows the same follow from the other side:
        // the follower is now a fan.
        star.use();
        assertEquals(List.of(me.nickname), contacts(2002, 1));
    }

    @Test
    public void theProfilePageShowsAnotherUserAndFollowsThem() {
        WalletUser star = new WalletUser("singer", 0);
        // A charm level of 20 is expected to select the ic_charm_twenty badge on both the page and
        // its data fragment.
        star.set("charmLevel", 20);
        WalletUser me = new WalletUser("listener", 0);
        UserInfoAct page = profilePage(me, star);
        // The id row shows "ID:" followed by the user's memberId, not their internal id.
        assertEquals("ID:" + star.memberId, ((TextView) page.findViewById(R.id.tv_id)).getText().toString());
        // her charm level's own badge, on the page and on her data page
        assertEquals(R.mipmap.ic_charm_twenty, shadowOf(page.charmImage.getDrawable()).getCreatedFromResId());
        // her data page: her medals (the newcomer's and the phone's)
        View data = page.getSupportFragmentManager().findFragmentByTag("DataFra").getView();
        assertEquals("她的勋章", ((TextView) data.findViewById(R.id.tvMedals)).getText().toString());
        assertEquals(R.mipmap.ic_charm_twenty, shadowOf(((ImageView) data.findViewById(R.id.ivCharm)).getDrawable()).getCreatedFromResId());
        // Two medals are expected for this user, as the comment above lists.
        Answer.until(() -> ((RecyclerView) data.findViewById(R.id.recycler_medals)).getAdapter().getItemCount() == 2);
        View care = page.findViewById(R.id.iv_care);
        Screens.click(page, R.id.iv_care);
        // Following is confirmed by the care button's background switching to the ic_user_care_pre
        // drawable.
        Answer.until(() -> shadowOf(care.getBackground()).getCreatedFromResId() == R.mipmap.ic_user_care_pre);
        // their fans, from their page
        Screens.click(page, R.id.layout_fans);
        UserFansListAct fans = RoomScreen.<UserFansListAct>opened().get();
        RecyclerView rows = fans.findViewById(R.id.recyclerGifts);
        // The singer's fans list should now hold one row, the listener who just followed.
        Answer.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(me.nickname, ((FansListAdapter) rows.getAdapter()).getData().get(0).getNickname());
    }

    @Test
    public void theirMedalWallOpensTheirHonourPage() {
        // a certified woman with a phone: the newcomer's (1), the phone's (2) and the real name's (3) medals
        WalletUser friend = new WalletUser("lady", 0);
        // Certification is the only attribute set, and it adds a third medal to the two the
        // previous test expects.
        friend.set("isCertification", true);
        UserInfoAct page = profilePage(new WalletUser("visitor", 0), friend);
        Steps.click(page.getSupportFragmentManager().findFragmentByTag("DataFra").getView().findViewById(R.id.layoutMedals));
        FriendHonorAct honours = RoomScreen.<FriendHonorAct>opened().get();
        assertEquals("她的勋章", ((TextView) honours.findViewById(R.id.tv_title)).getText().toString());
        MetirsAdapter medals = (MetirsAdapter) ((RecyclerView) honours.findViewById(R.id.recycler_owned)).getAdapter();
        Answer.until(() -> medals.getData().size() == 3);
        // The ids must arrive in order 1, 2, 3, matching the three medals named in the comment
        // above.
        assertEquals(List.of(1L, 2L, 3L), medals.getData().stream().map(HornorVO.MedalVO::getId).collect(Collectors.toList()));
    }

    @Test
    public void aUserFoundByPartOfTheirNicknameOpensTheirProfile() {
        WalletUser sought = new WalletUser("wanderer", 0);
        new WalletUser("searcher", 0).use();
        // 添加好友, as the contacts tab opens it; its first page finds people
        UserSearchAct search = Robolectric.buildActivity(UserSearchAct.class).setup().get();
        // mFragments.get(0) is the search activity's first page, the one that finds people.
        View people = search.mFragments.get(0).getView();
        ((EditText) people.findViewById(R.id.contact_search)).setText(sought.nickname.substring(1));
        Steps.click(people.findViewById(R.id.tvSearch));
        RecyclerView found = people.findViewById(R.id.recycler_users);
        // Exactly one row is expected, which also confirms the searcher is not matched.
        Answer.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        // Tapping the found row opens the profile page, and its nickname is awaited below.
        Steps.click(Screens.row(found, 0));
        TextView name = RoomScreen.<UserInfoAct>opened().get().findViewById(R.id.tv_remark);
        Answer.until(() -> sought.nickname.equals(name.getText().toString()));
    }

    @Test
    public void aReportIsSentWithItsReason() {
        WalletUser rude = new WalletUser("rude", 0);
        WalletUser me = new WalletUser("reporter", 0);
        me.use();
        Fragment panel = profile(rude);
        Steps.click(panel.getView().findViewById(R.id.tv_addReport));
        // The report reasons appear in the fragment tagged "bottom" under the panel's parent
        // manager, and the reason at position 1 is chosen.
        Screens.choose(Screens.shown(panel.getParentFragmentManager(), "bottom"), 1);
        Answer.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reported user's "informers" list should have gained exactly one entry, the reporter.
        assertEquals(1, ((List<?>) rude.get("informers")).size());
    }
}
