package com.example.hairandeyecolorupdt.eyechanger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.hairandeyecolorupdt.eyechanger.utils.Edge;
import com.example.hairandeyecolorupdt.eyechanger.utils.HandleHelper;

/**
 * Shows the photo fitted in the view with a crop window over it, which starts over the whole
 * photo. A corner drag resizes the window and a drag inside moves it. The window's left and right
 * halves are the two eye patches; a line marks where they meet.
 */
public class CropImageView extends AppCompatImageView {

    private static final float HANDLE_RADIUS_DP = 24;
    private static final float SNAP_RADIUS_DP = 6;

    private Bitmap bitmap;
    /**
     * Where the photo is drawn, in view pixels.
     */
    private final Rect imageRect = new Rect();
    private HandleHelper pressedHandle;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float handleRadius;
    private final float snapRadius;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = HANDLE_RADIUS_DP * density;
        snapRadius = SNAP_RADIUS_DP * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        shadePaint.setColor(Color.argb(136, 0, 0, 0));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        initCropWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCropWindow();
    }

    /**
     * Finds where FIT_CENTER draws the photo and puts the window over all of it. Before the view
     * has a size it waits for onSizeChanged.
     */
    private void initCropWindow() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        imageRect.set(left, top, left + width, top + height);
        Edge.LEFT.setCoordinate(imageRect.left);
        Edge.TOP.setCoordinate(imageRect.top);
        Edge.RIGHT.setCoordinate(imageRect.right);
        Edge.BOTTOM.setCoordinate(imageRect.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        // The photo outside the window is darkened.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, top, shadePaint);
        canvas.drawRect(imageRect.left, bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, imageRect.right, bottom, shadePaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
        canvas.drawLine((left + right) / 2, top, (left + right) / 2, bottom, borderPaint);
        float dot = handleRadius / 4;
        canvas.drawCircle(left, top, dot, borderPaint);
        canvas.drawCircle(right, top, dot, borderPaint);
        canvas.drawCircle(left, bottom, dot, borderPaint);
        canvas.drawCircle(right, bottom, dot, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = HandleHelper.getPressedHandle(event.getX(), event.getY(), handleRadius);
                return pressedHandle != null;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle != null) {
                    pressedHandle.moveTo(event.getX(), event.getY(), imageRect, snapRadius);
                    invalidate();
                }
                return true;
            default:
                pressedHandle = null;
                return true;
        }
    }

    /**
     * The window in the photo's own pixels.
     */
    public Rect getActualCropRect() {
        float scale = (float) bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((Edge.LEFT.getCoordinate() - imageRect.left) * scale));
        int top = Math.max(0, Math.round((Edge.TOP.getCoordinate() - imageRect.top) * scale));
        int right = Math.min(bitmap.getWidth(), Math.round((Edge.RIGHT.getCoordinate() - imageRect.left) * scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((Edge.BOTTOM.getCoordinate() - imageRect.top) * scale));
        return new Rect(left, top, right, bottom);
    }

    /**
     * The part of the photo under the window.
     */
    public Bitmap getCroppedImage() {
        Rect rect = getActualCropRect();
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * Cuts the window into its left and right halves, one eye each (slots 0 and 1), and sets
     * leftEye and rightEye to each half's top-left corner in the crop's own pixels. Slot 2 is left
     * for the caller.
     */
    public Bitmap[] getRectBitmap(PointF leftEye, PointF rightEye) {
        Rect rect = getActualCropRect();
        int half = rect.width() / 2;
        Bitmap[] eyes = new Bitmap[3];
        eyes[0] = Bitmap.createBitmap(bitmap, rect.left, rect.top, half, rect.height());
        eyes[1] = Bitmap.createBitmap(bitmap, rect.left + half, rect.top, rect.width() - half, rect.height());
        leftEye.set(0, 0);
        rightEye.set(half, 0);
        return eyes;
    }
}
