/*
 * Holds one music entry: server fields read through getters, plus palyStatus and a download Status
 * that callers set per item.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libcommon.base.BaseVo;
import zlc.season.rxdownload4.manager.Status;

public class FutureMusicVO extends BaseVo {
    private long id;
    private String songName;
    private String uploader;
    /**
     * fileSize is text, not a number, so sizes cannot be compared or summed without parsing.
     */
    private String fileSize;
    private String fileUrl;
    private int palyStatus;
    /**
     * transient, so Java serialization skips it; it stays null until setmStatus is called.
     */
    private transient Status mStatus;

    public long getId() {
        return id;
    }

    public String getSongName() {
        return songName;
    }

    public String getUploader() {
        return uploader;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getPalyStatus() {
        return palyStatus;
    }

    public void setPalyStatus(int palyStatus) {
        this.palyStatus = palyStatus;
    }

    public Status getmStatus() {
        return mStatus;
    }

    public void setmStatus(Status mStatus) {
        this.mStatus = mStatus;
    }
}
