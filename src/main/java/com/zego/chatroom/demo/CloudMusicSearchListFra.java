/*
 * Runs a music search screen backed by a NewMusicVM that belongs to this fragment alone. A query
 * entered with the keyboard's search or enter key, or with the search button, is stored in the
 * view model before refreshPageData is called; results arrive through its list LiveData into a
 * RemoteMusicAdapter, and more pages come only from load-more. Rows can start downloads, tracked
 * as Task and tag pairs that onDestroyView disposes after posting a FutureEvent.
 */
package com.zego.chatroom.demo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zego.chatroom.demo.adapter.RemoteMusicAdapter;
import com.zego.chatroom.demo.viewmodel.NewMusicVM;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.manager.BasicTaskLimitation;
import zlc.season.rxdownload4.manager.EmptyNotification;
import zlc.season.rxdownload4.manager.RxDownloadManagerKt;
import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.manager.TaskManager;
import zlc.season.rxdownload4.recorder.RoomRecorder;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

@Route(path = "/chatroom/music/search")
public class CloudMusicSearchListFra extends BaseVMFragment implements RemoteMusicAdapter.MusicDownlaodListener {

  /**
   * Filled from the "hasPermission" argument when the injector runs for this fragment.
   */
  @Autowired(name = "hasPermission")
  boolean hasPlayPermission;

  RefreshLayout mRefreshLayout;

  RecyclerView mRecyclerMusic;

  LinearLayout layoutSearch;

  EditText mEtSearch;

  TextView tvSearch;

  TextView tvCancel;

  private NewMusicVM mMusicVM;
  /**
   * Paired with downladTask by index; both are appended in onMusicDownload and cleared in
   * onDestroyView.
   */
  private List<Object> tags = new ArrayList<>();
  private List<Task> downladTask = new ArrayList<>();

  RemoteMusicAdapter mCloudMusicAdapter;

  @Override
  protected BaseViewModel initViewModel() {
    // Scoped to this fragment, so the search text and result pages are separate from the list
    // screen's and go away with this fragment.
    mMusicVM = ViewModelProviders.of(this).get(NewMusicVM.class);
    return mMusicVM;
  }

  @Override
  protected LifecycleOwner getLifecycleOwner() {
    // Observers here are bound to the fragment itself rather than to its view.
    return this;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fra_music_search;
  }

