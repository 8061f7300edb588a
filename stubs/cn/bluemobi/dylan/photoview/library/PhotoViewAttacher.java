// Stand-in for the PhotoView library: fits the image into the ImageView; a double tap zooms in 2x around the tap
// (and back), a drag pans the zoomed image.
package cn.bluemobi.dylan.photoview.library;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Only the drawable fit and a double tap are handled. The fit centres the drawable as FIT_CENTER
 * would. A double tap zooms to a fixed 2x around the tap and back, and dragging while zoomed is
 * unbounded. The library also zooms by pinch, steps through more than one scale and keeps a panned
 * image within the view's edges.
 */
public class PhotoViewAttacher {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private boolean zoomed;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        final GestureDetector detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (zoomed) {
                            fit();
                        } else {
                            matrix.postScale(2f, 2f, e.getX(), e.getY());
                            zoomed = true;
                            PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
                        }
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (zoomed) {
                            matrix.postTranslate(-dx, -dy);
                            PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
                        }
                        return zoomed;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    fit();
                }
            }
        });
        fit();
    }

    /** Call after the ImageView got a new drawable. */
    public void update() {
        fit();
    }

    private void fit() {
        zoomed = false;
        matrix.reset();
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth(), height = imageView.getHeight();
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.min((float) width / drawable.getIntrinsicWidth(),
                    (float) height / drawable.getIntrinsicHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2,
                    (height - drawable.getIntrinsicHeight() * scale) / 2);
        }
        imageView.setImageMatrix(matrix);
    }
}
