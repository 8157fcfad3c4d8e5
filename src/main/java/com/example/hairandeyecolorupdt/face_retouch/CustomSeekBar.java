/*
 * Extends the standard seek bar by drawing extra circles after the normal track and thumb: a white
 * ring and a smaller filled white dot at the view's center, plus a dot that follows progress but
 * uses a transparent paint.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    private Paint dotPaint;
    private Paint fixedPaint;
    private Paint borderPaint;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.TRANSPARENT);

        fixedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fixedPaint.setColor(Color.WHITE);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    @ Override
    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Uses float division, so progress 50 of max 100 gives 0.5.
        float progress = (float) getProgress() / getMax();

        float centerX = width / 2f;
        float centerY = height / 2f;
        // The ring is drawn at radius 11, because adding half the 2 px stroke puts its inner edge
        // at radius 10. The center dot has radius 5.
        float radius = 20 / 2f;

        canvas.drawCircle(centerX, centerY, radius + borderPaint.getStrokeWidth() / 2, borderPaint);

        canvas.drawCircle(centerX, centerY, radius - 5, fixedPaint);

        // Maps progress across the full view width and ignores padding.
        float dotX = progress * width;
        float dotY = centerY;

        canvas.drawCircle(dotX, dotY, radius, dotPaint);

    }
}
