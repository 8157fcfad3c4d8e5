/*
 * Runs the eye-color editing screen. It takes the cropped eye photo from
 * FragmentCropSelectEye.bitmap[2], scales it so its longer side is 720 pixels, and hands it to an
 * EyeView, where two markers are placed and lens bitmaps are drawn over the eyes. Bottom tabs swap
 * in panels for lens choice, lens opacity, hue shift, lookup-table photo filters and a border
 * frame, and resetVisibility hides every panel before one is shown. selectedBmpLE and
 * selectedBmpRE hold the current lens for each eye, and the opacity and hue bars copy from them on
 * every change; the isleft, isRight and isBoth flags choose which eye a change reaches. The apply
 * button seeds those selections before any lens edit, and the next button captures the finished
 * layout, trims its transparent edges and opens a save screen.
 */
package com.example.hairandeyecolorupdt.eyechanger.fragments;

import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickFiterInterface;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.adapter.AdapterFilterListNew;
import com.example.hairandeyecolorupdt.eyechanger.activity.EyeColorActivity;
import com.example.hairandeyecolorupdt.eyechanger.adapter.SubCatEyeMAdapter;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.eyetools.widget.EyeView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.ColorFilter;
import com.example.hairandeyecolorupdt.utils.Util;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Listens for its own tab and button clicks, for lens picks from SubCatEyeMAdapter, and for
 * EyeView's zoom callback, which resets the zoom button's tint.
 */
public class FragNewEyeMain extends Fragment implements View.OnClickListener, SubCatEyeMAdapter.ClickSubEyeListener, EyeView.UpdateZoomCallback {
    /**
     * Set to true when a gallery import is started from the import button.
     */
    public static boolean isFromgallery = false;
    public static int eyeCatPosition = 0;
    /**
     * Position of the chosen lens. It is set to 0 by the apply button and to the tapped position
     * by onClickSubEyeItem.
     */
    public static int eyesubCatPosition;
    /**
     * Set to true by the apply button, and isFirstsubCat is set to true once a lens has been
     * tapped.
     */
    public static boolean isFirstCat = false;
    public static boolean isFirstsubCat = false;
    public static int clickPosition = -1;
    /**
     * Fresh copies of the two lens selections. They are made on every opacity change, so the alpha
     * is always applied to the unfaded originals.
     */
    Bitmap currntBmpL = null;
    Bitmap currntBmpR = null;
    /**
     * Exactly one of these three is true after any of the eye-choice buttons is clicked. They
     * decide whether a lens or hue change goes to the left eye, the right eye or both, and both is
     * the starting choice.
     */
    public boolean isleft = false;
    public boolean isRight = false;
    public boolean isBoth = true;
    /**
     * Turned on while the before/after button is held, so EyeView draws no lens.
     */
    private boolean isNotVisible = false;
    /**
     * Keeps EyeView's bitmap while the before/after button is held, so it can be put back on
     * release.
     */
    Bitmap currntBmp = null;
    /**
     * While true, the next border action rebuilds the border preview. It turns false once
     * GetFinalBitmap starts and goes back to true after any lens, filter or opacity edit, so a
     * stale preview is never reused.
     */
    private boolean isClickOnce = true;
    /**
     * Size that a picked lens is scaled to in GetBitmapFromUrl.
     */
    public int orgWidth = 100;
    public int orgHeight = 100;
    /**
     * Passed to EyeView and then flipped, so after each tap it holds the opposite of the state
     * just applied.
     */
    public boolean isZoomEnable = true;
    /**
     * Last value of the lens-panel opacity bar. It is copied to opacitySeek when the opacity tab
     * opens.
     */
    private int defaultOpacity = 255;
    FrameLayout borderView1;
    int viewWidth;
    public SeekBar opacityDefault;
    private EyeView eyeview;
    private Bitmap e1bitmap, e2bitmap;
    ImageView borderView, blackBorder, whiteBorder, frame_view;
    /**
     * source stays the unfiltered crop, and temp_source is the photo with the current filter
     * applied. Each filter is rendered from source, so filters never stack.
     */
    public Bitmap source, selectedBmpRE, selectedBmpLE, temp_source;
    public RenderScriptLutColorFilter rs_color_filter;
    private View view;
    private ConstraintLayout csl_eyelence, csl_Opacity, csl_hue, csl_filter, csl_border, cs_eyelist,
            ecs_eyelence, ecs_opacity, ecs_hue, ecs_effect, ecs_border;
    private SharedPreferences sharedPreferences;
    private ConstraintLayout cs_effectOpacity, cs_eyeDefaultopacity;
    private ImageView iv_import;
    private TextView tv_import, mprogress;
    /**
     * 75 percent of the display height, worked out in onCreateView.
     */
    private int viewHeight;
    private SeekBar effect_opacity;
    public ImageView help, next, back, ab_button, btn_zoom, apply_button, backEye;
    public SeekBar opacitySeek, seek_border, hueSeek;
    public RecyclerView filterList, eye_sub_categery, eyes_list;
    private ConstraintLayout main_parent;
    public TextView filter_text;
    GifImageView gifImageView;
    private ImageView hue_reset;
    private SubCatEyeMAdapter adapterEyesA;
    private HorizontalScrollView nestedScrollView;
    private Bitmap bitmapEL;
    private Bitmap bitmapER;
    private boolean firsttime2;
    /**
     * Handles taps in the filter thumbnail list. It is built in onCreateView before filterUpdate
     * hands it to the adapter.
     */
    private clickFiterInterface clickFiterInterface;
    /**
     * Preferences whose flag chooses between the two save screens.
     */
    private SharedPreferences newFeatureAbTesting;
    private AVLoadingIndicatorView avLoading;
    AdapterFilterListNew adapter_filter;
    RelativeLayout temp_parent;
    public ImageButton eye_left_only, eye_both, eye_right_only;
    /**
     * Resource ids of the lookup-table images. Index i matches filter position i, and the array is
     * recycled in onDestroyView.
     */
    public TypedArray lutArray;
    private TextView tv_help;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds every view and listener and loads the images. The order matters: source and
        // lutArray must exist before filterUpdate, and filterUpdate must run before its adapter is
        // attached to filterList.
        view = inflater.inflate(R.layout.fragment_eye_layout, container, false);

