package com.lanrolor.hsc.bean.user;

/**
 * 一项权限 of a sub-user, as listed on the rights screen: its label and whether it is granted.
 */
public class UserRightBean {

    /** 1 granted, 0 not */
    private int isAuth;

    /** 权限名称 */
    private String name;

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
