/*
 * Holds the session's profile: name, mobile and avatar string.
 */
package com.seltavik.bbmachine.model;

/**
 * Response body of customer/info.
 */
public class UserBean {

    private String username;
    private String mobile;
    private String head_img;

    public String getUsername() {
        return username;
    }

    /**
     * The only setter, so the shown name can be changed on the loaded object after an edit.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_img() {
        return head_img;
    }
}
