package com.obrenia.yongpai.util;

public class PhoneInfo {
	public String imsi;
	public String imei;

	public String fieldC;
	public String fieldD;

	final PhoneInfoCollector collector;

	public PhoneInfo(PhoneInfoCollector collector) {
		this.collector = collector;
	}

}
