package com.example.Enhence.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.haircolorchanger.R;
import com.example.Enhence.BlurBuilder;
import com.example.Enhence.ColorFilter;
import com.example.Enhence.ColorFilter_Adapter;
import com.example.Enhence.CropImageView;
import com.example.Enhence.Square_CircleImageProcessing;
import com.example.Enhence.Vignette_Processing;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.eyechanger.view.HorizontalListView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

/**
 * The enhance editor. It edits the static bitmap its callers set, one tool at a time: the slider
 * tools (brightness, contrast, saturation, hue, sharpen) show a preview of the kept image, and
 * choosing another tool keeps the preview. Flip and rotate apply at once. The filter list, the
 * circle/square focus blur and the vignette run through the classes beside this package. Done
 * hands the kept image to the save page.
 */
public class ToolEditActivityS extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set by the caller before this screen starts.
     */
    public static Bitmap bitmap;

    private static final int NONE = 0, BRIGHTNESS = 1, CONTRAST = 2, SATURATION = 3, HUE = 4,
            SHARPEN = 5, FILTER = 6, FOCUS = 7, VIGNETTE = 8;

    private int tool = NONE;
    /**
     * The kept image, and the current tool's result on top of it.
     */
    private Bitmap baseBitmap, resultBitmap;
    private CropImageView ivImage;
    private RelativeLayout rlImage;
    private SeekBar seekBar, seekBar2;
    private HorizontalListView filterList;
    private ColorFilter_Adapter filterAdapter;
    private Square_CircleImageProcessing squareCircle;
    private Vignette_Processing vignette;
    private SharedPreferences newFeatureAbTesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_edit);

        newFeatureAbTesting = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
        ivImage = findViewById(R.id.ivImage);
        rlImage = findViewById(R.id.rlImage);
        seekBar = findViewById(R.id.seekBar);
        seekBar2 = findViewById(R.id.seekBar2);
        filterList = findViewById(R.id.filterList);

        baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultBitmap = baseBitmap;
        ivImage.setImageBitmap(baseBitmap);

        // Position 0 of the list is "no filter"; any other position lays its picture over the
        // image in screen mode, which only lightens.
        ColorFilter_Adapter.selectedid = -1;
        filterAdapter = new ColorFilter_Adapter(this);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ColorFilter_Adapter.selectedid = position;
                filterAdapter.notifyDataSetChanged();
                if (position == 0) {
                    resultBitmap = baseBitmap;
                } else {
                    Bitmap overlay = BitmapFactory.decodeResource(getResources(), filterAdapter.lutArray[position]);
                    resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                    new Canvas(resultBitmap).drawBitmap(overlay, null,
                            new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), paint);
                }
                ivImage.setImageBitmap(resultBitmap);
            }
        });
    }

    public void clickTool(View view) {
        keepResult();
        switch (view.getId()) {
            case R.id.tvBrightness:
                // 127 leaves the image as it is.
                startSlider(BRIGHTNESS, 254, 127);
                break;
            case R.id.tvContrast:
                // 64 leaves the image as it is.
                startSlider(CONTRAST, 192, 64);
                break;
            case R.id.tvSaturation:
                // 50 leaves the image as it is.
                startSlider(SATURATION, 100, 50);
                break;
            case R.id.tvHue:
                // Progress 0..360 is a hue turn of -180..180 degrees.
                startSlider(HUE, 360, 180);
                break;
            case R.id.tvSharpen:
                startSlider(SHARPEN, 100, 0);
                break;
            case R.id.tvFlip:
                baseBitmap = ColorFilter.flipImage(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap, 1);
                break;
            case R.id.tvRotate:
                baseBitmap = ColorFilter.rotateImage(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap, true);
                break;
            case R.id.tvFilter:
                tool = FILTER;
                filterList.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCircle:
            case R.id.tvSquare:
                tool = FOCUS;
                seekBar.setVisibility(View.VISIBLE);
                // The background is blurred at a smaller size and brought back to the image's
                // size, so the focus area and the background line up.
                Bitmap blurred = Bitmap.createScaledBitmap(new BlurBuilder().blur(this, baseBitmap),
                        baseBitmap.getWidth(), baseBitmap.getHeight(), true);
                squareCircle = new Square_CircleImageProcessing();
                squareCircle.turn = view.getId() == R.id.tvCircle ? 0 : 1;
                squareCircle.initialize(ivImage, baseBitmap, blurred, this, rlImage, seekBar);
                break;
            case R.id.tvVignette:
                tool = VIGNETTE;
                seekBar.setVisibility(View.VISIBLE);
                seekBar2.setVisibility(View.VISIBLE);
                seekBar.setMax(100);
                seekBar2.setMax(100);
                vignette = new Vignette_Processing();
                vignette.initialize(this, rlImage, seekBar, seekBar2, baseBitmap);
                break;
        }
        resultBitmap = baseBitmap;
        if (tool != FOCUS) {
            ivImage.setImageBitmap(baseBitmap);
        }
    }

    private void startSlider(int sliderTool, int max, int progress) {
        tool = sliderTool;
        // The listener is attached after the start value is set, so the start shows the kept image.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps what the current tool shows and closes its controls.
     */
    private void keepResult() {
        if (tool == FOCUS) {
            Bitmap focused = squareCircle.SaveImge();
            if (focused != null) {
                baseBitmap = focused;
            }
            squareCircle.diInitialize();
        } else if (tool == VIGNETTE) {
            // The vignette is drawn by its own view over the image, so the kept image is what the
            // two show without the oval's outline, cut to the image's bounds.
            vignette.showEclipse(false);
            baseBitmap = captureImage();
            vignette.diInitialize();
        } else {
            baseBitmap = resultBitmap;
        }
        tool = NONE;
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setVisibility(View.GONE);
        seekBar2.setVisibility(View.GONE);
        filterList.setVisibility(View.GONE);
    }

    private Bitmap captureImage() {
        Bitmap shot = Bitmap.createBitmap(rlImage.getWidth(), rlImage.getHeight(), Bitmap.Config.ARGB_8888);
        rlImage.draw(new Canvas(shot));
        RectF rect = new RectF(0, 0, ivImage.getDrawable().getIntrinsicWidth(), ivImage.getDrawable().getIntrinsicHeight());
        ivImage.getImageMatrix().mapRect(rect);
        return Bitmap.createBitmap(shot, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (tool) {
            case BRIGHTNESS:
                resultBitmap = ColorFilter.SET_BRIGHTNESS(baseBitmap, progress);
                break;
            case CONTRAST:
                resultBitmap = ColorFilter.SET_CONTRAST(baseBitmap, progress);
                break;
            case SATURATION:
                resultBitmap = ColorFilter.setSaturation(baseBitmap, progress);
                break;
            case HUE:
                resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(ColorFilter.adjustHue(progress - 180));
                new Canvas(resultBitmap).drawBitmap(baseBitmap, 0, 0, paint);
                break;
            case SHARPEN:
                resultBitmap = ColorFilter.sharpen(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), progress);
                break;
        }
        ivImage.setImageBitmap(resultBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void clickDone(View view) {
        keepResult();
        // The save pages read the image from this static field.
        Util.bitmapTransfer = baseBitmap;
        Intent intent;
        if (newFeatureAbTesting.getBoolean("NewVsOldSavePage", false)) {
            intent = new Intent(ToolEditActivityS.this, NewSaveActivity.class);
        } else {
            intent = new Intent(ToolEditActivityS.this, SaveActivity.class);
        }
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The save page's Home answers 201: this editor closes as well.
        if (requestCode == 101 && resultCode == 201) {
            finish();
        }
    }
}
