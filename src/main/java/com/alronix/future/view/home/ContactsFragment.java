/*
 * Contacts home tab. It has entry rows for friends, new friends, groups, nearby users, one-shot
 * and a fixed group chat, an add button that opens a popup menu, and a SessionFragment embedded
 * below. ContactVM's home data drives the new-friend badge, and findHome is called on every resume
 * and whenever the tab is shown again. initViewModel must run before initView, which observes
 * mContactVM. The three popup actions are built once, and each popup maps a tapped row to the
 * action at the same index.
 */
package com.alronix.future.view.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureTopInfoFra;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.vo.BookHomeVO;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.chat.ContactSearchAct;
import com.alronix.future.view.chat.OneShotFansAct;
import com.alronix.future.view.contact.ContactAct;
import com.alronix.future.view.group.GroupAct;
import com.alronix.future.view.group.MyGroupsAct;
import com.alronix.future.view.user.UserSearchAct;
import com.alronix.future.view.viewmodel.ContactVM;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends FutureTopInfoFra {
    @BindView(R.id.rl_dropview)
    RelativeLayout rlDropView;
    @BindView(R.id.tv_newFriNum)
    TextView tvNewFriNum;
    /**
     * Returns the bound topSpace view, which is null before binding and after unbind.
     */
    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;
    @BindView(R.id.layout_add)
    RelativeLayout layoutAdd;



    ContactVM mContactVM;
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        StatusBarUtil.setPaddingTop(getHoldingActivity(),rlDropView);
       // The badge shows only when the new-friend count is above 0. INVISIBLE keeps its layout
       // space, so a count of 0 leaves a blank gap instead of shifting the row.
       mContactVM.getHomeVOMutableLiveData().observe(this, new Observer<BookHomeVO>() {
           @Override
           public void onChanged(@Nullable BookHomeVO bookHomeVO) {
                 tvNewFriNum.setVisibility(bookHomeVO.getNewFriend()>0 ? View.VISIBLE:View.INVISIBLE);
           }
       });
        rootView.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen receives "subcontact" = 1888 as an extra.
                startActivity(new Intent(getHoldingActivity(), ContactSearchAct.class)
                        .putExtra("subcontact", 1888));
            }
        });
        // Embeds the session list in chat_container.
        addFragment(new SessionFragment(), R.id.chat_container);
        // Fills mNearFilterPopActions before the add button can be tapped, because showAddPop
        // reads the list.
        initPopActions();

    }

    private PopDialogAdapter mConversationPopAdapter;
    private ListView mFilterItemList;
    private PopupWindow mFilterPopWindow;
    /**
     * List order is the popup row order: 0 add friend, 1 create group, 2 one-shot. onItemClick
     * relies on that index.
     */
    private List<PopMenuAction> mNearFilterPopActions = new ArrayList<>();

    private void initPopActions() {
        PopMenuAction addContact = new PopMenuAction();
        addContact.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                startActivity(new Intent(getHoldingActivity(), UserSearchAct.class));
            }
        });
        addContact.setIconResId(R.mipmap.ic_contact_small);
        addContact.setActionName(getResources().getString(R.string.add_friend));
        PopMenuAction addGroup = new PopMenuAction();
        addGroup.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                GroupAct.createGroup();
            }
        });
        addGroup.setIconResId(R.mipmap.ic_contact_group);
        addGroup.setActionName(getResources().getString(R.string.create_group_chat));
        PopMenuAction addShot = new PopMenuAction();
        addShot.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                startActivity(new Intent(BaseUtil.getContext(), OneShotFansAct.class));
            }
        });
        addShot.setIconResId(R.mipmap.ic_contact_group);
        addShot.setActionName(getResources().getString(R.string.one_shot));
        mNearFilterPopActions.add(addContact);
        mNearFilterPopActions.add(addGroup);
        mNearFilterPopActions.add(addShot);
    }

    /**
     * A single handler serves all seven entry rows and dispatches on the clicked view's id.
     */
    @OnClick({R.id.layout_add,R.id.layout_groups,
            R.id.layout_nearmember,R.id.layout_friends,R.id.layout_honor,R.id.layout_newFriends,
            R.id.layout_oneShot})
    void toSubContactlist(View view){
        switch (view.getId()){
            case R.id.layout_add:
                showAddPop();
                break;
            case R.id.layout_oneShot:
                startActivity(new Intent(BaseUtil.getContext(), OneShotFansAct.class));
                break;
            case R.id.layout_friends:
                // Friends and new friends both go through ContactAct.getSubContacts and differ
                // only in the code passed, 2003 or 2005.
                ContactAct.getSubContacts(mActivity,2003);
                break;
            case R.id.layout_newFriends:
                ContactAct.getSubContacts(mActivity,2005);
                break;
            case R.id.layout_nearmember:
                startActivity(new Intent(BaseUtil.getContext(), NearByUserActivity.class));
                break;
            case R.id.layout_groups:
                startActivity(new Intent(getHoldingActivity(), MyGroupsAct.class));
                break;
            case R.id.layout_honor:
                startHornChat();
                break;

        }
    }

    /**
     * Opens ChatActivity on one fixed group conversation whose id and display name are constants
     * here. BaseUtil.getContext() is cast to FutureApplication in showAddPop, so it is not an
     * Activity, and starting from it needs FLAG_ACTIVITY_NEW_TASK.
     */
    private void startHornChat() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId("@TGS#bEUZ44AGU");//群ID
        chatInfo.setChatName("喇叭消息"); //会话名称
        Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseUtil.getContext().startActivity(intent);
    }


    private void showAddPop(){
        // The y offset is the status bar height plus 50dp, plus another 50dp for each top view
        // that is showing. For example, if the status bar is 72 and getPxByDp(50) is 150, counts
        // 0, 1 and 2 give 222, 372 and 522. A count of 0 also hides the top view, and counts above
        // 2 add nothing.
        int startY = ImmersionBar.getStatusBarHeight(this)+ UIUtils.getPxByDp(50);
        int topViewCount =((FutureApplication)BaseUtil.getContext()).getTopCount();
        if(topViewCount==0){
            ((FutureApplication)BaseUtil.getContext()).hideTopView();
        }else if(topViewCount==1){
          startY =  startY +UIUtils.getPxByDp(50);
        }else if(topViewCount==2){
            startY = startY +UIUtils.getPxByDp(100);
        }
        // Inflated with a null parent, so the root's layout params are dropped. The popup size
        // comes from WRAP_CONTENT below.
        View contentView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.pop_menu_filter, null);
        mFilterItemList = contentView.findViewById(R.id.pop_menu_list);
        mFilterItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's data source is this same list, so the row position indexes it
                // directly.
                PopMenuAction menuAction = mNearFilterPopActions.get(position);
                if (menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(position, menuAction);
                }
                // The popup closes after any row tap, even when the action has no listener.
                mFilterPopWindow.dismiss();
            }
        });
        mConversationPopAdapter = new PopDialogAdapter();
        mFilterItemList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mNearFilterPopActions);
        mFilterPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set, so that a tap outside
        // the popup dismisses it. The drawable is fully transparent.
        mFilterPopWindow.setOutsideTouchable(true);
        mFilterPopWindow.setFocusable(true);
        mFilterPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With RIGHT|TOP gravity, the popup is placed 16dp in from the right edge and startY down
        // from the top. layoutAdd supplies only the window token.
        mFilterPopWindow.showAtLocation(layoutAdd, Gravity.RIGHT|Gravity.TOP, UIUtils.getPxByDp(16),startY);
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_contacts;
    }


    @Override
    protected BaseViewModel initViewModel() {
        mContactVM = ViewModelProviders.of(this).get(ContactVM.class);
        return mContactVM;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onResume does not fire when the fragment is hidden and shown, so the home data is
        // refreshed here once the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if(!hidden){
            mContactVM.findHome();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the home data, and with it the new-friend badge, every time the fragment
        // resumes.
        mContactVM.findHome();
    }

    @Override
    public int getWrapperResId() {
        return 0;
    }

    @Override
    public void onRetry() {

    }
}
