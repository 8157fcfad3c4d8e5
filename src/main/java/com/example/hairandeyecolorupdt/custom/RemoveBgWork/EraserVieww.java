/*
 * Shows a photo's detected region tinted with a chosen color, and lets the user paint more of that
 * tint in or erase it with finger strokes, with pinch-zoom and pan. The constructor copies the
 * photo (userBitmap) and the region bitmap (detectedBitmap). applyChanges recolors detectedBitmap,
 * builds the brush shaders and binds selectedAreaCanvas, which strokes draw straight into. Touches
 * are mapped through the inverse of userMatrix into bitmap pixels; a second finger switches to
 * gesture mode until the last finger lifts. Each stroke start snapshots detectedBitmap onto an
 * undo stack chosen by isErase, and Undo/Redo swap snapshots and rebind selectedAreaCanvas.
 */
package com.example.hairandeyecolorupdt.custom.RemoveBgWork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Magnifier;

import androidx.core.content.ContextCompat;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.NewDesignActivity;

import java.util.ArrayList;

public class EraserVieww extends View {

    /**
     * Two independent undo/redo histories of detectedBitmap snapshots: the Erase pair is used
     * while isErase is true, the other pair while it is false.
     */
    ArrayList<Bitmap> undoBitmapArray = new ArrayList<>(), undoBitmapArrayErase = new ArrayList<>(),
            redoBitmapArrayErase = new ArrayList<>(), redoBitmapArray = new ArrayList<>();
    /**
     * Each undo counter is compared with its stack size on ACTION_DOWN, and a snapshot is pushed
     * only when they match. touch_up then raises the counter, so after one stroke both are 1 and
     * the next stroke pushes again. Undo and Redo move both numbers together.
     */
    int undoSize = 0, redoSize = 0, undoSizeErase = 0, redoSizeErase = 0;
    private Bitmap detectedBitmap, userBitmap;
    private Paint drawPaint, circlePaint, alphaPaint, drawUnusedCirclePaint, tempPaint, paint;
    private TouchListener touchListener;
    /**
     * Static, so the current mode is shared by every instance of this view.
     */
    private static boolean isErase;
    private boolean isInitialized = false;
    private Path path;
    private ArrayList<Path> pathArrayList = new ArrayList<>();
    private ArrayList<Integer> strokeArrayList = new ArrayList<>();
    private float mX = 0, mY = 0;

    private BitmapShader shader, shaderOriginal;
    private Canvas selectedAreaCanvas;
    private Context context;
    /**
     * A move shorter than this many bitmap pixels on both axes does not extend the path, which
     * filters out jitter.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Paint mDraw;
    private boolean isShowCircle = false;
    /**
     * Brush width in bitmap pixels, because strokes are recorded after the inverse matrix mapping.
     * It also sizes the preview circle.
     */
    private int circleStroke = 25;
    /**
     * isTouchable true means gesture mode: events go to the zoom/pan detectors instead of drawing.
     */
    private boolean isTouchable = false, showmagnifier = false;
    /**
     * Passed to Color.parseColor in applyChanges and setColorFilter, so init must receive a string
     * that method accepts, or it throws.
     */
    private String mColor = "";
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * While newScaleFactor is zero, setNewStrokeWidth uses widths unchanged; otherwise it divides
     * them by this factor.
     */
    private float newStrokeWidth = 0, newScaleFactor = 0;

    private final float DEFAULT_SCALE = 1f;
    /**
     * preScale and scaleFactor hold the fit-to-view scale that recompute derives from the bitmap
     * and view sizes.
     */
    private float preScale = DEFAULT_SCALE;
    private float scaleFactor = DEFAULT_SCALE;
    private Matrix userMatrix = new Matrix();
    private float translateX = 0f, translateY = 0f;
    private GestureDetector gestureDetector;
    /**
     * Bounds for currScaleUser, the zoom accumulated by pinching on top of the fitted scale.
     */
    private float minScaleValueUser = 0.5f;
    private float currScaleUser = 1.0f;
    private float maxScaleValueUser = 10.0f;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Raw view coordinates of the latest touch, used to place the magnifier window.
     */
    private float mainX, mainY;
    private Magnifier magnifier;
    private ColorFilter colorFilter;

    public EraserVieww(Context context, Bitmap userBitmap, Bitmap detectedBitmap, String mColor) {
        super(context);
        init(context, userBitmap, detectedBitmap, mColor);
    }

