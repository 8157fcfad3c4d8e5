/*
 * Lets the user erase parts of an image with finger strokes. Touch events build a Path, and each
 * finished stroke is stored together with the brush width in force when the finger lifted. onDraw
 * paints the image held in TransferBitmap.zoomAdjstrArray entry 0, rotated about the
 * ZoomAdjuster's drawRect center, and then clears pixels along every stored path and the stroke in
 * progress. getFinalBitmap repeats that drawing off-screen, undoes the rotation and crops to the
 * image rectangle. The hosting Context must implement TouchUpListener1, because init casts it.
 */
package com.example.hairandeyecolorupdt.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.ZoomAdjuster;
import com.example.hairandeyecolorupdt.ZoomAdjusterModel;

import java.util.ArrayList;

public class ZoomHairEraser extends ImageView {
    private Bitmap bitmap;
    TouchUpListener1 touchUpListener;
    private Paint mDraw;
    /**
     * A move extends the path only when x or y changes by at least 4 px, so a drag from (100,100)
     * to (102,103) is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private float mX, mY;
    private Path path;
    private Paint circlePaint;
    private Context context;
    /**
     * This list and strokeArrayList are parallel: index i of one belongs to index i of the other,
     * and touch_up and callUndo add and remove from both together.
     */
    private ArrayList<Path> pathArrayList = new ArrayList<>();
    private ArrayList<Integer> strokeArrayList = new ArrayList<>();

    private boolean isShowCircle = false;
    /**
     * The current brush width in pixels, used for the live path and recorded per stroke on lift;
     * setEraseSize replaces it.
     */
    private int circleStroke = 25;
    private Paint drawUnusedCirclePaint;

    /**
     * Hides the size preview after a delay; runnable keeps the last posted task so it can be
     * cancelled.
     */
    Handler handler = new Handler();
    Runnable runnable;


    public interface TouchUpListener1 {
        void onTouchUpListenerr();
    }

