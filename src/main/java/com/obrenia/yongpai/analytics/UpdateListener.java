/*
 * Callback that ChannelResponseCallback invokes once a channel fetch ends, on success and on
 * failure.
 */
package com.obrenia.yongpai.analytics;

public interface UpdateListener {
	void onUpdated();
}
