/*
 * Classifies URLs with three regex checks, each for the http or https form of one fixed site
 * prefix.
 */
package com.cyvolio.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchingUtil {
    /**
     * 判断是否是注册链接
     *
     * @param url
     * @return
     */
    public static boolean isRegisterLink(String url) {
        // Uses find() rather than matches(), so the prefix may sit anywhere in the string and any
        // path or query after it still counts; "s?" accepts both schemes.
        String regex = "https?://h5.app-site.example/bind";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    /**
     * 是否是短链
     * @param url
     * @return
     */
    public static boolean isShortLink(String url) {
        String regex = "https?://api.app-site.example/l";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    /**
     * 是否 8-Uri 链接
     * @param url
     * @return
     */
    public static boolean is8UriLink(String url) {
        // Checks only the scheme and host, so any path on that host matches.
        String regex = "https?://short-link.example";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

}
