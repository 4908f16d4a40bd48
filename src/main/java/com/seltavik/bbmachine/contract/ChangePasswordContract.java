/*
 * Presenter for account screens that send an SMS code, register a new account or reset a password.
 * getCode only asks for the code, and getRegister and getFind then send the mobile number, captcha
 * and password to their own endpoints. A successful registration opens the main screen and stores
 * the returned session id under "sp_token" in shared preferences. A successful reset opens the
 * login screen instead. Nothing runs on start, so each request begins only when the view calls it.
 */
package com.seltavik.bbmachine.contract;

import android.content.Intent;

import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.model.CodeBean;
import com.seltavik.bbmachine.model.IdentificationBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.seltavik.bbmachine.ui.login.LoginActivity;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;
import com.daltelor.util.SPManager;

public class ChangePasswordContract {
    public static class ChangePasswordPresenter extends BaseNetPresenter<ChangePasswordView> {
        @Override
        public void onStart() {

        }

        /**
         * Phone and SMS type are sent unchanged. A success only confirms that the code was sent; no
         * data from the response is read.
         */
        public void getCode(String phone,String smsType){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getCode(phone,smsType), new BaseObserver<BaseBean<CodeBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<CodeBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("验证码发送成功");
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(result.getretMessage());
                }
            });
        }
        /**
         * On success the toast shows the server's message rather than fixed text. The session id
         * is read from the response data, so a successful reply must carry IdentificationBean
         * data.
         */
        public void getRegister(String mobile, String captcha, String password, String code){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getRegister(mobile,captcha,password), new BaseObserver<BaseBean<IdentificationBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<IdentificationBean> result) {
                    mView.showSuccessToast(result.getretMessage());
                    mView.dismissLoadingDialog();
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                    SPManager.saveString(mContext,"sp_token",result.getData().getSessionId());
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(result.getretMessage());
                }
            });
        }

        /**
         * Same request shape as getRegister but sent to the getFind endpoint. On success it opens
         * the login screen, stores nothing and does not read the response data.
         */
        public void getFind(String mobile, String captcha, String password, String code){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getFind(mobile,captcha,password), new BaseObserver<BaseBean<IdentificationBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<IdentificationBean> result) {
                    mView.showSuccessToast(result.getretMessage());
                    mView.dismissLoadingDialog();
                    // This screen is not finished here or in getRegister; the new activity is only
                    // started on top of it.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(result.getretMessage());
                }
            });
        }

        @Override
        public void onParamsParse(BaseArgument argument) {

        }
    }
    public interface ChangePasswordView extends BaseView {
    }
}
