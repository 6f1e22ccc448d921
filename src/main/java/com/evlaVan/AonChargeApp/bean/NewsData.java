/*
 * News list answer under "lists"; each row has a string id, title, desc and image.
 */
package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class NewsData {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String id;
        private String title;
        private String desc;
        /**
         * Kept as given; nothing here checks or loads it.
         */
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }
    }
}
