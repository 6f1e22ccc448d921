/*
 * Holds selectOrderre's answer: a success string and rows of orders, each with an id, start time,
 * bizName and je, all strings.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

/** Finished orders not yet invoiced. */
public class InvoiceOrderBean {
    private String success;
    private List<ListsBean> lists;

    public String getSuccess() {
        return success;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String id;
        private String startTime;
        private String bizName;
        /**
         * je is a string like the rest, so totals over several rows need parsing before adding.
         */
        private String je;

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getBizName() {
            return bizName;
        }

        public String getJe() {
            return je;
        }
    }
}
