/*
 * Shows a photo with a colour look-up-table filter applied, lets the user pick other filters from
 * a horizontal thumbnail strip, and then saves the result. The source bitmap comes from
 * UserObject's cropped bitmap, or from a bundled demo drawable when that is null. Each filter is
 * rendered by RenderScriptLutColorFilter from a LUT drawable whose id is read from a typed array,
 * using the same index as the thumbnail position. The before/after buttons, a press-and-hold
 * compare icon and an opacity seek bar only change which bitmap filterImage shows or how opaque it
 * is. Saving snapshots the image layout into a shared static bitmap and opens one of two save
 * screens chosen by a stored preference.
 */
package com.dormemex.effectFx.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.effectFx.EffectFxMain;
import com.dormemex.effectFx.Magic_Activity;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickToFilterBeautyFxAdapter;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.adapter.AdapterEffect;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.example.hairandeyecolorupdt.utils.Util;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class EffectFxWorking extends Fragment implements View.OnClickListener, View.OnTouchListener, DiscreteSeekBar.OnProgressChangeListener {
    View view;
    ImageView back,save,iv_AorBcompare,originalImage,filterImage;
    ConstraintLayout mainImageLayout,beforandafter;
    TextView beforclick,afterclick,filterNameText;
    /**
     * originalBitmap is the unfiltered source, filterBitmap is the result of the last chosen
     * filter, and saveBitmap holds the snapshot taken when saving.
     */
    Bitmap originalBitmap,filterBitmap,saveBitmap;
    RecyclerView beautyEffecList;
    String[] filter_Name;
    RenderScriptLutColorFilter rs_color_filter;
    clickToFilterBeautyFxAdapter clickToFilterBeautyFxAdapter;
    SharedPreferences sharedPreferences;
    /**
     * Holds the LUT resource ids, indexed by filter position, and is recycled and nulled in
     * onDestroyView.
     */
    TypedArray lutArray;
    DiscreteSeekBar seekBar_opacity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps this from recycling twice when the view is destroyed again without
        // onCreateView having obtained a new array in between.
        if (lutArray != null) {
            lutArray.recycle();
            lutArray = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.effectfx_working,container,false);
        back = view.findViewById(R.id.back);
        back.setOnClickListener(this);
        beforclick=view.findViewById(R.id.beforclick);
        afterclick=view.findViewById(R.id.afterclick);
        beforclick.setOnClickListener(this);
        afterclick.setOnClickListener(this);

        sharedPreferences = getActivity().getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE);

        save=view.findViewById(R.id.save);
        save.setOnClickListener(this);
        mainImageLayout=view.findViewById(R.id.mainImageLayout);
        beforandafter=view.findViewById(R.id.beforandafter);

        iv_AorBcompare = view.findViewById(R.id.iv_AorBcompare);
        iv_AorBcompare.setVisibility(View.GONE);
        iv_AorBcompare.setOnTouchListener(this);


        seekBar_opacity=view.findViewById(R.id.seekBar_opacity);
        // Progress 100 corresponds to alpha 1.0 in onProgressChanged, so the filtered image starts
        // fully opaque.
        seekBar_opacity.setProgress(100);
        seekBar_opacity.setMin(1);
        seekBar_opacity.setMax(100);
        seekBar_opacity.setOnProgressChangeListener(this);


        filterNameText=view.findViewById(R.id.filter_Name);
        originalImage=view.findViewById(R.id.originalImage);
        filterImage=view.findViewById(R.id.filterImage);

        // The cropped bitmap is copied as mutable ARGB_8888, so later filtering never touches the
        // bitmap held by UserObject.
        if(UserObject.getCroppedBitmap() != null)
        {
            originalBitmap = UserObject.getCroppedBitmap().copy(Bitmap.Config.ARGB_8888, true);
        }
        else
        {
            originalBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.girldemo);
        }

        // Runs when a thumbnail is tapped; pos is the thumbnail index and is also used as the
        // index into lutArray.
        clickToFilterBeautyFxAdapter = new clickToFilterBeautyFxAdapter() {
            @Override
            public void onclick(int pos) {

                // A new filter always shows the "after" state, so the toggle styling is reset
                // first.
                clickAfter();

                // Position 0 is the unfiltered entry, so filterBitmap becomes a plain copy of the
                // source and no LUT is decoded.
                if (pos == 0) {

                    filterBitmap=originalBitmap.copy(Bitmap.Config.ARGB_8888,true);
                    filterImage.setImageBitmap(filterBitmap.copy(Bitmap.Config.ARGB_8888,true));
                }
                else {


                    Bitmap LUT_bitmap = BitmapFactory.decodeResource(getResources(),
                            lutArray.getResourceId(pos, -1));

                    // The source is copied before rendering, so originalBitmap stays unfiltered
                    // for later filters and for the before view.
                    filterBitmap=rs_color_filter.renderImage(originalBitmap.
                            copy(Bitmap.Config.ARGB_8888, true), LUT_bitmap);
                    filterImage.setImageBitmap(filterBitmap);
                }

            }
        };

        originalImage.setImageBitmap(originalBitmap);
        // lutArray must be obtained before the initial render below and before filterUpdate,
        // because both read LUT ids from it.
        lutArray = getResources().obtainTypedArray(R.array.lut_image_id);
        rs_color_filter = new RenderScriptLutColorFilter(view.getContext());
        // The first image shown uses the LUT at index 5; a missing id would fall back to -1 in the
        // decode call.
        Bitmap LUT_bitmap = BitmapFactory.decodeResource(getResources(),lutArray.getResourceId(5, -1));
        filterBitmap=rs_color_filter.renderImage(originalBitmap.copy(Bitmap.Config.ARGB_8888, true), LUT_bitmap);
        filterImage.setImageBitmap(filterBitmap);

        beautyEffecList = view.findViewById(R.id.beautyEffecList);
        beautyEffecList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Builds the thumbnail strip from the full-size source; filterUpdate shrinks it itself.
        filterUpdate(originalBitmap);

        // Magic_Activity is started every time this view is created, on top of the host activity.
        startActivity(new Intent(getActivity(), Magic_Activity.class));

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                ((EffectFxMain)getActivity()).onBackPressed();
                break;
            // Before shows a copy of the unfiltered source and styles this button as selected,
            // mirroring what clickAfter does for the after button.
            case R.id.beforclick:
                beforclick.setTextColor(getActivity().getResources().getColor(R.color.white));
                beforclick.setBackgroundColor(getActivity().getResources().getColor(R.color.icon_black));
                afterclick.setTextColor(getActivity().getResources().getColor(R.color.icon_black));
                afterclick.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                filterImage.setImageBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888,true));
                break;
            case R.id.afterclick:
                afterclick.setTextColor(getActivity().getResources().getColor(R.color.white));
                afterclick.setBackgroundColor(getActivity().getResources().getColor(R.color.icon_black));
                beforclick.setTextColor(getActivity().getResources().getColor(R.color.icon_black));
                beforclick.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                filterImage.setImageBitmap(filterBitmap.copy(Bitmap.Config.ARGB_8888,true));
                break;
            case R.id.save:
                // The drawing cache is enabled only long enough to copy a snapshot, and it is
                // disabled again afterwards.
                mainImageLayout.setDrawingCacheEnabled(true);
                mainImageLayout.setDrawingCacheQuality(1048576);
                saveBitmap = mainImageLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888,true);
                mainImageLayout.setDrawingCacheEnabled(false);
                // The save screens receive the image through this static field and not through the
                // Intent; the copy is immutable.
                Util.bitmapTransfer = saveBitmap.copy(Bitmap.Config.ARGB_8888,false);

                Intent intent;

                // The preference defaults to false, so the older SaveActivity opens unless the
                // flag has been set to true.
                if (sharedPreferences.getBoolean("NewVsOldSavePage", false)) {

                        intent = new Intent(getActivity(), NewSaveActivity.class);

                }
                else
                {
                    intent = new Intent(getActivity(), SaveActivity.class);
                }

                startActivityForResult(intent, 1011);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 from the save screen started with request 1011 closes the host
        // activity; any other result leaves the editor open.
        if (requestCode == 1011)
        {
            if (resultCode == 201)
            {
                (getActivity()).finish();
            }
        }
    }

    /**
     * Renders a 120x120 thumbnail for each of the 19 positions: position 0 is unfiltered and
     * positions 1 to 18 use the LUT at the same index. This keeps thumbnail positions lined up
     * with the indices the click handler reads, and lutArray must hold at least 19 entries.
     */
    public void filterUpdate(Bitmap scaleimage) {
        clickAfter();
        Bitmap  smallImage = Bitmap.createScaledBitmap(scaleimage, 120, 120, true);
        ArrayList<Bitmap> newBmpFilter = new ArrayList<>();
        newBmpFilter.clear();

        for (int p = 0; p < 19; p++) {

            if (p == 0)
            {
                newBmpFilter.add(smallImage);
            } else {

                Bitmap LUT_bitmap = BitmapFactory.decodeResource(getResources(), lutArray.getResourceId(p, -1));
                Bitmap newFilterd_View = rs_color_filter.renderImage(smallImage, LUT_bitmap);

                newBmpFilter.add(newFilterd_View);

            }
        }

        System.gc();
        Log.e("Filterd View",""+newBmpFilter.size());
        Log.d("TAG", "filterUpdate:ff "+newBmpFilter.size());
        // The adapter receives the list and the click callback, so tapping thumbnail p calls
        // onclick(p).
        beautyEffecList.setAdapter(new AdapterEffect(getActivity().getApplicationContext(),newBmpFilter,clickToFilterBeautyFxAdapter));
    }

    /**
     * Styles the after button as selected (white text on icon_black) and the before button as
     * unselected, without changing the image.
     */
    private void clickAfter(){

        afterclick.setTextColor(getActivity().getResources().getColor(R.color.white));
        afterclick.setBackgroundColor(getActivity().getResources().getColor(R.color.icon_black));
        beforclick.setTextColor(getActivity().getResources().getColor(R.color.icon_black));
        beforclick.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Holding the compare icon shows the original and releasing it restores the filtered
        // bitmap; other actions such as MOVE return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                iv_AorBcompare.setImageResource(R.drawable.ab_new_ic);
                filterImage.setImageBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));

                return true;
            case MotionEvent.ACTION_UP:
                iv_AorBcompare.setImageResource(R.drawable.ab_new_ic);
                filterImage.setImageBitmap(filterBitmap.copy(Bitmap.Config.ARGB_8888, true));
                return true;
            default:
                return false;

        }


    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
        // Maps progress 1..100 to alpha 0.01..1.0; for example progress 50 gives 50/100 = 0.5.
        // Only filterImage fades, and originalImage keeps its own opacity.
        float in = (float) i;
        float out = 100;
        float alpha = (in / out);

        filterImage.setAlpha(alpha);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }

    /**
     * Asks before leaving: No only closes the dialog, while Yes clears TransferBitmap.cropped and
     * then passes the back press to the EffectFxMain host.
     */
    public void showAlertOnBackPress() {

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
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        TransferBitmap.cropped = null;
                        ((EffectFxMain)getActivity()).onBackPressed();
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }
}
