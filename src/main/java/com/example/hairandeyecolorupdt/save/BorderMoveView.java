/*
 * setBitmap works out the rectangle the picture fills, once for the given frame size; onDraw
 * scales the bitmap into that rectangle and strokes the border along the same edges.
 */
package com.example.hairandeyecolorupdt.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the user's picture fitted and centred in the frame size SaveActivity gives it, with a
 * white border around the picture.
 */
public class BorderMoveView extends View {

    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp turned into pixels and is centred on imageRect's edges, so half of it
        // lies over the picture.
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        // The smaller ratio keeps the whole picture inside the frame. For example, a 2000x1000
        // bitmap in a 1000x1000 frame gets scale 0.5, which gives the rectangle (0, 250, 1000,
        // 750).
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setBitmap has run.
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        canvas.drawRect(imageRect, borderPaint);
    }
}
