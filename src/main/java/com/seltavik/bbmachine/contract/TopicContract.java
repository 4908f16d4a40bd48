/*
 * Pairs a topic-detail view interface with a presenter that fetches one topic by id over the
 * network and passes the result to the view. A loading dialog is shown for the length of the
 * request and closed when the request succeeds or fails.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.TopicDetailBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class TopicContract {

    public interface TopicView extends BaseView {
        /**
         * 展示话题详情
         *
         * @param detailBean data
         */
        void showDetail(TopicDetailBean detailBean);

    }

    public static class TopicPresenter extends BaseNetPresenter<TopicView> {

        /**
         * The loading dialog is shown before the request is issued, and both callbacks dismiss it,
         * so it closes on either outcome. On success the view receives the unwrapped payload from
         * bean.getData(), not the wrapper bean.
         */
        public void getTopicDetail(String topicId) {
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getTopicDetail(topicId), new BaseObserver<BaseBean<TopicDetailBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<TopicDetailBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showDetail(bean.getData());
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        /**
         * Takes no arguments and does no start-up work, so nothing is fetched until getTopicDetail
         * is called.
         */
        @Override
        public void onParamsParse(BaseArgument arg) {

        }

        @Override
        public void onStart() {

        }
    }

}
