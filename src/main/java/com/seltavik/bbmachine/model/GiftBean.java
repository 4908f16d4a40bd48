package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of gifts/list: the gifts a full streak can be exchanged for.
 */
public class GiftBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String picture;

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }
    }
}
