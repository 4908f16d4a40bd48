/*
 * Carries the sessionId and isNewRegistered flag returned by NetApi's register, login,
 * captcha-login and password-reset calls; most other NetApi calls send that sessionId back as a
 * field.
 */
package com.seltavik.bbmachine.model;

public class IdentificationBean {

    /**
     * isNewRegistered : false
     * sessionId : <session-id>
     */

    private boolean isNewRegistered;
    private String sessionId;

    public boolean isIsNewRegistered() {
        return isNewRegistered;
    }

    public void setIsNewRegistered(boolean isNewRegistered) {
        this.isNewRegistered = isNewRegistered;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
