/*
 * Holds one page of articles, each with an id, a thumbnail url, a title, a view count and a
 * creation date, read through getters only.
 */
package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of information/list.
 */
public class TopicBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String thumbnailUrl;
        private String title;
        /**
         * The view count is a String, so it is shown as received and not summed or compared as a
         * number.
         */
        private String views;
        private String createDate;

        public int getId() {
            return id;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getViews() {
            return views;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
