package com.obrenia.yongpai.bean.Life;

/**
 * Weather of the day: img names a file under assets/weather/, lTmp/hTmp the low and high
 * temperatures, WD the wind direction and WS the wind strength.
 */
public class LifeWeatherBean {

	private String img;
	private String lTmp;
	private String hTmp;
	private String weather;
	private String WD;
	private String WS;

	public String getImg() {
		return img;
	}

	public String getlTmp() {
		return lTmp;
	}

	public String gethTmp() {
		return hTmp;
	}

	public String getWeather() {
		return weather;
	}

	public String getWD() {
		return WD;
	}

	public String getWS() {
		return WS;
	}
}
