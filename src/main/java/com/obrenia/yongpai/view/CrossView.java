/*
 * Custom view that draws a cross of two lines through its centre in a set colour and stroke width.
 * Each draw sets up the shared Paint, then draws a horizontal line across the full width and a
 * vertical line down the full height.
 */
package com.obrenia.yongpai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CrossView extends View {

	private Paint paint = new Paint();

	private int color = Color.GRAY;

	private float strokeWidth = 2;

	/**
	 * 获取虚拟十字
	 * 
	 * @param context
	 */
	public CrossView(Context context) {
		super(context);
	}

	public CrossView(Context context, int color) {
		super(context);
		this.color = color;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		paint.setColor(color);
		// With width 100 and height 40, the horizontal line runs from (0,20) to (100,20), and the
		// vertical line runs from (50,0) to (50,40).
		float startX = Float.valueOf(String.valueOf(getWidth() / 2.0))
				- Float.valueOf(String.valueOf(getWidth() / 2.0));
		float startY = Float.valueOf(String.valueOf(getHeight() / 2.0));
		float stopX = Float.valueOf(String.valueOf(getWidth() / 2.0))
				+ Float.valueOf(String.valueOf(getWidth() / 2.0));
		float stopY = Float.valueOf(String.valueOf(getHeight() / 2.0));
		canvas.drawLine(startX, startY, stopX, stopY, paint);
		startX = Float.valueOf(String.valueOf(getWidth() / 2.0));
		startY = Float.valueOf(String.valueOf(getHeight() / 2.0))
				- Float.valueOf(String.valueOf(getHeight() / 2.0));
		stopX = Float.valueOf(String.valueOf(getWidth() / 2.0));
		stopY = Float.valueOf(String.valueOf(getHeight() / 2.0))
				+ Float.valueOf(String.valueOf(getHeight() / 2.0));
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}
	/**
	 * The width is only stored and takes effect on the next draw.
	 */
	public void setPwidth(float width){
		strokeWidth=width;
		
	}
}
