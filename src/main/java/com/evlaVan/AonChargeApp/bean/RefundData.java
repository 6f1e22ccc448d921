/*
 * Holds a list of ListsBean rows, each carrying date, state, je and account strings; getLists
 * returns the held list itself, so a change a caller makes shows in this object.
 */
package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class RefundData {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String date;
        private String state;
        private String je;
        private String account;

        public String getDate() {
            return date;
        }

        public String getState() {
            return state;
        }

        public String getJe() {
            return je;
        }

        public String getAccount() {
            return account;
        }
    }
}
