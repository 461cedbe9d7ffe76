package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * 登录/注册返回的用户信息. The reply's "token" object becomes the UserToken and (login only) its
 * "right" object the UserRight; both are parsed apart and set here.
 */
public class UserInfo {

    /** 头像地址 */
    @SerializedName("logoURL")
    private String logoURL;

    private UserToken userToken;

    private UserRight userRight;

    public String getLogoURL() {
        return logoURL;
    }

    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }

    public void setUserRight(UserRight userRight) {
        this.userRight = userRight;
    }

    /**
     * 登录凭证: every later request is tied to the user by this imei and token.
     */
    public static class UserToken {

        @SerializedName("token")
        private String token;

        @SerializedName("imei")
        private String imei;

        public String getToken() {
            return token;
        }

        public String getImei() {
            return imei;
        }

    }

}
