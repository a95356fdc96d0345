/*
 * A single-container activity for editing the user's own profile. It adds MyBaseInfoFra for the
 * UserHomeVO passed in the intent. LiveData from MyInfoVM and EventBus events set the top bar
 * title, and successful nickname or signature changes pop the current fragment. Back handling goes
 * to BackHandlerHelper first and finishes the activity when nothing consumes the press.
 */
package com.alronix.future.view.user;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.UserHomeVO;
import com.alronix.future.view.viewmodel.MyInfoVM;
import com.alronix.future.widget.TopSpaceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyInfoAct extends FutureBusinessAct {

    /**
     * Set only when the intent carries "my_info"; onActivityResult forwards results to it.
     */
    private BaseFragment mFragment;

    @BindView(R.id.topBar)
    FutureTopBar topBar;

    MyInfoVM mViewModel;

    @Override
    protected BaseViewModel initViewModel() {
        mViewModel= ViewModelProviders.of(this).get(MyInfoVM.class);
        return mViewModel;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy so onMyEvent receives events only while the activity
        // exists.
        EventBus.getDefault().register(this);

        topBar.setLeftClick(new FutureTopBar.OnLeftClick() {

            @Override
            public void clickLeft() {
                // With more than one back stack entry a pushed fragment is on top and gets popped;
                // otherwise the arrow closes the activity.
                if(getSupportFragmentManager().getBackStackEntryCount()>1){
                    popFragment();
                }else{
                    finish();
                }
            }
        });

        mViewModel.getCurrentTitle().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                topBar.setTitle(title);
            }
        });

        //签名修改成功
        mViewModel.getSignatureModify().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true value toasts and pops; false is ignored.
                if(aBoolean){
                    UIUtils.toastLongMessage(getString(R.string.modify_success));
                    popFragment();
                }
            }
        });
        //昵称修改成功
        mViewModel.getNickModify().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Unlike the signature observer, this reacts to any emitted value, true or false.
                UIUtils.toastLongMessage(getString(R.string.modify_success));
                popFragment();
            }
        });

        // The profile arrives as a Serializable extra under "my_info"; without it no fragment is
        // added.
        UserHomeVO userHome=(UserHomeVO)getIntent().getSerializableExtra("my_info");
        if(userHome!=null){
            mFragment=MyBaseInfoFra.getInstance(userHome);
            addFragment(mFragment,R.id.container);
        }
    }

    @Subscribe
    public void onMyEvent(FutureEvent event){
        // Only code 9191 is handled, and its value is cast to String for the title; other codes
        // are ignored.
        if(event.getCode()==9191){
            topBar.setTitle((String) event.getValue());
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments that implement back handling get the first chance; the activity finishes only
        // when none consumes the press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the base info fragment after the activity's own handling.
        mFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_info;
    }
}
