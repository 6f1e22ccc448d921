/*
 * Order list answer. Its rows are under "list", not "lists" as in the other list answers.
 */
package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class MyorderData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String startTime;
        /**
         * An int, so it reads 0 when absent; the other row fields stay null.
         */
        private int mount;
        private String bizName;
        private String priceCharge;
        private String status;

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getMount() {
            return mount;
        }

        public String getBizName() {
            return bizName;
        }

        public String getPriceCharge() {
            return priceCharge;
        }

        public String getStatus() {
            return status;
        }
    }
}
