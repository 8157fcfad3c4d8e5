/*
 * Lets the user paint onto or erase from a colored mask laid over a photo, pan and zoom it with
 * two fingers, undo and redo strokes, and export the photo cut out by the mask. The constructor
 * builds a tinted mask bitmap. Single-finger touches are mapped through the inverse of userMatrix
 * into bitmap coordinates, and each stroke is drawn straight into that mask through
 * selectedAreaCanvas. onDraw renders the mask under the same matrix. getFinalBitmap combines the
 * mask with the photo. setDrawMode or setEraseMode decide which paint setup and which undo stack
 * the next strokes use, and isErase is static, so that choice is shared by every instance.
 */
package com.example.hairandeyecolorupdt;

import android.annotation.SuppressLint;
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
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;

import java.util.ArrayList;

/**
 * A second pointer switches the view from stroke drawing into pan and zoom until every finger
 * lifts. The mask bitmap and the canvas that wraps it must always point at the same bitmap.
 */
public class NewDenoErase extends View {
    Runnable runnable;
    Handler handler = new Handler();
    private EraserVieww.TouchListener touchListener;

    private Bitmap userBitmap;
    private Bitmap detectedBitmap;
    private Paint mDraw;
    private Path path;

    private Canvas selectedAreaCanvas;
    private Paint circlePaint;
    private Paint drawPaint;
    private BitmapShader shader;
    private BitmapShader shaderOriginal;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Maps bitmap coordinates to view coordinates. onDraw concatenates it, and touch input is run
     * through its inverse.
     */
    private Matrix userMatrix = new Matrix();

    private final float DEFAULT_SCALE = 1.0f;
    private float preScale = 1.0f;
    private float scaleFactor = 1.0f;
    private float translateX = 0.0f;
    private float translateY = 0.0f;

    private ArrayList<Path> pathArrayList = new ArrayList<>();
    private ArrayList<Integer> strokeArrayList = new ArrayList<>();

    private boolean isShowCircle = false;
    private int circleStroke = 25;
    private Paint drawUnusedCirclePaint;
    /**
     * True while a two-finger pan or zoom is in progress. While it is true, touches move the
     * matrix instead of drawing.
     */
    private boolean isTouchable = false;

    /**
     * Static, so every instance shares the current paint or erase mode.
     */
    private static boolean isErase = false; // false => draw
    private boolean showmagnifier = false;

    private float mainX, mainY;

    private Magnifier magnifier;
    private Context context;
    private String mColor = "";
    private Paint tempPaint,alphaPaint;
    private float newStrokeWidth = 0;
    private float newScaleFactor = 0;
    /**
     * Each mode keeps its own undo and redo stacks of mask snapshots. The int counters track how
     * many strokes have completed in each mode.
     */
    ArrayList<Bitmap> undoBitmapArray = new ArrayList<>();
    ArrayList<Bitmap> undoBitmapArrayErase = new ArrayList<>();
    ArrayList<Bitmap> redoBitmapArrayErase = new ArrayList<>();
    ArrayList<Bitmap> redoBitmapArray = new ArrayList<>();
    int undoSize=0,redoSize=0,undoSizeErase=0,redoSizeErase=0;

    public NewDenoErase(Context context, Bitmap userBitmap, Bitmap maskBitmap)
    {
        super(context);
        init(context, userBitmap, maskBitmap);
    }

