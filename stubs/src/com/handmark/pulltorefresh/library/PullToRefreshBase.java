// Replacement of Android-PullToRefresh (com.handmark) written for this project: a vertical LinearLayout
// holding the refreshable view, which holds a text header (as its first row, in a list); pulling down at
// the top of the view shows the header, releasing past the threshold refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tracks a downward drag from the start of the refreshable view through the State values, shows a
 * text header once pulled, and calls the refresh listener when the drag is released past 64 dp;
 * onRefreshComplete returns it to RESET.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {
    /**
     * Lacks the library's OVERSCROLLING and MANUAL_REFRESHING states.
     */
    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING }

    /**
     * Only PULL_FROM_START here; the library also has DISABLED, PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode { PULL_FROM_START }

    public interface OnRefreshListener<V extends View> { void onRefresh(PullToRefreshBase<V> refreshView); }

    public interface OnPullEventListener<V extends View> { void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction); }

    public interface OnLastItemVisibleListener { void onLastItemVisible(); }

    protected final LinearLayout header;
    private final TextView label, lastUpdated;
    private CharSequence pullLabel = "下拉刷新";
    private final T refreshableView;
    private State state = State.RESET;
    private float downY;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullEventListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(8);
        header.setPadding(0, pad, 0, pad);
        header.addView(label = new TextView(context));
        header.addView(lastUpdated = new TextView(context));
        lastUpdated.setVisibility(GONE);
        header.setVisibility(GONE);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view shows its start, so a downward drag is a pull. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() { return refreshableView; }

    public final ILoadingLayout getLoadingLayoutProxy() { return this; }

    @Override
    public void setLastUpdatedLabel(CharSequence text) { setLabel(lastUpdated, text); }

    @Override
    public void setPullLabel(CharSequence text) { pullLabel = text; }

    private static void setLabel(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) { refreshListener = listener; }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) { pullEventListener = listener; }

    public final boolean isRefreshing() { return state == State.REFRESHING; }

    /** Shows the header as refreshing and calls the refresh listener. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            setState(State.REFRESHING);
            if (refreshListener != null) refreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) setState(State.RESET);
    }

    private void setState(State newState) {
        state = newState;
        label.setText(newState == State.RELEASE_TO_REFRESH ? "松开刷新" : newState == State.REFRESHING ? "正在刷新..." : pullLabel);
        // The header only appears or hides here, whereas the library scrolls it in with the
        // finger.
        header.setVisibility(newState == State.RESET ? GONE : VISIBLE);
        if (pullEventListener != null) pullEventListener.onPullEvent(this, newState, Mode.PULL_FROM_START);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRefreshing()) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > dp(8) && isReadyForPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                State next = pulled <= 0 ? State.RESET : pulled > dp(64) ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (!isRefreshing() && next != state) setState(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == State.RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
                    setRefreshing();
                } else if (!isRefreshing() && state != State.RESET) {
                    setState(State.RESET);
                }
                return true;
        }
        return true;
    }

    private int dp(int value) { return (int) (value * getResources().getDisplayMetrics().density); }
}
