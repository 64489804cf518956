/*
 * Response holder extending BaseJson that carries one LifeWeatherBean as its data plus an int
 * total, each read and written through plain getters and setters.
 */
package com.obrenia.yongpai.beanJson.Life;

import com.obrenia.yongpai.bean.Life.LifeWeatherBean;
import com.obrenia.yongpai.beanJson.BaseJson;

public class LifeWeatherJson extends BaseJson {

	private LifeWeatherBean data;
	private int total;

	public LifeWeatherBean getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setData(LifeWeatherBean data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
