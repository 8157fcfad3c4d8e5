/*
 * Shows one bitmap and, depending on isTouchable, lets the user either pan and pinch-zoom it or
 * stretch a square patch of it with a finger. userMatrix maps bitmap pixels to the view. recompute
 * builds userMatrix to fit and center the image when a bitmap is set or the size changes, and
 * patch-mode touches are mapped back through its inverse. A touch-down cuts a square patch around
 * the point and clears that area in the working bitmap. Moves then drag the center vertex of a 3 x
 * 3 mesh that draws the patch, and touch-up bakes the warped patch into a new working bitmap,
 * which getFinalBitmap returns.
 */
package com.example.hairandeyecolorupdt.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class BodyReshapeView extends View {
    private Context context;

    private Paint drawPaint;
    /**
     * Snapshot taken in setBitmap and drawn under bitmap, so the area cleared from bitmap on
     * touch-down shows this copy through it.
     */
    private Bitmap originalBitmap;
    /**
     * Working image; touch-down and touch-up each replace it with a newly created bitmap, so the
     * bitmap passed to setBitmap is never drawn into.
     */
    private Bitmap bitmap;
    /**
     * Square patch of aspectBoxRatio pixels per side, cut from bitmap at touch-down and drawn
     * through the mesh while isMove is set.
     */
    private Bitmap clipBitmap;

    /**
     * mesh grid size used for drawBitmapMesh
     */
    private static final int WIDTH = 2;
    /**
     * With 2 x 2 cells the mesh has 3 x 3 vertices, so each warpPoint array holds 18 floats.
     */
    private static final int HEIGHT = 2;

    /**
     * this decide the box size
     */
    private int aspectBoxRatio;

    /**
     * this decide the box size ,aspect = (image.width +image.height)/2 * aspectRatio
     */
    private float aspectWidth;
    /**
     * this decide the box size
     */
    private float aspectRatio = 0.4f;

    /**
     * Small square around the touch-down point; ACTION_MOVE updates lastX/lastY only inside it,
     * which bounds how far the mesh center can be pulled.
     */
    private RectF tempRect;
    /**
     * Current position of the mesh's center vertex, in bitmap coordinates.
     */
    private int lastX;
    private int lastY;
    /**
     * Left, center and right columns (and rows below) of the patch in bitmap coordinates; x2 - x0
     * equals aspectBoxRatio because that value is kept even.
     */
    private int x0, x1, x2;
    private int y0, y1, y2;

    /**
     * scale
     */
    private final float DEFAULT_SCALE = 1.0f;
    private float preScale = DEFAULT_SCALE;     //上次缩放结果
    private float scaleFactor = DEFAULT_SCALE;  //当次缩放结果
    private float translateX = 0;
    private float translateY = 0;


    //-------------------------------
    private Matrix userMatrix = new Matrix();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Pinch zoom accumulated since the last recompute, relative to the fit scale; recompute resets
     * it to 1.
     */
    private float currScaleUser = DEFAULT_SCALE;
    private float minScaleValueUser = 0.3F;//最小可缩小到整个视图的1/3
    private float maxScaleValueUser = 10.0f;//最大可放大到10倍
    private Paint pointPaint;

    /**
     * True routes touches to pan and zoom gestures; false routes them to patch dragging.
     */
    private boolean isTouchable = false;
    private boolean isMove = false;


    public BodyReshapeView(Context context) {
        super(context);
        init(context);
    }

    public BodyReshapeView(Context context, Bitmap bitmap) {
        super(context);
        init(context);
        setBitmap(bitmap);
    }

    public BodyReshapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BodyReshapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {

        this.context = context;
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());

        drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.RED);
        pointPaint.setStrokeWidth(8);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
    }


    public void setBitmap(Bitmap bitmap) {
        this.originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmap = bitmap;
        clipBitmap = null;
        // Example: a 1000 x 800 image gives aspectSize 900 and a 360-pixel box.
        float aspectSize = (bitmap.getWidth() + bitmap.getHeight()) / 2f;
        aspectWidth = aspectSize;
        aspectBoxRatio = (int) (aspectSize * aspectRatio);
        setAspectBoxRatio();
        invalidate();
        // Before layout the view size is zero and the fit scale would come out as zero, so the
        // matrix is then built later in onSizeChanged.
        if (getWidth() != 0 && getHeight() != 0) {
            recompute(this.bitmap, true);
        }
    }


    /**
     * bitmapMesh 聚合：目前充气功能对 poit 位置的要求是 必须能平分两个面积，因此需要修正boxRatio
     */
    private void setAspectBoxRatio() {
        // An even side makes x0 = touch - side/2 and x2 = touch + side/2 span exactly the patch
        // width; odd 361 would give 360, so it becomes 362. One increment always makes an odd
        // value even, so the recursion stops after one step.
        if (aspectBoxRatio % 2 != 0) {
            aspectBoxRatio++;
            setAspectBoxRatio();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate(); //重新绘制
            return true;
        } else {
            if (bitmap == null) {
                return true;
            }
            // Touch points go through the inverse of userMatrix, so the patch and mesh work in
            // bitmap pixels at any pan or zoom.
            Matrix inverse = new Matrix();
            userMatrix.invert(inverse);
            float[] f0 = {event.getX(), event.getY()};
            inverse.mapPoints(f0);
            // These locals shadow the x0/y0 fields, which is why the fields are written through
            // this.
            int x0 = (int) f0[0];
            int y0 = (int) f0[1];

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.x0 = x0 - aspectBoxRatio / 2;
                    this.y0 = y0 - aspectBoxRatio / 2;
                    lastX = x0;
                    x1 = x0;
                    lastY = y0;
                    y1 = y0;
                    x2 = x0 + aspectBoxRatio / 2;
                    y2 = y0 + aspectBoxRatio / 2;
                    // The rect extends side/16 each way, e.g. ±22 for a 360 box (integer
                    // division), giving a 44-pixel square.
                    tempRect = new RectF(x1 - aspectBoxRatio / 16, y1 - aspectBoxRatio / 16, x1 + aspectBoxRatio / 16, y1 + aspectBoxRatio / 16);
                    // Clears the patch area in bitmap at touch-down, so while dragging, the warped
                    // patch is drawn over originalBitmap instead of over its own unwarped pixels.
                    generateClipBitmap(this.x0, this.y0);
                    isMove = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // follow the finger only while it is inside the anchor rect
                    if (tempRect.contains(x0, y0))
                    {
                        lastX = x0;
                        lastY = y0;
                    }
                    isMove = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Bakes the warped patch into bitmap once per gesture; clipBitmap stays set,
                    // so getFinalBitmap draws it again later.
                    if (isMove) {
                        isMove = false;
                        getCurrentBitmap();
                    }
                    break;
                }
            }
            invalidate();
            return true;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 缩放
         */
        canvas.concat(userMatrix);

        // After the concat, drawing is in bitmap coordinates; originalBitmap goes first so the
        // cleared area of bitmap shows it.
        if (bitmap != null) {
            canvas.drawBitmap(originalBitmap, 0, 0, drawPaint);
            canvas.drawBitmap(bitmap, 0, 0, drawPaint);
            if (isMove && clipBitmap != null) {
                // Row-major 3 x 3 grid over the box in which only the center vertex is replaced by
                // (lastX, lastY), so the four cells meeting there stretch toward the finger while
                // the border stays fixed.
                float[] warpPoint = {x0, y0, x1, y0, x2, y0,
                        x0, y1, lastX, lastY, x2, y1,
                        x0, y2, x1, y2, x2, y2};
                canvas.drawBitmapMesh(clipBitmap, 2, 2, warpPoint, 0, null, 0, drawPaint);
            }
        }
    }

    private void generateClipBitmap(int x, int y) {
        clipBitmap = Bitmap.createBitmap(aspectBoxRatio, aspectBoxRatio, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(clipBitmap);
        // Copies the square starting at (x, y) pixel for pixel into clipBitmap.
        mCanvas.drawBitmap(bitmap,
                new Rect(x, y, x + aspectBoxRatio, y + aspectBoxRatio),
                new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight()), drawPaint);
        Bitmap mFeatureBitmap = clipBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Shrunk by 4 pixels and filled opaque black, then drawn at (x + 2, y + 2), this becomes a
        // mask inset 2 pixels from each edge of the patch.
        Bitmap mCntFeatureBitmap = Bitmap.createScaledBitmap(mFeatureBitmap, mFeatureBitmap.getWidth() - 4,
                mFeatureBitmap.getHeight() - 4, true);

        mCntFeatureBitmap.eraseColor(Color.BLACK);

        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(resultBitmap);
        c.drawBitmap(mCntFeatureBitmap, x + 2, y + 2, drawPaint);
        // SRC_OUT keeps bitmap pixels only where the mask is transparent, so the result is bitmap
        // with the patch interior cleared, leaving a 2-pixel rim of old pixels.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        c.drawBitmap(bitmap, 0, 0, drawPaint);
        // Reset because drawPaint is shared with onDraw and the mesh drawing.
        drawPaint.setXfermode(null);
        bitmap = resultBitmap;
    }


    /**
     * Draws bitmap and then the mesh with the current warp points into a new bitmap, which makes
     * the drag permanent.
     */
    private void getCurrentBitmap() {
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(resultBitmap);
        c.drawBitmap(bitmap, 0, 0, drawPaint);

        float[] warpPoint = {x0, y0, x1, y0, x2, y0,
                x0, y1, lastX, lastY, x2, y1,
                x0, y2, x1, y2, x2, y2};
        c.drawBitmapMesh(clipBitmap, 2, 2, warpPoint, 0, null, 0, drawPaint);
        bitmap = resultBitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            recompute(bitmap, true);
        }
    }

    /**
     * Fit-scale example: a 2000 x 1000 bitmap in a 1000 x 1000 view gives max(2, 1) = 2 and scale
     * 0.5. The width then fills the view, so x = 0. The height becomes 500, so y = (1000 - 500) /
     * 2 / 0.5 = 500 bitmap pixels, which is 250 view pixels after the later postScale.
     */
    private void recompute(Bitmap bitmap, boolean isFirstInit) {
        if (isFirstInit) {
            scaleFactor = preScale = 1 / Math.max((float) bitmap.getWidth() / getWidth(), (float) bitmap.getHeight() / getHeight());
        }
        float x = translateX / scaleFactor;
        float y = translateY / scaleFactor;

        // When the scaled image is wider than the view, translateX is clamped to [-overflow, 0] so
        // no gap shows; otherwise the image is centered. Offsets are divided by scaleFactor
        // because the translate is applied before the scale.
        if (bitmap.getWidth() * scaleFactor > getWidth()) {
            float xMin = -(bitmap.getWidth() * scaleFactor - getWidth());
            if (translateX < xMin) {
                translateX = xMin;
                x = xMin / scaleFactor;
            }
            if (translateX > 0) {
                translateX = 0;
                x = 0 / scaleFactor;
            }
        } else {
            x = (getWidth() - bitmap.getWidth() * scaleFactor) / 2 / scaleFactor;
        }

        if (bitmap.getHeight() * scaleFactor > getHeight()) {
            float yMin = -(bitmap.getHeight() * scaleFactor - getHeight());
            if (translateY < yMin) {
                translateY = yMin;
                y = yMin / scaleFactor;
            }
            if (translateY > 0) {
                translateY = 0;
                y = 0 / scaleFactor;
            }
        } else {
            y = (getHeight() - bitmap.getHeight() * scaleFactor) / 2 / scaleFactor;
        }
        // A new matrix discards any earlier pan and pinch zoom.
        userMatrix = new Matrix();
        currScaleUser = DEFAULT_SCALE;
        userMatrix.postTranslate(x, y);
        userMatrix.postScale(scaleFactor, scaleFactor);

    }

    /**
     * Draws the last patch mesh into bitmap again when a patch exists, then returns bitmap, which
     * is null if no bitmap was ever set.
     */
    public Bitmap getFinalBitmap() {
        if (clipBitmap != null) {
            getCurrentBitmap();
        }
        return bitmap;
    }

    //手势滑动的事件监听
    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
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
            // distanceX/Y are the previous position minus the current one, so negating them moves
            // the picture along with the finger.
            userMatrix.postTranslate(-distanceX, -distanceY);//偏移画面
            postInvalidate();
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


    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float tempScaleValue = scaleGestureDetector.getScaleFactor() * currScaleUser;
            // The limits apply to the running product, relative to the fit scale; e.g. at 9 a step
            // of 1.2 would give 10.8, so the matrix is left unchanged.
            if (tempScaleValue > minScaleValueUser && tempScaleValue <= maxScaleValueUser) {
                currScaleUser *= scaleGestureDetector.getScaleFactor();
                Matrix matrix = new Matrix();
                float px = scaleGestureDetector.getFocusX();
                float py = scaleGestureDetector.getFocusY();
                matrix.postTranslate(-px, -py);//move the focus point to the origin
                matrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());//scale around the origin
                matrix.postTranslate(px, py);//move back to the focus point

                userMatrix.postConcat(matrix);
                postInvalidate();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
