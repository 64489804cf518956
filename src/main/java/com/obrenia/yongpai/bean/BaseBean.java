package com.obrenia.yongpai.bean;

import java.io.Serializable;

/**
 * Base of the app's beans. Serializable, so beans and their lists can travel in Intents and
 * Bundles.
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
