/*
 * Lets the user place an oval selector over each eye of a photo, one eye after the other, and
 * keeps an eye-texture crop for each. ovalMatrix maps image coordinates to the screen: onDraw
 * concatenates it, touches are mapped back through its inverse, and pinch gestures post changes
 * onto it. innerRectF (the oval) and outerRectF (its box) live in image coordinates; onDraw
 * creates them around an eye center taken from FragmentCropSelectEye, and touch drags move, resize
 * or scale them while ratioRect follows the box's bottom-right corner. Each sethideall call saves
 * the current crop, first as the left eye and then as the right eye; after that the selector is
 * hidden and both eyes are drawn semi-transparent over the full image. setmBitmap supplies the
 * photo, and the first bitmap it receives becomes the base layer drawn on every frame.
 */
package com.example.hairandeyecolorupdt.eyechanger.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;

public class Customimageview extends View implements ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

    /**
     * Bounds on currScale for pinch zoom in onScale; a new scale is applied only when it is above
     * minScaleValue and at most maxScaleValue.
     */
    private float minScaleValue = -8;
    private float maxScaleValue = 14;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Product of all accepted pinch factors, used only to check the zoom bounds; it starts at 1
     * whatever the initial zoom is.
     */
    private float currScale = 1;
    private GestureDetector gestureDetector;
    /**
     * Zoom factor applied when centering the view on an eye, both in init and in the first
     * sethideall stage.
     */
    private float currScaleValue = 8;
    private Context mContext;

    /**
     * Eye texture clipped to the current oval, rebuilt on each draw while selecting; sethideall
     * copies it as the saved eye.
     */
    private Bitmap cropBmp;
    /**
     * Unfaded copies of the saved eye crops, from which sethideall builds the half-opacity
     * versions that are drawn.
     */
    public Bitmap selectedBmpRE;
    public Bitmap selectedBmpLE;
    /**
     * The oval being edited, in image coordinates; null means onDraw must rebuild it around the
     * current eye center.
     */
    private RectF innerRectF = null;
    /**
     * Box enclosing the oval; it starts equal to innerRectF and limits how far growBy can widen
     * the oval.
     */
    private RectF outerRectF = null;
    /**
     * Resize square anchored at outerRectF's bottom-right corner, HANDLE_RECT_DP on each side;
     * dragging it calls scaleup.
     */
    private RectF ratioRect = null;
    private RectF applyRect = null;
    /**
     * Where the saved left and right eye crops are drawn, in image coordinates.
     */
    private RectF leftEyeRect;
    private RectF rightEyeRect;
    private Bitmap leftEyeBmp, rightEyeBmp, eyeLbmp;
    private Rect drawRect;
    /**
     * Hit mask from getHit at ACTION_DOWN, kept for the rest of the drag.
     */
    private int motionEdge;
    private float ratioW, ratioH;

    private Matrix saveMatrix = new Matrix();
    /**
     * Never changed in this class, so computeLayout keeps innerRectF in image coordinates.
     */
    private Matrix rectMatrix = new Matrix();
    /**
     * Maps image coordinates to view pixels; onDraw applies it and onTouchEvent inverts it.
     */
    private Matrix ovalMatrix = new Matrix();
    /**
     * Set once the right eye is saved; stops onDraw from drawing the selector and building
     * cropBmp.
     */
    public boolean isDone = false;
    /**
     * Which single edge is being dragged, set by findCircle; growBy moves only that edge.
     */
    public boolean bLeft = false;
    public boolean bRight = false;
    public boolean bTop = false;
    public boolean bBottom = false;
    /**
     * Distinct bits, so getHit can OR several edges together; in handle mode GROW_NONE (1) is part
     * of every edge result, e.g. a left-edge hit returns 1|2 = 3.
     */
    public static final int GROW_NONE = 0x1;
    public static final int GROW_LEFT_EDGE = 0x2;
    public static final int GROW_RIGHT_EDGE = 0x4;
    public static final int GROW_TOP_EDGE = 0x8;
    public static final int GROW_BOTTOM_EDGE = 0x10;
    public static final int MOVE = 0x20;
    public static final int SCALE = 0x40;
    /**
     * Last touch position in image coordinates; drag deltas are measured from it.
     */
    private float lastX, lastY;
    private Paint bitmapPaint;
    private android.graphics.Paint maskPaint, alphaPaint;
    private android.graphics.Paint outlinePaint, centerPaint;
    /**
     * Which region the current gesture started on, chosen at ACTION_DOWN and cleared on finger up
     * or when a second finger goes down.
     */
    private boolean isBgTouch = false, isToolTouch = false, isRatioTouch = false;
    private Matrix matrix;
    private Bitmap mBitmap = null;
    /**
     * First bitmap passed to setmBitmap, drawn beneath mBitmap on every frame.
     */
    private Bitmap origBmp;
    // Centers of the left and right selected eyes in image coordinates
    float pts[] = new float[]{
            FragmentCropSelectEye.p.x + FragmentCropSelectEye.bitmap[0].getWidth() / 2,
            FragmentCropSelectEye.p.y + FragmentCropSelectEye.bitmap[0].getHeight() / 2,
            FragmentCropSelectEye.p1.x + FragmentCropSelectEye.bitmap[1].getWidth() / 2,
            FragmentCropSelectEye.p1.y + FragmentCropSelectEye.bitmap[1].getHeight() / 2};
    private float strkwidth = 1;
    /**
     * False while the left eye is being selected; when true, onDraw centers a rebuilt oval on the
     * right eye point.
     */
    private boolean isLeftDone = false;
    public boolean isShowAll = false;
    private int alphavalue;
    /**
     * Alpha last passed to changeOpacityEye, from 0 to 255.
     */
    public int progressAlpha = 180;

    public Customimageview(Context context) {
        super(context);
        init(context);
    }

    public Customimageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Customimageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * When true, the oval shows four edge dots and dragging an edge resizes it; when false, a
     * resize icon is drawn at ratioRect instead.
     */
    private boolean isShownHandle = false;

    public boolean isShownHandle() {
        return isShownHandle;
    }

    public void setShownHandle(boolean shownHandle) {
        isShownHandle = shownHandle;
        invalidate();
    }

    private Bitmap icon_resize;

    /**
     * Loads the display bitmaps and paints, then after 1600 ms centers the view on the left eye:
     * the eye center is moved to the origin, zoomed by currScaleValue and moved to the view
     * center, so with zoom 8 an eye at (400, 300) lands mid-view at eight times its size.
     */
    public void init(Context context) {
        mContext = context;

        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyecolor);
        eyeLbmp = BitmapFactory.decodeResource(getResources(), R.drawable.eye_a5);

        icon_resize = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);

        bitmapPaint = new Paint();
        outlinePaint = new android.graphics.Paint();
        centerPaint = new android.graphics.Paint();
        centerPaint.setColor(Color.GREEN);
        outlinePaint.setStyle(android.graphics.Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        centerPaint.setAntiAlias(true);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(strkwidth);

        handleRadius = dpToPx(HANDLE_RADIUS_DP);
        maskPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        maskPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);

        alphaPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        alphaPaint.setAlpha(75);

        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        gestureDetector = new GestureDetector(getContext(), this);

        Log.e("dataPointCheck=", FragmentCropSelectEye.p.x + "==" + FragmentCropSelectEye.p.y);
        // The runnable reads getWidth and getHeight and resizes innerRectF, so it runs after a
        // delay rather than during construction; its last call shrinks the 300-unit default box by
        // scaledown on each side, to 300 - 2*135 = 30.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ratioW = getWidth();
                ratioW /= mBitmap.getWidth();
                ratioH = getHeight();
                ratioH /= mBitmap.getHeight();

                matrix = new Matrix();
                matrix.postTranslate(-pts[0] * 1f, -pts[1] * 1f);
                matrix.postScale(currScaleValue, currScaleValue);
                matrix.postTranslate(getWidth() / 2, getHeight() / 2);

                ovalMatrix.postConcat(matrix);
                invalidate();
                scaleupDefault(-scaledown, -scaledown);
            }
        }, 1600);
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Everything below is drawn in image coordinates through ovalMatrix: the base photo and the
     * current bitmap, then, unless nothingVisible hid them, the selector and the saved eyes.
     */
    @Override
    protected void onDraw(Canvas mCanvas) {
        super.onDraw(mCanvas);

        mCanvas.concat(ovalMatrix);

        mCanvas.drawBitmap(origBmp, null, new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), bitmapPaint);
        mCanvas.drawBitmap(mBitmap, null, new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), bitmapPaint);

        if (!isNotVisible) {

            // Builds a 300-unit square around the current eye center, e.g. center (400, 300) gives
            // (250, 150, 550, 450).
            if (innerRectF == null) {

                saveMatrix.set(ovalMatrix);
                ratioW = getWidth();
                ratioW /= mBitmap.getWidth();
                ratioH = getHeight();
                ratioH /= mBitmap.getHeight();

                if (isLeftDone) {
                    innerRectF = new RectF(pts[2] * 1f - 150, pts[3] * 1f - 150,
                            pts[2] * 1f + 150, pts[3] * 1f + 150);
                } else {
                    innerRectF = new RectF(pts[0] * 1f - 150, pts[1] * 1f - 150,
                            pts[0] * 1f + 150, pts[1] * 1f + 150);
                }


                outerRectF = new RectF(innerRectF.left, innerRectF.top, innerRectF.right, innerRectF.bottom);

                // The resize square sits just outside the box's bottom-right corner, and a second
                // square of the same size sits at the top-right.
                ratioRect = new RectF(outerRectF.right, outerRectF.bottom, outerRectF.right + HANDLE_RECT_DP, outerRectF.bottom + HANDLE_RECT_DP);
                applyRect = new RectF(outerRectF.right, outerRectF.top, outerRectF.right + HANDLE_RECT_DP, outerRectF.top + HANDLE_RECT_DP);
            }

            drawRect = computeLayout();

            // The selector is skipped once both eyes are done or when the box is too small to make
            // a bitmap; bitmap sizes are truncated to int.
            if (!isDone && (outerRectF.right - outerRectF.left > 2) && (outerRectF.bottom - outerRectF.top > 2)) {
                // White mask with an oval hole: DST_OUT clears the white where the oval is drawn,
                // inset by one unit on each side.
                Bitmap bmp = Bitmap.createBitmap((int) (outerRectF.right - outerRectF.left), (int) (outerRectF.bottom - outerRectF.top), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawColor(Color.WHITE);
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.drawOval(new RectF(
                                innerRectF.left - outerRectF.left + 1, innerRectF.top - outerRectF.top + 1,
                                innerRectF.right - outerRectF.left - 1, innerRectF.bottom - outerRectF.top - 1),
                        maskPaint);
                // cropBmp starts as the eye texture stretched to the box; drawing the mask over it
                // with DST_OUT still set erases it outside the oval, so the texture remains only
                // inside. cropBmp is not drawn here; sethideall copies it.
                cropBmp = Bitmap.createBitmap((int) (outerRectF.right - outerRectF.left), (int) (outerRectF.bottom - outerRectF.top), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(cropBmp);

                Bitmap mutableBitmap = Bitmap.createScaledBitmap(eyeLbmp, cropBmp.getWidth(), cropBmp.getHeight(), true);
                c.drawBitmap(mutableBitmap, 0, 0, null);

                c.drawBitmap(bmp, 0, 0, maskPaint);

                Log.e("tag", outlinePaint.getStrokeWidth() + "");
                maskPaint.setXfermode(null);

                // A 2-unit dot marks the box center, followed by the oval outline and then the
                // handles or the resize icon.
                mCanvas.drawCircle(outerRectF.left + ((outerRectF.right - outerRectF.left) / 2), outerRectF.top + ((outerRectF.bottom - outerRectF.top) / 2), 2, centerPaint);
                mCanvas.drawOval(innerRectF, outlinePaint);

                drawHandles(mCanvas, isShownHandle);
            }

            // Saved eyes are drawn over the photo even after isDone, each at the rect where it was
            // captured.
            if (leftEyeBmp != null && leftEyeRect != null)
                mCanvas.drawBitmap(leftEyeBmp, null, leftEyeRect, bitmapPaint);
            if (rightEyeBmp != null && rightEyeRect != null)
                mCanvas.drawBitmap(rightEyeBmp, null, rightEyeRect, bitmapPaint);
        }
    }

    /**
     * HANDLE_RECT_DP is used directly as image units for the resize square; only HANDLE_RADIUS_DP
     * is converted to pixels.
     */
    private static float HANDLE_RADIUS_DP = 1;
    private static float HANDLE_RECT_DP = 10;
    private float handleRadius;

    /**
     * Rounds each side of innerRectF to the nearest integer, e.g. 100.4 becomes 100 and 129.6
     * becomes 130.
     */
    private Rect computeLayout() {
        RectF r = new RectF(innerRectF.left, innerRectF.top, innerRectF.right, innerRectF.bottom);
        rectMatrix.mapRect(r);
        return new Rect((int) (Math.round(r.left)), (int) (Math.round(r.top)), (int) (Math.round(r.right)), (int) (Math.round(r.bottom)));
    }

    /**
     * Draws dots at the four edge midpoints of drawRect, e.g. drawRect (100,100,130,130) puts them
     * at (100,115), (115,100), (130,115) and (115,130).
     */
    private void drawHandles(Canvas mCanvas, boolean shownHandle) {

        if (shownHandle) {
            int xMiddle = (drawRect.right - drawRect.left) / 2 + drawRect.left;
            int yMiddle = (drawRect.bottom - drawRect.top) / 2 + drawRect.top;

            mCanvas.drawCircle(drawRect.left, yMiddle, handleRadius, centerPaint);
            mCanvas.drawCircle(xMiddle, drawRect.top, handleRadius, centerPaint);
            mCanvas.drawCircle(drawRect.right, yMiddle, handleRadius, centerPaint);
            mCanvas.drawCircle(xMiddle, drawRect.bottom, handleRadius, centerPaint);
        } else {
            mCanvas.drawBitmap(icon_resize, null, ratioRect, null);
        }
    }

    /**
     * Classifies an image-space point against the oval's box. In handle mode, each edge within 8
     * units, inside a band reaching 8 units past the box, ORs its bit onto GROW_NONE, and a point
     * inside with no edge gives MOVE; for box (100,100,130,130), (102,115) gives 1|2 = 3 and
     * (115,115) gives MOVE. Otherwise a point inside the box gives MOVE, one in the resize square
     * gives SCALE, and any other gives GROW_NONE.
     */
    public int getHit(float x, float y) {
        Rect r = computeLayout();
        float hysteresis = 8f;
        int retval = 1;

        boolean verticalCheck = (y >= (r.top - hysteresis) && y < (r.bottom + hysteresis));
        boolean horizCheck = (x >= (r.left - hysteresis) && x < (r.right + hysteresis));
        if (isShownHandle()) {
            if (Math.abs(r.left - x) < hysteresis && verticalCheck)
                retval |= GROW_LEFT_EDGE;
            if (Math.abs(r.right - x) < hysteresis && verticalCheck)
                retval |= GROW_RIGHT_EDGE;
            if (Math.abs(r.top - y) < hysteresis && horizCheck)
                retval |= GROW_TOP_EDGE;
            if (Math.abs(r.bottom - y) < hysteresis && horizCheck)
                retval |= GROW_BOTTOM_EDGE;
            if (retval == (GROW_NONE) && r.contains((int) x, (int) y)) {
                return MOVE;
            }
        } else {
            retval = MOVE;
            if (!r.contains((int) x, (int) y)) {
                retval = GROW_NONE;
            }
            if (retval == GROW_NONE &&
                    ratioRect.contains((int) x, (int) y)) {
                retval = SCALE;
            }
        }
        return retval;
    }

    /**
     * Touches are mapped into image coordinates through the inverse of ovalMatrix, so hits and
     * deltas compare directly with innerRectF, outerRectF and ratioRect, which onDraw must already
     * have created. Every event is also passed to the pinch detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Matrix matrix = new Matrix();
        ovalMatrix.invert(matrix);
        // Map the touch point back into image coordinates
        float[] pts = new float[2];
        pts[0] = motionEvent.getX();
        pts[1] = motionEvent.getY();
        matrix.mapPoints(pts);
        int x = (int) pts[0];
        int y = (int) pts[1];

        scaleGestureDetector.onTouchEvent(motionEvent);

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int edge = getHit(x, y);
                // lastX and lastY are reset only when the point hits something, so the first delta
                // of a drag is measured from the down point.
                if (edge != GROW_NONE) {
                    motionEdge = edge;
                    lastX = x;
                    lastY = y;
                }
                // outerRectF is checked before ratioRect, so a point lying in both counts as a
                // tool touch.
                if (outerRectF.contains(x, y)) {
                    isToolTouch = true;
                    isBgTouch = false;
                    isRatioTouch = false;
                } else if (ratioRect.contains(x, y)) {
                    isToolTouch = false;
                    isBgTouch = false;
                    isRatioTouch = true;
                } else {
                    isBgTouch = true;
                    isToolTouch = false;
                    isRatioTouch = false;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                // A tool drag stops updating once the finger leaves the box, and it does not turn
                // into another kind of drag.
                if (isToolTouch && outerRectF.contains(x, y)) {
                    findCircle(motionEdge);
                    handleMotion(motionEdge, x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                if (isRatioTouch) {
                    scaleup(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                motionEdge = GROW_NONE;
                isBgTouch = false;
                isToolTouch = false;
                isRatioTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isBgTouch = false;
                isToolTouch = false;
                isRatioTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isBgTouch = false;
                isToolTouch = false;
                isRatioTouch = false;
                break;
        }
        invalidate();
        return true; // indicate event was handled
    }

    private boolean isfirst = true;

    /**
     * Only the first call sets origBmp; later calls replace only the top layer.
     */
    public void setmBitmap(Bitmap mBitmap) {
        if (isfirst) {
            isfirst = false;
            this.origBmp = mBitmap;
        }
        this.mBitmap = mBitmap;
        invalidate();
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * Units removed from each side of the default 300-unit box, leaving a 30-unit box.
     */
    public int scaledown = 135;

    /**
     * Averages the two deltas and grows both rects by that amount on every side, so dragging the
     * handle by (6, 4) grows each side by 5 and a 30-wide oval becomes 40; a negative average
     * shrinks them. The handle then moves to the new corner.
     */
    private void scaleup(float distX, float distY) {

        distX += distY;
        distX /= 2;
        Log.e("cpt", distX + "");
        outerRectF.left -= distX;
        outerRectF.top -= distX;
        outerRectF.right += distX;
        outerRectF.bottom += distX;
        innerRectF.left -= distX;
        innerRectF.top -= distX;
        innerRectF.right += distX;
        innerRectF.bottom += distX;

        ratioRect.left = outerRectF.right;
        ratioRect.top = outerRectF.bottom;
        ratioRect.right = outerRectF.right + HANDLE_RECT_DP;
        ratioRect.bottom = outerRectF.bottom + HANDLE_RECT_DP;

        invalidate();
    }

    /**
     * Works like scaleup but uses distX alone for all four sides, so distY is not read. Passing
     * -135 moves each side inward by 135.
     */
    private void scaleupDefault(final float distX, final float distY) {

        outerRectF.left -= distX;
        outerRectF.top -= distX;
        outerRectF.right += distX;
        outerRectF.bottom += distX;
        innerRectF.left -= distX;
        innerRectF.top -= distX;
        innerRectF.right += distX;
        innerRectF.bottom += distX;

        ratioRect.left = outerRectF.right;
        ratioRect.top = outerRectF.bottom;
        ratioRect.right = outerRectF.right + HANDLE_RECT_DP;
        ratioRect.bottom = outerRectF.bottom + HANDLE_RECT_DP;
        invalidate();
    }

    /**
     * Sets a flag only when GROW_NONE is combined with exactly one edge bit; a corner hit such as
     * 1|2|8 = 11 matches no case, so every flag stays false and growBy then changes nothing.
     */
    private void findCircle(int motionEdge) {
        bLeft = false;
        bTop = false;
        bRight = false;
        bBottom = false;
        switch (motionEdge) {
            case GROW_NONE | GROW_LEFT_EDGE:
                bLeft = true;
                break;
            case GROW_NONE | GROW_RIGHT_EDGE:
                bRight = true;
                break;
            case GROW_NONE | GROW_TOP_EDGE:
                bTop = true;
                break;
            case GROW_NONE | GROW_BOTTOM_EDGE:
                bBottom = true;
                break;
        }
    }

    /**
     * Scales the delta by innerRectF's size over its rounded layout rect, which stays close to 1
     * because both are in image units. Left and top deltas are negated so that dragging those
     * edges outward counts as positive growth, and an axis with no edge hit gets zero.
     */
    private void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == MOVE) {
            moveBy(dx * (innerRectF.width() / r.width()),
                    dy * (innerRectF.height() / r.height()));
        } else {
            float wdx = (edge & GROW_LEFT_EDGE) != 0 ? -1 * (dx * (innerRectF.width() / r.width())) : dx * (innerRectF.width() / r.width());
            float hdy = (edge & GROW_TOP_EDGE) != 0 ? -1 * (dy * (innerRectF.height() / r.height())) : dy * (innerRectF.height() / r.height());
            growBy((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0 ? 0 : wdx,
                    (edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0 ? 0 : hdy);
        }
    }

    /**
     * Moves one edge of a copy of the oval, keeps the copy at least 1 unit in each direction and
     * inside the bitmap, then writes it back.
     */
    private void growBy(float dx, float dy) {

        Log.d("dx", dx + "");
        Log.d("dy", dy + "");

        RectF r = new RectF(innerRectF);

        float croptempWidth = 0;
        float croptempHeight = 0;

        // Growth is capped so that the oval, widened on both sides, would not exceed outerRectF;
        // e.g. inner width 20, outer 30 and dx 8 give 36 > 30, so dx becomes 5. Both axes are
        // compared against outerRectF's width.
        if (dx > 0) {
            croptempWidth = r.width() + (2 * dx);
        }

        if (dy > 0) {
            croptempHeight = r.height() + (2 * dy);
        }

        if (dx > 0 && croptempWidth > outerRectF.width()) {
            dx = (outerRectF.width() - r.width()) / 2;
        }
        if (dy > 0 && croptempHeight > outerRectF.width()) {
            dy = (outerRectF.width() - r.height()) / 2;
        }

        Log.d("dx1", dx + "");
        Log.d("dy1", dy + "");

        // Only one edge moves, checked in the order left, top, right, bottom.
        if (bLeft) r.left += -dx;
        else if (bTop) r.top += -dy;
        else if (bRight) r.right += dx;
        else if (bBottom) r.bottom += dy;

        // Expands equally on both sides to reach the 1-unit minimum.
        if (r.width() < 1) {
            float adj = (1 - r.width()) / 2;
            r.inset(-adj, 0);
        }
        if (r.height() < 1) {
            float adj = (1 - r.height()) / 2;
            r.inset(0, -adj);
        }
        // Shifts r back inside the image bounds without changing its size.
        if (r.left < 0) {
            r.offset(0 - r.left, 0);
        } else if (r.right > mBitmap.getWidth()) {
            r.offset(-(r.right - mBitmap.getWidth()), 0);
        }
        if (r.top < 0) {
            r.offset(0, 0 - r.top);
        } else if (r.bottom > mBitmap.getHeight()) {
            r.offset(0, -(r.bottom - mBitmap.getHeight()));
        }
        innerRectF.set(r);
        drawRect = computeLayout();
        invalidate();
    }

    /**
     * Moves the oval and its box by the same delta but clamps each one separately into the bitmap
     * bounds, so near an image edge the two can be shifted by different amounts.
     */
    private void moveBy(float dx, float dy) {

        Rect invalRect = new Rect(drawRect);
        // Moves the inner oval, then offsets it back so its edges stay inside the image bounds.
        innerRectF.offset(dx, dy);
        innerRectF.offset(Math.max(0, 0 - innerRectF.left), Math.max(0, 0 - innerRectF.top));
        innerRectF.offset(Math.min(0, mBitmap.getWidth() - innerRectF.right), Math.min(0, mBitmap.getHeight() - innerRectF.bottom));
        drawRect = computeLayout();
        invalRect.union(drawRect);
        invalRect.inset(-(int) handleRadius, -(int) handleRadius);


        RectF r = outerRectF;
        RectF rrr = new RectF(r);

        // The box gets the same clamping as the oval, and ratioRect then follows its corner.
        outerRectF.offset(dx, dy);
        outerRectF.offset(Math.max(0, 0 - outerRectF.left), Math.max(0, 0 - outerRectF.top));
        outerRectF.offset(Math.min(0, mBitmap.getWidth() - outerRectF.right), Math.min(0, mBitmap.getHeight() - outerRectF.bottom));
        rrr.union(outerRectF);
        invalRect.inset(-(int) handleRadius, -(int) handleRadius);

        ratioRect.left = outerRectF.right;
        ratioRect.top = outerRectF.bottom;
        ratioRect.right = outerRectF.right + HANDLE_RECT_DP;
        ratioRect.bottom = outerRectF.bottom + HANDLE_RECT_DP;
        invalidate();
    }

    private boolean isNotVisible;

    /**
     * Multiplies currScale by the pinch factor and applies that factor only when the product stays
     * in range; e.g. currScale 12 times 1.25 gives 15, above 14, so the pinch is ignored and
     * currScale stays 12. The scale is posted after ovalMatrix, so the focus point is in view
     * pixels and stays fixed on screen.
     */
    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {

        float scale = scaleGestureDetector.getScaleFactor();

        float prevScale = currScale;

        float newScale = prevScale * scale;

        if (newScale > minScaleValue && newScale <= maxScaleValue) {

            currScale = newScale;

            Matrix temp = new Matrix();

            float focusX = scaleGestureDetector.getFocusX();
            float focusY = scaleGestureDetector.getFocusY();

            // Scale around the gesture focus point
            temp.postTranslate(-focusX, -focusY);
            temp.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
            temp.postTranslate(focusX, focusY);
            ovalMatrix.postConcat(temp);
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }


    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }


    /**
     * Pans the view opposite to the scroll distance, in view pixels.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        ovalMatrix.postTranslate(-distanceX, -distanceY);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    public void sethideall(FragNewEyeMain fragNewEyeMain) {
        // First call: saves the box and crop as the left eye, keeps an unfaded copy, and clears
        // innerRectF so that the next onDraw rebuilds the oval around the right eye point. The
        // view is recentered on that point at currScaleValue zoom.
        if (leftEyeBmp == null && leftEyeRect == null) {
            leftEyeRect = new RectF(outerRectF.left, outerRectF.top, outerRectF.right, outerRectF.bottom);
            leftEyeBmp = cropBmp.copy(Bitmap.Config.ARGB_8888, true);
            selectedBmpLE = leftEyeBmp.copy(Bitmap.Config.ARGB_8888, true);
            isLeftDone = true;

            innerRectF = null;
            ovalMatrix.set(null);

            matrix = new Matrix();
            matrix.postTranslate(-pts[2] * 1f, -pts[3] * 1f);
            matrix.postScale(currScaleValue, currScaleValue);
            matrix.postTranslate(getWidth() / 2, getHeight() / 2);
            ovalMatrix.postConcat(matrix);

            // innerRectF stays null until the next onDraw, and scaleupDefault resizes it, so the
            // shrink back to 30 units is posted after a delay.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    scaleupDefault(-scaledown, -scaledown);
                }
            }, 100);
            isShowAll=true;
        } else if (rightEyeBmp == null && rightEyeRect == null) {
            rightEyeRect = new RectF(outerRectF.left, outerRectF.top, outerRectF.right, outerRectF.bottom);
            rightEyeBmp = cropBmp.copy(Bitmap.Config.ARGB_8888, true);
            isLeftDone = true;

            innerRectF = null;
            ovalMatrix.set(null);

            matrix = new Matrix();
            matrix.postTranslate(-mBitmap.getWidth() / 2, -mBitmap.getHeight() / 2);
            matrix.postScale(1f, 1f);
            matrix.postTranslate(getWidth() / 2, getHeight() / 2);
            ovalMatrix.postConcat(matrix);

            isDone = true;
            selectedBmpRE = rightEyeBmp.copy(Bitmap.Config.ARGB_8888, true);
            // Switches the host fragment's controls from selecting to editing.
            fragNewEyeMain.apply_button.setVisibility(View.INVISIBLE);
            fragNewEyeMain.next.setVisibility(View.VISIBLE);
            fragNewEyeMain.backEye.setVisibility(View.VISIBLE);
            fragNewEyeMain.back.setVisibility(View.VISIBLE);
            fragNewEyeMain.filter_text.setText("Editing");
            setLeftEyeBmp(changeOpacityEye(selectedBmpLE.copy(Bitmap.Config.ARGB_8888, true), 125));
            setRightEyeBmp(changeOpacityEye(selectedBmpRE.copy(Bitmap.Config.ARGB_8888, true), 125));

            invalidate();
        }

        invalidate();
    }

    /**
     * Stretches eyeColor to rectF's size and paints it with SRC_ATOP over orgBmp, which is drawn
     * at its own size from the top-left corner, so the color shows only where orgBmp is opaque;
     * the result has rectF's size, truncated to int.
     */
    public Bitmap changeEye(Bitmap orgBmp, RectF rectF, Bitmap eyeColor) {

        eyeColor = Bitmap.createScaledBitmap(eyeColor, (int) (rectF.right - rectF.left), (int) (rectF.bottom - rectF.top), true);
        Bitmap bmOverlay = Bitmap.createBitmap(eyeColor.getWidth(), eyeColor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        android.graphics.Paint alphaEffect = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(orgBmp, 0, 0, alphaEffect);
        alphaEffect.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(eyeColor, 0, 0, alphaEffect);
        return bmOverlay;
    }

    public RectF getLeftEyeRect() {
        return leftEyeRect;
    }

    public RectF getRightEyeRect() {
        return rightEyeRect;
    }

    public Bitmap getLeftEyeBmp() {
        return leftEyeBmp;
    }

    public void setLeftEyeBmp(Bitmap leftEyeBmp) {
        this.leftEyeBmp = leftEyeBmp;
        invalidate();
    }

    public Bitmap getRightEyeBmp() {
        return rightEyeBmp;
    }

    public void setRightEyeBmp(Bitmap rightEyeBmp) {
        this.rightEyeBmp = rightEyeBmp;
        invalidate();
    }

    /**
     * Returns a new bitmap of the same size with bmp drawn at the given alpha (0 to 255), and also
     * stores that alpha in progressAlpha; 125 gives about 49 percent opacity.
     */
    public Bitmap changeOpacityEye(Bitmap bmp, int avalueNew) {
        this.progressAlpha = avalueNew;
        Bitmap mutableBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mutableBitmap);
        android.graphics.Paint p = new android.graphics.Paint();
        p.setAlpha(this.progressAlpha);
        c.drawBitmap(bmp, 0, 0, p);
        return mutableBitmap;
    }

    /**
     * Resets ovalMatrix to show the whole bitmap centered at scale 1, then captures the view
     * through its drawing cache and stores a copy in UserObject; the selector appears in the
     * capture only while isDone is still false.
     */
    public Bitmap finalBitmap() {
        ovalMatrix.set(null);

        matrix = new Matrix();
        matrix.postTranslate(-mBitmap.getWidth() / 2, -mBitmap.getHeight() / 2);
        matrix.postScale(1f, 1f);
        matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        ovalMatrix.postConcat(matrix);
        this.setDrawingCacheEnabled(true);
        this.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true));
        UserObject.setFinalBitmap(bitmap);
        this.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * When true, onDraw draws only the two photo layers and hides the selector and the saved eyes.
     */
    public void nothingVisible(boolean b) {
        this.isNotVisible = b;
        invalidate();
    }


    /**
     * Works like changeOpacityEye but records the alpha in alphavalue instead of progressAlpha.
     */
    public Bitmap changeOpacityBitmap(Bitmap bmp, int avalueNew) {
        this.alphavalue = avalueNew;
        Bitmap mutableBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mutableBitmap);
        android.graphics.Paint p = new android.graphics.Paint();
        p.setAlpha(this.alphavalue);
        c.drawBitmap(bmp, 0, 0, p);
        return mutableBitmap;
    }

}
