package com.example.Smother.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the photo fitted and centred. While a finger is on it, guidelines divide the photo into
 * equal parts (setGuidelines: how many along each side); they go when the finger lifts, so a
 * capture of the screen holds only the photo.
 */
public class CropImageView extends AppCompatImageView {

    private final Paint guidelinePaint = new Paint();
    private int guidelines;
    private boolean touched;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guidelinePaint.setColor(Color.WHITE);
    }

    /**
     * The view that holds the photo: this one.
     */
    public ImageView getImageView() {
        return this;
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (guidelines == 0) return false;
        int action = event.getActionMasked();
        touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (!touched || drawable == null) return;
        RectF photo = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(photo);
        for (int i = 1; i < guidelines; i++) {
            float x = photo.left + photo.width() * i / guidelines;
            float y = photo.top + photo.height() * i / guidelines;
            canvas.drawLine(x, photo.top, x, photo.bottom, guidelinePaint);
            canvas.drawLine(photo.left, y, photo.right, y, guidelinePaint);
        }
    }
}
