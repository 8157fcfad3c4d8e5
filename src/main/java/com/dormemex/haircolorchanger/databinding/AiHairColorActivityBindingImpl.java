/*
 * Concrete binding for ai_hair_color_activity. A static table maps each view id to a fixed slot,
 * and the constructor has the data binding runtime fill an array with the root plus the 76
 * id-bearing views. Each slot is then cast to its widget type and handed to the parent
 * constructor. The only state after that is mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it. No variables or observable fields are bound, so a rebind changes no view.
 */
package com.dormemex.haircolorchanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public class AiHairColorActivityBindingImpl extends AiHairColorActivityBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot table keyed by view id, whose value is the index where mapBindings places that view in
     * the bindings array. Slot 0 is kept for the root, so the values run from 1 to 76 without
     * gaps.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is put once. A repeated key would overwrite the earlier slot and leave one array
        // entry unfilled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_Layout, 1);
        sViewsWithIds.put(R.id.backImage, 2);
        sViewsWithIds.put(R.id.zoomHair, 3);
        sViewsWithIds.put(R.id.temp_parent, 4);
        sViewsWithIds.put(R.id.originalImageView, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.iv_mask, 7);
        sViewsWithIds.put(R.id.clHeader, 8);
        sViewsWithIds.put(R.id.back_layout, 9);
        sViewsWithIds.put(R.id.premium, 10);
        sViewsWithIds.put(R.id.textView18, 11);
        sViewsWithIds.put(R.id.helpAb_layout, 12);
        sViewsWithIds.put(R.id.ab_click, 13);
        sViewsWithIds.put(R.id.save_click_layout, 14);
        sViewsWithIds.put(R.id.apply_layout, 15);
        sViewsWithIds.put(R.id.ic_apply, 16);
        sViewsWithIds.put(R.id.text_apply, 17);
        sViewsWithIds.put(R.id.next_layout, 18);
        sViewsWithIds.put(R.id.text_done, 19);
        sViewsWithIds.put(R.id.ic_done, 20);
        sViewsWithIds.put(R.id.seekbar_holder, 21);
        sViewsWithIds.put(R.id.color_recycler_holder, 22);
        sViewsWithIds.put(R.id.arrow_down, 23);
        sViewsWithIds.put(R.id.manual_color_recycler, 24);
        sViewsWithIds.put(R.id.seekbarIntensity, 25);
        sViewsWithIds.put(R.id.intensity_label, 26);
        sViewsWithIds.put(R.id.reset_intensity, 27);
        sViewsWithIds.put(R.id.sb_intensity, 28);
        sViewsWithIds.put(R.id.tv_intenseProgress, 29);
        sViewsWithIds.put(R.id.seekbarHue, 30);
        sViewsWithIds.put(R.id.hue_label, 31);
        sViewsWithIds.put(R.id.reset_hue, 32);
        sViewsWithIds.put(R.id.sb_hue, 33);
        sViewsWithIds.put(R.id.tv_hueProgress, 34);
        sViewsWithIds.put(R.id.sb_saturation_layout, 35);
        sViewsWithIds.put(R.id.saturation_label, 36);
        sViewsWithIds.put(R.id.reset_saturation, 37);
        sViewsWithIds.put(R.id.sb_saturation, 38);
        sViewsWithIds.put(R.id.tv_saturation_value, 39);
        sViewsWithIds.put(R.id.sb_sharpen_lay, 40);
        sViewsWithIds.put(R.id.sharpen_label, 41);
        sViewsWithIds.put(R.id.reset_sharpen, 42);
        sViewsWithIds.put(R.id.sb_sharpness, 43);
        sViewsWithIds.put(R.id.tv_sharpenProgress, 44);
        sViewsWithIds.put(R.id.sb_feather_lay, 45);
        sViewsWithIds.put(R.id.feather_label, 46);
        sViewsWithIds.put(R.id.reset_feather, 47);
        sViewsWithIds.put(R.id.sb_feather, 48);
        sViewsWithIds.put(R.id.tv_featherProgress, 49);
        sViewsWithIds.put(R.id.seekbar_holder_style, 50);
        sViewsWithIds.put(R.id.arrow_down1, 51);
        sViewsWithIds.put(R.id.seekbarIntensity1, 52);
        sViewsWithIds.put(R.id.intensity_label1, 53);
        sViewsWithIds.put(R.id.reset_intensity1, 54);
        sViewsWithIds.put(R.id.sb_intensity1, 55);
        sViewsWithIds.put(R.id.tv_intenseProgress1, 56);
        sViewsWithIds.put(R.id.sb_opacity_layout, 57);
        sViewsWithIds.put(R.id.opacity_label, 58);
        sViewsWithIds.put(R.id.reset_opacity, 59);
        sViewsWithIds.put(R.id.sb_opacity, 60);
        sViewsWithIds.put(R.id.tv_opacity_value, 61);
        sViewsWithIds.put(R.id.sb_size_lay, 62);
        sViewsWithIds.put(R.id.size_label, 63);
        sViewsWithIds.put(R.id.reset_size, 64);
        sViewsWithIds.put(R.id.sb_size, 65);
        sViewsWithIds.put(R.id.tv_sizeProgress, 66);
        sViewsWithIds.put(R.id.bottom_layout, 67);
        sViewsWithIds.put(R.id.rectangleBackground, 68);
        sViewsWithIds.put(R.id.button_holder, 69);
        sViewsWithIds.put(R.id.icon_holder, 70);
        sViewsWithIds.put(R.id.click_gradient, 71);
        sViewsWithIds.put(R.id.color_recycler, 72);
        sViewsWithIds.put(R.id.style_recycler, 73);
        sViewsWithIds.put(R.id.adView, 74);
        sViewsWithIds.put(R.id.show_magnify, 75);
        sViewsWithIds.put(R.id.show_magnify_s, 76);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it is used only to clear its tag during
     * construction.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AiHairColorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 77 is the root plus the 76 table entries. A slot number above 76 would fall outside the
        // array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private AiHairColorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is bindings[slot] for its view's id, given in the parent's alphabetical
        // parameter order. For example, abClick is bindings[13] because R.id.ab_click maps to 13,
        // and zoomHair, the last argument, is bindings[3] from R.id.zoomHair. The leading 0 tells
        // the parent that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[68]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.SeekBar) bindings[48]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.SeekBar) bindings[33]
            , (android.widget.SeekBar) bindings[28]
            , (android.widget.SeekBar) bindings[55]
            , (android.widget.SeekBar) bindings[60]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.SeekBar) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.SeekBar) bindings[43]
            , (android.widget.SeekBar) bindings[65]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.TextView) bindings[63]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[66]
            , (com.example.hairandeyecolorupdt.ZoomViewLayout) bindings[3]
            );
        // mapBindings always puts the root view passed in at slot 0, which is why the table starts
        // at 1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated layout left on the root before setRootTag, on the next line,
        // attaches this binding to that view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can later find it from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass. Since executeBindings only clears
        // the flags, that pass leaves every view as it is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also touch and
        // which may be reached from another thread; requestRebind runs after the lock is released.
        synchronized(this) {
                // Sets only bit 0, the one bit this binding uses, replacing the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so this returns true from construction until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored or checked, so the result is true for every variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags. There are no expressions to evaluate, so no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
