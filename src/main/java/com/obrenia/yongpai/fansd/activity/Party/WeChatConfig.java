/*
 * Keeps the app id in a public static field that any code may read or change.
 */
package com.obrenia.yongpai.fansd.activity.Party;

public class WeChatConfig {
	public static String appId="YOUR_WECHAT_APP_ID";
}
