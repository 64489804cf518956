/*
 * Draws seven adapter items around currentItem (the five visible plus one beyond each edge) at an
 * offset that follows the finger. A drag moves scrollingOffset, and whenever the offset passes
 * half an item height, currentItem steps by one and the offset shifts back by a full item. Every
 * step goes through setCurrentItem, which clamps the index and notifies listeners. On release the
 * offset is reset to 0, so the wheel settles on the current item.
 */
package com.obrenia.yongpai.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obrenia.yongpai.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker showing five of the adapter's items with the current one in the middle between
 * two lines. Dragging turns it one item per item height (the changing listeners hear each step);
 * a tap above or below the middle turns it to the item tapped.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	/**
	 * The drag displacement in pixels. After each move it stays within plus or minus half an item
	 * height.
	 */
	private int scrollingOffset = 0;
	/**
	 * lastY holds the previous move's y for drag deltas; downY holds the press y for deciding
	 * whether a release is a tap.
	 */
	private float lastY;
	private float downY;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		// The old offset could belong to different items, so it is reset; currentItem is kept as
		// is.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * The index is kept within the adapter's items. The change is shown at once, animated or not.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamps to the valid range. With 8 items, 12 becomes 7 and -3 becomes 0.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners run after currentItem is updated and before redraw, and only when the
			// index actually changed.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemHeight() {
		// Splits the view height into five rows: 500 px gives 100. The minimum of 1 prevents
		// division by zero in onTouchEvent while the view still has no height.
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default size is 100dp wide and five 40dp rows tall, that is 200dp; resolveSize lets
		// the parent's spec override either one.
		setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
				resolveSize((int) (40 * density) * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		// The middle row's top edge. With a height of 500 and a row of 100, it is 200, which is
		// also where the first line is drawn.
		int middleTop = (getHeight() - itemHeight) / 2;
		if (viewAdapter != null) {
			// Runs i from -3 to 3, one row past each visible edge, so a partly scrolled row still
			// covers the space left at the top or bottom.
			for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
				// Indexes outside the adapter return null and are skipped, which leaves blank rows
				// at the ends of the wheel.
				View item = viewAdapter.getItem(currentItem + i, null, null);
				if (item == null) {
					continue;
				}
				item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
				item.layout(0, 0, getWidth(), itemHeight);
				canvas.save();
				canvas.translate(0, middleTop + i * itemHeight + scrollingOffset);
				item.draw(canvas);
				canvas.restore();
			}
		}
		canvas.drawLine(0, middleTop, getWidth(), middleTop, linePaint);
		canvas.drawLine(0, middleTop + itemHeight, getWidth(), middleTop + itemHeight, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = downY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive delta means the finger moved down, which brings earlier items toward the
			// middle.
			scrollingOffset += (int) (event.getY() - lastY);
			lastY = event.getY();
			// Example with itemHeight 100: an offset of 60 exceeds 50, so it becomes -40 and
			// currentItem goes back one. A large delta can step several times in one event.
			while (scrollingOffset > itemHeight / 2 && currentItem > 0) {
				scrollingOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			// Mirrors the loop above for upward drags, stopping at the last item.
			while (scrollingOffset < -itemHeight / 2 && currentItem < viewAdapter.getItemsCount() - 1) {
				scrollingOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			// At either end of the list the loops cannot step further, so this clamp keeps the
			// drag from pulling past the first or last item by more than half a row.
			scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A release within a quarter row of the press counts as a tap. With itemHeight 100
			// that means less than 25 px of movement.
			if (Math.abs(event.getY() - downY) < itemHeight / 4) {
				// Rounds the tap's distance from the centre in rows. With height 500 and y 420,
				// (420 - 250) / 100 = 1.7 rounds to 2, selecting two items below.
				setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
			}
			// fall through
		default:
			// Reached by every release, cancel and other actions, so the wheel always comes to
			// rest centred on currentItem.
			scrollingOffset = 0;
			invalidate();
			break;
		}
		// Always consumes the event, including when disabled or without an adapter, so touches
		// never pass to views behind the wheel.
		return true;
	}
}
