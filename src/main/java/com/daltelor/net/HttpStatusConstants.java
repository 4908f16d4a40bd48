/*
 * Response retCode strings compared by the converter and BaseObserver; success is "0000" and an
 * expired token is "401".
 */
package com.daltelor.net;

public class HttpStatusConstants {
    public static final String SUCCESS = "0000";
    /**
     * token过期
     */
    public static final String TOKEN_EXPIRE = "401";
    public static final String TOKEN_NULL = "4000";
    public static final String TOKEN_FAIL = "4002";
    public static final String ERROR = "-1";
    public static final String WX_NOTREGISTER = "409";//未注册
}
