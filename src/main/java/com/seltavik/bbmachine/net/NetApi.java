/*
 * Declares the Retrofit service for the app's backend. Each method maps to one endpoint path, and
 * most send form-encoded POST fields. Each returns an RxJava Observable whose JSON body the Gson
 * converter turns into a BaseBean wrapping a model type. Login and registration calls yield an
 * IdentificationBean, and its sessionId is what later calls pass back as a form field or, for the
 * two GET calls, as a query parameter. NetApiFactory builds the implementations, and with the
 * RxJava2 call adapter nothing is sent until the returned Observable is subscribed.
 */
package com.seltavik.bbmachine.net;

import com.seltavik.bbmachine.model.AddressBean;
import com.seltavik.bbmachine.model.AreaBean;
import com.seltavik.bbmachine.model.BannerBean;
import com.seltavik.bbmachine.model.BlackBean;
import com.seltavik.bbmachine.model.CancelReasonBean;
import com.seltavik.bbmachine.model.CircleBean;
import com.seltavik.bbmachine.model.CodeBean;
import com.seltavik.bbmachine.model.ContinuousBean;
import com.seltavik.bbmachine.model.DayBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.FirstBean;
import com.seltavik.bbmachine.model.GiftBean;
import com.seltavik.bbmachine.model.IdentificationBean;
import com.seltavik.bbmachine.model.IsOrderBean;
import com.seltavik.bbmachine.model.OrderBean;
import com.seltavik.bbmachine.model.OrderListBean;
import com.seltavik.bbmachine.model.RubbishTypeBean;
import com.seltavik.bbmachine.model.SearchBean;
import com.seltavik.bbmachine.model.SysBean;
import com.seltavik.bbmachine.model.TermsBean;
import com.seltavik.bbmachine.model.TopicBean;
import com.seltavik.bbmachine.model.TopicDetailBean;
import com.seltavik.bbmachine.model.UnreadBean;
import com.seltavik.bbmachine.model.UpBean;
import com.seltavik.bbmachine.model.UserBean;
import com.daltelor.net.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetApi {

    //获取验证码
    @FormUrlEncoded
    @POST("/api/v1/common/captcha.json")
    Observable<BaseBean<CodeBean>> getCode(@Field("mobile") String mobile, @Field("smsType") String smsType);

    //注册
    @FormUrlEncoded
    @POST("/api/v1/login/register.json")
    Observable<BaseBean<IdentificationBean>> getRegister(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("password") String password);

    //验证码登录
    @FormUrlEncoded
    @POST("/api/v1/login/loginByCaptcha.json")
    Observable<BaseBean<IdentificationBean>> getCodeLogin(@Field("mobile") String mobile, @Field("captcha") String captcha);

    //验证码登录注册新版
    @FormUrlEncoded
    @POST("/api/v2/login/loginRegister.json")
    Observable<BaseBean<IdentificationBean>> getCodeLoginRegister(@Field("mobile") String mobile, @Field("captcha") String captcha);

    //密码登录
    @FormUrlEncoded
    @POST("/api/v1/login/login.json")
    Observable<BaseBean<IdentificationBean>> getLogin(@Field("mobile") String mobile, @Field("password") String password);

    //忘记密码
    @FormUrlEncoded
    @POST("/api/v1/login/findPassword.json")
    Observable<BaseBean<IdentificationBean>> getFind(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("password") String password);

    //获取底部垃圾种类数据
    @FormUrlEncoded
    @POST("/api/v1/rubbishType/list.json")
    Observable<BaseBean<RubbishTypeBean>> getRubbishType(@Field("areaId") String areaId);

    //是否有未结束订单
    @FormUrlEncoded
    @POST("/api/v1/order/hasWaiting.json")
    Observable<BaseBean<IsOrderBean>> getIsOrder(@Field("sessionId") String sessionId);

    //是否是首次下单
    @FormUrlEncoded
    @POST("/api/v1/order/isFirst.json")
    Observable<BaseBean<FirstBean>> getIsFirst(@Field("sessionId") String sessionId);

    //创建订单
    @FormUrlEncoded
    @POST("/api/v2/order/create.json")
    Observable<BaseBean<IsOrderBean>> getCreateOrder(@FieldMap HashMap<String, Object> params);

    //获取订单详情
    @FormUrlEncoded
    @POST("/api/v1/order/detail.json")
    Observable<BaseBean<OrderBean>> getOrder(@Field("sn") String sn);

    //获取订单状态
    @FormUrlEncoded
    @POST("/api/v1/order/detail.json")
    Observable<BaseBean<OrderBean>> getOrderDetail(@FieldMap HashMap<String, String> params);

    //获取系统参数
    @FormUrlEncoded
    @POST("/api/v1/sysParameter/get.json")
    Observable<BaseBean<SysBean>> getSysParameter(@FieldMap HashMap<String, String> params);

    /**
     * Sends only the sessionId as a form field to the customer days path and parses the data part
     * as a DayBean.
     */
    @FormUrlEncoded
    @POST("/api/v1/customer/days.json")
    Observable<BaseBean<DayBean>> getDay(@Field("sessionId") String sessionId);

    //添加地址
    @FormUrlEncoded
    @POST("/api/v2/address/add.json")
    Observable<BaseBean> getAddress(@Field("areaId") String areaID, @Field("building") String building, @Field("unit") String unit, @Field("room") String room
            , @Field("username") String username, @Field("mobile") String mobile, @Field("sessionId") String sessionId);

    //获取地址列表
    @FormUrlEncoded
    @POST("/api/v1/address/myList.json")
    Observable<BaseBean<AddressBean>> getAddressList(@Field("sessionId") String sessionId);

    /**
     * Looks up areas by parentId and parses them into an AreaBean. parentId is declared as a
     * String field, so a numeric id has to be converted by the caller before the call. Likewise,
     * the areaId passed to getAddress, getAddressup and getRubbishType is a String.
     */
    @FormUrlEncoded
    @POST("/api/v1/address/areaList.json")
    Observable<BaseBean<AreaBean>> getAreaList(@Field("parentId") String parentId);

    //    获取搜索联想词
    @FormUrlEncoded
    @POST("/api/v1/guide/imaginelist.json")
    Observable<BaseBean<TermsBean>> getSearchThink(@Field("word") String word);


    //搜索
    @FormUrlEncoded
    @POST("/api/v1/guide/search.json")
    Observable<BaseBean<SearchBean>> getToSearch(@Field("word") String word);

    //获取取消订单的原因
    @GET("/api/v1/order/cancel_types.json")
    Observable<BaseBean<CancelReasonBean>> getCancelReason(@Query("sessionId") String sessionId);

    //    获取热门搜索列表
    @FormUrlEncoded
    @POST("/api/v1/guide/hotlist.json")
    Observable<BaseBean<TermsBean>> getTerms(@Field("sessionId") String sessionId);

    //    获取订单记录列表
    @FormUrlEncoded
    @POST("/api/v1/order/list.json")
    Observable<BaseBean<OrderListBean>> getOrderList(@Field("sessionId") String sessionId, @Field("status") String status);

    //    取消订单
    @FormUrlEncoded
    @POST("/api/v1/order/cancel.json")
    Observable<BaseBean> getCancel(@Field("sessionId") String sessionId, @Field("orderId") String orderId, @Field("typeId") int typeId, @Field("cancelReason") String reason);

    //   获取礼物列表
    @GET("/api/v2/gifts/list.json")
    Observable<BaseBean<GiftBean>> getGiftList(@Query("sessionId") String sessionId);

    //    领取礼物
    @FormUrlEncoded
    @POST("/api/v1/customer/receiveGift.json")
    Observable<BaseBean> getGift(@Field("sessionId") String sessionId, @Field("gift") String giftName, @Field("addressId") String addressId);

    //    删除地址
    @FormUrlEncoded
    @POST("/api/v1/address/delete.json")
    Observable<BaseBean> deleteAddress(@Field("addressId") String addressId, @Field("sessionId") String sessionId);

    /**
     * Posts addressId then sessionId, the same parameter order as deleteAddress; swapping the two
     * arguments at a call site still compiles, because both are Strings, but sends each value
     * under the other field name.
     */
    @FormUrlEncoded
    @POST("/api/v1/address/setDefault.json")
    Observable<BaseBean> setAddress(@Field("addressId") String addressId, @Field("sessionId") String sessionId);//设置默认

    /**
     * Posts addressId and sessionId to the v2 detail path and parses the data as an
     * EditAddressBean, the same model type getDefaultAddress returns. getAddressup takes the same
     * seven String fields as getAddress, in the same order, plus oldId last. All are Strings, so
     * argument order is the only guard against mixing up building, unit, room and the contact
     * fields.
     */
    @FormUrlEncoded
    @POST("/api/v2/address/detail.json")
    Observable<BaseBean<EditAddressBean>> getAddressMessage(@Field("addressId") String addressId, @Field("sessionId") String sessionId);//获取地址详情信息

    //修改地址
    @FormUrlEncoded
    @POST("/api/v2/address/update.json")
    Observable<BaseBean> getAddressup(@Field("areaId") String areaID, @Field("building") String building, @Field("unit") String unit, @Field("room") String room
            , @Field("username") String username, @Field("mobile") String mobile, @Field("sessionId") String sessionId, @Field("oldId") String oldId);

    //获取默认地址
    @FormUrlEncoded
    @POST("/api/v1/address/myDefault.json")
    Observable<BaseBean<EditAddressBean>> getDefaultAddress(@Field("sessionId") String sessionId);

    //    获取用户信息
    @FormUrlEncoded
    @POST("/api/v1/customer/info.json")
    Observable<BaseBean<UserBean>> getUserInfo(@Field("sessionId") String sessionId);

    //    获取连续垃圾记录和余额
    @FormUrlEncoded
    @POST("/api/v1/customer/getContinuousDate.json")
    Observable<BaseBean<ContinuousBean>> getContinuousDate(@Field("sessionId") String sessionId);

    //    更改个人信息
    @FormUrlEncoded
    @POST("/api/v1/customer/update.json")
    Observable<BaseBean<UserBean>> getChangeUserInfo(@FieldMap HashMap<String, String> options);

    //    获取首页商家公告列表
    @FormUrlEncoded
    @POST("/api/v1/information/list.json")
    Observable<BaseBean<TopicBean>> getTopic(@Field("sessionId") String sessionId);

    /**
     * Sends only infoId, with no sessionId, unlike getTopic, which lists announcements for a
     * session. The result is parsed into a TopicDetailBean.
     */
    @FormUrlEncoded
    @POST("/api/v1/information/detail.json")
    Observable<BaseBean<TopicDetailBean>> getTopicDetail(@Field("infoId") String infoId);

    //    获取已发布的动态列表
    @FormUrlEncoded
    @POST("/api/v1/dynamic/list.json")
    Observable<BaseBean<CircleBean>> getPublishList(@FieldMap HashMap<String, Object> params);

    //    动态点赞
    @FormUrlEncoded
    @POST("/api/v1/dynamic/praise.json")
    Observable<BaseBean> getPraise(@Field("sessionId") String sessionId, @Field("dynamicId") int dynamicId);

    //    发布动态
    @FormUrlEncoded
    @POST("/api/v1/dynamic/add.json")
    Observable<BaseBean> getPublish(@FieldMap HashMap<String, Object> params);

    /**
     * Sends four String fields in the order deviceToken, sessionId, deviceType, appVersion. The
     * deviceType and appVersion pair is the same one isUpdate sends, so a caller can pass the same
     * values to both. The result is a raw BaseBean with no model type.
     */
    @FormUrlEncoded
    @POST("/api/v1/customer/updateDeviceToken.json")
    Observable<BaseBean> getDeviceToken(@Field("deviceToken") String deviceToken, @Field("sessionId") String sessionId, @Field("deviceType") String deviceType, @Field("appVersion") String appVersion);

    /**
     * Posts the sessionId and parses the unread-message result into an UnreadBean.
     */
    @FormUrlEncoded
    @POST("/api/v1/message/unread.json")
    Observable<BaseBean<UnreadBean>> getUnread(@Field("sessionId") String sessionId);

    /**
     * Posts the sessionId and parses the blacklist into a BlackBean; getBlock posts a blackId to
     * the sibling shielding path under the same blacklist prefix.
     */
    @FormUrlEncoded
    @POST("/api/v1/blacklist/list.json")
    Observable<BaseBean<BlackBean>> getBlockList(@Field("sessionId") String sessionId);

    /**
     * Posts the sessionId to the banner list path and parses the data part as a BannerBean.
     */
    @FormUrlEncoded
    @POST("/api/v1/banner/list.json")
    Observable<BaseBean<BannerBean>> getBanner(@Field("sessionId") String sessionId);

    //屏蔽用户
    @FormUrlEncoded
    @POST("/api/v1/blacklist/shielding.json")
    Observable<BaseBean> getBlock(@Field("sessionId") String sessionId, @Field("blackId") String id);


    //检查是否更新
    @FormUrlEncoded
    @POST("/api/v1/sysParameter/isUpdate.json")
    Observable<BaseBean<UpBean>> isUpdate(@Field("deviceType") String deviceType, @Field("appVersion") String appVersion);

    //提交反馈
    @FormUrlEncoded
    @POST("/api/v1/feedback/add.json")
    Observable<BaseBean> getFeedBack(@Field("content") String content, @Field("sessionId") String sessionId);
}
