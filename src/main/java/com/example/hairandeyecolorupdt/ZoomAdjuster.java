/*
 * Overlays a stack of bitmaps on an ImageView and lets the user rotate, resize, flip, move or
 * remove the topmost one by touch. The overlays live in the shared list
 * TransferBitmap.zoomAdjstrArray, and zoomModle points at its last entry; setName_Bitmap seeds the
 * list with one entry. onDraw draws every entry rotated about its screen rect, then draws a dashed
 * oval, an outline and four icons for the topmost entry, using hit rects that computeLayout
 * recomputes into shared fields. onTouch routes a press by which of those rects it lands in, and a
 * two-finger drag pans the image matrix. Touch handling depends on onDraw having run once, because
 * that is where cloneFace is set.
 */
package com.example.hairandeyecolorupdt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dormemex.haircolorchanger.R;

public class ZoomAdjuster extends ImageView implements View.OnTouchListener {

    /**
     * FACE is the only mode value compared anywhere; ACTION_UP sets turnToChange to 2, which
     * blocks single-finger edits until the next press lands inside the control box.
     */
    private static final int FACE = 0;

    /**
     * Holds x0, y0, x1, y1: the view's corners mapped through the image matrix on each draw,
     * giving the on-screen bounds of the base image.
     */
    public float[] m_transformedPoints = new float[4];

    /**
     * Hit-test flags for the edges and the body of the selection
     */
    public static final int GROW_NONE        = 1;
    /**
     * Flags occupy bits 1 to 5 while GROW_NONE is bit 0, and getHit ORs edge bits onto GROW_NONE,
     * so a left-edge hit returns 1 | 2 = 3 and only an empty hit returns exactly 1.
     */
    public static final int GROW_LEFT_EDGE   = (1 << 1);
    public static final int GROW_RIGHT_EDGE  = (1 << 2);
    public static final int GROW_TOP_EDGE    = (1 << 3);
    public static final int GROW_BOTTOM_EDGE = (1 << 4);
    public static final int MOVE             = (1 << 5);

    /**
     * Screen-space hit rects. The four icon rects and drawRotate are rebuilt by every
     * computeLayout or computeLayoutRotate call, and face and cloneFace are rebuilt at the end of
     * each onDraw.
     */
    Rect flip, cross, rotate, face, resize, cloneFace, drawRotate;
    public Rect drawRect;
    /**
     * Accumulated rotation in degrees for the topmost overlay; rotation() adds to it and
     * setName_Bitmap zeroes it.
     */
    float degree;
    Context context;
    Bitmap apple;
    Bitmap appleInverse;
    PointF last, prePoint;
    /**
     * Hit flags captured on ACTION_DOWN and replayed into handleMotion on every move; ACTION_UP
     * resets it to GROW_NONE.
     */
    private int motionEdge;
    /**
     * Previous touch position, so each ACTION_MOVE passes only the movement since the last event.
     */
    private float lastX;
    private float lastY;
    private int alphavalue;
    Handler handler;
    Runnable runnable;

    Bitmap flipBmp, crossBmp, rotateBmp, resizeBmp;

    Paint bitmapPaint, handlePaint;

    private Paint whitePaint;
    private Paint outlinePaint;

    /**
     * Represents the bitmap or object to be displayed on screen
     */
    ZoomAdjusterModel zoomModle;

    /**
     * Finger spacing recorded when the second pointer goes down.
     */
    float oldDistSpac = 1f;

    /**
     * Denotes the mid point
     */
    PointF oldDist = new PointF();

    /**
     * Matrix to be used to zoom in or zoom out
     */
    Matrix matrixZoom = new Matrix();

    /**
     * Saved matrix to get the previous primary pointer position
     */
    Matrix savedMatrix = new Matrix();

    PointF mid = new PointF();

    /**
     * Denotes the ZOOM
     */
    boolean turn = false;

    /**
     * For 2 finger zoom
     */
    boolean finish = false;

    int turnToChange = FACE;

    private Matrix matrix = new Matrix();

