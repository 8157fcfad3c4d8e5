/*
 * An ImageView that lets the user drag a small square of a hair image to warp it in place. The
 * bitmap is drawn into the rectangle held by the first entry of TransferBitmap.zoomAdjstrArray,
 * rotated by that entry's angle around the center of zoomAdjuster.drawRect, and touches are
 * rotated back into that unrotated frame. A touch-down copies a square from the bitmap into
 * clipBitmap and punches a matching hole in the bitmap. Moves drag the square's center mesh
 * vertex, onDraw shows the warp live, and touch-up bakes it into the bitmap. getFinalBitmap
 * renders the result with the rotation undone, cropped to the rectangle.
 */
package com.example.hairandeyecolorupdt.activity;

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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.ZoomAdjuster;

public class ZoomLiquifierHair extends ImageView{
    /**
     * Provides drawRect, whose center is the rotation pivot, and m_transformedPoints, which onDraw
     * remaps.
     */
    private ZoomAdjuster zoomAdjuster;
    /**
     * Mesh divisions: 2 by 2 cells give 3 by 3 = 9 vertices, matching the 18-float verts arrays,
     * so changing these means resizing those arrays.
     */
    private static final int WIDTH = 2;
    private static final int HEIGHT = 2;

    /**
     * UI Variables
     */
    private Context context;

    private Bitmap bitmap;      // we have to erase pixels from this bitmap
    private Bitmap clipBitmap;  // we have to put this bitmap onto 'bitmap'
    private Paint mDraw;
    private Paint drawPaint;

    /**
     * Picker box grid: x0/y0 is the top-left corner, x1/y1 the touch-down center and x2/y2 the
     * bottom-right corner. They hold view coordinates until getCurrentBitmap shifts them into
     * bitmap coordinates.
     */
    private int x0, y0, x1, y1, x2, y2;
    /**
     * Current position of the center mesh vertex (index 4), the only vertex the user drags.
     */
    private int lastX, lastY;
    /**
     * Small square around the touch-down point; move positions outside it are ignored, which
     * bounds how far the center vertex can be dragged.
     */
    private RectF tempRect;

    /**
     * Side length of the picker box in pixels, kept even so that x0..x2 spans exactly
     * aspectBoxRatio.
     */
    private int aspectBoxRatio;
    /**
     * aspectWidth is the mean of the rectangle's width and height; aspectRatio is the fraction of
     * it used for the box side.
     */
    private float aspectWidth, aspectRatio;

    /**
     * True from touch-down until touch-up; gates the live mesh in onDraw and the bake on
     * ACTION_UP.
     */
    private boolean isMove;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private final float DEFAULT_SCALE = 1f;
    private float preScale = DEFAULT_SCALE;
    private float scaleFactor = DEFAULT_SCALE;

    /**
     * Pan offset in view pixels, clamped by recompute so a bitmap larger than the view cannot
     * leave a gap.
     */
    private float translateX = 0;
    private float translateY = 0;
    /**
     * Translation and fit scale from recompute, extended by pinch zoom and scroll panning.
     */
    private Matrix userMatrix = new Matrix();

