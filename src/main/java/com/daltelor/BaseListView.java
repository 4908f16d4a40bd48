/*
 * View contract for list screens: list updates, ending refresh or load-more, and toggling
 * load-more.
 */
package com.daltelor;

import java.util.List;

/**
 * 列表页面View
 */
public interface BaseListView<T> extends BaseView {

    void updateListView(List<T> list);

    void stopRefreshOrLoadMore(boolean isRefresh, boolean isFinish);

    void isLoadMore(boolean isLoadMore);
}
