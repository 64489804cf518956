package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obrenia.yongpai.activity.readnewspaper.NewspaperListActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    @Test
    public void theDayWheelHasTheChosenMonthsLength() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        NewspaperInfo paper = new NewspaperInfo(); // as the newspaper shelf opens a paper
        Map<String, Object> map = new HashMap<>();
        map.put("name", "港城日报");
        paper.setMap(map);
        app.start(new Intent(RuntimeEnvironment.getApplication(), NewspaperListActivity.class).putExtra("newpaper", paper));
        app.act("tap:pickdate");

        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 100;
        assertEquals(29, days(app, 2000 - firstYear, 1)); // a leap year's February
        assertEquals(30, days(app, 2024 - firstYear, 3)); // April, whatever today's day
        assertEquals(31, days(app, 2023 - firstYear, 11));
    }

    /** The user turns the year and month wheels, then the day wheel as far as it goes: its last day. */
    private static int days(AppRunner app, int yearIndex, int monthIndex) {
        ((WheelView) app.find("year")).setCurrentItem(yearIndex);
        ((WheelView) app.find("month")).setCurrentItem(monthIndex);
        WheelView day = (WheelView) app.find("day");
        day.setCurrentItem(40);
        return day.getCurrentItem() + 1;
    }
}
