/*
 * Holds one overlay's scale and its x/y offset, where the offsets are whatever units the caller
 * supplies. postScale adds a difference and drops any result outside 0.03–10 rather than clamping
 * it. postTranslate and the setters accept any value. A new layer starts at scale 0.4 at the
 * origin.
 */
package com.example.hairandeyecolorupdt.eyetools.widget;

import android.util.Log;

public class Layer {

    interface Limits {
        float MAX_SCALE = 10.0f;
        float MIN_SCALE = 0.03f;
        float MIN_SCALER = 0.001f;
        float INITIAL_ENTITY_SCALE = 0.1f;
    }

    private float scale;
    private float x;
    private float y;


    public Layer() {
        reset();
    }

    protected void reset() {
        scale = 0.4f;
        x = 0;
        y = 0;
    }

    public void postScale(float scaleDiff, float currScale) {
        Log.e("postScale", "" + scaleDiff);
        Log.e("postScale1", "" + currScale);
        // For example, 0.4 + 0.05 = 0.45 is kept, while 9.98 + 0.05 = 10.03 is dropped and the
        // scale stays 9.98. currScale is only logged.
        float newScale = scale + scaleDiff;
        if (newScale >= getMinScale() && newScale <= getMaxScale()) {
            scale = newScale;
            Log.e("postScale2", "" + scale);
        }
    }

    public void postTranslate(float distanceX, float distanceY) {
        x += distanceX;
        y += distanceY;
        Log.e("## PostTranslate", x + " = " + y);
    }


    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }


    protected float getMaxScale() {
        return Limits.MAX_SCALE;
    }

    protected float getMinScale() {
        return Limits.MIN_SCALE;
    }

    protected float getMinScale1() {
        return Limits.MIN_SCALER;
    }

    public float initialScale() {
        return Limits.INITIAL_ENTITY_SCALE;
    }

}
