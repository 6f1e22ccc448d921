/*
 * Holds vipList's answer: a list of memberships, each with bizName, an expiry string and two
 * double derate values.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class VipBean {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private String bizName;
        private String expireTime;
        /**
         * Plain doubles; format them for display, since default printing can show values such as
         * 0.30000000000000004.
         */
        private double chargeDerate;
        private double serviceDerate;

        public String getBizName() {
            return bizName;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public double getChargeDerate() {
            return chargeDerate;
        }

        public double getServiceDerate() {
            return serviceDerate;
        }
    }
}
