/*
 * Shows a selectable list of strings read from the nations.xml asset and hands the chosen one back
 * to the login screen. initView parses the asset with dom4j into the flat codes list, binds that
 * list to a one-line adapter, and wires the click handler. A click on an entry longer than one
 * character posts a FutureEvent with code 1800 carrying that string, which PhoneLoginFragment
 * turns into its suffix text. The fragment then leaves through renderBack, which pops it or
 * finishes the activity depending on the type argument.
 */
package com.alronix.future.view.login;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.greenrobot.eventbus.EventBus;

public class NationCodeFra extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.topBar)
    FutureTopBar topBar;

    //0 pops this fragment on back, otherwise the holding activity is finished
    private int mType;
    /**
     * Holds the entries in document order from the dict element. Adapter positions index straight
     * into this list, so the click handler reads the same string the row shows.
     */
    List<String> codes;
    BaseQuickAdapter mCodeAdapter;

    /**
     * The type goes into the fragment arguments so it survives recreation; initView reads it back
     * with a default of 0.
     */
    public static NationCodeFra getInstance(int type) {
        NationCodeFra nationCodeFra = new NationCodeFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        nationCodeFra.setArguments(bundle);
        return nationCodeFra;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = getArguments().getInt("type", 0);
        topBar.setTitle(getString(R.string.select_nation))
                .setLeftClick(() -> renderBack());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
        codes = new ArrayList<>();
        SAXReader saxReader = new SAXReader();
        InputStream open = null;
        HashMap<String, List<String>> mHashMap = new HashMap<>();
        try {
            // Any failure from here on, a missing asset or malformed XML included, is caught below
            // and only printed. The list then keeps whatever was added before the failure, and the
            // adapter is not attached if the error comes before setAdapter.
            open = getResources().getAssets().open("nations.xml");
            Document read = saxReader.read(open);
            Element rootElement = read.getRootElement();
            // Walks the direct children of the root's dict element. A key element contributes its
            // own text, and any other element contributes the text of each of its string children,
            // so both kinds end up interleaved in one list.
            for (Iterator<Element> rootIterator = rootElement.element("dict").elementIterator(); rootIterator.hasNext(); ) {
                Element element = rootIterator.next();
                if (element.getName().equals("key")) {
                    codes.add(element.getStringValue());
                } else {
                    Iterator<Element> elementIterator = element.elements("string").iterator();
                    while (elementIterator.hasNext()) {
                        Element stringEle = elementIterator.next();
                        codes.add(stringEle.getStringValue());
                    }
                }
            }
            if (mCodeAdapter == null) {
                mCodeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nation_code, codes) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tvName, item);
                        // Single-character entries get the bg_dynamic_photo background. For
                        // example, "A" has length 1 and is drawn that way, while "Name +12" gets a
                        // white background.
                        if (item.length() == 1) {
                            helper.setBackgroundRes(R.id.tvName, R.drawable.bg_dynamic_photo);
                        } else {
                            helper.setBackgroundRes(R.id.tvName, android.R.color.white);
                        }
                    }
                };
                mCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The same length test makes single-character rows inert, so only longer
                        // entries are ever posted.
                        if (codes.get(position).length() == 1) return;
                        EventBus.getDefault().post(new FutureEvent(1800, codes.get(position)));
                        renderBack();
                    }
                });
            }
            recyclerview.setAdapter(mCodeAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the asset stream whether or not parsing succeeded.
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void renderBack() {
        if (mType == 0) popFragment();
        else getHoldingActivity().finish();
    }

    @Override
    public void onApiException(ApiException exception) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_nation_code;
    }

    @Override
    public void onTokenExpire() {

    }
}
