/*
 * Holds one paper line of an order as Gson fills it from JSON. Each of the nine fields is a
 * String, including counts, prices, months and times, and each has a getter but no setter. A key
 * missing from the JSON leaves its field null.
 */
package com.obrenia.yongpai.bean.ordernewspaper;

/**
 * One paper line of an order (get_orders child).
 */
public class OrdernewspaperOrderInfoBean {

	private String id;
	private String papercount;
	private String price;
	private String month;
	private String starttime;
	private String endtime;
	private String papername;
	private String imageurl;
	private String paperid;

	public String getId() {
		return id;
	}

	public String getPapercount() {
		return papercount;
	}

	public String getPrice() {
		return price;
	}

	public String getMonth() {
		return month;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getPapername() {
		return papername;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getPaperid() {
		return paperid;
	}
}
