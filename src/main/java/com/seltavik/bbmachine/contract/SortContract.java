/*
 * Serves the order-list screen: it loads orders filtered by a status string, and it checks for a
 * waiting order before fetching the default address. getIsOrder calls getDefaultAddress only when
 * nothing is waiting, so showDefaultAddress follows a clean check; otherwise a warning toast ends
 * the flow. All three requests send the token and dismiss their loading dialog in both callbacks.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.IsOrderBean;
import com.seltavik.bbmachine.model.OrderListBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class SortContract {
    public static class SortPresenter extends BaseNetPresenter<SortView> {
        @Override
        public void onStart() {

        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }

        /**
         *订单列表
         * @param status
         */
        public void getOrderList(String status){
            mView.showLoadingDialog();
            // status is forwarded unchanged with the token, and the full OrderListBean goes to
            // showOrderList.
            doRequest(NetApiFactory.getHttpApi().getOrderList(token, status), new BaseObserver<BaseBean<OrderListBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<OrderListBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showOrderList(bean.getData());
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
                    // Example: hasWaiting true shows the warning and stops; false starts
                    // getDefaultAddress, which opens a second loading dialog after the first was
                    // dismissed.
                    if (bean.getData().isHasWaiting()){
                        mView.showWarnToast("当前有未处理预约");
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
         * 是否有默认地址
         */
        public void getDefaultAddress() {
            // Also callable on its own; on failure the view gets no showDefaultAddress call and no
            // message.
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

    }


    public interface SortView extends BaseView {
        void showOrderList(OrderListBean bean);
        void showDefaultAddress(EditAddressBean bean);

    }
}
