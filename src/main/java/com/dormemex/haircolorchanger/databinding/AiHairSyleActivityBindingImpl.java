/*
 * Builds the concrete binding for ai_hair_syle_activity by walking an inflated tree once, sorting
 * the views it finds into numbered slots, and casting each slot into the matching parent field. A
 * static table fixes which resource id goes to which slot; slot 0 is the root. The layout has no
 * variables or expressions, so the rebind cycle reduces to a dirty flag: construction marks it and
 * schedules a rebind, and executeBindings clears it without touching any view. hasPendingBindings
 * is true from construction until that pass runs, and again after each invalidateAll.
 */
package com.dormemex.haircolorchanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public class AiHairSyleActivityBindingImpl extends AiHairSyleActivityBinding {

    /**
     * Null means mapBindings resolves no included layouts into child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are slot indexes. A view whose id is not listed,
        // and which carries no binding tag, gets no slot. Example: the view with R.id.sb_intensity
        // goes to slot 34, and the constructor casts bindings[34] to SeekBar and passes it as
        // sbIntensity.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_Layout, 1);
        sViewsWithIds.put(R.id.backImage, 2);
        sViewsWithIds.put(R.id.zoomHair, 3);
        sViewsWithIds.put(R.id.temp_parent, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.iv_mask, 6);
        sViewsWithIds.put(R.id.clHeader, 7);
        sViewsWithIds.put(R.id.back_layout, 8);
        sViewsWithIds.put(R.id.premium, 9);
        sViewsWithIds.put(R.id.textView18, 10);
        sViewsWithIds.put(R.id.helpAb_layout, 11);
        sViewsWithIds.put(R.id.ab_click, 12);
        sViewsWithIds.put(R.id.apply_layout, 13);
        sViewsWithIds.put(R.id.ic_apply, 14);
        sViewsWithIds.put(R.id.text_apply, 15);
        sViewsWithIds.put(R.id.next_layout, 16);
        sViewsWithIds.put(R.id.text_done, 17);
        sViewsWithIds.put(R.id.ic_done, 18);
        sViewsWithIds.put(R.id.done_layout, 19);
        sViewsWithIds.put(R.id.done_text, 20);
        sViewsWithIds.put(R.id.done_ic, 21);
        sViewsWithIds.put(R.id.bottom_layout, 22);
        sViewsWithIds.put(R.id.rectangleBackground, 23);
        sViewsWithIds.put(R.id.button_holder, 24);
        sViewsWithIds.put(R.id.icon_holder, 25);
        sViewsWithIds.put(R.id.click_gradient, 26);
        sViewsWithIds.put(R.id.color_recycler, 27);
        sViewsWithIds.put(R.id.adView, 28);
        sViewsWithIds.put(R.id.seekbar_holder, 29);
        sViewsWithIds.put(R.id.arrow_down, 30);
        sViewsWithIds.put(R.id.seekbarIntensity, 31);
        sViewsWithIds.put(R.id.intensity_label, 32);
        sViewsWithIds.put(R.id.reset_intensity, 33);
        sViewsWithIds.put(R.id.sb_intensity, 34);
        sViewsWithIds.put(R.id.tv_intenseProgress, 35);
        sViewsWithIds.put(R.id.seekbarHue, 36);
        sViewsWithIds.put(R.id.hue_label, 37);
        sViewsWithIds.put(R.id.reset_hue, 38);
        sViewsWithIds.put(R.id.sb_hue, 39);
        sViewsWithIds.put(R.id.tv_hueProgress, 40);
        sViewsWithIds.put(R.id.sb_saturation_layout, 41);
        sViewsWithIds.put(R.id.saturation_label, 42);
        sViewsWithIds.put(R.id.reset_saturation, 43);
        sViewsWithIds.put(R.id.sb_saturation, 44);
        sViewsWithIds.put(R.id.tv_saturation_value, 45);
        sViewsWithIds.put(R.id.sb_sharpen_lay, 46);
        sViewsWithIds.put(R.id.sharpen_label, 47);
        sViewsWithIds.put(R.id.reset_sharpen, 48);
        sViewsWithIds.put(R.id.sb_sharpness, 49);
        sViewsWithIds.put(R.id.tv_sharpenProgress, 50);
        sViewsWithIds.put(R.id.sb_feather_lay, 51);
        sViewsWithIds.put(R.id.feather_label, 52);
        sViewsWithIds.put(R.id.reset_feather, 53);
        sViewsWithIds.put(R.id.sb_feather, 54);
        sViewsWithIds.put(R.id.tv_featherProgress, 55);
        sViewsWithIds.put(R.id.seekbar_holder_auto, 56);
        sViewsWithIds.put(R.id.arrow_down1, 57);
        sViewsWithIds.put(R.id.seekbarIntensity1, 58);
        sViewsWithIds.put(R.id.intensity_label1, 59);
        sViewsWithIds.put(R.id.reset_intensity1, 60);
        sViewsWithIds.put(R.id.sb_intensity1, 61);
        sViewsWithIds.put(R.id.tv_intenseProgress1, 62);
        sViewsWithIds.put(R.id.sb_opacity_layout, 63);
        sViewsWithIds.put(R.id.opacity_label, 64);
        sViewsWithIds.put(R.id.reset_opacity, 65);
        sViewsWithIds.put(R.id.sb_opacity, 66);
        sViewsWithIds.put(R.id.tv_opacity_value, 67);
        sViewsWithIds.put(R.id.sb_size_lay, 68);
        sViewsWithIds.put(R.id.size_label, 69);
        sViewsWithIds.put(R.id.reset_size, 70);
        sViewsWithIds.put(R.id.sb_size, 71);
        sViewsWithIds.put(R.id.tv_sizeProgress, 72);
        sViewsWithIds.put(R.id.show_magnify, 73);
        // Slots run 1 through 74 with no gaps or repeats, so the array given to mapBindings has 75
        // entries: the highest index plus one, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.show_magnify_s, 74);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AiHairSyleActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree walk must finish before the parent constructor runs, and Java allows no
        // statements before this(...). Computing the array as an argument here does it exactly
        // once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }
    private AiHairSyleActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. If a slot holds a
        // different widget type than its cast expects, a ClassCastException is thrown here and no
        // binding is created.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[59]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[42]
            , (android.widget.SeekBar) bindings[54]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.SeekBar) bindings[39]
            , (android.widget.SeekBar) bindings[34]
            , (android.widget.SeekBar) bindings[61]
            , (android.widget.SeekBar) bindings[66]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.SeekBar) bindings[44]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.SeekBar) bindings[49]
            , (android.widget.SeekBar) bindings[71]
            , (android.widget.LinearLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.TextView) bindings[69]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[72]
            , (com.example.hairandeyecolorupdt.ZoomViewLayout) bindings[3]
            );
        // Slot 0 is the root, found through its binding tag; it is kept privately and not exposed
        // as a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to recognise the root, leaving the view's
        // plain tag free.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding on that view finds it
        // later.
        setRootTag(root);
        // Runs last, so every field is set before the first rebind is scheduled. It replaces the
        // all-ones initial flag value with 1.
        invalidateAll();
    }

    /**
     * requestRebind skips scheduling when a rebind is already pending, so repeated calls lead to a
     * single executePendingBindings pass.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps flag reads and writes consistent when invalidateAll is called from
        // another thread than the one running the rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included child bindings to ask, the flag word alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout, so nothing is stored, and true comes back for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observable local fields nothing is registered, so false here means no notification
     * leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so the pass only clears the flag; views keep whatever callers set
     * on them directly.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
