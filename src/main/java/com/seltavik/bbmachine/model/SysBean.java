package com.seltavik.bbmachine.model;

/**
 * Response body of sysParameter/get.
 */
public class SysBean {

    private String value;

    public String getValue() {
        return value;
    }
}
