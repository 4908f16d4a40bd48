/*
 * Drives the search screen: on start it loads hot and history terms, and the view can ask for
 * suggestions for partial input and for full results for a word. Terms and results show a loading
 * dialog; suggestions show none. Results go to showSearch and suggestions to showSearchThink;
 * failures go to showUnSearch and showNoThink respectively.
 */
package com.seltavik.bbmachine.contract;

import com.seltavik.bbmachine.model.SearchBean;
import com.seltavik.bbmachine.model.TermsBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

public class SearchContract {
    public static class SearchPresenter extends BaseNetPresenter<SearchView> {
        @Override
        public void onStart() {
            // Runs when the presenter starts, so hot and history terms load without any call from
            // the view.
            getTerms();
        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }

        /**
         * 搜索结果
         * @param word
         */
        public void getToSearch(String word){
            mView.showLoadingDialog();
            // The word is sent as given; nothing here trims it or checks it for empty.
            doRequest(NetApiFactory.getHttpApi().getToSearch(word), new BaseObserver<BaseBean<SearchBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<SearchBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showSearch(bean.getData());

                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                    // On every failure the server message is shown first, then showUnSearch is
                    // called.
                    mView.showWarnToast(bean.getretMessage());
                    mView.showUnSearch();
                }
            });
        }

        /**
         * 热门搜索，历史搜索
         */
        public void getTerms(){
            mView.showLoadingDialog();
            // Unlike the two word-based requests, this one sends the token.
            doRequest(NetApiFactory.getHttpApi().getTerms(token), new BaseObserver<BaseBean<TermsBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<TermsBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showTerms(bean.getData());

                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        /**
         * 搜索提示词
         * @param word
         */
        public void getSearchThink(String word){

            // Suggestions come back as TermsBean, the same type used for hot and history terms.
            doRequest(NetApiFactory.getHttpApi().getSearchThink(word), new BaseObserver<BaseBean<TermsBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<TermsBean> bean) {
                    mView.showSearchThink(bean.getData());

                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                    // showNoThink is the only failure signal the view gets for suggestions.
                    mView.showNoThink();
                }
            });
        }
    }


    public interface SearchView extends BaseView {
        void showTerms(TermsBean bean);
        void showSearch(SearchBean bean);
        void showNoThink();
        void showUnSearch();
        void showSearchThink(TermsBean bean);

    }
}
