package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of rubbishType/list: the types an area collects.
 */
public class RubbishTypeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}
