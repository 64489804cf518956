/*
 * Runs a three-page newspaper subscription screen: a grid of papers to pick, a "my orders" page
 * that switches between unpaid and paid lists, and a delivery-contact form. Data is fetched by
 * POST requests whose callbacks call back into handlePaperList, handleOrders and savePersonInfo,
 * which rebuild the shared lists that the adapters render. The lists are paperList,
 * unpaidOrders/paidOrders and their item lists. Row actions come back through msgHandler as
 * message codes, and child screens report back through onActivityResult. Those results reset
 * selections, merge edited papers by name, or move to the orders page and request a reload. Tab
 * state is kept in currentTab, tabTo and isPaperTabSelected, and switchTab must run whenever tabTo
 * changes.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.adapter.PaidOrderAdapter;
import com.obrenia.yongpai.adapter.PagerViewAdapter;
import com.obrenia.yongpai.adapter.PaperGridAdapter;
import com.obrenia.yongpai.adapter.UnpaidOrderAdapter;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperBean;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperOrderInfoBean;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperOrdersBean;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;
import com.obrenia.yongpai.beanJson.ordernewspaper.OrdernewspaperListJson;
import com.obrenia.yongpai.beanJson.ordernewspaper.OrdernewspaperOrdersJson;
import com.obrenia.yongpai.beanJson.ordernewspaper.OrdernewspaperPersonJson;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.WheelPickerPopup;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.app.R;

/**
 * 订报服务页面
 */
public class OrderNewspaperMainActivity extends BaseActivity {

	/**
	 * Message codes sent to msgHandler. Some are also handed to the adapters so their row events
	 * come back through the same handler.
	 */
	private final int msgRefresh = 1;
	private final int msgLoaded = 2;
	private final int msgPaperClick = 3;
	private final int msgPaperCheck = 4;
	private final int msgRefreshPapers = 5;
	private final int msgPersonSaved = 6;
	private final int msgUpdateOrders = 7;
	private final int msgUnpaidAction = 8;
	private final int msgPaidBrowse = 9;
	private final int msgReload = 10;
	private final int msgRefreshPerson = 11;
	private final int msgPersonLoaded = 12;

	/**
	 * Request codes for startActivityForResult; onActivityResult branches on them first and then
	 * on the child's result code.
	 */
	private final int requestOrderPaper = 100;
	private final int requestSettle = 101;
	private final int requestPrePay = 102;

	private ViewPager mViewPager;
	private PagerViewAdapter pagerAdapter;
	private RelativeLayout tab1Layout;
	private RelativeLayout tab2Layout;
	private RelativeLayout tab3Layout;
	private TextView titleTextView1;
	private TextView titleTextView2;
	private TextView titleTextView3;
	private View tabLine1;
	private View tabLine2;
	private View tabLine3;

	private GridView newspaperGridView;
	private PaperGridAdapter newspaperAdapter;
	private LinearLayout rl_order;
	private TextView orderTotalTextView;
	private RelativeLayout orderGoLayout;
	private TextView orderGoTextView;

	private LinearLayout llPersonArea;
	private TextView tvPersonArea;
	private EditText respersonAddressEditText;
	private EditText respersonNameEditText;
	private EditText respersonMobileEditText;
	private EditText respersonPhoneEditText;
	private Button orderPaperPersonBtn;
	/**
	 * Last contact record read from the preference cache by getPersonByCache; null until a
	 * non-empty cache has been parsed.
	 */
	private OrdernewspaperPersonBean savedPerson;
	WheelPickerPopup wheelPickerPopup;

	private TextView leftTabView;
	private TextView rightTabView;
	private ListView noPayListView;
	private ListView payListView;
	private UnpaidOrderAdapter noPayAdapter;
	private PaidOrderAdapter payAdapter;
	private LinearLayout llNoPay;
	private LinearLayout llPay;

	private AlertDialog.Builder builder;
	Dialog dialog;

	/**
	 * Hold the selected city and area keys. initAreaData seeds them with the first entries;
	 * setAreaSelection and selectCity change them later. areaName is what savePerson submits as
	 * the city.
	 */
	String cityName;
	String areaName;

	/**
	 * Index of the highlighted tab; -1 means none yet, so the first switchTab only highlights and
	 * resets nothing.
	 */
	private int currentTab = -1;
	/**
	 * Target page index that switchTab moves to: 0 is the paper grid, 1 is the orders page, 2 is
	 * the contact form, matching the order of pages in buildPages.
	 */
	int tabTo = 0;

	/**
	 * Each map is one paper. "checked" is "0" when not selected, "1" when selected and counted,
	 * and "2" when selected but left out of the total. The map also holds string fields for num,
	 * monthnum and pricesum and their *_text display forms.
	 */
	List<Map<String, Object>> paperList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> cityList = new ArrayList<Map<String, Object>>();
	/**
	 * Area lists are indexed by city position; only index 0 is ever filled. cityKeys and areaKeys
	 * name which map field serves as key and which as display value.
	 */
	List<List<Map<String, Object>>> areaLists = new ArrayList<List<Map<String, Object>>>();
	Map<String, Object> cityKeys = new HashMap<String, Object>();
	Map<String, Object> areaKeys = new HashMap<String, Object>();
	/**
	 * When true the orders page shows the unpaid list (llNoPay); when false it shows the paid list
	 * (llPay).
	 */
	boolean isPaperTabSelected = true;

	/**
	 * Parallel lists: unpaidOrderItems.get(i) holds the paper lines of unpaidOrders.get(i), and
	 * the paid pair follows the same rule. handleOrders adds to both together so the indices stay
	 * aligned.
	 */
	private List<Map<String, Object>> unpaidOrders = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> unpaidOrderItems = new ArrayList<List<Map<String, Object>>>();
	private List<Map<String, Object>> paidOrders = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> paidOrderItems = new ArrayList<List<Map<String, Object>>>();

