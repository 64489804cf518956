/*
 * Lets the user set up a subscription to one newspaper, passed in the launching intent under
 * "paper". onCreate inflates the layout, and initViews reads the bookable window and wires the
 * click listeners. fillData then picks the first and last month, and refreshMonths and
 * refreshPrice show the month count and the total. beginDate, endDate, monthCount and the copy
 * count held in paperNum are the shared state, and the totals are only current after refreshMonths
 * (or refreshPrice for copies alone) runs again. submitResult writes that state into the same
 * NewspaperInfo map and hands it back to the caller, while hideSystemUi and restoreSystemUi switch
 * the navigation bar off and back to the flags saved in onCreate.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.widget.DatePickerPopup;
import com.obrenia.yongpai.widget.YearMonthPickerPopup;

import io.dcloud.H55BDF6BE.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class OrderNewpaperOrderActivity extends BaseActivity {

	/**
	 * This placeholder is replaced in onCreate by the object from the intent, and every map read
	 * below goes through it.
	 */
	private NewspaperInfo paperInfo = new NewspaperInfo();
	private ImageView paperImage;
    private TextView paperName;
    private TextView yearPrice;
    private TextView monthPrice;
    private TextView monthBeginText;
    private TextView monthEndText;
    private TextView monthNumText;
    /**
     * Holds the copy count only as text; refreshPrice and submitResult read it back from here, and
     * being package-private it is reachable from other classes in this package.
     */
    TextView paperNum;
    private TextView priceSum;
    private Button saveButton;
    RelativeLayout numMinusLayout;
    View minusLine;
    private RelativeLayout numPlusLayout;
    private RelativeLayout monthBeginLayout;
    private RelativeLayout monthEndLayout;

    /**
     * Inclusive month count from monthsBetween, recomputed by refreshMonths and written out by
     * submitResult.
     */
    private int monthCount;
    private double totalPrice;

    private final int maxCopies = 5;
	
    /**
     * The chosen first and last month as "yyyy-M-d" strings with day 1 once fillData has run, e.g.
     * "2024-3-1".
     */
    String beginDate;
    String endDate;
    /**
     * The earliest and latest bookable months, taken from bookstartdate and bookenddate by
     * initViews; each stays empty when the map has no value.
     */
    String startDate = "";
    String limitDate = "";
    /**
     * System UI flags captured in onCreate so that restoreSystemUi can undo hideSystemUi.
     */
    private int savedUiVisibility = 0;
    YearMonthPickerPopup monthPicker;

    /**
     * 获取两个日期之间的月份的个数(开始时间和结束时间实际上不一定相同，有可能开始0号，结束月31号。)
     */
    public static int monthsBetween(Date dateA, Date dateB) {

        int iMonth = 0;
        Calendar objCalendarDate1 = Calendar.getInstance();

        Calendar objCalendarDate2 = Calendar.getInstance();

        // Swapping lets callers pass the dates in either order, so the result is at least 1.
        if (dateA.after(dateB)) {
            Date temp = dateA;
            dateA = dateB;
            dateB = temp;
        }

        objCalendarDate1.setTime(dateA);
        objCalendarDate2.setTime(dateB);

        // Same year: months are counted with both ends included, so 2024-1-1 to 2024-12-1 gives
        // 12-1+1 = 12.
        if(objCalendarDate1.get(Calendar.YEAR) == objCalendarDate2.get(Calendar.YEAR)){
            iMonth = (objCalendarDate2.get(Calendar.MONTH)+1)-(objCalendarDate1.get(Calendar.MONTH)+1)+1;
        }else{
            // Across years it starts from 12 per year of difference and then corrects by the month
            // gap plus one; 2024-1-1 to 2025-3-1 gives 12+(3-1+1) = 15.
            iMonth =  12 * (objCalendarDate2.get(Calendar.YEAR) - objCalendarDate1.get(Calendar.YEAR));
            objCalendarDate1.add(Calendar.YEAR, objCalendarDate2.get(Calendar.YEAR) - objCalendarDate1.get(Calendar.YEAR));
            // Moving the earlier date into the later year shows whether the whole years overshoot;
            // 2024-3-1 to 2025-2-1 lands on 2025-3-1, after the end, giving 12-(3-2)+1 = 12.
            if(objCalendarDate1.getTime().after(objCalendarDate2.getTime())){
                iMonth = iMonth-( (objCalendarDate1.get(Calendar.MONTH)+1) - (objCalendarDate2.get(Calendar.MONTH)+1) )+1;
            }else{
                iMonth = (objCalendarDate2.get(Calendar.MONTH)+1)-(objCalendarDate1.get(Calendar.MONTH)+1)+1+iMonth;
            }
        }

        return iMonth;

    }

    private void initViews() {
    	Map<String,Object> smap = paperInfo.getMap();
        String sems = (String)smap.get("bookstartdate");
        // A missing or empty bookstartdate leaves startDate empty.
        if(sems != null && sems.length() > 0){
        	startDate = DatePickerPopup.formatDate(sems);
            // Keeps the year and month and sets day 1, e.g. "2024-3-17" becomes "2024-3-1", so the
            // months compared and counted later are all month starts.
            startDate = TimeUtils.formatDate(TimeUtils.parseDate(startDate, "yyyy-M-d"),"yyyy-M-")+"1";
        }
        String embs = (String)smap.get("bookenddate");
        if(embs != null && embs.length() > 0){
        	limitDate = DatePickerPopup.formatDate(embs);
            limitDate = TimeUtils.formatDate(TimeUtils.parseDate(limitDate, "yyyy-M-d"),"yyyy-M-")+"1";
        }
    	paperImage = (ImageView) this.findViewById(R.id.iv_paper);
        // The map must hold an Integer under imageurl_list_resid; a missing value makes the
        // unboxing throw a NullPointerException.
        paperImage.setImageResource((Integer)paperInfo.getMap().get("imageurl_list_resid"));
        
        paperName = (TextView)this.findViewById(R.id.tv_paper_name);
        yearPrice = (TextView)this.findViewById(R.id.tv_paper_year_price);
        monthPrice = (TextView)this.findViewById(R.id.tv_paper_month_price);
        monthBeginText = (TextView)this.findViewById(R.id.tv_paper_month_begin);
        monthEndText = (TextView)this.findViewById(R.id.tv_paper_month_end);
        monthNumText = (TextView)this.findViewById(R.id.tv_paper_monthnum);
        paperNum = (TextView)this.findViewById(R.id.tv_paper_num);
        priceSum = (TextView)this.findViewById(R.id.tv_paper_pricesum);
        this.saveButton = (Button)this.findViewById(R.id.btn_save);

        numMinusLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_num_minus);
        minusLine = this.findViewById(R.id.minus_line);
        numPlusLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_num_plus);
        monthBeginLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_month_begin);
        monthEndLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_month_end);

        // Each listener is built with this activity; a change to beginDate, endDate or paperNum
        // shows in the totals only after refreshMonths or refreshPrice runs.
        monthBeginLayout.setOnClickListener(new OrderPopupOpenListener(this));
        monthEndLayout.setOnClickListener(new OrderPopupSecondListener(this));

        numMinusLayout.setOnClickListener(new QuantityMinusListener(this));
        numPlusLayout.setOnClickListener(new QuantityPlusListener(this));

        saveButton.setOnClickListener(new OrderRefreshClickListener(this));
        
        // Must come after every findViewById above, because fillData writes into these views.
        fillData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with a NewspaperInfo under "paper", or the cast
        // or the get fails here.
        Bundle bundle = this.getIntent().getExtras();
        paperInfo = (NewspaperInfo)bundle.get("paper");
        // The layout must be inflated before initViews calls findViewById.
        setContentView(R.layout.activity_order_newpaper_order);
        initViews();
        // Taken once at creation; this is the state restoreSystemUi returns to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            savedUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        }
    }
    
    @Override
    protected String getTitleText() {
    	// A missing papername gives the title "订阅null" through string concatenation.
    	String papername= (String)paperInfo.getMap().get("papername");
        return "订阅"+papername;
    }

    @Override
    protected View createRightButton() {
        return null;
    }

	private void fillData() {
		if(paperInfo != null){
			// num is a copy count already stored in the map; if it is missing, empty or not above
			// 0, the layout's own text stays, and a non-numeric value makes Integer.parseInt throw
			// NumberFormatException.
			String sn = (String)paperInfo.getMap().get("num");
	        if(sn != null && sn.length() > 0){
	        	if(Integer.parseInt(sn) > 0) paperNum.setText(sn);
	        }

			//关键字段赋值。
	        beginDate = startDate;
	        // The default end is 11 months after the start, which monthsBetween counts as 12
	        // inclusive: 2024-3-1 gives 2025-2-1.
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTime(TimeUtils.parseDate(beginDate, "yyyy-M-d"));
	        calendar.add(Calendar.MONTH, 11);
	        endDate = TimeUtils.formatDate(calendar.getTime(), "yyyy-M-d");
	        
	        paperName.setText((String)paperInfo.getMap().get("papername"));
	        yearPrice.setText(OrderNewspaperMainActivity.formatNumberString((String)paperInfo.getMap().get("yprice"),"#.##")+"元");
	        monthPrice.setText(OrderNewspaperMainActivity.formatNumberString((String)paperInfo.getMap().get("mprice"),"#.##")+"元");
	        // submitResult stores monthbegin and monthend, so when the map already holds them they
	        // override the defaults, again cut to day 1.
	        if(paperInfo.getMap().containsKey("monthbegin")){
				String sems = (String)paperInfo.getMap().get("monthbegin");
				if(sems != null && sems.length()>0){
					sems = TimeUtils.formatDate(TimeUtils.parseDate(sems, "yyyy-M-d"),"yyyy-M-")+"1";
					beginDate = sems;
				}
	        }
	        if(paperInfo.getMap().containsKey("monthend")){
	        	String embs = (String)paperInfo.getMap().get("monthend");
	        	if(embs != null && embs.length()>0){
					embs = TimeUtils.formatDate(TimeUtils.parseDate(embs, "yyyy-M-d"),"yyyy-M-")+"1";
	        		endDate = embs;
	        	}
	        } else {
	        	// With no stored end, a default end later than the last bookable month is pulled
	        	// back to limitDate.
	        	if(TimeUtils.parseDate(endDate, "yyyy-M-d").after(TimeUtils.parseDate(limitDate, "yyyy-M-d"))){
	        		endDate = limitDate;
	        	}
	        }
	        //刷新起止月份、订阅月份数和总价。
	        refreshMonths();
		}
	}

    /**
     * Shows both months as "yyyy年MM月", recomputes monthCount, then recomputes the price that
     * depends on it.
     */
    final void refreshMonths(){
        monthBeginText.setText(TimeUtils.formatDate(TimeUtils.parseDate(beginDate, "yyyy-M-d"),"yyyy年MM月"));
        monthEndText.setText(TimeUtils.formatDate(TimeUtils.parseDate(endDate, "yyyy-M-d"),"yyyy年MM月"));
        monthCount = monthsBetween(TimeUtils.parseDate(beginDate, "yyyy-M-d"),TimeUtils.parseDate(endDate, "yyyy-M-d"));
        monthNumText.setText("共" + String.valueOf(monthCount) + "个月");

        refreshPrice();
    }

    final void refreshPrice(){
        // The total comes from computeSubtotal, given the monthly price, the month count and the
        // copy count, all as strings, and is shown with two decimals through "0.00".
        totalPrice = OrderNewspaperMainActivity.computeSubtotal(
        		(String)paperInfo.getMap().get("mprice")
        		,String.valueOf(monthCount)
        		,paperNum.getText().toString()
        		);
        priceSum.setText("¥" + OrderNewspaperMainActivity.formatNumber(totalPrice, "0.00"));
    }
    
    final void submitResult(){
    	Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Marks the paper as chosen and stores copies, months and the range, with _text variants
		// for display; fillData reads monthbegin and monthend back from these keys.
		paperInfo.getMap().put("checked", "1");
		paperInfo.getMap().put("num", paperNum.getText().toString());
		paperInfo.getMap().put("num_text", paperNum.getText().toString());
		paperInfo.getMap().put("monthnum", String.valueOf(monthCount));
		paperInfo.getMap().put("monthnum_text", String.valueOf(monthCount)+"个月");
		paperInfo.getMap().put("monthbegin", beginDate);
		paperInfo.getMap().put("monthend", endDate);
		bundle.putSerializable("paperback", paperInfo);
		intent.putExtras(bundle);
		// The caller receives the updated object under "paperback" with result code 100.
		setResult(100, intent);
		finish();
    }
    
    final void hideSystemUi(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Replaces every current flag with hide-navigation alone, which is why the earlier
                // flags are saved.
                getWindow().getDecorView().setSystemUiVisibility(
    					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    					);
            }
        } catch (Exception e) {
            // A failure is only logged, and the bar keeps its state.
            e.printStackTrace();
        }
    }

    final void restoreSystemUi(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            	getWindow()
                .getDecorView()
                .setSystemUiVisibility(savedUiVisibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * Created during construction, before onCreate, and given this activity.
	 */
	Handler handler = new OrderDateHandler(this);

}
