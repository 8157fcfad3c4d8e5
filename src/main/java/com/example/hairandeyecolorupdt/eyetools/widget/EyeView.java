/*
 * Displays a photo fitted and centered in the view, with movable eye overlays on top, and turns
 * touch gestures into either overlay edits or a pan and zoom of the whole picture. Each touch
 * event goes to a scale detector, a move detector and a tap detector. Their listeners act on the
 * selected overlay when there is one, and otherwise on the shared ovalMatrix when zoom is enabled.
 * Drawing applies that matrix to the canvas and tap handling inverts it, so hit tests run in
 * unzoomed coordinates. Many methods index the overlay list at 0 and 1, so both overlays must be
 * added (normally by two setImageBitmap calls) first, and orignalBmp must be set before the first
 * draw.
 */
package com.example.hairandeyecolorupdt.eyetools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragNewEyeMain;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragmentCropSelectEye;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.eyetools.multitouch.MoveGestureDetector;
import com.example.hairandeyecolorupdt.eyetools.widget.entity.MotionEntity;

import java.util.ArrayList;
import java.util.List;

public class EyeView extends FrameLayout {


    private Bitmap mainBitmap;

    /**
     * Last opacity passed to changeOpacityBitmap, on the 0–255 Paint alpha scale.
     */
    public int alphavalue;
    private MotionEntity selectedEntity;
    private UpdateZoomCallback updateZoomCallback;
    /**
     * Centers of the two cropped eye regions, ordered first x, first y, second x, second y: each
     * crop's top-left point plus half its bitmap size, using integer division. The static crop
     * fields are read while this object is constructed, so they must already be set.
     * initialTranslateAndScale places the first overlay at the first pair and later ones at the
     * second pair.
     */
    public float[] pts = new float[]{FragmentCropSelectEye.p.x + FragmentCropSelectEye.bitmap[0].getWidth() / 2, FragmentCropSelectEye.p.y + FragmentCropSelectEye.bitmap[0].getHeight() / 2, FragmentCropSelectEye.p1.x + FragmentCropSelectEye.bitmap[1].getWidth() / 2, FragmentCropSelectEye.p1.y + FragmentCropSelectEye.bitmap[1].getHeight() / 2};
    /**
     * Bounds from setImageBitmap that handleTranslate keeps an overlay's center inside; while they
     * are still 0, every overlay move is rejected.
     */
    private int viewWidth;
    private int viewHeight;
    private int ratioW;
    private int ratioH;
    /**
     * Lets the body of updateBitmap run only once per view.
     */
    private boolean isOnceUpdate = true;
    /**
     * Background picture drawn under the overlays. onDraw dereferences it, so it must be set
     * before the view first draws.
     */
    private Bitmap orignalBmp;

    /**
     * Alpha from the last changeOpacityEye call, reused by nothingVisible when it restores the eye
     * images; 180 is about 71% opacity (180/255).
     */
    public int progressAlpha = 180;
    /**
     * Draw order and hit-test order both follow this list. Index 0 receives "isleft" images
     * through updateBitmapOne and index 1 receives "isright" images through updateBitmapTwo.
     */
    private List<MotionEntity> entities = new ArrayList<>();
    /**
     * Exclusive lower bound and inclusive upper bound for currScale when zooming the whole
     * picture.
     */
    public float minScaleValue = -8;
    public float maxScaleValue = 14;

    /**
     * Product of all accepted pinch factors for the whole-picture zoom, starting at 1.
     */
    public float currScale = 1F;
    public float currScaleValue = 8;
    private Matrix matrix;
    /**
     * View-wide pan and zoom: drawAllEntities concatenates it onto the canvas, and
     * updateSelectionOnTap inverts it to map taps back.
     */
    private Matrix ovalMatrix = new Matrix();

    public Bitmap getOrignalBmp() {
        return orignalBmp;
    }

    public void setOrignalBmp(Bitmap orignalBmp) {
        this.orignalBmp = orignalBmp;
        invalidate();
    }

    public EyeView(Context context, Bitmap bitmap) {
        super(context);
        this.mainBitmap = bitmap;
        mContext = context;
        init(context);
    }


