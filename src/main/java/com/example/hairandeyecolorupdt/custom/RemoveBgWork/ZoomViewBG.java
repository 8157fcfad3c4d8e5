/*
 * Shows an image as two stacked layers and lets the user pinch-zoom and drag them together. The
 * lower layer is an untouched copy of the image. The upper layer is drawn with filterPaint, so its
 * colour filter and alpha control how much of the recolored version covers the original. Every
 * draw goes through the single userMatrix. onSizeChanged resets that matrix to fit and centre the
 * image, and then the gesture listeners post zoom and pan changes onto it.
 */
package com.example.hairandeyecolorupdt.custom.RemoveBgWork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ZoomViewBG extends View {

    private Context context;
    private Paint drawPaint;
    /**
     * Its alpha sets the blend: at 128 the upper layer covers the original at roughly half
     * strength.
     */
    private Paint filterPaint;
    private Bitmap originalUserBitmap;
    private Bitmap userBitmap;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    /**
     * A fit ratio of 1 means the whole image fits inside the view with no cropping.
     */
    private final float DEFAULT_SCALE = 1.0f;

    private float preScale = 1.0f;
    private float scaleFactor = 1.0f;
    private float translateX = 0.0f;
    private float translateY = 0.0f;

    /**
     * Cumulative pinch scale relative to the fitted size; recompute resets it to 1.
     */
    private float currScaleUser = 1.0f;
    private float minScaleValueUser = 0.2f;
    private float maxScaleValueUser = 10.0f;

    public ZoomViewBG(Context context) {
        super(context);
        init(context);
    }

    public ZoomViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomViewBG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setColorFilter(ColorFilter colorFilter) {
        filterPaint.setColorFilter(colorFilter);
        invalidate();
    }

    public void setAlpha(int alpha) {
        filterPaint.setAlpha(alpha);
        invalidate();
    }

    public void setUserImage(Bitmap bitmap) {
        // Both layers are mutable ARGB_8888 copies, so later edits to the caller's bitmap do not
        // show here.
        originalUserBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void changeUserImage(Bitmap bitmap) {
        userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    private Matrix userMatrix = new Matrix();

    public void setUserMatrix(Matrix matrix) {
        // Stores the caller's matrix object itself, so later gestures post their changes directly
        // onto it.
        userMatrix = matrix;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture stream, so both detectors see every event
        // regardless of their listeners' return values.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both layers share this matrix, so they stay aligned at every zoom and pan.
        canvas.concat(userMatrix);

        if (userBitmap != null) {
            canvas.drawBitmap(originalUserBitmap,0,0,drawPaint);

            canvas.drawBitmap(userBitmap, 0, 0, filterPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (userBitmap != null) {
            // Fitting only happens on a size change, and only if an image is already set.
            recompute(userBitmap, true);
        }
    }

    private void recompute(Bitmap currentBitmap, boolean needResetScale) {
        if (needResetScale) {
            // Example: a 2000x1000 image in a 1000x1000 view gives ratios 2 and 1, so the scale is
            // 1/2 = 0.5.
            preScale = DEFAULT_SCALE / Math.max((float) currentBitmap.getWidth() / getWidth(), (float) currentBitmap.getHeight() / getHeight());
            scaleFactor = preScale;
        }

        // Offsets are divided by the scale because postScale runs after postTranslate and so
        // multiplies the translation too.
        float x = translateX / scaleFactor, y = translateY / scaleFactor;

        if (currentBitmap.getWidth() * scaleFactor > getWidth()) {
            float lowerBound = -(currentBitmap.getWidth() * scaleFactor - getWidth());
            if (translateX < lowerBound) {
                translateX = lowerBound;
                x = translateX / scaleFactor;
            }
            float upperBound = 0.0f;
            if (translateX > upperBound) {
                translateX = upperBound;
                x = translateX / scaleFactor;
            }
        } else {
            // Centres the narrower axis. Continuing the example, the scaled height is 500, so y =
            // (1000-500)/2/0.5 = 500, which lands on screen at 250 after scaling; the image then
            // spans 250 to 750.
            x = (getWidth() - currentBitmap.getWidth() * scaleFactor) / 2 / scaleFactor;
        }

        // Check Y
        if (currentBitmap.getHeight() * scaleFactor > getHeight()) {
            float lowerBound = -(currentBitmap.getHeight() * scaleFactor - getHeight());
            if (translateY < lowerBound) {
                translateY = lowerBound;
                y = translateY / scaleFactor;
            }
            float upperBound = 0.0f;
            if (translateY > upperBound) {
                translateY = upperBound;
                y = translateY / scaleFactor;
            }
        } else {
            y = (getHeight() - currentBitmap.getHeight() * scaleFactor) / 2 / scaleFactor;
        }

        // A fresh matrix is built, so any earlier pinch or pan is discarded along with the reset
        // of currScaleUser.
        userMatrix = new Matrix();
        currScaleUser = 1.0f;
        userMatrix.postTranslate(x, y);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = scaleGestureDetector.getScaleFactor();
            float nextUserScale = currScaleUser * mScaleFactor;
            // A step that would leave the range (0.2, 10] is dropped, not clamped: at 9.5, a
            // factor of 1.1 gives 10.45 and is ignored, so the zoom stays at 9.5.
            if (nextUserScale > minScaleValueUser && nextUserScale <= maxScaleValueUser) {
                currScaleUser *= mScaleFactor;
                Matrix transformationMatrix = new Matrix();
                float focusX = scaleGestureDetector.getFocusX();
                float focusY = scaleGestureDetector.getFocusY();
                // Scale around the gesture focus point
                transformationMatrix.postTranslate(-focusX, -focusY);
                transformationMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                transformationMatrix.postTranslate(focusX, focusY);
                // postConcat applies the zoom in screen space, after the fit and any earlier
                // gestures.
                userMatrix.postConcat(transformationMatrix);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // The return value does not matter here, because onTouchEvent ignores it and returns
            // true itself.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reverse sign to move image in desired user way
            userMatrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
