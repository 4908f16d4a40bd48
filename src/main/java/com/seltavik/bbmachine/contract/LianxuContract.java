/*
 * Presenter for a consecutive-order screen that gathers several values. On start it sends three
 * independent requests: the day data, the continuous-date data, and a system parameter looked up
 * by the code "ORDER_DAYS", whose string value goes to showSysDay. The address and gift-list loads
 * are not started here, so the view has to call them. Every request shows the loading dialog and
 * dismisses it in both callbacks. Every failure only closes the dialog.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.ContinuousBean;
import com.seltavik.bbmachine.model.DayBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.GiftBean;
import com.seltavik.bbmachine.model.SysBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

import java.util.HashMap;

public class LianxuContract {
    public static class LianxuPresenter extends BaseNetPresenter<LianxuView> {
        @Override
        public void onStart() {
            // The three calls go out back to back without waiting, so they can finish in any
            // order. Each view method must cope with being called before the others.
            getDay();
            getContinuousDate();
            getSysParameter();
        }

        public void getDay(){

            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getDay(token), new BaseObserver<BaseBean<DayBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<DayBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showDay(result.getData());
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                }
            });
        }
        /**
         * Same flow as getDay but reports through showContinuous.
         */
        public void getContinuousDate(){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getContinuousDate(token), new BaseObserver<BaseBean<ContinuousBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<ContinuousBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showContinuous(result.getData());
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                }
            });
        }
        /**
         * Not called from onStart here, unlike in GiftContract, so showDefaultAddress runs only
         * after the view calls this method.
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
        /**
         * Reports through showGift, not showGiftList as GiftContract does.
         */
        public void getGiftList() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getGiftList(token), new BaseObserver<BaseBean<GiftBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<GiftBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showGift(result.getData());
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                }
            });
        }
        /**
         * Unlike the other loads, this passes on only the parameter's value string, read from the
         * response data, so a successful reply must carry SysBean data.
         */
        public void getSysParameter(){
            mView.showLoadingDialog();
            HashMap<String, String> hashMap = new HashMap<>();
            // The request map carries only this one fixed key, which selects the parameter to
            // return.
            hashMap.put("code","ORDER_DAYS");
            doRequest(NetApiFactory.getHttpApi().getSysParameter(hashMap), new BaseObserver<BaseBean<SysBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<SysBean> result) {
                    mView.dismissLoadingDialog();
                    mView.showSysDay(result.getData().getValue());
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
    /**
     * Each method receives the body of one response, except showSysDay, which gets only the
     * parameter's value as a string.
     */
    public interface LianxuView extends BaseView {
        void showDay(DayBean bean);
        void showContinuous(ContinuousBean bean);
        void showGift(GiftBean bean);
        void showDefaultAddress(EditAddressBean bean);
        void showSysDay(String days);
    }
}
