package com.lanrolor.hsc.http;

public class URLConstants {
    /**
     * The server's base address: the setting "hsc.server" (a system property) when given, else the
     * built-in address.
     */
    public static final String OPENAPI = System.getProperty("hsc.server", "https://203.0.113.10/");
    public static final String OPENAPI_CONNECTOR = OPENAPI + "wap/appapi/invoke";
    public static final String IMAGE_TEXT_DETAIL = OPENAPI + "wap/merch/imgs/";
    public static final String GROUP_IMAGE_TEXT_DETAIL = OPENAPI + "wap/group/imgs/";
    public static final String VERSION = "20160607";
    public static final String ANDROID = "android";
    /**
     * Positional %1$s placeholder takes the code via String.format. Unlike the other constants,
     * this field is not final.
     */
    public static String QR_CHECK_INFO = System.getProperty("hsc.qrcheck", "http://www.qrcheck.example/queryEcode?code=%1$s&vnsi=norm&type=2");
    public static final String REGISTER_AGREEMENT = OPENAPI + "wap/doc/agreement_hsc.jsp";
    public static final String ABOUT_US_URL = OPENAPI + "wap/doc/aboutus.jsp";
    /**
     * Ends with "?" so callers append query parameters directly.
     */
    public static final String USER_REPORT = OPENAPI + "wap/report/supplier/index?";
    /**
     * Version info of the app on the server, asked by VersionManager.
     */
    public static final String VERSION_INFO = OPENAPI + "wap/appapi/version?os=" + ANDROID + "&version=" + VERSION;
}
