/*
 * Shows a background image with sticker bitmaps (ZoomAdjusterModel entries) drawn over it, which
 * touch can move, resize, rotate, mirror and delete, while a two-finger drag pans the image.
 * setName_Bitmap or setOldBitmap loads a sticker into zoomAdjstrArrayG and zoomModle. onDraw
 * paints every sticker rotated about its display rect, then draws an outline and four handle icons
 * for the current one; computeLayout stores the handle hit rects in shared fields. onTouch reads
 * those rects on ACTION_DOWN to pick a mode: rotate, resize, or an edge or body drag found by
 * getHit, which also performs flip and delete taps. ACTION_MOVE then applies that mode to the
 * current sticker's rect or angle, which needs face set by an earlier onDraw and turnToChange
 * equal to 0.
 */
package com.example.hairandeyecolorupdt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.example.hairandeyecolorupdt.ZoomAdjusterModel;

import java.util.ArrayList;

public class CustomviewGoggle extends ImageView implements View.OnTouchListener {

	/**
	 * View corners (0,0) and (width,height) mapped through the image matrix on each draw, stored
	 * as x0, y0, x1, y1.
	 */
	public float m_transformedPoints[] = new float[4];
	float oldDistSpac = 1.0f;
	PointF oldDist = new PointF();
	Matrix matrixZoom = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF mid = new PointF();
	boolean turn = false;
	boolean finish = false;
	/**
	 * 0 allows edits; ACTION_UP sets 2, which makes ACTION_MOVE and the edit helpers ignore drags
	 * until the next touch-down inside face or a new sticker.
	 */
	int turnToChange = 0;
	Runnable runnable;
	/**
	 * Running rotation angle in degrees, accumulated by rotation() and written to the current
	 * sticker.
	 */
	float degree;
	/**
	 * Bounds of the current sticker's handle area, rebuilt on each onDraw; touch-downs outside it
	 * deselect the sticker.
	 */
	Rect face;

	/**
	 * The sticker that edits act on; setName_Bitmap and the delete tap in getHit keep it as the
	 * last list entry.
	 */
	ZoomAdjusterModel zoomModle;

	// ArrayList of stickers
	public ArrayList<ZoomAdjusterModel> zoomAdjstrArrayG;
	/**
	 * Index at which setName_Bitmap inserts into the list it has just cleared.
	 */
	public int arrayListIdd;

	// Paint
	Paint p;
	private Paint p1, p2, p3;

	public Paint alphaPaint;
	private Matrix matrix = new Matrix();

	PointF last, prePoint;

	private float lastX, lastY;
	Bitmap apple, appleInverse, flipBmp, crossBmp, rotateBmp, resizeBmp;
	RectF rectF = new RectF();
	private int alphavalue;
	boolean inverse = true;
	/**
	 * True once the delete handle removes the last sticker; onDraw then draws nothing over the
	 * image and every touch-down deselects.
	 */
	public boolean cancel = false;
	Matrix flipMatrix = new Matrix();
	/**
	 * valid marks a rotate drag begun on the rotate handle; first makes only the first rotation()
	 * call return 0.
	 */
	boolean valid = false, first = false;
	/**
	 * Handle hit rects in view coordinates, overwritten by every computeLayout or
	 * computeLayoutRotate call.
	 */
	Rect flip, cross, resize, rotate;
	public Rect drawRect, drawRotate;
	boolean changeSize = false;

	// Line
	public boolean validLine = false;

	/**
	 * Bit flags. getHit starts from GROW_NONE (bit 0) and ORs edge bits onto it, so a left-edge
	 * hit is 3, not 2; callers therefore test edges with & and compare == only for MOVE.
	 */
	public static final int GROW_NONE = 1, GROW_LEFT_EDGE = (1 << 1),
			GROW_RIGHT_EDGE = (1 << 2), GROW_TOP_EDGE = (1 << 3),
			GROW_BOTTOM_EDGE = (1 << 4), MOVE = (1 << 5),
			MOVE_LEFT_EYE = (1 << 6), MOVE_RIGHT_EYE = (1 << 7),
			MOVE_MOUTH = (1 << 8);

