/*
 * Server endpoints, all built on ROOT_URL; THIRD_LOGIN and WX_LOGIN point to the same path.
 */
package com.yz.hbs;

public class DirectionUrl {
    public static final String ROOT_URL = "https://www.appserver.example";
    public static final String BASE_URL = ROOT_URL + "/index/index/index";
    public static final String LOGIN_URL = ROOT_URL + "/index/login/login";
    public static final String ENTER_URL = ROOT_URL + "/index/index/enter";
    public static final String THIRD_LOGIN = ROOT_URL + "/index/login/wxlogin";
    /**
     * Format with a number and then a string: String.format(SHARE_URL, 2, "15") ends in
     * /type/2/id/15.
     */
    public static final String SHARE_URL = ROOT_URL + "/index/share/share/type/%d/id/%s";
    public static final String UPLOAD_IMG = ROOT_URL + "/api/api/uploading1";
    public static final String DOWNLOAD_IMG = ROOT_URL + "/api/api/savepic";
    public static final String WX_LOGIN = ROOT_URL + "/index/login/wxlogin";
    public static final String PAY = ROOT_URL + "/api/pay/sign";
}
