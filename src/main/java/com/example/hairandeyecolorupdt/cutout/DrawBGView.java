/*
 * Lets the user erase parts of a photo with a finger to cut it out: strokes cleared from an opaque
 * black mask bitmap decide which pixels of a copy of the photo stay visible. Touch positions are
 * mapped from view to bitmap pixels through the image matrix captured in onDraw, then smoothed
 * into paths by touch_start, touch_move and touch_up and drawn onto the mask with a CLEAR paint.
 * Two fingers pan and zoom the image matrix instead. onDraw rebuilds the visible result each frame
 * from the photo and the mask, draws brush and handle circles, and during a one-finger touch shows
 * a 1.5x lens drawn from buffers that setImageBitmap creates. Finished strokes are kept for Undo,
 * which rebuilds the mask without the last one; the seek bar and setSize set the brush size, and
 * callPointerOption and callTouchOption switch between drawing under the finger and drawing at an
 * offset from a draggable handle.
 */
package com.example.hairandeyecolorupdt.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.BGEditActivity;

import java.util.ArrayList;

public class DrawBGView extends ImageView implements View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Minimum movement in bitmap pixels, on either axis, before touch_move extends the path;
     * smaller moves only redraw the existing path.
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Static, so changing it shows or hides the brush circles in every instance of this view at
     * once.
     */
    public static boolean drawCircle = true;
    private Bitmap DrawBitmap;
    private Paint DrawBitmapPaint;
    private Paint circlePaint;
    private Path mPath;
    private Paint mPaint, rectPaint;
    private float mX, mY;
    private float density;
    /**
     * Copy of the current stroke that survives mPath being reset in touch_up, so it can be stored
     * for Undo.
     */
    Path toAdd;
    Paint magnifyPaint = new Paint();
    Matrix magnifyShaderMatrix = new Matrix();
    boolean magnifyShow = false;
    Bitmap magnifyBitmap, magnifyBitmap2;
    Canvas magnifyCanvas, magnifyCanvas2;
    float magnifyX, magnifyY;
    /**
     * True in touch mode, where the stroke follows the finger; false in pointer mode, where the
     * finger drags a handle offset from the brush by pixels.
     */
    boolean clickTouch = true;
    public Bitmap result;
    Context context;
    /**
     * View corners (0,0) and (width,height) mapped through the image matrix, refreshed each
     * onDraw; onTouch divides by their span to turn screen positions into bitmap pixels.
     */
    public float[] m_transformedPoints = new float[4];
    PointF eraseCirclePnt, touchCirclePnt;
    /**
     * Brush size from the seek bar or setSize; strokes on the mask are drawn with width value + 10
     * in bitmap pixels.
     */
    int value = 15;
    /**
     * Size used for the on-screen circles: progress times the accumulated pinch scale, so the
     * indicator follows zoom while the stroke width on the mask does not.
     */
    int circleValue = 15;
    boolean add = false;
    float touchStartX, touchStartY, oldDistSpac = 1f;
    PointF oldDist = new PointF();
    Matrix matrixZoom = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF mid = new PointF();
    /**
     * turn marks a pinch in the current gesture and stays set until the last finger lifts, so
     * later one-finger moves in that gesture do not draw; finish is set only while the second
     * finger is down.
     */
    boolean turn = false, finish = false;
    /**
     * Product of all finished pinch scales; pastScaleValue holds the current pinch's scale
     * relative to its start.
     */
    float scaleValue = 1.0f;
    float pastScaleValue = 1.0f;
    int progress = value;
    private Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pointer offset in dp from callPointerOption; pixels is the same offset times the display
     * density.
     */
    float diff = 0;
    private float pixels;
    float[] matrixValues = new float[9];
    // Canvas which draws on the mask bitmap
    private Canvas mCanvas;
    ArrayList<PointF> pointArray;
    boolean move = false;
    // used to mask Part
    Bitmap cachedImage, masked;
    // first and previous touch points
    private float firstX = 0, firstY = 0, prevX = 0, prevY = 0;
    /**
     * One PaintModel per finished stroke, holding its path and width, in drawing order.
     */
    ArrayList<PaintModel> undoArray = new ArrayList<PaintModel>();
    ArrayList<ArrayList<PointF>> array = new ArrayList<ArrayList<PointF>>();
    /**
     * Counts the first ACTION_MOVE events of a gesture; moves are ignored until it passes 12.
     */
    private int touchcount = 0;

    private boolean notMoveOnSingalTouch = false;

    public DrawBGView(Context context, AttributeSet set) {
        super(context, set);
        // Falls back to a demo image scaled to 720x720 when BGEditActivity.mbitmap has not been
        // set, so the view always has a photo to work on.
        if (BGEditActivity.mbitmap == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.girldemo);
            BGEditActivity.mbitmap = Bitmap.createScaledBitmap(bitmap, 720,
                    720, true);
        }
        this.setBackgroundDrawable(new BitmapDrawable(BitmapFactory
                .decodeResource(getResources(), R.drawable.manualbg)));
        this.setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);

        Bitmap bitmap = null;
        bitmap = BGEditActivity.mbitmap;
        Bitmap bp = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        cachedImage = BGEditActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The ImageView gets a blank bitmap of the photo's size, so its image matrix fits the
        // photo while the visible pixels come only from result, drawn in onDraw.
        super.setImageBitmap(Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888));
        masked = Bitmap.createBitmap(cachedImage.getWidth(),
                cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        // Opaque black keeps the whole photo; CLEAR strokes make mask pixels transparent, and
        // those pixels drop out of result.
        masked.eraseColor(Color.BLACK);
        result = masked.copy(Bitmap.Config.ARGB_8888, true);
        result.eraseColor(Color.TRANSPARENT);

        // Multiplies alpha by 175/255; the bitmap was just made transparent, so it stays
        // transparent.
        result = adjustOpacity(result, 175);

        // Create a canvas where the draw operations will take place
        mCanvas = new Canvas(masked);
        this.setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.context = context;

        eraseCirclePnt = new PointF();
        touchCirclePnt = new PointF();

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        circlePaint.setColor(Color.RED);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(5);

        mPath = new Path();
        DrawBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#6E6E6E"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(value);

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeJoin(Paint.Join.ROUND);
        rectPaint.setStrokeCap(Paint.Cap.ROUND);
        rectPaint.setStrokeWidth(4);

        // Starts centred; the first touch switches to MATRIX so pinches can set the matrix.
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Same setup as the attribute constructor, for views built in code; only the lens frame stroke
     * is 3 instead of 4.
     */
    public DrawBGView(Context context) {
        super(context);

        if (BGEditActivity.mbitmap == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.girldemo);
            BGEditActivity.mbitmap = Bitmap.createScaledBitmap(bitmap, 720,
                    720, true);
        }
        this.setBackgroundDrawable(new BitmapDrawable(BitmapFactory
                .decodeResource(getResources(), R.drawable.manualbg)));
        this.setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);

        Bitmap bitmap = null;
        bitmap = BGEditActivity.mbitmap;
        Bitmap bp = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        cachedImage = BGEditActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888));
        masked = Bitmap.createBitmap(cachedImage.getWidth(),
                cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        masked.eraseColor(Color.BLACK);
        result = masked.copy(Bitmap.Config.ARGB_8888, true);
        result.eraseColor(Color.TRANSPARENT);

        result = adjustOpacity(result, 175);

        mCanvas = new Canvas(masked);
        this.setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.context = context;

        eraseCirclePnt = new PointF();
        touchCirclePnt = new PointF();

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        circlePaint.setColor(Color.RED);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(5);

        mPath = new Path();
        DrawBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#6E6E6E"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(value);

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeJoin(Paint.Join.ROUND);
        rectPaint.setStrokeCap(Paint.Cap.ROUND);
        // Lens frame stroke, thinner here than in the attribute constructor.
        rectPaint.setStrokeWidth(3);

        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on the first draw, when the view size is known: places the brush circle a sixth of
        // the way into the view and the handle offset from it by pixels, which is 0 until
        // callPointerOption sets diff.
        if (density == 0) {
            density = this.getResources().getDisplayMetrics().density;
            pixels = diff * density;
            touchCirclePnt.x = ((getWidth() / 6) + pixels / 2);
            touchCirclePnt.y = ((getHeight() / 6) + pixels);

            touchStartX = getWidth() / 6;
            touchStartY = getHeight() / 6;

            eraseCirclePnt.x = getWidth() / 6;
            eraseCirclePnt.y = getHeight() / 6;
        }

        // Width in bitmap pixels, since mCanvas draws on the mask bitmap.
        mPaint.setStrokeWidth(value + 10);

        m_transformedPoints[0] = 0;
        m_transformedPoints[1] = 0;
        m_transformedPoints[2] = getWidth();
        m_transformedPoints[3] = getHeight();
        Matrix matrix = getImageMatrix();
        // Example: with scale 2 and translation (10, 0) the corners map to x = 10 and x = 2*width
        // + 10, so a touch at x = 110 maps to (110 - 10) / (2*width) * width = 50 bitmap pixels.
        matrix.mapPoints(m_transformedPoints);

        // Rebuilds result each frame: the photo is drawn in, then DST_IN with the mask keeps each
        // pixel only as far as the mask is opaque, so cleared mask areas become transparent.
        Canvas resultCanvas = new Canvas(result);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        resultCanvas.drawBitmap(cachedImage, 0, 0, null);
        resultCanvas.drawBitmap(masked, 0, 0, paint1);
        // Same composite into magnifyBitmap as the lens source; paint1's xfermode ends up null,
        // and the next frame sets DST_IN again before use.
        if (magnifyShow) {
            magnifyCanvas.drawBitmap(cachedImage, 0, 0, null);
            magnifyCanvas.drawBitmap(masked, 0, 0, paint1);
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            paint1.setXfermode(null);
        }

        if (result != null) {
            // Drawn with the image matrix, so pans and zooms apply to the result.
            canvas.drawBitmap(result, getImageMatrix(), null);
            canvas.drawRect(mY, 0, mY, 0, DrawBitmapPaint);

            // Circles are skipped while eraseCirclePnt has a zero coordinate or drawCircle is off.
            if (eraseCirclePnt.x != 0 && eraseCirclePnt.y != 0
                    && drawCircle) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setColor(Color.YELLOW);
                // Integer division shapes the radii: for circleValue 15, 15/2 = 7, so the yellow
                // circle has radius (7 - 5) * 2 + 15 = 19 and the gray one 7 * 2 + 10 = 24.
                canvas.drawCircle(eraseCirclePnt.x, eraseCirclePnt.y,
                        (((circleValue / 2) - 5) * 2) + 15, circlePaint);
                circlePaint.setColor(Color.parseColor("#6E6E6E"));
                canvas.drawCircle(eraseCirclePnt.x, eraseCirclePnt.y,
                        (((circleValue / 2) * 2) + 10), circlePaint);
                // In pointer mode a gray ring of radius 18 and a red dot of 15 mark the handle the
                // finger drags.
                if (!clickTouch) {
                    canvas.drawCircle(touchCirclePnt.x, touchCirclePnt.y, 18,
                            circlePaint);
                    circlePaint.setColor(Color.RED);
                    circlePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(touchCirclePnt.x, touchCirclePnt.y, 15,
                            circlePaint);
                }
                // Restores gray stroke style, which the lens circle below also uses.
                circlePaint.setColor(Color.parseColor("#6E6E6E"));
                circlePaint.setStyle(Paint.Style.STROKE);
            }
        }
        // The shader scales magnifyBitmap 1.5 times about the touch point in bitmap pixels, a
        // 240-pixel square around that point is painted into magnifyBitmap2 with the brush circle,
        // and drawing it shifted by (120 - magnifyX, 120 - magnifyY) puts that square at the
        // view's top-left corner inside a white frame.
        if (magnifyShow) {
            magnifyShaderMatrix.reset();

            magnifyShaderMatrix.postScale(1.5f, 1.5f, magnifyX, magnifyY);

            magnifyPaint.setShader(new BitmapShader(magnifyBitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            magnifyPaint.getShader().setLocalMatrix(magnifyShaderMatrix);

            // Cleared each frame so nothing from an earlier touch position remains.
            magnifyBitmap2.eraseColor(Color.TRANSPARENT);

            magnifyCanvas2.drawRect(magnifyX - 120, magnifyY - 120,
                    magnifyX + 120, magnifyY + 120, magnifyPaint);

            magnifyCanvas2.drawCircle(magnifyX, magnifyY, value + 10,
                    circlePaint);

            Path path = new Path();
            canvas.drawBitmap(magnifyBitmap2, -magnifyX + 120, -magnifyY + 120,
                    null);
            path.addRect(0, 0, 240, 240, Path.Direction.CW);
            canvas.drawPath(path, rectPaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // handle touch events here
        float iBitmapx, iBitmapy;

        // Under MATRIX the view uses setImageMatrix as given; matrixZoom starts from the matrix
        // currently on screen.
        setScaleType(ScaleType.MATRIX); // Setting the scaleType to MATRIX
        // as we have to perform translation,zoom etc.

        matrixZoom.set(getImageMatrix());

        // The lens centre sits under the finger in touch mode and is shifted by the stroke offset
        // in pointer mode.
        if (clickTouch) {

            magnifyX = ((event.getX() - m_transformedPoints[0]) / (m_transformedPoints[2] - m_transformedPoints[0]))
                    * getWidth();
            magnifyY = ((event.getY() - m_transformedPoints[1]) / (m_transformedPoints[3] - m_transformedPoints[1]))
                    * getHeight();
        } else if (!clickTouch) {

            magnifyX = ((event.getX() - pixels / 2 - m_transformedPoints[0]) / (m_transformedPoints[2] - m_transformedPoints[0]))
                    * getWidth();
            magnifyY = ((event.getY() - pixels - m_transformedPoints[1]) / (m_transformedPoints[3] - m_transformedPoints[1]))
                    * getHeight();
        }

        // Drawing position in bitmap pixels: the finger position moved pixels/2 left and pixels
        // up, then mapped through m_transformedPoints; in touch mode pixels is 0.
        iBitmapx = ((event.getX() - pixels / 2 - m_transformedPoints[0]) / (m_transformedPoints[2] - m_transformedPoints[0]))
                * getWidth();
        iBitmapy = ((event.getY() - pixels - m_transformedPoints[1]) / (m_transformedPoints[3] - m_transformedPoints[1]))
                * getHeight();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchcount = 0;
                magnifyShow = true;
                // A 140-pixel square around the handle; in pointer mode only a press inside it
                // starts a stroke.
                Rect rect = new Rect(
                        (int) touchCirclePnt.x - 70, (int) touchCirclePnt.y - 70,
                        (int) touchCirclePnt.x + 70, (int) touchCirclePnt.y + 70);

                if (rect.contains((int) event.getX(), (int) event.getY())
                        || clickTouch) {
                    mPaint.setXfermode((new PorterDuffXfermode(
                            PorterDuff.Mode.CLEAR)));
                    move = true;
                    pointArray = new ArrayList<PointF>();
                    touch_start(iBitmapx, iBitmapy);
                } else {
                    // A press elsewhere moves the handle and brush circle to the finger without
                    // setting move, so the moves that follow do not draw.
                    mPaint.setXfermode((new PorterDuffXfermode(
                            PorterDuff.Mode.CLEAR)));
                    touchCirclePnt.x = event.getX() + pixels / 2;
                    touchCirclePnt.y = event.getY() + pixels;

                    touchStartX = event.getX();
                    touchStartY = event.getY();

                    eraseCirclePnt.x = event.getX();
                    eraseCirclePnt.y = event.getY();
                    firstX = event.getX();
                    firstY = event.getY();

                    prevX = firstX;
                    prevY = firstY;

                    pointArray = new ArrayList<PointF>();
                    touch_start(iBitmapx, iBitmapy);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                // Second finger: lens off; the starting spacing, midpoint and matrix are recorded
                // so each move rebuilds the transform from this start.
                magnifyShow = false;
                finish = true;
                turn = true;
                oldDistSpac = spacing(event);
                midPoint(oldDist, event);
                midPoint(mid, event);
                savedMatrix.set(matrixZoom);

                break;

            case MotionEvent.ACTION_MOVE:
                if (touchcount > 12) {
                    if (turn && finish) {

                        // Starting from the saved matrix each time makes translate and scale
                        // absolute from the pinch start instead of compounding per event.
                        matrixZoom.set(savedMatrix);
                        PointF newPoint = new PointF();
                        midPoint(newPoint, event);
                        float dx = newPoint.x - oldDist.x;
                        float dy = newPoint.y - oldDist.y;

                        matrixZoom.postTranslate(dx, dy);

                        float newDistSpac = spacing(event);
                        // Scaling is skipped while the fingers are within 5 pixels; otherwise, for
                        // example, a start spacing of 200 and a current spacing of 300 give scale
                        // 1.5 about the first midpoint.
                        if (newDistSpac > 5f) {
                            float scale = newDistSpac / oldDistSpac;
                            pastScaleValue = scale;
                            matrixZoom.postScale(scale, scale, mid.x, mid.y);
                            setImageMatrix(matrixZoom);
                            invalidate();
                        }
                    }

                    // Draws only for a stroke that began in ACTION_DOWN and only if no pinch has
                    // happened in this gesture.
                    if (!turn && move) {
                        add = true;

                        touchCirclePnt.x = event.getX();
                        touchCirclePnt.y = event.getY();

                        // Brush circle sits pixels/2 left of and pixels above the finger, matching
                        // the offset in iBitmapx and iBitmapy.
                        eraseCirclePnt.x = event.getX() - pixels / 2;
                        eraseCirclePnt.y = event.getY() - pixels;

                        prevX = event.getX();
                        prevY = event.getY();

                        touch_move(iBitmapx, iBitmapy);
                        invalidate();
                    }
                } else {
                    touchcount++;
                }

                break;

            case MotionEvent.ACTION_UP:

                // Finishes the stroke and clears all gesture flags for the next touch.
                magnifyShow = false;
                touch_up();
                add = false;
                turn = false;
                move = false;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:

                // Folds this pinch into scaleValue and rescales the circles: progress 15,
                // scaleValue 1 and a pinch of 2 give scaleValue 2 and circleValue 30.
                magnifyShow = false;

                finish = false;

                scaleValue *= pastScaleValue;
                pastScaleValue = 1.0f;
                circleValue = (int) (progress * scaleValue);

                invalidate();
                break;
        }

        // Every event is consumed, so the view receives the whole gesture.
        return true;

    }

    /**
     * Begins both the drawn path and its undo copy at the bitmap point, records the point, and
     * draws the current path onto the mask.
     */
    private void touch_start(float x, float y) {
        mPath.reset();
        toAdd = new Path();
        mPath.moveTo(x, y);
        toAdd.moveTo(x, y);
        mX = x;
        mY = y;
        pointArray.add(new PointF(x, y));
        mCanvas.drawPath(mPath, mPaint);

    }

    /**
     * Each accepted point ends a quadratic curve at the midpoint between the last point and the
     * new one, with the last point as control: mX 10 and x 20 end the curve at 15; the whole path
     * is redrawn on the mask each call.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            toAdd.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }

        mCanvas.drawPath(mPath, mPaint);

    }

    private void touch_update() {
        toAdd.lineTo(mX, mY);
        if (add) {
            pointArray.add(new PointF());
            pointArray.add(new PointF());
        }

    }

    /**
     * Ends the path at the last point; a stroke is stored for Undo only when add shows a drawing
     * move happened, so taps and handle moves leave no entry, and mPath is reset while toAdd stays
     * with its PaintModel.
     */
    private void touch_up() {

        mPath.lineTo(mX, mY);
        toAdd.lineTo(mX, mY);
        pointArray.add(new PointF(mX, mY));
        if (add) {
            undoArray.add(new PaintModel(toAdd, value + 10));
            array.add(pointArray);
        }
        if (move) {
            mCanvas.drawPath(mPath, mPaint);
        }
        mPath.reset();

    }

    /**
     * Averages the first two pointers, so it needs at least two fingers down.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Euclidean distance between the first two pointers.
     */
    private float spacing(MotionEvent event) {

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);

    }


    /**
     * Same effect as the seek bar: value drives the stroke width and, times scaleValue, the circle
     * size.
     */
    public void setSize(int size) {
        value = size;
        progress = value;
        circleValue = (int) (progress * scaleValue);
        invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 20 with scaleValue 1.5 gives circleValue 30, while strokes on the mask
        // are 30 bitmap pixels wide.
        value = progress;
        this.progress = value;
        circleValue = (int) (progress * scaleValue);
        invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Resets the mask to fully kept and replays each stored stroke except the last, with its own
     * width and the CLEAR mode mPaint got on touch down, then drops the last entry.
     */
    public void Undo() {
        if (!undoArray.isEmpty()) {
            masked.eraseColor(Color.BLACK);

            for (int i = 0; i < undoArray.size() - 1; i++) {

                mPaint.setStrokeWidth(undoArray.get(i).getWidth());
                mCanvas.drawPath(undoArray.get(i).getPath(), mPaint);
            }
            undoArray.remove(undoArray.size() - 1);

        }

        invalidate();
    }

    /**
     * Replaces the photo and sizes the lens buffers, mask and result to it; the ImageView again
     * gets a blank bitmap of the same size and returns to FIT_CENTER.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), bitmap.getConfig()));
        cachedImage = bitmap.copy(bitmap.getConfig(), true);
        magnifyBitmap = Bitmap.createBitmap(cachedImage.getWidth(),
                cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        magnifyCanvas = new Canvas(magnifyBitmap);
        magnifyBitmap2 = Bitmap.createBitmap(cachedImage.getWidth(),
                cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        magnifyCanvas2 = new Canvas(magnifyBitmap2);
        masked = Bitmap.createBitmap(cachedImage.getWidth(),
                cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        masked.eraseColor(Color.BLACK);
        result = masked.copy(Bitmap.Config.ARGB_8888, true);
        result.eraseColor(Color.TRANSPARENT);
        mCanvas = new Canvas(masked);
        setScaleType(ScaleType.FIT_CENTER);
        invalidate();
    }


    public void resetAllView() {
    }

    /**
     * DST_IN with a solid colour whose alpha is opacity multiplies each pixel's alpha by
     * opacity/255: at 175, alpha 255 becomes about 175 and 100 becomes about 69; immutable bitmaps
     * are copied first, mutable ones change in place.
     */
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(
                Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        int color = (opacity & 0xFF) << 24;
        canvas.drawColor(color, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    /*
     * for pointer change
     */
    public void callPointerOption(int pointer) {
        // Pointer mode: the offset in dp becomes pixels, so 40 at density 2 gives 80 and the
        // handle sits 40 pixels right of and 80 below the brush circle.
        clickTouch = false;
        density = 0;
        diff = pointer;
        density = this.getResources().getDisplayMetrics().density;
        pixels = diff * density;
        touchCirclePnt.x = (eraseCirclePnt.x) + (pixels / 2);
        touchCirclePnt.y = ((eraseCirclePnt.y) + pixels);
        invalidate();
    }

    public void callTouchOption() {
        // Touch mode: the offset becomes zero, so handle and brush coincide and strokes land under
        // the finger.
        clickTouch = true;
        density = 0;
        diff = 0;
        density = this.getResources().getDisplayMetrics().density;
        pixels = diff * density;
        touchCirclePnt.x = (eraseCirclePnt.x) + (pixels / 2);
        touchCirclePnt.y = ((eraseCirclePnt.y) + pixels);
        invalidate();
    }
}
