/*
 * Shows one top-level comment with its paged list of replies, and lets the user like comments,
 * open an author's profile, report a reply, and post text either to the main comment or to a
 * tapped reply. initView asks DynamicDetailVM for data and observes its LiveData: the header is
 * filled by binBaseCommentInfo and the list by the adapter, while results from posting trigger a
 * reload from page 1. The send handler, the soft keyboard listener and the touch dispatcher share
 * one mode held in mComtType, mReplayId and mClickedItem. An item click sets that mode, and a
 * posting result or a tap above the input clears it.
 */
package com.alronix.future.view.dynamic;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.CommentDetailAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.ReportDialog;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.CommentDetailVO;
import com.alronix.future.lisenter.SoftKeyBoardListener;
import com.alronix.future.view.viewmodel.DynamicDetailVM;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.widget.CommentInputGroup;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

public class CommentDetailAct extends FutureBusinessAct {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.tv_publishTime)
    TextView tvPublishTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.tv_facCount)
    TextView tvFacCount;
    @BindView(R.id.recyclerComment)
    RecyclerView recyclerComment;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;
    @BindView(R.id.inputGroup)
    CommentInputGroup inputGroup;

    /**
     * Created in initViewModel; initView and every listener use it, so it must exist before
     * initView runs.
     */
    DynamicDetailVM mDetailVM;
    CommentDetailAdapter mDetailAdapter;

    /**
     * Id of the main comment, read from the "comment_id" extra; it is 0 when the extra is absent.
     */
    long mCommentId;
    /**
     * Id of the reply tapped last; it is used only while mComtType is 1.
     */
    long mReplayId;
    /**
     * Reply mode: 0 posts through addSecondComment on mCommentId, and 1 posts through
     * addCommentReply on mReplayId. An item click sets 1; resetCommentType and
     * hideKeyboardAndRestType set 0.
     */
    private int mComtType=0;
    /**
     * Row view of the reply tapped last, which the keyboard listener measures so that it can
     * scroll the row into view.
     */
    View mClickedItem;

    @Override
    protected BaseViewModel initViewModel() {
        mDetailVM= ViewModelProviders.of(this).get(DynamicDetailVM.class);
        return  mDetailVM;
    }

    @Override
    public void initView() {
        mCommentId = getIntent().getLongExtra("comment_id", 0);

        topBar.setTitle(getString(R.string.comment)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });

        // The adapter has to exist before the observers below can call mDetailAdapter.
        intRecycler();
        mDetailVM.getFirstCommentDetail(mCommentId);
        mDetailVM.getCommentDetailLive().observe(this, (CommentDetailVO commentDetailVO) -> {
                 binBaseCommentInfo(commentDetailVO);
        });

        // The whole list is replaced on each emission. A current page above 1 leaves load-more
        // open, and otherwise load-more is marked as ended.
        mDetailVM.getSecondCommentsLive().observe(this,secondCommentListBeans -> {
            mDetailAdapter.setNewData(secondCommentListBeans);
            if(mDetailVM.getCurPage()>1) {
                mDetailAdapter.loadMoreComplete();
            }else {
                mDetailAdapter.loadMoreEnd();
            }
        });

        mDetailVM.getLoalAllcompete().observe(this, (Boolean flag)->{
            if(flag){
                mDetailAdapter.loadMoreEnd();
            }
        });

        // After a reply is added to the main comment, success reloads from page 1, and either
        // outcome returns the input to main-comment mode.
        mDetailVM.getSecondCommentLive().observe(this,flag->{
            if(flag){
                refreshComments();
            }
            resetCommentType();
        });

        // Same handling for a reply to a reply: success reloads, and the mode is reset in both
        // cases.
        mDetailVM.getCommentReply().observe(this,flag->{
            if(flag){
                refreshComments();
            }
            resetCommentType();
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                // Scrolls only in reply mode, so the tapped row ends just above the input.
                // Example: row bottom 1500, input top 1700 and keyboard 800 give inputTopY 900,
                // and the list scrolls up by 600.
                if(mComtType==1){
                    int itemBottomY=getY(mClickedItem)+mClickedItem.getHeight();
                    int inputTopY=getY(inputGroup)-keyboardHeight;
                    recyclerComment.smoothScrollBy(0,itemBottomY-inputTopY,new DecelerateInterpolator());
                    LogUtils.d("高度:itemBottomY:"+itemBottomY+",inputTopY:"+inputTopY);
                    LogUtils.d("评论类型:"+mComtType);
                }
            }
            @Override
            public void keyBoardHide(int keyboardHeight) {

            }
        });

        inputGroup.setMsgHandler(new CommentInputGroup.MessageHandler() {
            @Override
            public void sendMessage(String content) {
                // Empty text shows a toast, and nothing is sent.
                if(TextUtils.isEmpty(content)){
                    UIUtils.toastLongMessage(getString(R.string.comment_not_null));
                    return;
                }
                if(mComtType==0){
                    mDetailVM.addSecondComment(mCommentId,content);
                }else if(mComtType==1){
                    mDetailVM.addCommentReply(mReplayId,content);
                }
            }
        });

    }
    /**
     * Clears the hint to an empty string, whereas hideKeyboardAndRestType sets the default hint
     * text.
     */
    private void resetCommentType(){
        inputGroup.setHint("");
        mComtType=0;
    }
    /**
     * Sets the page back to 1 before loading, so the view model fetches the first page again
     * instead of the next one.
     */
    private void refreshComments(){
        mDetailVM.setCurPage(1);
        mDetailVM.getFirstCommentDetail(mCommentId);
    }

    /**
     * 点赞
     */
    @OnClick(R.id.iv_fav)
    void lickFace(View view){
        // Taps are ignored until the comment detail has loaded; the same guard applies to the head
        // click.
        if(mDetailVM.getCommentDetailVO()==null)return;
        mDetailVM.likeComment(mCommentId);
    }

    @OnClick(R.id.iv_head)
    void headClick(View view){
        if(mDetailVM.getCommentDetailVO()==null)return;
        toUserProfile(mDetailVM.getCommentDetailVO().getUserId());
    }

    private void intRecycler(){
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        recyclerComment.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        mDetailAdapter=new CommentDetailAdapter();
        mDetailAdapter.setEnableLoadMore(true);
        recyclerComment.setAdapter(mDetailAdapter);
        mDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    // Load-more uses the same call as the first load, and the page counter in the
                    // view model decides which page comes back.
                    mDetailVM.getFirstCommentDetail(mCommentId);
            }
        },recyclerComment);
        mDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.iv_fav){
                    // The view model gets the adapter position and resolves it to the reply to
                    // like.
                    mDetailVM.likeSubComment(position);
                }
                if(view.getId()==R.id.iv_head){
                    // Opens the profile of the tapped sub-comment's author.
                    toUserProfile(mDetailAdapter.getData().get(position).getUserId());
                }
            }
        });

        mDetailAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The reply id is stored in the view model first, because reportComment takes no
                // argument and reports the stored id.
                mDetailVM.setReportCommentId(mDetailAdapter.getItem(position).getId());
                ReportDialog dialog= ReportDialog.getInstance("举报");
                dialog.setClicklisenter(new ReportDialog.funClickLisenter() {
                    @Override
                    public void onReportClick() {
                        mDetailVM.reportComment();
                    }
                });
                dialog.show(getSupportFragmentManager(),null);
                // Returning true consumes the long press, so the item click (reply mode) does not
                // also fire.
                return true;
            }
        });

        mDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Enters reply mode for this row: its id becomes the target, the hint names its
                // author, and the keyboard opens, which triggers the scroll in keyBoardShow.
                mReplayId= mDetailAdapter.getData().get(position).getId();
                mComtType=1;//二级评论
                inputGroup.setHint("回复:"+mDetailAdapter.getData().get(position).getNickname());
                inputGroup.showSoftInput();
                mClickedItem=view;//当前点击
            }
        });
    }

    /**
     * 跳转个人中心
     */
    private void toUserProfile(long userId){
        ARouter.getInstance().build("/app/act/profile")
                .withLong("userId",userId).navigation();
    }

    /**
     * Top edge of the view in window coordinates, i.e. the second element of getLocationInWindow.
     */
    private int getY(View view){
        int[] position=new int[2];
        view.getLocationInWindow(position);
        return position[1];
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so the tap
        // still reaches its target view.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard is hidden and reply mode dropped only when KeyBoardUtils agrees and the
            // tap lies above the input group.
            if (KeyBoardUtils.shouldHideInput(getCurrentFocus(), ev)&&isOutInputGroup(ev)) {
                hideKeyboardAndRestType();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboardAndRestType(){
        inputGroup.setHint(getString(R.string.input_commentContent));
        inputGroup.hideSoftInput();
        mComtType=0;
        LogUtils.d("评论类型:"+mComtType);
    }

    /**
     * 在输入框外面
     */
    private boolean isOutInputGroup(MotionEvent ev){
        int[] inputLoc={0,0};
        inputGroup.getLocationInWindow(inputLoc);
        int inputY=inputLoc[1];//输入框Y值
        float y=ev.getY();//点击Y值
        int inputHeigh=inputGroup.getHeight();
        if(y<inputY)return true;
        return false;
    }

    private void hideKeyboard(){
        KeyBoardUtils.hideKeyboard(this);
    }



    /**
     * 绑定主评论数据
     */
    private void binBaseCommentInfo(CommentDetailVO commentDetailVO){
        // The avatar is loaded only for a non-empty URL, and otherwise ivHead keeps whatever it
        // showed before.
        if(!TextUtils.isEmpty(commentDetailVO.getFaceUrl())) {
            Glide.with(this).load(commentDetailVO.getFaceUrl()).into(ivHead);
        }
        ivFav.setImageResource((commentDetailVO.isLike())?R.mipmap.like_small:R.mipmap.no_like_small);
        tvPublisher.setText(commentDetailVO.getNickname());
        // Emoji markup in the content is converted through FaceManager before display.
        tvContent.setText(FaceManager.handlerEmojiText(commentDetailVO.getContent()));
        tvPublishTime.setText(commentDetailVO.getCommentTime());
        tvCommentCount.setText(String.valueOf(commentDetailVO.getCommentCount()));
        tvFacCount.setText(String.valueOf(commentDetailVO.getLikeCount()));
    }

    /**
     * Gives the base activity the spacer view, which it uses together with isNeedTop.
     */
    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    public int getLayout() {
        return R.layout.act_comment_detail;
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }
}
