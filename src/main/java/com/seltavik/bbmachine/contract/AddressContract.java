/*
 * Pairs a presenter with a view that lists saved addresses and shows the default one. Loading
 * starts in onStart, and every successful list load chains a default-address request after it, so
 * deleting or setting an address refreshes both the list and the default. Each request shows the
 * loading dialog and dismisses it in both callbacks.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.AddressBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class AddressContract {

    public static class AddressPresenter extends BaseNetPresenter<AddressView> {

        @Override
        public void onStart() {
            getAddressList();
        }

        @Override
        public void onParamsParse(BaseArgument args) { }

        public void getAddressList() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getAddressList(token), new BaseObserver<BaseBean<AddressBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<AddressBean> response) {
                    mView.dismissLoadingDialog();
                    // The default is requested only after the list arrives, so showDefaultAddress
                    // follows showAddressList; a failed list load skips it.
                    mView.showAddressList(response.getData());
                    //获取默认地址
                    getDefaultAddress();
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
            }});
        }

        public void getDefaultAddress() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getDefaultAddress(token), new BaseObserver<BaseBean<EditAddressBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<EditAddressBean> response) {
                    mView.dismissLoadingDialog();
                    mView.showDefaultAddress(response.getData());
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
            }});
        }

        public void deleteAddress(String addressId) {
            mView.showLoadingDialog();
            // After a successful delete the server message is shown and the list is reloaded,
            // which in turn reloads the default, so the view receives a fresh list and default.
            doRequest(NetApiFactory.getHttpApi().deleteAddress(addressId,token), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean response) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast(response.getretMessage());
                    getAddressList();
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(response.getretMessage());
            }});
        }


        public void setAddress(String addressId) {
            mView.showLoadingDialog();
            // Makes the given address the default; on failure it only closes the dialog, without
            // the warning toast that deleteAddress shows.
            doRequest(NetApiFactory.getHttpApi().setAddress(addressId,token), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean response) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast(response.getretMessage());
                    getAddressList();
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
                }});
        }
    }

    /**
     * showAddressList receives the full list and showDefaultAddress the single default entry, in
     * that order during a refresh.
     */
    public interface AddressView extends BaseView {
        void showAddressList(AddressBean b);

        void showDefaultAddress(EditAddressBean b);

    }
}
