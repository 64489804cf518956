/*
 * Maps login-source codes to display labels. getInstance builds a new map on every call, so edits
 * to one returned map never reach another.
 */
package com.obrenia.yongpai.zhukun.Model;

import java.util.HashMap;

/**
 * 用户类型统一
 */

public class UserTypeMap extends HashMap<String, String> {
    public static UserTypeMap getInstance(){
        UserTypeMap map = new UserTypeMap();
        map.put("qq", "QQ用户");
        map.put("wx", "微信用户");
        map.put("wb", "微博用户");
        map.put("local", "甬派用户");
        return map;
    }
}
