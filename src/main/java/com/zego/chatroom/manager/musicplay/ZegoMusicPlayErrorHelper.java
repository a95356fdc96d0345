/*
 * Turns a media player reason code into a ResultCode with a Chinese message; codes 0 and -1
 * through -5 get fixed texts, and any other code keeps "undefined error".
 */
package com.zego.chatroom.manager.musicplay;

import com.zego.chatroom.manager.entity.ResultCode;

/**
 * 音乐播放错误帮助类
 */
public final class ZegoMusicPlayErrorHelper {
    // 文件格式不支持
    private static final int PLAY_ERROR_FILE = -1;
    // 路径不存在
    private static final int PLAY_ERROR_PATH = -2;
    // 文件无法解码
    private static final int PLAY_ERROR_CODEC = -3;
    // 文件中没有可播放的音视频流
    private static final int PLAY_ERROR_NO_SUPPORT_STREAM = -4;
    // 文件解析过程中出现错误
    private static final int PLAY_ERROR_DEMUX = -5;

    /**
     * 通过播放错误码创建ResultCode
     */
    static ResultCode createResultCodeByMediaPlayerReason(int reason){
        // This is the default for codes the switch does not match, so reason 7, for example,
        // yields ResultCode(7, "undefined error").
        String reasonInfo = "undefined error";
        switch (reason){
            case 0:
                reasonInfo = "播放成功";
                break;
            case PLAY_ERROR_FILE:
                reasonInfo = "文件格式不支持";
                break;
            case PLAY_ERROR_PATH:
                reasonInfo = "路径不存在";
                break;
            case PLAY_ERROR_CODEC:
                reasonInfo = "文件无法解码";
                break;
            case PLAY_ERROR_NO_SUPPORT_STREAM:
                reasonInfo = "文件中没有可播放的音视频流";
                break;
            case PLAY_ERROR_DEMUX:
                reasonInfo = "文件解析过程中出现错误";
                break;
            default:
                break;
        }

        // The reason is passed through unchanged as the code, so isSuccess holds only when reason
        // is 0.
        return new ResultCode(reason, reasonInfo);
    }
}
