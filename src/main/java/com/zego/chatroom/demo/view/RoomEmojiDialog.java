/*
 * A bottom sheet shows room emojis in a five-column grid and hands the listener the animation file
 * name for the emoji tapped. onCreateView builds the grid and binds the list held by the EmojiLoad
 * singleton. A tap turns the emoji's filter into a file name, passes it to the listener set
 * through setOnEmojiClickListener, and closes the sheet. initEmoji is a second way to build the
 * list: it decodes each filter's PNG from assets on a worker thread and pushes the growing list to
 * the adapter on the UI thread.
 */
package com.zego.chatroom.demo.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alronix.future.libcommon.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.adapter.EmojiAdapter;
import com.zego.chatroom.demo.utils.EmojiLoad;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RoomEmojiDialog extends BottomSheetDialogFragment {
    /**
     * Icon edge is 40dp, converted to pixels once when the class loads. It is used as the
     * rectangle handed to the bitmap decoder.
     */
    private static final int drawableWidth = ScreenUtil.getPxByDp(40);
    private RecyclerView mRecyclerView;
    /**
     * May be null, in which case a tap only closes the sheet.
     */
    OnEmojiClickListener mOnEmojiClickListener;
    EmojiAdapter mEmojiAdapter;
    /**
     * This is the same list object bound to the adapter, so a click position indexes straight into
     * it to find the tapped emoji.
     */
    List<Emoji> mEmojis;
    private String[] emojiFilters;


    public RoomEmojiDialog() {
    }

    public void setOnEmojiClickListener(OnEmojiClickListener mOnEmojiClickListener) {
        this.mOnEmojiClickListener = mOnEmojiClickListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_room_emoji, null);
        mRecyclerView = root.findViewById(R.id.recycler_emoji);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mEmojiAdapter = new EmojiAdapter();
        mRecyclerView.setAdapter(mEmojiAdapter);
        mEmojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnEmojiClickListener != null) {
                    String filter = mEmojis.get(position).getFilter();
                    // Six listed filters map to SVGA animations and every other filter maps to a
                    // GIF, so "[开心]" becomes "[开心].svga" while any other filter gets ".gif"
                    // appended.
                    if (filter.equals("[骰子]") || filter.equals("[疑问]") || filter.equals("[不要]") || filter.equals("[哭哭]") || filter.equals("[开心]") || filter.equals("[欢迎]")) {
                        mOnEmojiClickListener.onEmojiPlay(mEmojis.get(position).getFilter() + ".svga");
                    } else {
                        mOnEmojiClickListener.onEmojiPlay(mEmojis.get(position).getFilter() + ".gif");
                    }
                }
                // Clearing the listener before dismissing means a second tap that arrives before
                // the sheet closes only calls dismiss again, so one listener receives at most one
                // emoji.
                mOnEmojiClickListener = null;
                dismiss();
            }
        });
        // Takes the list already prepared by the EmojiLoad singleton instead of decoding icons
        // here.
        mEmojis = EmojiLoad.getInstance().getmEmojis();
        mEmojiAdapter.setNewData(mEmojis);
        return root;

    }

    private void initEmoji() {
        emojiFilters = getResources().getStringArray(R.array.room_emoji_filter);
        mEmojis = new ArrayList<>();
        //解析 emoji 表情符和资源的对应关系表,设置 emoji 图标
        new Thread(new Runnable() { //需要子线程处理
            @Override
            public void run() {
                for (String emoji : emojiFilters) {
                    String iconPath = "emoji/" + emoji + ".png"; //根据表情符号加载对应表情图标
                    InputStream inputStream = null;
                    try {
                        Emoji bean = new Emoji();
                        Resources resources = getResources();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Icons are treated as 480 dpi art and scaled to the screen density, so on
                        // a 320 dpi screen a 96 px icon decodes to 64 px.
                        options.inDensity = 480;
                        options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
                        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
                        getContext().getAssets().list("");
                        inputStream = getContext().getAssets().open(iconPath);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, new Rect(0, 0, drawableWidth, drawableWidth), options);
                        // A missing asset throws and an undecodable one yields null. Either way
                        // that emoji is left out and the loop moves on to the next filter.
                        if (bitmap != null) {
                            bean.setIcon(bitmap);
                            bean.setFilter(emoji);
                            // The description is the filter without its first and last character,
                            // so "[开心]" gives "开心".
                            bean.setDesc(emoji.substring(1, emoji.length() - 1));
                            mEmojis.add(bean);
                        }
                        // The adapter is refreshed after every emoji so the grid fills in
                        // progressively. The update is posted to the UI thread because views must
                        // not be touched from the worker.
                        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mEmojiAdapter.setNewData(mEmojis);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnEmojiClickListener {
        //function 为要播放的表情动画文件名
        void onEmojiPlay(String function);
    }
}
