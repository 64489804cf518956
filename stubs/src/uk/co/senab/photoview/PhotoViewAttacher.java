// Replacement of PhotoView 1.x (uk.co.senab) written for this project: gives an ImageView pinch zoom and
// reports single taps (and clicks, e.g. performClick) to an OnViewTapListener.
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    public interface OnViewTapListener { void onViewTap(View view, float x, float y); }

    private final ImageView view;
    private final GestureDetector taps;
    private final ScaleGestureDetector pinch;
    private OnViewTapListener tapListener;
    private float tapX, tapY;

    PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        taps = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tapX = e.getX();
                tapY = e.getY();
                return view.performClick();
            }
        });
        pinch = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Unlike PhotoView's matrix-based attacher, this clamps a whole-view scale to
                // between 1 and 3 around the view's pivot, with no panning, fling or double-tap
                // zoom.
                float scale = Math.max(1f, Math.min(3f, view.getScaleX() * detector.getScaleFactor()));
                view.setScaleX(scale);
                view.setScaleY(scale);
                return true;
            }
        });
        view.setOnTouchListener(this);
        view.setOnClickListener(v -> {
            if (tapListener != null) tapListener.onViewTap(v, tapX, tapY);
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) { tapListener = listener; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        pinch.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }
}
