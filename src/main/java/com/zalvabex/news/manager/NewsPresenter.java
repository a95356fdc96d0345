/*
 * Loads lock-screen news pages and routes taps on them. loadNews takes a page size and keys from
 * NetPageIndex and requests the page from NewsRepository. insertAds then gets ads from AdsCache,
 * splices them into the list at fixed positions and passes the result to LockScreenNewsView. A
 * failed request calls onLoadFailed instead. handleAdClick reports the click, then opens the news
 * detail, a deep link or an APK download, depending on the ad's mType.
 */
package com.zalvabex.news.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalvabex.news.repository.AdsRepository;
import com.zalvabex.news.repository.NewsRepository;
import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.bean.NetPageIndex;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.callback.NetCallback;
import com.zalvabex.news.util.Validator;
import com.zalvabex.news.ui.LockScreenNewsDetailActivity;
import com.zalvabex.news.ui.LockScreenNewsView;

import java.util.ArrayList;

public class NewsPresenter {
    private Context context;
    private LockScreenNewsView view;

    public NewsPresenter (Context context, LockScreenNewsView view){
        this.context = context;
        this.view = view;
    }

    public void loadNews (boolean loadMore) {
        int pageSize;

        boolean firstRefresh;
        
        if (loadMore) {
            // Load-more first adjusts the shared page index, before the keys and sizes are read
            // from it.
            NetPageIndex.getInstance().correctNetPageIndex(context);
        }
        
        firstRefresh = NetPageIndex.getInstance().isFirstRefresh();
        
        String keyword = NetPageIndex.getInstance().getStartKey();
        String refreshKey = NetPageIndex.getInstance().getNewKey();
        // First refresh uses getPage, loadMore true uses getPageRefresh, and any other call uses
        // getPageLoadmore.
        if (firstRefresh) {
            pageSize = NetPageIndex.getInstance().getPage();
        } else if (loadMore) {
            pageSize = NetPageIndex.getInstance().getPageRefresh();
        } else {
            pageSize = NetPageIndex.getInstance().getPageLoadmore();
        }

        // Copied into finals so the anonymous callback keeps the values from this call.
        final boolean isFirstRefresh = firstRefresh;
        final boolean isRefresh = loadMore;
        final int currentPage = pageSize;
        NewsRepository.requestNews(context, firstRefresh, loadMore, pageSize + "", keyword, refreshKey, new NetCallback<ArrayList<News>>() {
            @Override
            public void onSuccess(ArrayList<News> result) {
                // 插入广告
                insertAds(result, isFirstRefresh, isRefresh, currentPage);
            }

            @Override
            public void onFailure(String code, String message) {
                view.onLoadFailed(isFirstRefresh,isRefresh);
            }
        });
    }

    /**
     * 从广告缓存中获取广告并插入到新闻列表中
     * 规则：
     * 1. 第一条广告插入在index=2的位置
     * 2. 之后每隔3条新闻插入一条广告
     * 3. 开关关闭或新闻不足2条时不插入
     *
     * @param newsList       新闻列表
     * @param isFirstRefresh 是否首次刷新
     * @param isRefresh      是否刷新
     * @param currentPage    当前页码
     */
    private void insertAds(ArrayList<News> newsList, boolean isFirstRefresh, boolean isRefresh, int currentPage) {
        // 检查广告开关
        if (!AdsCache.getInstance().isEnabled() || Validator.isEmpty(newsList) || newsList.size() < 2) {
            view.onLoadSuccess(newsList, isFirstRefresh, isRefresh);
            return;
        }

        // The size is read before any insertion, because inserting ads grows the list.
        final int newsListSize = newsList.size();
        // 计算需要的广告数量，例如：20条新闻需要7条广告
        final int adsCount = ((newsListSize - 2) / 3) + 1;

        // 预计算广告插入位置
        final int[] adsPositions = new int[adsCount];
        // Each position is 4 past the previous one, because the earlier ad already takes an index.
        // For 20 news the 7 positions are 2, 6, 10, 14, 18, 22 and 26, which leaves 3 news between
        // ads once all are inserted.
        for (int i = 0; i < adsCount; i++) {
            // 第一条广告在index=2，之后每隔3条新闻
            adsPositions[i] = (i == 0) ? 2 : adsPositions[i - 1] + 3 + 1;
        }

        AdsCache.getInstance().fetchAds(context, adsCount, new AdsCache.AdsCallback() {
            @Override
            public void onAdsLoaded(ArrayList<Ads> ads) {
                if (Validator.isEmpty(ads)) {
                    view.onLoadSuccess(newsList, isFirstRefresh, isRefresh);
                    return;
                }

                // 按预计算的位置插入广告
                for (int i = 0; i < adsPositions.length; i++) {
                    int targetPos = adsPositions[i];
                    // Stops when fewer ads arrived than there are positions, or when a position
                    // lies past the end. An index equal to the size appends. With 20 news and 7
                    // ads, the list has 26 entries when position 26 is reached, so the last ad
                    // goes at the end.
                    if (targetPos > newsList.size() || Validator.isIndexOutOfRange(ads, i)) {
                        break;
                    }

                    Ads ad = ads.get(i);
                    // 转换广告为新闻对象
                    News adsNews = AdsRepository.toNews(ad, currentPage, targetPos);
                    // A null conversion inserts nothing, and no impression is reported for that
                    // ad.
                    if (!Validator.isEmpty(adsNews)) {
                        newsList.add(targetPos, adsNews);
                        // 上报曝光
                        AdsRepository.reportImpression(context.getApplicationContext(), ad);
                    }
                }
                view.onLoadSuccess(newsList, isFirstRefresh, isRefresh);
            }
        });
    }

    public void openUrl(String url){
        if(Validator.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, LockScreenNewsDetailActivity.class);
        // NEW_TASK lets the detail screen start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void openNews(News news) {
        if (Validator.isEmpty(context) || Validator.isEmpty(news)) {
            return;
        }
        String url = Validator.buildNewsUrl(context, news);
        if (Validator.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LockScreenNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void handleAdClick(News news){
        if(Validator.isEmpty(context) || Validator.isEmpty(news)){
            return;
        }
        Ads ads = news.getAds();
        if(Validator.isEmpty(ads)){
            openNews(news);
            return;
        }
        // The click is reported before dispatch, even when mType matches none of the three values
        // and nothing opens.
        AdsRepository.reportClick(context.getApplicationContext(),ads);
        String mType = ads.getmType();
        if (Validator.isEqual(mType, "0")) {
            openNews(news);
        } else if (Validator.isEqual(mType, "2")) {
            openDeepLink(ads.getDeepLink());
        } else if (Validator.isEqual(mType, "1")){
            AdsDownloader.getInstance().download(context,"",ads.getDownLink(),ads);
        }
    }

    private boolean openDeepLink(String deepLink) {
        if(Validator.isEmpty(context) || Validator.isEmpty(deepLink)){
            return false;
        }

        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));

        // Checks for a matching activity first, since startActivity throws
        // ActivityNotFoundException when none exists; handleAdClick ignores the returned boolean.
        if(canHandleIntent(context, intent)){
            try{
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean canHandleIntent(Context context, Intent intent) {
        try {
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

}
