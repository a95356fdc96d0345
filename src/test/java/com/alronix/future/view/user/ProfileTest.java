package com.alronix.future.view.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.chat.FansChatActivity;
import com.alronix.future.view.contact.ContactAct;
import com.alronix.future.view.login.Steps;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Another user's profile (UserProfileFragment, the fans chat's profile panel): following them, reporting them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /* the profile panel of the fans chat with other, opened from the chat's title bar as a person does */
    private static Fragment profile(WalletUser other) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FansChatActivity.class)
                .putExtra("peer", String.valueOf(other.id)).putExtra("user_nick", other.nickname).putExtra("session_type", "1");
        FansChatActivity chat = Robolectric.buildActivity(FansChatActivity.class, intent).setup().get();
        Steps.click(chat.findViewById(R.id.page_title_right_group));
        Fragment panel = Screens.shown(chat.getSupportFragmentManager(), "UserProfileFragment");
        TextView name = panel.getView().findViewById(R.id.tv_userName);
        Answer.until(() -> other.nickname.equals(name.getText().toString()));
        return panel;
    }

    /* the nicknames in my contacts list of this code (2001 idols, 2002 fans), as the mine page opens it */
    private static List<String> contacts(int type, int count) {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ContactAct.getSubContacts(mine, type);
        ContactAct list = Screens.next(ContactAct.class);
        RecyclerView rows = list.findViewById(R.id.recycler_contact);
        Answer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return ((BaseQuickAdapter<ContactVO, ?>) rows.getAdapter()).getData().stream().map(ContactVO::getNickname).collect(Collectors.toList());
    }

    @Test
    public void aFollowedUserIsAmongMyIdolsAndIHaveBecomeTheirFan() {
        WalletUser star = new WalletUser("star", 0);
        WalletUser me = new WalletUser("follower", 0);
        me.use();
        TextView care = profile(star).getView().findViewById(R.id.tv_care);
        Steps.click(care);
        Answer.until(() -> care.getText().toString().equals("取消关注"));
        assertEquals(List.of(star.nickname), contacts(2001, 1));
        star.use();
        assertEquals(List.of(me.nickname), contacts(2002, 1));
    }

    @Test
    public void aReportIsSentWithItsReason() {
        WalletUser rude = new WalletUser("rude", 0);
        WalletUser me = new WalletUser("reporter", 0);
        me.use();
        Fragment panel = profile(rude);
        Steps.click(panel.getView().findViewById(R.id.tv_addReport));
        Screens.choose(Screens.shown(panel.getParentFragmentManager(), "bottom"), 1);
        Answer.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((List<?>) rude.get("informers")).size());
    }
}
