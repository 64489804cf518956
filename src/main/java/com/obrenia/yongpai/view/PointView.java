package com.obrenia.yongpai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A page-indicator dot drawn in the middle of the view: the current page's dot in currentColor
 * (half as large again when currentNeedLarger), the others in normalColor. Without a radius the
 * dot takes a quarter of the view's smaller side.
 */
public class PointView extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int normalColor = Color.parseColor("#CCCCCC");

	private int currentColor = Color.parseColor("#DF3031");

	private float radius = 0;

	private boolean current = false;

	private boolean currentNeedLarger = false;

	public PointView(Context context) {
		super(context);
	}

	public void setColor(String normal, String current) {
		normalColor = Color.parseColor(normal);
		currentColor = Color.parseColor(current);
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	public void setCurrentNeedLarger(boolean larger) {
		currentNeedLarger = larger;
		invalidate();
	}

	public void setCurrent(boolean current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 4f;
		if (current && currentNeedLarger) {
			r *= 1.5f;
		}
		paint.setColor(current ? currentColor : normalColor);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
	}
}
