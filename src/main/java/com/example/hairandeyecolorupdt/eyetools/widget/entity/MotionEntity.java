package com.example.hairandeyecolorupdt.eyetools.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.example.hairandeyecolorupdt.eyetools.utils.MathUtils;
import com.example.hairandeyecolorupdt.eyetools.widget.Layer;

/**
 * One eye marker or lens on the EyeView. Its Layer holds the centre as fractions of the canvas
 * size and the scale, where scale 1 makes the bitmap's longer side as long as the canvas width.
 * The entity placed on the right eye is drawn mirrored, so the two lenses face each other.
 */
public class MotionEntity {

    private final Layer layer;
    private final int canvasWidth;
    private final int canvasHeight;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean mirrored;
    private boolean isSelected;
    private Paint borderPaint;

    public MotionEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.bitmap = bitmap;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public Layer getLayer() {
        return layer;
    }

    public void setBorderPaint(Paint borderPaint) {
        this.borderPaint = borderPaint;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    private float drawScale() {
        return layer.getScale() * canvasWidth / Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    public float absoluteCenterX() {
        return layer.getX() * canvasWidth;
    }

    public float absoluteCenterY() {
        return layer.getY() * canvasHeight;
    }

    /**
     * Centres the entity on (x, y) in canvas pixels. leftEye false marks the right eye's entity,
     * which is drawn mirrored.
     */
    public void moveToCanvasCenter(boolean leftEye, float x, float y) {
        mirrored = !leftEye;
        layer.setX(x / canvasWidth);
        layer.setY(y / canvasHeight);
    }

    /**
     * Sizes the entity with the canvas zoom: its starting scale times scale.
     */
    public void updateScale(float scale) {
        layer.setScale(layer.initialScale() * scale);
    }

    /**
     * Shows another bitmap (a marker or a lens) at the same centre and size.
     */
    public void updateBitmap1(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The same for the second eye's entity.
     */
    public void updateBitmap2(Bitmap bitmap) {
        updateBitmap1(bitmap);
    }

    private void updateMatrix() {
        float scale = drawScale();
        matrix.reset();
        if (mirrored) {
            matrix.postScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        matrix.postScale(scale, scale);
        matrix.postTranslate(absoluteCenterX() - bitmap.getWidth() * scale / 2, absoluteCenterY() - bitmap.getHeight() * scale / 2);
    }

    /**
     * The bitmap's corners on the canvas, in order around it.
     */
    private float[] corners() {
        updateMatrix();
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    public void draw(Canvas canvas, Paint drawingPaint) {
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, drawingPaint);
        if (isSelected && borderPaint != null) {
            float[] c = corners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[0], c[1], borderPaint);
        }
    }

    /**
     * True when point (canvas pixels) falls on the entity: in one of the two triangles that split
     * its rectangle.
     */
    public boolean pointInLayerRect(PointF point) {
        float[] c = corners();
        PointF a = new PointF(c[0], c[1]);
        PointF b = new PointF(c[2], c[3]);
        PointF d = new PointF(c[4], c[5]);
        PointF e = new PointF(c[6], c[7]);
        return MathUtils.pointInTriangle(point, a, b, d) || MathUtils.pointInTriangle(point, a, d, e);
    }

    public void release() {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
