/*
 * Downloads advertised apps through the system DownloadManager and links each download to its ad.
 * download reports the start, enqueues the request and stores the returned download id with its
 * Ads. onDownloadComplete reports the install for a known id and then removes that id. A
 * DownLoadCompleteReceiver for ACTION_DOWNLOAD_COMPLETE is registered on the first download and
 * stays until unregister is called.
 */
package com.zalvabex.news.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.zalvabex.news.repository.AdsRepository;
import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.util.Logger;
import com.zalvabex.news.util.Validator;
import com.zalvabex.news.receiver.DownLoadCompleteReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告下载管理器
 * 负责处理广告应用的下载和安装流程
 * 单例模式
 */
public class AdsDownloader {

    private static AdsDownloader instance = null;
    
    // 下载完成广播接收器
    private DownLoadCompleteReceiver receiver;
    
    // 存储待处理的广告信息 downloadId -> Ads
    private Map<Long, Ads> pendingAds = new HashMap<>();

    private AdsDownloader() {
    }

    public static AdsDownloader getInstance() {
        if (instance == null) {
            synchronized (AdsDownloader.class) {
                if (instance == null) {
                    instance = new AdsDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 注销广播接收器
     * @param context 上下文
     */
    public void unregister(Context context) {
        if (Validator.isEmpty(context) || Validator.isEmpty(receiver)) {
            return;
        }
        context.unregisterReceiver(receiver);
        // Clearing the field lets the next download register a new receiver.
        receiver = null;
    }

    /**
     * 下载广告应用
     * @param context 上下文
     * @param title 应用标题
     * @param downLoadUrl 下载地址
     * @param ads 广告对象
     */
    public void download(Context context, String title, String downLoadUrl, Ads ads) {
        Logger.debug("downLoadFile>>" + downLoadUrl);

        if (Validator.isEmpty(downLoadUrl) || Validator.isEmpty(ads)) {
            return;
        }

        // 注册广播接收器
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

            receiver = new DownLoadCompleteReceiver();
            context.registerReceiver(receiver, filter);
        }

        // The start is reported before enqueueing, so if enqueueing throws, no id is stored and no
        // install report will follow.
        try {
            // 上报下载开始
            AdsRepository.reportDownload(context, ads);

            Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
            DownloadManager manage = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request down = new DownloadManager.Request(Uri.parse(downLoadUrl));
            down.allowScanningByMediaScanner();
            // Allows mobile or Wi-Fi but not roaming, and the notification appears only when the
            // download finishes.
            down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            down.setVisibleInDownloadsUi(true);
            down.setAllowedOverRoaming(false);
            // A millisecond timestamp as the file name gives each APK its own file in the app's
            // external Downloads directory.
            down.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".apk");
            long downid = manage.enqueue(down);
            
            // 保存广告信息以便下载完成后上报安装事件
            pendingAds.put(downid, ads);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载完成后上报对应广告
     *
     * @param context    上下文
     * @param downloadId 下载ID
     */
    public void onDownloadComplete(Context context, long downloadId) {
        // Ids that were never enqueued here, such as other apps' downloads, are ignored.
        if (pendingAds.containsKey(downloadId)) {
            Ads ads = pendingAds.get(downloadId);
            if (ads != null) {
                // 上报安装事件
                AdsRepository.reportInstall(context, ads);
            }
            // Removed after reporting, so a repeated completion broadcast for the same id reports
            // nothing.
            pendingAds.remove(downloadId);
        }
    }
}
