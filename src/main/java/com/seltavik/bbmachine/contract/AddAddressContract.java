/*
 * Pairs a presenter with its view for a screen that creates or edits an address. The presenter
 * loads the area list and, when editing, the stored address, then sends either a create or an
 * update request. Each request shows the loading dialog first and dismisses it on both success and
 * failure. A successful save closes the screen by calling finish on the context, and all requests
 * except the area list carry the token held by the presenter base.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.AreaBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class AddAddressContract {

    public static class AddAddressPresenter extends BaseNetPresenter<AddAddressView> {

        @Override
        public void onStart() { }

        @Override
        public void onParamsParse(BaseArgument args) { }

        /**
         * Loads one address by id for editing; on failure the dialog closes and no message is
         * shown.
         */
        public void getMessage(String id) {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getAddressMessage(id,token), new BaseObserver<BaseBean<EditAddressBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<EditAddressBean> response) {
                    mView.dismissLoadingDialog();
                    mView.showDetail(response.getData());
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
            }});
        }

        /**
         * Unlike every other request in this presenter, the area list is fetched without the
         * token.
         */
        public void getAreaList() {
            mView.showLoadingDialog();
            // The area list request takes an empty string argument, and the result goes to
            // showAreaList.
            doRequest(NetApiFactory.getHttpApi().getAreaList(""), new BaseObserver<BaseBean<AreaBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<AreaBean> response) {
                    mView.dismissLoadingDialog();
                    mView.showAreaList(response.getData());
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
            }});
        }

        /**
         * Creates a new address from the form fields; success closes the screen without a toast,
         * while failure shows the server's message as a warning.
         */
        public void getAddress(String areaId, String building,String unit,String room,String username,String mobile) {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getAddress(areaId,building,unit,room,username,mobile,token), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean response) {
                    mView.dismissLoadingDialog();

                    mContext.finish();

                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(response.getretMessage());
            }});
        }

        /**
         * Takes the same fields as getAddress plus the id of the address being replaced; on
         * success it shows a fixed confirmation toast before finishing.
         */
        public void getAddressup(String areaId, String building,String unit,String room,String username,String mobile,String id) {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getAddressup(areaId,building,unit,room,username,mobile,token,id), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean response) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("地址修改成功");
                    mContext.finish();
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(response.getretMessage());
            }});
        }
    }

    /**
     * showDetail receives the address being edited, and showAreaList receives the area data.
     */
    public interface AddAddressView extends BaseView {
        void showAreaList(AreaBean b);

        void showDetail(EditAddressBean editAddressBean);
    }
}
