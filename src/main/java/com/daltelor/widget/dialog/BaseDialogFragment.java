/*
 * Base for dialog fragments that are also MVP views. onCreateView inflates the subclass layout,
 * binds the views, attaches the presenter, runs initView and then starts the presenter;
 * onDestroyView detaches the presenter and unbinds the views. onStart styles the window. The
 * BaseView loading and toast calls go to the host activity when it is a BaseView and are ignored
 * otherwise.
 */
package com.daltelor.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltelor.BasePresenter;
import com.daltelor.BaseView;

/**
 * 公共父DialogFragment
 */
public abstract class BaseDialogFragment<V extends BaseView, P extends BasePresenter<V>> extends DialogFragment
        implements BaseView {

    protected Context mContext;

    protected P presenter;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog exists already here; its content view is set later, in onActivityCreated.
        if (getDialog() != null) {
            // Has to come before the dialog's content is set, because requestWindowFeature throws
            // once content has been added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside());
        }
        View view = inflater.inflate(initLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // Same order as BaseActivity: the presenter is attached before initView.
        presenter = initPresenter();
        // initPresenter may return null, so every presenter call here and in onDestroyView is
        // guarded.
        if (null != presenter) {
            presenter.onAttach(getActivity(), this);
        }
        initView();
        if (null != presenter) {
            presenter.onStart();
        }
        return view;
    }

    /**
     * The window fills the width at gravity(); the layout draws its own background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Without the transparent drawable, the default dialog frame and its padding would
            // show around the layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity());
        }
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
        // If the host is not a BaseView, or getActivity is null because the fragment is detached,
        // the call is dropped silently; the three methods below behave the same way.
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
     * 点击外部是否关闭
     */
    protected boolean canceledOnTouchOutside() {
        // Read only once, in onCreateView, so a value that changes later has no effect on a dialog
        // that is already created.
        return true;
    }

    /**
     * 弹窗位置
     */
    protected int gravity() {
        // Applied in onStart. Because the window is full width, only vertical gravity makes a
        // visible difference; for example, Gravity.BOTTOM puts the dialog at the bottom edge of
        // the screen.
        return Gravity.CENTER;
    }

    /**
     * 初始化布局文件
     */
    protected abstract int initLayoutId();

    /**
     * 初始化Presenter
     */
    protected abstract P initPresenter();

    /**
     * 初始化View
     */
    protected abstract void initView();
}
