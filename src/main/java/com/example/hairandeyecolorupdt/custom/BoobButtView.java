/*
 * Shows a bitmap fitted and centered in the view, and lets the user warp a square patch under a
 * movable circle by pushing the inner vertices of a 4x4 mesh. setBitmap and onSizeChanged compute
 * the fit matrix, patch size and mesh. changeSeekValueStart copies the patch under the circle into
 * clipBitmap, changeSeekValueMove moves its vertices, and onDraw draws the warped patch over the
 * base bitmap. Releasing or resizing the circle composites the patch into a new base bitmap
 * through getCurrentBitmap. With isTouchable set, touches pinch-zoom and pan the shared
 * userMatrix; otherwise they drag the circle in bitmap coordinates.
 */
package com.example.hairandeyecolorupdt.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;

public class BoobButtView extends View {
    private Context context;
    private Bitmap originalBitmap;
    private Bitmap bitmap, clipBitmap;
    private Paint drawPaint;
    private Paint pointPaint;
    /**
     * coordinates holds the live mesh vertices in bitmap space. temporaryCoordinates is the
     * snapshot that seek moves offset from, and originalCoordinates is the same grid with its
     * origin at 0,0.
     */
    private ArrayList<Pair<Float, Float>> coordinates, temporaryCoordinates, originalCoordinates;
    /**
     * Holds one cell-sized rectangle centered on each vertex; only the width of the first is read,
     * to derive seekMaxValue.
     */
    private ArrayList<RectF> rectFArrayList;
    /**
     * Center of the circle, in bitmap coordinates rather than view coordinates.
     */
    private float lastX, lastY;
    private final float DEFAULT_SCALE = 1.0f;
    private float preScale = DEFAULT_SCALE;
    private float scaleFactor = DEFAULT_SCALE;
    private float translateX = 0f, translateY = 0f;
    private Matrix userMatrix = new Matrix();
    /**
     * Zoom gathered from pinches since the last recompute; onScale keeps it within (0.3, 10].
     */
    private float currScaleUser;
    private float minScaleValueUser, maxScaleValueUser;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private static final int MESH_WIDTH = 3;
    private static final int MESH_HEIGHT = 3;
    private boolean isTouchable = false;
    private boolean isMove = true;
    /**
     * Side of the square patch in bitmap pixels before circlePercent is applied; setBitmap makes
     * it even.
     */
    private int aspectBoxRatio;
    private float circleRadius;
    private RectF circleRectF, tempRect;
    private float aspectRatio = 0.2f;
    /**
     * Converts a seek fraction into a pixel offset; the drawn circle's radius is three times this
     * value.
     */
    private float seekMaxValue = 20f;
    private float defaultPercent = 1f, circlePercent = 1f;
    private float aspectWidth;
    private boolean isFindCircle = false;

    public BoobButtView(Context context) {
        super(context);
        init(context);
    }

    public BoobButtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoobButtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BoobButtView(Context context, Bitmap bitmap) {
        super(context);
        init(context);
        setBitmap(bitmap);
    }


