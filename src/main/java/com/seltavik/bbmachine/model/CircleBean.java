/*
 * Holds one page of posts, each with its author's id, name and avatar, the text, its picture
 * strings, a creation date and the session's like flag. Every field is read through getters; only
 * the like flag can be changed after parsing.
 */
package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of dynamic/list: one page of posts; praise tells whether the session liked
 * the post.
 */
public class CircleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int userId;
        private String username;
        private String head_img;
        private String content;
        private List<String> images;
        /**
         * Kept as the String received, so any formatting for display happens where it is shown.
         */
        private String createDate;
        private boolean praise;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getCreateDate() {
            return createDate;
        }

        public boolean isPraise() {
            return praise;
        }

        /**
         * The only setter in the type, so the like flag can be flipped on the loaded entry after a
         * like or unlike without fetching the page again.
         */
        public void setPraise(boolean praise) {
            this.praise = praise;
        }
    }
}
