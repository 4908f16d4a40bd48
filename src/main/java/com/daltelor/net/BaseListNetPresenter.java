/*
 * Network presenter for list screens; subclasses supply the pull-to-refresh and load-more
 * requests.
 */
package com.daltelor.net;

import com.daltelor.BaseListView;

/**
 * 列表页面Presenter：下拉刷新与加载更多
 */
public abstract class BaseListNetPresenter<V extends BaseListView> extends BaseNetPresenter<V> {

    public abstract void onRefresh();

    public abstract void onLoadMore();
}
