/*
 * Presenter and view contract for a cancel-order screen. Starting loads the list of cancel reasons
 * for the view to offer, and getCancel then submits the order id, the chosen reason id and a
 * remark. A successful cancel returns RESULT_OK to the caller and closes the screen, so the caller
 * can act on the result. A failure in either request shows the server's message.
 */
package com.seltavik.bbmachine.contract;

import android.app.Activity;
import android.content.Intent;

import com.seltavik.bbmachine.model.CancelReasonBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class CancelOrderContract {
    public static class CancelOrderPresenter extends BaseNetPresenter<CancelOrderView> {
        @Override
        public void onStart() {
            getCancelReason();
        }

        public void getCancel(String orderId,int reasonId,String remark){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getCancel(token,orderId,reasonId,remark), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("取消订单成功");
                    // The screen's own launch intent is handed back as the result data, so any
                    // extras the caller put into it come back with RESULT_OK.
                    Intent intent = mContext.getIntent();
                    mContext.setResult(Activity.RESULT_OK,intent);
                    mContext.finish();
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(result.getretMessage());
                }
            });
        }

        /**
         * Called from onStart, so the reasons load each time the presenter starts; the response
         * data goes to the view as received.
         */
        public void getCancelReason(){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getCancelReason(token), new BaseObserver<BaseBean<CancelReasonBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<CancelReasonBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showReasonList(result.getData());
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
    public interface CancelOrderView extends BaseView {
        void showReasonList(CancelReasonBean bean);
    }
}
