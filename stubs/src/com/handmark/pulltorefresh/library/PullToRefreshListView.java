// Replacement of Android-PullToRefresh (com.handmark) written for this project: the pull-to-refresh ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private OnLastItemVisibleListener lastItemVisibleListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        // the header is the list's row 0, as in the library: its frame takes no room while the header is gone
        FrameLayout row = new FrameLayout(context);
        row.addView(header);
        list.addHeaderView(row, null, false);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            // Fires when a scroll comes to rest with the last row (the footer, if any, aside) in view.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && lastItemVisibleListener != null) lastItemVisibleListener.onLastItemVisible();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                lastItemVisible = total > 0 && first + visible >= total - 1;
            }
        });
        return list;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) { lastItemVisibleListener = listener; }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { getRefreshableView().setOnItemClickListener(listener); }
}