    public ZoomHairEraser(Context context, Bitmap bitmap, ZoomAdjuster adjuster) {
        super(context);
        init(context, bitmap, adjuster);

        // BlurMaskFilter is not supported under hardware acceleration, so the view draws in a
        // software layer.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private ZoomAdjuster zoomAdjuster;

    /**
     * Initializes the paints; the erase paint clears pixels along the drawn paths.
     */
    private void init(Context context, Bitmap bitmap, ZoomAdjuster zoomAdjuster) {
        this.context = context;
        // Throws ClassCastException if the Context does not implement TouchUpListener1.
        touchUpListener = (TouchUpListener1) context;
        this.zoomAdjuster = zoomAdjuster;
        this.bitmap = bitmap;
        mDraw = new Paint(Paint.ANTI_ALIAS_FLAG);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleStroke);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAlpha(0xff);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        // Softens the edges of each erased stroke.
        circlePaint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));
        circlePaint.setShader(null);
        // CLEAR makes drawn paths set pixels to transparent, so the white colour never shows.
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        drawUnusedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawUnusedCirclePaint.setAntiAlias(true);
        drawUnusedCirclePaint.setColor(Color.WHITE);
        drawUnusedCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        drawUnusedCirclePaint.setStrokeWidth(5);

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels before use.
        float x = (int) event.getX();
        float y = (int) event.getY();
        // ACTION_MASK strips the pointer index bits; secondary-pointer actions match no case and
        // are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                postInvalidate();
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    private void touch_start(float x, float y) {
        if (path == null) {
            path = new Path();
        }
        mX = x;
        mY = y;
        path.moveTo(x, y);
    }

    // Smooths the stroke with quadratic segments, ignoring moves below the tolerance
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The last point is the control point and the midpoint is the end point; from (10,10)
            // a touch at (20,30) curves to (15,20).
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // Ends at the last accepted point, so trailing moves below the tolerance are dropped.
        path.lineTo(mX, mY);
        pathArrayList.add(path);
        // A fresh path means later strokes never modify one that is already stored.
        path = new Path();
        strokeArrayList.add(circleStroke);
        touchUpListener.onTouchUpListenerr();
    }

    /**
     * Removes the newest stroke and its width; returns the number left, and on an empty list
     * changes nothing and returns 0.
     */
    public int callUndo() {
        if (pathArrayList.size() > 0) {
            pathArrayList.remove(pathArrayList.size() - 1);
            strokeArrayList.remove(strokeArrayList.size() - 1);
            invalidate();
        }
        return pathArrayList.size();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = getImageMatrix();
        // Maps the adjuster's points in place on every draw.
        matrix.mapPoints(zoomAdjuster.m_transformedPoints);

        canvas.save();
        

        // The rotation applies only to the image; restore() below runs before the paths are drawn,
        // so strokes stay in unrotated view coordinates.
        canvas.rotate(TransferBitmap.zoomAdjstrArray.get(0).getRotate(), zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());


        // This field only decides whether anything is drawn; the pixels come from zoomAdjstrArray
        // entry 0.
        if (bitmap != null) {
            if (TransferBitmap.zoomAdjstrArray.get(0).isFlip()) {
                canvas.drawBitmap(TransferBitmap.zoomAdjstrArray.get(0).getBmp(), null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left, TransferBitmap.zoomAdjstrArray.get(0).getRectf().top, TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,
                        TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            } else {
                canvas.drawBitmap(TransferBitmap.zoomAdjstrArray.get(0).getBmp(), null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left, TransferBitmap.zoomAdjstrArray.get(0).getRectf().top, TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,
                        TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            }
            canvas.restore();
            // path is null until the first touch; touch_up then always replaces it with a new one.
            if (path != null) {
                for (int i = 0; i < pathArrayList.size(); i++) {

                    // Each stored path uses its own width; the width is then reset to circleStroke
                    // for the live path.
                    circlePaint.setStrokeWidth(strokeArrayList.get(i));
                    canvas.drawPath(pathArrayList.get(i), circlePaint);
                }
                circlePaint.setStrokeWidth(circleStroke);
                canvas.drawPath(path, circlePaint);
            }


            // Size preview: a gray disk of radius 5 + 38 = 43, then a white disk of radius 5 +
            // circleStroke / 2; with circleStroke 25 that is 5 + 12 = 17, using integer division.
            if (isShowCircle) {
                drawUnusedCirclePaint.setColor(Color.parseColor("#6E6E6E"));
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, drawUnusedCirclePaint.getStrokeWidth() + 38, drawUnusedCirclePaint);
                drawUnusedCirclePaint.setColor(Color.WHITE);
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, drawUnusedCirclePaint.getStrokeWidth() + (circleStroke / 2), drawUnusedCirclePaint);
            }
        }
    }

    public void setShowCircle(boolean showCircle) {
        isShowCircle = showCircle;
        invalidate();
    }

    /**
     * A size of 0 is stored as 1, so the stroke width never becomes 0.
     */
    public void setEraseSize(int size) {

        setShowCircle(true);
        if (size == 0) {
            circleStroke = 1;
        } else {
            circleStroke = size;
        }
        // Cancelling the pending task restarts the 500 ms timer, so the preview stays visible
        // while the size keeps changing.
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
        invalidate();
    }
    public Bitmap getFinalBitmap(){

        // Sized to the view, so it needs a laid-out view; createBitmap throws for a width or
        // height of 0.
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.save();
        c.rotate(TransferBitmap.zoomAdjstrArray.get(0).getRotate(), zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());


        if (bitmap != null) {
            if (TransferBitmap.zoomAdjstrArray.get(0).isFlip()) {
                c.drawBitmap(TransferBitmap.zoomAdjstrArray.get(0).getBmp(), null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left, TransferBitmap.zoomAdjstrArray.get(0).getRectf().top, TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,
                        TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            } else {
                c.drawBitmap(TransferBitmap.zoomAdjstrArray.get(0).getBmp(), null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left, TransferBitmap.zoomAdjstrArray.get(0).getRectf().top, TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,
                        TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            }
            c.restore();
            // The same erase pass as onDraw, drawn into the off-screen bitmap.
            if (path != null) {
                for (int i = 0; i < pathArrayList.size(); i++) {

                    circlePaint.setStrokeWidth(strokeArrayList.get(i));
                    c.drawPath(pathArrayList.get(i), circlePaint);
                }
                circlePaint.setStrokeWidth(circleStroke);
                c.drawPath(path, circlePaint);
            }

        }

        // Undo the view rotation, then crop to the image rectangle
        Bitmap rotatedBitmap= Bitmap.createBitmap(b.getWidth(),b.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rotatedBitmap);
        Matrix matrix = new Matrix();
        // Rotating by the negative angle about the same center turns the image back upright.
        matrix.setRotate(-TransferBitmap.zoomAdjstrArray.get(0).getRotate(),zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());

        canvas.drawBitmap(b,matrix,new Paint(Paint.ANTI_ALIAS_FLAG));
        // Rectangle sizes are truncated; left 40.5 and right 680.9 give a width of 640.
        Bitmap newbitmap = Bitmap.createBitmap((int)(TransferBitmap.zoomAdjstrArray.get(0).getRectf().right-TransferBitmap.zoomAdjstrArray.get(0).getRectf().left)
                ,(int)(TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom-TransferBitmap.zoomAdjstrArray.get(0).getRectf().top), Bitmap.Config.ARGB_8888);

        Canvas newcanvas = new Canvas(newbitmap);
        // Copies the image region to the new bitmap's origin, dropping everything outside it.
        newcanvas.drawBitmap(rotatedBitmap,new Rect(
                        (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().left,
                        (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().top,
                        (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,
                        (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom)
                ,new Rect(0,0,newbitmap.getWidth(),newbitmap.getHeight()),new Paint(Paint.ANTI_ALIAS_FLAG));

        return newbitmap;

    }
}
