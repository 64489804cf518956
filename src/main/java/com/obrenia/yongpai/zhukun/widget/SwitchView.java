/*
 * Draws a pill-shaped track and a knob from one int state, repainting on each change through
 * setImageState. A tap goes through performClick to the listener, which decides whether to switch.
 * setChecked posts a SwitchRunnable to the view's queue instead of changing the state at once, so
 * the change lands after the current click has been handled. setOpened changes the state at once.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off toggle: a rounded track with a round knob. State 1 is off and 4 is on. A tap asks the
 * listener to switch (onSwitchOn/onSwitchOff); the listener turns the switch by setChecked, which
 * the default listener does at once. setOpened sets the state without asking.
 */
public class SwitchView extends View {
    private static final int STATE_OFF = 1;
    private static final int STATE_ON = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int state = STATE_OFF;
    private SwitchStateListener listener = new SwitchViewListener(this);

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOpened(boolean opened) {
        setImageState(opened ? STATE_ON : STATE_OFF);
    }

    public void setChecked(boolean checked) {
        post(new SwitchRunnable(this, checked));
    }

    public void setOnStateChangedListener(SwitchStateListener listener) {
        this.listener = listener;
    }

    void setImageState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Any state other than STATE_ON counts as off, so a tap asks to switch on.
        if (state == STATE_ON) {
            listener.onSwitchOff(this);
        } else {
            listener.onSwitchOn(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp, and resolveSize lets the parent's spec override it; at
        // density 2 this asks for 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fits a track with a 1.6 to 1 ratio inside the view and centres it: a 200 by 60 view
        // gives h = min(60, 125) = 60, w = 96, left = 52 and top = 0.
        float h = Math.min(getHeight(), getWidth() / 1.6f);
        float w = h * 1.6f;
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        track.set(left, top, left + w, top + h);
        paint.setColor(state == STATE_ON ? Color.parseColor("#4CD864") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits h/2 in from either end, and its radius of h/2 - 2 leaves a 2 px
        // rim; with h = 60 and left = 52, off is x = 82 and on is x = 118.
        float cx = state == STATE_ON ? left + w - h / 2 : left + h / 2;
        canvas.drawCircle(cx, top + h / 2, h / 2 - 2, paint);
    }
}
