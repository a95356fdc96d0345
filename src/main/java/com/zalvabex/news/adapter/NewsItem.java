/*
 * A row factory: createView inflates the given layout and keeps the view, and bindData fills the
 * title, the source and each picture slot from the news images by index. bindData must follow
 * createView on the same object, because it works on the view kept there.
 */
package com.zalvabex.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.future.R;
import com.bumptech.glide.Glide;
import com.zalvabex.news.bean.News;

import java.util.List;

/**
 * 新闻列表的一行: 标题、来源, 和样式给出的图片位(依次放新闻的图片)
 */
abstract class NewsItem implements NewsAdapter.ItemViewFactory<News> {
    private final int layout;
    private final int[] pictures;
    private View view;

    NewsItem(int layout, int... pictures) {
        this.layout = layout;
        this.pictures = pictures;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(layout, parent, false);
        return view;
    }

    @Override
    public void bindData(News data) {
        ((TextView) view.findViewById(R.id.tv_news_title)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.tv_news_source)).setText(data.getSource());
        List<String> images = data.getImages();
        for (int i = 0; i < pictures.length; i++) {
            ImageView picture = view.findViewById(pictures[i]);
            // Slots past the end of the image list, or every slot when the list is null, are
            // loaded with null, which clears them. For example, a three-slot row with two images
            // leaves the third slot empty.
            Glide.with(picture).load(images != null && i < images.size() ? images.get(i) : null).into(picture);
        }
    }
}