    RectF rectF = new RectF();
    /**
     * Inner box of the topmost overlay: the middle half horizontally and the lower half vertically
     * of its screen rect. It is outlined, hit-tested for edges and used for rotation sides.
     */
    RectF cloneRect = null;
    boolean inverse = true;
    public boolean cancel = false;
    Matrix flipMatrix = new Matrix();

    /**
     * valid marks a rotate drag, changeSize a resize drag, and validLine true hides the handles
     * after a tap outside the control box; first makes the very first rotation() call return 0.
     */
    boolean valid = false;
    boolean first = false;
    boolean changeSize = false;
    public boolean validLine = false;
    /**
     * Pixel tolerance for treating a touch as being on an edge of cloneRect.
     */
    final float hysteresis = 20;

    /**
     * Denotes the visibility of the outlines and resize handler
     */
    static boolean lineVisible = true;

    /**
     * Captures the image matrix on the first draw only, guarded by allow.
     */
    Matrix matrix2 = new Matrix();
    boolean allow = true;

    public ZoomAdjuster(Context context) {
        super(context);
        init(context);
     }

    public ZoomAdjuster(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

	private void init(Context context) {
    	// Scale type is switched to MATRIX on the first touch so that pinch panning through
    	// setImageMatrix takes effect.
    	setScaleType(ScaleType.FIT_CENTER);
        last = new PointF();
        prePoint = new PointF();
        bitmapPaint = new Paint();
        whitePaint = new Paint();
        handlePaint = new Paint();
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        handlePaint.setColor(Color.parseColor("#6D6E70"));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor("#6D6E70"));
        outlinePaint.setStrokeWidth(3);

        whitePaint.setColor(Color.WHITE);

        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setStrokeWidth(3);

        apple = BitmapFactory.decodeResource(getResources(), R.drawable.empty);

        // Horizontal mirror reused for every flip; applying it twice restores the original
        // orientation.
        flipMatrix.preScale(-1, 1);

        appleInverse = Bitmap.createBitmap(apple, 0, 0, apple.getWidth(), apple.getHeight(), flipMatrix, false);

        flipBmp = BitmapFactory.decodeResource(getResources(), R.drawable.flip_new);
        crossBmp = BitmapFactory.decodeResource(getResources(), R.drawable.close);
        rotateBmp = BitmapFactory.decodeResource(getResources(), R.drawable.rotate);
        resizeBmp = BitmapFactory.decodeResource(getResources(), R.drawable.scale);
        setOnTouchListener(this);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.context = context;
        // Starts with a blank 1240x1240 bitmap so FIT_CENTER has content to lay out before any
        // image is set.
        setImageBitmap(Bitmap.createBitmap(1240, 1240, Bitmap.Config.ARGB_8888));
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setBitmap(Bitmap bmp) {
        getImageMatrix().reset();
		this.setImageBitmap(bmp);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// The points are rewritten every frame because mapPoints transforms the array in place.
		m_transformedPoints[0] = 0;
		m_transformedPoints[1] = 0;
		m_transformedPoints[2] = getWidth();
		m_transformedPoints[3] = getHeight();

		if (allow) {
			matrix2 = getImageMatrix();
			allow = false;
		}

		getImageMatrix().mapPoints(m_transformedPoints);

		// After the last overlay is removed, cancel stays true and nothing is overlaid, while the
		// hit rects keep their last values.
		if (cancel == false) {
			for (int i = 0; i < TransferBitmap.zoomAdjstrArray.size(); i++) {

				canvas.save();

				ZoomAdjusterModel image = TransferBitmap.zoomAdjstrArray.get(i);

				// Entries below the top are laid out from their own model; the top entry goes
				// through computeLayout, which reads zoomModle. Both overwrite the shared hit
				// rects, so they are recomputed for the top entry after the loop.
				if (i != TransferBitmap.zoomAdjstrArray.size() - 1) {
					drawRect = computeLayoutRotate(image);
				} else {
					drawRect = computeLayout();
				}

				// Rotating about the centre of the screen rect spins the overlay in place; save
				// and restore stop the rotation from carrying over to the next entry.
				canvas.rotate(image.getRotate(), drawRect.exactCenterX(),
						drawRect.exactCenterY());

				if (lineVisible) {

					// Mirroring is already baked into the model's bitmap by getHit, so the flip
					// flag needs no canvas transform here.
					if ((image.isFlip()) == true) {
						canvas.drawBitmap(image.getBmp(), null, new RectF(
								image.getRectf().left,image.getRectf().top,
								image.getRectf().right,
								image.getRectf().bottom), bitmapPaint);
					} 
					
					else if((image.isFlip()) == false){
						canvas.drawBitmap(image.getBmp(), null, new RectF(
								image.getRectf().left,
								image.getRectf().top,
								image.getRectf().right,
								image.getRectf().bottom), bitmapPaint);
						
					}
				}
				canvas.restore();
			}

			drawRect = computeLayout();

			// Handles appear only while not dismissed by an outside tap and while at least one
			// overlay exists.
			if ((!validLine)
					&& TransferBitmap.zoomAdjstrArray.size() >= 1 && lineVisible == true) {

				drawHandles(canvas);
				// outlinePaint is shared, so the white dash used for the oval is put back to grey
				// and solid before the rectangle is drawn.
				outlinePaint.setColor(Color.WHITE);
				outlinePaint.setPathEffect(new DashPathEffect(new float[] { 10,
						10 }, 0));
				canvas.drawOval(cloneRect, outlinePaint);
				outlinePaint.setColor(Color.parseColor("#6D6E70"));
				outlinePaint.setPathEffect(null);
				canvas.drawRect(cloneRect, outlinePaint);
			}

			// The control box spans from the cross icon's left to 20 px past the resize icon's
			// right, and from the flip icon's top to the resize icon's bottom, so every icon lies
			// inside it.
			face = new Rect(cross.left, flip.top, resize.right + 20,
					resize.bottom);
			cloneFace = new Rect(cross.left, flip.top, resize.right + 20,
					resize.bottom);
		}
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        setScaleType(ScaleType.MATRIX);
        // matrixZoom restarts from the current image matrix on every event.
        matrixZoom.set(getImageMatrix());

        // ACTION_MASK strips the pointer index so secondary-pointer events match their base
        // action.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                if(lineVisible==false){
                    lineVisible=true;
                }

                // A press inside the control box selects the topmost overlay; a press outside
                // hides the handles.
                if ((!cancel) && (cloneFace.contains((int) event.getX(), (int) event
                        .getY()))) {
                    Log.d("check", "Face");

                    turnToChange = FACE;

                    // A press inside while handles are hidden just shows them again.
                    if (validLine) {
                        validLine = false;
                    } else {
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                        }
                    }
                    invalidate();

                    // Priority order: rotate icon, then resize icon, then getHit, which also
                    // performs flip and removal as side effects.
                    if (rotate.contains((int) event.getX(), (int) event.getY())) {
                        valid = true;
                        Log.d("check", "onDown");
                        last.x = event.getX();
                        last.y = event.getY();
                    } else if (resize.contains((int) event.getX(), (int) event.getY())) {
                        changeSize = true;
                        prePoint.x = event.getX();
                        prePoint.y = event.getY();
                    } else {

                        gethitchild(event.getX(), event.getY());
                        int hit = getHit(event.getX(), event.getY());

                        // Any value other than GROW_NONE, such as 3 for the left edge or 32 for
                        // MOVE, is stored for the drag.
                        if (hit != 1) {
                            motionEdge = hit;
                            lastX = event.getX();
                            lastY = event.getY();
                        }
                    }

                } else {
                    validLine = true;
                    invalidate();
                }
                break;

