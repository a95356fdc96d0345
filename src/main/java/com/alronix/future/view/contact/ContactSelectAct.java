/*
 * Screen for picking receivers. It supplies its layout id and binds its views with ButterKnife
 * after the base onCreate has run. initView sets the top bar title, a right-hand confirm text, and
 * a back action that finishes the activity, then starts an empty contact list. sortData gives each
 * contact an index letter and orders the list by it.
 */
package com.alronix.future.view.contact;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.promeg.pinyinhelper.Pinyin;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;
import com.alronix.future.entity.ContactBean;
import com.alronix.future.libcommon.widget.FutureTopBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactSelectAct extends BaseActivity {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.select_all)
    Button selectAll;
    @BindView(R.id.recycler_contact)
    RecyclerView recyclerContact;
    List<ContactBean> datas;

    @Override
    public int getLayout() {
        return R.layout.act_contact_select;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.select_receiver))
                .setRightText(getString(R.string.sure))
                .setRightTextColor("#fa7a15")
                .setRightClick(new FutureTopBar.OnRightClick() {
                    @Override
                    public void clickRight() {

                    }
                })
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        finish();
                    }
                });
        datas = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 通讯录排序
     */
    private void sortData(List<ContactBean> datas) {
        // Each contact's index is the first character of the pinyin of its target's first
        // character. For example, a target starting with 张 gives ZHANG and so Z, while a target
        // starting with a Latin letter keeps that letter. An empty target fails at index 0.
        for (ContactBean cb : datas) {
            String target = cb.getTarget();
            String pyIndex = Pinyin.toPinyin(target.toCharArray()[0]).subSequence(0, 1).toString();
            cb.setPyIndex(pyIndex);
        }
        // Sorts the list in place by index string, with any entry whose index is "#" pushed after
        // the others. The remaining entries follow String.compareTo, so uppercase letters come
        // before lowercase ones.
        Collections.sort(datas, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean o1, ContactBean o2) {
                if (o1.getPyIndex().equals("#")) {
                    return 1;
                } else if (o2.getPyIndex().equals("#")) {
                    return -1;
                }
                return o1.getPyIndex().compareTo(o2.getPyIndex());
            }
        });
    }
}
