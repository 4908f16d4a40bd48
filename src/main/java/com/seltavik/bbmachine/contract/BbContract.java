/*
 * Pairs a presenter with a view that shows the default address, waiting-order status, banners,
 * topics and unread messages. onStart fires four independent requests whose callbacks may arrive
 * in any order. getIsOrder and getDefaultAddress take a type string where "1" keeps the result on
 * this view and any other value chains towards tiaoOrder. Each request shows the loading dialog
 * and dismisses it in both callbacks.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.BannerBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.IsOrderBean;
import com.seltavik.bbmachine.model.TopicBean;
import com.seltavik.bbmachine.model.UnreadBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class BbContract {

    public static class BbPresenter extends BaseNetPresenter<BbView> {

        @Override
        public void onStart() {
            // Type "1" keeps both results on this view instead of chaining to tiaoOrder.
            getDefaultAddress("1");
            getIsOrder("1");
            getBanner();
            getTopic();
        }

        @Override
        public void onParamsParse(BaseArgument args) { }

        public void getBanner() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getBanner(token), new BaseObserver<BaseBean<BannerBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<BannerBean> response) {
                    mView.dismissLoadingDialog();
                    mView.showBanner(response.getData());
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
            }});
        }

        /**
         * With type "1" the address goes to showDefaultAddress; any other value passes it to
         * tiaoOrder, which is how getIsOrder hands off when no order is waiting.
         */
        public void getDefaultAddress(String type) {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getDefaultAddress(token), new BaseObserver<BaseBean<EditAddressBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<EditAddressBean> response) {
                    mView.dismissLoadingDialog();
                    if ("1".equals(type)) {
                        mView.showDefaultAddress(response.getData());
                    } else {
                        mView.tiaoOrder(response.getData());
                    }
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
                }});
        }

        public void getIsOrder(String type) {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getIsOrder(token), new BaseObserver<BaseBean<IsOrderBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<IsOrderBean> response) {
                    // A waiting order is shown whatever the type; otherwise type "1" shows the
                    // no-order state and any other type fetches the default address with type "2".
                    // For example, getIsOrder("2") with no waiting order ends in tiaoOrder.
                    mView.dismissLoadingDialog();
                    //获取状态
                    if(response.getData().isHasWaiting()){
                        mView.showOrder(response.getData());
                    }else{
                        if ("1".equals(type)) {
                            mView.showNoOrder();
                        } else {
                            getDefaultAddress("2");
                        }
                    }
                }
                @Override
                protected void onFailure(BaseBean response) {
                // Only this request reports failure through showNoWifi; the others just close the
                // dialog.
                mView.dismissLoadingDialog();mView.showNoWifi();
            }});
        }

        /**
         * Not called from onStart, so unread messages load only when the view asks for them.
         */
        public void getUnread() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getUnread(token), new BaseObserver<BaseBean<UnreadBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<UnreadBean> response) {
                    mView.dismissLoadingDialog();
                    mView.showUnread(response.getData(), response.getretMessage());
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
                    // A failure counts as no unread messages only when the server's message equals
                    // this exact text; any other failure just closes the dialog.
                    if ("没有消息".equals(response.getretMessage())) {
                        mView.noUnread();
                    }
            }});
        }

        public void getTopic() {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getTopic(token), new BaseObserver<BaseBean<TopicBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<TopicBean> response) {
                    mView.dismissLoadingDialog();
                    mView.showTopicList(response.getData());
                }
                @Override
                protected void onFailure(BaseBean response) {
                    mView.dismissLoadingDialog();
            }});
        }
    }

    public interface BbView extends BaseView {

        void showDefaultAddress(EditAddressBean b);

        void tiaoOrder(EditAddressBean data);

        void showOrder(IsOrderBean b);

        void showNoOrder();

        /**
         * Receives the unread data together with the server's message text.
         */
        void showUnread(UnreadBean u,String s);

        void noUnread();

        void showTopicList(TopicBean t);

        void showNoWifi();

        void showBanner(BannerBean b);
    }
}
