/*
 * Manages the room's music: a paged, searchable server list through BasePagerVM, and a local list
 * of finished downloads whose files still exist on disk. getDownloadMusics rebuilds three parallel
 * lists in one order, downdTask, downloadeMusics and mZegoMusicResources, so one index names the
 * same song in each. Selection is tracked by oldIndex, with the selected song's palyStatus set to
 * 1 and the previous one reset to 0, and the list is republished after each change. informIndex
 * separately picks the song to report or delete; deleting reloads the lists, which resets the
 * selection.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.alronix.future.libdata.param.MusicInformParam;
import com.zego.chatroom.manager.musicplay.ZegoMusicResource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.manager.BasicTaskLimitation;
import zlc.season.rxdownload4.manager.Completed;
import zlc.season.rxdownload4.manager.EmptyNotification;
import zlc.season.rxdownload4.manager.RxDownloadManagerKt;
import zlc.season.rxdownload4.recorder.RoomRecorder;
import zlc.season.rxdownload4.recorder.RxDownloadRecorder;
import zlc.season.rxdownload4.recorder.TaskEntity;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public class NewMusicVM extends BasePagerVM<FutureMusicVO> {
    /**
     * Index of the song last chosen by setPlayIndex or setShowIndex.
     */
    private int playIndex = 0;
    private int oldIndex = -1;//上次选择的位置
    private String mSearchContent = "";
    /**
     * File URL of a song to reselect after the next reload; cleared once matched.
     */
    private String playUrl = "";
    /**
     * Match for playUrl found during a reload; -1 when none.
     */
    int repalyIndex = -1;
    /**
     * Index into downdTask and downloadeMusics used by informMusic and deleteMusic; -1 disables
     * both.
     */
    private int informIndex = -1;
    List<FutureMusicVO> downloadeMusics = new ArrayList<>();
    List<ZegoMusicResource> mZegoMusicResources = new ArrayList<>();

    RoomDataSource mRoomDataSource = new RoomDataSource(this);

    MutableLiveData<List<FutureMusicVO>> downloadedLive = new MutableLiveData<>();
    MutableLiveData<List<ZegoMusicResource>> musicLive = new MutableLiveData<>();
    MutableLiveData<Integer> selectIndexLive = new MutableLiveData<>();

    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Name of the song last selected through setPlayIndex, searched by findViewByName.
     */
    private String latestSong;
    private List<TaskEntity> downdTask;
    private long mRoomId;

    public NewMusicVM(@NonNull Application application) {
        super(application);
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public void getPageData() {
        // Results reach BasePagerVM through the this callback; the search text set by
        // setSearchContent is sent as is, empty by default.
        mRoomDataSource.getMusicList(mCurPage, mPageSize, mSearchContent, this);
    }

    public void setSearchContent(String searchContent) {
        this.mSearchContent = searchContent;
    }

    public void getDownloadMusics() {
        downloadeMusics.clear();
        mZegoMusicResources.clear();
        oldIndex = -1;
        // Selection is reset because the old indexes no longer apply to the rebuilt lists. The
        // result is handled on the main thread, where the LiveData setValue calls are allowed, and
        // the subscription is held in mDisposable.
        Disposable disposable = RxDownloadRecorder.INSTANCE.getAllTaskWithStatus(new Completed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TaskEntity>>() {
                    @Override
                    public void accept(List<TaskEntity> taskEntities) throws Exception {
                        downloadeMusics.clear();
                        mZegoMusicResources.clear();
                        oldIndex = -1;
                        // Keeps only the tasks whose file exists, so indexes into downdTask match
                        // indexes into downloadeMusics.
                        downdTask = new ArrayList<>();
                        for (TaskEntity taskEntity : taskEntities) {
                            Task task = taskEntity.getTask();
                            String savePath = task.getSavePath() + "/" + task.getSaveName();
                            // Tasks whose file is missing from disk are left out of the lists.
                            if (new File(savePath).exists()) {
                                downdTask.add(taskEntity);
                                // Each task's extra info holds the song as JSON; its name and the
                                // local path form the matching ZegoMusicResource.
                                FutureMusicVO futureMusicVO = new Gson().fromJson(task.getExtraInfo(), FutureMusicVO.class);
                                downloadeMusics.add(futureMusicVO);
                                mZegoMusicResources.add(new ZegoMusicResource(savePath, futureMusicVO.getSongName()));
                            }
                        }
                        downloadedLive.setValue(downloadeMusics);
                        musicLive.setValue(mZegoMusicResources);
                        // With no break, the last song whose file URL equals playUrl wins; an
                        // empty playUrl matches nothing.
                        for (int i = 0; i < downloadeMusics.size(); i++) {
                            if (!playUrl.equals("") && playUrl.equals(downloadeMusics.get(i).getFileUrl())) {
                                repalyIndex = i;
                            }
                        }
                        // oldIndex is -1 here, so setPlayIndex always applies the match; playUrl
                        // is then cleared so later reloads do not reselect it.
                        if (repalyIndex >= 0) {
                            setPlayIndex(repalyIndex);
                            playUrl = "";
                            repalyIndex = -1;
                        }
                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * Selects the first downloaded song whose name equals playName through setPlayIndex; no match
     * does nothing.
     */
    public void refreshViewByPaly(String playName) {
        for (int i = 0; i < downloadeMusics.size(); i++) {
            if (downloadeMusics.get(i).getSongName().equals(playName)) {
                setPlayIndex(i);
                break;
            }
        }
    }

    //界面切换
    public void findMusic(String playName) {
        for (int i = 0; i < downloadeMusics.size(); i++) {
            if (downloadeMusics.get(i).getSongName().equals(playName)) {
                findIndex(i);
                break;
            }
        }
    }

    //播放状态切换 不通知服务器
    public void findIndex(int newIndex) {
        // Marks newIndex as selected without touching playIndex, latestSong or selectIndexLive;
        // newIndex must lie within downloadeMusics.
        if (newIndex == oldIndex) return;
        if (oldIndex >= 0) {
            downloadeMusics.get(oldIndex).setPalyStatus(0);
        }
        downloadeMusics.get(newIndex).setPalyStatus(1);
        downloadedLive.setValue(downloadeMusics);
        oldIndex = newIndex;
    }


    //播放音频 更新状态 view
    public void setPlayIndex(int index) {
        try {
            // Any exception from the list lookups, such as an index outside 0 to size-1, skips the
            // rest and reloads the downloads instead. Unlike setShowIndex, a change also records
            // latestSong and posts the index to selectIndexLive.
            if (index == oldIndex) return;

            //改变view  之前的索引改为0
            if (oldIndex >= 0) {
                downloadeMusics.get(oldIndex).setPalyStatus(0);
            }
            playIndex = index;
            //新索引  设为1 播放中
            downloadeMusics.get(index).setPalyStatus(1);
            latestSong = downloadeMusics.get(playIndex).getSongName();
            downloadedLive.setValue(downloadeMusics);
            selectIndexLive.setValue(index);
            oldIndex = index;
        } catch (Exception e) {
            getDownloadMusics();
        }

    }

    //查看设置索引 不通知服务器
    public void setShowIndex(int index) {
        // Updates playIndex and the status flags like setPlayIndex but leaves latestSong and
        // selectIndexLive alone and has no exception handling.
        if (index == oldIndex) return;
        if (oldIndex >= 0) {
            downloadeMusics.get(oldIndex).setPalyStatus(0);
        }
        playIndex = index;
        downloadeMusics.get(index).setPalyStatus(1);
        downloadedLive.setValue(downloadeMusics);
        oldIndex = index;
    }


    public void setPreviousIndex() {
        if (ValidateUtil.isBlack(downloadeMusics)) return;
        // Stops at the first song; with oldIndex 2 it selects 1.
        if (oldIndex == 0) return;
        int index = oldIndex - 1;
        setPlayIndex(index);
    }

    public void setNextIndex() {
        if (ValidateUtil.isBlack(downloadeMusics)) return;
        // Stops at the last song; with nothing selected (oldIndex -1) it selects index 0.
        if (oldIndex == downloadeMusics.size() - 1) {
            return;
        }
        setPlayIndex(oldIndex + 1);
    }

    public List<FutureMusicVO> getDownloadeMusics() {
        return downloadeMusics;
    }

    public MutableLiveData<Integer> getSelectIndexLive() {
        return selectIndexLive;
    }


    public MutableLiveData<List<ZegoMusicResource>> getMusicLive() {
        return musicLive;
    }

    public MutableLiveData<List<FutureMusicVO>> getDownloadedLive() {
        return downloadedLive;
    }


    /**
     * Returns the first index whose name equals latestSong, or -1.
     */
    private int findViewByName() {
        for (int i = 0; i < downloadeMusics.size(); i++) {
            FutureMusicVO music = downloadeMusics.get(i);
            if (music.getSongName().equals(latestSong)) return i;
        }
        return -1;
    }

    public void setInformIndex(int informIndex) {
        this.informIndex = informIndex;
    }

    public void informMusic(int reason) {
        if (informIndex < 0) return;
        MusicInformParam informParam = new MusicInformParam();
        // The reason argument is sent as the type, with an empty reason text and no callback.
        informParam.setMusicId(downloadeMusics.get(informIndex).getId());
        informParam.setReason("");
        informParam.setType(reason);
        mRoomDataSource.informMusic(informParam, null);
    }

    public void deleteMusic() {
        if (informIndex < 0 || ValidateUtil.isBlack(downdTask)) return;
        // informIndex indexes downdTask here, which is built in the same order as downloadeMusics.
        Task task = downdTask.get(informIndex).getTask();
        // Builds a download manager for the task and deletes it through that manager, then reloads
        // so the lists and selection match what remains.
        RxDownloadManagerKt.delete(RxDownloadManagerKt.manager(task, RxDownloadKt.getRANGE_CHECK_HEADER(), 3,
                5242880L, DefaultDispatcher.INSTANCE, SimpleValidator.INSTANCE,
                SimpleStorage.INSTANCE, RequestImpl.INSTANCE, WatcherImpl.INSTANCE, EmptyNotification.INSTANCE,
                new RoomRecorder(), BasicTaskLimitation.Companion.of(5)));
        getDownloadMusics();
    }


}
