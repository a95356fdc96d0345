/*
 * Lists remote songs as rows whose status button follows each song's download state. Binding
 * copies a FutureMusicVO's text fields and its cached status into the holder. When a row is
 * attached, the holder subscribes to RxDownloadRecorder for the task stored under the song's file
 * URL, and writes each reported status back into both the VO and the button; detaching disposes
 * that subscription. A tap on the button either reports the row position to the registered
 * MusicDownlaodListener or, once the download is completed, posts a FutureEvent with the file URL
 * on EventBus.
 */
package com.zego.chatroom.demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.widget.MusicStatusView;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.zego.chatroom.demo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zlc.season.rxdownload4.manager.Completed;
import zlc.season.rxdownload4.manager.Deleted;
import zlc.season.rxdownload4.manager.Failed;
import zlc.season.rxdownload4.manager.Normal;
import zlc.season.rxdownload4.manager.Paused;
import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.recorder.RxDownloadRecorder;
import zlc.season.rxdownload4.recorder.TaskEntity;
import zlc.season.rxdownload4.task.Task;

public class RemoteMusicAdapter extends RecyclerView.Adapter<RemoteMusicAdapter.MusicHolder> {
    /**
     * Backing list, held by reference rather than copied; getItemCount reports zero for it when
     * ValidateUtil.isBlack says it is blank.
     */
    private List<FutureMusicVO> datas;
    /**
     * Optional receiver of download requests; while it is null, taps on rows not yet downloaded do
     * nothing.
     */
    MusicDownlaodListener musicDownlaodListener;

    public void setMusicDownlaodListener(MusicDownlaodListener musicDownlaodListener) {
        this.musicDownlaodListener = musicDownlaodListener;
    }

    public RemoteMusicAdapter(List<FutureMusicVO> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MusicHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new MusicHolder(inflater.inflate(R.layout.item_cloud_music, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicHolder musicHolder, int i) {
        musicHolder.setData(datas.get(i));
    }

    @Override
    public int getItemCount() {
        return ValidateUtil.isBlack(datas) ? 0 : datas.size();
    }

    /**
     * RecyclerView attaches a holder after binding it, so mMusicVO is already set when onAttach
     * looks up its download task by file URL.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull MusicHolder holder) {
        super.onViewAttachedToWindow(holder);
        //添加观察
        holder.onAttach();

    }

    /**
     * Each attach opens a new subscription, so detaching must dispose it, or off-screen holders
     * would keep receiving status updates.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull MusicHolder holder) {
        super.onViewDetachedFromWindow(holder);

        //移出观察
        holder.onDetach();
    }

    class MusicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FutureMusicVO mMusicVO;
        private TextView mSize, mName, mPublisher;
        private MusicStatusView progressButton;
        private Status mStatus;

        private Object tag;

        private Task mTask;
        private Disposable disposable;

        public MusicHolder(@NonNull View itemView) {
            super(itemView);

            mName = itemView.findViewById(R.id.tv_name);
            mPublisher = itemView.findViewById(R.id.tv_publisher);
            mSize = itemView.findViewById(R.id.tv_size);
            progressButton = itemView.findViewById(R.id.music_status);
            progressButton.setOnClickListener(this);


        }

        /**
         * The size is the file size followed by "M". The button is first painted from the status
         * cached on the VO, which onAttach's subscription then updates.
         */
        public void setData(FutureMusicVO musicVO) {
            mMusicVO = musicVO;
            mName.setText(musicVO.getSongName());
            mPublisher.setText(musicVO.getUploader());
            mSize.setText(musicVO.getFileSize() + "M");
            setStatus(musicVO.getmStatus());

        }

        /**
         * Maps a status to one of three button looks: null, Normal, Failed, Paused and Deleted
         * show the cloud icon, Completed shows play, and any other status shows the progress view.
         */
        public void setStatus(Status status) {

            if (status == null || status instanceof Normal
                    || status instanceof Failed
                    || status instanceof Paused || status instanceof Deleted) {
                progressButton.showClound();
            } else if (status instanceof Completed) {
                progressButton.showPlay();
            } else {
                progressButton.showProgress();
            }

        }


        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.music_status) {
                // The decision uses the status stored on the VO, which onAttach keeps current, so
                // it matches what the button shows.
                Status s = mMusicVO.getmStatus();
                if (s == null || s instanceof Normal
                        || s instanceof Failed
                        || s instanceof Deleted || s instanceof Paused) {

                    if (musicDownlaodListener != null) {
                        // Only the row position is passed on, so the receiver has to find the song
                        // itself, for instance through getDatas.
                        musicDownlaodListener.onMusicDownload(getLayoutPosition());
                    }

                } else if (s instanceof Completed) {
                    // A completed song is announced on EventBus with event code 9940 and its file
                    // URL; statuses that are neither startable nor completed fall through and do
                    // nothing.
                    EventBus.getDefault().post(new FutureEvent(9940, mMusicVO.getFileUrl()));
                }

            }

        }

        //在任务仓库中按文件地址查询任务状态并更新显示
        public void onAttach() {
            // Results are delivered on the main thread because setStatus touches views. Each
            // emitted TaskEntity also updates the VO, so onClick sees the same status as the
            // button.
            disposable = RxDownloadRecorder.INSTANCE
                    .getTask(mMusicVO.getFileUrl())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TaskEntity>() {
                        @Override
                        public void accept(TaskEntity taskEntity) throws Exception {
                            mMusicVO.setmStatus(taskEntity.getStatus());
                            setStatus(taskEntity.getStatus());
                        }
                    });
        }

        public void onDetach() {
            // Must follow onAttach, since disposable is only assigned there.
            disposable.dispose();
        }


        private Task getTask() {
            if (mTask == null) {
                String tag = new Gson().toJson(mMusicVO);
                mTask = new Task(
                        mMusicVO.getFileUrl(),//URL
                        String.valueOf(mMusicVO.getId()),//ID
                        mMusicVO.getId() + ".mp3",//保存文件名
                        "",//保存路径
                        ""//保存文件夹名
                );
                mTask.setExtraInfo(tag);//保存MusicVo的数据进任务仓库
            }
            return mTask;
        }


    }

    /**
     * Replaces the list reference without copying it and asks RecyclerView to rebind every row.
     */
    public void setNewData(List<FutureMusicVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it are not shown until the adapter is
     * notified.
     */
    public List<FutureMusicVO> getDatas() {
        return datas;
    }

    /**
     * Receives the adapter position of a row whose status is null, Normal, Failed, Deleted or
     * Paused, meaning a download can start.
     */
    public interface MusicDownlaodListener {
        public void onMusicDownload(int pos);
    }


}
