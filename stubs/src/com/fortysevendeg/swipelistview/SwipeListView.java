// Replacement of SwipeListView (com.fortysevendeg) written for this project: a ListView whose rows can be
// closed (slid back into place) and dismissed (reported to the listener's onDismiss, which drops the row).
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {
    private BaseSwipeListViewListener listener = new BaseSwipeListViewListener();

    public SwipeListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) { this.listener = listener; }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        listener.onClickFrontView(position - getHeaderViewsCount());
        return super.performItemClick(view, position, id);
    }

    /** Slides the row at the adapter position back to its closed place. */
    public void closeAnimate(int position) {
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (row != null) row.animate().translationX(0);
    }

    /** Removes the row at the adapter position: onDismiss(new int[]{position}) lets the owner drop it. */
    public void dismiss(int position) {
        listener.onDismiss(new int[] {position});
    }
}