            // Ends any rotate, resize or edge drag; the mode change to 2 keeps later moves from
            // editing until a new press inside.
            case MotionEvent.ACTION_UP:
                turn = false;

                if (turnToChange == FACE) {
                    motionEdge = GROW_NONE;
                    turnToChange = 2;
                    valid = false;
                    changeSize = false;
                }
				invalidate();
				break;

            // Records the starting midpoint and saves the matrix; moves then apply only the
            // midpoint's shift, so a two-finger drag pans the whole image.
            case MotionEvent.ACTION_POINTER_DOWN:
                finish = true;
                turn = true;

                lineVisible = true;
                oldDistSpac = spacing(event);

                midPoint(oldDist, event);
                midPoint(mid, event);
                savedMatrix.set(matrixZoom);
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                finish = false;

                lineVisible = true;
                invalidate();
                break;


            case MotionEvent.ACTION_MOVE:
                if (turn && finish) {

                    // Each move restarts from the saved matrix and applies the total shift since
                    // the second finger went down, so offsets do not accumulate: a midpoint moving
                    // from (100,100) to (130,90) translates by (30,-10).
                    matrixZoom.set(savedMatrix);
                    PointF midPnt = new PointF();
                    midPoint(midPnt, event);
                    matrixZoom.postTranslate(midPnt.x - oldDist.x, midPnt.y
                            - oldDist.y);
                    setImageMatrix(matrixZoom);
                    spacing(event);
                } else {
                    if (!(cancel) && (turnToChange == FACE)) {
                        if (valid) {
                            // The new angle is written into the last list entry, which is the one
                            // onDraw draws on top.
                            degree = rotation(event);
                            TransferBitmap.zoomAdjstrArray.get(
                                    TransferBitmap.zoomAdjstrArray.size() - 1)
                                    .setRotate(degree);
                            invalidate();
                        } else if (changeSize) {

                            // scaleRect uses only the horizontal delta: dragging right by 10 px
                            // gives dx = -10, which grows every side by 10.
                            scaleRect(prePoint.x - event.getX(), event.getY()
                                    - prePoint.y);
                        } else {

                            handleMotion(motionEdge, event.getX() - lastX,
                                    event.getY() - lastY);
                        }
                        // All previous positions advance on every move so the next delta is
                        // incremental, whichever drag is active.
                        prePoint.x = event.getX();
                        prePoint.y = event.getY();
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Set mid point of the touch
     *
     * @param point At what point touch is happened
     * @param event The motion event happened.
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the first two pointers; it needs at least two pointers in the event.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Finds the gap while pinch out or pich in
     *
     * @param event The motion event happened.
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; offsets of 3 and 4 px give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * With an empty list this does a full setup through setName_Bitmap; otherwise it swaps the
     * bitmap of entry 0, keeping its rect and rotation, and does not rescale it.
     */
    public void setOldBitmap(Bitmap bmp){
        if (bmp != null) {
            if (TransferBitmap.zoomAdjstrArray.size() == 0) {
                setName_Bitmap(bmp);
            } else {
                TransferBitmap.zoomAdjstrArray.get(0).setBmp(bmp);
                invalidate();
            }
        }
    }

    /**
     * Flip and cross icons are checked first and act immediately; the point is then classified
     * against cloneRect, rounded to whole pixels.
     */
    public int getHit(float x, float y) {

        int retval = GROW_NONE;

        // Both branches store a mirrored copy and toggle the flag, so each tap on the flip icon
        // mirrors the current bitmap once more.
        if (flip.contains((int) x, (int) y)) {
            if (zoomModle.isFlip() == true) {
                zoomModle.setBmp(Bitmap.createBitmap(zoomModle.getBmp(),0,0,
                        zoomModle.getBmp().getWidth(), zoomModle.getBmp().getHeight(), flipMatrix, false));
                zoomModle.setFlip(false);
            } else {

                zoomModle.setBmp(Bitmap.createBitmap(zoomModle.getBmp(),0,0,
                        zoomModle.getBmp().getWidth(), zoomModle.getBmp().getHeight(), flipMatrix, false));
                zoomModle.setFlip(true);
            }
            invalidate();
        }

        if (cross.contains((int) x, (int) y)) {
            // Removes the topmost entry and retargets zoomModle to the new top; an empty list sets
            // cancel, which stops onDraw from drawing overlays.
            TransferBitmap.zoomAdjstrArray.remove(TransferBitmap.zoomAdjstrArray.size() - 1);

            if (TransferBitmap.zoomAdjstrArray.size() > 0) {
                zoomModle = TransferBitmap.zoomAdjstrArray.get(TransferBitmap.zoomAdjstrArray.size() - 1);
            }
            if (TransferBitmap.zoomAdjstrArray.size() == 0){
                cancel = true;
            }

            drawRect = computeLayout();
            invalidate();
        }

        Rect r=null;

        if (turnToChange == FACE) {
            computeLayout();
            r = new Rect(Math.round(cloneRect.left),
                    Math.round(cloneRect.top),
                    Math.round(cloneRect.right),
                    Math.round(cloneRect.bottom));
        }

        // The first band tests y against the vertical span widened by hysteresis and is used as
        // yGreaterSimilar; the second tests x and is used as xGreaterSimilar.
        boolean xGraterSimilarUp = (y >= r.top - hysteresis && y < r.bottom + hysteresis);
        boolean xGraterSimilarDown   = x >= r.left - hysteresis && x < r.right + hysteresis;

        final boolean xGreaterSimilar = xGraterSimilarDown;
        final boolean yGreaterSimilar = xGraterSimilarUp;

        // Example: with r.left = 100, x = 110 and y inside the band, |100 - 110| = 10 < 20 sets
        // the left bit; near a corner two bits combine, as left plus top gives 1 | 2 | 8 = 11.
        if (Math.abs(r.left - x) < hysteresis && yGreaterSimilar) {
            retval |= GROW_LEFT_EDGE;
        }
        if (Math.abs(r.right - x) < hysteresis && yGreaterSimilar) {
            retval |= GROW_RIGHT_EDGE;
        }
        if (Math.abs(r.top - y) < hysteresis && xGreaterSimilar) {
            retval |= GROW_TOP_EDGE;
        }

        if (Math.abs(r.bottom - y) < hysteresis && xGreaterSimilar) {
            retval |= GROW_BOTTOM_EDGE;
        }

        // MOVE replaces the GROW_NONE bit rather than adding to it, so a body hit returns 32.
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }

        if (turnToChange == FACE && flip.contains((int) x, (int) y)) {
            Log.d("abcd", "flptrue");
        }

        return retval;
    }

    /**
     * Draw the handlers
     * @param canvas Canvas to draw the handlers
     */
    private void drawHandles(Canvas canvas) {

        // Draws grey dots of radius 10 at the midpoints of cloneRect's four sides, then each icon
        // scaled into the rect computeLayout gave it.
        float xMiddle = cloneRect.left
                + (cloneRect.right - cloneRect.left)
                / 2;
        float yMiddle = cloneRect.top
                + (cloneRect.bottom - cloneRect.top)
                / 2;
        canvas.drawCircle((float) cloneRect.left, yMiddle, 10,
                handlePaint);
        canvas.drawCircle(xMiddle, (float) cloneRect.top, 10, handlePaint);
        canvas.drawCircle((float) cloneRect.right, yMiddle, 10,
                handlePaint);
        canvas.drawCircle(xMiddle, (float) cloneRect.bottom, 10,
                handlePaint);

        canvas.drawBitmap(flipBmp, null, flip, bitmapPaint);
        canvas.drawBitmap(rotateBmp, null, rotate, bitmapPaint);
        canvas.drawBitmap(crossBmp, null, cross, bitmapPaint);
        canvas.drawBitmap(resizeBmp, null, resize, bitmapPaint);
	}

    /**
     * Returns the current motionEdge; its arguments are not read.
     */
    private int gethitchild(float x, float y) {
        return motionEdge;
    }

    /**
     * Screen deltas are scaled by the ratio of the model rect to its screen rect: a model 400 px
     * wide shown 200 px wide turns a 10 px drag into 20.
     */
    private void handleMotion(int motionEdge, float dx, float dy) {

        Rect activeRect = null;

        if (turnToChange == FACE) {
            activeRect = computeLayout();
        }

        if (motionEdge == MOVE) {

            if (turnToChange == FACE) {
                moveBy(dx * (zoomModle.getRectf().width() / activeRect.width()),
                        dy * (zoomModle.getRectf().height() / activeRect.height()));
            }
        } else {
            // Deltas on an axis with no edge bit are zeroed, so a pure left-edge drag changes only
            // the width.
            if ((motionEdge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) {
                dx = 0;
            }
            if ((motionEdge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) {
                dy = 0;
            }

            float xDelta = 0;
            float yDelta = 0;

            if (turnToChange == FACE) {
                xDelta = dx * (zoomModle.getRectf().width() / activeRect.width());
                yDelta = dy * (zoomModle.getRectf().height() / activeRect.height());
            }
            // Signs are flipped for left and top edges so that dragging them outward grows the
            // rect: a left-edge drag of -10 becomes +10.
            growBy(motionEdge, (motionEdge & GROW_LEFT_EDGE) != 0 ? -xDelta : xDelta,
                    (motionEdge & GROW_TOP_EDGE) == 0 ? yDelta : -yDelta);
        }
    }

    /**
     * Height changes only when dx is 0, moving the top or bottom edge alone. Width grows
     * symmetrically through inset(-dx, 0), so dx = 10 widens by 20. Each side is then expanded
     * about the centre to at least 25 px: a width of 15 gets inset(-5, 0) and becomes 25.
     */
    private void growBy(int motionEdge, float dx, float dy) {

        RectF cropRect = null;

        if (turnToChange == FACE) {
            cropRect = new RectF(zoomModle.getRectf());
        }

        if (dx == 0) {
            if ((motionEdge & GROW_TOP_EDGE) == GROW_TOP_EDGE) {
                cropRect.top += -dy;
            } else {
                cropRect.bottom += dy;
            }
        }

        cropRect.inset(-dx, 0);

        if (cropRect.width() < 25) {
            cropRect.inset(-(25 - cropRect.width()) / 2, 0);
        }

        if (cropRect.height() < 25) {
            cropRect.inset(0, -(25 - cropRect.height()) / 2);
        }

        if (turnToChange == FACE) {

            zoomModle.getRectf().set(cropRect);
            drawRect = computeLayout();
        }
        invalidate();
    }

    /**
     * Insets all four sides by dx together, keeping the centre fixed. Shrinking is allowed while
     * both sides are at least 100, so a 100-wide rect with dx = 5 becomes 90; from then on only
     * growth (dx < 0) is applied.
     */
    private void scaleRect(float dx, float dy) {

        RectF cropRect = new RectF(zoomModle.getRectf());

        if ((cropRect.left + 50) <= (cropRect.right - 50) && (cropRect.top + 50) <= (cropRect.bottom - 50)) {
            cropRect.left = cropRect.left + dx;
            cropRect.top = cropRect.top + dx;
            cropRect.right = cropRect.right - dx;
            cropRect.bottom = cropRect.bottom - dx;
            zoomModle.getRectf().set(cropRect);
            drawRect = computeLayout();
        } else {

            // Below the minimum size only growing is allowed
            if (dx < 0) {
                cropRect.left = cropRect.left + dx;
                cropRect.top = cropRect.top + dx;
                cropRect.right = cropRect.right - dx;
                cropRect.bottom = cropRect.bottom - dx;
                zoomModle.getRectf().set(cropRect);
                drawRect = computeLayout();
            }
        }
        invalidate();
    }

    /**
     * Offsets the model rect in model units and rebuilds the screen layout before redrawing the
     * view.
     */
    void moveBy(float dx, float dy) {

        Rect invalRect = null;
        if (turnToChange == FACE) {
            invalRect = new Rect(drawRect);
        }

        if (turnToChange == FACE) {
            zoomModle.getRectf().offset(dx, dy);
            drawRect = computeLayout();
            invalRect.union(drawRect);
            invalRect.inset(-10, -10);

        }
        invalidate();
    }

    /**
     * Centre and half-width of the topmost overlay's model rect.
     */
    protected float getCenterX() {
        return zoomModle.getRectf().centerX();
    }

    protected float getCenterY() {
        return zoomModle.getRectf().centerY();
    }

    protected int getRadious() {
        return (int) ((zoomModle.getRectf().right - zoomModle.getRectf().left) / 2);
    }

    /**
     * Gain per pixel is 90 divided by the box side plus 0.05: a 200 px wide cloneRect gives 0.5,
     * so moving 10 px right above the box adds 5 degrees. The side the finger is beyond picks the
     * sign so circling the box turns one way; inside the box the angle is unchanged.
     */
    private float rotation(MotionEvent event) {

        float retval = 0;

        float diffWIDTH = (float) 90 / cloneRect.width();
        diffWIDTH = diffWIDTH + ((float) 5 / 100);

        float diffHEIGHT = (float) 90 / cloneRect.height();
        diffHEIGHT = diffHEIGHT + ((float) 5 / 100);

        if (event.getY() <= cloneRect.top) {
            degree = degree + (diffWIDTH) * (event.getX() - last.x);
        } else if (event.getX() <= cloneRect.left) {
            degree = degree + (diffHEIGHT) * (last.y - event.getY());
        } else if (event.getX() >= cloneRect.right) {
            degree = degree + (diffHEIGHT) * (event.getY() - last.y);
        } else if (event.getY() >= cloneRect.bottom) {
            degree = degree + (diffWIDTH) * (last.x - event.getX());
        }
        last.x = event.getX();
        last.y = event.getY();
        retval = degree;

        // The first call made on this view returns 0 and zeroes the angle; first is never cleared,
        // so this happens once.
        if (!first) {
            degree = 0;
            retval = degree;
            first = true;
        }
        return retval;
    }

    /**
     * Ignores its argument and writes an empty error-level log entry.
     */
    public void setBitmapOn(Bitmap bmp) {
        Log.e("", "");
    }

    public void setName_Bitmap(Bitmap bmp) {
        if (bmp != null) {
            // Clearing the list drops every earlier overlay, leaving this bitmap as the only
            // entry.
            TransferBitmap.zoomAdjstrArray.clear();
            degree = 0;
            // Scaled to 400x400 regardless of aspect ratio.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, 400, 400, true);

            apple = resizedBitmap;
            appleInverse = Bitmap.createBitmap(apple, 0, 0, apple.getWidth(),
                    apple.getHeight(), flipMatrix, false);

            cancel = false;

            float dx = 120;
            float oy = 50;

            // Places the overlay at (200,50)-(520,450): 320 wide and 400 tall, since right is 400
            // + 120.
            rectF = new RectF(200, oy, resizedBitmap.getWidth() + dx,
                    resizedBitmap.getHeight() + oy);

            // For that rect the inner box is (280,250)-(440,450): the middle half across, lower
            // half down.
            cloneRect = new RectF(rectF.left
                    + (rectF.right - rectF.left) / 4, rectF.top
                    + (rectF.bottom - rectF.top) / 2, rectF.left
                    + (rectF.right - rectF.left) / 4 * 3, rectF.bottom);

            drawRect = computeLayout();

            zoomModle = new ZoomAdjusterModel(resizedBitmap, rectF, 0, true, false);

            TransferBitmap.zoomAdjstrArray.add(zoomModle);

            turnToChange = FACE;

            if (validLine) {
                validLine = false;
            } else {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }
            drawRect = computeLayout();
            invalidate();
        }
    }

    /**
     * Uses zoomModle while the list is non-empty, otherwise the last rectF. The mapping matrix is
     * never changed in this class, so the screen rect is the model rect rounded. It also rewrites
     * cloneRect and every icon rect, so whichever layout call runs last decides the hit areas.
     */
    private Rect computeLayout() {

        RectF r = null;

        if ((TransferBitmap.zoomAdjstrArray.size() > 0)) {
            r = new RectF(zoomModle.getRectf().left, zoomModle.getRectf().top,
                    zoomModle.getRectf().right, zoomModle.getRectf().bottom);
        } else {
            r = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
        }

        matrix.mapRect(r);

        Rect rect = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right),
                Math.round(r.bottom));

        drawRotate = new Rect(rect.right - 70, rect.bottom + 10, rect.right - 10, rect.bottom + 70);

        cloneRect = new RectF(rect.left + (rect.right - rect.left) / 4, rect.top
                + (rect.bottom - rect.top) / 2, rect.left + (rect.right - rect.left) / 4 * 3,
                rect.bottom);

        Rect cloneRectFinal = new Rect(Math.round(cloneRect.left), Math.round(cloneRect.top),
                Math.round(cloneRect.right), Math.round(cloneRect.bottom));

        // Icons sit off the inner box's corners with 10 px gaps: flip above-right, cross
        // above-left, rotate below-left, resize below-right, each a third of its bitmap's size, so
        // a 90 px icon bitmap gets a 30 px slot.
        flip = new Rect(cloneRectFinal.right, cloneRectFinal.top - flipBmp.getWidth() / 3 - 10,
                cloneRectFinal.right + flipBmp.getWidth() / 3 + 10, cloneRectFinal.top - 10);

        cross = new Rect(cloneRectFinal.left - crossBmp.getWidth() / 3, cloneRectFinal.top
                - crossBmp.getWidth() / 3 - 10, cloneRectFinal.left, cloneRectFinal.top - 10);

        rotate = new Rect(cloneRectFinal.left - rotateBmp.getWidth() / 3, cloneRectFinal.bottom + 10,
                cloneRectFinal.left, cloneRectFinal.bottom + rotateBmp.getHeight() / 3 + 10);

        resize = new Rect(cloneRectFinal.right, cloneRectFinal.bottom + 10, cloneRectFinal.right
                + resizeBmp.getWidth() / 3, cloneRectFinal.bottom + resizeBmp.getHeight() / 3 + 10);

        return rect;
    }

    /**
     * Same geometry as computeLayout for a given model, overwriting the same shared rects.
     */
    private Rect computeLayoutRotate(ZoomAdjusterModel zoomModle2) {

        RectF r = new RectF(zoomModle2.getRectf().left, zoomModle2.getRectf().top,
                zoomModle2.getRectf().right, zoomModle2.getRectf().bottom);

        matrix.mapRect(r);

        Rect rect = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right),
                Math.round(r.bottom));

