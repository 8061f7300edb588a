// Stand-in for the PhotoView library: fits the image into the ImageView; a double tap zooms in 2x around the tap
// (and back), a drag pans the zoomed image.
package cn.bluemobi.dylan.photoview.library;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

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
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l != or - ol || b - t != ob - ot) {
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
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float scale = Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((vw - d.getIntrinsicWidth() * scale) / 2, (vh - d.getIntrinsicHeight() * scale) / 2);
        }
        imageView.setImageMatrix(matrix);
    }
}
