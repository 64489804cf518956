package com.obrenia.yongpai.widget;

/**
 * Clicks on a ConfirmDialog: button 1 is OK, 2 is cancel.
 */
public interface DialogButtonListener {
	void onButtonClick(int button);
}
