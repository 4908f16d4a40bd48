/*
 * Carries the single isFirst flag that NetApi.getIsFirst returns inside a BaseBean.
 */
package com.seltavik.bbmachine.model;

public class FirstBean {

    /**
     * isFirst : true
     */

    private boolean isFirst;

    public boolean isIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
