/*
 * Shows an order already made for one newspaper without letting it be changed. onCreate inflates
 * the browse layout, and initViews reads the stored monthbegin and monthend, looks up the views
 * and calls fillData. fillData sets the copy count and month range, and refreshMonths and
 * refreshPrice then show the month count and total. The steps and month arithmetic follow
 * OrderNewpaperOrderActivity, but no click listeners are attached and no result is sent back.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.widget.DatePickerPopup;

import io.dcloud.H55BDF6BE.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class OrderNewpaperOrderBrowseActivity extends BaseActivity {

    /**
     * This placeholder is replaced in onCreate by the object from the intent.
     */
    private NewspaperInfo paperInfo = new NewspaperInfo();
    private ImageView paperImage;
    private TextView paperName;
    private TextView yearPrice;
    private TextView monthPrice;
    private TextView monthBeginText;
    private TextView monthEndText;
    private TextView monthNumText;
    private TextView paperNum;
    private TextView priceSum;
    private RelativeLayout numMinusLayout;
    private RelativeLayout numPlusLayout;
    private RelativeLayout monthBeginLayout;
    private RelativeLayout monthEndLayout;

    /**
     * The shown first and last month as "yyyy-M-d" strings, normalized to day 1 by fillData.
     */
    private String beginDate;
    private String endDate;
    /**
     * Filled from the stored monthbegin, not from the bookable window; it stays empty if the map
     * has no value.
     */
    private String startDate = "";

    private int monthCount;
    private double totalPrice;
    
    /**
     * Filled from the stored monthend by initViews; fillData uses it only to cap a default end.
     */
    private String limitDate = "";

    /**
     * 获取两个日期之间的月份的个数(开始时间和结束时间实际上不一定相同，有可能开始0号，结束月31号。)
     */
    public static int monthsBetween(Date dateA, Date dateB) {

        int iMonth = 0;
        Calendar objCalendarDate1 = Calendar.getInstance();

        Calendar objCalendarDate2 = Calendar.getInstance();

        // Swapping lets callers pass the dates in either order, so the count is at least 1.
        if (dateA.after(dateB)) {
            Date temp = dateA;
            dateA = dateB;
            dateB = temp;
        }

        objCalendarDate1.setTime(dateA);
        objCalendarDate2.setTime(dateB);

        // Same year, both ends included: 2024-1-1 to 2024-12-1 gives 12.
        if(objCalendarDate1.get(Calendar.YEAR) == objCalendarDate2.get(Calendar.YEAR)){
            iMonth = (objCalendarDate2.get(Calendar.MONTH)+1)-(objCalendarDate1.get(Calendar.MONTH)+1)+1;
        }else{
            // Across years it starts at 12 per year of difference, then adds or subtracts the
            // month gap plus one, e.g. 2024-3-1 to 2025-2-1 gives 12-(3-2)+1 = 12.
            iMonth =  12 * (objCalendarDate2.get(Calendar.YEAR) - objCalendarDate1.get(Calendar.YEAR));
            objCalendarDate1.add(Calendar.YEAR, objCalendarDate2.get(Calendar.YEAR) - objCalendarDate1.get(Calendar.YEAR));
            // The earlier date moved into the later year decides the sign: 2024-1-1 to 2025-3-1
            // lands on 2025-1-1, not after, giving 12+(3-1+1) = 15.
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
        String sems = (String)smap.get("monthbegin");
        // A missing or empty monthbegin leaves startDate empty.
        if(sems != null && sems.length() > 0){
        	startDate = DatePickerPopup.formatDate(sems);
            // Keeps the year and month and sets day 1, e.g. "2024-3-17" becomes "2024-3-1".
            startDate = TimeUtils.formatDate(TimeUtils.parseDate(startDate, "yyyy-M-d"),"yyyy-M-")+"1";
        }
        String embs = (String)smap.get("monthend");
        if(embs != null && embs.length() > 0){
        	limitDate = DatePickerPopup.formatDate(embs);
            limitDate = TimeUtils.formatDate(TimeUtils.parseDate(limitDate, "yyyy-M-d"),"yyyy-M-")+"1";
        }
    	paperImage = (ImageView) this.findViewById(R.id.iv_paper);
        // The map must hold an Integer under imageurl_list_resid, or the unboxing throws a
        // NullPointerException.
        paperImage.setImageResource((Integer)paperInfo.getMap().get("imageurl_list_resid"));
        
        paperName = (TextView)this.findViewById(R.id.tv_paper_name);
        yearPrice = (TextView)this.findViewById(R.id.tv_paper_year_price);
        monthPrice = (TextView)this.findViewById(R.id.tv_paper_month_price);
        monthBeginText = (TextView)this.findViewById(R.id.tv_paper_month_begin);
        monthEndText = (TextView)this.findViewById(R.id.tv_paper_month_end);
        monthNumText = (TextView)this.findViewById(R.id.tv_paper_monthnum);
        paperNum = (TextView)this.findViewById(R.id.tv_paper_num);
        priceSum = (TextView)this.findViewById(R.id.tv_paper_pricesum);

        // These layouts are looked up, but no listener is set on them, so copies and months cannot
        // be changed here.
        numMinusLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_num_minus);
        numPlusLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_num_plus);
        monthBeginLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_month_begin);
        monthEndLayout = (RelativeLayout)this.findViewById(R.id.rl_paper_month_end);

        // Must follow all the lookups above, because fillData writes into these views.
        fillData();
    }
    
	private void fillData() {
        if(paperInfo != null){
	    	// A missing, empty or non-positive num keeps the layout's own text; a non-numeric
	    	// value makes Integer.parseInt throw NumberFormatException.
	    	String sn = (String)paperInfo.getMap().get("num");
	        if(sn != null && sn.length() > 0){
	        	if(Integer.parseInt(sn) > 0) paperNum.setText(sn);
	        }

			//关键字段赋值。
	        beginDate = startDate;
	        // The default end is 11 months after the start, which is 12 months inclusive, e.g.
	        // 2024-3-1 to 2025-2-1.
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTime(TimeUtils.parseDate(beginDate, "yyyy-M-d"));
	        calendar.add(Calendar.MONTH, 11);
	        endDate = TimeUtils.formatDate(calendar.getTime(), "yyyy-M-d");
	        
	        paperName.setText((String)paperInfo.getMap().get("papername"));
	        yearPrice.setText(OrderNewspaperMainActivity.formatNumberString((String)paperInfo.getMap().get("yprice"),"#.##")+"元");
	        monthPrice.setText(OrderNewspaperMainActivity.formatNumberString((String)paperInfo.getMap().get("mprice"),"#.##")+"元");
	        // A stored monthbegin replaces the start, cut to day 1.
	        if(paperInfo.getMap().containsKey("monthbegin")){
				String sems = (String)paperInfo.getMap().get("monthbegin");
				if(sems != null && sems.length()>0){
					sems = TimeUtils.formatDate(TimeUtils.parseDate(sems, "yyyy-M-d"),"yyyy-M-")+"1";
					beginDate = sems;
				}
	        }
	        // A stored monthend replaces the default end, cut to day 1.
	        if(paperInfo.getMap().containsKey("monthend")){
	        	String embs = (String)paperInfo.getMap().get("monthend");
	        	if(embs != null && embs.length()>0){
					embs = TimeUtils.formatDate(TimeUtils.parseDate(embs, "yyyy-M-d"),"yyyy-M-")+"1";
	        		endDate = embs;
	        	}
	        } else {
	        	// The length check skips the cap when limitDate was never set.
	        	if(limitDate.length() > 0 && TimeUtils.parseDate(endDate, "yyyy-M-d").after(TimeUtils.parseDate(limitDate, "yyyy-M-d"))){
	        		endDate = limitDate;
	        	}
	        }
	
	        //刷新起止月份、订阅月份数和总价。
	        refreshMonths();
        }
    }

    /**
     * Shows both months as "yyyy年MM月", recomputes the inclusive monthCount, then the total that
     * depends on it.
     */
    private void refreshMonths(){
        monthBeginText.setText(TimeUtils.formatDate(TimeUtils.parseDate(beginDate, "yyyy-M-d"),"yyyy年MM月"));
        monthEndText.setText(TimeUtils.formatDate(TimeUtils.parseDate(endDate, "yyyy-M-d"),"yyyy年MM月"));
        monthCount = monthsBetween(TimeUtils.parseDate(beginDate, "yyyy-M-d"),TimeUtils.parseDate(endDate, "yyyy-M-d"));
        monthNumText.setText("共" + String.valueOf(monthCount) + "个月");

        refreshPrice();
    }

    private void refreshPrice(){
        // Passes the monthly price, month count and copy count as strings to computeSubtotal and
        // shows the result with two decimals.
        totalPrice = OrderNewspaperMainActivity.computeSubtotal(
        		(String)paperInfo.getMap().get("mprice")
        		,String.valueOf(monthCount)
        		,paperNum.getText().toString()
        		);
        priceSum.setText("¥" + OrderNewspaperMainActivity.formatNumber(totalPrice, "0.00"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with a NewspaperInfo under "paper".
        Bundle bundle = this.getIntent().getExtras();
        paperInfo = (NewspaperInfo)bundle.get("paper");
        // The layout must be inflated before initViews looks up views.
        setContentView(R.layout.activity_order_newpaper_order_browse);
        initViews();
    }
    
    @Override
    protected String getTitleText() {
    	// A missing papername gives "订阅null" through string concatenation.
    	String papername= (String)paperInfo.getMap().get("papername");
        return "订阅"+papername;
    }

    @Override
    protected View createRightButton() {
        return null;
    }
}
