/*
 * Supports the order-booking screen: on start it checks whether this is the user's first order,
 * and it loads address details, rubbish types and the booking rules text, then submits the order.
 * Every request shows a loading dialog that both callbacks dismiss, and each result goes to the
 * matching OrderView method. A successful order puts the returned sn into the activity's own
 * intent as the "Orderid" extra, sets RESULT_OK and finishes, which the caller receives if it
 * started this screen for a result.
 */
package com.seltavik.bbmachine.contract;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.FirstBean;
import com.seltavik.bbmachine.model.IsOrderBean;
import com.seltavik.bbmachine.model.RubbishTypeBean;
import com.seltavik.bbmachine.model.SysBean;
import com.seltavik.bbmachine.net.NetApiFactory;
import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.net.BaseObserver;

import java.util.HashMap;
import java.util.List;

public class OrderContract {
    public static class OrderPresenter extends BaseNetPresenter<OrderView> {
        @Override
        public void onStart() {
            // Runs as soon as the presenter starts, so the view must already be able to show the
            // loading dialog and handle showDialog.
            getIsFirst();
        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }

        /**
         * 是否是首次下单
         */
        public void getIsFirst(){
            mView.showLoadingDialog();
            doRequest(NetApiFactory.getHttpApi().getIsFirst(token), new BaseObserver<BaseBean<FirstBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<FirstBean> bean) {
                    mView.dismissLoadingDialog();
                    // The first-order flag goes straight to showDialog; both true and false are
                    // delivered and the view decides what to show.
                    mView.showDialog(bean.getData().isIsFirst());
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        /**
         *小区详情
         * @param addressId
         */
        public void getMessage(String addressId){
            mView.showLoadingDialog();
            // addressId is a String here while getCreateOrder takes an int; it is sent together
            // with the token.
            doRequest(NetApiFactory.getHttpApi().getAddressMessage(addressId, token), new BaseObserver<BaseBean<EditAddressBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<EditAddressBean> bean) {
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
         * 下单
         * @param addressId
         * @param mobile
         * @param rubbishTypes
         */
        public void getCreateOrder(int addressId ,String mobile ,List<String> rubbishTypes){
            mView.showLoadingDialog();
            // Values are Object because addressId is an int and the rest are strings; sessionId
            // carries the inherited token and cfrom is always "APP".
            HashMap<String,Object> map = new HashMap<>();
            map.put("addressId",addressId);
            map.put("sessionId",token);
            map.put("cfrom","APP");
            // mobile is left out of the map when null or empty, so the server gets no mobile field
            // rather than an empty one.
            if (!TextUtils.isEmpty(mobile)){
                map.put("mobile",mobile);
            }
            // Joins the trimmed types with commas and drops the trailing comma, e.g. [" paper",
            // "glass "] builds "paper,glass," (length 12) and substring(0, 11) gives "paper,glass"
            // under the key "rubbishTypes[]". A null or empty list sends no entry and keeps
            // substring from being called with an end of -1.
            if (rubbishTypes!=null&&rubbishTypes.size()>0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < rubbishTypes.size(); i++) {
                    buffer.append(rubbishTypes.get(i).trim()+",");
                }
                map.put("rubbishTypes[]",buffer.substring(0, buffer.length() - 1));
            }
            doRequest(NetApiFactory.getHttpApi().getCreateOrder(map), new BaseObserver<BaseBean<IsOrderBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<IsOrderBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showSuccessToast("预约成功");
                    // Reuses the intent this activity was started with, so any extras it already
                    // carried go back to the caller along with "Orderid".
                    Intent intent = mContext.getIntent();
                    intent.putExtra("Orderid",bean.getData().getSn());
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                    mView.showWarnToast(bean.getretMessage());
                }
            });
        }

        /**
         * 预约说明
         */
        public void getSysParameter() {
            mView.showLoadingDialog();
            HashMap<String,String> map = new HashMap<>();
            // The fixed code "RULES" selects which system parameter is fetched; only its value
            // string reaches the view.
            map.put("code","RULES");
            doRequest(NetApiFactory.getHttpApi().getSysParameter(map), new BaseObserver<BaseBean<SysBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<SysBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showSys(bean.getData().getValue());
                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }

        /**
         * 查询所有垃圾类型前端
         * @param code
         */
        public void getRubbishType(String code){
            mView.showLoadingDialog();
            // code is passed through unchanged and the whole RubbishTypeBean goes to
            // showRubbishType.
            doRequest(NetApiFactory.getHttpApi().getRubbishType(code), new BaseObserver<BaseBean<RubbishTypeBean>>(mContext) {
                @Override
                public void onSuccess(BaseBean<RubbishTypeBean> bean) {
                    mView.dismissLoadingDialog();
                    mView.showRubbishType(bean.getData());

                }

                @Override
                protected void onFailure(BaseBean bean) {
                    mView.dismissLoadingDialog();
                }
            });
        }

    }

    /**
     * Each method receives one request's result: showDetail from getMessage, showDialog from
     * getIsFirst, showRubbishType from getRubbishType and showSys from getSysParameter.
     */
    public interface OrderView extends BaseView{
        void showDetail(EditAddressBean bean);
        void showDialog(boolean isFirst);
        void showRubbishType(RubbishTypeBean bean);
        void showSys(String value);

    }
}
