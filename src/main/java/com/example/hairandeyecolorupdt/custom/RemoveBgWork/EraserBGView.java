/*
 * Lets the user refine a cut-out mask over a photo with finger strokes, and pan and zoom the view.
 * The detected mask is tinted red. A one-finger stroke is mapped through the inverse of userMatrix
 * into bitmap pixels and built into a Path. On lift the stroke is painted onto the mask, either
 * adding red or clearing pixels, and recorded for undo. A second finger switches to pinch and drag
 * until the gesture ends. getFinalBitmap keeps the user image only where the mask still has alpha.
 */
package com.example.hairandeyecolorupdt.custom.RemoveBgWork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Magnifier;

import androidx.core.content.ContextCompat;

import com.dormemex.haircolorchanger.R;

import java.util.ArrayList;

/**
 * The Context passed to the constructor must implement TouchListener, because init casts it and
 * onTouchEvent reports every pan or zoom matrix to it.
 */
public class EraserBGView extends View {
    private boolean isShowCircle = false;
    private final float DEFAULT_SCALE = 1.0f;
    /**
     * Set together with scaleFactor when the view size fits the bitmap.
     */
    private float preScale = DEFAULT_SCALE;
    /**
     * Scale that fits the whole bitmap inside the view, and the base of userMatrix.
     */
    private float scaleFactor = DEFAULT_SCALE;
    Runnable runnable;
    /**
     * Pan offsets in view pixels, clamped by recompute so a bitmap larger than the view cannot
     * leave a gap at its edges.
     */
    private float translateX = 0.0f;
    private float translateY = 0.0f;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    /**
     * Maps bitmap coordinates to view coordinates; onDraw concatenates it, and its inverse turns
     * touch points into bitmap pixels.
     */
    private Matrix userMatrix = new Matrix();
    private Bitmap userBitmap,detectedBitmap;
    private Paint drawPaint,mDraw,alphaPaint,circlePaint;
    private Path path;
    private Context context;
    private TouchListener touchListener;

    public EraserBGView(Context context, Bitmap userBitmap, Bitmap detectedBitmap) {
        super(context);
        init(context, userBitmap,detectedBitmap);
    }

    public interface TouchListener {
        void onTouchMoveListenerBG(Matrix matrix);
    }

    private Paint tempPaint,drawUnusedCirclePaint;
    private BitmapShader shader,shaderOriginal;
    private Canvas selectedAreaCanvas;
    /**
     * Copies both bitmaps as mutable ARGB_8888 so strokes can be drawn into them without touching
     * the caller's bitmaps.
     */
    private void init(Context context, Bitmap userBitmap, Bitmap detectedBitmap) {
        // A software layer is needed because BlurMaskFilter and the CLEAR transfer mode are not
        // rendered by hardware acceleration.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        touchListener= (TouchListener) context;
        this.context = context;
        this.userBitmap = userBitmap.copy(Config.ARGB_8888, true);
        this.detectedBitmap = detectedBitmap.copy(Config.ARGB_8888, true);

        Canvas myCanvas = new Canvas(this.detectedBitmap);
        // SRC_IN keeps each pixel's alpha but replaces its colour, so the mask shows as red with
        // its original edges.
        myCanvas.drawColor(Color.RED, PorterDuff.Mode.SRC_IN);
        // Immutable snapshot of the red mask, and the base that callUndo replays the remaining
        // strokes onto.
        originalMask = this.detectedBitmap.copy(Config.ARGB_8888, false);

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());

        this.gestureDetector = new GestureDetector(context, new GestureListener());

        mDraw = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphaPaint.setAlpha(255);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleStroke);
        circlePaint.setStyle(Style.STROKE);
        circlePaint.setAlpha(255);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeCap(Cap.ROUND);
        circlePaint.setStrokeJoin(Join.ROUND);
        circlePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));


        tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempPaint.setAntiAlias(true);
        tempPaint.setDither(true);
        tempPaint.setStrokeWidth(circleStroke);
        tempPaint.setStyle(Style.STROKE);
        tempPaint.setAlpha(255);
        tempPaint.setColor(Color.WHITE);
        tempPaint.setStrokeCap(Cap.ROUND);
        tempPaint.setStrokeJoin(Join.ROUND);
        tempPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));


        // A full-size solid-colour bitmap used as a shader, so draw-mode strokes paint the same
        // colour as the tinted mask.
        Bitmap bitmapSha = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Config.ARGB_8888);
        bitmapSha.eraseColor(Color.parseColor("#ff0000"));
// then create your shader with it
        shader = new BitmapShader(bitmapSha, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Bitmap bitmapShaOri = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Config.ARGB_8888);
        bitmapShaOri.eraseColor(Color.parseColor("#ff0000"));
