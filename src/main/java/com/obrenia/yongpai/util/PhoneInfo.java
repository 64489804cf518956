/*
 * Holder for the IMSI and IMEI that PhoneInfoCollector.collect fills in, with a reference back to
 * that collector.
 */
package com.obrenia.yongpai.util;

public class PhoneInfo {
	public String imsi;
	public String imei;

	public String secondaryId;
	public String fallbackId;

	final PhoneInfoCollector collector;

	public PhoneInfo(PhoneInfoCollector collector) {
		this.collector = collector;
	}

}
