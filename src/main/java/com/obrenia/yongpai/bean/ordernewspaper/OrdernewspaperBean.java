package com.obrenia.yongpai.bean.ordernewspaper;

/**
 * A paper that can be ordered, as get_newspapers_list sends it: monthly (mprice) and yearly (yprice)
 * prices, and the dates that bound the months of an order.
 */
public class OrdernewspaperBean {

	private String id;
	private String papername;
	private String imageurl;
	private String mprice;
	private String yprice;
	private String bookstartdate;
	private String bookenddate;

	public String getId() {
		return id;
	}

	public String getPapername() {
		return papername;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getMprice() {
		return mprice;
	}

	public String getYprice() {
		return yprice;
	}

	public String getBookstartdate() {
		return bookstartdate;
	}

	public String getBookenddate() {
		return bookenddate;
	}
}
