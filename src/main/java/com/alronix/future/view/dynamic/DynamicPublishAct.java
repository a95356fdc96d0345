/*
 * Lets the user write a moment of up to 1000 characters, pick up to nine images, reorder them by
 * dragging, choose whether comments are allowed, and publish. Text edits update a live length
 * counter. The picker and the drag helper both work on the shared mSelectedImgs list that
 * ImagePickAdapter displays, and the slot right after the last image is treated as the add button.
 * Publishing either sends the text directly through DynamicVM, or first compresses the images on
 * an IO thread, uploads them with UploadUtils and then sends the returned URLs. The result comes
 * back through the ViewModel's publish LiveData, which ends the loading state and then either
 * posts events and finishes or shows a failure toast.
 */
package com.alronix.future.view.dynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.adapter.ImagePickAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.MomentPublishBean;
import com.alronix.future.libdata.utils.UploadUtils;
import com.alronix.future.view.ImgPickItemClickListener;
import com.alronix.future.view.viewmodel.DynamicVM;
import com.alronix.future.widget.TopSpaceView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

public class DynamicPublishAct extends FutureBusinessAct {

    /**
     * Request code passed to the Matisse picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;
    @BindView(R.id.recycler_selected)
    RecyclerView recyclerSelected;
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.tvAllowComment)
    TextView tvAllowComment;
    @BindView(R.id.etDynamicContent)
    EditText etDynamicContent;
    @BindView(R.id.tv_limit)
    TextView tvLimit;

    ImagePickAdapter mPickAdapter;
    /**
     * Paths of the chosen images in display order; the adapter shares this list, mItemTouchHelper
     * reorders it in place and publishMoments reads it.
     */
    List<String> mSelectedImgs = new ArrayList<>();
    DynamicVM mDynamicVM;
    /**
     * Kept in a field so onDestroy can cancel the upload started by the latest publish.
     */
    UploadUtils mUploadUtils;

    @Override
    protected BaseViewModel initViewModel() {
        // Stores the ViewModel for initView and publishMoments and hands the same instance to the
        // base class.
        mDynamicVM = ViewModelProviders.of(this).get(DynamicVM.class);
        return mDynamicVM;
    }

    /**
     * Sent as isForbidComment in the publish request; false means comments are allowed.
     */
    boolean forbiddenComment = false;

