package com.obrenia.yongpai.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries one paper (or the orderer) between the newspaper screens as a map of its fields. The map
 * is kept by reference, so callers may change it in place; it starts empty, never null.
 */
public class NewspaperInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> map = new HashMap<String, Object>();

	public NewspaperInfo() {
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}
}