        adapterEyesA = new SubCatEyeMAdapter(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Integer math applies 75 percent. For example, a 2000-pixel-tall display gives 1500.
        viewHeight = (displaymetrics.heightPixels * 75) / 100;
        viewWidth = (displaymetrics.widthPixels);
        // Mode 0 is private storage, and the flag read from here at save time picks the save
        // activity.
        newFeatureAbTesting = getActivity().getSharedPreferences("NewFeatureSharedPref", 0);
        clickFiterInterface = new clickFiterInterface() {
            @Override
            public void onclick(int position) {
                isClickOnce = true;
                frame_view.setVisibility(View.INVISIBLE);
                borderView1.setVisibility(View.INVISIBLE);
                ab_button.setVisibility(View.VISIBLE);
                eyeview.setVisibility(View.VISIBLE);
                if (position == 0) {
                    temp_source = source;
                    eyeview.setOrignalBmp(source);
                    eyeview.invalidate();
                } else {
                    // The default of -1 is returned when the array has no resource at this
                    // position.
                    Bitmap lutbitmap = BitmapFactory.decodeResource(getResources(), lutArray.getResourceId(position, -1));
                    temp_source = rs_color_filter.renderImage(source, lutbitmap);
                    eyeview.setOrignalBmp(temp_source);
                    eyeview.invalidate();
                }
            }
        };
        avLoading = view.findViewById(R.id.avi);

        ecs_eyelence = view.findViewById(R.id.cs_eyelence);
        ecs_opacity = view.findViewById(R.id.cs_eopacity);
        ecs_hue = view.findViewById(R.id.cs_hue);
        ecs_effect = view.findViewById(R.id.cs_eFilter);
        ecs_border = view.findViewById(R.id.cs_border);
        ecs_eyelence.setOnClickListener(this);
        ecs_opacity.setOnClickListener(this);
        ecs_hue.setOnClickListener(this);
        ecs_effect.setOnClickListener(this);
        ecs_border.setOnClickListener(this);

        csl_eyelence = view.findViewById(R.id.csl_selectEye);
        csl_Opacity = view.findViewById(R.id.csl_Opacity);
        csl_hue = view.findViewById(R.id.csl_hue);
        csl_filter = view.findViewById(R.id.csl_filter);
        csl_border = view.findViewById(R.id.csl_border);
        cs_eyelist = view.findViewById(R.id.cs_eyelist);
        iv_import = view.findViewById(R.id.iv_import);
        tv_import = view.findViewById(R.id.tv_import);
        cs_effectOpacity = view.findViewById(R.id.csl_effectOpacity);
        cs_eyeDefaultopacity = view.findViewById(R.id.csl_OpacityEye);
        temp_source = EyeColorActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);