    @OnClick(R.id.comment_control)
    void toggleComment(View view) {
        // Flips the flag, then restyles the label's color, text and left icon to match the new
        // state.
        forbiddenComment = !forbiddenComment;

        tvAllowComment.setTextColor(getResources().getColor(forbiddenComment ? R.color.red : R.color.txt_allow));
        tvAllowComment.setText(getString(forbiddenComment ? R.string.forbidenComment : R.string.allowComment));
        tvAllowComment.setCompoundDrawablesWithIntrinsicBounds(
                forbiddenComment ? getResources().getDrawable(R.mipmap.icon_forbid) :
                        getResources().getDrawable(R.mipmap.icon_allow), null, null, null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.dynamic_publish))
                .setRightBtnDrawable(getResources().getDrawable(R.drawable.bg_btn_publish))
                .setRightBtnText(getString(R.string.publish))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        KeyBoardUtils.hideKeyboard(DynamicPublishAct.this);
                        finish();
                    }
                }).setRightClick(new FutureTopBar.OnRightClick() {
            @Override
            public void clickRight() {
                publishMoments();
            }
        });

        // Receives the publish result for both text-only and image posts, since every path that
        // reaches PublishMomens ends here, so loading is dismissed first.
        mDynamicVM.getPublishLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                dismissLoading();
                if (aBoolean) {
                    // Event 9292 is posted only when the launching intent carried a launch_from
                    // extra; event 1900 is posted on every success.
                    if (getIntent().hasExtra("launch_from")) {
                        EventBus.getDefault().post(new FutureEvent(9292, null));
                    }
                    EventBus.getDefault().post(new FutureEvent(1900, null));
                    UIUtils.toastLongMessage(getString(R.string.publish_ok));
                    finish();
                } else {
                    UIUtils.toastLongMessage(getString(R.string.publish_fail));
                }
            }
        });

        initContentWatercher();
        initPublishGrid();
    }

    /**
     * 初始化内容区的监听器
     */
    private void initContentWatercher() {
        etDynamicContent.addTextChangedListener(new TextWatcher() {

            int selctionStart;
            int selectionEnd;
            CharSequence mInputContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInputContent = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                selctionStart = etDynamicContent.getSelectionStart();
                selectionEnd = etDynamicContent.getSelectionEnd();

                // Past 1000 characters, the text from one before the cursor to the selection end
                // is removed, so typing a 1001st character at the end deletes it, and the cursor
                // goes back to the old selection end.
                if (mInputContent.length() > 1000) {
                    s.delete(selctionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etDynamicContent.setText(s);
                    etDynamicContent.setSelection(tempSelection);
                    tvLimit.setText(String.format(getString(R.string.textLimit), 1000, 1000));
                }
                // Shows the current length against the 1000 limit through the textLimit format,
                // e.g. 250 characters fills in 250 and 1000.
                tvLimit.setText(String.format(getString(R.string.textLimit), mInputContent.length(), 1000));
            }
        });
    }

    /**
     * 初始化发表动态的图片区域
     */
    private void initPublishGrid() {
        // Three columns; getMovementFlags grants drag directions only when the layout manager is
        // this StaggeredGridLayoutManager.
        StaggeredGridLayoutManager mLatoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerSelected.setLayoutManager(mLatoutManager);
        recyclerSelected.addOnItemTouchListener(new ImgPickItemClickListener(recyclerSelected) {

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Only positions inside the image list start a drag, so the trailing add slot at
                // index size cannot be dragged; drags start here because isLongPressDragEnabled
                // returns false.
                if (vh.getLayoutPosition() <= mSelectedImgs.size() - 1)
                    mItemTouchHelper.startDrag(vh);
            }
        });
        // The adapter gets the same list instance as mSelectedImgs, with 9 as its limit.
        mPickAdapter = new ImagePickAdapter(mSelectedImgs, 9, this);
        recyclerSelected.setAdapter(mPickAdapter);
        mPickAdapter.setSelectListener(new ImagePickAdapter.SelectListener() {
            @Override
            public void onRemoveClick(int position) {
                mPickAdapter.removeItem(position);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onAddPicClick() {
                RxPermissions request = new RxPermissions(DynamicPublishAct.this);
                // The picker opens only when both camera and storage permission are granted, and a
                // denial does nothing; maxSelectable is the remaining room, e.g. with 4 images
                // already chosen the picker allows 5 more.
                request.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // 可以使用相机和存储空间
                                    Matisse.from(DynamicPublishAct.this)
                                            .choose(MimeType.ofImage())//仅显示图片
                                            .countable(true)//显示数量 true:显示数字 false:显示对号
                                            .maxSelectable(9 - mSelectedImgs.size())//最多共9张
                                            .capture(true)//显示相机
                                            .captureStrategy(new CaptureStrategy(true, getPackageName() + ".future.provider"))//参数2与 AndroidManifest中authorities值相同
                                            .imageEngine(new GlideEngine())//图片加载方式
                                            .forResult(REQUEST_CODE_CHOOSE);
                                }
                            }
                        });
            }
        });
    }


    private void publishMoments() {
        // 非法校验
        if (TextUtils.isEmpty(etDynamicContent.getText().toString().trim()) && ValidateUtil.isBlack(mSelectedImgs)) {
            // Reached only when the trimmed text is empty and no image is selected; a post needs
            // at least one of them.
            UIUtils.toastLongMessage(getString(R.string.pls_input_text_or_pics));
            return;
        }
        // Loading stays visible until the publish LiveData observer, the upload failure callback
        // or the compression error handler dismisses it.
        showLoading();
        KeyBoardUtils.hideKeyboard(this);

        MomentPublishBean publishBean = new MomentPublishBean();
        publishBean.setIsForbidComment(forbiddenComment);
        // The untrimmed text is sent; trimming is used only for the emptiness check above.
        publishBean.setContent(etDynamicContent.getText().toString());

        if (ValidateUtil.isBlack(mSelectedImgs)) {// 仅文字直接发表
            mDynamicVM.PublishMomens(publishBean);
        } else {
            // The list is emitted once; observeOn(io) moves the Luban compression in map off the
            // main thread, and the second observeOn brings the files back to the main thread for
            // the upload.
            Flowable.just(mSelectedImgs)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> images) throws Exception {
                            // ignoreBy(100) sets the size threshold below which Luban keeps a file
                            // as it is; get() compresses synchronously and returns the files.
                            return Luban.with(DynamicPublishAct.this).load(images).ignoreBy(100).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<File>>() {

                        @Override
                        public void onSubscribe(Subscription subscription) {
                            // Requesting one item is enough because Flowable.just emits a single
                            // list; without any request onNext would never be called.
                            subscription.request(1);
                        }

                        @Override
                        public void onNext(List<File> files) {
                            // Converts the compressed files to absolute paths for UploadUtils.
                            List<String> compressPaths = new ArrayList<>();
                            for (File file : files) {
                                compressPaths.add(file.getAbsolutePath());
                            }
                            mUploadUtils = new UploadUtils(DynamicPublishAct.this, new UploadUtils.UploadProgressListener() {
                                @Override
                                public void onUploadOk(List<String> paths) {
                                    // The uploaded URLs go into the bean built before compression,
                                    // so text, comment setting and pictures are sent together.
                                    publishBean.setPictureUrls(paths);
                                    mDynamicVM.PublishMomens(publishBean);
                                }

                                @Override
                                public void onUploadFail() {
                                    dismissLoading();
                                    UIUtils.toastLongMessage(getString(R.string.publish_fail));
                                }
                            });
                            mUploadUtils.uoloadFiles(compressPaths, "topic", false);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A compression failure ends the flow here, with no upload.
                            dismissLoading();
                            UIUtils.toastLongMessage(getString(R.string.publish_fail));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // New picks are appended after the existing ones, keeping the current order.
            mSelectedImgs.addAll(mSelectedImgs.size(), Matisse.obtainPathResult(data));
            mPickAdapter.setImgs(mSelectedImgs);
            // Attaching the helper here gives startDrag in the long-press handler a RecyclerView
            // to work with once images exist.
            mItemTouchHelper.attachToRecyclerView(recyclerSelected);
        }
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        // This screen supplies no top space view.
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Drag is allowed in all four directions on the staggered grid; swipe flags are 0, so
            // onSwiped stays empty.
            int dragFlag = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlag, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            // Moving forward shifts the item by adjacent swaps, e.g. with three images moving 0 to
            // 2 turns A,B,C into B,C,A; moving backward swaps downward, so 2 to 0 gives C,A,B.
            if (fromPosition < targetPosition && targetPosition != mSelectedImgs.size() && mSelectedImgs.size() != fromPosition) {
                for (int i = fromPosition; i < targetPosition; i++) {
                    Collections.swap(mSelectedImgs, i, i + 1);
                }
            } else {
                // 不与末尾的添加按钮交换
                if (targetPosition == mSelectedImgs.size() || mSelectedImgs.size() == fromPosition) {
                    // Index size is the add slot, so a move from or onto it changes nothing but
                    // still returns true.
                    return true;
                }
                for (int i = fromPosition; i > targetPosition; i--) {
                    Collections.swap(mSelectedImgs, i, i - 1);
                }
            }
            // Tells the adapter about the move so the view follows the swapped list.
            mPickAdapter.notifyItemMoved(fromPosition, targetPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // After the drag ends, all items are rebound so every holder reflects the final list
            // order.
            mPickAdapter.notifyDataSetChanged();
        }

        // 是否可长按拖拽
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUploadUtils != null) {
            // Cancels the upload started by the latest publish, if one was started.
            mUploadUtils.cancel();
        }
    }
}