    public EyeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public EyeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    public EyeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private GestureDetectorCompat gestureDetectorCompat;
    private ScaleGestureDetector scaleGestureDetector;
    private MoveGestureDetector moveGestureDetector;
    private MotionViewCallback motionViewCallback;
    private Paint selectedLayerPaint;

    private void init(Context context) {

        // FrameLayout, as a ViewGroup, skips onDraw by default; without this call the background
        // and overlays would not be painted.
        this.setWillNotDraw(false);
        mainBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyecolor);

        //选中图层的半透明画笔
        selectedLayerPaint = new Paint();
        // 0.15 × 255 = 38.25, truncated to alpha 38 for the highlighted copy of the selected
        // overlay.
        selectedLayerPaint.setAlpha((int) (Constants.SELECTED_LAYER_ALPHA * 255));
        selectedLayerPaint.setAntiAlias(true);

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        moveGestureDetector = new MoveGestureDetector(context, new MoveListener());
        gestureDetectorCompat = new GestureDetectorCompat(context, new TapsListener());
        setOnTouchListener(onTouchListener);
        updateUI();

    }

    public List<MotionEntity> getEntities() {
        return entities;
    }

    public void setMotionViewCallback(MotionViewCallback motionViewCallback) {
        this.motionViewCallback = motionViewCallback;
    }

    /**
     * Adds the entity without positioning or a border, and selects it without notifying the
     * callback.
     */
    public void addEntity(MotionEntity entity) {
        if (entity != null) {
            entities.add(entity);
            selectEntity(entity, false);
        }
    }

    public void addEntityAndPosition(MotionEntity entity) {
        if (entity != null) {
            // Positioning must run before the add, because initialTranslateAndScale picks the eye
            // position from whether the list is still empty.
            initEntityBorder(entity);
            initialTranslateAndScale(entity);
            entities.add(entity);
            selectEntity(entity, true);
        }
    }

    private void initEntityBorder(MotionEntity entity) {
        int strokeSize = getResources().getDimensionPixelSize(R.dimen.stroke_size);
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(strokeSize);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.stroke_color));
        entity.setBorderPaint(borderPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the children, so the selected overlay shows a faint extra copy above
        // everything else.
        if (selectedEntity != null) selectedEntity.draw(canvas, selectedLayerPaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background and overlays are painted before the superclass's own drawing.
        drawAllEntities(canvas);
        super.onDraw(canvas);
    }

    private void drawAllEntities(Canvas canvas) {
        // Applied first so that the background and every overlay share the current pan and zoom.
        canvas.concat(ovalMatrix);
        // Fit-center example: a 1000×1000 bitmap in a 1080×1920 view gives scaleX 1.08 and scaleY
        // 1.92, so scale 1.08, a 1080×1080 image, dx 0 and dy (1920−1080)/2 = 420.
        float scaleX = (float) getWidth() / orignalBmp.getWidth();
        float scaleY = (float) getHeight() / orignalBmp.getHeight();
        float scale = Math.min(scaleX, scaleY); // Use the smaller scale to ensure the entire bitmap fits
        int scaledWidth = Math.round(orignalBmp.getWidth() * scale);
        int scaledHeight = Math.round(orignalBmp.getHeight() * scale);
        float dx = (getWidth() - scaledWidth) / 2f;
        float dy = (getHeight() - scaledHeight) / 2f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        scaleMatrix.postTranslate(dx, dy);

        canvas.drawBitmap(orignalBmp, scaleMatrix, null);

        // Drawn in list order, so later entities sit on top; findEntityAtPoint searches in reverse
        // to match.
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).draw(canvas, null);
        }
    }


    private void updateUI() {
        invalidate();
    }


    private final OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // All three detectors are created together in init, so checking one guards all of
            // them; every event is fed to each of them.
            if (scaleGestureDetector != null) {

                scaleGestureDetector.onTouchEvent(event);
                moveGestureDetector.onTouchEvent(event);
                gestureDetectorCompat.onTouchEvent(event);
            }

            // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming
            // to this listener.
            return true;

        }
    };

    //简单的手势放大缩小
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            Log.e("scaleFactorDiff", "" + scaleFactor);
            if (selectedEntity != null) {
                // The pinch factor becomes an additive change to the layer scale: a factor of 1.05
                // adds 0.05, and Layer drops results outside its limits. currScale is passed, but
                // Layer only logs it.
                selectedEntity.getLayer().postScale(scaleFactor - 1, currScale);
                updateUI();
            } else if (isZoomEnabled) {
                float scaleFactorValue = detector.getScaleFactor();
                float newScale = currScale * scaleFactorValue;

                // Only the product is bounded: with currScale 10 and factor 1.5, newScale 15
                // exceeds 14 and the step is dropped.
                if (newScale > minScaleValue && newScale <= maxScaleValue) {
                    currScale *= scaleFactorValue;

                    // Scaling about the focus keeps the point under the fingers still: with focus
                    // (100,200) and factor 2, (100,200) maps back to itself while (110,200) goes
                    // to (120,200).
                    Matrix transformationMatrix = new Matrix();
                    float focusX = scaleGestureDetector.getFocusX();
                    float focusY = scaleGestureDetector.getFocusY();

                    // Translate the focus point to the origin (0, 0)
                    transformationMatrix.postTranslate(-focusX, -focusY);

                    // Scale the image
                    transformationMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());

                    // Translate the image back to its original position
                    transformationMatrix.postTranslate(focusX, focusY);

                    // Concatenate the transformation matrix with the existing matrix
                    ovalMatrix.postConcat(transformationMatrix);
                    invalidate();
                    // Marks that the picture has been zoomed at least once.
                    isZoomMatrix = true;
                }


                updateUI();
            }

            // Returning true makes the detector treat the factor as consumed, so the next factor
            // is relative to this event rather than to the start of the gesture.
            return true;
        }
    }

    private float centerX;
    private float centerY;
    /**
     * Set by updateBitmap; while it is true, tapping empty space no longer resets the overlays or
     * asks for a zoom-view update.
     */
    private boolean isnotDone = false;

    //单击、双击事件
    private class TapsListener extends GestureDetector.SimpleOnGestureListener {
        //双击: 通知回调选中的图层被双击
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (motionViewCallback != null && selectedEntity != null) {
                motionViewCallback.onEntityDoubleTap(selectedEntity);
            }
            return true;
        }

        //按下就立刻抬起这个事件: 更新图层的选中
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            updateSelectionOnTap(e);
            return true;
        }
    }

    //单指移动
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {

            handleTranslate(detector.getFocusDelta());
            return true;
        }
    }

    private void handleTranslate(PointF delta) {
        if (selectedEntity != null) {
            // The bounds check uses the proposed absolute center. A drag that would put the center
            // outside 10..viewWidth or 10..viewHeight is ignored for that event rather than
            // clamped.
            float newCenterX = selectedEntity.absoluteCenterX() + delta.x;
            float newCenterY = selectedEntity.absoluteCenterY() + delta.y;
            //如果中心点在整个画布内，则允许移动
            if (newCenterX >= 10 && newCenterX <= viewWidth && newCenterY >= 10 && newCenterY <= viewHeight) {
                if (isZoomMatrix) {
                    Log.e("testlog1", delta.x + " @ " + delta.y);
                    // Layer positions are fractions of the view size: a 54-pixel drag in a
                    // 1080-pixel-wide view adds 0.05 to x.
                    selectedEntity.getLayer().postTranslate(delta.x / getWidth(), delta.y / getHeight());
                } else {
                    Log.e("testlog", delta.x + " @ " + delta.y);
                    selectedEntity.getLayer().postTranslate(delta.x / getWidth(), delta.y / getHeight());
                }
            }
            updateUI();
        } else if (isZoomEnabled) {
            // Post-translating applies the pan in screen pixels after the existing zoom.
            ovalMatrix.postTranslate(delta.x, delta.y);
            invalidate();
        }
    }

    private void initialTranslateAndScale(MotionEntity entity) {
        // Only an empty list gets the first eye center; every later entity, including a third,
        // goes to the second center. Either way the scale is reset to the layer's initial value of
        // 0.1.
        if (entities.isEmpty()) {
            entity.moveToCanvasCenter(true, pts[0], pts[1]);
            entity.getLayer().setScale(entity.getLayer().initialScale());
        } else {
            entity.moveToCanvasCenter(false, pts[2], pts[3]);
            entity.getLayer().setScale(entity.getLayer().initialScale());

        }
    }


    private void selectEntity(MotionEntity entity, boolean updateCallback) {

        // Deselecting the old entity first keeps at most one entity flagged as selected; passing a
        // null entity clears the selection.
        if (selectedEntity != null) {
            selectedEntity.setIsSelected(false);
        }
        if (entity != null) {
            entity.setIsSelected(true);
        }
        selectedEntity = entity;
        invalidate();

        // Callers pass false when the selection is internal, as addEntity does.
        if (motionViewCallback != null && updateCallback) {
            motionViewCallback.onEntitySelected(entity);
        }
    }

    public void unselectEntity() {
        // The callback hears about a null selection only if something was selected.
        if (selectedEntity != null) {

            selectEntity(null, true);
        }
    }

    private MotionEntity findEntityAtPoint(float x, float y) {
        MotionEntity selected = null;
        PointF p = new PointF(x, y);
        // Searched from the end because later entities are drawn on top, so the topmost hit wins.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInLayerRect(p)) {
                selected = entities.get(i);
                break;
            }
        }
        return selected;
    }

    private void updateSelectionOnTap(MotionEvent e) {
        Matrix invertedMatrix = new Matrix();
        // Taps arrive in screen coordinates, and mapping them through the inverse of ovalMatrix
        // gives the unzoomed coordinates where entities are laid out. With a 2× zoom about the
        // origin, a tap at (400,600) tests (200,300).
        ovalMatrix.invert(invertedMatrix);
        Log.d("TAG", "## updateSelectionOnTap: " + e.getY() + " " + e.getX());

        float[] coords = {e.getX(), e.getY()};
        invertedMatrix.mapPoints(coords);
        // Truncated to whole pixels before the hit test.
        int x = (int) coords[0];
        int y = (int) coords[1];

        Log.d("TAG", "updateSelectionOnTap: X or Y " + x + "  " + y);

        MotionEntity entity = findEntityAtPoint(x, y);
        if (entity == null) {
            selectEntity(entity, true);
        } else {
            selectEntity(entity, true);
        }
        // A hit first turns both overlays' markers back to the red icon, then gives the selected
        // one the green icon.
        if (selectedEntity != null) {
            resetall();
            updateOnSelection();


        } else {
            // A tap on empty space resets the overlays and notifies the zoom callback only before
            // updateBitmap has run, and setLister must have been called by then.
            if (!isnotDone) {
                resetall();
                updateZoomCallback.updateZoomView();
            }
        }
    }

    public void release() {
        for (MotionEntity entity : entities) {
            entity.release();
        }
    }

    /**
     * Needs at least two entities because it writes index 1; setZoomEnable and taps both reach
     * this method. The icon is decoded from resources on each call.
     */
    private void resetall() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redicon);
        entities.get(0).updateBitmap1(bitmap);
        entities.get(1).updateBitmap2(bitmap);
        invalidate();

    }

    public void updateOnSelection() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.greenicon);
        selectedEntity.updateBitmap1(bitmap);
        invalidate();

    }

    public void updateBitmapOne(Bitmap bitmap) {
        entities.get(0).updateBitmap1(bitmap);
        invalidate();
    }

    public void updateBitmapTwo(Bitmap bitmap) {
        getEntities().get(1).updateBitmap2(bitmap);
        invalidate();
    }

    public interface Constants {
        public static final float SELECTED_LAYER_ALPHA = 0.15f;
    }

    private boolean isZoomEnabled = false;
    private boolean isZoomMatrix = false;

    public void setZoomEnable(boolean isZoomEnablede) {
        this.isZoomEnabled = isZoomEnablede;
        // Clears the selection field directly, so the old entity keeps its selected flag and no
        // callback fires.
        selectedEntity = null;
        resetall();
        invalidate();
    }

    public void setLister(FragNewEyeMain updateZoomCallbackk) {
        // The argument is stored as an UpdateZoomCallback, so FragNewEyeMain must implement that
        // interface; updateSelectionOnTap calls it.
        updateZoomCallback = updateZoomCallbackk;
    }

    public interface MotionViewCallback {
        void onEntitySelected(MotionEntity entity);

        void onEntityDoubleTap(MotionEntity entity);
    }

    public interface UpdateZoomCallback {
        void updateZoomView();
    }


    private void updateData() {
        // Pushes the current picture zoom into both overlays.
        entities.get(0).updateScale(currScale);
        entities.get(1).updateScale(currScale);
        invalidate();
    }


    public Bitmap finalBitmap() {
        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        // Copied before the cache is disabled, because disabling it destroys the cached bitmap.
        // The copy is a mutable ARGB_8888 bitmap and is also stored in UserObject.
        Bitmap takenBitmap = Bitmap.createBitmap(getDrawingCache().copy(Bitmap.Config.ARGB_8888, true));
        UserObject.setFinalBitmap(takenBitmap);
        setDrawingCacheEnabled(false);
        return takenBitmap;
    }


    public Bitmap changeOpacityEye(Bitmap bitmap, int opacityProgress) {
        progressAlpha = opacityProgress;
        // Returns a new bitmap of the same size with the input drawn at the given alpha (0–255),
        // and remembers that alpha for nothingVisible.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setAlpha(progressAlpha);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return outputBitmap;
    }

    public Bitmap changeOpacityBitmap(Bitmap bitmap, int opacityProgress) {
        alphavalue = opacityProgress;
        // Same blend as changeOpacityEye, but the alpha is recorded in alphavalue instead.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setAlpha(alphavalue);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return outputBitmap;

    }

    public Context mContext;

    public void setImageBitmap(final Bitmap resultBitmap, int ww, int hh) {
        viewWidth = ww;
        viewHeight = hh;
        // Entity creation is posted to the UI queue, so it runs after the current pass. Each call
        // adds one overlay: the first posted call lands on the first eye center and the next on
        // the second.
        post(new Runnable() {
            @Override
            public void run() {
                Layer layer = new Layer();
                MotionEntity entity = new MotionEntity(layer, resultBitmap, 720, 720);
                addEntityAndPosition(entity);
                Log.e("CLear", "Added" + System.currentTimeMillis());
            }
        });
    }

    public void updateBitmap() {
        // The guard makes this run once per view. It loads the default eye image, scales it to
        // 100×100 at alpha 180, puts it on both overlays and clears the selection, and isnotDone
        // then stops empty-space taps from resetting.
        if (isOnceUpdate) {
            isnotDone = true;
            isOnceUpdate = false;
            Bitmap bb = BitmapFactory.decodeResource(getResources(), R.drawable.eye_a5);
            bb = Bitmap.createScaledBitmap(bb, 100, 100, true);
            bb = changeOpacityEye(bb, 180);
            updateBitmapOne(bb);
            updateBitmapTwo(bb);
            selectedEntity = null;
            invalidate();
        }
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mainBitmap = mBitmap;
        invalidate();
    }

    public void updateEyeBitmap(Bitmap bitmap, String left) {
        // Strings other than the three listed are ignored, and a null string throws.
        if (left.equals("isleft")) {

            updateBitmapOne(bitmap);
        } else if (left.equals("isright")) {

            updateBitmapTwo(bitmap);
        } else if (left.equals("isboth")) {

            updateBitmapOne(bitmap);
            updateBitmapTwo(bitmap);
        }
    }

    public Bitmap getmBitmap() {
        return mainBitmap;
    }

    public void nothingVisible(boolean mBoolean, Bitmap bb) {
        // True swaps both overlays for a 100×100 empty image and ignores bb; false restores bb on
        // both overlays at the last remembered alpha.
        if (mBoolean) {
            Bitmap abc = BitmapFactory.decodeResource(getResources(), R.drawable.empty);
            abc = Bitmap.createScaledBitmap(abc, 100, 100, true);
            updateBitmapOne(abc);
            updateBitmapTwo(abc);
        } else {
            updateBitmapOne(changeOpacityEye(bb, progressAlpha));
            updateBitmapTwo(changeOpacityEye(bb, progressAlpha));
        }
    }

}
