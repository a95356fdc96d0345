/*
 * Base list adapter that holds the items and fires an infinite-scroll callback. Each getView call
 * checks whether the row shown is getPreloadThreshold() rows from the end while scrolling forward.
 * If it is, and canLoadMore() allows it, the OnLoadMoreListener2 is called. Subclasses call
 * super.getView for this check and then build the row themselves, since this getView returns null.
 */
package com.zalvabex.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvabex.news.util.Validator;

import java.util.List;

public class NewsAdapter<T,Q> extends BaseAdapter {

	public Context context;
	public List<T> items;
	private int lastPosition;
	protected OnLoadMoreListener2 listener;

	public NewsAdapter(Context context, List<T> data) {
		super();
		this.context = context;
		this.items = data;
		// init runs inside the constructor, before a subclass's own field initializers have run.
		init();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position); 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//提前几条加载
		int preloadThreshold = Math.max(0, getPreloadThreshold());
		// With 20 items and the default threshold of 3, the callback fires when position 17 is
		// shown after a smaller position. The position > lastPosition test stops it firing again
		// when scrolling back up.
		if(!Validator.isEmpty(items) && items.size() - preloadThreshold == position && canLoadMore() && position > lastPosition && !Validator.isEmpty(listener)){
			listener.onLoadMore();
		}
		lastPosition = position;
		return null;
	}

	public void setLoadMoreListener(OnLoadMoreListener2 listener) {
		this.listener = listener;
	}

	public interface ItemViewFactory<T> {
		public View createView(Context context, ViewGroup parent);

		public void bindData(T data);
	}

	/**
	 * 提前几条回调加载更多接口
	 */
	protected int getPreloadThreshold(){
		return 3;
	}

	/**
	 * 是否可加载剩余
	 * 默认为true
	 * @return false不可加载更多
	 */
	protected boolean canLoadMore(){
		return true;
	}

	/**
	 * 初始化，构造时调用
	 */
	protected void init(){}

	public interface OnLoadMoreListener2 {
		void onLoadMore();
	}
}
