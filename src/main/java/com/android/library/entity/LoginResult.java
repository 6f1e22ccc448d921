package com.android.library.entity;

/** Password login answer; an empty id means a wrong account or password. */
public class LoginResult {
    private String id;
    private String tel;
    private String token;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }
}
