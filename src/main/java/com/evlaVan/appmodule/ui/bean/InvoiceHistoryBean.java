/*
 * Holds applicationHistory's answer: an error field and a list of application summaries, each with
 * id, creation time, invoice name, money and status as strings.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class InvoiceHistoryBean {
    private String error;
    private List<ListsBean> lists;

    public String getError() {
        return error;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * Holds only five of InvioceDescBean's fields: id, createTime, invoiceName, money and status.
     */
    public static class ListsBean {
        private String id;
        private String createTime;
        private String invoiceName;
        private String money;
        private String status;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getInvoiceName() {
            return invoiceName;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }
    }
}
