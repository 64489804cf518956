/*
 * Popup with a year wheel and a month wheel that lets the user choose a month inside a
 * start-to-end range and reports the choice to a Handler. The constructor turns the end date and
 * the selection into the first of their month, keeps the end from falling before the start and
 * clamps the selection into the range. It then fills the year wheel and the month wheel for the
 * selected month. Turning either wheel goes through YearMonthChangeListener to onYearMonthChanged,
 * which rebuilds the months allowed for the chosen year. Submit sends submitWhat with the chosen
 * date in a Bundle, and every call to dismiss sends cancelWhat.
 */
package com.obrenia.yongpai.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.wheel.widget.OnWheelChangedListener;
import com.obrenia.yongpai.wheel.widget.WheelView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YearMonthPickerPopup extends PopupWindow implements
        View.OnClickListener {
    /**
     * years holds the plain year numbers parallel to the "年"-suffixed yearLabels shown on the
     * wheel. months and monthLabels pair the same way, with 1-based month numbers and "月". Wheel
     * positions are looked up in the plain lists when parsing.
     */
    private List<String> years = new ArrayList<String>();
    private List<String> yearLabels = new ArrayList<String>();
    private List<String> months = new ArrayList<String>();
    private List<String> monthLabels = new ArrayList<String>();
    private Activity activity;
    private View contentView;
    private Handler handler;
    /**
     * Message what codes sent to handler on submit and on dismissal.
     */
    private int submitWhat, cancelWhat;

    private String startDate, selectedDate, endDate;
    /**
     * Years added to today when no end date is given.
     */
    private static int yearOffset = 2;

    private ViewFlipper viewFlipper;

    private Button submitButton;
    private Button cancelButton;
    /**
     * Package-visible so YearMonthChangeListener can pass them back into onYearMonthChanged.
     */
    WheelView yearWheel;
    WheelView monthWheel;

    public YearMonthPickerPopup(Activity context, Handler handler,
                                int whatSubmit, int whatCancel, String startDate, String endDate,
                                String selectedDate) {
        this.activity = context;
        this.handler = handler;
        this.submitWhat = whatSubmit;
        this.cancelWhat = whatCancel;
        this.startDate = DatePickerPopup.formatDate(startDate);
        // Order matters: normalizeEndDate compares against startDate, and normalizeSelectedDate
        // reads both startDate and endDate, so each must be assigned before the next is computed.
        this.endDate = normalizeEndDate(endDate);
        this.selectedDate = normalizeSelectedDate(selectedDate);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.wheelpickmonth, null);
        this.viewFlipper = new ViewFlipper(activity);
        this.viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.submitButton = (Button) this.contentView.findViewById(R.id.submit);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.cancel);
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // 添加年月滚动轮
        this.yearWheel = (WheelView) this.contentView.findViewById(R.id.year);
        this.monthWheel = (WheelView) this.contentView.findViewById(R.id.month);
        // The year wheel is built from the year of selectedDate and the month wheel from its
        // month. Neither reads the other wheel at this point.
        populateYears();
        refreshMonths();
        // Listeners are attached only after both wheels are filled, so onYearMonthChanged, which
        // indexes into years and months, cannot run while the month lists are still empty.
        OnWheelChangedListener changedListener = new YearMonthChangeListener(
                this);
        this.yearWheel.addChangingListener(changedListener);
        this.monthWheel.addChangingListener(changedListener);
        this.viewFlipper.addView(this.contentView);
        // 100 × 60 × 1000 ms is 6,000,000 ms, one hundred minutes between flips of a flipper whose
        // only child is contentView.
        this.viewFlipper.setFlipInterval(100 * 60 * 1000);
        this.setContentView(this.viewFlipper);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();
    }

    /**
     * Clamps the requested date into the start-to-end range and returns it as the first of its
     * month in yyyy-M-d form. Null or empty input falls back to startDate.
     */
    private String normalizeSelectedDate(String date) {
        Date startTime = TimeUtils.parseDate(this.startDate, "yyyy-M-d");
        Date endTime = TimeUtils.parseDate(this.endDate, "yyyy-M-d");
        String targetDate = null;
        if (date != null && date.length() != 0) {
            date = DatePickerPopup.formatDate(date);
            Date selectTime = TimeUtils.parseDate(date, "yyyy-M-d");
            // A date before the start takes the start and one after the end takes the end. A date
            // equal to either bound stays as it is, because before and after are strict.
            if (selectTime.before(startTime)) {
                targetDate = this.startDate;
            } else if (selectTime.after(endTime)) {
                targetDate = this.endDate;
            } else {
                targetDate = date;
            }
        } else {
            targetDate = this.startDate;
        }
        // Formatting with "yyyy-M-" and appending "1" drops the day, so any day in month 7 comes
        // out as that year's "-7-1".
        date = (TimeUtils.formatDate(TimeUtils.parseDate(targetDate, "yyyy-M-d"),
                "yyyy-M-") + "1");
        return date;
    }

    /**
     * Fills the year wheel with every year from the start year to the end year inclusive and
     * selects the year of selectedDate.
     */
    private void populateYears() {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(TimeUtils.parseDate(this.startDate, "yyyy-M-d"));
        int startYear = cal.get(Calendar.YEAR);
        cal.setTime(TimeUtils.parseDate(this.endDate, "yyyy-M-d"));
        int endYear = cal.get(Calendar.YEAR);
        cal.setTime(TimeUtils.parseDate(this.selectedDate, "yyyy-M-d"));
        int selectedYear = cal.get(Calendar.YEAR);

        // selectedIndex counts the years added before selectedYear is reached. With a range of
        // three years and the selection in the second, it ends at 1. Because selectedDate was
        // clamped into the range, its year is among those listed.
        int selectedIndex = 0;
        boolean found = false;
        for (; startYear <= endYear; startYear++) {
            this.years.add(String.valueOf(startYear));
            this.yearLabels.add(String.valueOf(startYear) + "年");
            if (startYear == selectedYear) {
                found = true;
            }
            if (!found) {
                selectedIndex++;
            }
        }
        String items[] = yearLabels.toArray(new String[this.yearLabels.size()]);
        this.yearWheel.setViewAdapter(new SelectableWheelAdapter(this,
                this.activity, items, selectedIndex));
        this.yearWheel.setCurrentItem(selectedIndex);
    }

    /**
     * Rebuilds months and monthLabels for the calendar year given and re-selects the 0-based month
     * selected if that year offers it. The start year is cut at the start month and the end year
     * at the end month. A year that is both keeps only the months between them, and any other year
     * gets all twelve.
     */
    private void populateMonths(int year, int selected) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(TimeUtils.parseDate(startDate, "yyyy-M-d"));
        int startYear = cal.get(Calendar.YEAR);
        int startMonth = cal.get(Calendar.MONTH);
        cal.setTime(TimeUtils.parseDate(endDate, "yyyy-M-d"));
        int endYear = cal.get(Calendar.YEAR);
        int endMonth = cal.get(Calendar.MONTH);

        // start and end are 0-based Calendar.MONTH values. Entries are stored as start + 1, so
        // index 0 is labelled "1月".
        int start = 0, end = 11;

        this.months.clear();
        this.monthLabels.clear();

        // found latches on the first match, so selectedIndex stops counting at the selected
        // month's position. For example, with a start month index of 3 and selected 5, the wheel
        // lists 4, 5, 6… and selectedIndex ends at 2.
        boolean found = false;
        int selectedIndex = 0;

        if (year == startYear) {
            if (year == endYear) {
                start = startMonth;
                end = endMonth;
                for (; start <= end; start++) {
                    this.months.add(String.valueOf(start + 1));
                    this.monthLabels.add(String.valueOf(start + 1) + "月");
                    if (start == selected) {
                        found = true;
                    }
                    if (!found) {
                        selectedIndex++;
                    }
                }
            } else {
                // Start year only: from the start month through December, index 11, since end is
                // exclusive in this loop.
                start = startMonth;
                end = 12;
                for (; start < end; start++) {
                    this.months.add(String.valueOf(start + 1));
                    this.monthLabels.add(String.valueOf(start + 1) + "月");
                    if (start == selected) {
                        found = true;
                    }
                    if (!found) {
                        selectedIndex++;
                    }
                }
            }
        } else if (year == endYear) {
            if (year == startYear) {
                start = startMonth;
                end = endMonth;
                for (; start <= end; start++) {
                    this.months.add(String.valueOf(start + 1));
                    this.monthLabels.add(String.valueOf(start + 1) + "月");
                    if (start == selected) {
                        found = true;
                    }
                    if (!found) {
                        selectedIndex++;
                    }
                }
            } else {
                // End year only: January through the end month inclusive.
                start = 0;
                end = endMonth;
                for (; start <= end; start++) {
                    this.months.add(String.valueOf(start + 1));
                    this.monthLabels.add(String.valueOf(start + 1) + "月");
                    if (start == selected) {
                        found = true;
                    }
                    if (!found) {
                        selectedIndex++;
                    }
                }
            }
        } else {
            // Year strictly between the bounds: all twelve months.
            start = 0;
            end = 12;
            for (; start < end; start++) {
                this.months.add(String.valueOf(start + 1));
                this.monthLabels.add(String.valueOf(start + 1) + "月");
                if (start == selected) {
                    found = true;
                }
                if (!found) {
                    selectedIndex++;
                }
            }
        }
        String items[] = this.monthLabels.toArray(new String[this.monthLabels
                .size()]);
        // If the previous month is not offered in the new year, the wheel falls back to its first
        // item. For example, month 10 is chosen and the user then switches to an end year that
        // stops at month 3.
        this.monthWheel.setViewAdapter(new SelectableWheelAdapter(this,
                this.activity, items, found ? selectedIndex : 0));
        this.monthWheel.setCurrentItem(found ? selectedIndex : 0);
    }

    /**
     * Called on every wheel change. It takes the year from the year wheel and the month number at
     * the month wheel's current position in the list built last time. It converts that month to
     * 0-based and rebuilds the month wheel for the year.
     */
    void onYearMonthChanged(WheelView yearWheels, WheelView monthWheels) {

        populateMonths(Integer.parseInt(years.get(yearWheels.getCurrentItem())),
                Integer.parseInt(months.get(monthWheels.getCurrentItem())) - 1);
    }

    /**
     * Returns the end bound as the first of its month. A null or empty date becomes today plus
     * yearOffset years. An end before startDate is replaced by startDate, so the returned month is
     * not earlier than the start month.
     */
    private String normalizeEndDate(String date) {
        Date startTime = new Date();
        if (date == null || date.length() == 0) {
            Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(startTime);
            calendar.add(java.util.Calendar.YEAR, this.yearOffset);
            date = (TimeUtils.formatDate(calendar.getTime(), "yyyy-M-") + "1");
        }
        Date endTime = TimeUtils.parseDate(
                DatePickerPopup.formatDate(date), "yyyy-M-d");
        Date start = TimeUtils.parseDate(this.startDate, "yyyy-M-d");
        if (endTime.before(start)) {
            date = this.startDate;
        }
        return TimeUtils.formatDate(TimeUtils.parseDate(date, "yyyy-M-d"),
                "yyyy-M-") + "1";
    }

    private void refreshMonths() {
        Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(TimeUtils.parseDate(this.selectedDate, "yyyy-M-d"));
        this.populateMonths(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
    }

    /**
     * Every call, including the one made after a submit, sends cancelWhat before closing. A submit
     * therefore reaches the handler as a submitWhat message followed by a cancelWhat message.
     */
    @Override
    public void dismiss() {
        Message message = new Message();
        message.what = cancelWhat;
        handler.sendMessage(message);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:

                Message message = new Message();
                message.what = submitWhat;
                Bundle bundle = new Bundle();
                // The date is rebuilt from the plain year and month strings at the wheels'
                // positions, always on day 1, and stored back as selectedDate.
                this.selectedDate = (String.valueOf(this.years.get(this.yearWheel.getCurrentItem()))
                        + "-" + String.valueOf(this.months
                        .get(this.monthWheel.getCurrentItem())) + "-1");
                // Reparsing and formatting with yyyy-MM-dd zero-pads, so month string "3" yields
                // "-03-01" in the value stored under the key "date".
                bundle.putString("date", TimeUtils.formatDate(
                        TimeUtils.parseDate(this.selectedDate, "yyyy-M-d"),
                        "yyyy-MM-dd"));
                message.setData(bundle);
                handler.sendMessage(message);
                dismiss();

                break;
        }
    }

    /**
     * Flipping starts only once the popup is shown.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        this.viewFlipper.startFlipping();
    }

}
