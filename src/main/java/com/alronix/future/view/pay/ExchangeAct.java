/*
 * Chooses the first fragment from the boolean extra room_income, which defaults to false when
 * missing, so a plain launch gets ExchangeFra. When no fragment handles the back key, popFragment
 * is called instead of finishing.
 */
package com.alronix.future.view.pay;

import com.alronix.future.R;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseActivity;

/**
 * 收益兑换的容器页: 先放 ExchangeFra(为房间收益打开时, room_income 为 true, 放 RoomExchangeFra), 绑定、认证、兑换、结果各页依次叠在 R.id.container 上;
 * 返回键先交给 fragment(结果页回首页), 否则出栈
 */
public class ExchangeAct extends BaseActivity {
    @Override
    public void initView() {
        addFragment(getIntent().getBooleanExtra("room_income", false) ? RoomExchangeFra.getInstance() : ExchangeFra.getInstance(), R.id.container);
    }

    @Override
    public int getLayout() {
        return R.layout.act_container;
    }

    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            popFragment();
        }
    }
}
