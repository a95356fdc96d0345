/*
 * Pairs a SoundPool sample id with a load status code; both start at zero until callers set them.
 */
package com.zego.chatroom.demo.sound;

/**
 * 一个按钮音效：SoundPool 的 sampleId 和加载状态(0 为加载完成)
 */
public class Sound {
    private int sampleId;
    private int status;

    public int getSampleId() {
        return sampleId;
    }

    public void setSampleId(int sampleId) {
        this.sampleId = sampleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