    /**
     * The first call casts the context to TouchListener, which fails if the host does not
     * implement it, and builds paints, detectors and the magnifier. Later calls, made from
     * touch_up, only replace both bitmaps with fresh copies and rerun applyChanges, so the
     * recoloring is applied again to the new region bitmap.
     */
    private void init(Context context, Bitmap userBitmap, Bitmap detectedBitmap, String mColor) {
        // Draws in software so the blurred brush edges and the DST_OUT erase strokes render; mask
        // filters are not supported under hardware acceleration on every API level.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (!isInitialized) {
            touchListener = (TouchListener) context;
            this.context = context;
            this.mColor = mColor;
            // Mutable ARGB_8888 copies are needed because selectedAreaCanvas and applyChanges draw
            // into them, and the caller's bitmaps stay untouched.
            this.detectedBitmap = detectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.userBitmap = userBitmap.copy(Bitmap.Config.ARGB_8888, true);
            drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
            gestureDetector = new GestureDetector(context, new GestureListener());
            mDraw = new Paint(Paint.ANTI_ALIAS_FLAG);
            alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            alphaPaint.setAlpha(255);
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setAntiAlias(true);
            circlePaint.setDither(true);
            circlePaint.setStrokeWidth(circleStroke);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setAlpha(255);
            circlePaint.setColor(Color.WHITE);
            circlePaint.setStrokeCap(Paint.Cap.ROUND);
            circlePaint.setStrokeJoin(Paint.Join.ROUND);
            // The 5 px blur softens the brush edge; setHardness replaces this filter later.
            circlePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

            tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tempPaint.setAntiAlias(true);
            tempPaint.setDither(true);
            tempPaint.setStrokeWidth(circleStroke);
            tempPaint.setStyle(Paint.Style.STROKE);
            tempPaint.setAlpha(255);
            tempPaint.setColor(Color.WHITE);
            tempPaint.setStrokeCap(Paint.Cap.ROUND);
            tempPaint.setStrokeJoin(Paint.Join.ROUND);
            tempPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
            // Has to run after circlePaint and tempPaint exist, because applyChanges installs
            // shaders on both.
            applyChanges();

            drawUnusedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            drawUnusedCirclePaint.setAntiAlias(true);
            drawUnusedCirclePaint.setColor(Color.WHITE);
            drawUnusedCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            drawUnusedCirclePaint.setStrokeWidth(5f);
            // On API 29+ a sized, zoomed magnifier with a circular overlay is built, on API 28 the
            // default one is used, and below that magnifier stays null, which every later call
            // checks for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                magnifier = new Magnifier.Builder(this)
                        .setSize(200, 200)
                        .setOverlay(ContextCompat.getDrawable(context, R.drawable.mcircle))
                        .setInitialZoom(2f)
                        .setElevation(6f)
                        .setCornerRadius(120f)
                        .build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                magnifier = new Magnifier(this);
            }
            isInitialized = true;
        } else {
            // Re-entry path: the paints and detectors are kept and only the image data is
            // refreshed.
            this.userBitmap = userBitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.detectedBitmap = detectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            applyChanges();
        }
    }

    /**
     * Multiplies each RGB channel by contrast and adds brightness on the 0–255 scale, leaving
     * alpha as is. With the 2.0 and -10 used by applyChanges, a channel of 100 becomes 190, and
     * 133 or above clamps to 255. The result is a new bitmap. When the input is null, empty or
     * recycled, or the new bitmap is unusable, the current detectedBitmap is returned instead.
     */
    public Bitmap enhanceImage_x(Bitmap bitmap, float contrast, float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            if (!bitmap.isRecycled()) {
                Bitmap ret = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

                if (ret != null && !ret.isRecycled()) {

                    Canvas canvas = new Canvas(ret);
                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(cm));

                    canvas.drawBitmap(bitmap, 0, 0, paint);
                    return ret;
                } else {
                    return detectedBitmap;
                }
            } else {
                return detectedBitmap;
            }

        }
        return detectedBitmap;


    }

    /**
     * Shaders already built from the previous photo are kept; an erase shader only picks up the
     * new image when setEraseMode runs again.
     */
    public void setUserImage(Bitmap userimage) {
        this.userBitmap = userimage.copy(Bitmap.Config.ARGB_8888, true);
    }


    /**
     * In gesture mode every event goes to both detectors, the listener gets the updated matrix,
     * and ACTION_UP returns to drawing mode. In drawing mode down/move/up build a stroke in bitmap
     * coordinates. Returning true keeps the whole event stream coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mainX = event.getX();
        mainY = event.getY();
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            this.invalidate();
            touchListener.onTouchMoveListener(userMatrix);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTouchable = false;
            }
        } else {
            // Inverting userMatrix turns view coordinates into bitmap pixels. With a translate of
            // (100,0) and then a scale of 0.5, view point (100,50) maps to bitmap (100,100).
            Matrix inverse = new Matrix();
            userMatrix.invert(inverse);
            float[] touchPoint = new float[]{event.getX(), event.getY()};
            inverse.mapPoints(touchPoint);
            int x = (int) (touchPoint[0]);
            int y = (int) (touchPoint[1]);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The detectors see the first DOWN so they already track the gesture if a
                    // second finger joins.
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    if (isErase) {
                        // A new snapshot also empties that mode's redo history. It is taken before
                        // touch_start, so undo restores the state from before the stroke.
                        if (undoBitmapArrayErase.size() == undoSizeErase) {
                            redoSizeErase = 0;
                            redoBitmapArrayErase.clear();
                            Bitmap copyBitmap = Bitmap.createBitmap(detectedBitmap);
                            undoBitmapArrayErase.add(copyBitmap);
                        }
                    } else {
                        if (undoBitmapArray.size() == undoSize) {
                            redoSize = 0;
                            redoBitmapArray.clear();
                            Bitmap copyBitmap = Bitmap.createBitmap(detectedBitmap);
                            undoBitmapArray.add(copyBitmap);
                        }
                    }
                    touch_start(x, y);
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the stroke and, depending on the activity flag, rebuilds the tinted
                    // bitmap.
                    touch_up();
                    postInvalidate();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (magnifier != null) {
                            magnifier.dismiss();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    postInvalidate();
                    // Raw coordinates minus the view's screen position give the magnifier's source
                    // point in view space. On API 29+ the window is drawn 120 px up and left of
                    // the finger.
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    if (showmagnifier) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (magnifier != null) {
                                magnifier.show(event.getRawX() - location[0], event.getRawY() - location[1], mainX - 120, mainY - 120);
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (magnifier != null) {
                                magnifier.show(event.getRawX() - location[0], event.getRawY() - location[1]);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    // A second finger switches to gesture mode and clears the live preview path.
                    // Pixels already drawn into detectedBitmap during this stroke stay in place.
                    isTouchable = true;
                    path.reset();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (magnifier != null) {
                            magnifier.dismiss();
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * The path is created once and reused; touch_up resets it instead of replacing it.
     */
    private void touch_start(float x, float y) {
        if (path == null) {
            path = new Path();
        }
        mX = x;
        mY = y;
        path.moveTo(x, y);
    }

    /**
     * Smooths the stroke by adding a quadratic curve to the midpoint and then a line to the new
     * point. From (10,10) to (20,14) that gives a curve to (15,12) and a line to (20,14). The
     * whole path drawn so far is redrawn into detectedBitmap on each accepted move.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            path.lineTo(x, y);
            pathArrayList.add(path);
            if (path != null) {
                // Width is set again each time because setEraseSize or setNewStrokeWidth may have
                // changed circleStroke during the stroke.
                circlePaint.setStrokeWidth(circleStroke);
                selectedAreaCanvas.drawPath(path, circlePaint);
            }
        }
    }

    /**
     * Raising the active mode's counter makes it equal the stack size again, so the next
     * ACTION_DOWN snapshots. When NewDesignActivity.isEraser is false, init reruns with
     * getFinalBitmap's composite, so applyChanges recolors the result and rebinds
     * selectedAreaCanvas.
     */
    private void touch_up() {
        if (isErase) {
            undoSizeErase++;
        } else {
            undoSize++;
        }
        path.reset();
        strokeArrayList.add((int) newStrokeWidth);
        if (!NewDesignActivity.isEraser)
            init(context, userBitmap, getFinalBitmap(), mColor);
    }

    /**
     * After concat(userMatrix) everything is drawn in bitmap coordinates: the tinted region at the
     * alphaPaint opacity, then the live path as a preview with tempPaint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.concat(userMatrix);
        if (userBitmap != null) {
            canvas.drawBitmap(detectedBitmap, 0, 0, alphaPaint);
            if (path != null) {
                tempPaint.setStrokeWidth(circleStroke);
                canvas.drawPath(path, tempPaint);
            }
            // Brush-size preview at the canvas center: a black ring of radius 38+5=43, then a
            // white disc of circleStroke/2+5, which is 17 for a width of 25 after integer
            // division.
            if (isShowCircle) {
                drawUnusedCirclePaint.setColor(Color.BLACK);
                canvas.drawCircle(canvas.getWidth() / 2,
                        canvas.getHeight() / 2,
                        38 + drawUnusedCirclePaint.getStrokeWidth(),
                        drawUnusedCirclePaint);
                drawUnusedCirclePaint.setColor(Color.WHITE);
                canvas.drawCircle(canvas.getWidth() / 2,
                        canvas.getHeight() / 2,
                        circleStroke / 2 + drawUnusedCirclePaint.getStrokeWidth(),
                        drawUnusedCirclePaint);
            }
        }
    }

    public void setShowCircle(boolean showCircle) {
        isShowCircle = showCircle;
        this.invalidate();
    }

    /**
     * A width of 0 becomes 1 so the brush stays drawable. Each call cancels the pending hide, so
     * dragging a slider keeps the preview up until 500 ms after the last change.
     */
    public void setEraseSize(int strikeWidth) {
        setShowCircle(true);
        if (strikeWidth == 0) {
            this.circleStroke = 1;
        } else
            this.circleStroke = strikeWidth;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                setShowCircle(false);
                invalidate();
            }
        }, 500);
        this.invalidate();
    }

    /**
     * Puts back the solid-color shaders from applyChanges with normal source-over blending. The
     * flag is stored in isErase exactly as passed.
     */
    public void setDrawMode(boolean drawMode) {
        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);
        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);
        isErase = drawMode;
    }

    /**
     * DST_OUT makes strokes clear detectedBitmap's alpha wherever the photo shader is opaque,
     * while the preview paint shows the photo under the finger. Both shaders are built from the
     * current userBitmap on each call.
     */
    public void setEraseMode(boolean eraseMode) {
        circlePaint.setShader(new BitmapShader(userBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        tempPaint.setShader(new BitmapShader(userBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        tempPaint.setXfermode(null);
        isErase = eraseMode;
    }

    /**
     * Changes only the paints; mColor, the fill shaders and the recoloring keep the earlier color.
     */
    public void updateColor(int mColor) {
        circlePaint.setColor(mColor);
        tempPaint.setColor(mColor);
        this.invalidate();
    }

    /**
     * SRC_IN keeps photo pixels only where detectedBitmap has alpha, scaled by that alpha. A
     * region pixel at alpha 128 over an opaque photo pixel gives the photo color at about half
     * opacity; everything else is transparent.
     */
    public Bitmap getFinalBitmap() {
        Bitmap outPut = Bitmap.createBitmap(detectedBitmap.getWidth(), detectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outPut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(detectedBitmap, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(userBitmap, 0, 0, paint);
        return outPut;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On every size change the view resets to the fitted scale, dropping any pinch zoom or
        // pan.
        if (userBitmap != null)
            recompute(userBitmap, true);
    }

    /**
     * The fit scale is 1/max(bw/vw, bh/vh). For a 2000x1000 image in a 1000x1000 view that is 0.5.
     * The width fits exactly, so x is 0; the 500 px height is centered with (1000-500)/2/0.5 =
     * 500. The translate comes before the scale, so 500 lands the top edge at 250 view pixels.
     * translateX/Y are view pixels, clamped so an oversized image still covers the view, and are
     * divided by scale for the same reason.
     */
    private void recompute(Bitmap userImage, boolean newImage) {
        if (newImage) {
            scaleFactor = preScale = 1.0f / Math.max((float) userImage.getWidth() / getWidth(),
                    (float) userImage.getHeight() / getHeight());
        }

        float leftBound, upBound, rightBound, bottomBound;
        float newTransX = translateX / scaleFactor;
        float newTransY = translateY / scaleFactor;

        if (userImage.getWidth() * scaleFactor > getWidth()) {
            rightBound = 0;
            leftBound = -(userImage.getWidth() * scaleFactor - getWidth());

            if (translateX < leftBound) {
                translateX = leftBound;
                newTransX = leftBound / scaleFactor;
            }

            if (translateX > rightBound) {
                translateX = rightBound;
                newTransX = rightBound / scaleFactor;
            }
        } else {
            newTransX = (getWidth() - userImage.getWidth() * scaleFactor) / 2 / scaleFactor;
        }

        if (userImage.getHeight() * scaleFactor > getHeight()) {
            upBound = -(userImage.getHeight() * scaleFactor - getHeight());
            bottomBound = 0;
            if (translateY < upBound) {
                translateY = upBound;
                newTransY = upBound / scaleFactor;
            }

            if (translateY > bottomBound) {
                translateY = bottomBound;
                newTransY = bottomBound / scaleFactor;
            }
        } else {
            newTransY = (getHeight() - userImage.getHeight() * scaleFactor) / 2 / scaleFactor;
        }
        // A new matrix is built and currScaleUser reset, so pinch limits count from the fitted
        // scale again.
        userMatrix = new Matrix();
        currScaleUser = 1.0f;
        userMatrix.postTranslate(newTransX, newTransY);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    /**
     * Only scrolling is used. It pans in view pixels, so the image follows the finger one to one,
     * with no bounds applied.
     */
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
            userMatrix.postTranslate(-distanceX, -distanceY);
            EraserVieww.this.invalidate();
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

    public boolean getShowMagnify() {
        return showmagnifier;
    }

    /**
     * Only affects ACTION_MOVE in drawing mode, and only on API 28+ where a magnifier exists.
     */
    public void setShowMagnify(boolean flag) {
        this.showmagnifier = flag;
    }

    /**
     * With an empty redo stack nothing happens. Otherwise the current bitmap goes onto undo, the
     * newest redo snapshot becomes detectedBitmap, and both counters move so undo counter and
     * stack size stay equal. selectedAreaCanvas is rebound so later strokes land on the restored
     * bitmap. The stack pair follows isErase at call time.
     */
    public void Redo() {
        if (isErase) {
            if (redoBitmapArrayErase.size() > 0) {
                undoBitmapArrayErase.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = redoBitmapArrayErase.get(redoBitmapArrayErase.size() - 1);
                redoBitmapArrayErase.remove(redoBitmapArrayErase.size() - 1);
                undoSizeErase = undoSizeErase + 1;
                redoSizeErase = redoSizeErase - 1;
                this.invalidate();
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        } else {
            if (redoBitmapArray.size() > 0) {
                undoBitmapArray.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = redoBitmapArray.get(redoBitmapArray.size() - 1);
                redoBitmapArray.remove(redoBitmapArray.size() - 1);
                undoSize = undoSize + 1;
                redoSize = redoSize - 1;
                this.invalidate();
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        }
    }

    /**
     * Mirror of Redo: the current bitmap goes onto redo and the newest undo snapshot is restored,
     * with the canvas rebound to it.
     */
    public void Undo() {
        if (isErase) {
            if (undoBitmapArrayErase.size() > 0) {
                redoBitmapArrayErase.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = undoBitmapArrayErase.get(undoBitmapArrayErase.size() - 1);
                undoBitmapArrayErase.remove(undoBitmapArrayErase.size() - 1);
                undoSizeErase = undoSizeErase - 1;
                redoSizeErase = redoSizeErase + 1;
                this.invalidate();
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        } else {
            if (undoBitmapArray.size() > 0) {
                redoBitmapArray.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = undoBitmapArray.get(undoBitmapArray.size() - 1);
                undoBitmapArray.remove(undoBitmapArray.size() - 1);
                undoSize = undoSize - 1;
                redoSize = redoSize + 1;
                this.invalidate();
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        }
    }

    /**
     * Opacity of both the strokes written into the bitmap and the live preview.
     */
    public void setEraseModeAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        tempPaint.setAlpha(alpha);
        this.invalidate();
    }

    /**
     * This int overload leaves the View's own float alpha alone; it changes how detectedBitmap is
     * drawn and the strokes written into it, not the preview paint.
     */
    public void setAlpha(int alpha) {
        alphaPaint.setAlpha(alpha);
        circlePaint.setAlpha(alpha);
        this.invalidate();
    }

    public void setHardness(int progress) {
        // Turns hardness into blur radius: 30 gives 70, 0 gives 100, and 100 gives 1 instead of 0
        // so full hardness still has a positive radius.
        progress = (progress == 100 ? 1 : 100 - progress);
        circlePaint.setMaskFilter(new BlurMaskFilter(progress, BlurMaskFilter.Blur.NORMAL));
        tempPaint.setMaskFilter(new BlurMaskFilter(progress, BlurMaskFilter.Blur.NORMAL));
        this.invalidate();
    }

    /**
     * With a newScaleFactor of 2, a requested 40 px becomes 20 bitmap px, so the brush looks the
     * same size on screen.
     */
    public void setNewStrokeWidth(int newStrokeWidth) {
        if (newScaleFactor == 0) {
            this.newStrokeWidth = newStrokeWidth;
            circleStroke = newStrokeWidth;
        } else {
            this.newStrokeWidth = newStrokeWidth / newScaleFactor;
            circleStroke = (int) this.newStrokeWidth;
        }
        this.invalidate();
    }

    /**
     * MULTIPLY tints each channel by the chosen color: white pixels become exactly that color and
     * black stays black. The result is a new bitmap and detectedBitmap is not modified.
     */
    private Bitmap setColorFilter() {
        PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.parseColor(mColor), PorterDuff.Mode.MULTIPLY);
        Paint sketchPaint = new Paint();
        sketchPaint.setColorFilter(filter);
        Bitmap filteredBitmap = Bitmap.createBitmap(detectedBitmap.getWidth(), detectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(filteredBitmap);
        tempCanvas.drawBitmap(detectedBitmap, 0, 0, sketchPaint);
        return filteredBitmap;
    }

    /**
     * Recoloring runs in order: multiply tint, contrast 2 with brightness -10, then the result is
     * drawn back over itself with a per-channel scale by the color. Two solid-color fill shaders
     * sized to the photo are then built, one for the preview paint and one for the stroke paint.
     * Both xfermodes are reset, which undoes erase blending without changing isErase.
     */
    private void applyChanges() {
        detectedBitmap = enhanceImage_x(setColorFilter(),2.0f,-10).copy(Bitmap.Config.ARGB_8888,true);
        Canvas tempCanvas = new Canvas(detectedBitmap);
        paint = new Paint();
        paint.setAntiAlias(true);
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(Color.red(Color.parseColor(mColor)) / 255f,
                Color.green(Color.parseColor(mColor)) / 255f,
                Color.blue(Color.parseColor(mColor)) / 255f,
                1.f);
        // Shine is treated as a percentage of 255 (40 gives alpha 102). Saturation applies only
        // when shine is not positive and the value is over 50, so 75 gives 1.5. setSaturation
        // replaces the channel scale set above.
        if (NewDesignActivity.shine > 0) {
            paint.setAlpha((int) (NewDesignActivity.shine * 2.55));
        } else if (NewDesignActivity.saturation > 50) {
            cm.setSaturation(((float) NewDesignActivity.saturation / (float) 50));
        }

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        tempCanvas.drawBitmap(detectedBitmap, 0, 0, paint);

        Bitmap filledBitmap = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        filledBitmap.eraseColor(Color.parseColor(mColor));
        shader = new BitmapShader(filledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);

        filledBitmap = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        filledBitmap.eraseColor(Color.parseColor(mColor));
        shaderOriginal = new BitmapShader(filledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);
        selectedAreaCanvas = new Canvas(detectedBitmap);
        this.invalidate();
    }

    /**
     * Each step is accepted only if the running zoom stays in (0.5, 10]. A step that would leave
     * that range is dropped, not clamped: at 9 a factor of 1.2 would reach 10.8 and is ignored.
     */
    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = scaleGestureDetector.getScaleFactor();
            float lastFocusX;
            float lastFocusY;
            float tempCurrScale = currScaleUser * mScaleFactor;


            if (tempCurrScale > minScaleValueUser && tempCurrScale <= maxScaleValueUser) {
                currScaleUser *= mScaleFactor;
                Matrix transformationMatrix = new Matrix();
                lastFocusX = scaleGestureDetector.getFocusX();
                lastFocusY = scaleGestureDetector.getFocusY();
                // Moving the focus point to the origin, scaling, then moving it back keeps the
                // spot under the fingers fixed.
                transformationMatrix.postTranslate(-lastFocusX, -lastFocusY);
                transformationMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                transformationMatrix.postTranslate(lastFocusX, lastFocusY);
                userMatrix.postConcat(transformationMatrix);
                EraserVieww.this.invalidate();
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


    /**
     * The host context must implement this. It receives the same matrix object the view keeps
     * changing, until recompute replaces it.
     */
    public interface TouchListener {
        void onTouchMoveListener(Matrix UserMatrix);
    }
}