        drawRotate = new Rect(rect.right - 70, rect.bottom + 10, rect.right - 10, rect.bottom + 70);

        cloneRect = new RectF(rect.left + (rect.right - rect.left) / 4, rect.top
                + (rect.bottom - rect.top) / 2, rect.left + (rect.right - rect.left) / 4 * 3,
                rect.bottom);

        Rect cloneRectFinal = new Rect(Math.round(cloneRect.left), Math.round(cloneRect.top),
                Math.round(cloneRect.right), Math.round(cloneRect.bottom));

        flip = new Rect(cloneRectFinal.right, cloneRectFinal.top - flipBmp.getWidth() / 3 - 10,
                cloneRectFinal.right + flipBmp.getWidth() / 3 + 10, cloneRectFinal.top - 10);

        cross = new Rect(cloneRectFinal.left - crossBmp.getWidth() / 3, cloneRectFinal.top
                - crossBmp.getWidth() / 3 - 10, cloneRectFinal.left, cloneRectFinal.top - 10);

        rotate = new Rect(cloneRectFinal.left - rotateBmp.getWidth() / 3, cloneRectFinal.bottom + 10,
                cloneRectFinal.left, cloneRectFinal.bottom + rotateBmp.getHeight() / 3 + 10);

        resize = new Rect(cloneRectFinal.right, cloneRectFinal.bottom + 10, cloneRectFinal.right
                + resizeBmp.getWidth() / 3, cloneRectFinal.bottom + resizeBmp.getHeight() / 3 + 10);

        return rect;
    }

    /**
     * Change opacity of bitmap
     * @param bitmap The bitmap that has to be changed
     * @param opacity The new opacity of bitmap
     * @return Bitmap The new changed bitmap
     */
    public Bitmap changeOpacityBitmap(Bitmap bitmap, int opacity) {
        this.alphavalue = opacity;
        Bitmap bmpOut = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpOut);

        Paint paint = new Paint();
        paint.setAlpha(alphavalue);

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return bmpOut;
    }
}
