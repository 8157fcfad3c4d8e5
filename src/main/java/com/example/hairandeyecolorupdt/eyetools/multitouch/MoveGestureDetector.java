package com.example.hairandeyecolorupdt.eyetools.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Reports drags: how far the focus of the fingers on the screen moved since the last event. A drag
 * starts once the focus has left the touch slop around where it went down, so a tap moves nothing.
 */
public class MoveGestureDetector {

    public abstract static class SimpleOnMoveGestureListener {
        public abstract boolean onMove(MoveGestureDetector detector);
    }

    private final SimpleOnMoveGestureListener listener;
    private final float touchSlop;
    private final PointF focusDelta = new PointF();
    private float downFocusX, downFocusY;
    private float lastFocusX, lastFocusY;
    private int lastPointerCount;
    private boolean moving;

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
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

        if (action == MotionEvent.ACTION_DOWN) {
            moving = false;
            downFocusX = focusX;
            downFocusY = focusY;
        } else if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            // A change in the number of fingers moves the focus without a drag.
            if (!moving && Math.hypot(focusX - downFocusX, focusY - downFocusY) > touchSlop) {
                moving = true;
            }
            if (moving) {
                focusDelta.set(focusX - lastFocusX, focusY - lastFocusY);
                listener.onMove(this);
            }
        }
        lastFocusX = focusX;
        lastFocusY = focusY;
        lastPointerCount = count;
        return true;
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }
}
