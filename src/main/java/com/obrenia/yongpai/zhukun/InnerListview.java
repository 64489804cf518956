/*
 * ListView for use inside another scrolling container. On touch down it asks its parent chain not
 * to intercept, so the list keeps the gesture. On up or cancel it lets the parent intercept again.
 */
package com.obrenia.yongpai.zhukun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class InnerListview extends ListView{
    public InnerListview(Context context){
        super(context);
    }

    public InnerListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListview(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置父级滑动控件是否可拦截触摸事件
     */
    private void setParentScrollAble(boolean able){
        this.getParent().requestDisallowInterceptTouchEvent(!able);
    }

    /**
     * Only the parent's interception changes. The ListView's own decision still comes from super.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);//当手指触到listview时，让父级控件不拦截Touch 事件
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setParentScrollAble(true);//当手指松开时，让父级控件拦截Touch 事件
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
