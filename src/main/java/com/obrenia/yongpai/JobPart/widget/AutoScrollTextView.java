package com.obrenia.yongpai.JobPart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * AutoScrollTextView is a textview that scrolls its text horizontally. A click starts or stops scrolling.
 */
public class AutoScrollTextView extends TextView implements View.OnClickListener {
	/**
	 * Tag string for this class; nothing in this class reads it.
	 */
	public static final String TAG = AutoScrollTextView.class.getSimpleName();
	
	/** Text current x position on the canvas */
	private float currentX = 0;
	
	/**
	 * Pixel width of the text as measured by the paint in measure().
	 */
	private float textWidth = 0;
	/** Text base y position on the canvas */
	private float baseY = 0;
	
	/**
	 * The text is drawn at x = startX - currentX, so the text moves left as currentX grows.
	 */
	private float startX = 0;
	
	/**
	 * A scroll loop ends once currentX passes this value. With viewWidth 300 and textWidth 100,
	 * currentX starts at 100, startX is 400 and endX is 500. The text starts at x 300, the right
	 * edge, and is fully off the left side at x -100 when the loop resets.
	 */
	private float endX = 0;
	
	/** Text view width */
	private float viewWidth = 0;
	/** Whether the text is scrolling */
	public boolean scrolling = false;
	/** Display text string */
	private String text = "";
	/** Paint use for draw text on canvas */
	private Paint paint = null;
	
	
	public AutoScrollTextView(Context context) {
		super(context);
		setup();
	}
	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}
	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}
	
	private void setup() {
		setOnClickListener(this);
	}
	/**
	 * Start scrolling the text.
	 */
	public void startScroll() {
		/* Enable scroll state and schedule next invalidata to start scroll */
		scrolling = true;
		invalidate();
	}
	/**
	 * Measure the text and the view width and set up the scroll positions.
	 * @param windowManager Window manager to get the display width if it is not able 
	 * 		  to obtain from current view.
	 */
	public void measure(WindowManager windowManager)
	{
		// Every value onDraw uses is set here; until this runs they keep their initial values.
		paint = getPaint();
		text = getText().toString();

		/* Get text width and get view width if it is available. */
		/* If it is zero, use window manager to get the width of the display. */
		textWidth = paint.measureText(text);
		viewWidth = getWidth();
		// Width is 0 before layout, so the full display width stands in for it.
		if( viewWidth == 0 && windowManager != null ) {
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		currentX = textWidth;
		startX = viewWidth + textWidth;
	    endX = viewWidth + textWidth * 2;
		// The baseline sits one text size below the top padding.
		baseY = getTextSize() + getPaddingTop();
	}
	/**
	 * Stop scrolling the text.
	 */
	public void stopScroll() {
		/* Disabel scroll and invalidate the view to clear current scroll text on the canvas */
		scrolling = false;
		invalidate();
	}


	@Override
	public void onClick(View v) {
		if ( scrolling ) { stopScroll(); } else { startScroll(); }		
	}
	/**
	 * Draw the text and move it while scrolling. When the text has scrolled past
	 * the end position, it starts again from the beginning.
	 * @param canvas	Current canvas the view is drawing on.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		/* Draw the text on canvas */
		canvas.drawText(text, startX - currentX, baseY, paint);
		// Each frame moves the text 2 pixels. Calling invalidate from onDraw keeps frames coming
		// for as long as scrolling stays true.
		if( scrolling ) {
			/* Scrolling text. Refresh to invalidate the view and beging next loop */
			currentX += 2;
			// Resetting to textWidth puts the text back at the right edge, x = viewWidth.
			if(currentX > endX) {
				/* Scroll finish. Reset position to begin next scroll loop */
				currentX = textWidth;
			}
			/* Schedule next invalidata to repeate draw loop. */
			invalidate();
		}
	}
  
	/**
	 * Restore saved instance state.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// State not written by this class goes straight to the superclass.
		if( !(state instanceof SavedState) ) 
			super.onRestoreInstanceState(state);
		else { 
			SavedState ss = (SavedState) state; 
			super.onRestoreInstanceState(ss.getSuperState());
			currentX = ss.scrollX;
			scrolling = ss.scrolling;
		}
	}
	/**
	 * Save the instance state.
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.scrollX = currentX;
		ss.scrolling = scrolling;
		return ss;
	}
	/**
	 * State saver helper.
	 */
	public static class SavedState extends View.BaseSavedState {
		public boolean scrolling = false;
		public float scrollX = 0;
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
        	public SavedState createFromParcel(Parcel in) { return new SavedState(in); }
			@Override
        	public SavedState[] newArray(int size) { return new SavedState[size]; }
        };
        
        /**
         * Fields must be read in the order writeToParcel writes them: the one-element boolean
         * array first, then the float.
         */
        private SavedState(Parcel in) {
        	super(in);
        	boolean[] b = in.createBooleanArray();
        	// A missing or empty array leaves scrolling false.
        	if( b != null && b.length > 0 ) {
        		scrolling = b[0];
        	}
        	scrollX = in.readFloat();
        }
        SavedState(Parcelable superState) { super(superState); }
        @Override
        public void writeToParcel(Parcel out, int flags) { 
        	super.writeToParcel(out, flags); 
        	out.writeBooleanArray(new boolean[]{scrolling});
        	out.writeFloat(scrollX);
        }
	}
}
