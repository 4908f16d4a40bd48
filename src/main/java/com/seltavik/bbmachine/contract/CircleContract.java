/*
 * Presenter for a paged feed of posts, with actions to publish, like a post, block a poster and
 * fetch the default address. Pages come through getPublishList: onRefresh asks for page 1 and
 * onLoadMore asks for the page after currPage. Each success merges the page into the shared
 * dataList and then pushes the whole list to the view. currPage advances only when a page arrives,
 * so a failed load-more can be retried for the same page. Blocking a user starts a full refresh
 * from page 1.
 */
package com.seltavik.bbmachine.contract;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.seltavik.bbmachine.model.CircleBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseListView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseListNetPresenter;
import com.daltelor.net.BaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleContract {
    public static class CirclePresenter extends BaseListNetPresenter<CircleView> {
        /**
         * Rows from every page loaded so far. The list is created on the first success, cleared
         * when page 1 arrives, and passed to the view as the same list each time.
         */
        List<CircleBean.ListBean> dataList;
        /**
         * Last page that loaded successfully. It is 0 until the first load, and onRefresh sets it
         * to 1 before sending the request.
         */
        int currPage;
        @Override
        public void onStart() {

        }

        @Override
        public void onRefresh() {
            currPage = 1;
            getPublishList(currPage);

        }

        @Override
        public void onLoadMore() {
            // With currPage at 3 this asks for page 4; currPage becomes 4 only in the success
            // callback.
            getPublishList(currPage + 1);
        }

        public void getPublish(String content, List<String> images){
            mView.showLoadingDialog();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("sessionId",token);
            // Null or empty text leaves the content key out of the request instead of sending an
            // empty value.
            if(!TextUtils.isEmpty(content)){
                hashMap.put("content",content);
            }
            if(images != null && images.size()>0){
                StringBuffer sb = new StringBuffer();
                int size = images.size();
                for(int i =0;i<size;i++){
                    // Each path is trimmed and followed by a comma, and the last comma is cut off
                    // below. For example, ["a.jpg", " b.jpg"] becomes "a.jpg,b.jpg", sent as one
                    // value under "images[]".
                    sb.append(images.get(i).trim()+",");
                }
                // substring needs at least one appended entry, and the size check above guarantees
                // one.
                hashMap.put("images[]",sb.substring(0,sb.length()-1));
            }
            doRequest(NetApiFactory.getHttpApi().getPublish(hashMap), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("发布成功");
                    // An empty intent is returned, so the caller gets RESULT_OK with no extras.
                    Intent intent = new Intent();
                    mContext.setResult(Activity.RESULT_OK,intent);
                    mContext.finish();

                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                }
            });
        }
        public void getBlock(String userid){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getBlock(token,userid), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("拉黑成功");
                    // Refetches from page 1 instead of removing the blocked user's rows locally.
                    onRefresh();
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(result.getretMessage());
                }
            });
        }
        public void getPraise(int dynamicId){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getPraise(token,dynamicId), new BaseObserver<BaseBean>(mContext) {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast(result.getretMessage());
                }

                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(result.getretMessage());
                }
            });
        }

        public void getPublishList(int pageNumber){
            mView.showLoadingDialog();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("sessionId",token);
            hashMap.put("pageNumber",pageNumber);
            doRequest(NetApiFactory.getHttpApi().getPublishList(hashMap), new BaseObserver<BaseBean<CircleBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<CircleBean> result) {
                    mView.dismissLoadingDialog();
                    if(mView != null){
                        if(dataList == null){
                            dataList = new ArrayList<>();
                        }
                        // Page 1 replaces the list and later pages append to it. For example, a
                        // refresh that returns 10 rows after 30 were shown leaves 10 rows.
                        if(pageNumber==1){
                            dataList.clear();
                        }
                        if(result.getData()!= null){
                            dataList.addAll(result.getData().getList());
                        }
                        mView.updateListView(dataList);
                        mView.stopRefreshOrLoadMore(pageNumber == 1,true);
                        // Load-more stays on while the loaded page is below the total. With 5
                        // total pages, loading page 5 turns it off.
                        mView.isLoadMore(pageNumber < result.getTotalPages());
                        currPage = pageNumber;

                    }


                }

                // currPage is left unchanged, so paging stays on the last page that loaded. The view
                // is still told that the refresh or load-more has ended, unfinished.
                @Override
                protected void onFailure(BaseBean result) {
                    mView.dismissLoadingDialog();
                    mView.stopRefreshOrLoadMore(pageNumber == 1, false);
                }
            });
        }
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

        @Override
        public void onParamsParse(BaseArgument argument) {
        }
    }
    public interface CircleView extends BaseListView<CircleBean.ListBean> {
        void showDefaultAddress(EditAddressBean bean);
    }
}
