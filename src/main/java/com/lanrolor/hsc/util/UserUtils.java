/*
 * Answers login and authorization questions from the credentials and feature flags stored in
 * AppConfig, and clears them on log-out. A user counts as logged in only when both the stored IMEI
 * and the token are non-empty. The Activity variant also opens the login screen when they are not,
 * while the other variant only checks.
 */
package com.lanrolor.hsc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrolor.hsc.activity.account.LoginActivity;
import com.lanrolor.hsc.app.AppConfig;

public class UserUtils {
    //屏幕高宽
    public static int displayHeight = 0;
    public static int displayWidth = 0;

    private static UserUtils instance = null;
    public UserUtils() {
    }
    /**
     * Created lazily on the first call; the class keeps no per-instance state, and each method
     * reads AppConfig directly.
     */
    public static UserUtils getInstance() {
        if(instance == null) {
            instance = new UserUtils();
        }
        return instance;
    }

    /**
     * 判断用户是否登陆,未登录时跳转登录页
     * @param activity
     * @return
     */
    public boolean userIsLogin(Activity activity){
        boolean bIsLogin = false;
        // TextUtils.isEmpty treats null and empty strings alike, so a missing value also means
        // logged out.
        if(!TextUtils.isEmpty(getUserImei()) && !TextUtils.isEmpty(getUserToken())){
            bIsLogin = true;
        }else{
            Intent inputIntent = new Intent(activity, LoginActivity.class);
            // The caller's onActivityResult receives LOGIN_REQUEST when the login screen finishes,
            // while this method returns false right away.
            activity.startActivityForResult(inputIntent, MyRequestCodeUtils.LOGIN_REQUEST);
            bIsLogin = false;
        }
        return bIsLogin;
    }

    /**
     * 判断用户是否登陆,不跳转
     * @return
     */
    public boolean userIsLogin(){
        boolean bIsLogin = false;
        if(!TextUtils.isEmpty(getUserImei()) && !TextUtils.isEmpty(getUserToken())){
            bIsLogin = true;
        }else{
            bIsLogin = false;
        }
        return bIsLogin;
    }

    /**
     * Authorized only when logged in and orders, merch, bill, report and customers are all
     * non-zero (a log-out sets them to -1). Area, account, comments and the admin flag are not
     * checked.
     */
    public boolean userIsAuth(){
        boolean bIsAuth = false;
        //任一功能不显示说明此用户未授权
        if(!userIsLogin()
                || AppConfig.getInstance().getOrders() == 0
                || AppConfig.getInstance().getMerch() == 0
                || AppConfig.getInstance().getBill() == 0
                || AppConfig.getInstance().getReport() == 0
                || AppConfig.getInstance().getCustomers() == 0){
            bIsAuth = false;
        }else{
            bIsAuth = true;
        }
        return bIsAuth;
    }

    public String getUserImei(){
        return AppConfig.getInstance().getUserImei();
    }

    public String getUserToken(){
        return AppConfig.getInstance().getUserToken();
    }

    public String getUserHeadUrl(){
        return  AppConfig.getInstance().getUserHead();
    }

    public void logout(Context context){
        // Emptying the token alone makes userIsLogin false, so userIsAuth also becomes false
        // whatever the flags below hold.
        AppConfig.getInstance().setUserToken("");
        AppConfig.getInstance().setUserImei("");
        AppConfig.getInstance().setUserHead("");

        AppConfig.getInstance().setArea(-1);
        AppConfig.getInstance().setBill(-1);
        AppConfig.getInstance().setMerch(-1);
        AppConfig.getInstance().setReport(-1);
        AppConfig.getInstance().setAccount(-1);
        AppConfig.getInstance().setOrders(-1);
        AppConfig.getInstance().setCustomers(-1);
        AppConfig.getInstance().setComments(-1);
        AppConfig.getInstance().setIsAdamin(-1);
    }
}
