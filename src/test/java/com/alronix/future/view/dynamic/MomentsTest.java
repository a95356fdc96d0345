package com.alronix.future.view.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.adapter.CommentDetailAdapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.datasource.remote.DynamicDataSource;
import com.alronix.future.libdata.datasource.remote.HomeUserDataSource;
import com.alronix.future.libdata.param.CommentParam;
import com.alronix.future.libdata.vo.CommentDetailVO;
import com.alronix.future.libdata.vo.LikeResultVO;
import com.alronix.future.libdata.vo.MomentDetailVO;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Moments: publishing with a picture, likes and comments that reach the owner as notices, replies, sharing to a friend. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    private static List<MomentsVo> newest() {
        Answer<List<MomentsVo>> feed = new Answer<>();
        new DynamicDataSource(null).getNewestMoments(1, 30, feed);
        return feed.get();
    }

    /* the user's moment of this text, published through the publish page */
    private static long publish(WalletUser user, String text) {
        user.use();
        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class).setup().get();
        ((EditText) act.findViewById(R.id.etDynamicContent)).setText(text);
        act.findViewById(R.id.btn_right).performClick();
        Answer.until(act::isFinishing);
        return newest().get(0).getTopicId();
    }

    @Test
    public void aMomentWithAPicturePickedIsPublishedWithItsUploadedPicture() throws Exception {
        WalletUser ann = new WalletUser("ann", 0);
        ann.use();
        File photo = new File(app.getCacheDir(), "beach.jpg");
        byte[] bytes = "a picture of the beach".getBytes();
        Files.write(photo.toPath(), bytes);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class).setup().get();
        RecyclerView pictures = act.findViewById(R.id.recycler_selected);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgParent).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, pictures.getAdapter().getItemCount());
        ((EditText) act.findViewById(R.id.etDynamicContent)).setText("海边");
        act.findViewById(R.id.btn_right).performClick();
        Answer.until(act::isFinishing);
        assertEquals(app.getString(R.string.publish_ok), ShadowToast.getTextOfLatestToast());

        MomentsVo moment = newest().get(0);
        assertEquals("海边", moment.getContent());
        assertEquals(ann.nickname, moment.getNickname());
        assertEquals(1, moment.getItemType());
        try (InputStream in = new URL(moment.getPictureUrls().get(0)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void anEmptyMomentIsRefusedByItsScreen() {
        WalletUser ann = new WalletUser("ann", 0);
        ann.use();
        int before = newest().size();
        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class).setup().get();
        act.findViewById(R.id.btn_right).performClick();
        assertEquals(app.getString(R.string.pls_input_text_or_pics), ShadowToast.getTextOfLatestToast());
        assertEquals(before, newest().size());
    }

    @Test
    public void aLikeAndACommentReachTheOwnerAsNoticesAndTheCommentIsRepliedTo() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        long topic = publish(ann, "今天天气不错");
        List<String> pushed = new ArrayList<>();
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    pushed.add(msg.getConversation().getPeer() + ":" + ((TIMCustomElem) msg.getElement(0)).getDesc());
                }
                return false;
            }
        });

        // bob likes and comments from the moment's detail page
        bob.use();
        DynamicDataSource bobs = new DynamicDataSource(null);
        Answer<LikeResultVO> liked = new Answer<>();
        bobs.likeTopic(topic, liked);
        assertEquals(1, liked.get().getLikeCount());
        CommentParam comment = new CommentParam();
        comment.setTopicId(topic);
        comment.setContent("羡慕");
        Answer<Boolean> commented = new Answer<>();
        bobs.addFirsetComment(comment, commented);
        assertTrue(commented.get());
        Answer.until(() -> pushed.size() == 2);
        assertEquals(List.of("yihou_administrator:momentsMessage", "yihou_administrator:momentsMessage"), pushed);

        ann.use();
        Answer<Integer> unread = new Answer<>();
        new HomeUserDataSource(null).getOwnUnreadCount(unread);
        assertEquals(2, (int) unread.get());
        Answer<MomentDetailVO> detail = new Answer<>();
        new DynamicDataSource(null).getDynamicDetail(topic, 1, 20, detail);
        long commentId = detail.get().getCommentList().get(0).getId();

        CommentDetailAct page = Robolectric.buildActivity(CommentDetailAct.class, new Intent().putExtra("comment_id", commentId)).setup().get();
        Answer.until(() -> "羡慕".contentEquals(((android.widget.TextView) page.findViewById(R.id.tv_content)).getText()));
        ((EditText) page.findViewById(R.id.et_comment)).setText("谢谢");
        page.findViewById(R.id.tv_send).performClick();
        RecyclerView replies = page.findViewById(R.id.recyclerComment);
        Answer.until(() -> replies.getAdapter().getItemCount() > 0
                && !((CommentDetailAdapter) replies.getAdapter()).getData().isEmpty());
        CommentDetailVO.SecondCommentListBean reply = ((CommentDetailAdapter) replies.getAdapter()).getData().get(0);
        assertEquals("谢谢", reply.getContent());
        assertEquals(bob.nickname, reply.getToNickname());
    }

    @Test
    public void aFriendPickedToShareWithIsHandedBack() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        bob.befriend(ann);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        SharePersonSelectAct.startForShareDyanmic(detail);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        SharePersonSelectAct pick = Robolectric.buildActivity(SharePersonSelectAct.class, started.intent).setup().get();
        RecyclerView friends = pick.findViewById(R.id.recyclerFriends);
        Answer.until(() -> friends.getAdapter().getItemCount() == 1);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(bob.id, result.getLongExtra("user_id", 0));
        assertEquals(bob.nickname, result.getStringExtra("user_nick"));
    }
}
