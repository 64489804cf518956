/*
 * Carries two objects side by side, a GbxxUser in cadre and a UserBaceInfo in data, plus whatever
 * MyBaseJson supplies; each stays null until its setter runs.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.GbxxUser;
import com.obrenia.yongpai.zhukun.Model.UserBaceInfo;

public class LoginJson extends MyBaseJson{

	private GbxxUser cadre;
	private UserBaceInfo data;
	
	public GbxxUser getCadre() {
		return cadre;
	}

	public UserBaceInfo getData() {
		return data;
	}

	public void setCadre(GbxxUser cadre) {
		this.cadre = cadre;
	}

	public void setData(UserBaceInfo data) {
		this.data = data;
	}



	
}
