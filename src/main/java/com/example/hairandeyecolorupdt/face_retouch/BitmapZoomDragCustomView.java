/*
 * Shows a bitmap that the user can pan by dragging and zoom by pinching, and reports short taps as
 * clicks in the bitmap's own pixel coordinates. One scale plus offsetX/offsetY pair maps bitmap
 * pixels to view pixels. onDraw, the gesture listeners, the tap handler, the face-zoom animation
 * and the arc overlay all read or write that pair. The first draw after setImageBitmap fits the
 * bitmap's longest side to the view width and centers it. Face rectangles can be outlined with two
 * arcs each, and selecting a face animates the view onto that face's rectangle.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.face_retouch.models.FaceCoordinates;
import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;

import java.util.List;

public class BitmapZoomDragCustomView extends View {

    private Bitmap top;
    private List<Landmarks> faces;

    /**
     * View-pixel position where the bitmap's top-left corner is drawn.
     */
    private float offsetX = 0, offsetY = 0;

    /**
     * View pixels per bitmap pixel.
     */
    private float scale = 1;

    private float focusX = 0, focusY = 0;

    private final Matrix matrix = new Matrix();

    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    /**
     * -1 means no tap is pending. ACTION_DOWN sets it; a scroll, a second pointer or ACTION_UP
     * clears it.
     */
    private long touchDownTime = -1;

    private final Paint onDrawPaint = new Paint();
    private final Paint arcPaint = new Paint();

    /**
     * isFirstTime makes the next onDraw recompute the fit-and-center transform; isDrawingArcs
     * turns the face overlay on or off.
     */
    private boolean isFirstTime = true, isDrawingArcs = false;

    protected final PorterDuffXfermode SRC_OVER = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

    private Landmarks selectedFace;

    private int selectedColor = 0, unselectedColor = 0xFFFFFFFF;

    public BitmapZoomDragCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    public BitmapZoomDragCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public BitmapZoomDragCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BitmapZoomDragCustomView(Context context) {
        super(context);

        init();
    }

    private void init() {
        this.scaleGestureDetector = new ScaleGestureDetector(super.getContext(), new ScaleGestureListener());
        this.gestureDetector = new GestureDetector(super.getContext(), new DragGestureListener());

        this.onDrawPaint.setXfermode(SRC_OVER);

        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(5);

        this.selectedColor = super.getContext().getResources().getColor(R.color.hovercolor);

        super.setOnTouchListener(this::onTouch);
    }

    /**
     * Click handling runs before the detectors, so a scroll on an ACTION_MOVE clears touchDownTime
     * in time for the later ACTION_UP. Returning true consumes every event, so the view receives
     * the whole gesture.
     */
    private boolean onTouch(View view, MotionEvent event) {
        if (this.onClickListener != null)
            this.processOnClick(event);

        this.gestureDetector.onTouchEvent(event);
        this.scaleGestureDetector.onTouchEvent(event);

        return true;
    }

    // Reports short single-pointer taps as clicks, in bitmap coordinates.
    private void processOnClick(MotionEvent event) {
        if (this.top == null)
            return;

        // Inverts viewX = bitmapX * scale + offsetX. For example, with scale 2 and offsetX 100, a
        // touch at x 300 maps to bitmap x 100.
        float ex = (event.getX() - offsetX) * (1 / scale),
                ey = (event.getY() - offsetY) * (1 / scale);

        // Events outside the bitmap are dropped whole, so a down there starts no tap and an up
        // there clears nothing.
        if (ex < 0 || ey < 0 || ex >= top.getWidth() || ey >= top.getHeight())
            return;

        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.touchDownTime == -1)
                        break;

                    // Only a press shorter than 150 ms counts as a click.
                    if (System.currentTimeMillis() - touchDownTime < 150)
                        this.onClickListener.apply(this, ex, ey);
                    touchDownTime = -1;
                    break;
            }
        }

        // A second finger cancels any pending tap.
        if (event.getPointerCount() >= 2) {
            touchDownTime = -1;
        }
    }

    /**
     * Makes a mutable copy in the same config, so the view holds its own bitmap.
     */
    private Bitmap getCopy(Bitmap bmp) {
        return bmp.copy(bmp.getConfig(), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.top == null)
            return;

        // Rebuilds the matrix from scale and offsets on every frame.
        this.matrix.reset();

        if (isFirstTime && super.getWidth() > 0 && super.getHeight() > 0) {
            // Uses only the view width. Example: a 1000x1500 view and a 2000x1000 bitmap give
            // scale 0.5, a 1000x500 image, offsetX 0 and offsetY 500.
            scale = (float) getWidth() / Math.max(top.getHeight(), top.getWidth());

            offsetX = (super.getWidth() / 2.0f) - (top.getWidth() * scale / 2.0f);
            offsetY = (super.getHeight() / 2.0f) - (top.getHeight() * scale / 2.0f);

            isFirstTime = false;
        }

        // Scaling before translating gives p * scale + offset, the same mapping that
        // processOnClick inverts and drawArcs applies.
        this.matrix.postScale(scale, scale);
        this.matrix.postTranslate(offsetX, offsetY);

        canvas.drawBitmap(this.top, this.matrix, this.onDrawPaint);

        if (this.isDrawingArcs)
            this.drawArcs(canvas);
    }

    /**
     * Discards the current zoom and pan; the fit is recomputed on the next draw.
     */
    public void setImageBitmap(Bitmap bmp) {
        top = getCopy(bmp);

        isFirstTime = true;

        offsetX = 0;
        offsetY = 0;
        scale = 1;

        super.invalidate();
    }

    /**
     * Swaps the pixels but keeps the current zoom and pan.
     */
    public void updateImageBitmap(Bitmap bmp) {
        top = getCopy(bmp);

        super.invalidate();
    }

    private void startZoomAnimation(FaceCoordinates faceCoordinates) {
        Rect croppedRect = new Rect(faceCoordinates.left, faceCoordinates.top, faceCoordinates.right, faceCoordinates.bottom);

        // The smaller ratio makes the whole face rectangle fit. For a 1000x1500 view and a 200x500
        // face, min(5, 3) gives 3. The offsets put the face's top-left corner at the view origin,
        // not at the center.
        float targetScale = Math.min(getWidth() / (float) croppedRect.width(), getHeight() / (float) croppedRect.height());
        float targetOffsetX = -croppedRect.left * targetScale;
        float targetOffsetY = -croppedRect.top * targetScale;

        float initialScale = scale;
        float initialOffsetX = offsetX;
        float initialOffsetY = offsetY;

        final long startTime = System.currentTimeMillis(),
                duration = 750;

        invalidate();

        // Re-posts itself each frame and moves linearly from the starting transform toward the
        // target for 750 ms. The last run snaps exactly to the target, so rounding leaves no
        // drift. A pinch or drag during the animation is overwritten on the next frame.
        super.post(new Runnable() {
            @Override
            public void run() {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime < duration) {
                    float progress = elapsedTime / (float) duration;
                    scale = interpolate(initialScale, targetScale, progress);
                    offsetX = interpolate(initialOffsetX, targetOffsetX, progress);
                    offsetY = interpolate(initialOffsetY, targetOffsetY, progress);

                    invalidate();
                    post(this);
                } else {
                    scale = targetScale;
                    offsetX = targetOffsetX;
                    offsetY = targetOffsetY;

                    invalidate();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener lst) {
        this.onClickListener = lst;
    }

    protected OnClickListener onClickListener;

    public interface OnClickListener {
        void apply(View v, float ex, float ey);
    }

    private void drawArcs(Canvas canvas) {
        if (this.faces == null) return;

        if (this.faces.size() <= 1 && !this.isDrawingArcs)
            return;

        Path path = new Path();

        for (Landmarks face : this.faces) {
            // Maps the face rectangle into view space with the same transform as the bitmap.
            RectF rect = new RectF(
                    Math.round(offsetX + (face.faceCoordinates.left * scale)),
                    Math.round(offsetY + (face.faceCoordinates.top * scale)),
                    Math.round(offsetX + (face.faceCoordinates.right * scale)),
                    Math.round(offsetY + (face.faceCoordinates.bottom * scale))
            );

            // Adds a 90° arc on the right (315° to 45°) and one on the left (145° to 235°). The
            // path is reset after each face, so each face's color applies only to its own arcs.
            path.addArc(rect, 315, 90);
            path.addArc(rect, 145, 90);

            // Uses identity comparison, so the selected face must be the same object as an entry
            // in the list.
            arcPaint.setColor(face == this.selectedFace ? this.selectedColor : this.unselectedColor);

            canvas.drawPath(path, arcPaint);

            path.reset();
        }
    }

    /**
     * The face must be non-null, because its coordinates are read for the zoom.
     */
    public void setSelectedFace(Landmarks face) {
        this.selectedFace = face;

        this.startZoomAnimation(face.faceCoordinates);

        super.invalidate();
    }

    /**
     * Keeps the list even when it has fewer than two faces, but only enables the overlay for two
     * or more.
     */
    public void drawArcs(List<Landmarks> faces) {
        this.faces = faces;

        if (this.faces.size() <= 1)
            return;

        this.isDrawingArcs = true;

        super.invalidate();
    }

    /**
     * Re-enables the overlay using the list stored earlier.
     */
    public void drawArcs() {
        if (this.faces == null)
            return;

        if (this.faces.size() <= 1)
            return;

        this.isDrawingArcs = true;

        super.invalidate();
    }

    /**
     * Keeps the face list, so drawArcs() can show the overlay again.
     */
    public void removeArcs() {
        this.isDrawingArcs = false;

        super.invalidate();
    }

    /**
     * A progress of 0 yields start and a progress of 1 yields end.
     */
    private float interpolate(float start, float end, float progress) {
        return start + progress * (end - start);
    }

    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactorDelta = detector.getScaleFactor();

            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            scale *= scaleFactorDelta;

            // Keeps the bitmap point under the focus fixed on screen. With focus 500, offset 100,
            // scale 1 and factor 2, the new offset is -300, so bitmap x 400 still lands at -300 +
            // 400 * 2 = 500.
            offsetX = focusX - (focusX - offsetX) * scaleFactorDelta;
            offsetY = focusY - (focusY - offsetY) * scaleFactorDelta;

            invalidate();

            return true;
        }
    }

    private class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous position minus the current one, so subtracting it makes
            // the image follow the finger.
            offsetX -= distanceX;
            offsetY -= distanceY;

            touchDownTime = -1;

            invalidate();
            return true;
        }
    }
}
