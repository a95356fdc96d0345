/*
 * Fragment for the emoji picker: a paged grid of emoji, a dot indicator and a delete button. init
 * wires the layout, adapter, paged layout manager and snap helper. initIndicator then styles the
 * indicator and must run after init has found that view. Page changes reported by the layout
 * manager move the indicator. Emoji taps and delete clicks go to an EmojiClickListener, which
 * InputLayout installs through setEmojiClickListener; until one is set, taps do nothing.
 */
package com.braletor.minichat.widget.inputview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.widget.pagerlayoutmanager.PagerGridLayoutManager;
import com.alronix.future.libcommon.widget.pagerlayoutmanager.PagerGridSnapHelper;
import com.braletor.minichat.R;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.uikit.business.chat.ScaleCircleNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EmojiFragment extends Fragment implements PagerGridLayoutManager.PageListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {


    EmojiAdapter mEmojiAdapter;

    ArrayList<Emoji> emojiList;
    /**
     * Stays null, and clicks are dropped, until setEmojiClickListener is called.
     */
    EmojiClickListener mEmojiClickListener;
    private RecyclerView rcvEmoji;
    private MagicIndicator emojiIndicator;
    private ImageView ivDelete;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fra_emoji, container, false);
        emojiList = FaceManager.getEmojiList();
        init(mView);
        initIndicator();
        return mView;
    }

    public void init(View mView) {
        ivDelete = (ImageView) mView.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);
        rcvEmoji = (RecyclerView) mView.findViewById(R.id.rcv_emoji);
        emojiIndicator = (MagicIndicator) mView.findViewById(R.id.emoji_indicator);
        mEmojiAdapter = new EmojiAdapter();
        //初始化布局管理器
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 8, 1);
        //设置页面变化监听器
        layoutManager.setPageListener(this);
        //滚动过程中即切换选中页
        layoutManager.setChangeSelectInScrolling(true);
        layoutManager.setAllowContinuousScroll(false);
        //设置布局管理器
        rcvEmoji.setLayoutManager(layoutManager);


        //将SnapHelper attach 到 RecyclerView
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(rcvEmoji);
        // The adapter already holds its data from its constructor, so the grid fills as soon as it
        // is attached.
        rcvEmoji.setAdapter(mEmojiAdapter);

        mEmojiAdapter.setOnItemClickListener(this);
    }


    private void initIndicator() {
        emojiIndicator.setBackgroundColor(Color.TRANSPARENT);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        // The circle count is fixed at nine and is not changed by onPageSizeChanged. The dots
        // therefore match the page count only when the emoji list spans nine pages.
        scaleCircleNavigator.setCircleCount(9);
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.GRAY);
        emojiIndicator.setNavigator(scaleCircleNavigator);

    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Passing the page index with a zero offset first makes the indicator jump straight to
        // that circle, and the next call then marks it as selected.
        emojiIndicator.onPageScrolled(pageIndex, 0, 0);
        emojiIndicator.onPageSelected(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mEmojiClickListener != null) {
            // position indexes the adapter's data, which is FaceManager's emoji list loaded by
            // EmojiAdapter.
            Emoji emoji = (Emoji) adapter.getData().get(position);
            mEmojiClickListener.emojiClick(emoji);
        }
    }

    public void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.mEmojiClickListener = emojiClickListener;
    }

    @Override
    public void onClick(View v) {

        // Only the delete image registers this listener, so every click here means deleting
        // whatever comes before the cursor in the input.
        if (mEmojiClickListener != null) {
            mEmojiClickListener.deleteEmoji();
        }

    }

    /**
     * Implemented by InputLayout, which inserts emoji codes into its text field or removes them.
     */
    public interface EmojiClickListener {
        public void emojiClick(Emoji emoji);

        public void deleteEmoji();
    }
}