  @Override
  protected void initView(View root) {
    super.initView(root);
    layoutSearch = root.findViewById(R.id.layout_search);
    layoutSearch.setVisibility(View.VISIBLE);

    mEtSearch = root.findViewById(R.id.et_search);
    tvSearch = root.findViewById(R.id.tvSearch);
    tvCancel = root.findViewById(R.id.tv_cancel);

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The keyboard is hidden first so it does not stay open after leaving this screen.
        KeyBoardUtils.hideKeyboard(getHoldingActivity());
        getHoldingActivity().onBackPressed();
      }
    });

    mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only a key event with the search or enter code triggers a search; a null event does
        // nothing.
        if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          // Acting on ACTION_DOWN alone keeps one key press from searching twice.
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //处理事件
            KeyBoardUtils.hideKeyboard(getHoldingActivity());
            search(textView.getText().toString());
          }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
      }
    });

    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
          // INVISIBLE rather than GONE, so the hidden button still holds its place in the layout.
          tvSearch.setVisibility(View.INVISIBLE);

        } else {
          tvSearch.setVisibility(View.VISIBLE);
        }
      }
    });

    tvSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        KeyBoardUtils.hideKeyboard(getHoldingActivity());
        search(mEtSearch.getText().toString());
      }
    });


    mRefreshLayout = root.findViewById(R.id.refresh_layout);
    mRecyclerMusic = root.findViewById(R.id.recycler_music);
    mRecyclerMusic.setLayoutManager(new LinearLayoutManager(getContext()));

    // With refresh off, new results come only from a search and further pages only from load-more.
    mRefreshLayout.setEnableRefresh(false);

    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMusicVM.getPageData();
      }
    });

    mMusicVM.getListLive().observe(getLifecycleOwner(), new Observer<List<FutureMusicVO>>() {
      @Override
      public void onChanged(@Nullable List<FutureMusicVO> futureMusicVOS) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // An empty result shows a not-found toast and is still passed on to the adapter.
        if(futureMusicVOS.size() == 0){
          UIUtils.toastShortMessage("未找到对应歌曲");
        }
        // The first emission creates the adapter and registers this fragment for download
        // callbacks.
        if (mCloudMusicAdapter == null) {
          mCloudMusicAdapter = new RemoteMusicAdapter(futureMusicVOS);
          mRecyclerMusic.setAdapter(mCloudMusicAdapter);
          mCloudMusicAdapter.setMusicDownlaodListener(CloudMusicSearchListFra.this);
        } else {
          mCloudMusicAdapter.setNewData(futureMusicVOS);
          // initView never attaches the adapter, so after the view is rebuilt the existing adapter
          // is reattached here on the next emission.
          if (mRecyclerMusic.getAdapter() != mCloudMusicAdapter) {
            mRecyclerMusic.setAdapter(mCloudMusicAdapter);
          }
        }

      }
    });

    mMusicVM.getLoadAll().observe(getLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean aBoolean) {
        // True turns load-more off, false turns it back on.
        mRefreshLayout.setEnableLoadMore(!aBoolean);
      }
    });
  }

  private void search(String s) {
    // Empty text is ignored and the current results stay.
    if(TextUtils.isEmpty(s)){
      return;
    }
    // The query is stored before refreshPageData so the reload uses it.
    mMusicVM.setSearchContent(s);
    mMusicVM.refreshPageData();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  @Override
  public void onDestroyView() {

    super.onDestroyView();
    // Each time the view is destroyed, a FutureEvent with code 9951 and an empty string goes to
    // the default EventBus before the downloads are disposed.
    EventBus.getDefault().post(new FutureEvent(9951, ""));
    for (int i = 0; i < tags.size(); i++) {
      RxDownloadManagerKt.dispose(RxDownloadManagerKt.manager(downladTask.get(i)), tags.get(i));
    }
    tags.clear();
    downladTask.clear();
  }

  @Override
  public void onMusicDownload(int position) {
    // getTask reads the view model's list and the lines below read the adapter's, so both must
    // agree at this position.
    Task task = getTask(position);
    TaskManager manager = RxDownloadManagerKt.manager(task,
        RxDownloadKt.getRANGE_CHECK_HEADER(),
        3,
        1024 * 1024 * 5,
        DefaultDispatcher.INSTANCE,
        SimpleValidator.INSTANCE,
        SimpleStorage.INSTANCE,
        RequestImpl.INSTANCE,
        WatcherImpl.INSTANCE,
        EmptyNotification.INSTANCE,
        new RoomRecorder(),
        BasicTaskLimitation.Companion.of(5)
    );

    manager.getTaskLimitation().start(manager);


    // Kept so the callback can find the row by equality with indexOf.
    final Object item = mCloudMusicAdapter.getDatas().get(position);
    Object tag = RxDownloadManagerKt.subscribe(manager, new Function1<Status, Unit>() {
      @Override
      public Unit invoke(Status status) {
        // The item is looked up again, since a new search may have replaced the list before this
        // status arrived.
        int index = mCloudMusicAdapter.getDatas().indexOf(item);
        // If no equal item remains, the status is dropped.
        if (index < 0) {
          return null;
        }
        mCloudMusicAdapter.getDatas().get(index).setmStatus(status);
        mCloudMusicAdapter.notifyItemChanged(index);
        return null;
      }
    });

    // Appended together to keep tag and task paired by index.
    tags.add(tag);
    downladTask.add(task);
  }

  /**
   * 获取下载任务
   */
  private Task getTask(int position) {
    // Stores the item as Gson JSON in the task; id 42 gives task name "42" and file "42.mp3".
    FutureMusicVO musicVO = mMusicVM.getDatas().get(position);
    String jsonStr = new Gson().toJson(musicVO);
    return new Task(musicVO.getFileUrl(), String.valueOf(musicVO.getId()), musicVO.getId() + ".mp3", "", jsonStr);
  }
}
