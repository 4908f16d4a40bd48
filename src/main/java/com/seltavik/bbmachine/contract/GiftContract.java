/*
 * Presenter for a gift claim screen. On start it loads the user's default address and the gift
 * list, each with its own loading dialog, and passes each result to its own view method. getGift
 * then submits a gift name with an address id and closes the screen when the server accepts it. A
 * failed load closes the dialog without telling the user.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.GiftBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class GiftContract {
    public static class GiftPresenter extends BaseNetPresenter<GiftView> {
        @Override
        public void onStart() {
            getDefaultAddress();
            // Both requests are sent back to back without waiting, so their callbacks can arrive
            // in either order. The two view methods must not rely on each other having run.
            getGiftList();
        }

        /**
         * Submits the chosen gift's name and the address id and closes the screen on success.
         * Unlike the two loads below, a failure here shows the server message.
         */
        public void getGift(String giftName,String addressId){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getGift(token,giftName,addressId), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("提交成功");
                    // The screen closes without setting a result, unlike CancelOrderContract, so
                    // the caller sees the default canceled result.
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
         * Same shape as the methods of this name in CircleContract and LianxuContract; the
         * response data goes to showDefaultAddress as received.
         */
        public void getDefaultAddress(){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getDefaultAddress(token), new BaseObserver<BaseBean<EditAddressBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<EditAddressBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showDefaultAddress(result.getData());
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();

                }
            });
        }
        public void getGiftList() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getGiftList(token), new BaseObserver<BaseBean<GiftBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<GiftBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showGiftList(result.getData());
                }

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
    public interface GiftView extends BaseView {
        void showGiftList(GiftBean bean);
        void showDefaultAddress(EditAddressBean bean);
    }
}
