/*
 * Shows one contact list chosen by the int "subcontact" extra, which defaults to 2001 when it is
 * missing. initView uses that type to pick the fragment for contact_frame: NewFriendsFra for 2005
 * and SubContactsFraPage for every other value. It also sets the text of tv_right, hides the
 * iv_notice icon for 2003 to 2005, and wires the back and notice buttons. A back press goes to
 * BackHandlerHelper first, so a fragment can consume it before the activity finishes.
 */
package com.alronix.future.view.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.view.chat.ContactSearchAct;
import com.alronix.future.view.viewmodel.ContactVM;
import com.alronix.future.widget.TopSpaceView;

public class ContactAct extends FutureBusinessAct {

    /**
     * Created in initViewModel and returned to the base class, so the ViewModel's lifetime follows
     * this activity.
     */
    ContactVM mContactVM;
    @BindView(R.id.tv_right)
     TextView    tvRight;
    @BindView(R.id.iv_notice)
        ImageView ivRight;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;

    /**
     * Entry point for callers: it puts the type under the same "subcontact" key that initView
     * reads.
     */
    public static void getSubContacts(Context context, int type){
        context.startActivity(new Intent(context, ContactAct.class).putExtra("subcontact", type));
    }

    @Override
    protected BaseViewModel initViewModel() {
        mContactVM = ViewModelProviders.of(this).get(ContactVM.class);
        return mContactVM;
    }

    @Override
    public void initView() {

      // Declared final so the notice click listener below can capture it. Any caller that skips
      // getSubContacts gets the 2001 list.
      final   int type = getIntent().getIntExtra("subcontact", 2001);
        if(type == 2005){
            addFragment(NewFriendsFra.getInstance(), R.id.contact_frame);
        }else{
            addFragment(SubContactsFraPage.getInstance(type),R.id.contact_frame);
        }

        // For these types the notice icon is GONE, so its click listener cannot fire.
        if(type == 2004 || type == 2003 || type == 2005){
            findViewById(R.id.iv_notice).setVisibility(View.GONE);
        }

        // A type outside 2001 to 2005 leaves tv_right with its layout text.
        switch(type){
            case 2001:
                tvRight.setText(getString(R.string.my_idols));
                break;
            case 2002:
                tvRight.setText(getString(R.string.my_fans));
                break;
            case 2003:
                tvRight.setText(getString(R.string.my_friends));
                break;
            case 2004:
                tvRight.setText(getString(R.string.black_names));
                break;
                case 2005:
                    tvRight.setText(getString(R.string.new_friensds));
                    break;
        }


        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For 2005 this opens ContactSearchAct with the fixed value 1999. Otherwise it forwards
        // the current type to ContactForGiftAct, which stores it in ContactGiftVM.
        findViewById(R.id.iv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 2005){
                    startActivity(new Intent(ContactAct.this, ContactSearchAct.class).putExtra("subcontact", 1999));
                }else{
                    startActivity(new Intent(ContactAct.this, ContactForGiftAct.class).putExtra("subcontact", type));
                }

            }
        });
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    /**
     * finish runs only when BackHandlerHelper reports that no fragment handled the press.
     */
    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contact;
    }

    /**
     * Paired with getTopSpaceView, which returns the bound topSpace view.
     */
    @Override
    public boolean isNeedTop() {
        return true;
    }
}