	/**
	 * System UI flags captured in onCreate so restoreSystemBars can put back what hideSystemBars
	 * changed.
	 */
	private int savedUiVisibility = 0;
	Handler msgHandler = new MainResultHandler(this);

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "订报";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For requestOrderPaper, result code 100 carries one edited paper under "paperback". It is
		// matched to paperList by papername and its selection fields are copied in; an unknown
		// name changes nothing and no refresh is sent.
		if (requestCode == requestOrderPaper) {
			// 利用返回的报纸信息更新报纸列表
			if (resultCode == 100) {
				Bundle bundle = data.getExtras();
				if (bundle != null && bundle.containsKey("paperback")) {

					NewspaperInfo newspaperInfo = new NewspaperInfo();
					newspaperInfo = (NewspaperInfo) bundle.get("paperback");
					for (Map<String, Object> map : paperList) {
						if (((String) map.get("papername")).equals((String) newspaperInfo.getMap().get("papername"))) {
							map.put("checked", (String) newspaperInfo.getMap().get("checked"));
							map.put("num", (String) newspaperInfo.getMap().get("num"));
							map.put("num_text", (String) newspaperInfo.getMap().get("num_text"));
							map.put("monthnum", (String) newspaperInfo.getMap().get("monthnum"));
							map.put("monthnum_text", (String) newspaperInfo.getMap().get("monthnum_text"));
							map.put("monthbegin", (String) newspaperInfo.getMap().get("monthbegin"));
							map.put("monthend", (String) newspaperInfo.getMap().get("monthend"));

							msgHandler.sendEmptyMessage(msgRefreshPapers);
							break;
						}
					}

				}
			}
		} else if (requestCode == requestSettle) {
			// Settlement results: 99 and 97 first reload the contact form from cache. 99 only acts
			// further when "refreshPaper" is "1", whereas 98, 97 and 96 always pass the intent to
			// handleResultIntent.
			if (resultCode == 99) {
				getPersonByCache();
				if ("1".equals(data.getStringExtra("refreshPaper"))) {// 已提交订单
					handleResultIntent(data);
				}
			} else if (resultCode == 98) {
				handleResultIntent(data);
			} else if (resultCode == 97) {
				getPersonByCache();
				handleResultIntent(data);
			} else if (resultCode == 96) {
				handleResultIntent(data);
			}
		} else if (requestCode == requestPrePay) {
			// Pre-pay results all clear the selections and move to the orders page. 99 and 98
			// leave the unpaid/paid sub-tab as it is, while 97 and 96 switch it to the paid list.
			// Codes 99, 97 and 96 can also reload the contact form.
			if (resultCode == 99) {
				getPersonByCache();
				moveTabOrderPaid();
			} else if (resultCode == 98) {
				moveTabOrderPaid();
			} else {
				if (resultCode == 97) {
					if ("1".equals(data.getStringExtra("refreshPerson"))) {// 请求刷新个人信息
						getPersonByCache();
					}
					alterTabOrderPaid();
				} else if (resultCode == 96) {
					if ("1".equals(data.getStringExtra("refreshPerson"))) {
						getPersonByCache();
					}
					alterTabOrderPaid();
				}
			}
		}


		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * A "refreshPaper" of "1" means the order was submitted. Selections are cleared, the orders
	 * page is shown and reloaded, and the unpaid list is forced visible. Any other value means the
	 * child returned its current picks as "count" plus "paper1".."paperN", and these are merged
	 * back by name.
	 */
	private void handleResultIntent(Intent data) {
		Bundle bundleSubscribeBack = data.getExtras();
		String refreshPaper = bundleSubscribeBack.getString("refreshPaper");
		if (refreshPaper != null && "1".equals(refreshPaper)) {
			resetPapers();
			tabTo = 1;
			switchTab();
			sendReloadMessage();
			if (!isPaperTabSelected) {
				isPaperTabSelected = !isPaperTabSelected;
				updateTabSwitch();
			}
		} else {// 合并最新订报报纸
			// "count" must be present and numeric here, otherwise Integer.parseInt throws; with a
			// count of 0 the loop is skipped and only the grid refresh is sent.
			int countPaper = Integer.parseInt(bundleSubscribeBack.getString("count"));
			for (int i = 1; i <= countPaper; i++) {
				NewspaperInfo newspaperInfo = new NewspaperInfo();
				newspaperInfo = (NewspaperInfo) bundleSubscribeBack.get("paper" + String.valueOf(i));
				mergePaper(newspaperInfo.getMap());
			}
			msgHandler.sendEmptyMessage(msgRefreshPapers);
		}
	}

	/**
	 * Copies only the selection fields onto the first paperList entry whose papername matches;
	 * price, id and date fields stay as loaded from the server. A name not in the list is ignored.
	 */
	private void mergePaper(Map<String, Object> map) {
		for (Map<String, Object> item : paperList) {
			if (!((String) item.get("papername")).equals((String) map.get("papername"))) {
				continue;
			}

			item.put("checked", (String) map.get("checked"));
			item.put("num", (String) map.get("num"));
			item.put("num_text", (String) map.get("num_text"));
			item.put("monthnum", (String) map.get("monthnum"));
			item.put("monthnum_text", (String) map.get("monthnum_text"));
			item.put("monthbegin", (String) map.get("monthbegin"));
			item.put("monthend", (String) map.get("monthend"));
			break;
		}
	}

	/**
	 * Same as alterTabOrderPaid but keeps whichever unpaid/paid list is currently showing.
	 */
	private void moveTabOrderPaid() {
		resetPapers();
		tabTo = 1;
		switchTab();
		sendReloadMessage();
	}

	private void alterTabOrderPaid() {
		resetPapers();
		tabTo = 1;
		switchTab();
		sendReloadMessage();
		if (isPaperTabSelected) {
			isPaperTabSelected = !isPaperTabSelected;
			updateTabSwitch();
		}
	}

	/**
	 * Rebuilds paperList from the server response with every paper unselected. Icon resources are
	 * resolved from the name, and the book start and end dates that openPaperSubscribe checks are
	 * stored. It ends by recomputing the summary bar, which stays hidden because nothing is
	 * checked.
	 */
	void handlePaperList(OrdernewspaperListJson ordernewspaperListJson) {
		clearPaperList();

		if (ordernewspaperListJson != null) {
			ordernewspaperListJson.setTotal(ordernewspaperListJson.getData().size());
		}

		for (OrdernewspaperBean ordernewspaperBean : ordernewspaperListJson.getData()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("paperid", ordernewspaperBean.getId());
			map.put("papername", ordernewspaperBean.getPapername());
			map.put("imageurl_resid", getPaperIconRes(ordernewspaperBean.getPapername()));
			map.put("imageurl_list_resid", getPaperListIconRes(ordernewspaperBean.getPapername()));
			map.put("imageurl", ordernewspaperBean.getImageurl());
			map.put("mprice", ordernewspaperBean.getMprice());
			map.put("yprice", ordernewspaperBean.getYprice());

			map.put("checked", "0");// 是否被选中
			map.put("num", "0");
			map.put("num_text", "0");
			map.put("monthnum", "");
			map.put("monthnum_text", "未订阅");
			map.put("pricesum", "");
			map.put("pricesum_text", "");
			map.put("bookstartdate", ordernewspaperBean.getBookstartdate());
			map.put("bookenddate", ordernewspaperBean.getBookenddate());

			paperList.add(map);
		}

		updateOrderSummary();
		refreshPaperGrid();
	}

