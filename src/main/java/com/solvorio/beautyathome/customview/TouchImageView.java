/*
 * Drives the image through its own Matrix. resetZoom fits and centres the drawable, zoomBy scales
 * it around a focus point, and drags translate it. Every change passes through applyMatrix, which
 * clamps the translation before the matrix is set on the view. mZoom tracks the zoom relative to
 * the fitted scale, and isZoomed decides both the double-tap toggle and whether panning is
 * allowed. A new drawable or a new view size resets the zoom.
 */
package com.solvorio.beautyathome.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with a pinch or a double tap (from 1x to 3x of the fitted image) and pans a
 * zoomed image with a drag. A single tap is a click.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 3f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * Shared by every gesture handler; only applyMatrix pushes it to the view.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch buffer for reading and writing the matrix's nine values.
     */
    private final float[] mValues = new float[9];
    /**
     * Zoom relative to the fitted scale, kept between 1 and MAX_ZOOM by zoomBy.
     */
    private float mZoom = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with the matrix given to setImageMatrix
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so a double tap is not also taken as
                // a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isZoomed()) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // On an unzoomed image the drag is left unhandled.
                if (!isZoomed()) return false;
                // Scroll distances run from the previous event to this one, so they are negated to
                // move the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public boolean isZoomed() {
        return mZoom > 1f;
    }

    /**
     * Back to the whole image, fitted and centred in the view.
     */
    public void resetZoom() {
        mZoom = 1f;
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        mMatrix.reset();
        // With no drawable, no laid-out size or no intrinsic size, the matrix stays the identity.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // For a 1080x1920 inner area and a 540x540 image the scale is min(2, 3.56) = 2, so the
            // narrower axis sets the fit.
            float scale = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
            mMatrix.setScale(scale, scale);
        }
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the new zoom. For mZoom 2.5 and factor 1.5, the product 3.75 becomes 3, and the
        // matrix is then scaled by 3 / 2.5 = 1.2.
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
        // Scaling by the ratio around the focus keeps the point under the fingers or the tap in
        // place.
        mMatrix.postScale(zoom / mZoom, zoom / mZoom, focusX, focusY);
        mZoom = zoom;
        applyMatrix();
    }

    /**
     * Keeps the image on screen: centred on an axis where it is smaller than the view, and with no
     * gap at the edges where it is larger.
     */
    private void applyMatrix() {
        mMatrix.getValues(mValues);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Content size is the intrinsic size times the current scale, so the clamp follows
            // every zoom.
            mValues[Matrix.MTRANS_X] = fit(mValues[Matrix.MTRANS_X], getWidth(), drawable.getIntrinsicWidth() * mValues[Matrix.MSCALE_X]);
            mValues[Matrix.MTRANS_Y] = fit(mValues[Matrix.MTRANS_Y], getHeight(), drawable.getIntrinsicHeight() * mValues[Matrix.MSCALE_Y]);
            mMatrix.setValues(mValues);
        }
        setImageMatrix(mMatrix);
    }

    private static float fit(float translation, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            // For a 1000 px view and 600 px content the image is placed at 200, centred.
            return (viewSize - contentSize) / 2;
        }
        // For a 1000 px view and 1500 px content the translation is held between -500 and 0, so
        // neither edge opens a gap.
        return Math.max(viewSize - contentSize, Math.min(0, translation));
    }

    /**
     * A zoomed image can be panned while it has more of itself beyond that edge.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (!isZoomed() || drawable == null) return false;
        mMatrix.getValues(mValues);
        float x = mValues[Matrix.MTRANS_X];
        float contentWidth = drawable.getIntrinsicWidth() * mValues[Matrix.MSCALE_X];
        if (direction < 0) {
            // The 1 px margin absorbs float rounding, so a fully panned edge reads as having
            // nothing further to scroll.
            return x < -1;
        }
        return x + contentWidth > getWidth() + 1;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable is fitted afresh and any zoom is discarded.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is recomputed once the size is known or changes.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of the gesture. Both detectors see
        // every event, so pinch, tap and drag handling can run on the same stream.
        return true;
    }
}
