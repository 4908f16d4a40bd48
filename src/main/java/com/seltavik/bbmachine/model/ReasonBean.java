package com.seltavik.bbmachine.model;

/**
 * A report reason shown by ReportDialog.
 */
public class ReasonBean {

    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
