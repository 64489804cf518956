package com.obrenia.yongpai.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * The user's channel grid. A long press lifts a cell (not the fixed first one); a copy of it
 * follows the finger while the cell stays hidden. When the finger comes over another cell, the
 * cells between slide one place over, and at the end of the last slide
 * DragGridAnimationListener moves the channel in the DragGridAdapter.
 */
public class DragGrid extends GridView implements AdapterView.OnItemLongClickListener {
	String lastAnimationId;
	int startPosition;
	int dropPosition;
	int dragPosition;
	boolean isMoving = false;

	private Bitmap dragBitmap;
	private int downX, downY, offsetX, offsetY;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0 || isMoving) {
			return false;
		}
		startPosition = dragPosition = dropPosition = position;
		offsetX = downX - view.getLeft();
		offsetY = downY - view.getTop();
		dragBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(dragBitmap));
		view.setVisibility(INVISIBLE);
		invalidate();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragBitmap == null) {
			return super.onTouchEvent(ev);
		}
		downX = (int) ev.getX();
		downY = (int) ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			int position = pointToPosition(downX, downY);
			if (position > 0 && position != dragPosition && !isMoving) {
				moveCells(position);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			dragBitmap = null;
			((BaseAdapter) getAdapter()).notifyDataSetChanged();
		}
		invalidate();
		return true;
	}

	/**
	 * Slides each cell between the dragged one and position one place towards the dragged one's
	 * slot.
	 */
	private void moveCells(int position) {
		dropPosition = position;
		int step = position > dragPosition ? 1 : -1;
		for (int i = dragPosition + step; i != position + step; i += step) {
			View cell = getChildAt(i - getFirstVisiblePosition());
			View target = getChildAt(i - step - getFirstVisiblePosition());
			if (cell == null || target == null) {
				continue;
			}
			TranslateAnimation animation = new TranslateAnimation(0, target.getLeft() - cell.getLeft(),
					0, target.getTop() - cell.getTop());
			animation.setDuration(300);
			animation.setAnimationListener(new DragGridAnimationListener(this));
			lastAnimationId = animation.toString();
			cell.startAnimation(animation);
			isMoving = true;
		}
	}

	/** As tall as all its rows, like OtherGridView, since it sits in the same ScrollView. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// rebuilt cells come back visible; keep the lifted one hidden while it is dragged
		View lifted = dragBitmap == null ? null : getChildAt(dragPosition - getFirstVisiblePosition());
		if (lifted != null) {
			lifted.setVisibility(INVISIBLE);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, downX - offsetX, downY - offsetY, null);
		}
	}
}
