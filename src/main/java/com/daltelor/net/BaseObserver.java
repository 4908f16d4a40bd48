/*
 * Base Rx observer for requests that return BaseBean responses. onNext sorts each response by
 * retCode into onSuccess, a forced re-login, or onFailure. onError turns exceptions into a
 * BaseBean message and passes it to onFailure. Extending AtomicReference lets the observer hold
 * its own upstream Disposable, so the presenter can track and dispose the same object. Callbacks
 * are dropped when the context is null, or when it is an Activity that is finishing or destroyed.
 */
package com.daltelor.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltelor.util.ActivityManager;
import com.daltelor.util.SPManager;
import com.daltelor.widget.CustomToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseObserver<T extends BaseBean> extends
        AtomicReference<Disposable>
        implements Observer<T>, Disposable {

    public BaseObserver(Context context) {
        this.context = context;
    }

    protected Context context;

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first upstream; DisposableHelper refuses a second onSubscribe.
        DisposableHelper.setOnce(this, d);
    }

    /**
     * 请求成功
     *
     * @param t
     */
    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        // Results for a closed screen are dropped before any retCode check, so neither onSuccess
        // nor a toast runs.
        if (context == null) {
            return;
        }
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()){
                return;
            }
        }

        // The try also covers onSuccess and onFailure, so a NullPointerException thrown inside
        // them goes to onError as well.
        try {
            if (t != null) {
                // This accepted list must stay in step with the converter. A "409" passes the
                // converter but ends in onFailure here; TOKEN_EXPIRE passes it and is handled
                // below. A null retCode throws, and that is caught below and ends in onError.
                if (t.getretCode().equals(HttpStatusConstants.SUCCESS) || t.getretCode().equals("T001") || t.getretCode().equals("T000")
                        || t.getretCode().equals("Q002") || t.getretCode().equals("Q003")) {
                    onSuccess(t);

                } else if (t.getretCode().equals(HttpStatusConstants.TOKEN_EXPIRE)) {
                    CustomToast.showNonIconToast(context, "请重新登录");
                    exitCurrentUser();
                } else {
                    onFailure(t);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (context == null) {
            return;
        }
        BaseBean bean = new BaseBean();
        // ApiException is a RuntimeException, so it must be tested before the last branch to keep
        // its retCode. For example, ApiException("4002","x") yields code 4002 and the toast "x".
        // The two IO exceptions get fixed messages. Other checked exceptions leave the message
        // null.
        if (e instanceof ApiException) {
            bean.setretCode(((ApiException) e).getErrorCode());
            bean.setretMessage(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            bean.setretMessage("网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException) {
            bean.setretMessage("网络异常，请检查您的网络");
        } else if (e instanceof RuntimeException) {
            bean.setretMessage(e.getMessage());
        }
        onFailure(bean);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }


    /**
     * Default failure handling shows retMessage as a warning toast. Subclasses may override it.
     */
    protected void onFailure(BaseBean bean) {
        CustomToast.showWarnToast(this.context, bean.getretMessage());
    }
    /**
     * Closes the activities through ActivityManager and starts the screen registered for the LOGIN
     * action. It then blanks the stored session and profile keys and resets the user type to 0.
     */
    public void exitCurrentUser() {
        ActivityManager.getInstance().finishActivities();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.media.LOGIN");
        context.startActivity(intent);
        SPManager.saveString(context, "sp_token", "");
        SPManager.saveString(context, "sp_name", "");
        SPManager.saveString(context, "sp_user_id", "");
        SPManager.saveString(context, "sp_phone", "");
        SPManager.saveString(context, "sp_intro", "");
        SPManager.saveString(context, "sp_birthday", "");
        SPManager.saveString(context, "sp_vocation", "");
        SPManager.saveString(context, "sp_sex", "");
        SPManager.saveString(context, "sp_photo", "");
        SPManager.saveString(context, "sp_inviteQr", "");
        SPManager.saveString(context, "sp_pwd", "");
        SPManager.saveString(context, "sp_hx_name", "");
        SPManager.saveString(context, "sp_hx_pwd", "");
        SPManager.saveInt(context, "sp_user_type", 0);
    }
}