    private void init(Context context, Bitmap userBitmap, Bitmap mBitmap)
    {
        // Software layering lets the blur mask filters and the DST_OUT transfer mode render on the
        // view's canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The hosting context must implement EraserVieww.TouchListener, otherwise this cast throws
        // ClassCastException.
        touchListener = (EraserVieww.TouchListener) context;

        this.context = context;

        this.userBitmap = userBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The mask is brightened with gain 2 and offset -10 per channel. It is then filled with
        // the mask color in SRC_IN mode, so each pixel keeps its own alpha but takes that one
        // color.
        this.detectedBitmap = enhanceImage_x(mBitmap,2f,-10).copy(Bitmap.Config.ARGB_8888, true);
        Canvas mCanvas = new Canvas(detectedBitmap);
        mCanvas.drawColor(parseMaskColor(), PorterDuff.Mode.SRC_IN);

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        // circlePaint draws strokes permanently into the mask, while tempPaint shows the live
        // stroke preview in onDraw. Both use round caps and joins, and both start with a 5 px
        // blur.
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

        // Both shaders sample a solid bitmap of the mask color at the photo's size, so in draw
        // mode strokes paint plain mask color.
        Bitmap bitmap = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(parseMaskColor());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Bitmap originalBitmap = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        originalBitmap.eraseColor(parseMaskColor());
        shaderOriginal = new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);
        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);


        drawUnusedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawUnusedCirclePaint.setAntiAlias(true);
        drawUnusedCirclePaint.setColor(Color.WHITE);
        drawUnusedCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        drawUnusedCirclePaint.setStrokeWidth(5);

        // Strokes are rendered into the mask bitmap through this canvas. Undo and Redo rebuild it
        // whenever the bitmap is replaced.
        selectedAreaCanvas = new Canvas(this.detectedBitmap);

        // From API 29 the magnifier is a 200 px rounded window with a custom overlay and 2x zoom.
        // API 28 gets the platform default, and older versions get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            magnifier = new Magnifier.Builder(this).setSize(200, 200).setOverlay(ContextCompat.getDrawable(context, R.drawable.mcircle)).setInitialZoom(2f).setElevation(6f).setCornerRadius(120f).build();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            magnifier = new Magnifier(this);
    }
    /**
     * Multiplies R, G and B by value and adds lit while leaving alpha alone. With value 2 and lit
     * -10, a channel of 100 becomes 190 and 200 clamps to 255. When the source is null, empty or
     * recycled, it returns the current detectedBitmap field instead.
     */
    public Bitmap enhanceImage_x(Bitmap src, float value,float lit){
        // value 0 makes image black
        // value 1 original color
        // value 2 full bright
        // value 3 to5 over bright
        float[] colorMatrixData = {
                value, 0, 0, 0, lit,
                0, value, 0, 0, lit,
                0, 0, value, 0, lit,
                0, 0, 0, 1, 0
        };

        ColorMatrix colorMatrix = new ColorMatrix(colorMatrixData);
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0 || src.isRecycled()) {
            return detectedBitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(),
                src.getHeight(), src.getConfig());
        if(bitmap == null || bitmap.isRecycled()){
            return detectedBitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(src, 0f, 0f, paint);
        return bitmap;
    }
    private int parseMaskColor()
    {
        // An empty mColor means white.
        return mColor.isEmpty() ? Color.WHITE : Color.parseColor(mColor);
    }

    public void setUserImage(Bitmap bitmap)
    {
        // Only the photo is replaced. The mask and the shaders built in init keep their earlier
        // sizes.
        this.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        mainX = event.getX();
        mainY = event.getY();

        // In gesture mode both detectors receive every event and the host is told the new matrix.
        // The mode ends on ACTION_UP, when the last finger lifts.
        if (isTouchable)
        {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            invalidate();

            touchListener.onTouchMoveListener(userMatrix);

            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                isTouchable = false;
            }
        }
        else
        {
            // Inverting the view matrix turns the touch point into bitmap pixel coordinates. For
            // example, with a scale of 0.5 and no offset, a touch at (100, 40) maps to (200, 80).
            Matrix invert = new Matrix();
            userMatrix.invert(invert);
            float[] mappedPoints = new float[]{event.getX(), event.getY()};
            invert.mapPoints(mappedPoints);
            int x = (int) mappedPoints[0];
            int y = (int) mappedPoints[1];

            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                {
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);

                    if(isErase) {
                        // A snapshot is pushed only when the list length equals the
                        // completed-stroke count. A stroke cut short by a second finger never
                        // reaches touch_up, so the next ACTION_DOWN does not push a second
                        // snapshot for the same state. Starting a new stroke discards redo
                        // history.
                        if (undoBitmapArrayErase.size() == undoSizeErase) {
                            redoSizeErase = 0;
                            redoBitmapArrayErase.clear();
                            Bitmap bb = Bitmap.createBitmap(detectedBitmap);
                            undoBitmapArrayErase.add(bb);
                        }
                    } else {
                        if (undoBitmapArray.size() == undoSize) {
                            redoSize = 0;
                            redoBitmapArray.clear();
                            Bitmap bb = Bitmap.createBitmap(detectedBitmap);
                            undoBitmapArray.add(bb);
                        }
                    }
                    touch_start(x, y);
                    postInvalidate();
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                {
                    touch_move(x, y);
                    postInvalidate();
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    // rawX minus the view's screen position gives the source point in view
                    // coordinates. On API 29 and above, the magnifier window is placed 120 px up
                    // and to the left of the finger, so it does not sit under it.
                    if (showmagnifier) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (magnifier != null) {
                                magnifier.show(event.getRawX() - location[0], event.getRawY() - location[1], (mainX - 120), (mainY - 120));
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (magnifier != null) {
                                magnifier.show(event.getRawX() - location[0], event.getRawY() - location[1]);
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                {
                    touch_up();
                    postInvalidate();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (magnifier != null) {
                            magnifier.dismiss();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN:
                {
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);

                    // Entering gesture mode drops the preview path of the stroke in progress.
                    // Anything the earlier moves already drew into the mask stays.
                    isTouchable = true;

                    // path is not null here, because ACTION_DOWN always precedes a pointer-down
                    // and touch_start creates it.
                    path.reset();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (magnifier != null) {
                            magnifier.dismiss();
                        }
                    }
                }
            }
        }

        return true;
    }

    private float mX, mY;
    /**
     * Minimum movement, in bitmap pixels on either axis, before a move extends the stroke.
     */
    private static final float TOUCH_TOLERANCE = 4;

    /**
     * One Path object is reused for every stroke and is reset in touch_up, so each stroke starts
     * with a new moveTo.
     */
    private void touch_start(float x, float y)
    {
        if (path == null)
        {
            path = new Path();
        }

        mX = x;
        mY = y;
        path.moveTo(x, y);


    }

    private void touch_move(float x, float y)
    {
        // Moves under 4 px on both axes are ignored, which keeps the curve from gathering tiny
        // segments.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
        {
            // The quadratic curve uses the previous point as its control point and ends at the
            // midpoint, and lineTo then reaches the actual touch point. From (0, 0) to (10, 0),
            // the path curves to (5, 0) and then draws a line to (10, 0).
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            path.lineTo(mX, mY);
            pathArrayList.add(path);
            if (path != null)
            {
                circlePaint.setStrokeWidth(circleStroke);
                // The whole path built so far is drawn again into the mask on each accepted move,
                // using the current brush width. In erase mode the DST_OUT paint removes mask
                // alpha wherever the stroke passes.
                selectedAreaCanvas.drawPath(path, circlePaint);
            }
        }
    }

    private void touch_up()
    {


        // Incrementing the counter of the current mode makes the undo list length equal the count
        // again, so the next stroke will snapshot again.
        if(isErase) {
            undoSizeErase++;
        } else {
            undoSize++;
        }
        path.reset();
        // Records the brush width of the finished stroke, truncated to an int.
        strokeArrayList.add((int)newStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // After the concat, everything is drawn in bitmap coordinates, so the mask and the preview
        // follow pan and zoom.
        canvas.concat(userMatrix);

        // A filter, once set, stays on both paints, because it is only assigned when one exists.
        if (colorFilter != null) {
            tempPaint.setColorFilter(colorFilter);
            alphaPaint.setColorFilter(colorFilter);
        }
            if (userBitmap != null) {

            canvas.drawBitmap(detectedBitmap, 0, 0, alphaPaint);

            // Live preview of the current stroke. In erase mode tempPaint is shaded with the
            // photo, so the erased area shows the original pixels while the stroke is in progress.
            if (path != null) {
                    tempPaint.setStrokeWidth(circleStroke);
                    canvas.drawPath(path, tempPaint);
            }

            // Brush-size preview: a black disc of radius 28 + 10 + 5 = 43 with a white disc of
            // radius circleStroke / 2 + 5 on top, for example 17 when the size is 25. Both are
            // drawn under the view matrix, so they scale with zoom.
            if (isShowCircle) {
                drawUnusedCirclePaint.setColor(Color.BLACK);
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, 28 + 10 + drawUnusedCirclePaint.getStrokeWidth(), drawUnusedCirclePaint);
                drawUnusedCirclePaint.setColor(Color.WHITE);
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, circleStroke / 2 + drawUnusedCirclePaint.getStrokeWidth(), drawUnusedCirclePaint);
            }
        }
    }

    public void setShowCircle(boolean isShowCircle)
    {
        this.isShowCircle = isShowCircle;
        invalidate();
    }

    /**
     * A size of 0 is stored as 1. The preview circle appears at once and hides 500 ms after the
     * last call, because each call cancels the hide task still pending from the one before.
     */
    public void setEraseSize(int circleStroke)
    {
        setShowCircle(true);

        if (circleStroke == 0)
        {
            this.circleStroke = 1;
        }
        else
        {
            this.circleStroke = circleStroke;
        }

        if (runnable != null)
        {
            handler.removeCallbacks(runnable);
        }

        // Hide the size preview circle shortly after the last change
        runnable = new Runnable()
        {
            public void run()
            {
                setShowCircle(false);
                invalidate();
            }
        };
        handler.postDelayed(runnable, 500);
        invalidate();
    }

    /**
     * Restores the solid-color shaders with normal blending, so strokes add mask color. isErase
     * takes the argument, whatever the method's name.
     */
    public void setDrawMode(boolean erase)
    {
        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);
        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);
        isErase = erase;
    }
    /**
     * Strokes into the mask use DST_OUT, which removes mask alpha in proportion to the alpha of
     * the photo-shaded source. The preview paint shows the photo itself.
     */
    public void setEraseMode(boolean erase)
    {
        circlePaint.setShader(new BitmapShader(userBitmap,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        tempPaint.setShader(new BitmapShader(userBitmap,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        tempPaint.setXfermode(null);
        isErase = erase;
    }


    /**
     * Draws the mask, then draws the photo in SRC_IN mode, so photo pixels survive only where the
     * mask has alpha and take the mask's alpha. The output has the mask's size.
     */
    public Bitmap getFinalBitmap() {

        Bitmap mFinalBitmap = Bitmap.createBitmap(detectedBitmap.getWidth(), detectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mFinalCanvas = new Canvas(mFinalBitmap);

         Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //Draw mask image first.
        mFinalCanvas.drawBitmap(detectedBitmap, 0, 0, paint);
        //Now set mode and draw original image
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mFinalCanvas.drawBitmap(userBitmap, 0, 0, paint);
        return mFinalBitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (userBitmap != null)
        {
            // Each size change rebuilds the fit-to-view matrix and resets the pinch zoom level.
            recompute(userBitmap, true);
        }
    }

    private void recompute(Bitmap bitmap, boolean reset)
    {
        float tx, ty;

        if (reset)
        {
            // The fit scale is the smaller of view/bitmap width and view/bitmap height. A
            // 2000x1000 bitmap in a 1000x1000 view gives 1 / max(2, 1) = 0.5.
            preScale = scaleFactor = DEFAULT_SCALE / Math.max((float) bitmap.getWidth() / getWidth(), (float) bitmap.getHeight() / getHeight());
        }

        // Offsets are divided by the scale because the translation is applied before the
        // postScale.
        tx = translateX / scaleFactor;
        ty = translateY / scaleFactor;

        // A side larger than the view is clamped so the bitmap edges cannot pull inside the view.
        // A side that fits is centred instead.
        if (bitmap.getWidth() * scaleFactor > getWidth())
        {
            float maxTx = -(bitmap.getWidth() * scaleFactor - getWidth());
            if (translateX < maxTx)
            {
                translateX = maxTx;
                tx = translateX / scaleFactor;
            }
            if (translateX > 0f)
            {
                translateX = 0f;
                tx = translateX / scaleFactor;
            }
        }
        else
        {
            tx = (getWidth() - bitmap.getWidth() * scaleFactor) / 2 / scaleFactor;
        }


        if (bitmap.getHeight() * scaleFactor > getHeight())
        {
            float maxTy = -(bitmap.getHeight() * scaleFactor - getHeight());
            if (translateY < maxTy)
            {
                translateY = maxTy;
                ty = translateY / scaleFactor;
            }
            if (translateY > 0)
            {
                translateY = 0;
                ty = translateY / scaleFactor;
            }
        }
        else
        {
            // Continuing the 2000x1000 example, the height is 500 on screen, so ty = (1000 - 500)
            // / 2 / 0.5 = 500, which after scaling is a 250 px top margin.
            ty = (getHeight() - bitmap.getHeight() * scaleFactor) / 2 / scaleFactor;
        }

        userMatrix = new Matrix();
        currScaleUser = 1f;
        userMatrix.postTranslate(tx, ty);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector)
        {
            // The cumulative zoom is kept inside (0.5, 10]. A step that would leave that range is
            // skipped whole rather than clamped: at 9.5, a factor of 1.1 would give 10.45, so
            // nothing changes.
            float checkValue = scaleGestureDetector.getScaleFactor() * currScaleUser;
            if(checkValue > minScaleValueUser && checkValue <= maxScaleValueUser) {

                currScaleUser *= scaleGestureDetector.getScaleFactor();
                Matrix matrix = new Matrix();
                float focusX = scaleGestureDetector.getFocusX();
                float focusY = scaleGestureDetector.getFocusY();
                // Translating the focus point to the origin, scaling and translating back zooms
                // around the fingers. postConcat applies this in view space, on top of the
                // existing matrix.
                matrix.postTranslate(-focusX, -focusY);
                matrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                matrix.postTranslate(focusX, focusY);
                userMatrix.postConcat(matrix);

                invalidate();
            }
            return true;
        }
        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector)
        {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }
    }

    private float currScaleUser = 1f;
    private float minScaleValueUser = 0.5f;
    private float maxScaleValueUser = 10f;
    private class GestureListener implements GestureDetector.OnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent motionEvent)
        {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent)
        {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent)
        {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY)
        {
            // The detector reports distance as previous position minus current position, so the
            // translation is negated to make the image follow the finger.
            userMatrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent)
        {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
        {
            return false;
        }
    }

    public boolean getShowMagnify()
    {
        return showmagnifier;
    }

    public void setShowMagnify(boolean showmagnifier)
    {
        this.showmagnifier = showmagnifier;
    }

    /**
     * Callback contract that receives the current view matrix.
     */
    public interface TouchListener
    {
        void onTouchMoveListener(Matrix currentMatric);
    }

    /**
     * Mirrors Undo: the current mask goes onto the undo stack of the active mode and the newest
     * redo snapshot becomes the mask. Does nothing when that redo stack is empty.
     */
    public void Redo() {
        if(isErase){
            if(redoBitmapArrayErase.size() >0){
                undoBitmapArrayErase.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = redoBitmapArrayErase.get(redoBitmapArrayErase.size()-1);
                redoBitmapArrayErase.remove(redoBitmapArrayErase.size()-1);
                undoSizeErase++;
                redoSizeErase--;
                invalidate();
                // The drawing canvas must wrap the restored bitmap, otherwise later strokes would
                // go into a bitmap that is no longer displayed.
                selectedAreaCanvas = new Canvas(this.detectedBitmap);
            }
        } else {
            if(redoBitmapArray.size() >0){

                undoBitmapArray.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = redoBitmapArray.get(redoBitmapArray.size()-1);
                redoBitmapArray.remove(redoBitmapArray.size()-1);
                undoSize++;
                redoSize--;
                invalidate();
                selectedAreaCanvas = new Canvas(this.detectedBitmap);
            }
        }
    }

    /**
     * Works only on the stack of the current mode, so strokes made in the other mode are not
     * undone here. The current mask is pushed to redo and the newest snapshot replaces it.
     */
    public void Undo() {
        if(isErase){
            if(undoBitmapArrayErase.size() >0){
                redoBitmapArrayErase.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = undoBitmapArrayErase.get(undoBitmapArrayErase.size()-1);
                undoBitmapArrayErase.remove(undoBitmapArrayErase.size()-1);
                undoSizeErase--;
                redoSizeErase++;
                invalidate();
                selectedAreaCanvas = new Canvas(this.detectedBitmap);
            }
        } else {
            if(undoBitmapArray.size() >0){

                redoBitmapArray.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = undoBitmapArray.get(undoBitmapArray.size()-1);
                undoBitmapArray.remove(undoBitmapArray.size()-1);
                undoSize--;
                redoSize++;
                invalidate();
                selectedAreaCanvas = new Canvas(this.detectedBitmap);
            }
        }
    }

    /**
     * Changes the opacity of both stroke paints, which sets how strongly the next strokes paint or
     * erase.
     */
    public void setEraseModeAlpha(int progress) {
        circlePaint.setAlpha(progress);
        tempPaint.setAlpha(progress);
        invalidate();
    }

    /**
     * An int overload separate from View.setAlpha(float). It changes only the paint the mask is
     * drawn with.
     */
    public void setAlpha(int value) {
        alphaPaint.setAlpha(value);
        invalidate();
    }

    /**
     * Hardness is turned into a blur radius, 100 - value, so 30 gives 70 and 0 gives 100. At 100
     * the radius becomes 1 rather than 0, because BlurMaskFilter needs a positive radius.
     */
    public void setHardness(int value) {
        if(value == 100){
            value = 1;
        } else {
            value = 100 - value;
        }

        circlePaint.setMaskFilter(new BlurMaskFilter(value, BlurMaskFilter.Blur.NORMAL));
        tempPaint.setMaskFilter(new BlurMaskFilter(value, BlurMaskFilter.Blur.NORMAL));

        invalidate();

    }

    /**
     * With newScaleFactor at 0 the width is used as given. Otherwise it is divided, so a progress
     * of 40 with a factor of 2 gives a brush of 20.
     */
    public void setNewStrokeWidth(int progress) {
        if(newScaleFactor == 0){
            newStrokeWidth = progress;
            circleStroke = progress;
        } else {
            newStrokeWidth = progress / newScaleFactor;
            circleStroke = (int) newStrokeWidth;
        }
        invalidate();
    }

    private ColorFilter colorFilter;
    /**
     * The PorterDuff tint is picked up in the next onDraw and applied to the mask and the stroke
     * preview. It is never applied to the stored bitmaps.
     */
    public void setColorFilter(int color, PorterDuff.Mode mFilterMode) {
        colorFilter = new PorterDuffColorFilter(color, mFilterMode);
        invalidate();
    }
}
