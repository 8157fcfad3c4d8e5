package com.example.hairandeyecolorupdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the hair layers (photo, mask, drawing views) and zooms them together. Two fingers pinch
 * to zoom and drag to pan; a single finger goes to the child under it (drawing, erasing), and pans
 * only when no child takes it. resetZoom puts the children back at scale 1 with no offset, so a
 * capture of this layout shows the whole image.
 */
public class ZoomViewLayout extends FrameLayout {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;
    private float translateX, translateY;
    private float lastFocusX, lastFocusY;
    private int lastPointerCount;

    public ZoomViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                applyZoom();
                return true;
            }
        });
    }

    public void resetZoom() {
        scale = MIN_SCALE;
        translateX = 0;
        translateY = 0;
        applyZoom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A second finger turns the gesture into a zoom of the whole layout.
        return event.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        // Focus of the fingers that stay down; a lifting finger is left out.
        int action = event.getActionMasked();
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == lifted) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        float focusX = sumX / count;
        float focusY = sumY / count;

        // A change in the number of fingers moves the focus without a drag, so it pans nothing.
        if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            translateX += focusX - lastFocusX;
            translateY += focusY - lastFocusY;
            applyZoom();
        }
        lastFocusX = focusX;
        lastFocusY = focusY;
        lastPointerCount = count;
        return true;
    }

    private void applyZoom() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(translateX);
            child.setTranslationY(translateY);
        }
    }
}