    /**
     * aspectRatio is assigned before init because init uses it to size the picker box.
     */
    public ZoomLiquifierHair(Context context, Bitmap bitmap, ZoomAdjuster zoomAdjuster) {
        super(context);
        isMove = false;
        aspectRatio = 0.65f;  // should range between 0..1
        init(context,bitmap,zoomAdjuster);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    /**
     * Cumulative pinch zoom relative to the fit scale; recompute resets it to 1.
     */
    private float currScaleUser = 1f;
    private float minScaleValueUser = 0.3f;
    private float maxScaleValueUser = 10f;
    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A step is applied only if the new total stays above 0.3 and at most 10. For example,
            // 9.5 * 1.1 = 10.45 is dropped. Returning true still consumes the step, so a rejected
            // one is discarded rather than accumulated.
            float scale = scaleGestureDetector.getScaleFactor();
            float nextScaleValueUser = currScaleUser * scale;
            if (nextScaleValueUser > minScaleValueUser && nextScaleValueUser <= maxScaleValueUser) {

                currScaleUser *= scale;
                Matrix matrix = new Matrix();

                float px = scaleGestureDetector.getFocusX();
                float py = scaleGestureDetector.getFocusY();
                // Moving the focus to the origin, scaling, then moving it back keeps the point
                // under the fingers fixed on screen.
                matrix.postTranslate(-px, -py);
                matrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                matrix.postTranslate(px, py);
                userMatrix.postConcat(matrix);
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

            // Scroll distances are previous position minus current, so they are negated to move
            // the content with the finger.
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
     * Init the view for drawing
     */
    private void init(Context context, Bitmap bitmap, ZoomAdjuster zoomAdjuster) {
        this.context = context;
        this.zoomAdjuster = zoomAdjuster;
        scaleGestureDetector = new ScaleGestureDetector(context,new ScaleGestureListener());
        gestureDetector = new GestureDetector(context,new GestureListener());
        //  initialize default variables
        this.drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.bitmap = bitmap;
        mDraw = new Paint(Paint.FILTER_BITMAP_FLAG);

        //  initialize variables related to picker box
        aspectWidth = (TransferBitmap.zoomAdjstrArray.get(0).getRectf().width() + TransferBitmap.zoomAdjstrArray.get(0).getRectf().height()) / 2;

        aspectBoxRatio = (int)(aspectWidth * aspectRatio);
        setAspectBoxRatio();

        invalidate();
    }

    /**
     * Makes the picker box size even
     */
    private void setAspectBoxRatio() {
        //  if the aspect box ratio is odd number make it even number
        if (aspectBoxRatio % 2 != 0)
            aspectBoxRatio += 1;
    }


    /**
     * Set the bitmap
     * @param bitmap
     */

    public void setBitmap(Bitmap bitmap) {
        // The box size is recomputed from the current rectangle, so a new bitmap gets a picker box
        // that fits its current rectangle.
        this.bitmap = bitmap;
        //  initialize variables related to picker box width to border
        aspectWidth = (TransferBitmap.zoomAdjstrArray.get(0).getRectf().width() + TransferBitmap.zoomAdjstrArray.get(0).getRectf().height()) / 2;

        aspectBoxRatio = (int)(aspectWidth * aspectRatio);
        setAspectBoxRatio();
        invalidate();
    }

    /**
     * Touch event handling
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The canvas is drawn rotated, so the touch point is rotated back by the same angle around
        // the same pivot. This lets the unrotated rectangle and box tests apply.
        float[] touchPts = new float[]{event.getX(), event.getY()};
        Matrix inverseRotate = new Matrix();
        inverseRotate.setRotate(-TransferBitmap.zoomAdjstrArray.get(0).getRotate(), zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());
        inverseRotate.mapPoints(touchPts);
        int x = (int)touchPts[0];
        int y = (int)touchPts[1];
        int eid = event.getAction();
        // Masking drops the pointer-index bits so multi-touch actions still match these cases.
        switch (eid & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // Outside tempRect the last accepted position is kept, so the vertex stops at the
                // limit.
                if (tempRect.contains(x,y)) {
                    lastX = x;
                    lastY = y;
                }
                isMove = true;
                break;
            case MotionEvent.ACTION_DOWN:
                // Declining the down event means no MOVE or UP of this gesture reaches the view,
                // so the other cases can rely on tempRect and clipBitmap set here.
                if (!TransferBitmap.zoomAdjstrArray.get(0).getRectf().contains(x,y)) {
                    return false;
                }
                // With aspectBoxRatio 100 and a touch at (300,400), the box runs from (250,350) to
                // (350,450).
                x0 = x - aspectBoxRatio/2; y0 = y - aspectBoxRatio/2;
                lastX = x1 = x; lastY = y1 = y;
                x2 = x + aspectBoxRatio/2; y2 = y + aspectBoxRatio/2;
                // Half-side is aspectBoxRatio/16 with integer division: 100/16 = 6 gives (294,394)
                // to (306,406).
                tempRect = new RectF(x1-aspectBoxRatio/16, y1-aspectBoxRatio/16, x1+aspectBoxRatio/16, y1+aspectBoxRatio/16);
                // Receives view coordinates; generateClipBitmap subtracts the rectangle origin
                // itself.
                generateClipBitmap(x0,y0);
                isMove = true;
                break;
            case MotionEvent.ACTION_UP:
                // isMove is cleared before the bake, so the redraw below won't draw the live mesh
                // with the coordinates getCurrentBitmap shifts into bitmap space.
                if (isMove) {
                    isMove = false;
                    getCurrentBitmap();
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * draw method
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Maps the points through the image matrix, writing the results back into the same array.
        getImageMatrix().mapPoints(zoomAdjuster.m_transformedPoints);


         canvas.save();
         canvas.rotate(TransferBitmap.zoomAdjstrArray.get(0).getRotate(), zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());

        if (bitmap!=null)
        {
            // The bitmap is stretched to fill the rectangle; after a touch-down it is already
            // rectangle-sized, so the draw is 1:1.
            canvas.drawBitmap(bitmap, null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left,TransferBitmap.zoomAdjstrArray.get(0).getRectf().top,TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            if (isMove && clipBitmap != null) {
                // Nine vertices in row order, all fixed on the box grid except index 4 at the
                // dragged point. The clip bends toward the drag while its edges stay on the box
                // border, over the hole.
                float verts[] = new float[]{
                        x0, y0/* 0 */, x1, y0/* 1 */, x2, y0/* 2 */,
                        x0, y1/* 3 */, lastX, lastY/* 4 */, x2, y1/* 5 */,
                        x0, y2/* 6 */, x1, y2/* 7 */, x2, y2/* 8 */
                };
                // Drawn in view coordinates inside the rotated canvas, so the mesh lines up with
                // the bitmap drawn into the rectangle.
                canvas.drawBitmapMesh(clipBitmap, WIDTH, HEIGHT, verts, 0, null, 0, mDraw);
            }
            canvas.restore();
        }
    }

    /**
     * Pull a portion from the bitmap for the liquifier and cut it out of the bitmap
     * @param x left of the picker box
     * @param y top of the picker box
     */
    private void generateClipBitmap(int x, int y) {
        /**use this clip bitmap to get color and pixel**/
        clipBitmap = Bitmap.createBitmap(aspectBoxRatio, aspectBoxRatio, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipBitmap);
        // Scaling the bitmap to the rectangle's size makes a bitmap pixel equal to a
        // rectangle-relative view pixel, hence the left/top subtractions below.
        Bitmap bitmapcopy = Bitmap.createScaledBitmap(bitmap, (int) TransferBitmap.zoomAdjstrArray.get(0).getRectf().width(), (int) TransferBitmap.zoomAdjstrArray.get(0).getRectf().height(), true);

        // Source and destination are both aspectBoxRatio square, so the copy is unscaled; parts of
        // the box beyond the bitmap stay transparent.
        canvas.drawBitmap(bitmapcopy, new Rect((int) (x-TransferBitmap.zoomAdjstrArray.get(0).getRectf().left), (int) (y-TransferBitmap.zoomAdjstrArray.get(0).getRectf().top), (int)( x + aspectBoxRatio -TransferBitmap.zoomAdjstrArray.get(0).getRectf().left), (int)(y + aspectBoxRatio -TransferBitmap.zoomAdjstrArray.get(0).getRectf().top)), new Rect(0,0, clipBitmap.getWidth(), clipBitmap.getHeight()), drawPaint);

        /***here it colors the bitmap with the black**/
        Bitmap bitmap2 = clipBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The mask is 4 pixels smaller in each dimension (228 becomes 224) and is filled opaque
        // black; only its alpha matters.
        Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, bitmap2.getWidth()-4, bitmap2.getHeight()-4, true);

        bitmap3.eraseColor(Color.BLACK);
        /**new bitmap with the picked area cut out of the scaled copy**/
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmapcopy.getWidth(), bitmapcopy.getHeight(),Bitmap.Config.ARGB_8888);


        Canvas drawCanvas = new Canvas(mutableBitmap);
        // The +2 offset centers the mask in the box, leaving a 2-pixel ring of original pixels
        // around the hole.
        drawCanvas.drawBitmap(bitmap3, (int) (x -TransferBitmap.zoomAdjstrArray.get(0).getRectf().left)+2, (int) (y -TransferBitmap.zoomAdjstrArray.get(0).getRectf().top)+2, drawPaint);
        // SRC_OUT keeps source pixels only where the destination is transparent, so the image is
        // copied everywhere except under the mask.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        drawCanvas.drawBitmap(bitmapcopy, 0, 0, drawPaint);
        // drawPaint is shared with the other bitmap draws, so the transfer mode must be cleared
        // here.
        drawPaint.setXfermode(null);
        // From here the bitmap is rectangle-sized, which is why getCurrentBitmap converts view
        // coordinates by subtracting the rectangle origin.
        this.bitmap = mutableBitmap;

    }

    /**
     * Capture new bitmap from the liquifier touch event for the new position
     */
    private void getCurrentBitmap() {
        // remove the padding which is equal to the position of the view
        x0 -= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().left; y0-= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().top;
        x1 -= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().left; y1-= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().top;
        x2 -= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().left; y2-= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().top;
        lastX-= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().left; lastY-= (int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().top;

        // The holed background is copied first, then the clip is drawn as a mesh at the same
        // vertices onDraw showed, filling the hole with the warped square.
        Bitmap currentBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // draw the current background as it is
        Canvas canvas = new Canvas(currentBitmap);
        canvas.drawBitmap(bitmap, 0, 0, drawPaint);
        // Draw the WarpMeshBitmap with user dragged points
        Bitmap temp = clipBitmap;
        float verts[] = new float[]{
                x0, y0/* 0 */, x1, y0/* 1 */, x2, y0/* 2 */,
                x0, y1/* 3 */, lastX, lastY/* 4 */, x2, y1/* 5 */,
                x0, y2/* 6 */, x1, y2/* 7 */, x2, y2/* 8 */
        };
        canvas.drawBitmapMesh(temp, WIDTH, HEIGHT, verts, 0, null, 0, drawPaint);
        bitmap = currentBitmap;
    }

    /**
     * This method return bitmap that made modification to it
     * @return the modified bitmap at view size, rotation undone
     */
    private Bitmap getModifiedBitmap() {

        // The bitmap is drawn rotated into a view-sized bitmap and then rotated back by the
        // negated angle around the same pivot. This leaves it unrotated in the rectangle, minus
        // any pixels the first rotation carried outside the view.
        Bitmap bitmapRotabl = Bitmap.createBitmap(this.getWidth(), this.getHeight(),Bitmap.Config.ARGB_8888);

        Canvas canvas1 = new Canvas(bitmapRotabl);
        canvas1.save();
        canvas1.rotate(TransferBitmap.zoomAdjstrArray.get(0).getRotate(), zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());
        if (bitmap!=null)
        {
            canvas1.drawBitmap(bitmap, null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left,TransferBitmap.zoomAdjstrArray.get(0).getRectf().top,TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            canvas1.restore();
        }

        Bitmap bitmapRotatenew= Bitmap.createBitmap(bitmapRotabl.getWidth(), bitmapRotabl.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmapRotatenew);
        Matrix matrix = new Matrix();
        matrix.setRotate(-TransferBitmap.zoomAdjstrArray.get(0).getRotate(),zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());
        canvas2.drawBitmap(bitmapRotabl,matrix,mDraw);


        return bitmapRotatenew;
    }
    /**
     * Uses the same rotate and unrotate steps as getModifiedBitmap, then crops the view-sized
     * result to the rectangle, giving the edited image at rectangle size.
     */
    public Bitmap getFinalBitmap (){

        Bitmap bitmapRotabl = Bitmap.createBitmap(this.getWidth(), this.getHeight(),Bitmap.Config.ARGB_8888);

        Canvas canvas2 = new Canvas(bitmapRotabl);
        canvas2.save();
        canvas2.rotate(TransferBitmap.zoomAdjstrArray.get(0).getRotate(), zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());

        if (bitmap!=null)
        {
            if(TransferBitmap.zoomAdjstrArray.get(0).isFlip()){
                canvas2.drawBitmap(bitmap, null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left,TransferBitmap.zoomAdjstrArray.get(0).getRectf().top,TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            }else {
                canvas2.drawBitmap(bitmap, null, new RectF(TransferBitmap.zoomAdjstrArray.get(0).getRectf().left,TransferBitmap.zoomAdjstrArray.get(0).getRectf().top,TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom), mDraw);
            }
            canvas2.restore();
        }

        Bitmap bitmapRotatenew= Bitmap.createBitmap(bitmapRotabl.getWidth(), bitmapRotabl.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas3 = new Canvas(bitmapRotatenew);
        Matrix matrix = new Matrix();
        matrix.setRotate(-TransferBitmap.zoomAdjstrArray.get(0).getRotate(), zoomAdjuster.drawRect.exactCenterX(), zoomAdjuster.drawRect.exactCenterY());

        canvas3.drawBitmap(bitmapRotabl,matrix, mDraw);


        // For a rectangle (50,80)-(450,380), the output is 400x300, copied 1:1 from that region of
        // the unrotated image.
        Bitmap newBitmap1 = Bitmap.createBitmap((int)(TransferBitmap.zoomAdjstrArray.get(0).getRectf().right-TransferBitmap.zoomAdjstrArray.get(0).getRectf().left),(int)(TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom-TransferBitmap.zoomAdjstrArray.get(0).getRectf().top),Bitmap.Config.ARGB_8888);

        Canvas canvas4=new Canvas(newBitmap1);
        canvas4.drawBitmap(bitmapRotatenew,new Rect((int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().left,(int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().top,(int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().right,(int)TransferBitmap.zoomAdjstrArray.get(0).getRectf().bottom),new Rect(0,0,newBitmap1.getWidth(),newBitmap1.getHeight()), mDraw);


        return newBitmap1;

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recompute(bitmap, true);
    }

    private void recompute(Bitmap bitmap, boolean firsttime) {
        if (firsttime) {
            // Fit scale: a 2000x1000 bitmap in a 1000x1000 view gives ratios 2 and 1, max 2, so
            // the scale is 0.5.
            scaleFactor = preScale = 1 / Math.max(((float) bitmap.getWidth() / ((float) getWidth())), ((float) bitmap.getHeight() / ((float) getHeight())));
        }
        float left = (translateX / scaleFactor);
        float top = (translateY / scaleFactor);
        // When the scaled bitmap overflows the view, translateX is clamped to the range from
        // -(scaled width - view width) to 0.
        if (((bitmap.getWidth() * scaleFactor) > getWidth())) {
            float newleft = (-((bitmap.getWidth() * scaleFactor) - getWidth()));
            if (translateX < newleft) {
                translateX = newleft;
                left = (newleft / scaleFactor);
            }
            if (translateX > 0) {
                translateX = 0;
                left = (0 / scaleFactor);
            }
        } else {
            // Otherwise the bitmap is centered, in bitmap units. With the example above, height
            // 500 gives ((1000-500)/2)/0.5 = 500.
            left = ((((float) getWidth()) - (((float) bitmap.getWidth()) * scaleFactor)) / 2.0f) / scaleFactor;
        }
        if (((bitmap.getHeight() * scaleFactor) > getHeight())) {
            float newTop = (-((bitmap.getHeight() * scaleFactor) - getHeight()));
            if (translateY < newTop) {
                translateY = newTop;
                top = (newTop / scaleFactor);
            }
            if (translateY > 0) {
                translateY = 0;
                top = (0 / scaleFactor);
            }
        } else {
            top = ((((float) getHeight()) - (((float) bitmap.getHeight()) * scaleFactor)) / 2.0f) / scaleFactor;
        }
        this.userMatrix = new Matrix();
        this.currScaleUser = 1f;
        // Translating before scaling multiplies the offset by scaleFactor, so 500 becomes 250 view
        // pixels, the actual centering gap.
        this.userMatrix.postTranslate(left, top);
        this.userMatrix.postScale(this.scaleFactor, this.scaleFactor);
    }
}
