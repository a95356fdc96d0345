/*
 * Shows a plain help screen from act_gift_question with a title bar whose left button closes the
 * activity.
 */
package com.alronix.future.view.gift;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GiftQuestionAct extends BaseActivity {
    @BindView(R.id.topBar)
   FutureTopBar topBar;
    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.how_add_fans)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        // topBar must be present in this layout, since its binding fails when the id is missing.
        return R.layout.act_gift_question;
    }
}