	/**
	 * typeIndex "0" fills the unpaid lists and "1" fills the paid lists; any other value clears
	 * nothing and adds nothing. Each order becomes a header map plus a list of line maps, appended
	 * to the matching parallel lists.
	 */
	void handleOrders(OrdernewspaperOrdersJson ordernewspaperOrdersJson, String typeIndex) {
		// 保留未支付订单的编辑状态
		Map<String, String> postPartIdFlag = getEditFlags(typeIndex);
		clearOrders(typeIndex);

		if (ordernewspaperOrdersJson != null) {
			ordernewspaperOrdersJson.setTotal(ordernewspaperOrdersJson.getData().size());
		}

		for (OrdernewspaperOrdersBean ordernewspaperOrdersBean : ordernewspaperOrdersJson.getData()) {
			Map<String, Object> userMap = new HashMap<String, Object>();
			userMap.put("orderid", ordernewspaperOrdersBean.getOrderid());
			userMap.put("addtime", ordernewspaperOrdersBean.getAddtime());
			userMap.put("name", ordernewspaperOrdersBean.getName());
			userMap.put("mobile", ordernewspaperOrdersBean.getMobile());
			userMap.put("phone", ordernewspaperOrdersBean.getPhone());
			userMap.put("city", ordernewspaperOrdersBean.getCity());
			userMap.put("address", ordernewspaperOrdersBean.getAddress());
			userMap.put("totalPrice", ordernewspaperOrdersBean.getTotalPrice());

			// Defaults to "0"; for paid orders getEditFlags returns an empty map, so their flag is
			// always "0".
			userMap.put("editflag", "0");

			if (postPartIdFlag.containsKey(ordernewspaperOrdersBean.getOrderid())) {
				userMap.put("editflag", postPartIdFlag.get(ordernewspaperOrdersBean.getOrderid()));
			}

			if ("0".equals(typeIndex)) {
				unpaidOrders.add(userMap);
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (OrdernewspaperOrderInfoBean ordernewspaperOrderInfoBean : ordernewspaperOrdersBean.getChild()) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("id", ordernewspaperOrderInfoBean.getId());
					map.put("papercount", ordernewspaperOrderInfoBean.getPapercount());
					map.put("price", ordernewspaperOrderInfoBean.getPrice());
					map.put("month", ordernewspaperOrderInfoBean.getMonth());
					map.put("starttime", ordernewspaperOrderInfoBean.getStarttime());
					map.put("endtime", ordernewspaperOrderInfoBean.getEndtime());
					map.put("papername", ordernewspaperOrderInfoBean.getPapername());
					map.put("imageurl", ordernewspaperOrderInfoBean.getImageurl());
					map.put("paperid", ordernewspaperOrderInfoBean.getPaperid());
					map.put("imageurl_list_resid", getPaperListIconRes(ordernewspaperOrderInfoBean.getPapername()));
					list.add(map);
				}
				unpaidOrderItems.add(list);
				continue;
			}

			if ("1".equals(typeIndex)) {
				paidOrders.add(userMap);
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (OrdernewspaperOrderInfoBean ordernewspaperOrderInfoBean : ordernewspaperOrdersBean.getChild()) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("id", ordernewspaperOrderInfoBean.getId());
					map.put("papercount", ordernewspaperOrderInfoBean.getPapercount());
					map.put("price", ordernewspaperOrderInfoBean.getPrice());
					map.put("month", ordernewspaperOrderInfoBean.getMonth());
					map.put("starttime", ordernewspaperOrderInfoBean.getStarttime());
					map.put("endtime", ordernewspaperOrderInfoBean.getEndtime());
					map.put("papername", ordernewspaperOrderInfoBean.getPapername());
					map.put("imageurl", ordernewspaperOrderInfoBean.getImageurl());
					map.put("paperid", ordernewspaperOrderInfoBean.getPaperid());
					map.put("imageurl_list_resid", getPaperListIconRes(ordernewspaperOrderInfoBean.getPapername()));
					list.add(map);
				}
				paidOrderItems.add(list);
			}
		}

		refreshOrderList(typeIndex);
	}

	/**
	 * Caches the contact data as JSON under the preference key that getPersonByCache reads, then
	 * refills the form from that cache.
	 */
	void savePersonInfo(OrdernewspaperPersonJson ordernewspaperPersonJson) {
		Gson mGson = new Gson();
		prefs.put("get_orderpaper_person_info", mGson.toJson(ordernewspaperPersonJson.getData()));

		getPersonByCache();
	}

	/**
	 * typeVal is a string index into paperList. The paper opens in the order screen only when both
	 * book dates are non-empty; otherwise a toast explains that subscribing is not possible.
	 */
	void openPaperSubscribe(String typeVal) {
		Map<String, Object> mapTmp = paperList.get(Integer.valueOf(typeVal));

		String bookstartdate = (String) mapTmp.get("bookstartdate");
		String bookenddate = (String) mapTmp.get("bookenddate");
		if (bookstartdate != null && bookenddate != null && bookstartdate.length() != 0 && bookenddate.length() != 0) {
			NewspaperInfo newspaperInfo = new NewspaperInfo();
			newspaperInfo.setMap(mapTmp);

			Intent intent = new Intent(this, OrderNewpaperOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("paper", newspaperInfo);
			intent.putExtras(bundle);
			startActivityForResult(intent, requestOrderPaper);
		} else {
			ToastUtils.showText(this, "报纸订阅开始、截止日期为空,不能订阅");
		}
	}

	/**
	 * Called with the picker result: the first city and area arguments are stored as keys, and
	 * areaIndex2 is the text shown in the area field.
	 */
	final void setAreaSelection(String cityIndex1, String cityIndex2, String areaIndex1, String areaIndex2) {
		this.cityName = cityIndex1;
		this.areaName = areaIndex1;

		tvPersonArea.setText(areaIndex2);
	}

	/**
	 * The signature is computed over token, userid, mobile and globalDateitem only. The name,
	 * phone, city and address are added after signing, so moving those puts above
	 * SystemUtils.signParams would change what gets signed.
	 */
	private void submitBookUser(String name, String mobile, String phone, String city, String address) {
		Map<String, String> pps = new HashMap<>();
		pps.put("token", prefs.getString("token", ""));
		pps.put("userid", prefs.getString("user_id", ""));
		pps.put("mobile", mobile);
		// Falls back to the device clock in milliseconds when no server time has been stored.
		pps.put("globalDateitem", prefs.getString("server_time", "" + System.currentTimeMillis()));

		pps.put("sign", SystemUtils.signParams(pps));
		pps.put("name", name);
		pps.put("phone", phone);
		pps.put("city", city);
		pps.put("address", address);

		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.example/yongpai_api/yh/save_book_user",
				HttpHelper.buildParams(pps), new OrderNewspaperRequestCallback(this));
	}

	/**
	 * Guards against a stale click: the position must still be inside paidOrders and still hold
	 * the same orderid, otherwise the caller does nothing.
	 */
	private boolean isPaidOrderAt(int position, String orderId) {
		return paidOrders.size() > position && orderId.equals((String) paidOrders.get(position).get("orderid"));
	}

	/**
	 * Switch cases 0 to 2 map to the three tab headers; any other index, such as the initial -1,
	 * is ignored.
	 */
	private void resetTabStyle(int index) {
		switch (index) {
			case 0:
				titleTextView1.setTextColor(getResources().getColor(R.color.orderpaper_tab_text_normal));
				tabLine1.setVisibility(View.GONE);
				break;
			case 1:
				titleTextView2.setTextColor(getResources().getColor(R.color.orderpaper_tab_text_normal));
				tabLine2.setVisibility(View.GONE);
				break;
			case 2:
				titleTextView3.setTextColor(getResources().getColor(R.color.orderpaper_tab_text_normal));
				tabLine3.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	private void setTabStyleSelected(int index) {
		switch (index) {
			case 0:
				titleTextView1.setTextColor(getResources().getColor(R.color.orderpaper_tab_text));
				tabLine1.setVisibility(View.VISIBLE);
				break;
			case 1:
				titleTextView2.setTextColor(getResources().getColor(R.color.orderpaper_tab_text));
				tabLine2.setVisibility(View.VISIBLE);
				break;
			case 2:
				titleTextView3.setTextColor(getResources().getColor(R.color.orderpaper_tab_text));
				tabLine3.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * Clears both the data lists and the adapter for one type, then invalidates the list so the
	 * empty state is drawn before new rows arrive.
	 */
	private void clearOrders(String typeIndex) {
		if ("0".equals(typeIndex)) {
			unpaidOrders.clear();
			unpaidOrderItems.clear();
			noPayAdapter.clear();
			noPayAdapter.notifyDataSetChanged();
			noPayListView.postInvalidate();
		} else if ("1".equals(typeIndex)) {
			paidOrders.clear();
			paidOrderItems.clear();
			payAdapter.clear();
			payAdapter.notifyDataSetChanged();
			payListView.postInvalidate();
		}
	}

	/**
	 * Opens the read-only view of a paid order without expecting a result. Extras are laid out as
	 * "user", "count" and "paper1".."paperN", the same layout handleResultIntent reads back.
	 */
	void payBrowse(String position, String orderId) {
		int index = Integer.valueOf(position);
		if (isPaidOrderAt(index, orderId)) {
			Intent intent = new Intent(this, OrderNewspaperPayBrowseActivity.class);

			Bundle bundle = new Bundle();

			if (paidOrders.get(index) != null) {
				Map<String, Object> userMap = new HashMap<String, Object>();
				userMap.put("orderid", paidOrders.get(index).get("orderid"));
				userMap.put("addtime", paidOrders.get(index).get("addtime"));
				userMap.put("name", paidOrders.get(index).get("name"));
				userMap.put("mobile", paidOrders.get(index).get("mobile"));
				userMap.put("phone", paidOrders.get(index).get("phone"));
				userMap.put("city", paidOrders.get(index).get("city"));
				userMap.put("address", paidOrders.get(index).get("address"));
				userMap.put("totalPrice", paidOrders.get(index).get("totalPrice"));

				NewspaperInfo newspaperInfoUser = new NewspaperInfo();
				newspaperInfoUser.setMap(userMap);
				bundle.putSerializable("user", newspaperInfoUser);
			}

			bundle.putString("count", String.valueOf(paidOrderItems.get(index).size()));

			int m = 0;
			for (Map<String, Object> item : paidOrderItems.get(index)) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", item.get("id"));
				map.put("paperid", item.get("paperid"));
				map.put("papername", item.get("papername"));
				map.put("imageurl", item.get("imageurl"));
				map.put("price", item.get("price"));
				// Order line fields are renamed to the paper-map keys the child screen uses:
				// papercount becomes num, month becomes monthnum, and starttime and endtime become
				// monthbegin and monthend.
				map.put("num", item.get("papercount"));
				map.put("monthnum", item.get("month"));
				map.put("pricesum", "");
				map.put("monthbegin", item.get("starttime"));
				map.put("monthend", item.get("endtime"));
				map.put("imageurl_list_resid", item.get("imageurl_list_resid"));

				m = m + 1;
				NewspaperInfo newspaperInfoTmp = new NewspaperInfo();
				newspaperInfoTmp.setMap(map);
				bundle.putSerializable("paper" + String.valueOf(m), newspaperInfoTmp);
			}
			intent.putExtras(bundle);

			startActivity(intent);
		}
	}

	/**
	 * position and action arrive as strings from the unpaid-row message; a non-numeric value makes
	 * Integer.valueOf throw before any action runs, and unknown action numbers do nothing.
	 */
	final void onUnpaidOrderAction(String position, String action, String orderId) {
		int index = Integer.valueOf(position);
		switch (Integer.valueOf(action)) {
			case 1:// 支付
				prePay(index, orderId);
				break;
			case 2:// 改单
				alterPrePay(index, orderId);
				break;
			case 3:// 取消
				deletePrePay(index, orderId);
				break;
			default:
				break;
		}
	}

	private boolean isUnpaidOrderAt(int position, String orderId) {
		return unpaidOrders.size() > position && orderId.equals((String) unpaidOrders.get(position).get("orderid"));
	}

	/**
	 * Same extras layout as payBrowse, but started for requestPrePay so the result handling in
	 * onActivityResult can clear selections and move tabs.
	 */
	private void prePay(int position, String orderId) {
		if (isUnpaidOrderAt(position, orderId)) {
			Intent intent = new Intent(this, OrderNewspaperPrePayActivity.class);

			Bundle bundle = new Bundle();

			if (unpaidOrders.get(position) != null) {
				Map<String, Object> userMap = new HashMap<String, Object>();
				userMap.put("orderid", unpaidOrders.get(position).get("orderid"));
				userMap.put("addtime", unpaidOrders.get(position).get("addtime"));
				userMap.put("name", unpaidOrders.get(position).get("name"));
				userMap.put("mobile", unpaidOrders.get(position).get("mobile"));
				userMap.put("phone", unpaidOrders.get(position).get("phone"));
				userMap.put("city", unpaidOrders.get(position).get("city"));
				userMap.put("address", unpaidOrders.get(position).get("address"));
				userMap.put("totalPrice", unpaidOrders.get(position).get("totalPrice"));

				NewspaperInfo newspaperInfoUser = new NewspaperInfo();
				newspaperInfoUser.setMap(userMap);
				bundle.putSerializable("user", newspaperInfoUser);
			}

			bundle.putString("count", String.valueOf(unpaidOrderItems.get(position).size()));

			int m = 0;
			for (Map<String, Object> item : unpaidOrderItems.get(position)) {

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", item.get("id"));
				map.put("paperid", item.get("paperid"));
				map.put("papername", item.get("papername"));
				map.put("imageurl", item.get("imageurl"));
				map.put("price", item.get("price"));
				map.put("num", item.get("papercount"));
				map.put("monthnum", item.get("month"));
				map.put("pricesum", "");
				map.put("monthbegin", item.get("starttime"));
				map.put("monthend", item.get("endtime"));
				map.put("imageurl_list_resid", item.get("imageurl_list_resid"));

				m = m + 1;
				NewspaperInfo newspaperInfoTmp = new NewspaperInfo();
				newspaperInfoTmp.setMap(map);
				bundle.putSerializable("paper" + String.valueOf(m), newspaperInfoTmp);
			}
			intent.putExtras(bundle);

			startActivityForResult(intent, requestPrePay);
		}
	}

	/**
	 * typeIndex is sent as the server's "type" and also handed to the callback, so the response is
	 * routed to the matching list in handleOrders.
	 */
	final void requestOrders(String typeIndex) {
		RequestParams pps = new RequestParams("UTF-8");
		pps.addBodyParameter("token", prefs.getString("token", ""));
		pps.addBodyParameter("userId", prefs.getString("user_id", ""));
		pps.addBodyParameter("type", typeIndex);

		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/get_orders", pps,
				new MainOrdersCallBack(this, typeIndex));
	}

	/**
	 * Flips a selected paper between "1" and "2"; an unselected "0" paper or an out-of-range index
	 * is left alone, yet the summary and grid are refreshed in every case.
	 */
	void togglePaperChecked(String position, String checked) {
		int index = Integer.parseInt(position);
		if (paperList.size() > index) {
			if ("1".equals(checked)) {
				paperList.get(index).put("checked", "2");
			} else if ("2".equals(checked)) {
				paperList.get(index).put("checked", "1");
			}
		}

		updateOrderSummary();// 顶部合计
		newspaperAdapter.notifyDataSetChanged();
		newspaperGridView.postInvalidate();
	}

	/**
	 * Toggles the row's edit mode: "0" becomes "1", and any other value, including null, becomes
	 * "0".
	 */
	private void alterPrePay(int position, String orderId) {
		if (isUnpaidOrderAt(position, orderId)) {
			if ("0".equals((String) unpaidOrders.get(position).get("editflag"))) {
				unpaidOrders.get(position).put("editflag", "1");
			} else {
				unpaidOrders.get(position).put("editflag", "0");
			}
			noPayAdapter.notifyDataSetChanged();
			noPayListView.postInvalidate();
		}
	}

	private void requestDeleteOrder(String orderId) {
		RequestParams pps = new RequestParams("UTF-8");
		pps.addBodyParameter("token", prefs.getString("token", ""));
		pps.addBodyParameter("userId", prefs.getString("user_id", ""));
		pps.addBodyParameter("orderId", orderId);

		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/del_orders", pps,
				new MainActionCallBack(this));
	}

	/**
	 * Maps orderid to editflag for the current unpaid orders; for any other typeIndex it returns
	 * an empty map.
	 */
	private Map<String, String> getEditFlags(String typeIndex) {
		Map<String, String> postPartIdFlag = new HashMap<String, String>();

		if ("0".equals(typeIndex)) {
			for (Map<String, Object> map : unpaidOrders) {
				postPartIdFlag.put((String) map.get("orderid"), (String) map.get("editflag"));
			}
		}
		return postPartIdFlag;
	}

	/**
	 * Shows a non-cancelable confirmation dialog built from the shared dialog layout, sized to
	 * four fifths of the screen width (for example 864 px on a 1080 px screen). The info line is
	 * hidden in favour of a blank spacer. The OK listener receives the position and orderId.
	 */
	private void deletePrePay(int position, String orderId) {
		builder = new AlertDialog.Builder(this);
		dialog = builder.show();
		dialog.setCancelable(false);
		dialog.getWindow().setContentView(R.layout.commondialog);

		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = SystemUtils.getScreenWidth(this) * 4 / 5;
		dialog.getWindow().setAttributes(attributes);

		TextView titleView = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
		TextView infoView = (TextView) dialog.getWindow().findViewById(R.id.tv_info);
		titleView.setText("确认删除该订单吗？");
		LinearLayout infoLayout = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_info);
		LinearLayout infoBlankLayout = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_info_blank);
		infoView.setText("");
		infoLayout.setVisibility(View.GONE);
		infoBlankLayout.setVisibility(View.VISIBLE);

		Button okButton = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
		Button cancelButton = (Button) dialog.getWindow().findViewById(R.id.btn_cancel);
		okButton.setText("确定");
		cancelButton.setText("取消");
		okButton.setOnClickListener(new OrderNewspaperItemClickListener(this, position, orderId));
		cancelButton.setOnClickListener(new OrderNewspaperCancelListener(this));
	}

	/**
	 * Rechecks position and orderid before sending the delete request, since the list may have
	 * reloaded while the dialog was open.
	 */
	final void deleteOrder(int position, String orderId) {
		if (isUnpaidOrderAt(position, orderId)) {
			requestDeleteOrder(orderId);
		}
	}

	private void refreshOrderList(String typeIndex) {
		if ("0".equals(typeIndex)) {
			noPayAdapter.notifyDataSetChanged();
			noPayListView.postInvalidate();
		} else if ("1".equals(typeIndex)) {
			payAdapter.notifyDataSetChanged();
			payListView.postInvalidate();
		}
	}

	final void refreshOrderSummary() {
		updateOrderSummary();// 顶部合计
		newspaperAdapter.notifyDataSetChanged();
		newspaperGridView.postInvalidate();
	}

	/**
	 * Searches only the first area list for an entry whose key equals addr. On a match it sets
	 * areaName and the label; with no match both keep their previous values.
	 */
	private void selectCity(String addr) {
		for (Map<String, Object> item : areaLists.get(0)) {
			if (addr.equals(item.get((String) areaKeys.get("key")))) {
				areaName = (String) item.get((String) areaKeys.get("key"));
				tvPersonArea.setText((String) item.get((String) areaKeys.get("value")));
				break;
			}
		}
	}

	/**
	 * Unrecognised names, including null, fall back to the generic drawable.
	 */
	private int getPaperIconRes(String papername) {
		int resid = R.drawable.db_tongyong;// 默认图
		if ("宁波日报".equals(papername)) {
			resid = R.drawable.db_nbrb;
		} else if ("宁波晚报".equals(papername)) {
			resid = R.drawable.db_nbwb;
		} else if ("东南商报".equals(papername)) {
			resid = R.drawable.db_dnsb;
		} else if ("新侨报".equals(papername)) {
			resid = R.drawable.db_xqb;
		}
		return resid;

	}

	/**
	 * Recomputes price sums, then totals only papers checked "1". For example, two "1" papers with
	 * sums 75.00 and 30.00 show a total of 105.00 and a settle count of 2. Papers checked "2"
	 * still keep the bar visible, with a count of 0 and a total of 0.00 if they are the only ones.
	 */
	private void updateOrderSummary() {
		boolean exists = false;

		if (paperList.size() > 0) {
			updatePriceSums();
			int itemsCount = 0;
			double grandTotal = 0;

			for (Map<String, Object> item : paperList) {
				if ("0".equals((String) item.get("checked"))) {
					continue;
				}

				exists = true;

				if ("1".equals((String) item.get("checked"))) {
					itemsCount++;
					// If pricesum cannot be parsed, formatNumberString returns null,
					// Double.parseDouble(null) throws, and the catch skips that price while the
					// paper stays in itemsCount.
					String current = formatNumberString((String) item.get("pricesum"), "0.00");
					try {
						grandTotal = grandTotal + Double.parseDouble(current);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			if (exists) {
				orderTotalTextView.setText("合计：￥" + formatNumber(grandTotal, "0.00"));
				orderGoTextView.setText("去结算(" + String.valueOf(itemsCount) + ")");
				rl_order.setVisibility(View.VISIBLE);
			} else {
				rl_order.setVisibility(View.GONE);
			}
		} else {
			rl_order.setVisibility(View.GONE);
		}

	}

	/**
	 * Same name lookup as getPaperIconRes but returns the list-row variants.
	 */
	private int getPaperListIconRes(String papername) {
		int imageurlList_resid = R.drawable.db_tongyong_list;// 默认图
		if ("宁波日报".equals(papername)) {
			imageurlList_resid = R.drawable.db_nbrb_list;
		} else if ("宁波晚报".equals(papername)) {
			imageurlList_resid = R.drawable.db_nbwb_list;
		} else if ("东南商报".equals(papername)) {
			imageurlList_resid = R.drawable.db_dnsb_list;
		} else if ("新侨报".equals(papername)) {
			imageurlList_resid = R.drawable.db_xqb_list;
		}
		return imageurlList_resid;

	}

	/**
	 * Updates every selected paper, checked "1" or "2". For example, mprice "12.5", monthnum "3"
	 * and num "2" give 75.0, stored as "75.00" and shown as "￥75", because "#.##" drops trailing
	 * zeros.
	 */
	private void updatePriceSums() {
		for (Map<String, Object> map : paperList) {
			if ("0".equals((String) map.get("checked"))) {
				continue;
			}

			double computed = computeSubtotal((String) map.get("mprice"),
					(String) map.get("monthnum"),
					(String) map.get("num"));

			map.put("pricesum", formatNumber(computed, "0.00"));
			map.put("pricesum_text", "￥" + formatNumber(computed, "#.##"));
		}
	}

	/**
	 * initAreaData must run before buildPages, since buildPages and getPersonByCache read
	 * areaLists.get(0). The first switchTab runs while the pager is still empty, with tabTo 0
	 * already matching the current item. The posted messages are queued on msgHandler and run
	 * after this method returns.
	 */
	private void initViews() {
		initAreaData();

		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		pagerAdapter = new PagerViewAdapter();

		tab1Layout = (RelativeLayout) findViewById(R.id.rl_column1);
		tab2Layout = (RelativeLayout) findViewById(R.id.rl_column2);
		tab3Layout = (RelativeLayout) findViewById(R.id.rl_column3);

		titleTextView1 = (TextView) findViewById(R.id.tv_title_bar_1);
		titleTextView2 = (TextView) findViewById(R.id.tv_title_bar_2);
		titleTextView3 = (TextView) findViewById(R.id.tv_title_bar_3);

		tabLine1 = findViewById(R.id.tv_title_bar_line_1);
		tabLine2 = findViewById(R.id.tv_title_bar_line_2);
		tabLine3 = findViewById(R.id.tv_title_bar_line_3);

		mViewPager.setAdapter(pagerAdapter);

		tab1Layout.setOnClickListener(new MainTabFirstClickListener(this));
		tab2Layout.setOnClickListener(new MainTabSecondClickListener(this));
		tab3Layout.setOnClickListener(new MainTabThirdClickListener(this));

		mViewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		switchTab();

		buildPages();

		updateTabSwitch();

		sendRefreshMessage();
		sendUpdateOrdersMessage();
		sendReloadMessage();
	}

	/**
	 * Styles the two switch labels as focused or normal and shows exactly one of the unpaid and
	 * paid containers.
	 */
	final void updateTabSwitch() {
		if (isPaperTabSelected) {
			leftTabView.setTextAppearance(this, R.style.OrderPaperTabSwitchLeft);
			leftTabView.setBackgroundResource(R.drawable.orderpaper_tabswitch_left_focus);

			rightTabView.setTextAppearance(this, R.style.OrderPaperTabSwitchRightNormal);
			rightTabView.setBackgroundResource(R.drawable.orderpaper_tabswitch_right_normal);

			llPay.setVisibility(View.GONE);
			llNoPay.setVisibility(View.VISIBLE);
		} else {
			leftTabView.setTextAppearance(this, R.style.OrderPaperTabSwitchLeftNormal);
			leftTabView.setBackgroundResource(R.drawable.orderpaper_tabswitch_left_normal);

			rightTabView.setTextAppearance(this, R.style.OrderPaperTabSwitchRight);
			rightTabView.setBackgroundResource(R.drawable.orderpaper_tabswitch_right_focus);

			llNoPay.setVisibility(View.GONE);
			llPay.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds one city with a fixed list of areas. Key and value both point at the name field, so
	 * the stored key and the shown text are the same string.
	 */
	private void initAreaData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cityname", "宁波市");

		cityList.add(map);
		cityKeys.put("key", "cityname");
		cityKeys.put("value", "cityname");

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		map = new HashMap<String, Object>();
		map.put("areaname", "海曙区");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "江东区");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "江北区");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "北仑区");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "镇海区");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "鄞州区");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "象山县");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "宁海县");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "余姚市");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "慈溪市");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("areaname", "奉化市");
		list.add(map);

		areaLists.add(list);
		areaKeys.put("key", "areaname");
		areaKeys.put("value", "areaname");

		// Defaults the selection to the first city and its first area so savePerson has an area
		// even if the picker is never opened.
		cityName = (String) cityList.get(0).get((String) cityKeys.get("key"));
		areaName = (String) areaLists.get(0).get(0).get((String) areaKeys.get("key"));

	}

	/**
	 * Inflates the pages in the order that defines the tab indices: grid 0, orders 1, contact form
	 * 2. The grid and list adapters share the activity's lists and msgHandler with their message
	 * codes. The form is filled from cache last, after its fields exist.
	 */
	private void buildPages() {
		pagerAdapter.clearViews();
		pagerAdapter.notifyDataSetChanged();

		LayoutInflater mLi = LayoutInflater.from(this);
		View view_grid = mLi.inflate(R.layout.orderpaper_main_grid, null);

		rl_order = (LinearLayout) view_grid.findViewById(R.id.rl_order);
		orderTotalTextView = (TextView) view_grid.findViewById(R.id.tv_order_total);
		orderGoLayout = (RelativeLayout) view_grid.findViewById(R.id.rl_order_go);
		orderGoTextView = (TextView) view_grid.findViewById(R.id.tv_order_go);

		orderTotalTextView.setText("");
		orderGoTextView.setText("");

		newspaperGridView = (GridView) view_grid.findViewById(R.id.newspagerGridView);

		newspaperAdapter = new PaperGridAdapter(this,
				paperList, msgHandler, msgPaperClick, msgPaperCheck);

		newspaperGridView.setAdapter(newspaperAdapter);
		pagerAdapter.addPage(view_grid);

		View view_myorder = mLi.inflate(R.layout.orderpaper_main_myorder, null);

		llNoPay = (LinearLayout) view_myorder.findViewById(R.id.ll_main_order_nopay);
		llPay = (LinearLayout) view_myorder.findViewById(R.id.ll_main_order_pay);
		leftTabView = (TextView) view_myorder.findViewById(R.id.tv_tab_left);
		rightTabView = (TextView) view_myorder.findViewById(R.id.tv_tab_right);

		noPayListView = (ListView) view_myorder.findViewById(R.id.lv_nopay);
		noPayAdapter = new UnpaidOrderAdapter(this, unpaidOrders, msgHandler, msgUnpaidAction);
		noPayListView.setAdapter(noPayAdapter);

		payListView = (ListView) view_myorder.findViewById(R.id.lv_pay);
		payAdapter = new PaidOrderAdapter(this, paidOrders, msgHandler, msgPaidBrowse);
		payListView.setAdapter(payAdapter);

		leftTabView.setOnClickListener(new MainExpandClickListener(this));
		rightTabView.setOnClickListener(new MainCollapseClickListener(this));

		pagerAdapter.addPage(view_myorder);

		View view_person = mLi.inflate(R.layout.orderpaper_main_person, null);

		llPersonArea = (LinearLayout) view_person.findViewById(R.id.ll_person_area);
		tvPersonArea = (TextView) view_person.findViewById(R.id.tv_person_area);
		tvPersonArea.setText((String) areaLists.get(0).get(0).get((String) areaKeys.get("value")));
		respersonAddressEditText = (EditText) view_person.findViewById(R.id.et_person_address);
		respersonNameEditText = (EditText) view_person.findViewById(R.id.et_person_name);
		respersonMobileEditText = (EditText) view_person.findViewById(R.id.et_person_mobile);
		respersonPhoneEditText = (EditText) view_person.findViewById(R.id.et_person_phone);
		orderPaperPersonBtn = (Button) view_person.findViewById(R.id.btn_person_save);

		pagerAdapter.addPage(view_person);

		pagerAdapter.notifyDataSetChanged();
		mViewPager.postInvalidate();

		llPersonArea.setOnClickListener(new MainPersonPopupListener(this));
		orderGoLayout.setOnClickListener(new MainCheckClickListener(this));

		if (pagerAdapter.getCount() > 0) {
			mViewPager.setCurrentItem(0);
		}

		orderPaperPersonBtn.setOnClickListener(new MainRefreshClickListener(this));

		getPersonByCache();
	}

	private void refreshPaperGrid() {
		newspaperAdapter.notifyDataSetChanged();
		newspaperGridView.postInvalidate();
	}

	private void clearPaperList() {
		paperList.clear();
		newspaperAdapter.clear();
		newspaperAdapter.notifyDataSetChanged();
		newspaperGridView.postInvalidate();
	}

	/**
	 * Does nothing when the target tab is already current. Otherwise it hides the keyboard unless
	 * the target is page 2, whose edit fields may need it, moves the pager, and swaps the header
	 * styles before recording the new tab.
	 */
	final void switchTab() {
		if (currentTab != tabTo) {
			if (tabTo != 2) {
				hideKeyboard();
			}

			syncViewPager();
			resetTabStyle(currentTab);
			setTabStyleSelected(tabTo);

			currentTab = tabTo;
		}
	}

	/**
	 * Skips setCurrentItem when the pager already shows the target page.
	 */
	private void syncViewPager() {
		if (mViewPager.getCurrentItem() != tabTo) {
			mViewPager.setCurrentItem(tabTo);
		}
	}

	private void sendRefreshMessage() {
		msgHandler.sendEmptyMessage(msgRefresh);
	}

	final void sendUpdateOrdersMessage() {
		msgHandler.sendEmptyMessage(msgUpdateOrders);
	}

	final void sendReloadMessage() {
		msgHandler.sendEmptyMessage(msgReload);
	}

	final void sendRefreshPersonMessage() {
		msgHandler.sendEmptyMessage(msgRefreshPerson);
	}

	/**
	 * Address and name are required first, and a missing one is marked focusable with a toast.
	 * After that at least one of mobile or phone must be non-empty before the data is submitted
	 * with areaName as the city.
	 */
	final void savePerson() {
		String address = respersonAddressEditText.getText().toString();
		String name = respersonNameEditText.getText().toString();
		String mobile = respersonMobileEditText.getText().toString();
		String phone = respersonPhoneEditText.getText().toString();

		boolean onSaving = false;
		if (address.length() == 0 || name.length() == 0) {
			onSaving = true;
			if (address.length() == 0) {
				respersonAddressEditText.setFocusable(true);
			} else if (name.length() == 0) {
				respersonNameEditText.setFocusable(true);
			}
			ToastUtils.showText(this, "个人信息不完整，请补充");
		}

		if (!onSaving) {
			if (mobile.length() == 0 && phone.length() == 0) {
				ToastUtils.showText(this, "个人信息不完整，请补充");
			} else {
				submitBookUser(name, mobile, phone, areaName, address);
			}
		}
	}

	/**
	 * lastModify "0" is sent on every request.
	 */
	final void requestPaperList() {
		RequestParams pps = new RequestParams("UTF-8");
		pps.addBodyParameter("token", prefs.getString("token", ""));
		pps.addBodyParameter("userId", prefs.getString("user_id", ""));
		pps.addBodyParameter("lastModify", "0");

		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/get_newspapers_list", pps,
				new MainListCallBack(this));
	}

	final void requestBookUser() {
		RequestParams pps = new RequestParams("UTF-8");

		pps.addBodyParameter("token", prefs.getString("token", ""));
		pps.addBodyParameter("userId", prefs.getString("user_id", ""));

		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/get_book_user", pps,
				new MainPersonCallBack(this));
	}

	/**
	 * Nothing is changed when the cache is absent or empty. When Gson yields a record, the area
	 * label is matched through selectCity and the four fields are overwritten, including with null
	 * values from the record.
	 */
	private void getPersonByCache() {
		Gson gson = new Gson();

		String cacheStr = prefs.getString("get_orderpaper_person_info", "");
		if (cacheStr != null && cacheStr.length() > 0) {
			OrdernewspaperPersonBean person = gson.fromJson(cacheStr,
					new OrderNewspaperPersonBeanType(this).getType());
			savedPerson = person;

			if (savedPerson != null) {
				selectCity(person.getCity());
				respersonAddressEditText.setText(person.getAddress());
				respersonNameEditText.setText(person.getName());
				respersonMobileEditText.setText(person.getMobile());
				respersonPhoneEditText.setText(person.getPhone());
			}
		}
	}

	/**
	 * Clears selection fields on every paper and removes the month range keys entirely. The
	 * summary refresh then hides the total bar, because no paper remains checked.
	 */
	private void resetPapers() {

		for (Map<String, Object> map : paperList) {
			map.put("checked", "0");// 是否被选中
			map.put("num", "0");
			map.put("num_text", "0");
			map.put("monthnum", "");
			map.put("monthnum_text", "未订阅");
			map.put("pricesum", "");
			map.put("pricesum_text", "");
			map.remove("monthbegin");
			map.remove("monthend");
		}

		refreshOrderSummary();// 顶部合计

	}

	/**
	 * Only acts when a focused view with a window token exists; any exception is printed and
	 * ignored.
	 */
	private void hideKeyboard() {
		try {
			View v = getCurrentFocus();
			if (v != null) {
				IBinder b = v.getWindowToken();
				if (b != null) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(b, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The navigation-hiding flag needs API 11 or higher; on older devices both this method and
	 * restoreSystemBars do nothing.
	 */
	final void hideSystemBars() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void restoreSystemBars() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns mprice × month × num, or 0 when any argument is null or not numeric, so an empty
	 * monthnum yields 0.
	 */
	public static double computeSubtotal(String mprice, String month, String num) {
		double sum = 0;
		try {
			sum = (Double.parseDouble(mprice) * Double.parseDouble(month)) * Double.parseDouble(num);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sum;
	}

	/**
	 * A new DecimalFormat is built on each call; "0.00" always keeps two decimals, while "#.##"
	 * allows up to two and drops trailing zeros.
	 */
	public static String formatNumber(double num, String format) {
		DecimalFormat df = new DecimalFormat(format);
		return df.format(num);
	}

	/**
	 * Returns null, not a formatted zero, when num is null or not numeric, so callers must expect
	 * null.
	 */
	public static String formatNumberString(String num, String format) {
		double value;
		try {
			value = Double.parseDouble(num);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return formatNumber(value, format);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_newspaper_main);

		initViews();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Captured after initViews so restoreSystemBars returns to the flags the window had
			// once the layout was set up.
			savedUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
		}

	}

}
