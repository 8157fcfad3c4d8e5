package com.example.hairandeyecolorupdt.activity;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.example.crehairsegment.HairSegmentLiteManager1;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.adapter.AdapterBlendColor;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomView;
import com.example.hairandeyecolorupdt.eyechanger.adapter.AdapterFilterList;
import com.example.hairandeyecolorupdt.eyechanger.view.HorizontalListView;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own listener for clicks, seek bar changes, touches, eraser touches and
 * filter list clicks, so one handler per callback serves every view.
 */
public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {
    private static final String TAG = "HCEditActivity";
    private AdView adView;
    private RelativeLayout adviewHolder;
    /**
     * Static flags are shared by all instances and keep their value across activity recreation.
     */
    public static boolean isManualPaint;
    private ImageView mBtnBack, mBtnDone;
    private RecyclerView effeclist;
    private HorizontalListView haircolorlist;
    private ImageView mImage, mResetSharp, mResetShine, mResetFeather, mResetSaturation, mResetOpacity;
    private HairSegmentLiteManager1 bEngine;
    private ImageView btn_Auto, drawHair, manual_Selection, iv_AorBcompare;
    private SeekBar sizeSeek, sharpSeekBR, hair_Opacity, effect_opacity, saturatnSeekBR, hueSeekbar, shineSeekBR, seekBar_feather;
    SeekBar sdk;
    private ColorFilter filter;
    private HorizontalScrollView optColorscrllView;
    private ConstraintLayout mEffectOptScrollView;
    private RenderScriptLutColorFilter rs_color_filter;
    private ConstraintLayout ManualSelectionSize, cl_haircolor, mEffectOpacity;
    private TypedArray lutArray;
    private Bitmap mHairBitmap, autoCropHairBimap;
    public ImageView effect_orig;
    private ZoomView zoomView;
    private ZoomViewLayout zoomViewHair;
    /**
     * Static, so this bitmap is shared by every instance and stays referenced after the activity
     * finishes, until it is reassigned.
     */
    public static Bitmap mbitmap;
    boolean isFromTextDone = false;
    public static boolean AandB = false;
    private Bitmap maskBitmap, maskFeather, fHairBitmap, finalFullBitmap,temp_source;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;
    private ProgressBar mProgressBar;
    private RelativeLayout rlManual;
    private EraserVieww eraserView;
    private int cR, cG, cB;
    private ImageView maskImage, eraser;
    private HorizontalScrollView blendScrollOption, mainScrollview;
    int opacity_and_saturation_clicked = 0;
    ConstraintLayout cs_blend;
    private AdapterBlendColor bleandAdapter;
    private AdapterFilterList effectAdapter;
    private TextView mOpacityProgrss, mSaturProgrss, mFeatherProgrss, mShineProgrss, mSharpProgrss;
    TextView txtDone;
    private ConstraintLayout clOpacityView, clSaturationView, clShineView, clFeatherView, clSharpView, clSelectionView, clBlendView;
    private SweetAlertDialog progressDialog;
    boolean isFromHairColorClick = false;
    private SharedPreferences global_billing_lock_bool_pref;
    /**
     * Static, so the chosen effect position carries over to the next instance of this screen.
     */
    public static int sEffectPosition;
    private AmbilWarnaDialog colordialog;
    private int Opacity_progress = 180;
    private Bitmap lastColorApliedBitmap, applyBitmap, tempBitmap,tempBitmappp;
    private boolean isEnterInColorList = false;
    /**
     * ARGB int with alpha 0xff, so the starting color is fully opaque red.
     */
    private int mCurrentColor = 0xffff0000;
    public boolean isClickShine, isClickSelection, isClickBLend, isClickOpacity, isClickSatutn, isClickSharpn, isClickHue, isClickFeather;
    public boolean isFeatherChanged = false;
    String hex_Val;
    Bitmap trialBmp,bmm_blur,bmm_sharp;
    ImageView iv_magnify;
    private boolean isAutoColor = true;

    private boolean isFinalColorApplied = false;
    /**
     * Color kept as a "#RRGGBB" string rather than an int.
     */
    private String mColor = "#A52A2A";
    private String blendName = "default";
    private int currentFeatherValue = 5;
    /**
     * Each array holds nine weights read as a 3x3 grid, centre at index 4. The weights sum to
     * about 1 (sharp2: 5 - 4 = 1; sharp1: 5.81 - 4.8 = 1.01; sharp3: 2.2 - 1.2 = 1.0), so flat
     * areas keep their brightness while edges are boosted.
     */
    float[] sharp2 = {0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};
    float[] sharp1 = {-0.6f, -0.6f, -0.6f, -0.6f, 5.81f, -0.6f, -0.6f, -0.6f, -0.6f};
    float[] sharp3 = {-0.15f, -0.15f, -0.15f, -0.15f, 2.2f, -0.15f, -0.15f, -0.15f, -0.15f};
    /**
     * Same values as sharp2.
     */
    float[] matrix_sharpen = {0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};

}
