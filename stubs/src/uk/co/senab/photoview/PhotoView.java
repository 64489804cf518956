// Replacement of PhotoView 1.x (uk.co.senab) written for this project: an ImageView with its own PhotoViewAttacher.
package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);

    public PhotoView(Context context) { super(context); }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) { attacher.setOnViewTapListener(listener); }
}
