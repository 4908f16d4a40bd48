package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of customer/getContinuousDate: the last days, oldest first, today last.
 */
public class ContinuousBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private boolean isCreate;

        public String getDate() {
            return date;
        }

        public boolean isIsCreate() {
            return isCreate;
        }
    }
}
