package com.example.Enhence;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the photo (fitted, centred) with a vignette: outside the oval inscribed in the photo, the
 * picture darkens (positive intensity) or lightens (negative intensity). The feather is the part of
 * the oval's radius over which the vignette fades in. The oval's outline is drawn with the alpha
 * setPaintAlpha gives (0 hides it).
 */
public class ImageViewVignette extends AppCompatImageView {

    /**
     * -100 to 100.
     */
    private int vignetteIntensity = 50;
    /**
     * 0 to 1.
     */
    private float vignetteFeather = 0.5f;
    private final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ovalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF photoRect = new RectF();

    public ImageViewVignette(Context context, AttributeSet attrs) {
        super(context, attrs);
        ovalPaint.setColor(Color.WHITE);
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getVignetteIntensity() {
        return vignetteIntensity;
    }

    public void setVignetteIntensity(int vignetteIntensity) {
        this.vignetteIntensity = vignetteIntensity;
        invalidate();
    }

    public float getVignetteFeather() {
        return vignetteFeather;
    }

    public void setVignetteFeather(float vignetteFeather) {
        this.vignetteFeather = vignetteFeather;
        invalidate();
    }

    /**
     * Alpha of the oval's outline, 0 to 1.
     */
    public void setPaintAlpha(float alpha) {
        ovalPaint.setAlpha(Math.round(alpha * 255));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        photoRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(photoRect);

        int alpha = Math.abs(vignetteIntensity) * 255 / 100;
        int edgeColor = vignetteIntensity >= 0 ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
        // A gradient over the unit circle, stretched onto the oval.
        RadialGradient gradient = new RadialGradient(0, 0, 1,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, edgeColor},
                new float[]{0, 1 - vignetteFeather, 1}, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(photoRect.width() / 2, photoRect.height() / 2);
        matrix.postTranslate(photoRect.centerX(), photoRect.centerY());
        gradient.setLocalMatrix(matrix);
        vignettePaint.setShader(gradient);
        canvas.drawRect(photoRect, vignettePaint);
        canvas.drawOval(photoRect, ovalPaint);
    }
}
