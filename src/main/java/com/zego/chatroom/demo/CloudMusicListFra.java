/*
 * Shows a pull-to-refresh, paged list of remote music and starts a download when the adapter
 * reports a tapped row. Refresh and load-more call into an activity-scoped NewMusicVM, whose list
 * LiveData feeds the adapter and whose load-all flag switches load-more. Each download leaves a
 * Task and its subscription tag at the same index of two lists, which onDestroyView disposes and
 * empties.
 */
package com.zego.chatroom.demo;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.uikit.business.chat.view.widget.WrapContentLinearLayout;
import com.zego.chatroom.demo.adapter.RemoteMusicAdapter;
import com.zego.chatroom.demo.viewmodel.NewMusicVM;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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

@Route(path = "/chatroom/clound/music")
public class CloudMusicListFra extends BaseVMFragment implements RemoteMusicAdapter.MusicDownlaodListener {


  RefreshLayout mRefreshLayout;
  RecyclerView mRecyclerMusic;
  RemoteMusicAdapter mCloudMusicAdapter;
  @Autowired(name = "hasPermission")
  boolean hasPlayPermission;
  private NewMusicVM mMusicVM;
  /**
   * Subscription tags; entry i belongs to the Task at index i of downladTask, so the two lists
   * always change together.
   */
  private List<Object> tags = new ArrayList<>();
  private List<Task> downladTask = new ArrayList<>();

  @Override
  protected BaseViewModel initViewModel() {
    // Scoped to the holding activity, so the loaded pages outlive this fragment's view.
    mMusicVM = ViewModelProviders.of(getHoldingActivity()).get(NewMusicVM.class);
    return mMusicVM;
  }


  @Override
  protected LifecycleOwner getLifecycleOwner() {
    // Observers registered here follow this fragment's view, so they are removed when the view is
    // destroyed and a recreated view adds its own.
    return getViewLifecycleOwner();
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fra_music_list;
  }

  @Override
  protected void initView(View root) {
    super.initView(root);
    mRefreshLayout = root.findViewById(R.id.refresh_layout);
    mRecyclerMusic = root.findViewById(R.id.recycler_music);
    mRecyclerMusic.setLayoutManager(new WrapContentLinearLayout(getContext()));
    // The adapter is a fragment field, so a rebuilt view gets the existing adapter at once rather
    // than on the next list emission.
    if (mCloudMusicAdapter != null) {
      mRecyclerMusic.setAdapter(mCloudMusicAdapter);
    }


    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMusicVM.getPageData();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mMusicVM.refreshPageData();

      }
    });

    // This runs onRefresh above, so the first page is requested as soon as the view is built.
    mRefreshLayout.autoRefresh();


    mMusicVM.getListLive().observe(getLifecycleOwner(), new Observer<List<FutureMusicVO>>() {
      @Override
      public void onChanged(@Nullable List<FutureMusicVO> futureMusicVOS) {
        // One observer serves both gestures, so both indicators are stopped whichever one was
        // running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The first emission creates the adapter and registers this fragment for its download
        // callbacks; later ones only replace the data.
        if (mCloudMusicAdapter == null) {
          mCloudMusicAdapter = new RemoteMusicAdapter(futureMusicVOS);
          mRecyclerMusic.setAdapter(mCloudMusicAdapter);
          mCloudMusicAdapter.setMusicDownlaodListener(CloudMusicListFra.this);
        } else {
          mCloudMusicAdapter.setNewData(futureMusicVOS);
        }

      }
    });

    mMusicVM.getLoadAll().observe(getLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean aBoolean) {
        // True means all pages are loaded and turns load-more off; false turns it back on.
        mRefreshLayout.setEnableLoadMore(!aBoolean);
      }
    });

  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  @Override
  public void onDestroyView() {

    super.onDestroyView();
    // Walks both lists by the same index, disposing each tag on a manager obtained for its paired
    // task.
    for (int i = 0; i < tags.size(); i++) {
      RxDownloadManagerKt.dispose(RxDownloadManagerKt.manager(downladTask.get(i)), tags.get(i));
    }
    // The lists are emptied here so a recreated view starts without the disposed subscriptions.
    tags.clear();
    downladTask.clear();
  }

  @Override
  public void onMusicDownload(int position) {
    // getTask reads the view model's list while the lines below read the adapter's, so both must
    // hold the same item at this position.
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


    // Kept so the status callback can find this row by equality through indexOf.
    final Object item = mCloudMusicAdapter.getDatas().get(position);
    Object tag = RxDownloadManagerKt.subscribe(manager, new Function1<Status, Unit>() {
      @Override
      public Unit invoke(Status status) {
        // The item is looked up again, since a refresh may have replaced the list before this
        // status arrived.
        int index = mCloudMusicAdapter.getDatas().indexOf(item);
        // If indexOf finds no equal item, the status is dropped.
        if (index < 0) {
          return null;
        }
        mCloudMusicAdapter.getDatas().get(index).setmStatus(status);
        mCloudMusicAdapter.notifyItemChanged(index);
        return null;
      }
    });

    // Tag and task are appended together to keep their indexes paired; starting the same row twice
    // adds a second pair.
    tags.add(tag);
    downladTask.add(task);
  }

  /**
   * 获取下载任务
   */
  private Task getTask(int position) {
    // The whole item goes into the task as Gson JSON, and its id names both task and file: id 42
    // gives "42" and "42.mp3".
    FutureMusicVO musicVO = mMusicVM.getDatas().get(position);
    String jsonStr = new Gson().toJson(musicVO);
    return new Task(musicVO.getFileUrl(), String.valueOf(musicVO.getId()), musicVO.getId() + ".mp3", "", jsonStr);
  }
}
