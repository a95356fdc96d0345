/*
 * Robolectric tests that put app adapters into a real RecyclerView inside a started activity and
 * read the views of the bound rows. fromJson builds the items from lenient JSON with Gson. show
 * attaches the adapter and runs a first layout. layout is run again after every change to the
 * adapter so the visible rows rebind, and row finds a child view in the holder at a position. The
 * tests cover contact rows and edit mode, the check states of fan sessions, clearing a recycled
 * avatar, moment rows and picture taps, load-more paging, and the fallback of the bind adapter.
 */
package com.alronix.future.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.db.BaseBindAdaper;
import com.alronix.future.adapter.db.BaseQuickBindHolder;
import com.alronix.future.libdata.vo.AwardUserAccountVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.dynamic.PhotoBrowseActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** App adapters in a laid-out RecyclerView: rows as the screens show them, child clicks, picture taps, paging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FutureApplication.class)
public class AdapterListTest {
    /**
     * Each string is parsed on its own; Gson accepts the unquoted names and single-quoted strings
     * in the tests because fromJson reads leniently.
     */
    private static <T> List<T> fromJson(Class<T> type, String... json) {
        List<T> list = new ArrayList<>();
        for (String item : json) {
            list.add(new Gson().fromJson(item, type));
        }
        return list;
    }

