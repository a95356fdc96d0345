/*
 * Opens the total leaderboard: the caller's "type" extra is copied into a new TotalRankListFra's
 * arguments, defaulting to 1 when absent, and that fragment fills the container.
 */
package com.alronix.future.view.chat;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;
import com.alronix.future.libcommon.widget.FutureTopBar;

/**
 * 总榜: 首页的排行入口带着榜单类型(type)打开, 列表是 TotalRankListFra
 */
@Route(path = "/app/chat/totalranking")
public class TotalRankingAct extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.act_total_ranking;
    }

    @Override
    public void initView() {
        FutureTopBar topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.leaderBroad)).setLeftClick(this::finish);
        TotalRankListFra fra = new TotalRankListFra();
        Bundle bundle = new Bundle();
        // Forwarded as a fragment argument so the list gets the type without reading the
        // activity's intent; a missing extra becomes 1.
        bundle.putInt("type", getIntent().getIntExtra("type", 1));
        fra.setArguments(bundle);
        addFragment(fra, R.id.container, false);
    }
}
