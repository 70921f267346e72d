/*
 * A ListView that loads further pages by itself. Its scroll listener watches for the list coming
 * to rest with the last row visible and calls loadMore, whose loading and noMoreData flags decide
 * whether the listener is called. The owner sets the listener, calls onLoadMoreComplete after each
 * page arrives or fails, and sets noMoreData once nothing is left to load.
 */
package com.zalmelio.ctchaonao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Calls onLoadMore once the list stops scrolling on its last item; it does not call it again
 * until onLoadMoreComplete, and never while setNoMoreData(true) holds.
 */
public class AutoLoadListView extends ListView {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading = false;
    private boolean noMoreData = false;

    public AutoLoadListView(Context context) {
        super(context);
        init();
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A ListView keeps one scroll listener, so any later outside call to setOnScrollListener
        // would turn auto-loading off.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // An empty list would pass the last-row test because both sides are -1; the count
                // check prevents that. Only the idle state counts, so a fling that ends at the
                // bottom triggers a single check.
                if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void loadMore() {
        if (onLoadMoreListener != null && !loading && !noMoreData) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void onLoadMoreComplete() {
        // Must be called after every onLoadMore, on success or failure. Otherwise loading stays
        // true and the list never asks again.
        loading = false;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
