package com.obrenia.yongpai.zhukun.widget;

/**
 * Told by ActionSheetDialog when the sheet has been acted on and closed.
 */
public interface ActionSheetCallback {
    void onActionDone();
}
