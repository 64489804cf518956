package com.obrenia.yongpai.zhukun.BeanJson;

import java.util.List;

/**
 * Reply of the file server, JSON {"url":["..",".."]}: the address of each uploaded file in order.
 */
public class FileUploadJson {
	private List<String> url;

	public List<String> getUrl() {
		return url;
	}
}
