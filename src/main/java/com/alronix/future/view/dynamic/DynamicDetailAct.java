/*
 * Shows one moment's detail screen: the moment itself in a one-item list, a hot-comment list and a
 * full comment list, all fed by LiveData from DynamicDetailVM and refreshed by calling
 * getDynamicDetail with the moment id read from the launching intent. Tapping a comment opens
 * CommentDetailAct or a profile route, a long press reports a comment, and the input group posts
 * new top-level comments, whose success observer resets paging and reloads. Leaving through the
 * back arrow or the back key hands the like, comment and share counts back to the caller under its
 * original click position. A friend picked for sharing comes back in onActivityResult and is
 * turned into a chat share message.
 */
package com.alronix.future.view.dynamic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.CommentAdapter;
import com.alronix.future.adapter.DynamicDetailAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.ReportDialog;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.IMShareVO;
import com.alronix.future.libdata.vo.MomentDetailVO;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.viewmodel.DynamicDetailVM;
import com.alronix.future.widget.CommentInputGroup;
import com.alronix.future.widget.DynamicBottomDiaog;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailAct extends FutureBusinessAct {

    @BindView(R.id.recycler_hotCommentList) RecyclerView hotComment;
    @BindView(R.id.recycler_allCommentList) RecyclerView recyclerAllCommentList;
    @BindView(R.id.keyboard_space) RelativeLayout keyboardSpace;
    @BindView(R.id.tv_commentTip) TextView tvCommentTip;
    @BindView(R.id.layout_comment) LinearLayout layoutComment;
    @BindView(R.id.tvHotTitle) TextView tvHotTitle;


    DynamicDetailAdapter dynamicAdapter;

    /**
     * Read once from the "moment_id" extra in initContent, defaulting to 0; each detail fetch,
     * comment post and moment report uses it.
     */
    long mDetailId;//动态详情id

    /**
     * Rebuilt as a fresh one-item list on each detail update, so the detail adapter holds only the
     * latest moment.
     */
    List<MomentDetailVO> mMomentsVos;

    boolean isLike;
    int likeCount;


    /**
     * Both lists use the same adapter type; the hot one never loads more, while the full one is
     * paged through the view model's current page.
     */
    CommentAdapter mAllAdapter, mHotAdapter;

    DynamicDetailVM mDynamicDetailVM;
    @BindView(R.id.layout_content) LinearLayout layoutContent;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;

    @BindView(R.id.topSpace) TopSpaceView topSpace;
    @BindView(R.id.recycler_detail) RecyclerView recyclerDetail;
    @BindView(R.id.layoutDetail) LinearLayout layoutDetail;

    @BindView(R.id.inputGroup) CommentInputGroup inputGroup;


    @Override
    protected BaseViewModel initViewModel() {
        // ViewModelProviders scopes the view model to this activity, so its LiveData survives
        // configuration changes and is what every observer below reads.
        mDynamicDetailVM = ViewModelProviders.of(this).get(DynamicDetailVM.class);
        return mDynamicDetailVM;
    }

    /**
     * Position of the moment in the caller's list, or -1 when the launcher passed none; returnPre
     * only adds result extras when it is set.
     */
    int clickPosi;

    @Override
    public int getLayout() {
        return R.layout.act_dynamic_detail;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }


    @Override
    public void initView() {
        clickPosi = getIntent().getIntExtra("click_position", -1);
        // initContent must run first: it sets mDetailId, which the send handler and the
        // scroll-to-bottom paging both read.
        initContent();
        initHotComment();
        initAllComment();
        initCommentObserver();
        inputGroup.setMsgHandler(new CommentInputGroup.MessageHandler() {
            @Override
            public void sendMessage(String s) {
                // Empty or null text only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(s)) {
                    UIUtils.toastLongMessage(getString(R.string.comment_not_null));
                } else {
                    mDynamicDetailVM.addFirstComment(mDetailId, s);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The child's height minus the viewport's height is the largest possible scrollY,
                // so equality means the bottom was reached; for example, content 2400 px tall in
                // an 1800 px view triggers at scrollY 600.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadMore();
                }
            }
        });
    }


    /**
     * Loads more by requesting the detail of the same moment again, leaving the page bookkeeping
     * to the view model.
     */
    private void loadMore() {
        mDynamicDetailVM.getDynamicDetail(mDetailId);
    }

    @OnClick({R.id.iv_left, R.id.iv_notice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The soft keyboard is hidden before finishing so it does not stay open over the
                // caller.
                inputGroup.hideSoftInput();
                returnPre();
                break;
            case R.id.iv_notice:
                // layoutDetail is set visible by the detail observer, and the menu opens only
                // while it is visible.
                if (layoutDetail.getVisibility() == View.VISIBLE) {
                    showBottomDialog();
                }
                break;
        }
    }

    private void initHotComment() {
        hotComment.setLayoutManager(new LinearLayoutManager(this));
        hotComment.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        hotComment.setHasFixedSize(true);
        // Nested scrolling is off so the outer NestedScrollView does the scrolling and the list
        // lays out at full height inside it.
        hotComment.setNestedScrollingEnabled(false);
        mHotAdapter = new CommentAdapter();
        hotComment.setAdapter(mHotAdapter);
        // Paging is driven by the scroll view reaching its end, not by the adapter.
        mHotAdapter.setEnableLoadMore(false);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toCommentDetail(mHotAdapter.getData().get(position).getId());
            }
        });
        mHotAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The comment id is stored in the view model first, because reportComment takes no
                // argument and reports whichever id was set last.
                mDynamicDetailVM.setReportCommentId(mHotAdapter.getItem(position).getId());
                ReportDialog dialog = ReportDialog.getInstance("举报");
                dialog.setClicklisenter(new ReportDialog.funClickLisenter() {
                    @Override
                    public void onReportClick() {
                        mDynamicDetailVM.reportComment();
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
                // Returning true consumes the long press.
                return true;
            }
        });
        mHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_fav) {
                    // Liking passes only the position, so the view model resolves the comment from
                    // its own hot list.
                    mDynamicDetailVM.likeHotComment(position);
                }else if (view.getId() == R.id.iv_head) {
                    toUserProfile(mHotAdapter.getData().get(position).getUserId());
                }else if(view.getId() == R.id.iv_comment){
                    toCommentDetail(mHotAdapter.getData().get(position).getId());
                }
            }
        });
        mDynamicDetailVM.getHotComments().observe(this, new Observer<List<MomentDetailVO.CommentVO>>() {
            @Override
            public void onChanged(@Nullable List<MomentDetailVO.CommentVO> list) {
                mHotAdapter.setNewData(list);
                // The title hides whenever ValidateUtil.isBlack reports the hot list blank.
                tvHotTitle.setVisibility(ValidateUtil.isBlack(list) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void toUserProfile(long userId){
        // Profiles open through the ARouter path, with the user id as a long extra.
        ARouter.getInstance().build("/app/act/profile")
                .withLong("userId",userId)
                .navigation();
    }

    private void toCommentDetail(long commentId) {
        startActivity(new Intent(this, CommentDetailAct.class).putExtra("comment_id", commentId));
    }

    private void initAllComment() {
        recyclerAllCommentList.setLayoutManager(new LinearLayoutManager(this));
        recyclerAllCommentList.setHasFixedSize(true);
        recyclerAllCommentList.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        recyclerAllCommentList.setNestedScrollingEnabled(false);
        mAllAdapter = new CommentAdapter();
        mAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toCommentDetail(mAllAdapter.getData().get(position).getId());
            }
        });
        mAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_fav) {
                    // Likes in the full list go to a separate view model method that takes the
                    // position within that list.
                    mDynamicDetailVM.likeAllComment(position);
                }else if (view.getId() == R.id.iv_head) {
                    toUserProfile(mAllAdapter.getData().get(position).getUserId());
                }else if(view.getId() == R.id.iv_comment){
                    toCommentDetail(mAllAdapter.getData().get(position).getId());
                }
            }
        });
        mAllAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // This is the same report flow as the hot list: the id is stored before the dialog
                // opens, so the confirm click reports this comment.
                mDynamicDetailVM.setReportCommentId(mAllAdapter.getItem(position).getId());
                ReportDialog dialog = ReportDialog.getInstance("举报");
                dialog.setClicklisenter(new ReportDialog.funClickLisenter() {
                    @Override
                    public void onReportClick() {
                        mDynamicDetailVM.reportComment();
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
                return true;
            }
        });
        recyclerAllCommentList.setAdapter(mAllAdapter);
        mDynamicDetailVM.getAllCommentsLive().observe(this, new Observer<List<MomentDetailVO.CommentVO>>() {
            @Override
            public void onChanged(@Nullable List<MomentDetailVO.CommentVO> list) {
                // Past the first page a load-more was in progress, so it is closed before the data
                // is replaced; setNewData swaps in the whole list the view model holds.
                if (mDynamicDetailVM.getCurPage() > 1) {
                    mAllAdapter.loadMoreComplete();
                }
                mAllAdapter.setNewData(list);
            }
        });
    }


    private void initCommentObserver() {
        mDynamicDetailVM.getFirstCommentLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                // A true value restarts paging at page 1 before the reload; a false value still
                // triggers a reload, but keeps the current page.
                if (s) {
                    mDynamicDetailVM.setCurPage(1);
                }
                mDynamicDetailVM.getDynamicDetail(mDetailId);
            }
        });
    }


    private void returnPre() {
        Intent intent = new Intent();
        // Without a click position the result intent carries no extras; with one, the counts are
        // added only if a detail has loaded, so the caller can update its row in place.
        if (clickPosi != -1) {
            intent.putExtra("click_position", clickPosi);
            if (mDynamicDetailVM.getMomentDetailVO() != null) {
                intent.putExtra("is_like", mDynamicDetailVM.getMomentDetailVO().isLike());
                intent.putExtra("like_count", mDynamicDetailVM.getMomentDetailVO().getLikeCount());
                intent.putExtra("comment_count", mDynamicDetailVM.getMomentDetailVO().getCommentCount());
                intent.putExtra("share_count", mDynamicDetailVM.getMomentDetailVO().getShareCount());
            }
        }
        // RESULT_OK is sent in every case, so the caller has to check for the extras itself.
        setResult(RESULT_OK, intent);
        finish();
    }

    DynamicBottomDiaog bottomDiaog;

    private void showBottomDialog() {
        // The dialog is created once and reused; its click listener is attached only on the first
        // show.
        if (bottomDiaog == null) {
            bottomDiaog = DynamicBottomDiaog.getInstance();
            bottomDiaog.show(getSupportFragmentManager(), "bottom");
            bottomDiaog.setOnBottomClick(new DynamicBottomDiaog.OnBottomClick() {
                @Override
                public void onReportClick() {
                    showTipDialog();
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else {
            bottomDiaog.show(getSupportFragmentManager(), "bottom");
        }
    }

    private void showTipDialog() {
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.content(getString(R.string.confirm_report))
                .negativeTitle(getString(R.string.cancel))
                .positiveText(getString(R.string.sure_report))
                .positiveBtnColor(R.color.red)
                .build()
                .setFunClickLisenter(new TipDialog.funClickLisenter() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming reports the whole moment by mDetailId, unlike the comment
                        // reports, which use the stored comment id.
                        mDynamicDetailVM.reportDynamic(mDetailId);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show(getSupportFragmentManager(), null);
    }

    private void hideKeyboard() {
        KeyBoardUtils.hideKeyboard(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on, so taps still
        // reach the view under them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (shouldHideInput(v, ev)) {
                inputGroup.hideSoftInput();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏软键盘
     */
    private boolean shouldHideInput(View v, MotionEvent event) {
        // Receives the input group's window position; only its top and height matter, because the
        // test below is vertical only. With top 1700 and height 150, a touch at y 1750 keeps the
        // keyboard and one at y 900 hides it.
        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        inputGroup.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + inputGroup.getHeight();
        int right = inputGroup.getWidth();
        if (event.getY() > top && event.getY() < bottom) {
            // 保留点击输入框的事件
            return false;
        } else {
            return true;
        }
    }

    private void initContent(){
        // A missing extra gives id 0, which is still sent to the view model.
        mDetailId = getIntent().getLongExtra("moment_id", 0);
        mDynamicDetailVM.getDynamicDetail(mDetailId);
        recyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the detail observer fills it.
        dynamicAdapter = new DynamicDetailAdapter(null);
        recyclerDetail.setAdapter(dynamicAdapter);
        setAdapterClick();
        mDynamicDetailVM.getBaseDetailData().observe(this, new Observer<MomentDetailVO>() {
            @Override
            public void onChanged(@Nullable MomentDetailVO detailBean) {
                // Each detail update shows the detail block, toggles the comment placeholder and
                // replaces the adapter's data with a one-item list.
                layoutDetail.setVisibility(View.VISIBLE);
                setCommentListStatus(detailBean);
                mMomentsVos = new ArrayList<>();
                mMomentsVos.add(detailBean);
                dynamicAdapter.setNewData(mMomentsVos);
            }
        });
    }


    private void setAdapterClick(){
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The stored user id is a string, so the author id is converted to text before
                // comparing; tapping your own avatar opens nothing.
                if(view.getId() == R.id.iv_head && !String.valueOf(dynamicAdapter.getData().get(position).getUserId()).equals(FutureApplication.getSpUtils().getString("user_id"))){
                    toUserProfile(dynamicAdapter.getData().get(position).getUserId());
                }
                if(view.getId() == R.id.iv_fav){
                    // The like uses the id of the adapter item rather than mDetailId.
                    mDynamicDetailVM.likeTopic(dynamicAdapter.getItem(position).getId());
                }
                if(view.getId() == R.id.iv_share){
                    // This only opens the friend picker; the share message is built later in
                    // onActivityResult from the chosen friend.
                    SharePersonSelectAct.startForShareDyanmic(DynamicDetailAct.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the back arrow, so the caller gets the updated
        // counts.
        returnPre();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 153 with an OK result carrying a user_id extra is handled; anything
        // else is ignored.
        if (requestCode == 153 && resultCode == RESULT_OK) {
            //选中指定聊天好友选中
            if (data != null && data.hasExtra("user_id")) {
                // The chat id is the fixed prefix plus the friend's id, so user_id 42 gives
                // yihou_42.
                String chatId = "yihou_"+data.getLongExtra("user_id", 0);
                IMShareVO vo = new IMShareVO();
                vo.setTopicId(mDynamicDetailVM.getMomentDetailVO().getId());
                // The sender id and name come from the stored preferences, and the stored id must
                // parse as a long.
                vo.setUserId(Long.parseLong(FutureApplication.getSpUtils().getString("user_id")));
                vo.setUserName(FutureApplication.getSpUtils().getString("nick_name"));
                vo.setTopicUserName(mDynamicDetailVM.getMomentDetailVO().getOriginalNickname());
                vo.setContent(mDynamicDetailVM.getMomentDetailVO().getContent());
                vo.setTitle(mDynamicDetailVM.getMomentDetailVO().getNickname()+"的动态");
                // Only the first picture, if there is one, is attached as the preview.
                if(!ValidateUtil.isBlack(mDynamicDetailVM.getMomentDetailVO().getPictureUrls())){
                    vo.setPicUrl((String) mDynamicDetailVM.getMomentDetailVO().getPictureUrls().get(0));
                }
                // The share VO travels to ChatActivity as a JSON string under share_msg, next to a
                // one-to-one ChatInfo named after the chosen friend.
                String json = new Gson().toJson(vo);
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(chatId);
                info.setChatName(data.getStringExtra("user_nick"));
                Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
                intent.putExtra("chat_info", info);
                intent.putExtra("share_msg",json);
                // The activity is started through BaseUtil.getContext() with NEW_TASK set, which
                // Android requires when the starting context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseUtil.getContext().startActivity(intent);
            }
        }
    }

    /***
     * 设置评论列表的占位状态，是否显示
     */
    private void setCommentListStatus(MomentDetailVO moments) {
        // Zero comments shows the placeholder tip and hides the comment block; any other count
        // does the reverse.
        tvCommentTip.setVisibility(moments.getCommentCount() == 0 ? View.VISIBLE : View.GONE);
        layoutComment.setVisibility(moments.getCommentCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
