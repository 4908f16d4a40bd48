/*
 * Holds one article inside pojo: its title, source, date, view count and body, all as Strings read
 * through getters only.
 */
package com.seltavik.bbmachine.model;

/**
 * Response body of information/detail; richText is HTML.
 */
public class TopicDetailBean {

    private PojoBean pojo;

    public PojoBean getPojo() {
        return pojo;
    }

    public static class PojoBean {
        private String title;
        /**
         * Source of the article as a plain String, shown as received.
         */
        private String transferFrom;
        private String createDate;
        private String views;
        /**
         * Passed on as markup, so it must be rendered as HTML rather than shown as plain text.
         */
        private String richText;

        public String getTitle() {
            return title;
        }

        public String getTransferFrom() {
            return transferFrom;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getViews() {
            return views;
        }

        public String getRichText() {
            return richText;
        }
    }
}
