/*
 * Moves the activity's view pager forward one page and reposts itself on the activity's handler,
 * so once posted it repeats every autoScrollDelay.
 */
package com.obrenia.yongpai.zhukun.Activity;

class DaoduAutoScrollTask implements Runnable {
    final DaoduActivity activity;

    DaoduAutoScrollTask(DaoduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int currentItem = this.activity.viewPager.getCurrentItem();
        // Wraps to item 1 once the index reaches the list size: with 3 entries, 1 becomes 2, 2
        // becomes 3, and 3 becomes 1.
        currentItem = currentItem < this.activity.daoduList.size() ? currentItem + 1 : 1;
        this.activity.firstRun = true;
        this.activity.viewPager.setCurrentItem(currentItem, true);
        this.activity.handler.postDelayed(this, this.activity.autoScrollDelay);
    }
}
