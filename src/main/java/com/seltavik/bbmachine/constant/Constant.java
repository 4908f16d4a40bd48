/*
 * Holds object storage settings and a shared key string; the endpoint is read from the
 * bbmachine.oss system property when the class loads, with a fixed host as the fallback.
 */
package com.seltavik.bbmachine.constant;

public class Constant{

    public static final String OssEndpoint = System.getProperty("bbmachine.oss", "oss-cn-hangzhou.aliyuncs.com");
    public static final String OssAccessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String OssAccessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";
    public static final String OssBucket = "rubbish-call";

    public static final String NETWORK_PATH = "network_path";
}
