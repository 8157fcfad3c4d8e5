/*
 * Shows a bitmap fitted and centred in the view and lets the user place a rectangular guide box
 * over it, then pinch the middle of that box sideways through a seek control. All drawing and hit
 * testing happen in bitmap pixel coordinates: userMatrix maps them to the screen, and touches are
 * mapped back through its inverse. A seek session calls changeSeekValueStart once, then
 * changeSeekValueMove any number of times. The start copies the boxed region into clipBitmap and
 * builds a 4 by 4 vertex grid, each move shifts the four inner vertices, and onDraw warps the copy
 * with drawBitmapMesh over the base image. The warp is baked into a new base bitmap on the next
 * ACTION_UP in box-editing mode, or by getFinalBitmap; in touchable mode, touches pan and zoom
 * instead.
 */
package com.example.hairandeyecolorupdt.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;

public class WaistView extends View {
    /**
     * Mesh columns and rows; drawBitmapMesh then uses (3+1)*(3+1) = 16 vertices, indexed row by
     * row as y*4+x.
     */
    private static final int MESH_WIDTH = 3;
    private static final int MESH_HEIGHT = 3;

    private Context context;
    /**
     * bitmap is the current base image and is replaced by a new object on each bake; clipBitmap
     * holds the box contents during a seek session and is null otherwise; originalBitmap is a
     * mutable ARGB_8888 copy of the input.
     */
    private Bitmap bitmap, clipBitmap, originalBitmap;
    private float aspectWidth;

    private Paint drawPaint, circlePaint, pointPaint;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Guide box in bitmap pixel coordinates; its size also sets the size of the mesh grid and of
     * the clip.
     */
    private Rect rectBox;
    /**
     * Last touch point in bitmap coordinates; edge drags compare the new x or y against it to tell
     * growing from shrinking.
     */
    private int lastX, lastY;
    private float translateX, translateY;
    private float preScale = 1f;
    /**
     * Maps bitmap pixels to view pixels: the fit transform from recompute, followed by any pinch
     * and pan post-concatenated in screen space.
     */
    private Matrix userMatrix = new Matrix();
    private boolean isTouchable = false;
    /**
     * Whether onDraw overlays the warped clip; set by changeSeekValueStart and cleared on
     * ACTION_UP.
     */
    private boolean isMove = true;
    /**
     * seekMaxValue is the pixel shift for a progress of 1; touchRadius is the handle radius in
     * bitmap pixels, because handles are both drawn and hit-tested through userMatrix.
     */
    private float seekMaxValue = 20f, touchRadius = 20f;

    /**
     * coordinates are the live mesh vertices in bitmap coordinates; temporaryCoordinates is the
     * snapshot taken at seek start, so each move is applied to the same base instead of adding up.
     */
    private ArrayList<Pair<Float, Float>> coordinates, temporaryCoordinates;
    private ArrayList<RectF> rectFArrayList;
    private ArrayList<Pair<Float, Float>> originalCoordinates;
    private Path linePath = new Path();
    private float scaleFactor = 1f;
    private final float DEFAULT_SCALE = 1f;

    private boolean isFindCenter = false, isFindLeft = false, isFindTop = false, isFindRight = false, isFindBottom = false;
    /**
     * Pinch zoom relative to the fit scale; recompute resets it to 1, and onScale keeps it above
     * 0.3 and at most 10.
     */
    private float currScaleUser = 1.0f, minScaleValueUser = 0.3f, maxScaleValueUser = 10f;


    // demo
    ArrayList<ArrayList<Integer>> listOfList = new ArrayList<>();
    ArrayList<Integer> localData = new ArrayList<>();
    ArrayList<Integer> arrayList = new ArrayList<>();

    public WaistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WaistView(Context context) {
        super(context);
        init(context);
    }

    public WaistView(Context context, Bitmap bitmap) {
        super(context);
        init(context);
        setBitmap(bitmap);
    }

