package com.seltavik.bbmachine.model;

/**
 * Response body of common/captcha; no field is read.
 */
public class CodeBean {
}
