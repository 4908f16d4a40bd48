package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of blacklist/list; blackId is the blocked user's id, as blacklist/shielding
 * takes it.
 */
public class BlackBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int blackId;
        private String username;
        private String head_img;

        public int getBlackId() {
            return blackId;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