	private static final int FACE = 0;

	/**
	 * Static, so shared by every instance; false hides stickers and outline while two fingers are
	 * down.
	 */
	static boolean lineVisible = true;

	/**
	 * Mode chosen by the last touch-down on an edge or body; ACTION_UP resets it to GROW_NONE.
	 */
	private int motionEdge;

	Context context;

	/**
	 * Pixel tolerance in getHit: a touch within 20 px of an edge grabs that edge.
	 */
	final float hysteresis = 20F;

	/**
	 * Sets up paints, the four handle icons and the mirror matrix, then installs a blank 1240x1240
	 * image so the view has an image to fit before any sticker is loaded.
	 */
	public CustomviewGoggle(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		last = new PointF();
		prePoint = new PointF();
		alphaPaint = new Paint();
		zoomAdjstrArrayG = new ArrayList<ZoomAdjusterModel>();

		/** For Ractangle **/
		p = new Paint();
		p1 = new Paint();
		p2 = new Paint();
		p3 = new Paint();
		p2.setColor(Color.parseColor("#6D6E70"));
		p3.setStyle(Paint.Style.STROKE);
		p3.setColor(Color.parseColor("#6D6E70"));
		p3.setStrokeWidth(6);
		p1.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.WHITE);
		p.setStrokeWidth(3);
		apple = BitmapFactory.decodeResource(getResources(),
				R.drawable.empty);
		// Horizontal mirror (x scaled by -1), reused by getHit to flip sticker bitmaps.
		flipMatrix.preScale(-1f, 1f);

