/*
 * Shows a photo as two stacked layers under one Matrix: an untouched base copy and a swappable top
 * copy drawn with a configurable color filter and alpha. setUserImage supplies both layers, and
 * onSizeChanged then calls recompute to fit the image inside the view, center it and replace the
 * matrix. Pinch gestures go through ScaleGestureListener, which scales the matrix about the
 * fingers within limits relative to the fitted size. Drags go through GestureListener, which
 * translates the matrix. Each change calls invalidate so onDraw repaints with the current matrix.
 */
package com.example.hairandeyecolorupdt.activity;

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

import androidx.annotation.NonNull;

public class ZoomViewBG extends View {

    private Context context;
    private Bitmap userBitmap;
    /**
     * Single transform shared by both layers in onDraw. recompute rebuilds it, the gesture
     * listeners post changes onto it in view coordinates, and setUserMatrix replaces it.
     */
    private Matrix userMatrix = new Matrix();
    private final float DEFAULT_SCALE = 1.0f;
    private float preScale = DEFAULT_SCALE;
    private float scaleFactor = DEFAULT_SCALE;
    /**
     * Pan offset in view pixels, read only by recompute's clamping. It starts at 0, so the first
     * fit of an oversized image pins it to the top-left edge.
     */
    private float translateX=0, translateY=0;
    private Paint drawPaint, filterPaint;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    /**
     * Pinch zoom accumulated since the last recompute, relative to the fitted scale. onScale keeps
     * it inside the range above 0.2 and up to 10.
     */
    private float currScaleUser = 1f;
    private float minScaleValueUser = 0.2f;
    private float maxScaleValueUser = 10f;
    private Bitmap originalUserBitmap;

    public ZoomViewBG(Context context) {
        super(context);
        init(context);

    }

    public ZoomViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ZoomViewBG(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Shared by all three constructors, so the paints and gesture detectors exist however the view
     * is built or inflated.
     */
    private void init(Context context) {
        this.context = context;

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());

    }

    /**
     * Only filterPaint gets the filter, so it affects the top layer alone; the base copy
     * underneath is always drawn unfiltered.
     */
    public void setColorFilter(ColorFilter colorFilter) {
        filterPaint.setColorFilter(colorFilter);
        invalidate();
    }

    /**
     * This int overload fades only the filtered top layer over the unfiltered base: 0 leaves just
     * the original visible, and 255 draws the filtered copy fully opaque.
     */
    public void setAlpha(int alpha) {
        filterPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Makes two mutable ARGB_8888 copies: originalUserBitmap stays as the base layer, while
     * userBitmap can later be swapped. It neither redraws nor refits; fitting happens in
     * onSizeChanged, so the image should be set before the view is laid out.
     */
    public void setUserImage(Bitmap bitmap) {
        this.originalUserBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Replaces only the top layer and keeps the base copy and the current matrix, so existing zoom
     * and pan survive the swap.
     */
    public void changeUserImage(Bitmap bitmap) {
        this.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    /**
     * Keeps the caller's Matrix object itself. Later pinch and drag gestures mutate that same
     * instance until recompute swaps in a new one.
     */
    public void setUserMatrix(Matrix userMatrix) {
        this.userMatrix = userMatrix;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleGestureDetector.onTouchEvent(motionEvent);
        gestureDetector.onTouchEvent(motionEvent);

        invalidate();
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.concat(userMatrix);

        if (userBitmap != null) {
            canvas.drawBitmap(this.originalUserBitmap,0,0,drawPaint);
            canvas.drawBitmap(this.userBitmap, 0, 0, filterPaint);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        if (userBitmap != null) recompute(userBitmap, true);
    }

    /**
     * Builds a matrix that translates in bitmap units and then scales, so each pixel offset is
     * divided by scaleFactor. Example: a 2000x1000 bitmap in a 1000x1000 view gives a scale of
     * 1/max(2,1)=0.5. The scaled width of 1000 is not wider than the view, so the x offset is 0.
     * The scaled height of 500 is centered with (1000-500)/2/0.5=500 bitmap units, which is 250 px
     * down.
     */
    private void recompute(Bitmap targetBitmap, boolean updatPos) {

        // check if need to update displayed bitmap position
        if (updatPos) scaleFactor = preScale = DEFAULT_SCALE / Math.max(targetBitmap.getWidth() / ((float) getWidth()), targetBitmap.getHeight() / ((float) getHeight()));

        float translateXUser, translateYUser;
        translateXUser = translateX / scaleFactor;
        translateYUser = translateY / scaleFactor;

        // limit horizontal scroll
        if (targetBitmap.getWidth() * scaleFactor > getWidth()) {
            float minTransX = -(targetBitmap.getWidth() * scaleFactor - getWidth());
            if (translateX < minTransX) {
                translateX = minTransX;
                translateXUser = minTransX / scaleFactor;
            }
            if (translateX > 0) {
                translateX = 0;
                translateXUser = 0 / scaleFactor;
            }
        } else translateXUser = (getWidth() - targetBitmap.getWidth() * scaleFactor) / 2f / scaleFactor;

        // limit vertical scroll
        if (targetBitmap.getHeight() * scaleFactor > getHeight()) {
            float minTransY = -(targetBitmap.getHeight() * scaleFactor - getHeight());
            if (translateY < minTransY) {
                translateY = minTransY;
                translateYUser = minTransY / scaleFactor;
            }
            if (translateY > 0) {
                translateY = 0;
                translateYUser = 0 / scaleFactor;
            }
        } else translateYUser = (getHeight() - targetBitmap.getHeight() * scaleFactor) / 2f / scaleFactor;

        userMatrix = new Matrix();
        userMatrix.postTranslate(translateXUser, translateYUser);
        userMatrix.postScale(scaleFactor, scaleFactor);
        // Resets pinch tracking so the 0.2 to 10 limits count from the newly fitted scale.
        currScaleUser = 1f;
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // getScaleFactor is the change since the previous onScale, so it is multiplied into
            // the running total. For example, 9.5 times 1.1 gives 10.45, which is over 10, so that
            // step is dropped and the matrix is left unchanged.
            float currScale = ZoomViewBG.this.scaleGestureDetector.getScaleFactor();
            float totalScale = ((currScaleUser * currScale));


            if (totalScale > minScaleValueUser && totalScale <= maxScaleValueUser) {
                currScaleUser = currScaleUser * currScale;

                Matrix m = new Matrix();
                float pivotPointX = ZoomViewBG.this.scaleGestureDetector.getFocusX();
                float pivotPointY = ZoomViewBG.this.scaleGestureDetector.getFocusY();
                // Moves the focus point to the origin, scales, and moves it back, so the pixel
                // under the fingers stays put. postConcat applies this after the existing
                // transform, in view coordinates.
                m.postTranslate(-pivotPointX, -pivotPointY);
                m.postScale(ZoomViewBG.this.scaleGestureDetector.getScaleFactor(), ZoomViewBG.this.scaleGestureDetector.getScaleFactor());
                m.postTranslate(pivotPointX, pivotPointY);

                userMatrix.postConcat(m);

                invalidate();
            }


            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }


        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }

    }


    private class GestureListener implements GestureDetector.OnGestureListener {


        @Override
        public boolean onDown(@NonNull MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent motionEvent, @NonNull MotionEvent motionEvent1, float dX, float dY) {
            userMatrix.postTranslate(-dX, -dY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent motionEvent) {

        }


        @Override
        public boolean onFling(@NonNull MotionEvent motionEvent, @NonNull MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    }

}
