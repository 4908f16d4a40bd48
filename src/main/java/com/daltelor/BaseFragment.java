/*
 * Abstract fragment base that ties a subclass layout, ButterKnife bindings and a presenter
 * together. onCreateView inflates initLayoutId and binds the views. It then creates the presenter
 * with initPresenter, attaches it, and calls initView, presenter.onStart and sendRequest in that
 * order. onDestroyView detaches the presenter and unbinds the views. Loading dialog and toast
 * calls go to the host activity when it implements BaseView, and are dropped otherwise.
 */
package com.daltelor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;


/**
 * 公共父Fragment
 */
public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment
        implements BaseView {

    /**
     * Set from getActivity in onCreateView, so it is null before the view is created.
     */
    protected Context mContext;

    /**
     * May be null when initPresenter returns null; every use in this class checks for that.
     */
    public T presenter;

    private Unbinder unbinder;

    private String pageTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // Same order as BaseActivity: the presenter is attached before initView, which uses it.
        presenter = initPresenter();
        if (null != presenter) {
            presenter.onAttach(getActivity(), this);
        }
        initView();
        if (null != presenter) {
            presenter.onStart();
        }
        sendRequest();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.onDetach();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * The host screen (a BaseActivity) shows the loading dialog and the toasts.
     */
    @Override
    public void showLoadingDialog() {
        // getActivity is null while the fragment is detached; instanceof is then false, so the
        // call is skipped instead of throwing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void showWarnToast(String msg) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showWarnToast(msg);
        }
    }

    @Override
    public void showSuccessToast(String msg) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showSuccessToast(msg);
        }
    }

    /**
     * 设置页面标题（Fragment 没有标题栏，只保存）
     */
    protected void setPageTitle(String pageTitle) {
        // Null and empty titles are both stored as an empty string.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        this.pageTitle = pageTitle;
    }

    /**
     * 初始化布局文件
     */
    protected abstract int initLayoutId();

    /**
     * 初始化Presenter
     */
    protected abstract T initPresenter();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 请求数据，在 presenter.onStart 之后调用
     */
    protected abstract void sendRequest();
}
