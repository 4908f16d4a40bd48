/*
 * Presenter for a feedback screen. It sends the entered text with the session token and closes the
 * screen once the server accepts it.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class FeedBackContract {
    public static class FeedBackPresenter extends BaseNetPresenter<FeedBackView> {
        @Override
        public void onStart() {

        }

        public void getFeedBack(String content){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getFeedBack(content,token), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("反馈成功");
                    mContext.finish();
                }

                // A failure closes only the dialog; the screen stays open and no message is shown.
                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        @Override
        public void onParamsParse(BaseArgument argument) {

        }
    }
    public interface FeedBackView extends BaseView {
    }
}
