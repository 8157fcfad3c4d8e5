package com.example.hairandeyecolorupdt.activity;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.ApplyHue;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomView;
import com.example.hairandeyecolorupdt.eyechanger.adapter.AdapterFilterList;
import com.example.hairandeyecolorupdt.eyechanger.view.HorizontalListView;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Editing screen that tints a hair mask over the photo in mbitmap, applies lookup-table filters
 * and hosts the manual eraser. The static fields mbitmap, isManualPaint, AandB and sEffectPosition
 * are shared by every instance and outlive the activity.
 */
public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {

    private ConstraintLayout ManualSelectionSize;
    private AdapterFilterList effectAdapter;
    private ZoomViewLayout zoomViewHair;
    public static boolean isManualPaint = false;
    private Bitmap maskFeather;
    private Bitmap maskBitmap;
    private Bitmap mHairBitmap;
    private Bitmap temp_source;
    private Bitmap lastColorApliedBitmap;
    public static boolean AandB;
    private ImageView iv_AorBcompare;
    private  ColorFilter filter;
    private RenderScriptLutColorFilter rs_color_filter;
    private TypedArray lutArray;
    private EraserVieww eraserView;
    private boolean isEnterInColorList = false;
    private int mCurrentColor = Color.RED;
    private boolean isAutoColor = true;
    public static int sEffectPosition;
    private Bitmap finalFullBitmap;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;
    private int cG,cR,cB;
    private ZoomView zoomView;
    private HorizontalListView haircolorlist;
    public static Bitmap mbitmap;
    private ImageView mImage;
    private ImageView maskImage;
    private RelativeLayout rlManual;
    private AdView adView;

    /**
     * Returns a bitmap the size of bitmap that keeps bitmap's colours only where mask has alpha,
     * because SRC_IN draws the second image inside the first. The mask is drawn at the origin
     * unscaled, so both should be the same size.
     */
    public Bitmap maskFeather(Bitmap bitmap, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setDither(true);
        mCanvas.drawBitmap(mask, 0, 0, null);
        mCanvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Keeps bitmap only where mHairBitmap has alpha (DST_IN). The output takes mHairBitmap's size,
     * so mHairBitmap must be set before this is called.
     */
    public Bitmap mask(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(mHairBitmap.getWidth(),
                mHairBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        mCanvas.drawBitmap(mHairBitmap, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }


    /**
     * Applies the matrix reported by the eraser view to zoomView, so the two keep the same pan and
     * zoom.
     */
    @Override
    public void onTouchMoveListener(Matrix matrix) {
        zoomView.setUserMatrix(matrix);

    }

    /**
     * Does the same work as clickEraseDOne without needing a View. The mask is rebuilt only while
     * manual paint and the colour list are both active. The toolbar is reset in every case.
     */
    public void anotherClickEraseDone(){
        if (isManualPaint && isEnterInColorList) {
            maskBitmap = eraserView.getFinalBitmap();
            // Each field gets its own mutable ARGB_8888 copy, so drawing on one never changes the
            // others.
            maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            rlManual.setVisibility(View.INVISIBLE);

            maskImage.setVisibility(View.VISIBLE);
            zoomViewHair.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageBitmap(mbitmap);

            // Each channel must lie in 0 to 255, otherwise the string is longer than six digits
            // and parseColor throws. For example, 255, 128 and 0 give "#ff8000".
            String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
            maskImage.setImageBitmap(maskFeather);


            // MULTIPLY tints the mask with the chosen colour. Transparent mask areas stay
            // transparent.
            maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);


            maskImage.setDrawingCacheEnabled(true);


            Bitmap cacheViewImage = maskImage.getDrawingCache();

            // The cache is copied before it is disabled, because disabling the drawing cache
            // discards the cached bitmap.
            Bitmap cacheBitmaplastupdate = Bitmap.createBitmap(cacheViewImage, 0, 0, cacheViewImage.getWidth(),
                    cacheViewImage.getHeight(), null, true);



            maskImage.setDrawingCacheEnabled(false);
            Bitmap bbbp = cacheBitmaplastupdate;

            // Doubles each channel and subtracts 10, clamped to 0..255. For example, 100 becomes
            // 190 and 200 becomes 255.
            Bitmap mybitmapEnhance = enhanceImage_x(bbbp, 2f, -10);
            lastColorApliedBitmap = mybitmapEnhance.copy(Bitmap.Config.ARGB_8888, true);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            // Clearing this flag makes a second tap skip the rebuild until the colour list is
            // entered again.
            isEnterInColorList = false;
            isAutoColor = true;

        }
        findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
        findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
        findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
        findViewById(R.id.btn_mdone).setVisibility(View.GONE);

        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
        ManualSelectionSize.setVisibility(View.INVISIBLE);
    }


    /**
     * Click handler for the manual erase done button. It follows the same steps as
     * anotherClickEraseDone.
     */
    public void clickEraseDOne(View v){
        if (isManualPaint && isEnterInColorList) {
            maskBitmap = eraserView.getFinalBitmap();
            maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            rlManual.setVisibility(View.INVISIBLE);

            maskImage.setVisibility(View.VISIBLE);
            zoomViewHair.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageBitmap(mbitmap);

            String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
            maskImage.setImageBitmap(maskFeather);

            
            maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);


            maskImage.setDrawingCacheEnabled(true);


            Bitmap cacheViewImage = maskImage.getDrawingCache();

            Bitmap cacheBitmaplastupdate = Bitmap.createBitmap(cacheViewImage, 0, 0, cacheViewImage.getWidth(),
                    cacheViewImage.getHeight(), null, true);



            maskImage.setDrawingCacheEnabled(false);
            Bitmap bbbp = cacheBitmaplastupdate;

            Bitmap mybitmapEnhance = enhanceImage_x(bbbp, 2f, -10);

            lastColorApliedBitmap = mybitmapEnhance.copy(Bitmap.Config.ARGB_8888, true);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            isEnterInColorList = false;
            isAutoColor = true;

        }
        findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
        findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
        findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
        findViewById(R.id.btn_mdone).setVisibility(View.GONE);

        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
        ManualSelectionSize.setVisibility(View.INVISIBLE);

    }

    public void clickManualBack(View v){
        showManualAlert();
    }


    /**
     * Recolours bitmap in place and returns the same object, so bitmap must be mutable or setPixel
     * throws. Every pixel that is not fully transparent black, including semi-transparent edge
     * pixels, becomes mCurrentColor. It calls getPixel once per pixel, so cost grows with width
     * times height.
     */
    public Bitmap getColorBitmap(Bitmap bitmap){

        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x,y) != 0){
                    bitmap.setPixel(x,y,mCurrentColor);
                }
            }
        }



        return bitmap;
    }

    public void clickSrollup(View v){
        int firstVisibleItem = haircolorlist.getFirstVisiblePosition();
        int endVisibleItem = haircolorlist.getLastVisiblePosition();
        if (firstVisibleItem != 0) {
            // move back by one page of visible items, not past the start
            int targetPosition = firstVisibleItem - (endVisibleItem - firstVisibleItem);
            if (targetPosition < 0) {
                haircolorlist.setSelection(0);
            } else {
                haircolorlist.setSelection(targetPosition);
            }
        }
    }

    public void clickScrollDown(View v){
        int myListCount = haircolorlist.getCount();
        int firstVisibleItem = haircolorlist.getFirstVisiblePosition();
        int endVisibleItem = haircolorlist.getLastVisiblePosition();
        if (endVisibleItem != myListCount) {
            // move forward by one page of visible items, not past the end
            int targetPosition = endVisibleItem + (endVisibleItem - firstVisibleItem);
            if (targetPosition > myListCount) {
                haircolorlist.setSelection(myListCount);
            } else {
                haircolorlist.setSelection(targetPosition);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                iv_AorBcompare.setImageResource(R.drawable.ab_new_ic);
                AandB = true;
                maskImage.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.INVISIBLE);
                maskImage.invalidate();

                return true;
            case MotionEvent.ACTION_UP:
                iv_AorBcompare.setImageResource(R.drawable.ab_new_ic);
                AandB = false;
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.invalidate();

                return true;
        }
        return false;
    }

    /**
     * Builds the filter thumbnails. Index 0 is the unfiltered thumbnail, and indices 1 to 18 apply
     * the lookup table at the same index of lutArray, so lutArray needs at least 19 entries. These
     * indices are the positions later passed to onClick.
     */
    public void filterUpdate(Bitmap bitmap) {
        // Array list to hold thumbnail images
        Bitmap bitmapTemp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        ArrayList<Bitmap> imagePathList = new ArrayList<Bitmap>();
        imagePathList.clear();
        Bitmap tempbitmap;
        for (int i = 0; i < 19; i++) {
            if (i == 0)
                tempbitmap = bitmapTemp;
            else {
                int inputImage = lutArray.getResourceId(i, -1);
                Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), inputImage);
                tempbitmap = rs_color_filter.renderImage(bitmapTemp, bitmap2);
            }
            imagePathList.add(tempbitmap);
        }
        System.gc();
        effectAdapter = new AdapterFilterList(this, imagePathList);

    }


    @Override
    public void onBackPressed() {
        showAlert();
    }

    public void showAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to discard your changes?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }
    public void showManualAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to discard your changes?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Same rebuild as clickEraseDOne, run only after the user confirms. The
                        // dialog is closed last.
                        if (isManualPaint && isEnterInColorList) {
                            maskBitmap = eraserView.getFinalBitmap();
                            maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);

                            maskImage.setVisibility(View.VISIBLE);
                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);

                            String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
                            maskImage.setImageBitmap(maskFeather);


                            maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);


                            maskImage.setDrawingCacheEnabled(true);


                            Bitmap cacheViewImage = maskImage.getDrawingCache();

                            Bitmap cacheBitmaplastupdate = Bitmap.createBitmap(cacheViewImage, 0, 0, cacheViewImage.getWidth(),
                                    cacheViewImage.getHeight(), null, true);


                            maskImage.setDrawingCacheEnabled(false);
                            Bitmap bbbp = cacheBitmaplastupdate;

                            Bitmap mybitmapEnhance = enhanceImage_x(bbbp, 2f, -10);
                            lastColorApliedBitmap = mybitmapEnhance.copy(Bitmap.Config.ARGB_8888, true);
                            maskImage.setImageBitmap(lastColorApliedBitmap);
                            isEnterInColorList = false;
                            isAutoColor = true;

                        }

                        findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
                        findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
                        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
                        findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
                        findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
                        findViewById(R.id.btn_mdone).setVisibility(View.GONE);

                        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
                        ManualSelectionSize.setVisibility(View.INVISIBLE);
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * The ad view is paused and resumed in step with the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    /**
     * Position 0 restores the original photo and leaves finalFullBitmap unchanged. Any other
     * position renders the full-size mbitmap through that lookup table. The mutable copy is kept
     * in finalFullBitmap while temp_source is displayed.
     */
    @Override
    public void onClick(int position) {
        if (position == 0) {
            mImage.setImageBitmap(mbitmap);
        } else {
            int inputImage = lutArray.getResourceId(position, -1);
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), inputImage);
            temp_source = rs_color_filter.renderImage(mbitmap, bitmap2);
            finalFullBitmap = temp_source.copy(Bitmap.Config.ARGB_8888, true);
            mImage.setImageBitmap(temp_source);
        }
        sEffectPosition = position;
    }

    private void applyHue(int progress) {
        // Centres the slider value on zero, so progress 180 gives a shift of 0 and progress 0
        // gives -180.
        filter = ApplyHue.adjustColor(7, (progress - 180));
        maskImage.setColorFilter(filter);
    }

    /**
     * Applies a colour matrix that scales R, G and B by value1 and adds value2, leaving alpha
     * unchanged. If src is null, empty or recycled it returns the shared static mbitmap instead of
     * a new bitmap.
     */
    public static Bitmap enhanceImage_x(Bitmap src, float value1, float value2) {

        // scales each colour channel by value1 and shifts it by value2
        float array[] = {
                value1, 0, 0, 0, value2,
                0, value1, 0, 0, value2,
                0, 0, value1, 0, value2,
                0, 0, 0, 1, 0};
        ColorMatrix mEnhancementMatrix = new ColorMatrix(array);

        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0
                || src.isRecycled()) {
            return mbitmap;
        }

        // The result uses the source's config, so the output format matches the input.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());
        if (result != null && !result.isRecycled()) {
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(mEnhancementMatrix));
            canvas.drawBitmap(src, 0, 0, paint);
        } else {
            return mbitmap;
        }

        return result;
    }

    /**
     * Runs a 3x3 convolution. Element.U8_4 expects four 8-bit channels, so originalBitmap should
     * be ARGB_8888. The output is copied back before the RenderScript context is destroyed,
     * because the allocations belong to that context.
     */
    public Bitmap doSharpen(Bitmap originalBitmap, float[] mtx) {
        Bitmap bitmapCopy = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(this);
        Allocation allocationIn = Allocation.createFromBitmap(rs, originalBitmap);
        Allocation allocationOut = Allocation.createFromBitmap(rs, bitmapCopy);
        ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        convolution.setInput(allocationIn);
        convolution.setCoefficients(mtx);
        convolution.forEach(allocationOut);
        allocationOut.copyTo(bitmapCopy);
        rs.destroy();
        return bitmapCopy;
    }

    private void loadBitmapSharp2() {

        // The kernel weights sum to 1.0 (8 × -0.15 + 2.2), so flat areas keep their brightness
        // while edges are sharpened.
        Bitmap mybitmapEnhance2 = doSharpen(lastColorApliedBitmap, new float[]{
                -0.15f, -0.15f, -0.15f,
                -0.15f, 2.2f, -0.15f,
                -0.15f, -0.15f, -0.15f});
        maskImage.setImageBitmap(mybitmapEnhance2);
    }

    private static void loadBitmapSharp() {

    }

    private static void loadBitmapSharp1() {

    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
