/*
 * Hair-recolouring canvas that stacks two images of the same size from HCEditActivity.mbitmap. The
 * recoloured mainbitmap is drawn first. On top of it goes resultBitmap, an original copy from
 * which the brush strokes collected in canvasBitmap are cut out, so painted areas show the new
 * colour. One-finger touches add quadratic paths to the stroke layer in bitmap space, and eraser
 * mode clears stroke pixels again. Two-finger gestures pan and zoom the image matrix. onDraw must
 * run before touches are handled, because it fills the corner points that onTouchPaint uses to map
 * screen coordinates.
 */
package com.example.hairandeyecolorupdt.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dormemex.haircolorchanger.R;
import com.dormemex.rgbJni.RGBColorChangeR;
import com.example.hairandeyecolorupdt.activity.HCEditActivity;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends ImageView {


    /**
     * canvasBitmap is the accumulated stroke layer drawn through drawCanvas. resultBitmap is
     * rebuilt each frame from paintbitmap minus that layer.
     */
    public Bitmap resultBitmap, canvasBitmap;
    /**
     * Bottom layer. It starts as a copy of the source and is replaced by the recoloured bitmap in
     * setHairSelect.
     */
    public Bitmap mainbitmap;
    public Bitmap mainbitmapcpy;
    public Bitmap paintbitmap;
    public boolean isNotDraw = false;
    public ProgressDialog pd;
    boolean firsttime;
    private Path drawPath;
    private Paint drawPaint, canvasPaint, paintSizeBox;
    private Canvas drawCanvas, resultCanvas;
    /**
     * colorAndErase and paintLists are parallel lists kept at the same indices. historyPointer is
     * the next slot that updateHistory writes.
     */
    private ArrayList<Path> colorAndErase;
    private ArrayList<String> eraser;
    private Paint colorpaint;
    private Bitmap hair;
    private Bitmap bitmap_stroked;
    private Canvas R_canvas;
    private float pixels, density;
    /**
     * View corners (0,0) and (width,height) mapped through the image matrix in onDraw. They stay
     * zero until the first draw.
     */
    private float[] m_transformedPoints = new float[4];
    private boolean brushing;
    private Bitmap r_bitmap;
    private Bitmap d_bitmap;
    float scaleValue = 1.0f;
    float pastScaleValue = 1.0f;
    /**
     * Last point of the current stroke, used as the quadTo control point. Zero in both means a
     * pinch ended and drawing pauses.
     */
    float   xt = 200,yt = 200;
    private int strockwidth = 30;
    float oldDistSpac = 1.0f;
    private PointF oldDist = new PointF();
    private Matrix matrixZoom = new Matrix();

    private Matrix savedMatrix = new Matrix();
    private PointF mid = new PointF();

    boolean turn = false;
    boolean finish = false;
    private float diff = 90;
    public boolean painting = true;

    private List<Paint> paintLists = new ArrayList<>();
    private int historyPointer = 0;
    private boolean isEraser = false;
    private SharedPreferences sharedPreferences;
    private boolean isFirst = true;
    private boolean showSizeBox = false;
    public boolean atZoom = false;
    private float currentScale = 1.0f;
    private float tempCurrentScale = 1.0f;
    private float currentOriginalScale = 1.0f;

    private Context mContext;



    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupDrawing();

        // Falls back to a 720x720 demo resource, so every layer below always gets a source size.
        if (HCEditActivity.mbitmap == null)
            HCEditActivity.mbitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.girldemo), 720, 720, true);

        int width = HCEditActivity.mbitmap.getWidth();
        int height = HCEditActivity.mbitmap.getHeight();


        mainbitmap = HCEditActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);
        paintbitmap = HCEditActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);

        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        drawCanvas = new Canvas(canvasBitmap);
        resultCanvas = new Canvas(resultBitmap);


        // Blank layers the size of mainbitmap. R_canvas writes into r_bitmap.
        r_bitmap = Bitmap.createBitmap(mainbitmap.getWidth(), mainbitmap.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        d_bitmap = Bitmap.createBitmap(mainbitmap.getWidth(), mainbitmap.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);

        R_canvas = new Canvas(r_bitmap);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        firsttime = sharedPreferences.getBoolean("FirsTime_Hair", true);

        setScaleType(ScaleType.CENTER);
    }

    private void setupDrawing() {
        pd = new ProgressDialog(mContext);
        pd.setTitle("Processing...");
        pd.setMessage("Please wait.");
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        drawPath = new Path();
        drawPaint = new Paint();
        paintSizeBox = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorAndErase = new ArrayList<Path>();
        eraser = new ArrayList<String>();
        // Width is divided by the zoom so the stroke looks the same on screen. For example, 30 at
        // zoom 2.0 gives 15 bitmap pixels.
        drawPaint.setStrokeWidth(strockwidth / currentScale);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);

        paintSizeBox.setStrokeWidth(strockwidth);
        paintSizeBox.setStyle(Paint.Style.FILL);
        paintSizeBox.setStrokeJoin(Paint.Join.ROUND);
        paintSizeBox.setStrokeCap(Paint.Cap.ROUND);
        paintSizeBox.setColor(Color.WHITE);

        canvasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT removes destination alpha wherever the drawn source is opaque, which is what
        // turns strokes into holes in resultBitmap.
        canvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        colorpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorpaint.setColor(Color.RED);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Runs once, because density stays zero only until the first draw.
        if (density == 0) {
            density = getResources().getDisplayMetrics().density;
            pixels = diff * density;
            xt = getWidth() / 2;
            yt = pixels * 2;

        }

        m_transformedPoints[0] = 0;
        m_transformedPoints[1] = 0;
        m_transformedPoints[2] = getWidth();
        m_transformedPoints[3] = getHeight();
        getImageMatrix().mapPoints(m_transformedPoints);

        // The Xfermode is removed before drawing mainbitmap onto the view canvas; a CLEAR mode
        // left on from eraser use would wipe the screen there.
        if (isEraser){
            drawPaint.setXfermode(null);
        }
        canvas.drawBitmap(mainbitmap, getImageMatrix(), drawPaint);
        // Resetting resultBitmap to the original every frame lets the hole pattern always come
        // from the current stroke layer.
        resultCanvas.drawBitmap(paintbitmap, 0, 0, null);
        R_canvas.drawBitmap(paintbitmap, 0, 0, null);
        if (isEraser){
            // In eraser mode the path clears pixels from canvasBitmap, restoring the original in
            // those areas.
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        // Strokes stay in canvasBitmap after their path is replaced, so the layer accumulates
        // until clearPaint.
        drawCanvas.drawPath(drawPath, drawPaint);
        if (isEraser){
            drawPaint.setXfermode(null);
        }
        resultCanvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        R_canvas.drawBitmap(d_bitmap, 0, 0, canvasPaint);
        // Drawn with drawPaint, so its alpha from setcoloralha applies to this layer on screen.
        canvas.drawBitmap(resultBitmap, getImageMatrix(), drawPaint);




        if (showSizeBox){
            // A full-size bitmap is allocated on every frame while the preview is shown.
            Bitmap btmp = Bitmap.createBitmap(mainbitmap.getWidth(), mainbitmap.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvasBox = new Canvas(btmp);
            canvasBox.drawCircle(mainbitmap.getWidth()/2, mainbitmap.getWidth()/2, strockwidth / 2, paintSizeBox);
            canvasBox.drawCircle(mainbitmap.getWidth()/2, mainbitmap.getWidth()/2, strockwidth / 2 + 4, paintSizeBox);
            canvas.drawBitmap(btmp, getImageMatrix(), null);
        }

    }

    public boolean onTouchPaint(MotionEvent event) {
        // Switching to MATRIX and seeding matrixZoom from the current matrix makes a pinch
        // continue from the current view.
        setScaleType(ScaleType.MATRIX);
        matrixZoom.set(getImageMatrix());

        float eventX = event.getX();
        float eventY = event.getY();
        // Converts the touch to bitmap space as a fraction of the mapped rectangle. Example: view
        // width 400 with mapped x 100..500 and eventX 300 gives (200/400)*400 = 200.
        float touchX = ((eventX - m_transformedPoints[0]) / (m_transformedPoints[2] - m_transformedPoints[0]))
                * getWidth();
        float touchY = ((eventY - m_transformedPoints[1]) / (m_transformedPoints[3] - m_transformedPoints[1]))
                * getHeight();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (painting){
                    brushing = true;
                    // A new path starts at the touch point and is written into history right away.
                    updateHistory(createPath(event, touchX, touchY));

                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger discards the partial stroke. Setting turn and finish routes
                // later moves to zoom handling.
                if (event.getPointerCount() == 2) {
                    drawPath = new Path();
                    drawPath.reset();
                }
                finish = true;
                turn = true;
                brushing = false;
                oldDistSpac = spacing(event);
                midPoint(oldDist, event);
                midPoint(mid, event);
                savedMatrix.set(matrixZoom);
                Log.d("ACTION_POINTER_DOWN", "ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                if (turn && finish) {
                    // Starting again from savedMatrix on each move makes the pan and scale
                    // relative to the start of the gesture. For example, fingers 100 apart that
                    // move to 150 apart give scale 1.5 about the first midpoint.
                    matrixZoom.set(savedMatrix);
                    PointF mid = new PointF();
                    midPoint(mid, event);
                    matrixZoom.postTranslate(mid.x - oldDist.x, mid.y - oldDist.y);
                    float newDist = spacing(event);
                    // Moves with the fingers 5 pixels apart or less are ignored, which also avoids
                    // dividing by a tiny starting distance.
                    if (newDist > 5f) {
                        float scale = newDist / oldDistSpac;
                        pastScaleValue = scale;
                        currentOriginalScale += scale;
                        matrixZoom.postScale(scale, scale, this.mid.x, this.mid.y);
                        tempCurrentScale = scale;

                        setImageMatrix(matrixZoom);
                        Log.e("Erase22", "nhdncdc" + scale);
                        invalidate();
                    }
                }
                // turn is cleared only on ACTION_UP, so the finger left after a pinch cannot draw
                // until a new ACTION_DOWN.
                if (!turn && painting){
                    if (xt != 0 && yt != 0){
                        if (brushing && event.getPointerCount() == 1){
                            drawPath.quadTo(xt,yt,touchX, touchY);
                            xt = touchX;
                            yt = touchY;
                        }
                    }
                    invalidate();
                }

                Log.d("ACTION_MOVE", "ACTION_MOVE");
                break;

            case MotionEvent.ACTION_UP:
                {
                    if (painting){
                        if (brushing){
                            // The finished path is appended again with a new paint. A fresh
                            // drawPath then stops later frames from redrawing it, while its pixels
                            // stay in canvasBitmap.
                            drawPath.lineTo(touchX, touchY);
                            colorAndErase.add(drawPath);
                            paintLists.add(createPaint());
                            HCEditActivity.isManualPaint = true;
                            drawPath = new Path();
                            drawPath.reset();
                        } else {
                            drawPath = new Path();
                            drawPath.reset();
                        }
                    }

                }

                turn = false;
                // Folds the last pinch scale into the running zoom. For example, a zoom of 1 with
                // a pinch of 2 gives 2, and the stroke width becomes strockwidth/2.
                if (tempCurrentScale < 1.0f) {
                    currentScale *= tempCurrentScale;

                } else if (tempCurrentScale > 1.0f) {
                    currentScale *= tempCurrentScale;

                }
                tempCurrentScale = 1.0f;
                drawPaint.setStrokeWidth(strockwidth / currentScale);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                finish = false;
                // scaleValue never drops below 1.
                float s = scaleValue * pastScaleValue;
                if (s < 1.0f) {
                    scaleValue = 1.0f;
                } else {
                    scaleValue = s;
                }
                setstrokewidth(strockwidth);

                // Zeroing these stops the path-extension step in ACTION_MOVE until createPath sets
                // them again.
                xt = 0;
                yt = 0;
                break;
            default:
                break;


        }


        return true;
    }

    private Path createPath(MotionEvent event, float touchX, float touchY) {
        {
            drawPath = new Path();
            drawPath.moveTo(touchX, touchY);
            xt = touchX;
            yt = touchY;
            return drawPath;
        }
    }

    /**
     * If the pointer is at the end, the entry is appended. Otherwise the entry at the pointer is
     * overwritten and everything after it is dropped. Example: with 5 entries and pointer 3, index
     * 3 is replaced, the pointer becomes 4 and one removal at index 4 leaves 4 entries.
     */
    private void updateHistory(Path path){
        if (historyPointer == colorAndErase.size()){
            colorAndErase.add(path);
            paintLists.add(createPaint());
            historyPointer++;
        } else {
            colorAndErase.set(historyPointer, path);
            paintLists.set(historyPointer, createPaint());
            historyPointer++;
            int len = paintLists.size();
            if (historyPointer < len) {
                for (int i = historyPointer; i < len; i++) {
                    colorAndErase.remove(historyPointer);
                    paintLists.remove(historyPointer);
                }
            }
        }
    }

    private Paint createPaint() {
        {
            // This replaces the drawPaint field itself, so its alpha goes back to Paint's default
            // 255. The returned object is the live drawPaint, so later changes to drawPaint also
            // change this history entry.
            drawPaint = new Paint();
            drawPaint.setStrokeWidth(strockwidth / currentScale);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeCap(Paint.Cap.ROUND);
            if (isEraser){
                drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                drawPaint.setXfermode(null);
            }
            return drawPaint;
        }
    }


    /**
     * Distance between pointers 0 and 1. It needs at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * The flag takes effect in onDraw and in the next createPaint.
     */
    public void setEraser(boolean status){
        isEraser = status;
        drawPaint.setStyle(Paint.Style.STROKE);
        invalidate();
    }

    public void setHairSelect(final int red, final int green, final int bue) {

        // Both copies come from the unchanged static source, so choosing a new colour never
        // compounds on an earlier recolour.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Bitmap doInBackground(Void... arg0) {

                Bitmap recoloured = HCEditActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);
                mainbitmapcpy = HCEditActivity.mbitmap
                        .copy(Bitmap.Config.ARGB_8888, true);
                return RGBColorChangeR.setChangeInRGB(mainbitmapcpy,
                        recoloured, red, green, bue);
            }

            @Override
            protected void onPostExecute(Bitmap r) {

                mainbitmap = r;

                if (pd != null) {
                    pd.dismiss();
                }

                if (bitmap_stroked != null) {
                    drawCanvas.drawBitmap(bitmap_stroked, 0, 0, null);
                    bitmap_stroked = null;
                }

                Log.e("cp1", HCEditActivity.mbitmap.getWidth() + "@@"
                        + HCEditActivity.mbitmap.getHeight());

                invalidate();
            }

        }.execute();

    }

    public void setcoloralha(int alpha) {

        // canvasPaint's alpha controls how much of the original each stroke cuts away. For
        // example, 128 removes about half, which blends the original with the recoloured image.
        drawPaint.setAlpha(alpha);
        canvasPaint.setAlpha(alpha);
        invalidate();

    }

    /**
     * Holds mainbitmap with the top layer, the original with painted areas cut out, drawn over
     * it.
     */
    public Bitmap getsavingBitmap() {
        // Drawn in bitmap coordinates without the zoom matrix, so the output has the source size.
        // The copy leaves mainbitmap untouched.
        Bitmap bitmap = mainbitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, colorpaint);
        return bitmap;
    }

    public void setstrokewidth(int progress) {

        strockwidth = 1 * progress;
        // Kept consistent with the zoom rule used in setupDrawing and createPaint.
        drawPaint.setStrokeWidth(strockwidth / currentScale);
        invalidate();
    }

    public Bitmap getOpacBitmap(Bitmap bitmap, int opac) {

        // opac is a 0–255 alpha applied to the whole copy.
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setAlpha(opac);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return mutableBitmap;
    }

    public void drawpaint() {

        invalidate();

    }

    public void setShowSizeBox(boolean b) {
        showSizeBox = b;
        invalidate();
    }

    public void setHair(Bitmap selectedBitmap) {
        hair = selectedBitmap;
        invalidate();
    }

    public Bitmap getHair() {
        return hair;
    }

    public void resetMatrix() {
        matrixZoom.reset();
        setImageMatrix(matrixZoom);
        invalidate();
    }

    public void updateBitmap(Context mContext, Bitmap mainBitmap) {

        // Rebuilds the same state as the constructor from the current static bitmap.
        this.mContext = mContext;

        setupDrawing();

        if (HCEditActivity.mbitmap == null)
            HCEditActivity.mbitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.girldemo), 720, 720, true);

        int width = HCEditActivity.mbitmap.getWidth();
        int height = HCEditActivity.mbitmap.getHeight();



        mainbitmap = HCEditActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);
        paintbitmap = HCEditActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);

        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        drawCanvas = new Canvas(canvasBitmap);
        resultCanvas = new Canvas(resultBitmap);


        r_bitmap = Bitmap.createBitmap(mainbitmap.getWidth(), mainbitmap.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        d_bitmap = Bitmap.createBitmap(mainbitmap.getWidth(), mainbitmap.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);

        R_canvas = new Canvas(r_bitmap);
        setScaleType(ScaleType.CENTER);
        // paintLists is not recreated by setupDrawing, so clearPaint must empty it. It also resets
        // the zoom and the history pointer to match the new blank layers.
        clearPaint();

    }

    public void clearPaint() {
        // CLEAR ignores the colour and makes every pixel transparent.
        drawCanvas.drawColor(Color.GREEN, PorterDuff.Mode.CLEAR);
        drawPath.reset();
        resultCanvas.drawColor(Color.GREEN, PorterDuff.Mode.CLEAR);
        paintLists.clear();
        colorAndErase.clear();
        matrixZoom.reset();
        savedMatrix.reset();
        historyPointer = 0;
        invalidate();
    }

    /**
     * Unlike resetMatrix, this does not apply the matrix to the view or redraw.
     */
    public void resetView() {
        matrixZoom.reset();
        savedMatrix.reset();
    }




}
