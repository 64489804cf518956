/*
 * Holds mutable public static strings, each equal to the name of a PartyData field; for example,
 * keyBmId is "bmId" and keyDetailUrl is "detailUrl".
 */
package com.obrenia.yongpai.fansd.activity.Party;

public class PartyKeys {
    public static String keyId = "id";
    public static String keyTitle = "title";
    public static String keyImgUrl = "imgurl";
    public static String keyBeginTime = "begintime";
    public static String keyEndTime = "endtime";
    public static String keyMoney = "money";
    public static String keyPersonCount = "personCount";
    public static String keyBaomingStatus = "baomingStatus";
    public static String keyDetailUrl = "detailUrl";
    public static String keyBmId = "bmId";
}
