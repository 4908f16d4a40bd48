/*
 * Callbacks for showing a loading dialog and warning or success toasts.
 */
package com.daltelor;

/**
 * 公共View接口
 */
public interface BaseView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showWarnToast(String msg);

    void showSuccessToast(String msg);
}
