/*
 * Lets the user paint over a photo with a blurred brush and shows the photo through a colored copy
 * where strokes are drawn, with a pinch-zoomable view and a magnifier near the finger. handleTouch
 * builds each stroke, then stores it with its mode in two parallel lists and bakes it into the
 * stroke layers. onDraw blends those layers over the base image through the image matrix. When
 * HairFragment.redrawFromPaths is set, onDraw instead replays every stored stroke to rebuild the
 * result and HairFragment.hairMask. Bitmap sizes come from HairColorBaseActivity.resultBitmap,
 * which must be set before the view is inflated. handleTouch also relies on imageBounds filled by
 * a prior onDraw.
 */
package com.dormemex.hairandeyecolorchanger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.Shader;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dormemex.fragmentshair.HairColorBaseActivity;
import com.dormemex.fragmentshair.HairFragment;
import com.dormemex.hairandeyecolorchanger.util.ZoomView;

import java.util.ArrayList;

public class PaintView extends ImageView {
	public Bitmap originalBitmap;
	/**
	 * View corners mapped through the image matrix as left, top, right, bottom; filled in onDraw
	 * and read in handleTouch to undo the zoom on touch points.
	 */
	private float[] imageBounds = new float[4];
	public Bitmap colorBitmap, hairLayerBitmap, resultLayerBitmap,
			eraseLayerBitmap, brushLayerBitmap;
	/**
	 * Index-aligned with strokeModes: entry i of each list describes the same stroke, and both
	 * replay loops rely on this.
	 */
	ArrayList<Path> strokePaths;
	ArrayList<String> strokeModes;
	private Path currentPath;
	Path lastStroke;
	private float radiusPx;
	Bitmap zoomSourceBitmap;
	Canvas beardCanvas;
	private Canvas wigCanvas;
	private float density, radiusDp = 90f;
	private Path displayPath;
	private Paint brushPaint, clearPaint, colorAlphaPaint, strokePreviewPaint,
			touchDotPaint, circleOuterPaint, outlinePaint, circleRingPaint;
	float strokeScale = 1.0f;
	float pinchScale = 1.0f;
	/**
	 * Last brush point in view-sized coordinates; 0 means no cursor or stroke point is active.
	 */
	float touchX = 200f, touchY = 200f;
	public int blurRadius = 10;
	Bitmap strokeLayerBitmap, overlayLayerBitmap;
	Canvas strokeCanvas, overlayCanvas;
	private int strokeWidth = 22;
	private int eraserStrokeWidth = 22;
	boolean isFirstTime;
	private Paint loupeFillPaint, loupeRingPaint;
	private boolean showLoupe;
	float pinchStartDistance = 1f;
	PointF lastMidPoint = new PointF();
	Matrix currentMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF pinchCenter = new PointF();
	boolean isMultiTouch = false, isSecondPointerDown = false;

	private SharedPreferences prefs;
	private float downX = 200f, downY = 200f;
	private boolean isDrawing;
	Context context;
	BitmapShader zoomMatrix;
	PorterDuffXfermode clearMode = new PorterDuffXfermode(
			PorterDuff.Mode.CLEAR);
	Paint zommshaderPaint;
	/**
	 * Once set by setSourceBitmap, the stroke in progress is drawn into the stroke layer on every
	 * frame, and strokes are no longer baked in at ACTION_UP.
	 */
	boolean hasSavedCanvas = false;
	Bitmap savedCanvasBitmap;
	public Bitmap colorOverlay;
	private Canvas loupeCanvas;
	private Bitmap loupeBitmap;
	private int loupeWidth = 100, loupeHeight = 100;
	private Canvas brushCanvas;
	Canvas zoomCanvas;
	public boolean drawingEnabled = true;
	private Matrix zoomMatrix2 = new Matrix();
	private Matrix scratchMatrix = new Matrix();

