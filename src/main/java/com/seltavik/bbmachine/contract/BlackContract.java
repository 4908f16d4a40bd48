/*
 * Presenter and view contract for a list of blocked users. On start the presenter loads the list,
 * and getBlock sends a user id, shows a success toast and then reloads the list. Both requests
 * show the loading dialog before they are sent and dismiss it in both callbacks, so the dialog is
 * closed on either outcome.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.BlackBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class BlackContract {
    public static class BlackPresenter extends BaseNetPresenter<BlackView> {
        @Override
        public void onStart() {
            getBlockList();
        }

        /**
         * Fetches the block list with the session token and passes the response data straight to
         * the view. A failure only closes the dialog, so whatever list the view already shows
         * stays on screen.
         */
        public void getBlockList(){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getBlockList(token), new BaseObserver<BaseBean<BlackBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<BlackBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showBlockList(result.getData());
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        public void getBlock(String userid){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getBlock(token,userid), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("取消拉黑成功");
                    // The list is fetched again from the server instead of being edited locally,
                    // so the view shows the server's state; this reload opens a second loading
                    // dialog.
                    getBlockList();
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
    public interface BlackView extends BaseView {
        void showBlockList(BlackBean bean);
    }
}