		appleInverse = Bitmap.createBitmap(apple, 0, 0, apple.getWidth(),
				apple.getHeight(), flipMatrix, false);
		flipBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.flip_new);
		crossBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.close);
		rotateBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.rotate);
		resizeBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.scale);
		setOnTouchListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.context = context;
		setImageBitmap(Bitmap
				.createBitmap(1240, 1240, Bitmap.Config.ARGB_8888));
		setScaleType(ScaleType.FIT_CENTER);
	}

	/**
	 * Inflation path: builds the same stroke paints, handle icons, mirror matrix and blank image
	 * as the one-argument constructor.
	 */
	public CustomviewGoggle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		last = new PointF();
		prePoint = new PointF();
		zoomAdjstrArrayG = new ArrayList<ZoomAdjusterModel>();

		/** For Ractangle **/
		p = new Paint();
		p1 = new Paint();
		p2 = new Paint();
		p3 = new Paint();
		p2.setColor(Color.parseColor("#6D6E70"));
		p3.setStyle(Paint.Style.STROKE);
		p3.setColor(Color.parseColor("#6D6E70"));
		p3.setStrokeWidth(6);
		p1.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.WHITE);
		p.setStrokeWidth(3);
		apple = BitmapFactory.decodeResource(getResources(),
				R.drawable.empty);
		flipMatrix.preScale(-1f, 1f);

		appleInverse = Bitmap.createBitmap(apple, 0, 0, apple.getWidth(),
				apple.getHeight(), flipMatrix, false);
		flipBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.flip_new);
		crossBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.close);
		rotateBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.rotate);
		resizeBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.scale);
		setOnTouchListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.context = context;
		setImageBitmap(Bitmap
				.createBitmap(1240, 1240, Bitmap.Config.ARGB_8888));
		setScaleType(ScaleType.FIT_CENTER);
	}

	/**
	 * Resets the matrix returned by getImageMatrix, clearing earlier panning, before showing the
	 * new bitmap.
	 */
	public void setBitmap(Bitmap bitmap) {
		getImageMatrix().reset();
		setImageBitmap(bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		m_transformedPoints[0] = 0;
		m_transformedPoints[1] = 0;
		m_transformedPoints[2] = getWidth();
		m_transformedPoints[3] = getHeight();
		if (allow) {
			matrix2 = getImageMatrix();
			allow = false;
		}
		// Fills m_transformedPoints with the view corners as placed by the current image matrix.
		getImageMatrix().mapPoints(m_transformedPoints);
		if (!cancel) {
			// Each sticker gets its own save/rotate/restore so one sticker's angle never carries
			// into the next.
			for (int i = 0; i < zoomAdjstrArrayG.size(); i++) {
				canvas.save();
				ZoomAdjusterModel zoomModle = zoomAdjstrArrayG.get(i);

				// Earlier stickers are laid out from their own rect, the last one from the field
				// zoomModle; both calls also overwrite the handle rects.
				if (i != zoomAdjstrArrayG.size() - 1) {
					drawRect = computeLayoutRotate(zoomModle);
				} else {
					drawRect = computeLayout();
				}
				// Rotation pivots on the centre of the display rect, so the sticker spins in
				// place.
				canvas.rotate(zoomModle.getRotate(), drawRect.exactCenterX(),
						drawRect.exactCenterY());
				if (lineVisible) {
					// Mirroring is already baked into the bitmap by getHit, so drawing only
					// stretches the bitmap into its rect.
					if (zoomModle.isFlip()) {
						canvas.drawBitmap(zoomModle.getBmp(), null,
								new RectF(zoomModle.getRectf().left, zoomModle
										.getRectf().top, zoomModle.getRectf().right,
										zoomModle.getRectf().bottom), p);
					} else if (!zoomModle.isFlip()) {
						canvas.drawBitmap(zoomModle.getBmp(), null,
								new RectF(zoomModle.getRectf().left, zoomModle
										.getRectf().top, zoomModle.getRectf().right,
										zoomModle.getRectf().bottom), p);
					}
				}
				canvas.restore();

			}
			// Recomputed after the loop so drawRect and the handle rects describe the current
			// sticker again.
			drawRect = computeLayout();
			// The outline and handles appear only while the sticker is selected (validLine false)
			// and at least one sticker exists.
			if (!validLine && zoomAdjstrArrayG.size() >= 1) {
				if (lineVisible) {
					canvas.drawRect(zoomModle.getRectf(), p);
					canvas.drawRect(zoomModle.getRectf(), p3);
					drawHandles(canvas);
				}
			}
			// Spans from the rotate icon's left to 20 px past the resize icon, and from the cross
			// icon's top to the resize icon's bottom, covering rect and handles.
			face = new Rect(rotate.left, cross.top, resize.right
					+ 20, resize.bottom);
		}
	}

	@Override
	public boolean onTouch(View v1, MotionEvent event) {
		// ImageView applies a matrix set with setImageMatrix only in MATRIX scale type, which the
		// pan below needs.
		this.setScaleType(ScaleType.MATRIX);
		// ***STICKER MOVE START***
		matrixZoom.set(getImageMatrix());
		float x1 = event.getX();
		float[] values3 = m_transformedPoints;
		float x11 = values3[0];
		float x21 = values3[2];
		float value3 = getWidth();
		float y1 = event.getY();
		float[] valuues2 = m_transformedPoints;
		float yy11 = valuues2[1];
		float yy21 = valuues2[3];
		float value4 = getHeight();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!lineVisible) {
				lineVisible = true;
			}
			// A tap with no stickers or outside the handle area deselects, hiding the outline, and
			// starts no edit.
			if (cancel
					|| !face.contains((int) event.getX(),
					(int) event.getY())) {
				validLine = true;
				invalidate();
				break;
			}
			Log.d("check", "Face");
			turnToChange = 0;
			// A tap on a deselected sticker reselects it; on a selected one it removes any pending
			// runnable from handler when handler is set.
			if (validLine) {
				validLine = false;
			} else {
				if (handler != null) {
					handler.removeCallbacks(runnable);
				}
			}
			invalidate();
			// Handles are tested in order: rotate, then resize, then edges and body through
			// getHit.
			if (rotate.contains((int) event.getX(),
					(int) event.getY())) {
				valid = true;
				Log.d("check", "onDown");
				last.x = event.getX();
				last.y = event.getY();
			} else if (resize.contains((int) event.getX(),
					(int) event.getY())) {
				changeSize = true;
				prePoint.x = event.getX();
				prePoint.y = event.getY();
			} else {

				gethitchild(event.getX(), event.getY());
				// motionEdge changes only when an edge or the body was hit, so a tap on empty
				// handle space keeps the previous mode.
				int edge = getHit(event.getX(), event.getY());
				if (edge != GROW_NONE) {
					motionEdge = edge;
					lastX = event.getX();
					lastY = event.getY();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Two-finger pan: the saved matrix is translated by how far the finger midpoint moved
			// since ACTION_POINTER_DOWN.
			if (turn && finish) {
				// Two-finger drag pans the image
				matrixZoom.set(savedMatrix);
				PointF newMid = new PointF();
				midPoint(newMid, event);
				matrixZoom.postTranslate(newMid.x - oldDist.x, newMid.y
						- oldDist.y);
				setImageMatrix(matrixZoom);
				spacing(event);
				break;
			}
			// Touching is in progress
			if (cancel || turnToChange != 0) {
				break;
			}
			if (valid) {
				Log.d("check", "onMove");
				// Rotation always applies to the last list entry.
				degree = rotation(event);
				zoomAdjstrArrayG.get(zoomAdjstrArrayG.size() - 1)
						.setRotate(degree);
				Log.d("check", "Degree=" + degree);
				invalidate();
			} else if (changeSize) {
				// Only the horizontal finger movement sets the size change; dragging right gives a
				// negative dx, which grows the rect.
				scaleRect(prePoint.x - event.getX(), event.getY()
						- prePoint.y);
			} else {
				Log.d("abcd", "handleMotion");
				handleMotion(motionEdge, event.getX() - lastX,
						event.getY() - lastY);
			}

			// Storing this event's position makes every delta incremental, from the previous move
			// event.
			prePoint.x = event.getX();
			prePoint.y = event.getY();
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger switches to panning and hides stickers until ACTION_POINTER_UP.
			finish = true;
			turn = true;
			lineVisible = false;
			oldDistSpac = spacing(event);
			midPoint(oldDist, event);
			midPoint(mid, event);
			// Snapshot of the image matrix that each pan move starts from.
			savedMatrix.set(matrixZoom);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			this.turn = false;
			// Change editing part
			if (turnToChange == 0) {
				Log.d("check", "Up-Face");
				motionEdge = GROW_NONE;
				// Ends the current edit; ACTION_MOVE is ignored until the next accepted
				// touch-down.
				turnToChange = 2;
				valid = false;
				changeSize = false;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// One finger lifted: panning stops and stickers are shown again.
			finish = false;
			lineVisible = true;
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * Midpoint of the first two pointers; needs at least two pointers in the event.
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

	// Hit test the point.
	public int getHit(float x, float y) {

		// A flip tap mirrors the current bitmap through flipMatrix; both branches create a
		// mirrored copy, so repeated taps alternate and the flag tracks the state.
		if (flip.contains((int) x, (int) y)) {
			Log.d("abcd", "flip");
			if (zoomModle.isFlip()) {
				zoomModle.setBmp(Bitmap.createBitmap(
						zoomModle.getBmp(), 0, 0, zoomModle.getBmp().getWidth(),
						zoomModle.getBmp().getHeight(), flipMatrix, false));
				zoomModle.setFlip(false);
			} else {
				zoomModle.setBmp(Bitmap.createBitmap(
						zoomModle.getBmp(), 0, 0, zoomModle.getBmp().getWidth(),
						zoomModle.getBmp().getHeight(), flipMatrix, false));
				zoomModle.setFlip(true);
			}
			this.invalidate();
		}
		// A cross tap removes the last sticker and selects the new last one; an empty list sets
		// cancel.
		if (cross.contains((int) x, (int) y)) {
			Log.d("check", "cross");
			zoomAdjstrArrayG.remove(zoomAdjstrArrayG.size() - 1);
			if (zoomAdjstrArrayG.size() > 0) {
				zoomModle = zoomAdjstrArrayG.get(zoomAdjstrArrayG.size() - 1);
			}

			if (zoomAdjstrArrayG.size() == 0) {
				cancel = true;
			}
			drawRect = computeLayout();
			invalidate();

		}
		// r is set only when turnToChange is 0; onTouch sets it to 0 before calling here.
		Rect r = null;
		if (turnToChange == 0) {
			r = computeLayout();
		}

		// Example: r = (250,250,450,400), touch (255,300): |250-255| = 5 < 20 and 300 lies within
		// [230,420), so retval = 1 | 2 = 3.
		int retval = GROW_NONE;

		// Check vertical.
		boolean verticalCheck, horizCheck;
		// Edge hits count only within the rect widened by hysteresis on the other axis, so touches
		// beyond a corner don't grab an edge.
		verticalCheck = y >= r.top - hysteresis
				&& y < r.bottom + hysteresis;
		horizCheck = x >= r.left - hysteresis
				&& x < r.right + hysteresis;

		// Left/right edge.
		if (Math.abs(r.left - x) < hysteresis && verticalCheck) {
			retval |= GROW_LEFT_EDGE;
		}
		if (Math.abs(r.right - x) < hysteresis && verticalCheck) {
			retval |= GROW_RIGHT_EDGE;
		}
		if (Math.abs(r.top - y) < hysteresis && horizCheck) {
			retval |= GROW_TOP_EDGE;
		}
		if (Math.abs(r.bottom - y) < hysteresis && horizCheck) {
			retval |= GROW_BOTTOM_EDGE;
		}

		// The body counts as MOVE only when no edge was within 20 px.
		if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
			retval = MOVE;
		}

		if (turnToChange == 0 && flip.contains((int) x, (int) y)) {
			Log.d("abcd", "flptrue");
		}
		return retval;
	}

	/*
	 * Compute the display rect of the current sticker and place the flip,
	 * cross, resize and rotate handles around it.
	 */
	private Rect computeLayout() {

		// Also used as the fallback layout for rectF when the list is empty, which lets
		// setName_Bitmap position handles before adding its sticker.
		RectF rect = null;
		// With no stickers the layout falls back to rectF, which is empty until setName_Bitmap
		// assigns it.
		if (zoomAdjstrArrayG.size() > 0) {
			rect = new RectF(zoomModle.getRectf().left,
					zoomModle.getRectf().top, zoomModle.getRectf().right,
					zoomModle.getRectf().bottom);

		} else {
			rect = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
		}
		// Maps the sticker rect through matrix into display coordinates.
		matrix.mapRect(rect);

		// Get the display rectangle.
		final Rect irect = new Rect(Math.round(rect.left),
				Math.round(rect.top), Math.round(rect.right),
				Math.round(rect.bottom));

		// Handles sit one-third of their icon size outside the corners, 10 px off the rect: a 90
		// px flip icon spans 30 px left of the rect and from 40 to 10 px above it.
		flip = new Rect(irect.left - flipBmp.getWidth() / 3,
				irect.top - flipBmp.getWidth() / 3 - 10, irect.left,
				irect.top - 10);

		cross = new Rect(irect.right, irect.top - crossBmp.getWidth() / 3 - 10,
				irect.right + crossBmp.getWidth() / 3 + 10, irect.top - 10);

		resize = new Rect(irect.right, irect.bottom + 10, irect.right
				+ resizeBmp.getWidth() / 3, irect.bottom + resizeBmp.getHeight()
				/ 3 + 10);

		rotate = new Rect(irect.left - rotateBmp.getWidth() / 3, irect.bottom
				+ 10, irect.left, irect.bottom + rotateBmp.getHeight() / 3
				+ 10);
		// A 60x60 square inside the bottom-right corner area, 10 px in from the right edge.
		drawRotate = new Rect(irect.right - 70, irect.bottom + 10,
				irect.right - 10, irect.bottom + 70);

		return irect;
	}

	private void drawHandles(Canvas canvas) {

		// Draw circles at the middle of each edge
		int left = drawRect.left + (drawRect.right - drawRect.left) / 2;
		// left and top hold the horizontal and vertical midpoints; each edge dot is a gray
		// radius-15 disc under a white radius-10 disc, leaving a 5 px ring.
		int top = drawRect.top + (drawRect.bottom - drawRect.top) / 2;

		// Left circle
		canvas.drawCircle(drawRect.left, top, 15, p2);
		canvas.drawCircle(drawRect.left, top, 10, p1);

		// Top circle
		canvas.drawCircle(left, drawRect.top, 15, p2);
		canvas.drawCircle(left, drawRect.top, 10, p1);

		// Right circle
		canvas.drawCircle(drawRect.right, top, 15, p2);
		canvas.drawCircle(drawRect.right, top, 10, p1);

		// Bottom circle
		canvas.drawCircle(left, drawRect.bottom, 15, p2);
		canvas.drawCircle(left, drawRect.bottom, 10, p1);

		// Icons are drawn into the rects from the latest computeLayout, so this must follow it.
		canvas.drawBitmap(flipBmp, null, flip, p);
		canvas.drawBitmap(rotateBmp, null, rotate, p);
		canvas.drawBitmap(crossBmp, null, cross, p);
		canvas.drawBitmap(resizeBmp, null, resize, p);
	}

	private int gethitchild(float mx, float my) {
		return motionEdge;
	}

	/*
	 * Handle a drag on the selected edge or body of the sticker, moving or
	 * growing its rect. delta_x and delta_y are the finger movement.
	 */
	private void handleMotion(int edge, float delta_x, float delta_y) {

		// Fresh display rect of the current sticker, used to convert screen deltas into
		// sticker-rect units.
		Rect r = null;
		if (turnToChange == 0) {
			r = computeLayout();
		}
		if (edge == MOVE) {
			// Convert to image space before sending to moveBy().
			if (turnToChange == 0) {
				// Scales the drag by rect width over display width: a display rect twice the
				// rect's width makes a 10 px drag move it 5 units.
				delta_x = delta_x * (zoomModle.getRectf().width() / r.width());
				delta_y = delta_y * (zoomModle.getRectf().height() / r.height());
				moveBy(delta_x, delta_y);
			}
		} else {
			// An axis whose edge isn't grabbed gets no delta, so a left-edge drag never changes
			// height.
			if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) {
				delta_x = 0;
			}

			if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) {
				delta_y = 0;
			}
			if (turnToChange == 0) {

				delta_x = delta_x * (zoomModle.getRectf().width() / r.width());
				delta_y = delta_y * (zoomModle.getRectf().height() / r.height());

			} else {
				delta_x = 0;
				delta_y = 0;
			}
			// Convert to image space before sending to growBy().
			float xDelta = ((edge & GROW_LEFT_EDGE) != 0) ? -delta_x
					: delta_x;
			float yDelta = ((edge & GROW_TOP_EDGE) == 0) ? delta_y
					: -delta_y;

			// Left and top deltas are negated so an outward drag counts as growth, e.g. dragging
			// the left edge 10 px left gives xDelta 10.
			growBy(edge, xDelta, yDelta);

		}
	}

	/**
	 * Applies an edge drag to the current sticker's rect, keeps it at least 25x25, then refreshes
	 * drawRect and the handles.
	 */
	private void growBy(int edge, float dx, float dy) {
		Log.d("dx", "" + dx);
		Log.d("dy", "" + dy);
		RectF r = null;
		if (turnToChange == 0) {
			r = new RectF(zoomModle.getRectf());
		}
		// Grow the top or bottom edge, or the width evenly around the center.
		if ((dx == 0)) {
			// Height changes only when dx is 0: a top drag moves top by -dy, any other edge moves
			// bottom by dy.
			if ((edge & GROW_TOP_EDGE) == GROW_TOP_EDGE) {
				r.top += -dy;
			} else {
				r.bottom += dy;
			}
		}

		// Width grows evenly about the centre: dx = 10 moves left by -10 and right by +10, adding
		// 20.
		r.inset(-dx, 0);

		// A rect narrower than 25 is widened equally on both sides: width 20 gets 2.5 per side.
		float widthCap = 25f;
		if (r.width() < widthCap) {
			r.inset(-(widthCap - r.width()) / 2F, 0);
		}

		float heightCap = 25f;
		if (r.height() < heightCap) {
			r.inset(0, -(heightCap - r.height()) / 2F);
		}

		if (turnToChange == 0) {
			// Written back into the model's rect object, so the model itself changes.
			zoomModle.getRectf().set(r);
			drawRect = computeLayout();
		}
		this.invalidate();
	}

	/**
	 * Resize-handle drag: every side moves inward by dx, so dx = -5 grows the rect by 10 in width
	 * and height.
	 */
	private void scaleRect(float dx, float dy) {
		RectF r = new RectF(zoomModle.getRectf());
		// Once the rect is too small it may only grow.
		if ((r.left + 10f > r.right - 10f)
				|| (r.top + 10f > r.bottom - 10f)) {
			// Once width or height is under 20, only negative dx (growth) is applied, so the rect
			// can't shrink further.
			if (dx < 0) {
				r.left += dx;
				r.top += dx;
				r.right -= dx;
				r.bottom -= dx;
				zoomModle.getRectf().set(r);
				drawRect = computeLayout();
			}
		} else {
			r.left += dx;
			r.top += dx;
			r.right -= dx;
			r.bottom -= dx;
			zoomModle.getRectf().set(r);
			drawRect = computeLayout();
		}
		this.invalidate();
	}

	/**
	 * Shifts the current sticker's rect by (dx, dy) in its own units, then refreshes drawRect and
	 * the handle rects.
	 */
	public void moveBy(float dx, float dy) {

		Rect r = null;
		if (turnToChange == 0) {
			r = new Rect(drawRect);
		}
		if (turnToChange == 0) {
			zoomModle.getRectf().offset(dx, dy);
			drawRect = computeLayout();
			r.union(drawRect);
			r.inset(-10, -10);
		}
		this.invalidate();
	}

	protected float getCenterX() {

		return zoomModle.getRectf().centerX();

	}

	protected float getCenterY() {

		return zoomModle.getRectf().centerY();
	}

	protected int getRadious() {
		// Half the current rect's width, truncated: width 251 gives 125.
		return (int) ((zoomModle.getRectf().right - zoomModle.getRectf().left) / 2f);
	}

	/**********************************ROTATION****************************/
	private float rotation(MotionEvent event) {
		// Degrees per pixel depend on size: width 300 gives 90/300 + 0.05 = 0.35, so a 10 px move
		// adds 3.5 degrees.
		float degree_horizontal;
		float degree_vertical;
		degree_horizontal = 90f / zoomModle.getRectf().width() + 0.05f;
		degree_vertical = 90f / zoomModle.getRectf().height() + 0.05f;
		// The finger's side of the rect sets the direction, so circling the sticker clockwise
		// gives positive turns; the top side wins when the finger is above and beside it.
		if (event.getY() <= zoomModle.getRectf().top) {
			degree += degree_horizontal * (event.getX() - last.x);
		} else if (event.getX() <= zoomModle.getRectf().left) {
			degree += degree_vertical * (last.y - event.getY());
		} else if (event.getX() >= zoomModle.getRectf().right) {
			degree += degree_vertical * (event.getY() - last.y);
		} else if (event.getY() >= zoomModle.getRectf().bottom) {
			degree += degree_horizontal * (last.x - event.getX());
		}
		// Saving this position keeps each step relative to the previous move event.
		last.x = event.getX();
		last.y = event.getY();
		// first is never reset, so only the view's first rotation move returns 0. degree is shared
		// by all stickers, and setName_Bitmap sets it back to 0 for a new one.
		if (!first) {
			degree = 0;
			first = true;
		}
		return degree;
	}

	// Handler
	Handler handler;

	boolean allow = true;

	/**
	 * Replaces all stickers with one made from bitmap, scaled to 300x300, and selects it with a
	 * fresh angle and editing allowed.
	 */
	public void setName_Bitmap(Bitmap bitmap) {
		if (bitmap != null) {
			zoomAdjstrArrayG.clear();
			degree = 0;
			apple = Bitmap.createScaledBitmap(bitmap, 300, 300,
					true);

			// Flip
			appleInverse = Bitmap.createBitmap(apple, 0, 0, apple.getWidth(),
					apple.getHeight(), flipMatrix, false);

			// Cancel
			cancel = false;

			// RectF Size
			rectF = new RectF(250, 250, apple.getWidth() + 200, apple.getHeight()
					+ 150);
			// rectF becomes (250,250,500,450); the list is empty here, so computeLayout lays out
			// from rectF without zoomModle.
			drawRect = computeLayout();

			// The new model holds the rectF instance, and edits change rects through getRectf().
			zoomModle = new ZoomAdjusterModel(apple, rectF, 0, true, false);
			zoomAdjstrArrayG.add(arrayListIdd, zoomModle);

			// touch
			turnToChange = 0;

			// Same select-or-clear-callbacks handling as a touch-down inside face.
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
	 * Same layout as computeLayout but from the given model's rect; it also overwrites the shared
	 * handle rects.
	 */
	private Rect computeLayoutRotate(ZoomAdjusterModel zoomModle) {

		RectF rect = new RectF(zoomModle.getRectf().left, zoomModle.getRectf().top,
				zoomModle.getRectf().right, zoomModle.getRectf().bottom);

		matrix.mapRect(rect);

		// Get the display rectangle.
		final Rect irect = new Rect(Math.round(rect.left),
				Math.round(rect.top), Math.round(rect.right),
				Math.round(rect.bottom));

		flip = new Rect(irect.left - flipBmp.getWidth() / 3,
				irect.top - flipBmp.getWidth() / 3 - 10, irect.left,
				irect.top - 10);

		cross = new Rect(irect.right, irect.top - crossBmp.getWidth() / 3 - 10,
				irect.right + crossBmp.getWidth() / 3 + 10, irect.top - 10);

		resize = new Rect(irect.right, irect.bottom + 10, irect.right
				+ resizeBmp.getWidth() / 3, irect.bottom + resizeBmp.getHeight()
				/ 3 + 10);

		rotate = new Rect(irect.left - rotateBmp.getWidth() / 3, irect.bottom
				+ 10, irect.left, irect.bottom + rotateBmp.getHeight() / 3
				+ 10);
		drawRotate = new Rect(irect.right - 70, irect.bottom + 10,
				irect.right - 10, irect.bottom + 70);
		return irect;
	}

	/**
	 * With no stickers this acts as setName_Bitmap; otherwise it swaps the first sticker's bitmap,
	 * keeping its rect and angle, and shows the outline.
	 */
	public void setOldBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			if (zoomAdjstrArrayG.size() == 0) {
				setName_Bitmap(bitmap);
			} else {
				zoomAdjstrArrayG.get(0).setBmp(bitmap);
				validLine = false;
				invalidate();

			}
		}
	}

	/** Opacity Bitmap **/
	public Bitmap changeOpacityBitmap(Bitmap wig, int alphavalue) {
		// Returns a new ARGB copy drawn with paint alpha 0 to 255, where 128 gives roughly half
		// opacity; the input bitmap isn't changed.
		this.alphavalue = alphavalue;
		Bitmap bmOut = Bitmap.createBitmap(wig.getWidth(), wig.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOut);
		Paint paint = new Paint();
		paint.setAlpha(this.alphavalue);
		canvas.drawBitmap(wig, 0, 0, paint);
		return bmOut;
	}

	/**
	 * Set on the first onDraw to the object getImageMatrix returned.
	 */
	Matrix matrix2 = new Matrix();

}
