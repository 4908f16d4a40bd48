/*
 * isUpdate flags an available update, read through isIsUpdate; version and url go with it.
 */
package com.seltavik.bbmachine.model;

/**
 * Response body of sysParameter/isUpdate.
 */
public class UpBean {

    private boolean isUpdate;
    private String version;
    private String url;

    public boolean isIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
