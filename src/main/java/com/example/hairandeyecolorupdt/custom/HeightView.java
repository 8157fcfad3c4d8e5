/*
 * Shows a bitmap under a pan-and-zoom matrix with two dashed horizontal guides and two vertical
 * guides, each with a round handle that can be dragged, and can stretch the band between the
 * horizontal guides. Touches are mapped back into bitmap pixels through the inverse of userMatrix,
 * so line positions, hit boxes and drawing all share bitmap coordinates. A stretch runs as
 * changeSeekValueStart, then any number of changeSeekValueMove calls, then changeSeekValueStop.
 * The start cuts the bitmap into top, band and bottom pieces, each move warps a four-vertex mesh
 * over the band, and onDraw draws the three pieces. getCurrentBitmap bakes the pieces into a new
 * bitmap, either on a qualifying touch-up or through getFinalBitmap.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.ArrayList;

public class HeightView extends View {
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private Paint drawPaint;
    private Paint pointPaint;
    private Context context;
    private float seekMaxValue;
    private Bitmap bitmap;
    private Bitmap originalBitmap;
    /**
     * Top piece, band and bottom piece cut from bitmap by generateClipBitmap; the band is drawn
     * through the mesh and the other two are drawn whole around it.
     */
    private Bitmap fistPart, clipBitmap, lastPart;
    /**
     * Set by changeSeekValueStart and cleared by the touch-up that bakes the stretch; onDraw uses
     * the three pieces only while it is set.
     */
    private boolean isMove;
    /**
     * When true, the current gesture goes to the pinch and scroll detectors instead of the
     * handles; a down that misses every handle sets it and the matching up clears it.
     */
    private boolean isTouchable;
    /**
     * One mesh cell each way gives (1+1)*(1+1) = 4 vertices, indexed 0 top-left, 1 top-right, 2
     * bottom-left, 3 bottom-right.
     */
    private static final int MESH_WIDTH = 1;
    private static final int MESH_HEIGHT = 1;
    /**
     * Live mesh vertices in bitmap pixels; temporaryCoordinates holds their positions at stretch
     * start and originalCoordinates the unshifted grid with its top at y 0.
     */
    private ArrayList<Pair<Float, Float>> coordinates;
    private ArrayList<Pair<Float, Float>> temporaryCoordinates;
    private ArrayList<Pair<Float, Float>> originalCoordinates;
    private ArrayList<RectF> rectFArrayList;
    private final float DEFAULT_SCALE = 1.0f;
    private float preScale = 1.0f;
    private float scaleFactor = 1.0f;
    private float translateX = 0.0f;
    private float translateY = 0.0f;
    /**
     * Maps bitmap pixels to view pixels; recompute rebuilds it and pinch and scroll then change it
     * in place.
     */
    private Matrix userMatrix = new Matrix();
    private int aspectBoxRatio;
    private float aspectWidth;
    private float aspectRatio = 0.2f;
    private float defaultPercent = 1.0f;
    private Paint circlePaint;
    private float circlePercent = 1.0f;
    private float radius = 20.0f;
    private RectF circleRectF;
    private boolean isFindLine = false;
    /**
     * Records which handle the last down landed on; a hit sets exactly one of the four.
     */
    private boolean isUpArrow = false;
    private boolean isDownArrow = false;
    private boolean isLeftArrow = false;
    private boolean isRightArrow = false;
    /**
     * Line positions in bitmap pixels; the horizontal pair bounds the band that is stretched,
     * while the vertical pair is only moved and drawn.
     */
    private int firstLineY = 0;
    private int secondLineY = 0;
    private int leftLineX = 0;
    private int rightLineX = 0;
    /**
     * Product of all accepted pinch factors since the last recompute, held within the limits
     * below.
     */
    private float currScaleUser = 1.0f;
    private float minScaleValueUser = 0.3f;
    private float maxScaleValueUser = 10.0f;

    public HeightView(Context context) {
        super(context);
        init(context);
    }

    public HeightView(Context context, Bitmap bitmap) {
        super(context);

        init(context);
        setBitmap(bitmap);
    }

    public HeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The detectors are created once here; the paints give grey guides dashed 15 on, 15 off,
        // and light filled circles for the handles.
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());

        drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.parseColor("#6e6e6e"));
        pointPaint.setStrokeWidth(6);

        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);

        pointPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#e6e7e8"));
        circlePaint.setStrokeWidth(6);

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
        // Keeps a mutable ARGB_8888 copy of the incoming bitmap, while the view draws from the
        // given one until a stretch is baked into a new bitmap.
        this.originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmap = bitmap;
        // Drops any unbaked stretch pieces so that onDraw shows the new bitmap whole.
        clipBitmap = null;
        invalidate();

        // Before layout there is no view size to fit to; onSizeChanged repeats the same setup once
        // there is.
        if (getWidth() == 0 || getHeight() == 0) return;

        recompute(this.bitmap, true);
        // The mesh is built from the lines as they stand before the next statements reset them;
        // changeSeekValueStart rebuilds it before it is used.
        generateCoordinates();

        // Lines start at thirds of the bitmap. For a 600x900 bitmap the horizontal lines go to 300
        // and 600, the vertical lines to 200 and 400, and seekMaxValue becomes (600 - 300) / 4 =
        // 75.
        firstLineY = bitmap.getHeight() / 3;
        secondLineY = firstLineY + firstLineY;

        leftLineX = bitmap.getWidth() / 3;
        rightLineX = leftLineX + leftLineX;
        this.seekMaxValue = (secondLineY - firstLineY) / 4f;
    }

    public void changeSeekValueStart() {
        // Needs a laid-out view with a bitmap, and must run before changeSeekValueMove, which
        // reads temporaryCoordinates. The mesh is regenerated so its height matches the band as
        // the lines stand now.
        generateClipBitmap();

        generateCoordinates();

        // Shifts the mesh down by firstLineY so it lies over the band. With lines at 300 and 600,
        // the vertices move from y 0 and 300 to y 300 and 600.
        for (int i = 0; i < coordinates.size(); i++) {
            coordinates.set(i, new Pair<>(originalCoordinates.get(i).first, originalCoordinates.get(i).second + firstLineY));
        }

        // This is a list copy, so later moves offset from these start positions instead of adding
        // up. Entries are replaced rather than changed, so the shared Pair objects do not tie the
        // two lists together.
        temporaryCoordinates = new ArrayList<>(coordinates);

        isMove = true;

        invalidate();
    }

    public void changeSeekValueMove(float progress) {
        // Each call sets the stretch from the start positions: the top two vertices rise by pro
        // and the bottom two drop by pro. With seekMaxValue 75 and progress 1, the band spans 225
        // to 675, 450 pixels instead of 300. Progress is not clamped here.
        float pro = seekMaxValue * progress;

        coordinates.set(0, new Pair<>(temporaryCoordinates.get(0).first, temporaryCoordinates.get(0).second - pro));
        coordinates.set(1, new Pair<>(temporaryCoordinates.get(1).first, temporaryCoordinates.get(1).second - pro));
        coordinates.set(2, new Pair<>(temporaryCoordinates.get(2).first, temporaryCoordinates.get(2).second + pro));
        coordinates.set(3, new Pair<>(temporaryCoordinates.get(3).first, temporaryCoordinates.get(3).second + pro));

        invalidate();
    }

    public void changeSeekValueStop() {
        // Only redraws; the stretch stays unbaked until a qualifying touch-up or getFinalBitmap.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In pan/zoom mode every event of the gesture feeds both detectors, and the up ends the
        // mode so that the next down is tested against the handles again.
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            invalidate();

            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTouchable = false;
            }

            return true;
        }

        // Map the touch point into bitmap coordinates
        Matrix matrix = new Matrix();
        // Positions land in bitmap pixels, where the lines and hit boxes live, and are truncated
        // to whole pixels.
        userMatrix.invert(matrix);

        float[] p = new float[]{event.getX(), event.getY()};
        matrix.mapPoints(p);
        int x = (int) p[0];
        int y = (int) p[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Without a bitmap the down is ignored and no mode is entered.
                if (bitmap == null) break;

                // Each hit box is a square of side 4*radius, 80 pixels at the default radius,
                // centred on a handle drawn in onDraw. Boxes are tested top, bottom, left, right,
                // and the first hit wins where they overlap.
                RectF line1 = new RectF(bitmap.getWidth() / 2 - radius * 2, firstLineY - radius * 2, bitmap.getWidth() / 2 + radius * 2, firstLineY + radius * 2);

                if (line1.contains(x, y)) {
                    isUpArrow = true;
                    isDownArrow = false;
                    isLeftArrow = false;
                    isRightArrow = false;

                    break;
                }

                RectF line2 = new RectF(bitmap.getWidth() / 2 - radius * 2, secondLineY - radius * 2, bitmap.getWidth() / 2 + radius * 2, secondLineY + radius * 2);

                if (line2.contains(x, y)) {
                    isUpArrow = false;
                    isDownArrow = true;
                    isLeftArrow = false;
                    isRightArrow = false;

                    break;
                }

                RectF line3 = new RectF(leftLineX - radius * 2, firstLineY + (secondLineY - firstLineY) / 2 - radius * 2, leftLineX + radius * 2, firstLineY + (secondLineY - firstLineY) / 2 + radius * 2);

                if (line3.contains(x, y)) {
                    isUpArrow = false;
                    isDownArrow = false;
                    isLeftArrow = true;
                    isRightArrow = false;

                    break;
                }

                RectF line4 = new RectF(rightLineX - radius * 2, firstLineY + (secondLineY - firstLineY) / 2 - radius * 2, rightLineX + radius * 2, firstLineY + (secondLineY - firstLineY) / 2 + radius * 2);

                if (line4.contains(x, y)) {
                    isUpArrow = false;
                    isDownArrow = false;
                    isLeftArrow = false;
                    isRightArrow = true;

                    break;
                }

                // A down that misses every handle starts a pan or zoom; the detectors need this
                // down to track the gesture, and isTouchable routes the rest of it to them.
                scaleGestureDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);

                isTouchable = true;
            }
            break;
            case MotionEvent.ACTION_MOVE:
                // A drag moves its line only while the new position stays 2*radius from the
                // opposite line and from the bitmap edge. With secondLineY at 600, the top line
                // can take 40 to 559; a move outside that range leaves the line where it was.
                if (!isTouchable && isUpArrow && y >= 0 + radius * 2 && y < secondLineY - radius * 2)
                    firstLineY = y;
                else if (!isTouchable && isDownArrow && y > firstLineY + radius * 2 && y <= bitmap.getHeight() - radius * 2)
                    secondLineY = y;
                else if (!isTouchable && isLeftArrow && x >= 0 + radius * 2 && x < rightLineX - radius * 2)
                    leftLineX = x;
                else if (!isTouchable && isRightArrow && x > leftLineX + radius * 2 && x <= bitmap.getWidth() - radius * 2)
                    rightLineX = x;

                break;
            case MotionEvent.ACTION_UP:
                // An up that is not a vertical-line drag bakes any pending stretch and returns to
                // drawing bitmap whole; getCurrentBitmap does nothing when no pieces exist.
                if (!isLeftArrow && !isRightArrow) {
                    getCurrentBitmap();

                    clipBitmap = null;
                    isMove = false;
                }
                break;
        }

        invalidate();

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After this concat everything below is drawn in bitmap pixels.
        canvas.concat(userMatrix);

        if (bitmap != null) {
            // While stretching, the top piece is drawn so its bottom edge meets vertex 0, the band
            // is warped onto the mesh, and the bottom piece starts at vertex 2. In the 75-pixel
            // example the top piece starts at y -75 and the bottom piece at 675.
            if (isMove && clipBitmap != null && fistPart != null && lastPart != null) {
                canvas.drawBitmap(fistPart, 0.0f, coordinates.get(0).second - fistPart.getHeight(), drawPaint);
                canvas.drawBitmapMesh(clipBitmap, MESH_WIDTH, MESH_HEIGHT, getLastVerts(), 0, null, 0, drawPaint);
                canvas.drawBitmap(lastPart, 0.0f, coordinates.get(2).second, drawPaint);
            } else {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, drawPaint);
            }

            // Horizontal guides span the full bitmap width at the stored positions, which the
            // stretch leaves unchanged; the vertical guides run only between them.
            Path line1 = new Path();
            line1.moveTo(0, firstLineY);
            line1.lineTo(bitmap.getWidth(), firstLineY);
            canvas.drawPath(line1, pointPaint);

            Path line2 = new Path();
            line2.moveTo(0, secondLineY);
            line2.lineTo(bitmap.getWidth(), secondLineY);
            canvas.drawPath(line2, pointPaint);

            Path line3 = new Path();
            line3.moveTo(leftLineX, firstLineY);
            line3.lineTo(leftLineX, secondLineY);
            canvas.drawPath(line3, pointPaint);

            Path line4 = new Path();
            line4.moveTo(rightLineX, firstLineY);
            line4.lineTo(rightLineX, secondLineY);
            canvas.drawPath(line4, pointPaint);

            // Handles sit at the middle of each horizontal line and at the vertical midpoint of
            // each vertical line, the same centres the hit boxes in onTouchEvent use.
            canvas.drawCircle(bitmap.getWidth() / 2, firstLineY, radius, circlePaint);
            canvas.drawCircle(bitmap.getWidth() / 2, secondLineY, radius, circlePaint);

            canvas.drawCircle(leftLineX, firstLineY + (secondLineY - firstLineY) / 2, radius, circlePaint);
            canvas.drawCircle(rightLineX, firstLineY + (secondLineY - firstLineY) / 2, radius, circlePaint);
        }
    }

    private float[] getLastVerts() {
        // Flattens the vertices into x0, y0, x1, y1 and so on, the layout drawBitmapMesh reads; 4
        // vertices give 8 floats.
        float[] vertsCoordinate2 = new float[coordinates.size() * 2];

        int index = 0;

        for (int i = 0; i < coordinates.size(); i++) {
            vertsCoordinate2[index] = coordinates.get(i).first;
            index += 1;
            vertsCoordinate2[index] = coordinates.get(i).second;
            index += 1;
        }

        return vertsCoordinate2;
    }

    private void generateClipBitmap() {
        // The band is copied from rows firstLineY to secondLineY into a bitmap of even height, so
        // an odd band of 301 rows is scaled into 302.
        clipBitmap = Bitmap.createBitmap(bitmap.getWidth(), setAspectHeight(secondLineY - firstLineY), Bitmap.Config.ARGB_8888);
        Rect bitmapRect = new Rect(0, firstLineY, clipBitmap.getWidth(), secondLineY);
        Rect toRect = new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight());
        (new Canvas(clipBitmap)).drawBitmap(bitmap, bitmapRect, toRect, drawPaint);

        // Top piece: rows 0 to firstLineY, copied unscaled; Bitmap.createBitmap rejects a zero
        // height, and the drag limits keep this piece and the bottom one at least 2*radius tall.
        fistPart = Bitmap.createBitmap(bitmap.getWidth(), firstLineY, Bitmap.Config.ARGB_8888);
        bitmapRect = new Rect(0, 0, fistPart.getWidth(), fistPart.getHeight());
        toRect = new Rect(0, 0, fistPart.getWidth(), fistPart.getHeight());
        (new Canvas(fistPart)).drawBitmap(bitmap, bitmapRect, toRect, drawPaint);

        // Bottom piece: rows secondLineY to the bitmap bottom, copied unscaled.
        lastPart = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() - secondLineY, Bitmap.Config.ARGB_8888);
        bitmapRect = new Rect(0, secondLineY, lastPart.getWidth(), bitmap.getHeight());
        toRect = new Rect(0, 0, lastPart.getWidth(), lastPart.getHeight());
        (new Canvas(lastPart)).drawBitmap(bitmap, bitmapRect, toRect, drawPaint);
    }

    private int setAspectHeight(int height) {
        // Rounds an odd height up to the next even one: 300 stays 300 and 301 becomes 302.
        if (height % 2 == 0) return height;

        return height + 1;
    }

    private void getCurrentBitmap() {
        // Does nothing until changeSeekValueStart has cut the pieces. Otherwise the new height is
        // top + bottom + stretched band, truncated to whole pixels: 300 + 300 + 450 = 1050 in the
        // running example.
        if (clipBitmap == null) return;

        bitmap = Bitmap.createBitmap(bitmap.getWidth(), fistPart.getHeight() + lastPart.getHeight() + (int) (coordinates.get(2).second - coordinates.get(0).second), Bitmap.Config.ARGB_8888);

        // The top part, the band and the bottom part are drawn edge to edge.
        Canvas canvas = new Canvas(bitmap);

        // fistPart
        canvas.drawBitmap(fistPart, 0.0f, 0.0f, drawPaint);

        // clipBitmap
        Bitmap clipBitmap = Bitmap.createScaledBitmap(this.clipBitmap, bitmap.getWidth(), (int) (coordinates.get(2).second - coordinates.get(0).second), true);
        // The top piece sits at y 0 here, while onDraw let it rise above 0. The baked content
        // therefore appears pro pixels lower than the live preview did.
        canvas.drawBitmap(clipBitmap, 0.0f, fistPart.getHeight(), drawPaint);

        // lastPart
        canvas.drawBitmap(lastPart, 0.0f, fistPart.getHeight() + (int) (coordinates.get(2).second - coordinates.get(0).second), drawPaint);

        // The limit is recomputed from the lines, which keep their positions in the taller bitmap;
        // with lines at 300 and 600 it stays 75.
        seekMaxValue = (secondLineY - firstLineY) / 4f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmap == null) return;

        // Every size change re-fits the bitmap and resets the lines and mesh to thirds, dropping
        // any zoom, pan and line drags.
        recompute(bitmap, true);

        generateCoordinates();

        firstLineY = bitmap.getHeight() / 3;
        secondLineY = firstLineY + firstLineY;

        leftLineX = bitmap.getWidth() / 3;
        rightLineX = leftLineX + leftLineX;

        seekMaxValue = (secondLineY - firstLineY) / 4f;
    }

    private void generateCoordinates() {
        // The mesh spans the bitmap width and the band height rounded to even, with its top at y
        // 0; changeSeekValueStart shifts a copy of this grid down.
        coordinates = generateCoordinate(MESH_WIDTH, MESH_HEIGHT, bitmap.getWidth(), setAspectHeight(secondLineY - firstLineY));
        originalCoordinates = new ArrayList<>(coordinates);
    }

    private ArrayList<Pair<Float, Float>> generateCoordinate(int mWidth, int mHeight, int width, int height) {
        ArrayList<Pair<Float, Float>> verts = new ArrayList<>();
        // Vertices are added row by row, left to right, which gives the index order that
        // changeSeekValueMove relies on. The rectangles hold a cell-sized box centred on each
        // vertex.
        rectFArrayList = new ArrayList<>();

        for (int j = 0; j <= mHeight; j++) {
            // The product and division are integer arithmetic before widening to float; with one
            // cell per axis they give exactly 0 and the full size.
            float fy = height * j / mHeight;

            for (int i = 0; i <= mWidth; i++) {
                float fx = width * i / mWidth;
                verts.add(new Pair<>(fx, fy));

                RectF rectF = new RectF(fx - width * MESH_WIDTH / mWidth / 2, fy - height * MESH_HEIGHT / mHeight / 2, fx + width * MESH_WIDTH / mWidth / 2, fy + height * MESH_HEIGHT / mHeight / 2);
                rectFArrayList.add(rectF);
            }
        }

        return verts;
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            // Accepted factors multiply into currScaleUser, and a step that would leave the range
            // above 0.3 and up to 10 is dropped whole. At 9.5, a factor of 1.1 gives 10.45 and is
            // ignored.
            float currScale = scaleGestureDetector.getScaleFactor();
            float newScale = currScale * currScaleUser;

            if (newScale > minScaleValueUser && newScale <= maxScaleValueUser) {
                currScaleUser = currScale * currScaleUser;

                Matrix matrix = new Matrix();

                float focusX = scaleGestureDetector.getFocusX();
                float focusY = scaleGestureDetector.getFocusY();

                // Moving the focus to the origin, scaling, and moving it back zooms about the
                // fingers' midpoint. postConcat applies this after the existing matrix, in view
                // pixels.
                matrix.postTranslate(-focusX, -focusY);
                matrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                matrix.postTranslate(focusX, focusY);

                userMatrix.postConcat(matrix);

                postInvalidate();
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(@NonNull ScaleGestureDetector detector) {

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

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the previous position minus the current one, so negating them
            // moves the image with the finger.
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

    private void recompute(Bitmap bitmap, boolean fitToView) {
        if (fitToView) {
            // The fit scale is the reciprocal of the larger bitmap-to-view ratio; a 2000x1000
            // bitmap in a 1000x1000 view gives 1 / max(2, 1) = 0.5.
            scaleFactor = preScale = DEFAULT_SCALE
                    / Math.max((float) bitmap.getWidth() / getWidth(),
                    (float) bitmap.getHeight() / getHeight());
        }

        // Offsets are divided by scaleFactor because the matrix below translates before it scales.
        float actualTranslateX = translateX / scaleFactor,
                actualTranslateY = translateY / scaleFactor;

        // When the scaled width exceeds the view, translateX is clamped between minus the overflow
        // and 0, so no gap shows at either edge.
        if (bitmap.getWidth() * scaleFactor > getWidth()) {
            float minimumX = -(bitmap.getWidth() * scaleFactor - getWidth());

            if (translateX < minimumX) {
                translateX = minimumX;
                actualTranslateX = translateX / scaleFactor;
            }

            if (translateX > 0) {
                translateX = 0;
                actualTranslateX = translateX / scaleFactor;
            }
        } else {
            // An axis that fits is centred. In the example the height of 500 inside 1000 gives
            // (1000 - 500) / 2 / 0.5 = 500 bitmap pixels, which is 250 on screen.
            actualTranslateX = ((getWidth() - bitmap.getWidth() * scaleFactor) / 2)
                    / scaleFactor;
        }

        if (bitmap.getHeight() * scaleFactor > getHeight()) {
            float minimumY = -(bitmap.getHeight() * scaleFactor - getHeight());

            if (translateY < minimumY) {
                translateY = minimumY;
                actualTranslateY = translateY / scaleFactor;
            }

            if (translateY > 0) {
                translateY = 0;
                actualTranslateY = translateY / scaleFactor;
            }
        } else {
            actualTranslateY = ((getHeight() - bitmap.getHeight() * scaleFactor) / 2)
                    / scaleFactor;
        }

        // A fresh matrix discards earlier pinch and pan, and currScaleUser restarts at 1 to match.
        userMatrix = new Matrix();
        currScaleUser = 1.0f;
        userMatrix.postTranslate(actualTranslateX, actualTranslateY);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    public Bitmap getFinalBitmap() {
        // Bakes any pending stretch first; the return value is the view's own bitmap field, not a
        // copy.
        if (clipBitmap != null) {
            getCurrentBitmap();
        }

        return bitmap;
    }
}