// then create your shader with it
        shaderOriginal = new BitmapShader(bitmapShaOri, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Starts in draw mode: committed strokes (circlePaint) and the live preview (tempPaint)
        // both paint the solid colour.
        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);
        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);


        drawUnusedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawUnusedCirclePaint.setAntiAlias(true);
        drawUnusedCirclePaint.setColor(Color.WHITE);
        drawUnusedCirclePaint.setStyle(Style.FILL_AND_STROKE);
        drawUnusedCirclePaint.setStrokeWidth(5);

        // Every committed stroke is drawn through this canvas straight into detectedBitmap, the
        // same bitmap onDraw shows.
        selectedAreaCanvas = new Canvas(this.detectedBitmap);

        // API 29 and up gets a 240-pixel round magnifier at 2x zoom, API 28 the default one, and
        // older versions none, so magnifier may stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            magnifier = new Magnifier.Builder(this)
                    .setSize(240, 240)
                    .setOverlay(ContextCompat.getDrawable(context, R.drawable.mcircle))
                    .setInitialZoom(2)
                    .setElevation(6)
                    .setCornerRadius(120)
                    .build();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                magnifier = new Magnifier(this);
            }
        }


    }

    public void setUserImage(Bitmap bitmap)
    {
        // The erase-mode preview shader is built from userBitmap only in setEraseMode, so call
        // that again after swapping the image.
        userBitmap = bitmap.copy(Config.ARGB_8888, true);
    }



    private float mainX, mainY;
    private Magnifier magnifier;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Kept in view coordinates for placing the magnifier, unlike the bitmap coordinates used
        // for the path.
        mainX = event.getX();
        mainY = event.getY();

        // When isTouchable is set, a second finger has turned this gesture into pan and zoom.
        // Events then go only to the detectors until the last finger lifts, and no stroke is
        // drawn.
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate();
            touchListener.onTouchMoveListenerBG(userMatrix);
            if(event.getAction()==MotionEvent.ACTION_UP)
               {
                   isTouchable = false;
               }
        }
        else
        {

// Inverse of the view matrix maps view coordinates to bitmap coordinates.
            Matrix matrixi = new Matrix();
            // The inverse undoes the fit, pan and zoom. For example, with scale 0.5 and
            // translation 0, a touch at view (100, 50) maps to bitmap pixel (200, 100).
            userMatrix.invert(matrixi);

// Touch Point
            float[] point = new float[]{event.getX(), event.getY()};


// Convert view coordinates to bitmap coordinates.
            matrixi.mapPoints(point);
            int xx = (int) (point[0]);
            int yy = (int) (point[1]);


            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The detectors also see the first finger-down, so a pinch that starts with
                    // the next finger has a complete gesture.
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);

                    touch_start(xx, yy);
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(xx, yy);
                    postInvalidate();
                    int[] location = new int[2];
                    // Raw coordinates are screen-based. Subtracting the view's screen position
                    // gives the view-relative source point the magnifier expects.
                    getLocationOnScreen(location);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (magnifier != null) {
                            // The last two arguments place the magnifier window 120 pixels, half
                            // its size, up and left of the finger, so it does not sit under it.
                            magnifier.show(event.getRawX() - location[0], event.getRawY() - location[1], mainX - 120, mainY - 120);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (magnifier != null) {
                                magnifier.show(event.getRawX() - location[0], event.getRawY() - location[1]);
                            }

                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    touch_up();
                    postInvalidate();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (magnifier != null) {
                            magnifier.dismiss();
                        }
                    }

                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    // A second finger abandons the stroke in progress: the path is reset, so
                    // nothing is committed for it and the gesture becomes pan and zoom.
                    isTouchable=true;
                    path.reset();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if(magnifier!=null)
                        {
                            magnifier.dismiss();
                        }
                    }

                }
                break;
            }
        }
        return true;
    }

    /**
     * Parallel lists with one entry per committed stroke. callUndo depends on index i of
     * pathArrayList matching index i of paintArrayList.
     */
    private ArrayList<Path> pathArrayList = new ArrayList<>();
    private ArrayList<Integer> strokeArrayList = new ArrayList<>();
    private ArrayList<Paint> paintArrayList = new ArrayList<>();
    private Bitmap originalMask;

    /**
     * Minimum movement in bitmap pixels before a point is added, so jitter does not add tiny curve
     * segments.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private float mX, mY;

    /**
     * Reuses one Path for all strokes. touch_up and a second finger reset it instead of replacing
     * it.
     */
    private void touch_start(float x, float y) {
        if (path == null) {
            path = new Path();
        }
        mX = x;
        mY = y;
        path.moveTo(mX, mY);

    }

    private void touch_move(float x, float y) {

        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Curves through the midpoint, with the previous point as control, to smooth the line.
            // From (10,10) to (20,10) the segment ends at (15,10), and the next move continues
            // from there.
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;


        }
    }

    /**
     * Closes the stroke at the last accepted point and commits it to the mask.
     */
    private void touch_up() {
        path.lineTo(mX, mY);

        pathArrayList.add(new Path(path));
        if (path != null) {
            circlePaint.setStrokeWidth(circleStroke);
            // The paint is copied so the stroke keeps the width, shader and transfer mode of its
            // own mode, even after the user changes size or mode.
            paintArrayList.add(new Paint(circlePaint));
            selectedAreaCanvas.drawPath(path, circlePaint);
        }
        path.reset();
        // Adds one entry to each list per stroke, so the lists stay the same length.
        strokeArrayList.add(circleStroke);
    }

    /**
     * Removes the newest stroke, then rebuilds the mask from scratch: clear it, draw the original
     * red mask, and replay each remaining stroke with its own saved paint. The return value is the
     * number of strokes left, 0 when there is nothing to undo.
     */
    public int callUndo() {
        if (pathArrayList.size() > 0) {
            pathArrayList.remove(pathArrayList.size() - 1);
            strokeArrayList.remove(strokeArrayList.size() - 1);
            paintArrayList.remove(paintArrayList.size() - 1);
            detectedBitmap.eraseColor(Color.TRANSPARENT);
            selectedAreaCanvas.drawBitmap(originalMask, 0, 0, null);
            for (int i = 0; i < pathArrayList.size(); i++) {
                selectedAreaCanvas.drawPath(pathArrayList.get(i), paintArrayList.get(i));
            }
            invalidate();
        }
        return pathArrayList.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything below is drawn in bitmap coordinates, so the mask and the live path line up
        // with the pixels the strokes were mapped into.
        canvas.concat(userMatrix);
        if (userBitmap != null) {
            canvas.drawBitmap(detectedBitmap, 0, 0, alphaPaint);

            if (path != null) {
                tempPaint.setStrokeWidth(circleStroke);
                // Preview of the stroke in progress. It is drawn only on screen, not into the
                // mask, until touch_up commits it.
                canvas.drawPath(path, tempPaint);
            }

            if (isShowCircle) {
                drawUnusedCirclePaint.setColor(Color.BLACK);
                // Brush-size indicator at the centre of the transformed canvas: a black disc of
                // radius 5 + 38 = 43 behind a white disc of radius circleStroke / 2 + 5, for
                // example 12 + 5 = 17 at the default size 25.
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, drawUnusedCirclePaint.getStrokeWidth() + 38, drawUnusedCirclePaint);
                drawUnusedCirclePaint.setColor(Color.WHITE);
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (circleStroke / 2) + drawUnusedCirclePaint.getStrokeWidth(), drawUnusedCirclePaint);
            }
        }
    }

    public void setShowCircle(boolean showCircle) {
        this.isShowCircle = showCircle;
        invalidate();
    }

    private int circleStroke = 25;
    Handler handler = new Handler();

    /**
     * A size of 0 becomes 1 so the stroke still has a width. The indicator shows at once and hides
     * 500 ms after the last call.
     */
    public void setEraseSize(int eraser_size) {

        setShowCircle(true);
        if (eraser_size == 0) {
            circleStroke = 1;
        } else {
            circleStroke = eraser_size;
        }
        // Cancels the pending hide so repeated calls, as while dragging a slider, keep the
        // indicator visible until 500 ms after the last change.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                setShowCircle(false);
                invalidate();
            }
        };
        handler.postDelayed(runnable, 500);
        invalidate();
    }


    /**
     * Draw mode adds colour to the mask, and the preview paints the same solid colour.
     */
    public void setDrawMode() {
        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);
        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);
    }

    /**
     * Erase mode: committed strokes use CLEAR, which turns mask pixels transparent. The preview
     * paints the user image along the stroke, so the user sees the photo being uncovered.
     */
    public void setEraseMode() {
        circlePaint.setShader(null);
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        tempPaint.setShader(new BitmapShader(userBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        tempPaint.setXfermode(null);
    }

    /**
     * Draws the mask first, then the user image with SRC_IN, so each result pixel has the image's
     * colour and the mask's alpha; pixels where the mask was cleared come out transparent.
     */
    public Bitmap getFinalBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(detectedBitmap.getWidth(), detectedBitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(detectedBitmap, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(userBitmap, 0, 0, paint);

        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.userBitmap != null) {
            recompute(this.userBitmap, true);
        }
    }

    /**
     * Fits the bitmap to the view and centres it on any axis where it is smaller. For example, a
     * 2000x1000 bitmap in a 1000x1000 view gets scale 1/max(2, 1) = 0.5 and shows as 1000x500. The
     * width fills the view, and the height is centred with (1000-500)/2 = 250 view pixels.
     */
    private void recompute(Bitmap bitmap, boolean recomputeScale) {
        float scaleWidth;
        float scaleHeight;
        float adjustedTransX;
        float adjustedTransY;
        if (recomputeScale) {
            scaleWidth = ((float) bitmap.getWidth()) / ((float) getWidth());
            scaleHeight = ((float) bitmap.getHeight()) / ((float) getHeight());
            this.scaleFactor = 1.0f / Math.max(scaleWidth, scaleHeight);
            this.preScale = this.scaleFactor;
        }
        // The translation is applied before the scale in userMatrix, so view-pixel offsets are
        // divided by scaleFactor. The 250 above becomes 500 bitmap units.
        adjustedTransX = this.translateX / this.scaleFactor;
        adjustedTransY = this.translateY / this.scaleFactor;

        if (bitmap.getWidth() * this.scaleFactor > ((float) getWidth())) {
            scaleWidth = -((bitmap.getWidth() * this.scaleFactor) - ((float) getWidth()));
            if (this.translateX < scaleWidth) {
                this.translateX = scaleWidth;
                adjustedTransX = scaleWidth / this.scaleFactor;
            }
            if (this.translateX > 0.0f) {
                this.translateX = 0.0f;
                adjustedTransX = 0.0f / this.scaleFactor;
            }
        } else {
            adjustedTransX = (((float) getWidth()) - (((float) bitmap.getWidth()) * this.scaleFactor)) / 2.0f;
            adjustedTransX /= this.scaleFactor;
        }
        if (bitmap.getHeight() * this.scaleFactor > ((float) getHeight())) {
            scaleWidth = -((bitmap.getHeight() * this.scaleFactor) - ((float) getHeight()));
            if (this.translateY < scaleWidth) {
                this.translateY = scaleWidth;
                adjustedTransY = scaleWidth / this.scaleFactor;
            }
            if (this.translateY > 0.0f) {
                this.translateY = 0.0f;
                adjustedTransY = 0.0f / this.scaleFactor;
            }
        } else {
            adjustedTransY = (((float) getHeight()) - (((float) bitmap.getHeight()) * this.scaleFactor)) / 2.0f;
            adjustedTransY /= this.scaleFactor;
        }
        this.userMatrix = new Matrix();
        // Resets the zoom tracked by onScale, because the new matrix is back at the fitted scale.
        this.currScaleUser = 1.0f;
        this.userMatrix.postTranslate(adjustedTransX, adjustedTransY);
        this.userMatrix.postScale(this.scaleFactor, this.scaleFactor);
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private ScaleGestureListener() {
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        /**
         * currScaleUser is the zoom relative to the fitted scale, kept within (0.5, 10]. A step
         * that would leave the range is skipped: at 9.5, a factor of 1.1 gives 10.45 and is
         * ignored.
         */
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleSize = scaleGestureDetector.getScaleFactor();
           float userScale=currScaleUser*scaleSize;

            if(userScale>minScaleValueUser && userScale<=maxScaleValueUser) {
                currScaleUser =currScaleUser* scaleSize;
                Matrix currentUserMatrix = new Matrix();
                float focusX = EraserBGView.this.scaleGestureDetector.getFocusX();
                float focusY = EraserBGView.this.scaleGestureDetector.getFocusY();
                // Moves the focus to the origin, scales, and moves it back, so the point between
                // the fingers stays still while zooming.
                currentUserMatrix.postTranslate(-focusX, -focusY);
                currentUserMatrix.postScale(EraserBGView.this.scaleGestureDetector.getScaleFactor(), EraserBGView.this.scaleGestureDetector.getScaleFactor());
                currentUserMatrix.postTranslate(focusX, focusY);
                EraserBGView.this.userMatrix.postConcat(currentUserMatrix);
                invalidate();
            }
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    private class GestureListener implements OnGestureListener {
        private GestureListener() {
        }

        public boolean onDown(MotionEvent e) {
            return false;
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so they are
            // negated to move the image with the finger.
            EraserBGView.this.userMatrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
    private float currScaleUser = 1.0f;
    private float minScaleValueUser = .5f;
    private float maxScaleValueUser = 10.0f;

    /**
     * Set by a second finger in onTouchEvent and cleared on the next ACTION_UP. While set, touches
     * pan and zoom instead of drawing.
     */
    private boolean isTouchable = false;
}
