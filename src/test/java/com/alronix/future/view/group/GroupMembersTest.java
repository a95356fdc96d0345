package com.alronix.future.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.datasource.remote.GroupDataSource;
import com.alronix.future.libdata.param.GroupCreateParam;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Group members: the owner invites two friends from the invite page and removes one from the delete page; IM follows. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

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
        // the create page's request
        GroupCreateParam param = new GroupCreateParam();
        param.setGroupName("周末爬山");
        Answer<String> created = new Answer<>();
        new GroupDataSource(null).addGroup(param, created);
        String im = created.get();
        long groupId = Long.parseLong(im.substring(im.lastIndexOf('_') + 1));
        assertEquals(List.of("yihou_" + ann.id), imMembers(im));

        GroupInviteAct invite = Robolectric.buildActivity(GroupInviteAct.class, new Intent().putExtra("group_id", groupId)).setup().get();
        pickAndConfirm(invite, 2, 0, 1);
        Answer.until(() -> invite.getString(R.string.invite_ok).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(invite.isFinishing());
        assertEquals(List.of("yihou_" + ann.id, "yihou_" + bob.id, "yihou_" + cat.id), imMembers(im));

        GroupDeleteAct delete = Robolectric.buildActivity(GroupDeleteAct.class, new Intent().putExtra("group_id", groupId)).setup().get();
        // the owner is not listed: bob, then cat
        pickAndConfirm(delete, 2, 1);
        RecyclerView members = delete.findViewById(R.id.recycler_members);
        Answer.until(() -> members.getAdapter().getItemCount() == 1);
        assertEquals(List.of("yihou_" + ann.id, "yihou_" + bob.id), imMembers(im));
        Answer<GroupHomeVO> home = new Answer<>();
        new GroupDataSource(null).getGroupHome(groupId, home);
        assertEquals(2, home.get().getMemberNum());
    }
}
