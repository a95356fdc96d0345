/*
 * Passes the system's download-complete broadcast to AdsDownloader, along with the finished
 * download's id, so it can report the install of the matching ad.
 */
package com.zalvabex.news.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvabex.news.manager.AdsDownloader;

/**
 * 系统下载完成的广播: 交给 AdsDownloader 上报对应广告的安装
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // If the broadcast has no id, -1 is passed on.
            AdsDownloader.getInstance().onDownloadComplete(context, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        }
    }
}
