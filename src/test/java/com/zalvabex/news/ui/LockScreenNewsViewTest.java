/*
 * Runs the whole lock-screen news flow in one test: a failed first load, a retry that mixes ads
 * into the news, a second page loaded by binding rows, and clicks on an ad that opens and one that
 * downloads. NewsServer counts reports per ad id and event, which is how clicks, impressions,
 * downloads and installs are checked. The shadows of the application and of DownloadManager show
 * the started activity and the queued download.
 */
package com.zalvabex.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** The lock-screen news as its host shows it: the view put on a window, against the news and ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenNewsViewTest {
    /* the presenter's paging lives in the process (NetPageIndex), so the whole job runs in one test, from the first page */
    @Test
    public void aFailedFeedIsShownThenAdsStandAtThePresentersPositionsMoreLoadsAndAnAdClickIsReportedAndOpenedOrDownloaded() {
        NewsServer.start();
        // Starting and at once stopping the server leaves the feed unreachable, so the view's
        // first load fails.
        NewsServer.stop();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LockScreenNewsView view = new LockScreenNewsView(host);
        host.setContentView(view);
        ListView list = view.findViewById(R.id.lv_news);
        View failed = view.findViewById(R.id.tv_news_failed);
        Answer.until(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());

        // the feed is back: a tap tries again; 20 news with 7 ads, the first at 2, then one after every 3 news
        NewsServer.start();
        // The failure text is the retry control, and the server is back before it is tapped.
        failed.performClick();
        // 20 news plus 7 ads gives 27 rows.
        Answer.until(() -> list.getAdapter().getCount() == 27);
        assertEquals(View.GONE, failed.getVisibility());
        for (int i = 0; i < 27; i++) {
            // Ads sit at 2, 6, 10, … 26, which is seven slots with three news between each pair.
            assertEquals("row " + i, i >= 2 && (i - 2) % 4 == 0, item(list, i).getAds() != null);
        }
        // News come newest first; the first page starts at 新闻 100 and the next page at 新闻 80, 20
        // lower.
        assertEquals("新闻 100", item(list, 0).getTitle());

        // rows bound in order, as the list scrolls: the one 3 before the end asks for the next 10 older news (3 ads)
        for (int i = 0; i <= 24; i++) list.getAdapter().getView(i, null, list);
        // 10 more news and 3 ads add 13 rows, taking 27 to 40.
        Answer.until(() -> list.getAdapter().getCount() == 40);
        assertEquals("新闻 80", item(list, 27).getTitle());
        // Row 29 is 27 + 2, so the second page also puts its first ad two rows in.
        assertNotNull(item(list, 29).getAds());

        // The walk starts at the first ad slot and steps 4 at a time until it reaches an ad of
        // type "0", the kind that opens in the detail activity.
        int row = 2;
        while (!"0".equals(item(list, row).getAds().getmType())) row += 4;
        News ad = item(list, row);
        String id = ad.getAds().getAdId();
        // The click count is read first so the wait below needs exactly one new click report.
        int clicks = NewsServer.reports(id, "click");
        list.performItemClick(null, row, row);
        Answer.until(() -> NewsServer.reports(id, "click") == clicks + 1);
        // Impressions were reported while the ad rows were bound, before any click.
        assertNotEquals(0, NewsServer.reports(id, "impression"));
        Intent opened = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The ad's url is handed to the detail activity, and its WebView loads that same url.
        assertEquals(ad.getAds().getUrl(), opened.getStringExtra("url"));
        LockScreenNewsDetailActivity detail = Robolectric.buildActivity(LockScreenNewsDetailActivity.class, opened).setup().get();
        assertEquals(ad.getAds().getUrl(), shadowOf((WebView) detail.findViewById(R.id.wv_news)).getLastLoadedUrl());

        // a download ad: reported and handed to the system's DownloadManager (its first download: id 0); the completion is reported as an install
        while (!"1".equals(item(list, row).getAds().getmType())) row += 4;
        // The walk above carries on from the opened ad's row to the next ad of type "1", the kind
        // that downloads.
        String download = item(list, row).getAds().getAdId();
        list.performItemClick(null, row, row);
        Answer.until(() -> NewsServer.reports(download, "download") == 1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(item(list, row).getAds().getDownLink(), shadowOf(downloads.getRequest(0)).getUri().toString());
        // Id 0 is the id the shadow DownloadManager gave the first request, so this broadcast
        // completes the ad's download and the view reports it as an install.
        host.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Answer.until(() -> NewsServer.reports(download, "install") == 1);
    }

    private static News item(ListView list, int position) {
        return (News) list.getAdapter().getItem(position);
    }
}
