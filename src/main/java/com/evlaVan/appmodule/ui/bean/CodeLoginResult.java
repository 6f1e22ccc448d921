/*
 * Holds the payload of codeLogin: the user id, a token, and the accounts listed for the phone,
 * each with a nickname and mobile.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class CodeLoginResult {
    private String userId;
    private String token;
    private List<MyUsersBean> myUsers;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public List<MyUsersBean> getMyUsers() {
        return myUsers;
    }

    public static class MyUsersBean {
        /**
         * Typed Object, so callers check its type or call toString before showing it.
         */
        private Object nickName;
        private String mobile;

        public Object getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