    private void init(Context context) {
        this.context = context;
        minScaleValueUser = 0.3f;
        currScaleUser = DEFAULT_SCALE;
        maxScaleValueUser = 10.0f;
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.parseColor("#6e6e6e"));
        pointPaint.setStrokeWidth(4);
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
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmap = bitmap;
        clipBitmap = null;
        // Example: a 1000x600 bitmap gives aspectWidth 800 and a patch side of 160.
        aspectWidth = ((bitmap.getWidth() + bitmap.getHeight()) / 2f);
        aspectBoxRatio = ((int) (aspectWidth * aspectRatio));
        setAspectBoxRatio();
        invalidate();
        // Before layout the size is zero and onSizeChanged will run later; after layout it is
        // called directly to refit the new bitmap and rebuild the mesh.
        if (getWidth() != 0 && getHeight() != 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    /**
     * Raises an odd value by one, so 161 becomes 162; an even value is left as is, so at most one
     * recursive call happens.
     */
    private void setAspectBoxRatio() {
        if (aspectBoxRatio % 2 == 0) {
            return;
        } else {
            aspectBoxRatio++;
            setAspectBoxRatio();
        }
    }

    /**
     * Requires the mesh from onSizeChanged. The patch's top-left corner is placed so the patch is
     * centered on the circle.
     */
    public void changeSeekValueStart() {
        int left = (int) (lastX - (aspectBoxRatio * circlePercent) / 2);
        int top = (int) (lastY - (aspectBoxRatio * circlePercent) / 2);
        generateClipBitmap(left, top);
        // Shifts the 0,0-based grid to the patch position, so the unwarped mesh draws the clip
        // exactly over its source.
        for (int i = 0; i < coordinates.size(); i++) {
            coordinates.set(i, new Pair<>((float) (originalCoordinates.get(i).first + left), (float) (originalCoordinates.get(i).second + top)));
        }
        temporaryCoordinates = new ArrayList<>(coordinates);
        isMove = true;
        invalidate();
    }

    //seekbar move: pushes the four inner mesh vertices outward
    public void changeSeekValueMove(float value) {
        value *= seekMaxValue;
        // Offsets are always taken from temporaryCoordinates, so repeated calls replace each other
        // rather than pile up. Example: value 0.5 with seekMaxValue 26 moves vertex 5 up-left and
        // vertex 10 down-right by 13 pixels.
        coordinates.set(5, new Pair<>(temporaryCoordinates.get(5).first - value, temporaryCoordinates.get(5).second - value));
        coordinates.set(6, new Pair<>(temporaryCoordinates.get(6).first + value, temporaryCoordinates.get(6).second - value));
        coordinates.set(9, new Pair<>(temporaryCoordinates.get(9).first - value, temporaryCoordinates.get(9).second + value));
        coordinates.set(10, new Pair<>(temporaryCoordinates.get(10).first + value, temporaryCoordinates.get(10).second + value));

        invalidate();
    }

    public void changeSeekValueStop() {
        invalidate();
    }

    //Thay đổi kích cỡ hình tròn.
    public void changeSeekCircleSizeMove(float value) {
        this.circlePercent = value;
        // Only the drawn circle follows the size live. For a 160 side at percent 1, seekMaxValue
        // is about 26.7, so the radius is 80, half the patch side.
        seekMaxValue = (aspectBoxRatio * circlePercent) / 6;
        invalidate();
    }

    public void changeSeekCircleSizeStop() {
        // Any pending warp is committed before the mesh is rebuilt at the new size, and the clip
        // is dropped so it is not composited twice.
        getCurrentBitmap();
        clipBitmap = null;
        generateCoordinates();
        seekMaxValue = rectFArrayList.get(0).width() / 2;
        float diameter = seekMaxValue * 2 * 1.5f;
        circleRectF = new RectF(lastX - diameter, lastY - diameter, lastX + diameter, lastY + diameter);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate();
        } else {
            Matrix finalMatrix = new Matrix();
            userMatrix.invert(finalMatrix);
            float[] evCoord = new float[]{event.getX(), event.getY()};
            finalMatrix.mapPoints(evCoord);
            int x, y;
            x = (int) evCoord[0];
            y = (int) evCoord[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a press inside the circle's hit square grabs it; other presses leave
                    // the circle where it is.
                    if (circleRectF.contains(x, y)) {
                        lastX = x;
                        lastY = y;
                        isFindCircle = true;
                    }
                    // Fixes the radius used to rebuild the hit square for every move of this
                    // gesture.
                    circleRadius = seekMaxValue * 2 * 1.5f;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isFindCircle) {
                        lastX = x;
                        lastY = y;
                        circleRectF = new RectF(lastX - circleRadius, lastY - circleRadius, lastX + circleRadius, lastY + circleRadius);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting a finger commits any warped patch into the base bitmap and hides the
                    // mesh until the next seek start.
                    getCurrentBitmap();
                    clipBitmap = null;
                    isMove = false;
                    isFindCircle = false;
                    break;
            }
            invalidate();
        }
        // Returning true keeps the view receiving the rest of the gesture in both modes.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // From here on, everything is drawn in bitmap coordinates, so the circle and mesh follow
        // zoom and pan.
        canvas.concat(userMatrix);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, drawPaint);
            if (isMove) {
                if (clipBitmap != null) {
                    canvas.drawBitmapMesh(clipBitmap, MESH_WIDTH, MESH_HEIGHT, getLastVerts(), 0, null, 0, drawPaint);
                }
            }
        }
        // The outline is drawn even when there is no bitmap, with radius three times seekMaxValue.
        canvas.drawCircle(lastX, lastY, seekMaxValue * 2 * 1.5f, pointPaint);
    }

    private float[] getLastVerts() {
        // Flattens the vertices to x,y pairs in row-major order, giving 32 floats for the 16
        // vertices that drawBitmapMesh expects.
        float[] verts = new float[(coordinates.size() * 2)];
        int index = 0;
        for (int i = 0; i < coordinates.size(); i++) {
            verts[index] = coordinates.get(i).first;
            index += 1;
            verts[index] = coordinates.get(i).second;
            index += 1;
        }
        return verts;
    }

    private void generateClipBitmap(int left, int top) {
        // The clip side is the scaled patch side, truncated to whole pixels, and matches the grid
        // size built by generateCoordinates.
        clipBitmap = Bitmap.createBitmap((int) (aspectBoxRatio * circlePercent), (int) (aspectBoxRatio * circlePercent), Bitmap.Config.ARGB_8888);
        Canvas canvasClip = new Canvas(clipBitmap);
        Rect rectFrom = new Rect(left, top, clipBitmap.getWidth() + left, clipBitmap.getHeight() + top);
        Rect rectTo = new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight());
        canvasClip.drawBitmap(bitmap, rectFrom, rectTo, drawPaint);
    }

    private void getCurrentBitmap() {
        // Does nothing when no patch is pending. Otherwise the base and the warped patch are
        // composited into a new bitmap that replaces bitmap.
        if (clipBitmap != null) {
            Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            canvas.drawBitmap(bitmap, 0, 0, drawPaint);
            canvas.drawBitmapMesh(clipBitmap, MESH_WIDTH, MESH_HEIGHT, getLastVerts(), 0, null, 0, drawPaint);
            bitmap = finalBitmap;
        }
    }

    public Bitmap getFinalBitmap() {
        // Does not clear clipBitmap, unlike the touch and resize paths.
        if (clipBitmap != null) {
            getCurrentBitmap();
        }

        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Does nothing until setBitmap has been called.
        if (bitmap == null) {
            return;
        }
        recompute(bitmap, true);
        generateCoordinates();
        // Each refit puts the circle back at the bitmap center and sizes it from the mesh.
        // Example: a 160 side gives a half-cell width of 26 and a circle radius of 78.
        lastX = bitmap.getWidth() / 2;
        lastY = bitmap.getHeight() / 2;
        seekMaxValue = rectFArrayList.get(0).width() / 2;
        float diameter = seekMaxValue * 2 * 1.5f;
        circleRectF = new RectF(lastX - diameter, lastY - diameter, lastX + diameter, lastY + diameter);
    }

    private void generateCoordinates() {
        // Both lists share the same Pair objects, but Pairs are immutable and entries are only
        // ever replaced, so originalCoordinates keeps the unshifted grid.
        coordinates = generateCoordinate(MESH_WIDTH, MESH_HEIGHT, (int) (aspectBoxRatio * circlePercent), (int) (aspectBoxRatio * circlePercent));
        originalCoordinates = new ArrayList<>(coordinates);
    }


    private ArrayList<Pair<Float, Float>> generateCoordinate(int width, int height, int imagewidth, int imageheight) {
        ArrayList<Pair<Float, Float>> coordinates = new ArrayList<>();
        rectFArrayList = new ArrayList<>();
        int ratio_width = 1;
        int ratio_height = 1;
        ratio_width *= imagewidth;
        ratio_height *= imageheight;
        // Builds (height+1)*(width+1) vertices, row by row, so index = row*4 + col; indices 5, 6,
        // 9 and 10 are the inner four. Integer division truncates: for 160, columns land at 0, 53,
        // 106 and 160.
        for (int i = 0; i <= height; i++) {
            float fy = ratio_height * i / height;
            for (int j = 0; j <= width; j++) {
                float fx = ratio_width * j / width;
                coordinates.add(new Pair<Float, Float>(fx, fy));
                // The half cell is also truncated: 160/3/2 gives 26, so each rectangle is 52 wide.
                rectFArrayList.add(new RectF(fx - ratio_width * 1 / width / 2, fy - ratio_height * 1 / height / 2, fx + ratio_width * 1 / width / 2, fy + ratio_height * 1 / height / 2));
            }
        }
        return coordinates;
    }

    private void recompute(Bitmap bitmap, final boolean restore) {

        if (restore) {
            // Fit scale, the smaller of the two view-to-bitmap ratios. Example: a 2000x1000 bitmap
            // in a 1000x1000 view gives 0.5.
            scaleFactor = 1 / Math.max((float) bitmap.getWidth() / (float) getWidth(), (float) bitmap.getHeight() / (float) getHeight());
            preScale = scaleFactor;
        }
        // Translations are divided by scaleFactor because postScale is applied after postTranslate
        // and scales the offset too.
        float transX = translateX / scaleFactor;
        float transY = translateY / scaleFactor;
        // An image larger than the view keeps translateX within [-(scaled width - view width), 0];
        // a smaller one is centered. Example: the 0.5-scaled 2000x1000 bitmap is 500 high in a
        // 1000 view, so transY = 250/0.5 = 500 and the image top lands at 250.
        if (bitmap.getWidth() * scaleFactor > getWidth()) {
            float bound = -(bitmap.getWidth() * scaleFactor - getWidth());
            if (translateX < bound) {
                translateX = bound;
                transX = translateX / scaleFactor;
            }
            if (translateX > 0) {
                translateX = 0;
                transX = translateX / scaleFactor;
            }
        } else {
            transX = ((getWidth() - bitmap.getWidth() * scaleFactor) / 2) / scaleFactor;
        }

        if (bitmap.getHeight() * scaleFactor > getHeight()) {
            float bound = -(bitmap.getHeight() * scaleFactor - getHeight());
            if (translateY < bound) {
                translateY = bound;
                transY = translateY / scaleFactor;
            }
            if (translateY > 0) {
                translateY = 0;
                transY = translateY / scaleFactor;
            }
        } else {
            transY = ((getHeight() - bitmap.getHeight() * scaleFactor) / 2) / scaleFactor;
        }

        userMatrix = new Matrix();
        // A new fit discards earlier pinch zoom and pan, so the zoom count starts again at 1.
        currScaleUser = DEFAULT_SCALE;
        userMatrix.postTranslate(transX, transY);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = scaleGestureDetector.getScaleFactor();
            float origScale = currScaleUser * factor;
            // A step that would leave (0.3, 10] is skipped whole. Example: 9.5 times 1.1 gives
            // 10.45, so no zoom is applied.
            if (origScale > minScaleValueUser && origScale <= maxScaleValueUser) {
                currScaleUser *= factor;
                Matrix scaleMatrix = new Matrix();
                float px = scaleGestureDetector.getFocusX();
                float py = scaleGestureDetector.getFocusY();
                // Scaling about the focus point keeps the content under the fingers in place;
                // postConcat applies it in view space after the existing matrix.
                scaleMatrix.postTranslate(-px, -py);
                scaleMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                scaleMatrix.postTranslate(px, py);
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

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are previous minus current positions, so negating them moves the
            // content with the finger.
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


}
