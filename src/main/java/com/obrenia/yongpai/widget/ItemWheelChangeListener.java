/*
 * Attached to WheelPickerPopup's item wheel only. On each change it reloads the sub-item wheel for
 * the newly selected item through refreshSubItems.
 */
package com.obrenia.yongpai.widget;

import com.obrenia.yongpai.wheel.widget.OnWheelChangedListener;
import com.obrenia.yongpai.wheel.widget.WheelView;

class ItemWheelChangeListener implements OnWheelChangedListener
{
	final WheelPickerPopup popup;

    ItemWheelChangeListener(WheelPickerPopup wheelpickerpopup)
    {
        popup = wheelpickerpopup;
    }

    public void onChanged(WheelView wheelview, int i, int j)
    {
        popup.refreshSubItems(popup.itemWheel, popup.subItemWheel);
    }
}