    private void init(Context context) {
        this.context = context;
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.parseColor("#6e6e6e"));
        pointPaint.setStrokeWidth(6f);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
        pointPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#e6e7e8"));
        circlePaint.setStrokeWidth(4f);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
    }

    public void setBitmap(Bitmap bitmap) {
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmap = bitmap;
        clipBitmap = null;
        // The box starts as a square half the mean side length: an 800x600 bitmap gives 700 and a
        // 350x350 box.
        aspectWidth = (this.bitmap.getWidth() + this.bitmap.getHeight()) / 2f;
        rectBox = new Rect(0, 0, (int) (aspectWidth / 2), (int) (aspectWidth / 2));
        invalidate();
        // Fitting needs the view size; before layout, onSizeChanged runs the same steps once sizes
        // are known.
        if (getWidth() != 0 && getHeight() != 0) {
            recompute(this.bitmap, true);
            generateCoordinates();
            lastX = this.bitmap.getWidth() / 2;
            lastY = this.bitmap.getHeight() / 2;
            rectBox = new Rect(lastX - rectBox.width() / 2, lastY - rectBox.height() / 2, lastX + rectBox.width() / 2, lastY + rectBox.height() / 2);
            // Width / 6 is integer division, so 350 gives 58. With this value a progress of 1
            // moves both inner mesh columns to about the box centre line (116+58 = 174, 233-58 =
            // 175).
            seekMaxValue = rectBox.width() / 6;
        }

    }

    public void changeSeekValueStart() {
        // The clip comes from the current bitmap, so warps baked earlier are included in it.
        generateClipBitmap();
        generateCoordinates();
        // The grid is built at the origin; adding the box's top-left places it over the box in
        // bitmap coordinates.
        for (int i = 0; i < coordinates.size(); i++) {
            coordinates.set(i, new Pair<>(originalCoordinates.get(i).first + rectBox.left, originalCoordinates.get(i).second + rectBox.top));
        }
        temporaryCoordinates = new ArrayList<>(coordinates);
        isMove = true;
        invalidate();
    }

    /**
     * Needs changeSeekValueStart first. Vertices 5 and 9 (column 1, inner rows) move right and 6
     * and 10 (column 2) move left by progress*seekMaxValue, so positive progress squeezes the
     * middle of the box toward its centre and negative progress widens it. The outer ring stays
     * put, so the clip edges still line up with the base image. Example: progress 0.5 with
     * seekMaxValue 58 moves the inner columns from 116 and 233 to 145 and 204.
     */
    public void changeSeekValueMove(float progress) {
        progress *= seekMaxValue;
        coordinates.set(5, new Pair<>(temporaryCoordinates.get(5).first + progress, temporaryCoordinates.get(5).second));
        coordinates.set(6, new Pair<>(temporaryCoordinates.get(6).first - progress, temporaryCoordinates.get(6).second));
        coordinates.set(9, new Pair<>(temporaryCoordinates.get(9).first + progress, temporaryCoordinates.get(9).second));
        coordinates.set(10, new Pair<>(temporaryCoordinates.get(10).first - progress, temporaryCoordinates.get(10).second));
        invalidate();
    }

    /**
     * Only redraws; the warp stays an overlay until the next ACTION_UP or getFinalBitmap bakes it.
     */
    public void changeSeekValueStop() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touchable mode only pans and zooms; the box is not edited and no pending warp is baked.
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate();
            return true;
        }
        // Inverting userMatrix maps the touch into bitmap pixels, the same space the box and
        // handles are drawn in.
        Matrix matrix = new Matrix();
        userMatrix.invert(matrix);
        float[] point = new float[]{event.getX(), event.getY()};
        matrix.mapPoints(point);
        int x = (int) point[0];
        int y = (int) point[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested in the order centre, left, top, right, bottom. Each accepts a
                // square of half-side 1.5*touchRadius = 30 pixels, and the first match wins where
                // they overlap on a small box. A down away from every handle selects nothing, so
                // the following moves are ignored.
                if (x >= rectBox.centerX() - touchRadius * 1.5f && x <= rectBox.centerX() + touchRadius * 1.5f &&
                        y >= rectBox.centerY() - touchRadius * 1.5f && y <= rectBox.centerY() + touchRadius * 1.5f) {
                    lastX = x;
                    lastY = y;
                    isFindCenter = true;
                    // Grabbing the centre snaps the box centre to the touch point and keeps its
                    // size, rounded to even halves.
                    rectBox = new Rect(lastX - rectBox.width() / 2, lastY - rectBox.height() / 2, lastX + rectBox.width() / 2, lastY + rectBox.height() / 2);
                } else if (x >= rectBox.left - touchRadius * 1.5f && x <= rectBox.left + touchRadius * 1.5f &&
                        y >= rectBox.centerY() - touchRadius * 1.5f && y <= rectBox.centerY() + touchRadius * 1.5f) {
                    lastX = x;
                    lastY = y;
                    isFindLeft = true;
                    // Grabbing an edge snaps that edge to the touch point.
                    rectBox = new Rect(lastX, rectBox.top, rectBox.right, rectBox.bottom);
                } else if (x >= rectBox.centerX() - touchRadius * 1.5f && x <= rectBox.centerX() + touchRadius * 1.5f &&
                        y >= rectBox.top - touchRadius * 1.5f && y <= rectBox.top + touchRadius * 1.5f) {
                    lastX = x;
                    lastY = y;
                    isFindTop = true;
                    rectBox = new Rect(rectBox.left, lastY, rectBox.right, rectBox.bottom);
                } else if (x >= rectBox.right - touchRadius * 1.5f && x <= rectBox.right + touchRadius * 1.5f &&
                        y >= rectBox.centerY() - touchRadius * 1.5f && y <= rectBox.centerY() + touchRadius * 1.5f) {
                    lastX = x;
                    lastY = y;
                    isFindRight = true;
                    rectBox = new Rect(rectBox.left, rectBox.top, lastX, rectBox.bottom);
                } else if (x >= rectBox.centerX() - touchRadius * 1.5f && x <= rectBox.centerX() + touchRadius * 1.5f &&
                        y >= rectBox.bottom - touchRadius * 1.5f && y <= rectBox.bottom + touchRadius * 1.5f) {
                    lastX = x;
                    lastY = y;
                    isFindBottom = true;
                    rectBox = new Rect(rectBox.left, rectBox.top, rectBox.right, lastY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isFindCenter) {
                    lastX = x;
                    lastY = y;
                    rectBox = new Rect(lastX - rectBox.width() / 2, lastY - rectBox.height() / 2, lastX + rectBox.width() / 2, lastY + rectBox.height() / 2);
                } else if (isFindLeft && (rectBox.width() > touchRadius * 6 || lastX > x)) {
                    lastX = Math.min(x, rectBox.right - 1);
                    lastY = y;
                    rectBox = new Rect(lastX, rectBox.top, rectBox.right, rectBox.bottom);
                } else if (isFindTop && (rectBox.height() > touchRadius * 6 || lastY > y)) {
                    lastX = x;
                    lastY = Math.min(y, rectBox.bottom - 1);
                    rectBox = new Rect(rectBox.left, lastY, rectBox.right, rectBox.bottom);
                } else if (isFindRight && (rectBox.width() > touchRadius * 6 || lastX < x)) {
                    lastX = Math.max(x, rectBox.left + 1);
                    lastY = y;
                    rectBox = new Rect(rectBox.left, rectBox.top, lastX, rectBox.bottom);
                } else if (isFindBottom && (rectBox.height() > touchRadius * 6 || lastY < y)) {
                    lastX = x;
                    lastY = Math.max(y, rectBox.top + 1);
                    rectBox = new Rect(rectBox.left, rectBox.top, rectBox.right, lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Bakes any pending warp before clipBitmap is cleared below, which would otherwise
                // drop it.
                getCurrentBitmap();
                if (isFindLeft || isFindRight) {
                    // The seek range follows a new width; vertical resizes leave it unchanged.
                    seekMaxValue = rectBox.width() / 6;
                }
                clipBitmap = null;
                isMove = false;
                isFindCenter = false;
                isFindLeft = false;
                isFindTop = false;
                isFindRight = false;
                isFindBottom = false;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // From here on everything is drawn in bitmap coordinates.
        canvas.concat(userMatrix);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, drawPaint);
            // The warped clip is drawn only during a seek session.
            if (isMove && clipBitmap != null) {
                canvas.drawBitmapMesh(clipBitmap, MESH_WIDTH, MESH_HEIGHT, getLastVerts(), 0, null, 0, drawPaint);
            }
        }

        // The side guides are quadratic curves that bow inward: a control point w/4 inside the
        // edge puts the curve's midpoint w/8 inside, e.g. 87 and about 43 pixels for a 350-wide
        // box. The path is reset after each draw so segments do not pile up across frames.
        linePath.moveTo(rectBox.left, rectBox.top);
        linePath.quadTo(rectBox.left + rectBox.width() / 4, rectBox.centerY(), rectBox.left, rectBox.bottom);
        canvas.drawPath(linePath, pointPaint);
        linePath.reset();

        linePath.moveTo(rectBox.centerX(), rectBox.top);
        linePath.lineTo(rectBox.centerX(), rectBox.bottom);
        canvas.drawPath(linePath, pointPaint);
        linePath.reset();

        linePath.moveTo(rectBox.right, rectBox.top);
        linePath.quadTo(rectBox.right - rectBox.width() / 4, rectBox.centerY(), rectBox.right, rectBox.bottom);
        canvas.drawPath(linePath, pointPaint);
        linePath.reset();

        // Five handles at the same points the touch hit test uses.
        canvas.drawCircle(rectBox.centerX(), rectBox.centerY(), touchRadius, circlePaint);
        canvas.drawCircle(rectBox.left, rectBox.centerY(), touchRadius, circlePaint);
        canvas.drawCircle(rectBox.centerX(), rectBox.top, touchRadius, circlePaint);
        canvas.drawCircle(rectBox.right, rectBox.centerY(), touchRadius, circlePaint);
        canvas.drawCircle(rectBox.centerX(), rectBox.bottom, touchRadius, circlePaint);
    }

    /**
     * Flattens the vertices into x,y pairs: 16 vertices give the 32 floats that drawBitmapMesh
     * reads for a 3x3 mesh at offset 0.
     */
    private float[] getLastVerts() {
        float[] verts = new float[coordinates.size() * 2];
        int index = 0;
        for (int i = 0; i < coordinates.size(); i++) {
            verts[index++] = coordinates.get(i).first;
            verts[index++] = coordinates.get(i).second;
        }
        return verts;
    }

    /**
     * Copies the box region 1:1 into a new bitmap of the box's size; the unshifted grid spans the
     * same size, so an unwarped mesh redraws the region in place.
     */
    private void generateClipBitmap() {
        clipBitmap = Bitmap.createBitmap(rectBox.width(), rectBox.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipBitmap);
        canvas.drawBitmap(bitmap, rectBox, new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight()), drawPaint);
    }

    /**
     * Composites the base image and the warped clip into a new bitmap and swaps it in; does
     * nothing when there is no clip.
     */
    private void getCurrentBitmap() {
        if (clipBitmap != null) {
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, drawPaint);
            canvas.drawBitmapMesh(clipBitmap, MESH_WIDTH, MESH_HEIGHT, getLastVerts(), 0, null, 0, drawPaint);
            bitmap = newBitmap;
        }
    }

    /**
     * Refits and re-centres the box on every size change; any pinch or pan is lost because
     * recompute rebuilds userMatrix.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null || rectBox == null) {
            return;
        }
        recompute(bitmap, true);
        generateCoordinates();
        lastX = bitmap.getWidth() / 2;
        lastY = bitmap.getHeight() / 2;
        rectBox = new Rect(lastX - rectBox.width() / 2, lastY - rectBox.height() / 2, lastX + rectBox.width() / 2, lastY + rectBox.height() / 2);
        seekMaxValue = rectBox.width() / 6;
    }

    /**
     * Both lists start with the same Pair objects; originalCoordinates keeps the origin-based grid
     * that changeSeekValueStart offsets from.
     */
    private void generateCoordinates() {
        coordinates = generateCoordinate(MESH_WIDTH, MESH_HEIGHT, rectBox.width(), rectBox.height());
        originalCoordinates = new ArrayList<>(coordinates);
    }

    /**
     * Builds (meshHeight+1)*(meshWidth+1) points row by row from (0,0) to (width,height); for
     * width 350 the xs are 0, 116, 233, 350. It also fills rectFArrayList with a one-cell rect
     * centred on each vertex, of half-width 350/3/2 = 58.
     */
    private ArrayList<Pair<Float, Float>> generateCoordinate(int meshWidth, int meshHeight, int bitmapWidth, int bitmapHeight) {
        ArrayList<Pair<Float, Float>> data = new ArrayList<>();
        rectFArrayList = new ArrayList<>();
        // grid steps use integer division
        int rh = bitmapHeight;
        int rw = bitmapWidth;

        for (int y = 0; y <= meshHeight; y++) {
            float ratioy = (float) (rh * y / meshHeight);
            for (int x = 0; x <= meshWidth; x++) {
                float ratiox = (float) (rw * x / meshWidth);
                data.add(new Pair<>(ratiox, ratioy));
                rectFArrayList.add(new RectF(ratiox - 1 * rw / meshWidth / 2, ratioy - 1 * rh / meshHeight / 2, 1 * ratiox + 1 * rw / meshWidth / 2, 1 * ratioy + 1 * rh / meshHeight / 2));
            }
        }
        return data;
    }

    /**
     * With isReset, the scale fits the whole bitmap: 2000x1000 in a 1000x1000 view gives ratios 2
     * and 1, so a scale of 0.5. The height then fills only 500, so transY = (1000-500)/2/0.5 =
     * 500, and after scaling the image sits 250 pixels down, centred.
     */
    private void recompute(Bitmap bitmap, boolean isReset) {
        if (isReset) {
            scaleFactor = preScale = 1 / Math.max((float) bitmap.getWidth() / getWidth(), (float) bitmap.getHeight() / getHeight());
        }
        // Translations are kept in bitmap units because the postScale below also scales them; this
        // is why they are divided by scaleFactor.
        float transX = translateX / scaleFactor;
        float transY = translateY / scaleFactor;

        // On an axis larger than the view the offset is clamped so no gap shows; on a smaller axis
        // the image is centred.
        if (bitmap.getWidth() * scaleFactor > getWidth()) {
            float overLeft = -(bitmap.getWidth() * scaleFactor - getWidth());
            if (translateX < overLeft) {
                translateX = overLeft;
                transX = translateX / scaleFactor;
            }
            if (translateX > 0) {
                translateX = 0;
                transX = translateX / scaleFactor;
            }
        } else {
            transX = (getWidth() - bitmap.getWidth() * scaleFactor) / 2f / scaleFactor;
        }

        if (bitmap.getHeight() * scaleFactor > getHeight()) {
            float overTop = -(bitmap.getHeight() * scaleFactor - getHeight());
            if (translateY < overTop) {
                translateY = overTop;
                transY = translateY / scaleFactor;
            }
            if (translateY > 0) {
                translateY = 0;
                transY = translateY / scaleFactor;
            }
        } else {
            transY = (getHeight() - bitmap.getHeight() * scaleFactor) / 2f / scaleFactor;
        }

        // Rebuilt from scratch, which discards any earlier pinch or pan.
        userMatrix = new Matrix();
        currScaleUser = 1.0f;
        userMatrix.postTranslate(transX, transY);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Rejects a step that would take the total zoom to 0.3 or below, or above 10, e.g. 9.5*1.1
         * = 10.45. Accepted steps scale about the gesture focus by moving it to the origin,
         * scaling and moving it back; postConcat applies this in screen space, after the existing
         * transform.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float scaleFactor = scaleGestureDetector.getScaleFactor();
            float scale = currScaleUser * scaleFactor;
            if (scale > minScaleValueUser && scale <= maxScaleValueUser) {
                currScaleUser = currScaleUser * scaleFactor;
                Matrix scaleMatrix = new Matrix();
                float fx = scaleGestureDetector.getFocusX();
                float fy = scaleGestureDetector.getFocusY();
                scaleMatrix.postTranslate(-fx, -fy);
                scaleMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                scaleMatrix.postTranslate(fx, fy);
                userMatrix.postConcat(scaleMatrix);
                postInvalidate();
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
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * The distance is the previous position minus the current one, so negating it makes the
         * image follow the finger in screen space.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            userMatrix.postTranslate(-distanceX, -distanceY);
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

    /**
     * Each call appends 1, 2 and 3 to localData and then all of localData to arrayList, so after
     * one call arrayList holds 12, 1, 2, 3; further calls keep growing both lists.
     */
    void demo() {
        localData.add(1);
        localData.add(2);
        localData.add(3);
        arrayList.add(12);
        arrayList.addAll(localData);

    }

    /**
     * Returns the current base image with any pending warp composited in; baking replaces the
     * bitmap with a new object and leaves the returned one unchanged.
     */
    public Bitmap getFinalBitmap() {
        if (clipBitmap != null) {
            getCurrentBitmap();
        }
        return bitmap;
    }
}
