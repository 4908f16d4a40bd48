/*
 * Drives the login screen's network calls: requesting a verification code, logging in with a
 * password, and logging in with a code. Each of the three request methods shows a loading dialog,
 * sends one request through doRequest, and lets the observer callbacks dismiss it and report to
 * the LoginView. Both login paths end the same way on success: the returned session id is stored
 * under "sp_token", MainActivity is started and the current activity is finished. Failures only
 * dismiss the dialog and show the server's message.
 */
package com.seltavik.bbmachine.contract;

import android.content.Intent;

import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.model.CodeBean;
import com.seltavik.bbmachine.model.IdentificationBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;
import com.daltelor.util.SPManager;

public class LoginContract {
    public static class LoginPresenter extends BaseNetPresenter<LoginView> {

        /**
         * Nothing is loaded on start; requests run only when the view calls the methods below.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }

        /**
         * 获取验证码
         * @param phone
         */
        public void getCode(String phone){
            // Shown before the request and dismissed in both onSuccess and onFailure, so any new
            // callback path needs its own dismiss call or the dialog stays open.
            mView.showLoadingDialog();
            // The fixed "Login" string is sent alongside the phone number on every code request
            // from this screen.
            doRequest(NetApiFactory.getHttpApi().getCode(phone, "Login"), new BaseObserver<BaseBean<CodeBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<CodeBean> bean) {
                    mView.showSuccessToast("验证码发送成功");
                    // showCode is called only here, after a successful send, and never on failure.
                    mView.showCode();
                    mView.dismissLoadingDialog();
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(bean.getretMessage());

                }
            });
        }

        /**
         * 密码登录
         * @param phone
         * @param password
         */
        public void getLogin(String phone,String password){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getLogin(phone, password), new BaseObserver<BaseBean<IdentificationBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<IdentificationBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast(bean.getretMessage());
                    // Saved before the activity switch, so the value is already written when
                    // MainActivity starts.
                    SPManager.saveString(mContext,"sp_token",bean.getData().getSessionId());
                    // Finishing right after the start removes the login screen from the back
                    // stack, so back navigation from MainActivity does not return here.
                    mContext.startActivity(new Intent(mContext,MainActivity.class));
                    mContext.finish();
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(bean.getretMessage());
                }
            });
        }

        /**
         * 验证码登录
         * @param phone
         * @param verifyCode
         */
        public void getCodeLogin(String phone,String verifyCode){
            mView.showLoadingDialog();
            // Mirrors getLogin except that the code goes to getCodeLoginRegister instead of a
            // password; keep both success blocks in step if the token key or the next screen
            // changes.
            doRequest(NetApiFactory.getHttpApi().getCodeLoginRegister(phone, verifyCode), new BaseObserver<BaseBean<IdentificationBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<IdentificationBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast(bean.getretMessage());
                    SPManager.saveString(mContext,"sp_token",bean.getData().getSessionId());
                    mContext.startActivity(new Intent(mContext,MainActivity.class));
                    mContext.finish();
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(bean.getretMessage());
                }
            });
        }
    }

    /**
     * Adds one callback to the base view; the loading, toast and dialog methods used above come
     * from BaseView.
     */
    public interface LoginView extends BaseView {
        void showCode();
    }
}
