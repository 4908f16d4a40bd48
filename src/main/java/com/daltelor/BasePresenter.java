package com.daltelor;

import android.app.Activity;

import com.daltelor.util.SPManager;

/**
 * 公共父Presenter
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    protected Activity mContext;

    /** 登录凭证 sessionId */
    protected String token;

    /**
     * The session is read here, so a screen attached after login sees the new sp_token.
     */
    @SuppressWarnings("unchecked")
    public void onAttach(Activity context, BaseView view) {
        mContext = context;
        mView = (V) view;
        token = SPManager.getString(context, "sp_token", "");
    }

    /**
     * mView and mContext are kept: replies of requests still in flight may call them after this.
     */
    public void onDetach() {
    }

    public abstract void onStart();

    public abstract void onParamsParse(BaseArgument args);
}