    /**
     * The activity is started through setup so the list has a window; the layout after
     * setContentView creates the view holders that row() looks up.
     */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * Exact specs fix the list at 480×1600 px; without a measure and layout pass,
     * findViewHolderForAdapterPosition finds no holder for the rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Throws NullPointerException if no holder is laid out at that position, so callers run
        // layout first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void contactRowsShowNameSignAndTheCheckBoxOnlyInEditMode() {
        ContactSubAdapter adapter = new ContactSubAdapter(fromJson(ContactVO.class,
                "{nickname:'Ann',selfSignature:'hi',gender:0,joinGroup:true}",
                "{nickname:'Bob',gender:1,adornMedalPictureUrl:''}"), 0);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.add(position));
        RecyclerView list = show(adapter);

        assertEquals("Ann", ((TextView) row(list, 0, R.id.tv_userName)).getText().toString());
        assertEquals("hi", ((TextView) row(list, 0, R.id.tv_sign)).getText().toString());
        // Ann's item, which has joinGroup true, shows the shader; Bob's row has it invisible.
        assertEquals(View.VISIBLE, row(list, 0, R.id.shader).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1, R.id.shader).getVisibility());
        // With an empty adornMedalPictureUrl, Bob's honour icon is gone, and his check layout
        // stays hidden outside edit mode.
        assertEquals(View.GONE, row(list, 1, R.id.iv_honor).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.layout_check).getVisibility());

        // Edit mode takes effect only after another layout pass rebinds the rows; a click on the
        // check layout then reaches the child listener with position 1.
        adapter.setEditMode(true);
        layout(list);
        assertEquals(View.VISIBLE, row(list, 1, R.id.layout_check).getVisibility());
        row(list, 1, R.id.layout_check).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void fanSessionsShowEveryCheckTickedOnSelectAllAndNoneOnUnselectAll() {
        FansChatSessionAdapter adapter = new FansChatSessionAdapter();
        adapter.setNewData(fromJson(FutureChatVO.class, "{fromNickname:'Ann',msgType:3,content:'hi'}", "{fromNickname:'Bob',msgType:3,content:'yo'}"));
        RecyclerView list = show(adapter);

        // Each mode change is followed by a layout so row 1 rebinds; the check image is identified
        // by the mipmap resource its drawable was created from.
        adapter.setCurrentMode(FansChatSessionAdapter.MODE_SELECT_ALL);
        layout(list);
        assertEquals(R.mipmap.guidelines_selected, shadowOf(((ImageView) row(list, 1, R.id.iv_check)).getDrawable()).getCreatedFromResId());
        adapter.setCurrentMode(FansChatSessionAdapter.MODE_UNSELECT_ALL);
        layout(list);
        assertEquals(View.VISIBLE, row(list, 1, R.id.layout_check).getVisibility());
        assertEquals(R.mipmap.guidelines_noselected, shadowOf(((ImageView) row(list, 1, R.id.iv_check)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFanSessionRowBoundAgainToAUserWithoutAFaceNoLongerShowsTheFormerFace() {
        // A face URL that a real account has, so the first row's image loader has a picture to
        // set; Bob's item has an empty URL.
        String face = (String) new WalletUser("fan", 0).get("faceUrl");
        FansChatSessionAdapter adapter = new FansChatSessionAdapter();
        adapter.setNewData(fromJson(FutureChatVO.class, "{fromNickname:'Ann',msgType:3,faceUrl:'" + face + "'}", "{fromNickname:'Bob',msgType:3,faceUrl:''}"));
        RecyclerView list = show(adapter);

        // one row, bound to the first user and then, as the list recycles it, to the second
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        ImageView head = holder.itemView.findViewById(R.id.iv_head);
        // Waits for the first face to load; rebinding to the item with an empty URL must then
        // clear it rather than keep Ann's picture.
        Answer.until(() -> head.getDrawable() != null);
        adapter.bindViewHolder(holder, 1);
        assertNull(head.getDrawable());
    }

    @Test
    public void momentsShowTheirTextCountsAndPicturesAndATapOpensThePictureAtThatIndex() {
        List<MomentsVo> moments = fromJson(MomentsVo.class,
                "{itemType:0,publishType:0,nickname:'Ann',content:'hello',gender:0,likeCount:2}",
                "{itemType:1,publishType:1,nickname:'Bob',gender:1,commentCount:3,pictureUrls:['a.png','b.png']}");
        RecyclerView list = show(new DynamicAdapter(moments));

        assertEquals("Ann", ((TextView) row(list, 0, R.id.tv_publisher)).getText().toString());
        assertEquals("hello", ((TextView) row(list, 0, R.id.tv_content)).getText().toString());
        // Ann's row hides the report icon and the comment count and shows likeCount 2 as the text
        // "2".
        assertEquals(View.INVISIBLE, row(list, 0, R.id.ivReport).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0, R.id.tv_commentCount).getVisibility());
        assertEquals("2", ((TextView) row(list, 0, R.id.tv_facCount)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1, R.id.ivReport).getVisibility());
        // Bob's item has no content, so the content text is gone; its two picture URLs make two
        // grid children.
        assertEquals(View.GONE, row(list, 1, R.id.tv_content).getVisibility());
        ViewGroup grid = (ViewGroup) row(list, 1, R.id.grid_imgs);
        assertEquals(2, grid.getChildCount());

        // A tap on the second picture starts PhotoBrowseActivity; building that activity from the
        // captured intent shows that the pager opens at index 1.
        grid.getChildAt(1).performClick();
        Intent browse = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), browse.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(PhotoBrowseActivity.class, browse).setup().get();
        // The pager is read as the first child of the activity's content frame.
        ViewPager pager = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void benefitRecordsAskForTheNextPageUntilTheListEnds() {
        // as BenefitReordsFra drives it: the whole list again on each page, then complete or end
        BenefitRecordAdapter adapter = new BenefitRecordAdapter();
        // A one-element array, so the lambda can count the load requests.
        int[] requests = {0};
        List<AwardUserAccountVO> records = fromJson(AwardUserAccountVO.class,
                "{businessType:51,memberId:'1001',money:5}", "{businessType:52,memberId:'1002',money:6}");
        RecyclerView list = show(adapter);
        // The listener is set after show so it is tied to this list.
        adapter.setOnLoadMoreListener(() -> requests[0]++, list);
        // First page of one record: the layout and the idle loop let the adapter ask for more, so
        // requests becomes 1.
        adapter.setNewData(new ArrayList<>(records.subList(0, 1)));
        layout(list);
        ShadowLooper.idleMainLooper();
        // The record with businessType 51 and memberId 1001 is shown as the text the assert
        // expects.
        assertEquals("ID:1001 充值奖励", ((TextView) row(list, 0, R.id.tvUserInfo)).getText().toString());
        assertEquals(1, requests[0]);

        // Next page: the full list replaces the data and loadMoreComplete arms the footer again,
        // so the next layout asks again and requests becomes 2.
        adapter.setNewData(records);
        adapter.loadMoreComplete();
        layout(list);
        ShadowLooper.idleMainLooper();
        assertEquals(2, requests[0]);

        // After loadMoreEnd and with load-more disabled, a further layout adds no request and the
        // count stays 2.
        adapter.loadMoreEnd(true);
        adapter.setNewData(new ArrayList<>(records));
        adapter.setEnableLoadMore(false);
        layout(list);
        ShadowLooper.idleMainLooper();
        assertEquals(2, requests[0]);
    }

    @Test
    public void aBindAdapterFallsBackToPlainRowsForLayoutsWithoutBinding() {
        // item_rule has no data binding, so the holder's binding is null and setText works on the
        // plain views; the root of this row is the TextView itself.
        BaseBindAdaper<String> adapter = new BaseBindAdaper<String>(R.layout.item_rule, Arrays.asList("rule one")) {
            @Override
            protected void convert(BaseQuickBindHolder helper, String item) {
                helper.setText(R.id.tv_rule, item);
            }
        };
        RecyclerView list = show(adapter);
        BaseQuickBindHolder holder = (BaseQuickBindHolder) list.findViewHolderForAdapterPosition(0);
        assertNull(holder.getBinding());
        assertEquals("rule one", ((TextView) holder.itemView).getText().toString());
    }
}
