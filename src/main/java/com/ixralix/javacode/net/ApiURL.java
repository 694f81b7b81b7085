package com.ixralix.javacode.net;

/**
 * Description：请求BaseUrl
 */
public final class ApiURL {

    /*请求URL*/
    public static String baseUrl;
}
