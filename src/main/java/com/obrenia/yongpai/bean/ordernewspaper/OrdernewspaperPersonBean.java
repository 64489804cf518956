package com.obrenia.yongpai.bean.ordernewspaper;

/**
 * The subscriber (get_book_user); it is also cached as JSON in prefs get_orderpaper_person_info.
 */
public class OrdernewspaperPersonBean {

	private String name;
	private String mobile;
	private String phone;
	private String city;
	private String address;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhone() {
		return phone;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
