/*
 * Renders News rows in up to three layouts, chosen by each item's display type. A newly created
 * view stores its ItemViewFactory in its tag. When the ListView recycles that view, the factory is
 * read back from the tag and bound to the new item. Every getView first runs the base class's
 * load-more check, then reports a show for items that carry an ad.
 */
package com.zalvabex.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvabex.news.repository.AdsRepository;
import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.util.Validator;

import java.util.List;

public class NewsListAdapter extends NewsAdapter<News, ListView> {

    public NewsListAdapter(Context context, List<News> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or null item maps to type 2, the same layout that createViewHolder falls
        // back to for a null item.
        if (Validator.isEmpty(items) || Validator.isEmpty(items.get(position))) {
            return 2;
        }
        return items.get(position).getDisplayType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        super.getView(i, view, viewGroup);

        News item = items.get(i);
        ItemViewFactory<News> factory = null;

        if (view == null) {
            // A display type outside 0 to 2 yields no factory, so view stays null and null is
            // returned.
            factory = createViewHolder(item);
            if (factory != null) {
                view = factory.createView(context, viewGroup);
                view.setTag(factory);
            }
        } else {
            // The ListView hands back only views of the same view type, so the factory in the tag
            // matches this item's layout.
            factory = (ItemViewFactory<News>) view.getTag();
        }
        if (factory != null && !Validator.isEmpty(item)) {
            factory.bindData(item);
        }
        // Runs on every getView, so an ad is reported again each time its row is rebound while
        // scrolling.
        reportAds(item);
        return view;
    }

    /**
     * 工厂模式 创建ViewHolder
     *
     * @param item 列表数据
     */
    private ItemViewFactory<News> createViewHolder(News item) {
        if (Validator.isEmpty(item)) {
            return new ItemTypeTwo();
        }
        if (item.getDisplayType() == 1) {
            return new ItemTypeOne();
        } else if (item.getDisplayType() == 0) {
            return new ItemTypeZero();
        } else if (item.getDisplayType() == 2) {
            return new ItemTypeTwo();
        }
        return null;
    }

    private void reportAds(News news) {
        if (Validator.isEmpty(news)) {
            return;
        }
        Ads ads = news.getAds();
        if (Validator.isEmpty(ads)) {
            return;
        }
        AdsRepository.reportShow(context.getApplicationContext(), ads);
    }

}
