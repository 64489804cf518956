/*
 * Parses the raw payment result string once, in the constructor, into fields that the getters then
 * return. Each ";"-separated part is matched by its key prefix and has its braces stripped.
 */
package com.obrenia.yongpai.fansd.activity.payapply;

import android.text.TextUtils;

/**
 * Alipay's result string, "resultStatus={9000};result={...};memo={...}", split into its three
 * parts. resultStatus 9000 means paid, 8000 means still being confirmed.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		// Null or empty input leaves all three fields null.
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus=")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
			// "result=" does not match "resultStatus=...", because the character after "result"
			// there is "S", not "=".
			if (resultParam.startsWith("result=")) {
				result = getValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo=")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		// Builds the key plus "={". For key "resultStatus" this is "resultStatus={".
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		int end = content.lastIndexOf("}");
		// Takes the text between the prefix and the last "}". "resultStatus={9000}" gives "9000".
		// A part without the "={" prefix, or without a closing brace after it, gives "".
		return start < 0 || end < start + prefix.length() ? "" : content.substring(start + prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
