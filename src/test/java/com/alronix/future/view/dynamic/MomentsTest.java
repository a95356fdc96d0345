/*
 * Drives the moments screens under Robolectric against the test server's users and checks each
 * flow end to end: publishing, the followed feed, deleting, likes and comments turning into
 * notices, replies, and sharing a moment into a chat. Each test calls use() on a WalletUser before
 * acting as that user, so every switch of identity sits just before the steps it covers. Results
 * are read back either from DynamicDataSource and HomeUserDataSource calls, whose Answer blocks in
 * get(), or from the adapters of the screens' RecyclerViews, polled with Answer.until. The helpers
 * publish, newest, momentsTab and followed hold the steps several tests share.
 */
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
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.adapter.db.DynamicNoticeAdapter;
import com.alronix.future.adapter.ContactSubAdapter;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.home.DynamicFragment;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.home.dynamic.IndexDynamicFra;
import com.alronix.future.view.login.Steps;
import com.alronix.future.view.user.LocalDynamicNoticeAct;
import com.zego.chatroom.demo.RoomScreen;
import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowSettings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.adapter.CommentDetailAdapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.datasource.remote.DynamicDataSource;
import com.alronix.future.libdata.datasource.remote.HomeUserDataSource;
import com.alronix.future.libdata.param.CommentParam;
import com.alronix.future.libdata.param.SubCommentParam;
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

