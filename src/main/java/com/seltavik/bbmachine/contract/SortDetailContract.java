/*
 * Loads one order's details by orderId, optionally with a messageId, and passes the result to
 * showOrderDetail; a failure only dismisses the loading dialog.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.OrderBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

import java.util.HashMap;

public class SortDetailContract {
    public static class SortDetailPresenter extends BaseNetPresenter<SortDetailView> {
        @Override
        public void onStart() {

        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }

        /**
         *查询订单详情
         * @param orderId
         * @param messageId
         */
        public void getOrderDetail(String orderId, String messageId){
            mView.showLoadingDialog();
            HashMap<String,String> map = new HashMap<>();
            // An empty messageId is left out, so the request carries only orderId; e.g. ("12", "")
            // sends {orderId=12}, while ("12", "7") also adds messageId=7.
            if (!"".equals(messageId)){
                map.put("messageId",messageId);
            }
            map.put("orderId",orderId);
            doRequest(NetApiFactory.getHttpApi().getOrderDetail(map), new BaseObserver<BaseBean<OrderBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<OrderBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showOrderDetail(bean.getData());
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }
    }


    public interface SortDetailView extends BaseView {
        void showOrderDetail(OrderBean bean);

    }
}
