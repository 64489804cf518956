/*
 * Change listener shared by both wheels of a YearMonthPickerPopup. Every change ignores the old
 * and new values and has the popup rebuild its month list from both wheels' current items.
 */
package com.obrenia.yongpai.widget;

import com.obrenia.yongpai.wheel.widget.OnWheelChangedListener;
import com.obrenia.yongpai.wheel.widget.WheelView;

class YearMonthChangeListener implements OnWheelChangedListener {
    final YearMonthPickerPopup picker;

    YearMonthChangeListener(YearMonthPickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue,
                          int newValue) {
        this.picker.onYearMonthChanged(this.picker.yearWheel, this.picker.monthWheel);
    }
}
