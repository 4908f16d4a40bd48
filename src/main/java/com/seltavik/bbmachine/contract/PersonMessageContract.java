/*
 * Loads and edits the user's profile. getUserInfo fetches the profile and passes it to showInfo.
 * getChangeUserInfo sends only the non-empty fields plus the token as sessionId; on success it
 * stores a changed name under "sp_name" and a changed photo URL under "sp_photo", then calls
 * showInfo with a new bean holding just the username.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.UserBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;
import com.daltelor.util.SPManager;

import java.util.HashMap;

public class PersonMessageContract {
    public static class PersonMessagePresenter extends BaseNetPresenter<PersonMessageView> {
        @Override
        public void onStart() {

        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }


        /**
         * 查询用户信息
         */
        public void getUserInfo() {
            mView.showLoadingDialog();
            // Only the token is sent; the whole UserBean from the response goes to showInfo, and a
            // failure shows nothing beyond dismissing the dialog.
            doRequest(NetApiFactory.getHttpApi().getUserInfo(token), new BaseObserver<BaseBean<UserBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<UserBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showInfo(bean.getData());

                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();

                }
            });
        }

        /**
         * 修改用户信息
         * @param username
         * @param headUrl
         */
        public void getChangeUserInfo(String username , String headUrl){
            mView.showLoadingDialog();
            HashMap<String,String> map = new HashMap<>();
            // An empty string means unchanged: that field is left out of the request and, on
            // success, not saved locally. E.g. username "" with a new headUrl sends only head_url
            // and sessionId.
            if (!"".equals(headUrl)){
                map.put("head_url",headUrl);
            }
            if (!"".equals(username)){
                map.put("username",username);
            }
            map.put("sessionId",token);
            doRequest(NetApiFactory.getHttpApi().getChangeUserInfo(map), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean bean) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("修改成功");
                    if (!"".equals(username)) {
                        SPManager.saveString(mContext, "sp_name", username);
                    }
                    if (!"".equals(headUrl)){
                        SPManager.saveString(mContext,"sp_photo",headUrl);
                    }
                    // The view is refreshed from a locally built bean instead of a new fetch; only
                    // the username is set on it.
                    UserBean bean1 = new UserBean();
                    bean1.setUsername(username);
                    mView.showInfo(bean1);
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });

        }

    }


    /**
     * showInfo receives both the full fetched profile and the partial bean built after an edit.
     */
    public interface PersonMessageView extends BaseView {
        void showInfo(UserBean bean);

    }
}
