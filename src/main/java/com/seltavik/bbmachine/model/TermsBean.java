package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of guide/hotlist and guide/imaginelist.
 */
public class TermsBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
