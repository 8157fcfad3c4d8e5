package com.example.hairandeyecolorupdt;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One image placed by ZoomAdjuster or CustomviewGoggle: its bitmap, the rectangle it is drawn in,
 * its rotation in degrees and whether it is mirrored.
 */
public class ZoomAdjusterModel {
    private Bitmap bmp;
    private RectF rectf;
    private float rotate;
    private boolean flip;

    /**
     * The fourth argument is not kept: nothing reads it.
     */
    public ZoomAdjusterModel(Bitmap bmp, RectF rectf, float rotate, boolean unused, boolean flip) {
        this.bmp = bmp;
        this.rectf = rectf;
        this.rotate = rotate;
        this.flip = flip;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public RectF getRectf() {
        return rectf;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }
}
