/*
 * Backs the main screen with four requests: reporting the push device token, checking for an
 * unhandled order, fetching the default address and checking for an app update. getIsOrder chains
 * into getDefaultAddress only when no order is waiting, so the view receives showDefaultAddress
 * after a clean check and a warning toast otherwise. The device-token and update calls show no
 * loading dialog and ignore failures; the update result reaches showUp only on success.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.IsOrderBean;
import com.seltavik.bbmachine.model.UpBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;
import com.daltelor.util.SPManager;

public class MainContract {
    public static class MainPresenter extends BaseNetPresenter<MainView> {
        @Override
        public void onStart() {

        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }


        /**
         * 上报设备推送标识
         * @param appVersion
         */
        public void getDeviceToken(String appVersion){
            // Sends the saved "sp_device_token" (with "" as the default), the inherited token, the
            // fixed platform tag "androidPhone" and the caller's version; both callbacks are
            // empty, so the outcome never reaches the view.
            doRequest(NetApiFactory.getHttpApi().getDeviceToken(SPManager.getString(mContext, "sp_device_token", ""),token, "androidPhone",appVersion), new BaseObserver<BaseBean>(mContext) {
                @Override
                protected void onFailure(BaseBean bean) {

                }

                @Override
                public void onSuccess(BaseBean bean) {

                }
            });
        }

        /**
         * 是否有默认地址
         */
        public void getDefaultAddress() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getDefaultAddress(token), new BaseObserver<BaseBean<EditAddressBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<EditAddressBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showDefaultAddress(bean.getData());
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        /**
         * 是否有未处理订单
         */
        public void getIsOrder() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getIsOrder(token), new BaseObserver<BaseBean<IsOrderBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<IsOrderBean> bean) {
                    mView.dismissLoadingDialog();
                    // Example: hasWaiting true shows the warning and stops; false calls
                    // getDefaultAddress, which opens its own loading dialog after this one was
                    // dismissed.
                    if (bean.getData().isHasWaiting()){
                        mView.showWarnToast("当前有未处理订单");
                    }else {
                        getDefaultAddress();
                    }
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        /**
         * 是否更新
         * @param version
         */
        public void isUpdate(String version){
            // Uses the same "androidPhone" tag as getDeviceToken; a failed check is silent and
            // showUp is not called.
            doRequest(NetApiFactory.getHttpApi().isUpdate("androidPhone", version), new BaseObserver<BaseBean<UpBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<UpBean> bean) {
                    mView.showUp(bean.getData());
                }

                @Override
                protected void onFailure(BaseBean bean) {

                }
            });
        }
    }


    /**
     * showDefaultAddress is reached through getIsOrder or a direct getDefaultAddress call, showUp
     * only through isUpdate.
     */
    public interface MainView extends BaseView {
        void showDefaultAddress(EditAddressBean bean);
        void showUp(UpBean bean);
    }
}