	/**
	 * Every layer bitmap gets the size of HairColorBaseActivity.resultBitmap so the layers line up
	 * when drawn at 0,0. The scale type starts as CENTER; handleTouch switches it to MATRIX on the
	 * first touch.
	 */
	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
		int w = HairColorBaseActivity.resultBitmap.getWidth();
		int h = HairColorBaseActivity.resultBitmap.getHeight();
		originalBitmap = HairColorBaseActivity.resultBitmap.copy(
				Config.ARGB_8888, true);
		colorBitmap = HairColorBaseActivity.resultBitmap.copy(Config.ARGB_8888,
				true);
		hairLayerBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		resultLayerBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		eraseLayerBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		brushLayerBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		zoomSourceBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		loupeBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		beardCanvas = new Canvas(hairLayerBitmap);
		wigCanvas = new Canvas(resultLayerBitmap);
		brushCanvas = new Canvas(brushLayerBitmap);
		zoomCanvas = new Canvas(zoomSourceBitmap);
		loupeCanvas = new Canvas(loupeBitmap);
		zommshaderPaint = new Paint();
		zoomMatrix = new BitmapShader(HairColorBaseActivity.resultBitmap,
				Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		zommshaderPaint.setShader(zoomMatrix);
		strokeLayerBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
				originalBitmap.getHeight(), Config.ARGB_8888).copy(
				Config.ARGB_8888, true);
		overlayLayerBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
				originalBitmap.getHeight(), Config.ARGB_8888).copy(
				Config.ARGB_8888, true);
		strokeCanvas = new Canvas(strokeLayerBitmap);
		overlayCanvas = new Canvas(overlayLayerBitmap);

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		isFirstTime = prefs.getBoolean("FirsTime_Hair", true);
		setScaleType(ImageView.ScaleType.CENTER);
	}

	/**
	 * Stroke paints share round caps and joins so quadTo segments join without gaps. The brush
	 * blur uses blurRadius as it stands when the view is built; updateBlur and redrawPaths replace
	 * it later.
	 */
	private void initPaints() {
		currentPath = new Path();
		displayPath = new Path();
		lastStroke = new Path();
		brushPaint = new Paint();
		strokePreviewPaint = new Paint();
		touchDotPaint = new Paint();

		strokePaths = new ArrayList<Path>();
		strokeModes = new ArrayList<String>();

		touchDotPaint.setColor(Color.RED);
		touchDotPaint.setAntiAlias(true);
		touchDotPaint.setStrokeCap(Cap.ROUND);
		touchDotPaint.setStrokeJoin(Join.ROUND);
		touchDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		touchDotPaint.setStrokeWidth(4f);

		circleOuterPaint = new Paint();
		circleOuterPaint.setAntiAlias(true);
		circleOuterPaint.setStrokeCap(Cap.ROUND);
		circleOuterPaint.setStrokeJoin(Join.ROUND);
		circleOuterPaint.setColor(0xFFFFFF00);
		circleOuterPaint.setStyle(Paint.Style.STROKE);
		circleOuterPaint.setStrokeWidth(4f);
		outlinePaint = new Paint();
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeCap(Cap.ROUND);
		outlinePaint.setStrokeJoin(Join.ROUND);
		outlinePaint.setColor(0xFF000000);
		outlinePaint.setStyle(Paint.Style.STROKE);

		circleRingPaint = new Paint();
		circleRingPaint.setAntiAlias(true);
		circleRingPaint.setStrokeCap(Cap.ROUND);
		circleRingPaint.setStrokeJoin(Join.ROUND);
		circleRingPaint.setColor(0xFF000000);
		circleRingPaint.setStyle(Paint.Style.STROKE);
		circleRingPaint.setStrokeWidth(4f); // ring thickness

		brushPaint.setStrokeWidth(strokeWidth);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
		brushPaint.setMaskFilter(new BlurMaskFilter(blurRadius, Blur.NORMAL));

		strokePreviewPaint.setStrokeWidth(strokeWidth);
		strokePreviewPaint.setStyle(Paint.Style.STROKE);
		strokePreviewPaint.setStrokeJoin(Join.ROUND);
		strokePreviewPaint.setStrokeCap(Cap.ROUND);
		strokePreviewPaint.setColor(0xFFFFFFFF);
		strokePreviewPaint.setAlpha(100);

		loupeFillPaint = new Paint();
		loupeFillPaint.setColor(Color.WHITE);
		loupeFillPaint.setStrokeCap(Cap.ROUND);
		loupeFillPaint.setStrokeJoin(Join.ROUND);
		loupeFillPaint.setAntiAlias(true);
		loupeFillPaint.setStyle(Style.FILL);
		loupeFillPaint.setStrokeWidth(5f);
		loupeRingPaint = new Paint(loupeFillPaint);
		loupeRingPaint.setStrokeWidth(5f);

		loupeRingPaint.setStyle(Style.STROKE);

		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_OUT removes destination pixels in proportion to the drawn bitmap's alpha, so drawing
		// a stroke layer with this paint cuts the strokes out of the color layer.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		colorAlphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		colorAlphaPaint.setColor(Color.RED);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		// Replay mode rebuilds the result and mask from the stored strokes on fresh bitmaps, so
		// only the recorded history matters. With an empty list the mask is empty and only the
		// base image is shown.
		if (HairFragment.redrawFromPaths) {
			resultLayerBitmap = Bitmap.createBitmap(
					HairColorBaseActivity.resultBitmap.getWidth(),
					HairColorBaseActivity.resultBitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			brushLayerBitmap = Bitmap.createBitmap(
					HairColorBaseActivity.resultBitmap.getWidth(),
					HairColorBaseActivity.resultBitmap.getHeight(),
					Bitmap.Config.ARGB_8888);

			// New canvases are needed because the old ones still draw into the replaced bitmaps.
			wigCanvas = new Canvas(resultLayerBitmap);
			brushCanvas = new Canvas(brushLayerBitmap);
			canvas.drawBitmap(originalBitmap, getImageMatrix(), null);
			// Saved so the mode set by setEraser is restored after the loop overrides it.
			Xfermode replaySavedMode = brushPaint.getXfermode();
			brushPaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.DST_OUT));
			for (int i = 0; i < strokePaths.size(); i++) {
				switch (strokeModes.get(i)) {
				// Hair adds the stroke to the mask, then coloredBitmap is repainted onto the
				// result and cut with the mask built so far.
				case "Hair":
					brushPaint.setXfermode(null);
					brushCanvas.drawPath(strokePaths.get(i), brushPaint);
					brushPaint.setXfermode(new PorterDuffXfermode(
							PorterDuff.Mode.DST_OUT));
					wigCanvas.drawBitmap(HairFragment.coloredBitmap, 0, 0, null);
					wigCanvas
							.drawBitmap(brushLayerBitmap, 0, 0, brushPaint);
					break;
				case "Eraser":
					// Eraser clears the stroke area from the mask before the same repaint and cut.
					brushPaint.setXfermode(new PorterDuffXfermode(
							PorterDuff.Mode.CLEAR));
					brushCanvas.drawPath(strokePaths.get(i), brushPaint);
					Log.e("abcd","EraserEraserEraserEraser");

					brushPaint.setXfermode(new PorterDuffXfermode(
							PorterDuff.Mode.DST_OUT));
					wigCanvas.drawBitmap(HairFragment.coloredBitmap, 0, 0, null);
					wigCanvas
							.drawBitmap(brushLayerBitmap, 0, 0, brushPaint);
					break;

				}
			}
			HairFragment.hairMask = brushLayerBitmap.copy(Bitmap.Config.ARGB_8888, true);
			brushPaint.setXfermode(replaySavedMode);

			canvas.drawBitmap(resultLayerBitmap, getImageMatrix(), null);
		} else {
			// Density is 0 only before the first live draw; this sets the starting cursor. For
			// example, density 2 gives radiusPx 180, so the cursor starts 360 px down at the
			// horizontal center.
			if (density == 0) {
				density = getResources().getDisplayMetrics().density;
				radiusPx = radiusDp * density;
				touchY = radiusPx * 2f;
				touchX = getWidth() / 2;
			}
			imageBounds[0] = 0;
			imageBounds[1] = 0;
			imageBounds[2] = getWidth();
			imageBounds[3] = getHeight();
			// Maps the view rectangle through the image matrix. With a 2x scale and no
			// translation, a 500-px-wide view gives bounds 0 to 1000.
			getImageMatrix().mapPoints(imageBounds);
			canvas.drawBitmap(originalBitmap, getImageMatrix(), null);
			zoomCanvas.drawBitmap(originalBitmap, 0, 0, null);
			wigCanvas.drawBitmap(colorBitmap, 0, 0, null);
			strokeCanvas.drawBitmap(colorBitmap, 0, 0, null);

			// In this state the unfinished stroke goes straight into the stroke layer, so the
			// cut-out updates while the finger moves.
			if (hasSavedCanvas) {
				beardCanvas.drawPath(currentPath, brushPaint);

				Log.e("DRAWCANVAS", "DRAWCANVS");
			}
			// Removes the painted areas from the color layer; the base image drawn above shows
			// through there.
			wigCanvas.drawBitmap(hairLayerBitmap, 0, 0, clearPaint);
			strokeCanvas.drawBitmap(overlayLayerBitmap, 0, 0, clearPaint);
			canvas.drawBitmap(resultLayerBitmap, getImageMatrix(), null);
			// The composite is drawn into the loupe source so the magnifier shows the current
			// edit.
			zoomCanvas.drawBitmap(strokeLayerBitmap, 0, 0, null);

			if (drawingEnabled) {
				// A temporary image-sized bitmap holds the stroke preview and cursor so they pass
				// through the same image matrix as the photo. It is allocated on each frame while
				// drawing is enabled.
				Bitmap tempPreviewBitmap = Bitmap.createBitmap(
						originalBitmap.getWidth(), originalBitmap.getHeight(),
						Config.ARGB_8888).copy(Config.ARGB_8888, true);
				Canvas tempCanvas = new Canvas(tempPreviewBitmap);
				tempCanvas.drawPath(displayPath, strokePreviewPaint);
				zoomCanvas.drawPath(displayPath, strokePreviewPaint);

				// The rings use integer half-width: a width of 22 gives an 11-px inner ring and a
				// 15-px outer ring. During a pinch the cursor is hidden by zeroing the
				// coordinates.
				if (touchX != 0 && touchY != 0 && !isMultiTouch) {
					tempCanvas.drawCircle(touchX, touchY, eraserStrokeWidth / 2,
							circleOuterPaint);
					tempCanvas.drawCircle(touchX, touchY, eraserStrokeWidth / 2
							+ 4, circleRingPaint);

				} else {

					touchX = 0;
					touchY = 0;
				}
				canvas.drawBitmap(tempPreviewBitmap, getImageMatrix(), null);
			}

			if (showLoupe){ 
				// Magnify the zoom source 1.5x around the touch point
				zoomMatrix2.reset();
				// Scaling about the touch point keeps that point fixed, so the loupe stays
				// centered on the finger.
				zoomMatrix2.postScale(1.5f, 1.5f, touchX, touchY);

				 zommshaderPaint.setShader(new BitmapShader(
						 zoomSourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

					zommshaderPaint.getShader().setLocalMatrix(zoomMatrix2);
				loupeBitmap.eraseColor(Color.TRANSPARENT);
				  // Copies a 240-px square centered on the touch into loupeBitmap, with a small
				  // white dot marking the point.
				  loupeCanvas.drawRect(touchX - 120, touchY - 120, touchX + 120, touchY + 120, zommshaderPaint);
				  loupeCanvas.drawCircle(touchX, touchY, 5f,loupeFillPaint);

				// Show the magnified area in the top-left corner, framed
				canvas.drawBitmap(loupeBitmap, -touchX + 120, -touchY + 120,
						null);
				 Path circle = new Path();
				  circle.addRect(0, 0, 240, 240, Path.Direction.CW);
				  canvas.drawPath(circle, loupeRingPaint); 
				  }

		}
		// Drawn last, so the unedited image covers everything while the flag is set.
		if (HairFragment.showOriginal) {
			canvas.drawBitmap(HairColorBaseActivity.resultBitmap,
					getImageMatrix(), null);
		}

	}

	/**
	 * Always returns true, so the view keeps receiving the rest of each gesture.
	 */
	public boolean handleTouch(MotionEvent event) {
		// MATRIX scale type is required for setImageMatrix to take effect during pinch.
		setScaleType(ImageView.ScaleType.MATRIX);

		currentMatrix.set(getImageMatrix());
		// Map the touch point from the displayed image bounds back to view size
		float x = (event.getX() - imageBounds[0])
				/ (imageBounds[2] - imageBounds[0]) * getWidth();
		float y = (event.getY() - imageBounds[1])
				/ (imageBounds[3] - imageBounds[1]) * getHeight();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (drawingEnabled) {
				showLoupe = true;
				isDrawing = true;
				currentPath.moveTo(x, y);
				displayPath.moveTo(x, y);
				touchX = x;
				touchY = y;
				downX = x;
				downY = y;
			}
			invalidate();
			break;
		// A second finger ends drawing for this gesture. isDrawing turns false, so ACTION_UP
		// discards the path, and the start spacing, center and matrix become the pinch baseline.
		case MotionEvent.ACTION_POINTER_DOWN:
			showLoupe = false;
			isSecondPointerDown = true;
			isMultiTouch = true;
			isDrawing = false;
			pinchStartDistance = spacing(event);
			midpoint(lastMidPoint, event);
			midpoint(pinchCenter, event);
			savedMatrix.set(currentMatrix);

			Log.d("ACTION_POINTER_DOWN", "ACTION_POINTER_DOWN");

			break;
		case MotionEvent.ACTION_POINTER_UP:
			isSecondPointerDown = false;
			// The zoom is multiplied across pinches and kept at least 1, then published to
			// ZoomView.currentZoom.
			strokeScale *= pinchScale;

			if (strokeScale < 1) {
				strokeScale = 1;
				ZoomView.currentZoom = strokeScale;
			} else {
				ZoomView.currentZoom = strokeScale;
			}
			setstrokewidth(strokeWidth);
			touchX = 0;
			touchY = 0;

			break;
		case MotionEvent.ACTION_MOVE:
			if (isMultiTouch && isSecondPointerDown) {
				// Starting from savedMatrix each time makes the translation and scale relative to
				// the pinch start rather than compounding per event.
				currentMatrix.set(savedMatrix);
				PointF newMidPoint = new PointF();
				midpoint(newMidPoint, event);
				float dx = newMidPoint.x - lastMidPoint.x;
				float dy = newMidPoint.y - lastMidPoint.y;
				currentMatrix.postTranslate(dx, dy);

				// pinching (scaling)
				float newDist = spacing(event);
				// The 5-px floor skips scaling when the fingers are nearly together. Otherwise the
				// factor is distance over start distance: from 100 px to 150 px gives 1.5.
				if (newDist > 5f) {
					float scaleFactor = newDist / pinchStartDistance;
					pinchScale = scaleFactor;

					currentMatrix.postScale(pinchScale, pinchScale,
							pinchCenter.x, pinchCenter.y);
					setImageMatrix(currentMatrix);
					Log.e("Erase22", "nhdncdc");
					invalidate();
				}
			}
			if (!isMultiTouch && drawingEnabled) {
				if (touchX != 0 && touchY != 0 && isDrawing) {
					showLoupe = true;
					// The previous point is the control and the current point the end, which
					// extends both the stored path and the preview path.
					currentPath.quadTo(touchX, touchY, x, y);
					displayPath.quadTo(touchX, touchY, x, y);
					touchX = x;
					touchY = y;
				}
				invalidate();
			}
			Log.d("ACTION_MOVE", "ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			if (drawingEnabled) {
				if (isDrawing) {
					showLoupe = false;
					currentPath.lineTo(x, y);
					lastStroke = currentPath;
					// The finished path is kept in the list, so a new Path is created below rather
					// than reusing this one.
					strokePaths.add(currentPath);
					// The mode is read from HairFragment.hairMode when the stroke ends, not when
					// it starts.
					if (HairFragment.hairMode) {
						strokeModes.add("Hair");
					} else {
						strokeModes.add("Eraser");
					}

					displayPath.lineTo(x, y);
					if (!hasSavedCanvas) {
						// Bakes the stroke into both stroke layers with the brush's current mode:
						// normal paint adds, CLEAR removes.
						beardCanvas.drawPath(displayPath, brushPaint);
						overlayCanvas.drawPath(displayPath, brushPaint);
					}
					displayPath.reset();
					currentPath = new Path();
					currentPath.reset();
				} else {
					displayPath.reset();
					currentPath = new Path();
					currentPath.reset();
				}
			}
			// Cleared only on ACTION_UP, so after a pinch the next stroke needs a fresh gesture.
			isMultiTouch = false;
			invalidate();

			break;

		}
		return true;
	}

	/**
	 * Reads pointers 0 and 1, so it may only be called with two pointers down, as in the pinch
	 * branches.
	 */
	private void midpoint(PointF point, MotionEvent event) {
		float x = (event.getX(0) + event.getX(1)) / 2;
		float y = (event.getY(0) + event.getY(1)) / 2;
		point.set(x, y);
	}

	// Spacing between two fingers
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * CLEAR makes later brush strokes remove alpha from the stroke layers, while null paints
	 * normally. The argument also affects strokes baked later, but not the labels stored in
	 * strokeModes.
	 */
	public void setEraser(boolean isErasing) {

		brushPaint.setStyle(Paint.Style.STROKE);
		strokePreviewPaint.setStrokeWidth(eraserStrokeWidth);
		strokePreviewPaint.setColor(Color.WHITE);
		strokePreviewPaint.setAlpha(100);

		if (isErasing) {
			brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		} else {
			brushPaint.setXfermode(null);
		}
	}

	/**
	 * Passes this view, both image views and the three slider values to ColorChangeTask, which
	 * does the recoloring.
	 */
	public void applyColor(ImageView imageView, ImageView cimageview,
			int progressHue, int progressSaturation, int progressLight) {
		new ColorChangeTask(this, progressHue, progressSaturation,
				progressLight, imageView, cimageview).execute((Void[]) null);

	}

	/**
	 * colorAlphaPaint is used only by getsavingBitmap, so this opacity changes the saved image,
	 * not the live view.
	 */
	public void setcoloralha(int sss) {
		colorAlphaPaint.setAlpha(sss);
		invalidate();
	}

	/**
	 * The copy is the color layer that the next frame cuts with the strokes.
	 */
	public void setImageBitmap1(Bitmap bmm) {

		colorBitmap = bmm.copy(Bitmap.Config.ARGB_8888, true);
		invalidate();
	}

	public void setMainBitmap(Bitmap bmm) {
		originalBitmap = bmm.copy(Bitmap.Config.ARGB_8888, true);
		invalidate();
	}

	// Rebuilds the hair layer from the recorded strokes with the current blur
	public void redrawPaths() {
		brushPaint.setMaskFilter(new BlurMaskFilter(blurRadius, Blur.NORMAL));
		hairLayerBitmap = Bitmap.createBitmap(
				HairColorBaseActivity.resultBitmap.getWidth(),
				HairColorBaseActivity.resultBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Xfermode redrawSavedMode = brushPaint.getXfermode();
		beardCanvas = new Canvas(hairLayerBitmap);
		for (int i = 0; i < strokePaths.size(); i++) {
			switch (strokeModes.get(i)) {
			case "Hair":
				brushPaint.setXfermode(null);
				beardCanvas.drawPath(strokePaths.get(i), brushPaint);
				break;
			case "Eraser":
				brushPaint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.CLEAR));
				beardCanvas.drawPath(strokePaths.get(i), brushPaint);
				break;

			}
		}
		brushPaint.setXfermode(redrawSavedMode);

	}

	public void setCanvasBitmapPathDraw(Bitmap bitmap) {
		// The canvas is rebuilt because beardCanvas must draw into the new copy.
		hairLayerBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		beardCanvas = new Canvas(hairLayerBitmap);
		invalidate();
	}

	/**
	 * The result layer is the one built by the latest onDraw, so this reflects the last frame
	 * drawn.
	 */
	public Bitmap getsavingBitmap() {
		// Combine original + result layer here
		Bitmap combined = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(combined);

		// Apply user-selected opacity to the result layer
		canvas.drawBitmap(resultLayerBitmap, 0, 0, colorAlphaPaint);

		return combined;
	}

	public void setstrokewidth(int width) {
		// One width feeds both the real brush and the translucent preview, so the preview matches
		// the stroke drawn.
		strokeWidth = width * 1;
		brushPaint.setStrokeWidth(strokeWidth);

		eraserStrokeWidth = width * 1;
		strokePreviewPaint.setStrokeWidth(eraserStrokeWidth);

		this.invalidate();
	}

	public void setSourceBitmap(Bitmap sourceBitmap) {
		// The caller's bitmap is kept rather than copied, so later changes to it show in the next
		// frame.
		this.colorBitmap = sourceBitmap;

		hasSavedCanvas = true;
		// The snapshot keeps the pre-switch mask for get_inverted_croped_image before the live
		// layer is cleared.
		savedCanvasBitmap = hairLayerBitmap.copy(Bitmap.Config.ARGB_8888, true);
		// Reset the hair layer so currentPath only reveals overlay
		this.hairLayerBitmap.eraseColor(Color.TRANSPARENT);

		invalidate();
	}

	public Bitmap get_inverted_croped_image() {

		Bitmap bmOverlay = Bitmap.createBitmap(hairLayerBitmap.getWidth(),
				hairLayerBitmap.getHeight(), hairLayerBitmap.getConfig());
		Canvas canvas = new Canvas(bmOverlay);

		canvas.drawBitmap(colorBitmap, 0, 0, null);
		// The snapshot from setSourceBitmap takes precedence, so strokes drawn after the switch do
		// not change this image.
		if (savedCanvasBitmap != null) {
			canvas.drawBitmap(savedCanvasBitmap, 0, 0, clearPaint);
		} else {
			canvas.drawBitmap(hairLayerBitmap, 0, 0, clearPaint);
		}
		return bmOverlay;
	}

	/**
	 * Only the paint changes, so strokes already in the layers keep their old blur until
	 * redrawPaths rebuilds them.
	 */
	public void updateBlur() {
		Log.e("ProgresssetMaskFilter", "" + (blurRadius));
		brushPaint.setMaskFilter(new BlurMaskFilter(blurRadius, Blur.NORMAL));
		invalidate();

	}
}
