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

	public void setImg(String img) {
		this.img = img;
	}

	public String getlTmp() {
		return lTmp;
	}

	public void setlTmp(String lTmp) {
		this.lTmp = lTmp;
	}

	public String gethTmp() {
		return hTmp;
	}

	public void sethTmp(String hTmp) {
		this.hTmp = hTmp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWD() {
		return WD;
	}

	public void setWD(String WD) {
		this.WD = WD;
	}

	public String getWS() {
		return WS;
	}

	public void setWS(String WS) {
		this.WS = WS;
	}
}
