// Replacement of SwipeListView (com.fortysevendeg) written for this project: the listener the app extends.
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {
    /** A tap on a row (the row's front view). */
    public void onClickFrontView(int position) { }

    /** Rows removed by dismiss(..), highest position first. */
    public void onDismiss(int[] reverseSortedPositions) { }
}