        filter_text = view.findViewById(R.id.filter_text);
        filter_text.setText("Left Eye");
        nestedScrollView = view.findViewById(R.id.bottomMainView);
        help = view.findViewById(R.id.iv_help);
        tv_help = view.findViewById(R.id.tv_help);
        // Opens the tutorial dialog on demand. The same steps run automatically on first launch
        // near the end of this method.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //Dismiss once everything is OK.
                    }
                });
                final AlertDialog dialog = builder.create();

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_help_eye2, null);
                ImageView imageView = dialogLayout.findViewById(R.id.gf);
                // Glide loads the tutorial drawable into the dialog's image so an animated
                // resource can play.
                Glide.with(getActivity()).load(R.drawable.tutorial).into(imageView);

                dialog.setView(dialogLayout);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


                // Width is only known once the dialog is shown, so the image is resized here.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {

                        ImageView image = dialog.findViewById(R.id.gf);

                        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_auto);
                        // Keeps the laid-out width and sets the height from the ic_auto drawable's
                        // aspect ratio. For example, a width of 600 and a 400x300 drawable give
                        // 600 x 300 / 400 = 450.
                        float imageWidthInPX = (float) image.getWidth();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                Math.round(imageWidthInPX),
                                Math.round(imageWidthInPX * (float) bitmap.getHeight() / (float) bitmap.getWidth()));
                        image.setLayoutParams(layoutParams);
                    }
                });
                dialog.show();
            }
        });
        ab_button = view.findViewById(R.id.ab_button);
        // Before/after comparison. Pressing hides the lenses and shows the untouched source, and
        // releasing restores the saved bitmap and the lenses.
        ab_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Saved before setmBitmap replaces it, so the edited picture can return on
                    // release.
                    currntBmp = eyeview.getmBitmap();
                    isNotVisible = true;
                    eyeview.nothingVisible(isNotVisible, null);
                    eyeview.setmBitmap(source);
                    ab_button.setImageResource(R.drawable.ab_new_ic);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isNotVisible = false;
                    // On release the lens display is switched back on and handed the left-eye
                    // selection.
                    eyeview.nothingVisible(isNotVisible, selectedBmpLE);
                    eyeview.setmBitmap(currntBmp);
                    ab_button.setImageResource(R.drawable.ab_new_ic);
                }

                // here should return true. If return false, its actionUp function will not be called.
                return true;
            }
        });
        btn_zoom = view.findViewById(R.id.iv_zoom);
        // Toggles EyeView zoom. The first tap enables it with a red tint, and the next disables it
        // with a gray tint.
        btn_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZoomEnable) {
                    eyeview.setZoomEnable(isZoomEnable);
                    btn_zoom.setColorFilter(Color.RED);
                    isZoomEnable = false;

                } else {
                    eyeview.setZoomEnable(isZoomEnable);
                    btn_zoom.setColorFilter(Color.DKGRAY);
                    isZoomEnable = true;
                }
            }


        });
        apply_button = view.findViewById(R.id.apply_btn);
        // Leaves marker-placement mode for lens editing. It swaps the toolbar buttons, seeds both
        // eyes with a default lens, and opens the lens list with its tab marked.
        apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyeview.setZoomEnable(true);
                next.setVisibility(View.VISIBLE);
                apply_button.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                tv_help.setVisibility(View.INVISIBLE);
                ab_button.setVisibility(View.VISIBLE);
                opacitySeek.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.VISIBLE);
                iv_import.setVisibility(View.INVISIBLE);
                tv_import.setVisibility(View.INVISIBLE);
                back.setVisibility(View.INVISIBLE);
                backEye.setVisibility(View.VISIBLE);
                btn_zoom.setVisibility(View.GONE);
                // The default lens, eye_a5, is scaled to 100x100 and faded to alpha 180 out of
                // 255, about 70 percent. It becomes both selections as separate copies, so a later
                // edit to one eye never changes the other.
                Bitmap bitmapDF = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.eye_a5), 100, 100, true);
                Bitmap bitmapEL = changeOpacityEye(bitmapDF, 180);
                selectedBmpLE = bitmapEL.copy(Bitmap.Config.ARGB_8888, true);
                selectedBmpRE = bitmapEL.copy(Bitmap.Config.ARGB_8888, true);
                eyeview.updateBitmap();
                resetVisibility();
                cs_eyeDefaultopacity.setVisibility(View.VISIBLE);
                cs_eyelist.setVisibility(View.VISIBLE);
                eye_sub_categery.setVisibility(View.VISIBLE);
                // A new adapter is attached with the first lens position marked, so the list shows
                // a fresh selection state.
                adapterEyesA = new SubCatEyeMAdapter(FragNewEyeMain.this);
                eye_sub_categery.setAdapter(adapterEyesA);
                ab_button.setVisibility(View.VISIBLE);
                isFirstCat = true;
                eyesubCatPosition = 0;
                cs_eyelist.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideup));
                ecs_eyelence.setBackgroundResource(R.drawable.sdot);
            }
        });
        hue_reset = view.findViewById(R.id.reset_hue);
        hue_reset.setOnClickListener(this);
        blackBorder = view.findViewById(R.id.blackBorder);
        whiteBorder = view.findViewById(R.id.whiteBorder);
        // Black border on a white frame. Only the first tap since the last edit builds the
        // preview, and later taps just recolor the two views.
        blackBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickOnce) {
                    isClickOnce = false;
                    frame_view.setVisibility(View.VISIBLE);
                    borderView1.setVisibility(View.VISIBLE);
                    eyeview.setVisibility(View.INVISIBLE);
                    ab_button.setVisibility(View.INVISIBLE);
                    new GetFinalBitmap().execute();
                }
                frame_view.setBackgroundColor(Color.WHITE);
                borderView1.setBackgroundColor(Color.BLACK);
            }
        });
        // White border on a black frame, with the same one-time preview rebuild as the black
        // option.
        whiteBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickOnce) {
                    isClickOnce = false;
                    frame_view.setVisibility(View.VISIBLE);
                    borderView1.setVisibility(View.VISIBLE);
                    eyeview.setVisibility(View.INVISIBLE);
                    ab_button.setVisibility(View.INVISIBLE);
                    new GetFinalBitmap().execute();
                }
                frame_view.setBackgroundColor(Color.BLACK);
                borderView1.setBackgroundColor(Color.WHITE);
            }
        });
        // Index 2 of the crop fragment's bitmaps is the working photo. It is copied twice so that
        // filtering temp_source never touches source.
        source = FragmentCropSelectEye.bitmap[2].copy(Bitmap.Config.ARGB_8888, true);
        temp_source = FragmentCropSelectEye.bitmap[2].copy(Bitmap.Config.ARGB_8888, true);
        rs_color_filter = new RenderScriptLutColorFilter(view.getContext());
        lutArray = getResources().obtainTypedArray(R.array.lut_image_id);

        main_parent = view.findViewById(R.id.mainContainer);
        // Marker icons that are placed on EyeView once its size is known.
        e1bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redicon);
        e2bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.greenicon);


        eyeview = view.findViewById(R.id.mainEyeView);
        eyeview.setVisibility(View.VISIBLE);
        // The unscaled crop is shown first. If the bitmap is non-empty, it is replaced by the
        // version scaled to 720 pixels, and EyeView gets a separate copy as its original so later
        // edits cannot change it.
        eyeview.setmBitmap(temp_source);
        eyeview.setOrignalBmp(temp_source.copy(Bitmap.Config.ARGB_8888, true));
        if (temp_source != null && temp_source.getHeight() > 0 && temp_source.getWidth() > 0) {
            Bitmap calculateBitmap = calculateView(temp_source);
            if (calculateBitmap != null) {
                temp_source = calculateBitmap.copy(Bitmap.Config.ARGB_8888, true);
                eyeview.setmBitmap(calculateBitmap);
                eyeview.setOrignalBmp(calculateBitmap.copy(Bitmap.Config.ARGB_8888, true));
            }
        }
        eyeview.setLister(this);
        temp_source.getHeight();
        temp_source.getWidth();

        // Waits until EyeView has been measured, then passes its size along with both marker
        // icons. The listener removes itself so this runs only once.
        eyeview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int cloneheight = eyeview.getHeight();
                int clonewidth = eyeview.getWidth();
                eyeview.setImageBitmap(e1bitmap, clonewidth, cloneheight);
                eyeview.setImageBitmap(e2bitmap, clonewidth, cloneheight);
                eyeview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Builds the filter thumbnails from the unfiltered source. This must happen before
        // filterList.setAdapter uses adapter_filter.
        filterUpdate(source);
        borderView = view.findViewById(R.id.borderView);
        borderView1 = view.findViewById(R.id.borderView1);
        temp_parent = view.findViewById(R.id.temp_parent);
        frame_view = view.findViewById(R.id.frameView);
        mprogress = view.findViewById(R.id.mproghue);
        opacitySeek = view.findViewById(R.id.opacitySeek);
        opacitySeek.setMax(255);
        opacitySeek.setProgress(255);
        // Opacity bar for the lenses, from 0 to 255. Each change starts again from copies of the
        // stored selections, so alpha never compounds: going to 128 and then back to 255 gives
        // full opacity, not half.
        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Before the apply button has seeded the selections there is nothing to fade.
                if (selectedBmpLE == null || selectedBmpRE == null) return;
                currntBmpL = selectedBmpLE.copy(Bitmap.Config.ARGB_8888, true);
                currntBmpR = selectedBmpRE.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap mbitMapClone = eyeview.changeOpacityEye(currntBmpL, progress);
                eyeview.updateBitmapOne(mbitMapClone);
                mbitMapClone = eyeview.changeOpacityEye(currntBmpR, progress);
                eyeview.updateBitmapTwo(mbitMapClone);
                eyeview.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isClickOnce = true;
                frame_view.setVisibility(View.INVISIBLE);
                borderView1.setVisibility(View.INVISIBLE);
                eyeview.setVisibility(View.VISIBLE);
                ab_button.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        opacityDefault = view.findViewById(R.id.opacitySeek1);
        opacityDefault.setMax(255);
        opacityDefault.setProgress(255);
        // Lens-panel opacity bar, with the same behavior as opacitySeek. It also records the value
        // before the null check, so the opacity tab can restore it even if it is chosen before any
        // lens is applied.
        opacityDefault.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                defaultOpacity = progress;
                if (selectedBmpLE == null || selectedBmpRE == null) return;
                currntBmpL = selectedBmpLE.copy(Bitmap.Config.ARGB_8888, true);
                currntBmpR = selectedBmpRE.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap mbitMapClone = eyeview.changeOpacityEye(currntBmpL, progress);
                eyeview.updateBitmapOne(mbitMapClone);
                mbitMapClone = eyeview.changeOpacityEye(currntBmpR, progress);
                eyeview.updateBitmapTwo(mbitMapClone);
                eyeview.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isClickOnce = true;
                frame_view.setVisibility(View.INVISIBLE);
                borderView1.setVisibility(View.INVISIBLE);
                eyeview.setVisibility(View.VISIBLE);
                ab_button.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        hueSeek = view.findViewById(R.id.hueSeek);
        // Hue bar centered on 180: progress minus 180 is the shift passed to ColorFilter, so 180
        // means no change and 200 shifts by 20. The shift is applied to fresh copies of the
        // selections, then EyeView's current lens opacity is applied again. Only the eye or eyes
        // chosen by the flags are updated.
        hueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mprogress.setText("" + seekBar.getProgress());
                Log.d("TAG hueSeek", "onProgressChanged: hueSeek " + i);

                bitmapEL = selectedBmpLE.copy(Bitmap.Config.ARGB_8888, true);
                bitmapER = selectedBmpRE.copy(Bitmap.Config.ARGB_8888, true);

                if (isleft) {
                    bitmapEL = ColorFilter.gethueBitmap(bitmapEL, seekBar.getProgress() - 180);
                    eyeview.updateBitmapOne(eyeview.changeOpacityEye(bitmapEL, eyeview.progressAlpha));

                } else if (isRight) {
                    bitmapER = ColorFilter.gethueBitmap(bitmapER, seekBar.getProgress() - 180);
                    eyeview.updateBitmapTwo(eyeview.changeOpacityEye(bitmapER, eyeview.progressAlpha));


                } else if (isBoth) {
                    bitmapEL = ColorFilter.gethueBitmap(bitmapEL, seekBar.getProgress() - 180);
                    eyeview.updateBitmapOne(eyeview.changeOpacityEye(bitmapEL, eyeview.progressAlpha));

                    bitmapER = ColorFilter.gethueBitmap(bitmapER, seekBar.getProgress() - 180);
                    eyeview.updateBitmapTwo(eyeview.changeOpacityEye(bitmapER, eyeview.progressAlpha));

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isClickOnce = true;
                frame_view.setVisibility(View.INVISIBLE);
                borderView1.setVisibility(View.INVISIBLE);
                eyeview.setVisibility(View.VISIBLE);
                ab_button.setVisibility(View.VISIBLE);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Starts a gallery-only pick with cropping, capped at 720x720 to match the working size.
        // The static flag records where the new image came from.
        iv_import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromgallery = true;
                ImagePicker.with(getActivity())
                        .galleryOnly()
                        .crop()
                        .maxResultSize(720, 720)
                        .start();
            }
        });
        next = view.findViewById(R.id.next);
        back = view.findViewById(R.id.back);
        backEye = view.findViewById(R.id.back_left);
        eye_left_only = view.findViewById(R.id.eye_only_left);
        eye_both = view.findViewById(R.id.eye_both);
        eye_right_only = view.findViewById(R.id.eye_only_right);

        eye_left_only.setOnClickListener(this);
        eye_both.setOnClickListener(this);
        eye_right_only.setOnClickListener(this);

        next.setOnClickListener(this);
        back.setOnClickListener(this);
        backEye.setOnClickListener(this);

        // Horizontal lens list. Its adapter calls back into onClickSubEyeItem.
        eye_sub_categery = view.findViewById(R.id.eye_sub_categery);
        eye_sub_categery.setHasFixedSize(true);
        LinearLayoutManager horam = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        eye_sub_categery.setLayoutManager(horam);
        eye_sub_categery.setAdapter(adapterEyesA);
        adapterEyesA.notifyDataSetChanged();

        filterList = view.findViewById(R.id.listFilter);
        filterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(adapter_filter);

        effect_opacity = view.findViewById(R.id.effect_opacity);
        effect_opacity.setProgress(255);
        // Fades the filtered photo itself rather than the lenses. It starts from a copy of
        // temp_source each time, so repeated changes do not compound.
        effect_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("OPAC", "" + seekBar.getProgress());
                eyeview.setmBitmap(eyeview.changeOpacityBitmap(temp_source.copy(Bitmap.Config.ARGB_8888, true), progress));
                eyeview.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seek_border = view.findViewById(R.id.seek_border);
        seek_border.setProgress(0);
        seek_border.setMax(100);
        // Shrinks borderView to widen the visible frame. Progress is divided by 3 with integer
        // math, then the scale is (100 - p) / 100; for example, 100 becomes 33 and gives a scale
        // of 0.67, the smallest it can reach.
        seek_border.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress /= 3;
                float v = (100 - progress) / 100f;
                borderView.setScaleX(v);
                borderView.setScaleY(v);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (isClickOnce) {
                    isClickOnce = false;
                    frame_view.setVisibility(View.VISIBLE);
                    borderView1.setVisibility(View.VISIBLE);
                    eyeview.setVisibility(View.INVISIBLE);
                    ab_button.setVisibility(View.INVISIBLE);
                    new GetFinalBitmap().execute();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        // Show the tutorial dialog on first launch
        firsttime2 = sharedPreferences.getBoolean("FirsTime2", true);
        // The flag is written with commit, which saves it before returning, so the tutorial
        // appears only on the first launch.
        if (firsttime2) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //Dismiss once everything is OK.
                }
            });
            final AlertDialog dialog = builder.create();

            LayoutInflater dialogInflater = getActivity().getLayoutInflater();
            View dialogLayout = dialogInflater.inflate(R.layout.dialog_help_eye2, null);
            ImageView imageView = dialogLayout.findViewById(R.id.gf);
            Glide.with(getActivity()).load(R.drawable.tutorial).into(imageView);

            dialog.setView(dialogLayout);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    ImageView image = dialog.findViewById(R.id.gf);

                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_auto);
                    float imageWidthInPX = (float) image.getWidth();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            Math.round(imageWidthInPX),
                            Math.round(imageWidthInPX * (float) bitmap.getHeight() / (float) bitmap.getWidth()));
                    image.setLayoutParams(layoutParams);
                }
            });
            dialog.show();
            sharedPreferences.edit().putBoolean("FirsTime2", false).commit();
        }

        return view;
    }

    /**
     * Releases the typed array. Because onCreateView obtains a new one, a rebuilt view still has
     * its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lutArray != null) {
            lutArray.recycle();
            lutArray = null;
        }
    }

    /**
     * Called by EyeView through updateZoomView to return the zoom button to its gray tint.
     */
    public void updatezoom() {
        btn_zoom.setColorFilter(Color.DKGRAY);
    }

    /**
     * Draws the source onto a new transparent bitmap of the same size with the given paint alpha.
     * This scales every pixel's existing alpha, so 180 keeps about 70 percent, and the source
     * itself is left unchanged.
     */
    public Bitmap changeOpacityEye(Bitmap sourceBitmap, int opacity) {


        Bitmap temp = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(temp);
        Paint paint = new Paint();
        paint.setAlpha(opacity);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return temp;
    }

    /**
     * Finds the bounding box of every pixel whose color value is non-zero and returns that region.
     * It calls getPixel on every pixel, so it runs in background tasks.
     */
    public Bitmap cropTransparentArea(Bitmap srcBitmap) {
        int minYPos = srcBitmap.getHeight();
        int maxYPos = 0;
        int minXPos = srcBitmap.getWidth();
        int maxXPos = 0;

        for (int x = 0; x < srcBitmap.getWidth(); x++) {
            for (int y = 0; y < srcBitmap.getHeight(); y++) {
                // Only a pixel value of exactly 0, fully transparent black, counts as empty. A
                // transparent pixel with color bits set still widens the box.
                if (srcBitmap.getPixel(x, y) != 0) {
                    if (minYPos > y) {
                        minYPos = y;
                    }
                    if (maxYPos < y) {
                        maxYPos = y;
                    }
                    if (minXPos > x) {
                        minXPos = x;
                    }
                    if (maxXPos < x) {
                        maxXPos = x;
                    }
                }
            }
        }

        // The size spans the outermost hits. For example, content in columns 10 to 20 starts the
        // crop at x 10 with a width of 11.
        int cropW = (maxXPos - minXPos) + 1;
        int cropH = (maxYPos - minYPos) + 1;

        Bitmap croppedBmp = srcBitmap;

        // If no pixel is non-zero, the minimums stay at width and height and the maximums stay at
        // 0, so both sizes go negative, and the source bitmap itself is returned, not a copy.
        if (cropW > 0 && cropH > 0) {

            croppedBmp = Bitmap.createBitmap(srcBitmap, minXPos, minYPos, cropW, cropH);
        }

        return croppedBmp;
    }


    @Override
    public void onClick(View v) {
        // A switch on resource ids needs those ids to be compile-time constants in this module.
        switch (v.getId()) {
            // These three cases set the eye flags read by the hue bar and by GetBitmapFromUrl.
            case R.id.eye_both: {
                isleft = false;
                isRight = false;
                isBoth = true;

            }
            break;
            case R.id.eye_only_left: {
                isleft = true;
                isRight = false;
                isBoth = false;

            }
            break;
            case R.id.eye_only_right: {
                isleft = false;
                isRight = true;
                isBoth = false;

            }
            break;
            case R.id.reset_hue: {
                // setProgress can fire the hue listener, which re-applies a shift. The unshifted
                // selections, at the current opacity, are pushed after it so they are what stays on screen.
                hueSeek.setProgress(180);
                mprogress.setText("180");
                eyeview.updateBitmapOne(eyeview.changeOpacityEye(selectedBmpLE.copy(Bitmap.Config.ARGB_8888, true), eyeview.progressAlpha));
                eyeview.updateBitmapTwo(eyeview.changeOpacityEye(selectedBmpRE.copy(Bitmap.Config.ARGB_8888, true), eyeview.progressAlpha));
            }
            break;
            case R.id.back:
                clickOnBackPress();
                break;
            case R.id.back_left: {
                apply_button.setVisibility(View.INVISIBLE);
                back.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
            }
            break;
            // Each tab hides all panels and tab marks, then shows its own panel with a slide-up
            // animation and marks itself with the sdot background.
            case R.id.cs_eyelence:
                resetVisibility();
                cs_eyelist.setVisibility(View.VISIBLE);
                eye_sub_categery.setVisibility(View.VISIBLE);
                eye_sub_categery.setAdapter(adapterEyesA);
                cs_eyelist.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideup));
                ecs_eyelence.setBackgroundResource(R.drawable.sdot);
                cs_eyeDefaultopacity.setVisibility(View.VISIBLE);
                break;
            case R.id.cs_eopacity:
                resetVisibility();
                csl_Opacity.setVisibility(View.VISIBLE);
                // Makes this bar match the value chosen in the lens panel. If the value differs,
                // setProgress fires the listener, which reapplies that opacity.
                opacitySeek.setProgress(defaultOpacity);
                csl_Opacity.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideup));
                ecs_opacity.setBackgroundResource(R.drawable.sdot);
                break;
            case R.id.cs_hue:
                resetVisibility();
                csl_hue.setVisibility(View.VISIBLE);
                csl_hue.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideup));
                ecs_hue.setBackgroundResource(R.drawable.sdot);
                break;
            case R.id.cs_eFilter:
                resetVisibility();
                csl_filter.setVisibility(View.VISIBLE);
                csl_filter.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideup));
                cs_effectOpacity.setVisibility(View.VISIBLE);
                cs_effectOpacity.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideup));
                ecs_effect.setBackgroundResource(R.drawable.sdot);
                break;
            case R.id.cs_border:
                resetVisibility();
                csl_border.setVisibility(View.VISIBLE);
                csl_border.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideup));
                ecs_border.setBackgroundResource(R.drawable.sdot);
                break;

            // While the lens list is open, next only closes it. Otherwise it starts saving and
            // hides all panels.
            case R.id.next:
                if (cs_eyelist.getVisibility() == View.VISIBLE) {
                    cs_eyelist.setVisibility(View.GONE);
                    cs_eyeDefaultopacity.setVisibility(View.GONE);
                } else {
                    new SaveOutputAsynchTask().execute();
                    resetVisibility();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Captures the finished screen and opens a save screen. The capture runs on the UI thread in
     * onPreExecute, the transparent trim runs in the background, and the launch runs back on the
     * UI thread.
     */
    public class SaveOutputAsynchTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDialog;
        Bitmap finalBitmap;

        @Override
        protected void onPreExecute() {
            // Hides the before/after button so it is left out of the captured image.
            ab_button.setVisibility(View.INVISIBLE);
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle("Saving..");
            mProgressDialog.setMessage("Please wait");
            mProgressDialog.show();


            // Turns on the drawing cache just long enough to copy it. The copy is needed because
            // the cache is dropped when it is turned off.
            main_parent.setDrawingCacheEnabled(true);
            main_parent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Bitmap b = main_parent.getDrawingCache();
            finalBitmap = Bitmap.createBitmap(b.copy(Bitmap.Config.ARGB_8888, true));
            main_parent.setDrawingCacheEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            finalBitmap = cropTransparentArea(finalBitmap.copy(Bitmap.Config.ARGB_8888, true));


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }


            // Shares the result through UserObject and Util.bitmapTransfer for the next screen to
            // read.
            UserObject.setFinalBitmap(finalBitmap);
            Util.bitmapTransfer = finalBitmap;
            Intent intent;

            // The preference flag chooses the newer save screen, and the older one is the default
            // when the flag is missing.
            if (newFeatureAbTesting.getBoolean("NewVsOldSavePage", false)) {
                intent = new Intent(getActivity(), NewSaveActivity.class);
            } else {
                intent = new Intent(getActivity(), SaveActivity.class);
            }

            // start the save activity with a scene transition
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
            // The result comes back to the host activity under request code 301.
            getActivity().startActivityForResult(intent, 301, options.toBundle());
        }
    }


    /**
     * Closes the first visible panel, checked in the fixed order lens list, opacity, hue, filter,
     * border. With none open, it asks whether to exit.
     */
    public void clickOnBackPress() {
        if (cs_eyelist.getVisibility() == View.VISIBLE) {
            cs_eyelist.setVisibility(View.GONE);
            resetVisibility();
        } else if (csl_Opacity.getVisibility() == View.VISIBLE) {
            csl_Opacity.setVisibility(View.GONE);
            resetVisibility();
        } else if (csl_hue.getVisibility() == View.VISIBLE) {
            csl_hue.setVisibility(View.GONE);
            resetVisibility();
        } else if (csl_filter.getVisibility() == View.VISIBLE) {
            csl_filter.setVisibility(View.GONE);
            resetVisibility();
        } else if (csl_border.getVisibility() == View.VISIBLE) {
            csl_border.setVisibility(View.GONE);
            resetVisibility();
        } else {
            showAlert();
        }
    }

    /**
     * Hides all eight panels and clears the mark from all five tabs, so exactly one can be shown
     * next.
     */
    public void resetVisibility() {
        csl_eyelence.setVisibility(View.GONE);
        csl_Opacity.setVisibility(View.GONE);
        csl_hue.setVisibility(View.GONE);
        csl_filter.setVisibility(View.GONE);
        csl_border.setVisibility(View.GONE);
        cs_eyelist.setVisibility(View.GONE);
        cs_effectOpacity.setVisibility(View.GONE);
        cs_eyeDefaultopacity.setVisibility(View.GONE);

        ecs_eyelence.setBackgroundResource(R.drawable.empty);
        ecs_opacity.setBackgroundResource(R.drawable.empty);
        ecs_hue.setBackgroundResource(R.drawable.empty);
        ecs_effect.setBackgroundResource(R.drawable.empty);
        ecs_border.setBackgroundResource(R.drawable.empty);
    }


    /**
     * Scales so the longer side becomes 720 pixels, which enlarges small images too. For example,
     * 1440x960 gives ratios of 0.5 and 0.75 and becomes 720x480, and 360x240 gives ratios of 2 and
     * 3 and also becomes 720x480.
     */
    private Bitmap calculateView(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float maxSize = 720;
        // Determine the constraint which is the limiting factor, i.e the one that would cause
        // the image to exceed the space remaining, if unconstrained
        float widthRatio = maxSize / width;
        float heightRatio = maxSize / height;
        // The smallest ratio is the constraint that would be exceeded
        float finalRatio = widthRatio < heightRatio ? widthRatio : heightRatio;

        // Scale accordingly
        width = Math.round(width * finalRatio);
        height = Math.round(height * finalRatio);


        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Makes 19 full-size previews: entry 0 is the bitmap itself and entries 1 to 18 are
     * lookup-table renders. lutArray therefore needs at least 19 entries. The adapter is stored
     * but not attached, and onCreateView attaches it.
     */
    public void filterUpdate(Bitmap bitmap) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            Bitmap lutbitmap;
            if (i == 0) {
                bitmaps.add(bitmap);
            } else {
                lutbitmap = BitmapFactory.decodeResource(getResources(), lutArray.getResourceId(i, -1));
                bitmaps.add(rs_color_filter.renderImage(bitmap, lutbitmap));
            }
        }

        Log.e("Filterd View", "" + bitmaps.size());
        Log.d("TAG", "filterUpdate: " + bitmaps.size());
        adapter_filter = new AdapterFilterListNew(getActivity().getApplicationContext(), bitmaps, clickFiterInterface);
    }

    /**
     * Asks before leaving. Confirming sets the static EyeColorActivity.superBack flag and then
     * calls the host's back handling; the cast requires the host to be EyeColorActivity.
     */
    public void showAlert() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you want to Exit?")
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
                        EyeColorActivity.superBack = true;
                        ((EyeColorActivity) getActivity()).onBackPressed();
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();

    }

    @Override
    public void onClickSubEyeItem(Bitmap bitmap, int position) {
        isClickOnce = true;
        frame_view.setVisibility(View.INVISIBLE);
        borderView1.setVisibility(View.INVISIBLE);
        eyeview.setVisibility(View.VISIBLE);

        isFirstsubCat = true;
        eyesubCatPosition = position;
        adapterEyesA.notifyDataSetChanged();
        new GetBitmapFromUrl().execute(bitmap);


    }

    @Override
    public void updateZoomView() {
        updatezoom();
    }

    /**
     * The constructor shows the spinner on the creating thread, which is the UI thread for the
     * call in this file. doInBackground just hands back the given bitmap, and onPostExecute
     * applies it.
     */
    public class GetBitmapFromUrl extends AsyncTask<Bitmap, Void, Bitmap> {
        Bitmap bitmap;

        public GetBitmapFromUrl() {
            avLoading.setVisibility(View.VISIBLE);
            avLoading.show();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... param) {
            bitmap = param[0];
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // The lens is scaled to orgWidth x orgHeight, which is 100x100 unless changed
            // elsewhere. The chosen eye's selection, which the opacity and hue bars start from, is
            // replaced too.
            Bitmap mbitMapClone = Bitmap.createScaledBitmap(bitmap, orgWidth, orgHeight, true);
            // The string tag tells EyeView which eye or eyes get the new lens at its current
            // opacity. The stored selection is an unfaded copy, so the opacity bars work from full
            // strength.
            if (isleft) {

                eyeview.updateEyeBitmap(eyeview.changeOpacityEye(mbitMapClone.copy(Bitmap.Config.ARGB_8888, true), eyeview.progressAlpha), "isleft");
                selectedBmpLE = (mbitMapClone.copy(Bitmap.Config.ARGB_8888, true));


            } else if (isRight) {
                eyeview.updateEyeBitmap(eyeview.changeOpacityEye(mbitMapClone.copy(Bitmap.Config.ARGB_8888, true), eyeview.progressAlpha), "isright");
                selectedBmpRE = (mbitMapClone.copy(Bitmap.Config.ARGB_8888, true));


            } else if (isBoth) {

                eyeview.updateEyeBitmap(eyeview.changeOpacityEye(mbitMapClone.copy(Bitmap.Config.ARGB_8888, true), eyeview.progressAlpha), "isboth");

                selectedBmpLE = (mbitMapClone.copy(Bitmap.Config.ARGB_8888, true));
                selectedBmpRE = (mbitMapClone.copy(Bitmap.Config.ARGB_8888, true));
            }

            avLoading.setVisibility(View.INVISIBLE);
            avLoading.hide();

        }
    }

    /**
     * Builds the border preview. The background step crops EyeView's final bitmap to its visible
     * content, and the result replaces the live editor in borderView.
     */
    public class GetFinalBitmap extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDialog;
        Bitmap finalBitmap;

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user cannot dismiss the dialog while the preview is being
            // built.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Please wait ...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            main_parent.setDrawingCacheEnabled(true);
            main_parent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Bitmap b = main_parent.getDrawingCache();
            finalBitmap = Bitmap.createBitmap(b.copy(Bitmap.Config.ARGB_8888, true));
            main_parent.setDrawingCacheEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            finalBitmap = cropTransparentArea(eyeview.finalBitmap().copy(Bitmap.Config.ARGB_8888, true));
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            // The preview replaces the editor until the next edit sets isClickOnce and shows
            // EyeView again.
            eyeview.setVisibility(View.INVISIBLE);


            // Also registers the preview as the shared final bitmap.
            UserObject.setFinalBitmap(finalBitmap);
            borderView.setImageBitmap(finalBitmap);


        }
    }

}