/** Moments: publishing with a picture, the followed feed, deleting from my moments, likes and comments that reach the owner as notices (read, cleared), replies, sharing to a friend's chat. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    /**
     * The application context gives the cache dir for the picture file, the string resources
     * compared with toasts, and the shadow that grants permissions and records started activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * As a JUnit ExternalResource, this rule's before and after steps run around every test in the
     * class.
     */
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Before
    public void setUp() {
        // Puts the shared AppStatusManager singleton at status 0 before every test, so each test
        // starts from the same status.
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /**
     * Fetches page 1, up to 30 moments, of the newest feed as the current user and blocks until
     * the answer comes. The callers take index 0 as the moment just published.
     */
    private static List<MomentsVo> newest() {
        Answer<List<MomentsVo>> feed = new Answer<>();
        new DynamicDataSource(null).getNewestMoments(1, 30, feed);
        return feed.get();
    }

    /* the user's moment of this text, published through the publish page */
    private static long publish(WalletUser user, String text) {
        // Switches to the author first so the publish screen posts as this user.
        user.use();
        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class).setup().get();
        ((EditText) act.findViewById(R.id.etDynamicContent)).setText(text);
        // Clicking the publish button with the content set sends the moment.
        act.findViewById(R.id.btn_right).performClick();
        // Polls until the screen finishes, which marks the publish as done. Reading the feed
        // earlier could return an older moment at index 0.
        Answer.until(act::isFinishing);
        return newest().get(0).getTopicId();
    }

    @Test
    public void aMomentWithAPicturePickedIsPublishedWithItsUploadedPicture() throws Exception {
        // Writes known bytes to a file in the cache dir so the uploaded picture can be compared
        // byte for byte at the end.
        WalletUser ann = new WalletUser("ann", 0);
        ann.use();
        File photo = new File(app.getCacheDir(), "beach.jpg");
        byte[] bytes = "a picture of the beach".getBytes();
        Files.write(photo.toPath(), bytes);
        // Grants camera and storage read permissions on the shadow application before the screen
        // is built, so the screen's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class).setup().get();
        RecyclerView pictures = act.findViewById(R.id.recycler_selected);
        // Clicking the image cell at position 0 of the selected pictures list starts a content
        // picker for result, which the next line captures.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgParent).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Feeds the picker a result whose data is the file's Uri. After this one pick the list is
        // expected to hold 2 items.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, pictures.getAdapter().getItemCount());
        ((EditText) act.findViewById(R.id.etDynamicContent)).setText("海边");
        act.findViewById(R.id.btn_right).performClick();
        Answer.until(act::isFinishing);
        assertEquals(app.getString(R.string.publish_ok), ShadowToast.getTextOfLatestToast());

        MomentsVo moment = newest().get(0);
        assertEquals("海边", moment.getContent());
        assertEquals(ann.nickname, moment.getNickname());
        // For a moment published with a picture, the item type is expected to be 1.
        assertEquals(1, moment.getItemType());
        // Opening the first picture URL and comparing every byte with what was written shows the
        // upload stored the file unchanged.
        try (InputStream in = new URL(moment.getPictureUrls().get(0)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void anEmptyMomentIsRefusedByItsScreen() {
        WalletUser ann = new WalletUser("ann", 0);
        ann.use();
        // Counts the feed before the click, so the check after it shows that the refused click
        // added no moment.
        int before = newest().size();
        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class).setup().get();
        // Clicks publish with neither text nor a picture.
        act.findViewById(R.id.btn_right).performClick();
        assertEquals(app.getString(R.string.pls_input_text_or_pics), ShadowToast.getTextOfLatestToast());
        assertEquals(before, newest().size());
    }

    @Test
    public void aLikeAndACommentReachTheOwnerAsNoticesAndTheCommentIsRepliedTo() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        long topic = publish(ann, "今天天气不错");
        // Collects each pushed message as "peer:desc". The listener is added before bob acts, so
        // both pushes are caught.
        List<String> pushed = new ArrayList<>();
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    // Casts the first element to TIMCustomElem. A message whose first element is
                    // of another type would throw ClassCastException here.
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
        // The moment is new, so bob's like is its first and the count is 1.
        assertEquals(1, liked.get().getLikeCount());
        CommentParam comment = new CommentParam();
        comment.setTopicId(topic);
        comment.setContent("羡慕");
        Answer<Boolean> commented = new Answer<>();
        bobs.addFirsetComment(comment, commented);
        assertTrue(commented.get());
        // One push is expected for the like and one for the comment, both from the same peer and
        // with the same desc.
        Answer.until(() -> pushed.size() == 2);
        assertEquals(List.of("yihou_administrator:momentsMessage", "yihou_administrator:momentsMessage"), pushed);

        ann.use();
        Answer<Integer> unread = new Answer<>();
        new HomeUserDataSource(null).getOwnUnreadCount(unread);
        // The owner's unread count of 2 matches the like plus the comment.
        assertEquals(2, (int) unread.get());
        Answer<MomentDetailVO> detail = new Answer<>();
        new DynamicDataSource(null).getDynamicDetail(topic, 1, 20, detail);
        // Takes the id of the first comment on page 1 of 20, which is bob's only comment.
        long commentId = detail.get().getCommentList().get(0).getId();

        // Waits until bob's comment text shows, so the comment has loaded before the reply is
        // typed.
        CommentDetailAct page = Robolectric.buildActivity(CommentDetailAct.class, new Intent().putExtra("comment_id", commentId)).setup().get();
        Answer.until(() -> "羡慕".contentEquals(((android.widget.TextView) page.findViewById(R.id.tv_content)).getText()));
        ((EditText) page.findViewById(R.id.et_comment)).setText("谢谢");
        page.findViewById(R.id.tv_send).performClick();
        RecyclerView replies = page.findViewById(R.id.recyclerComment);
        // The reply list is filled asynchronously after send, so both the item count and the
        // adapter's data are polled.
        Answer.until(() -> replies.getAdapter().getItemCount() > 0
                && !((CommentDetailAdapter) replies.getAdapter()).getData().isEmpty());
        CommentDetailVO.SecondCommentListBean reply = ((CommentDetailAdapter) replies.getAdapter()).getData().get(0);
        assertEquals("谢谢", reply.getContent());
        // The reply goes to the comment's author, so its to-nickname is bob's.
        assertEquals(bob.nickname, reply.getToNickname());
    }

    @Test
    public void aReplysAvatarOpensItsAuthorsProfile() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        long topic = publish(ann, "今天天气不错");
        bob.use();
        CommentParam comment = new CommentParam();
        comment.setTopicId(topic);
        comment.setContent("羡慕");
        Answer<Boolean> commented = new Answer<>();
        // Bob posts a top-level comment, then ann replies to it with addSecondComment, so the
        // reply's author is ann.
        new DynamicDataSource(null).addFirsetComment(comment, commented);
        commented.get();
        Answer<MomentDetailVO> detail = new Answer<>();
        new DynamicDataSource(null).getDynamicDetail(topic, 1, 20, detail);
        long commentId = detail.get().getCommentList().get(0).getId();
        ann.use();
        SubCommentParam reply = new SubCommentParam();
        reply.setCommentId(commentId);
        reply.setContent("谢谢");
        Answer<Boolean> replied = new Answer<>();
        new DynamicDataSource(null).addSecondComment(reply, replied);
        replied.get();

        bob.use();
        // Bob opens the comment page and waits until the reply is in the adapter's data.
        CommentDetailAct page = Robolectric.buildActivity(CommentDetailAct.class, new Intent().putExtra("comment_id", commentId)).setup().get();
        RecyclerView replies = page.findViewById(R.id.recyclerComment);
        Answer.until(() -> !((CommentDetailAdapter) replies.getAdapter()).getData().isEmpty());
        RoomScreen.texts(replies, 0);
        // Clears activities started earlier, so the next started activity is the one from the
        // avatar click.
        shadowOf(app).clearNextStartedActivities();
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).performClick();
        // The profile intent carries the reply author's id as the long extra "userId".
        assertEquals(ann.id, shadowOf(app).getNextStartedActivity().getLongExtra("userId", 0));
    }

    /* home's moments tab, as its bottom bar opens it */
    private static IndexDynamicFra momentsTab() {
        ShadowSettings.setCanDrawOverlays(true); // the top notices' overlay, which home asks for
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 1 of the bottom bar is the moments tab, and its fragment is then found under tag
        // "1".
        Steps.click(((ViewGroup) home.findViewById(R.id.bottom_nav)).getChildAt(1));
        return (IndexDynamicFra) home.getSupportFragmentManager().findFragmentByTag("1");
    }

    /* the tab's first feed, 关注 (mine, my friends' and my idols'), once it shows count moments */
    private static RecyclerView followed(IndexDynamicFra tab, int count) {
        // Takes the child DynamicFragment whose "type" argument is 0. The get() throws
        // NoSuchElementException if there is none.
        Fragment feed = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicFragment && f.getArguments().getInt("type") == 0).findFirst().get();
        RecyclerView rows = feed.getView().findViewById(R.id.recycler_dynamic);
        // Polls until the adapter holds exactly count rows.
        Answer.until(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    @Test
    public void aMomentDeletedFromMyMomentsIsGone() {
        WalletUser ann = new WalletUser("ann", 0);
        long topic = publish(ann, "今天天气不错");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts MyDynamicAct with TYPE_ME from a plain activity. The test only takes the intent
        // that call started and builds the page from it.
        MyDynamicAct.toDynamicDetail(mine, MyDynamicAct.TYPE_ME, 0);
        MyDynamicAct page = Robolectric.buildActivity(MyDynamicAct.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView rows = page.findViewById(R.id.recycler_myDynamic);
        // The adapter is null until the page sets it, so it is checked before its count.
        Answer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        RoomScreen.texts(rows, 0);
        Steps.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        // The delete icon opens a TipDialog, found among the page's fragments and confirmed with
        // its positive button.
        TipDialog sure = (TipDialog) page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TipDialog).findFirst().get();
        Steps.click(sure.getDialog().findViewById(R.id.tv_positive));
        Answer.until(() -> rows.getAdapter().getItemCount() == 0);
        // Polls the server's newest feed until the deleted topic no longer appears.
        Answer.until(() -> newest().stream().noneMatch(m -> m.getTopicId() == topic));
    }

    @Test
    public void aMomentSharedFromTheFeedReachesTheFriendsChat() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0), cat = new WalletUser("cat", 0);
        // Bob befriends ann and cat, so ann's moment is in bob's followed feed and bob's friends
        // list holds exactly 2 people.
        bob.befriend(ann);
        cat.befriend(bob);
        publish(ann, "今天天气不错");

        bob.use();
        IndexDynamicFra tab = momentsTab();
        RecyclerView feed = followed(tab, 1);
        RoomScreen.texts(feed, 0);
        // The share button starts the friend picker for result from the home activity, whose
        // shadow captures the intent.
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutShare).performClick();
        ShadowActivity home = shadowOf(tab.getActivity());
        ShadowActivity.IntentForResult started = home.getNextStartedActivityForResult();
        SharePersonSelectAct pick = Robolectric.buildActivity(SharePersonSelectAct.class, started.intent).setup().get();
        RecyclerView friends = pick.findViewById(R.id.recyclerFriends);
        Answer.until(() -> friends.getAdapter().getItemCount() == 2);
        // The order of the two friends is not fixed, so cat's row is found by id: row 0 if it
        // matches, otherwise row 1.
        int catsRow = ((ContactSubAdapter) friends.getAdapter()).getData().get(0).getId() == cat.id ? 0 : 1;
        RoomScreen.texts(friends, -1);
        // Tapping a friend finishes the picker, and its result intent is handed back to home as
        // RESULT_OK.
        friends.findViewHolderForAdapterPosition(catsRow).itemView.performClick();
        assertTrue(pick.isFinishing());
        home.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        RoomScreen.opened(); // the chat with cat, which sends the moment's card

        cat.use();
        // Cat opens the chat with bob through the ARouter route. The chat id is "yihou_" followed
        // by bob's id.
        ChatActivity chat = RoomScreen.<ChatActivity>open(ARouter.getInstance().build("/app/im/ChatActivity")
                .withString("chatId", "yihou_" + bob.id).withString("chatName", bob.nickname).withBoolean("chatFrom", true)).get();
        RecyclerView messages = chat.findViewById(R.id.chat_message_layout);
        // The only message expected is the shared card.
        Answer.until(() -> messages.getAdapter().getItemCount() == 1);
        String card = RoomScreen.texts(messages, 0);
        // The card text must hold ann's nickname followed by the label, and the moment's text.
        assertTrue(card, card.contains(ann.nickname + "的动态") && card.contains("今天天气不错"));
    }

    @Test
    public void theNoticesOfALikeAndACommentShowOnTheTabAndAreReadAndCleared() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        long topic = publish(ann, "今天天气不错");
        // The tab is built while ann, the last user set by publish, is current. It stays open
        // while bob acts.
        IndexDynamicFra tab = momentsTab();

        // bob likes and comments from the moment's detail page
        bob.use();
        DynamicDataSource bobs = new DynamicDataSource(null);
        bobs.likeTopic(topic, new Answer<>());
        CommentParam comment = new CommentParam();
        comment.setTopicId(topic);
        comment.setContent("羡慕");
        Answer<Boolean> commented = new Answer<>();
        bobs.addFirsetComment(comment, commented);
        commented.get();
        TextView bar = tab.getView().findViewById(R.id.tvContent);
        // Polls the tab's notice bar until its text shows a count of 2, one for the like and one
        // for the comment.
        Answer.until(() -> "2条新消息".contentEquals(bar.getText()));

        ann.use();
        // Tapping the notice area opens LocalDynamicNoticeAct, which holds the two notices.
        Steps.click(tab.getView().findViewById(R.id.dy_notice));
        LocalDynamicNoticeAct notices = RoomScreen.<LocalDynamicNoticeAct>opened().get();
        RecyclerView rows = notices.findViewById(R.id.recycler_notice);
        Answer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        RoomScreen.texts(rows, 0);
        // Tapping the first notice opens the moment's detail with its id as "moment_id" and marks
        // that notice read.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        DynamicDetailAct detail = RoomScreen.<DynamicDetailAct>opened().get();
        assertEquals(topic, detail.getIntent().getLongExtra("moment_id", 0));
        List<MyMomentsNoticeVO> shown = ((DynamicNoticeAdapter) rows.getAdapter()).getData();
        assertTrue(shown.get(0).isRead());
        // The right-hand button clears the notices. A newly built notice screen then also shows
        // none, so the clearing outlives the screen.
        notices.findViewById(R.id.tv_right).performClick();
        Answer.until(() -> rows.getAdapter().getItemCount() == 0);
        RecyclerView again = Robolectric.buildActivity(LocalDynamicNoticeAct.class).setup().get().findViewById(R.id.recycler_notice);
        Answer.until(() -> again.getAdapter() != null);
        assertEquals(0, again.getAdapter().getItemCount());
    }
}
