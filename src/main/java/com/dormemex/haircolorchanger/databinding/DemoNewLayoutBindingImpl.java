/*
 * Binds one screen's view tree to typed fields. A static table gives each view id a slot number,
 * the public constructor has mapBindings walk the inflated tree into a 93-slot array using that
 * table, and the private constructor casts each slot and passes it up to the parent binding. The
 * class keeps no variables and observes no fields, so its remaining methods only track whether a
 * rebind was requested. invalidateAll sets a flag and asks for a rebind, executeBindings clears
 * it, and hasPendingBindings reports it, always under the instance's own lock.
 */
package com.dormemex.haircolorchanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public class DemoNewLayoutBindingImpl extends DemoNewLayoutBinding {

    /**
     * Null: no included layouts are recorded, so mapBindings creates no nested bindings for this
     * tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slots run from 1 to 92 with no
     * gaps or repeats, and slot 0 is the root view, mboundView0, which needs no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id main_Layout lands in bindings[1], which the private
        // constructor casts to ConstraintLayout. backImage lands in bindings[2] and becomes the
        // twelfth view argument to the parent constructor, cast to ImageView. Renumbering an entry
        // here means changing the matching index below, or views reach the wrong fields or fail
        // their casts.
        sViewsWithIds.put(R.id.main_Layout, 1);
        sViewsWithIds.put(R.id.backImage, 2);
        sViewsWithIds.put(R.id.zoomHair, 3);
        sViewsWithIds.put(R.id.temp_parent, 4);
        sViewsWithIds.put(R.id.imageView_effect, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.iv_mask, 7);
        sViewsWithIds.put(R.id.rlManual, 8);
        sViewsWithIds.put(R.id.clHeader, 9);
        sViewsWithIds.put(R.id.back_layout, 10);
        sViewsWithIds.put(R.id.premium, 11);
        sViewsWithIds.put(R.id.textView18, 12);
        sViewsWithIds.put(R.id.helpAb_layout, 13);
        sViewsWithIds.put(R.id.ab_click, 14);
        sViewsWithIds.put(R.id.helpIcon, 15);
        sViewsWithIds.put(R.id.undoRedo_layout, 16);
        sViewsWithIds.put(R.id.undo_click, 17);
        sViewsWithIds.put(R.id.redo_click, 18);
        sViewsWithIds.put(R.id.apply_layout, 19);
        sViewsWithIds.put(R.id.ic_apply, 20);
        sViewsWithIds.put(R.id.text_apply, 21);
        sViewsWithIds.put(R.id.next_layout, 22);
        sViewsWithIds.put(R.id.text_done, 23);
        sViewsWithIds.put(R.id.ic_done, 24);
        sViewsWithIds.put(R.id.seekbar_holder, 25);
        sViewsWithIds.put(R.id.arrow_down, 26);
        sViewsWithIds.put(R.id.seekbarIntensity, 27);
        sViewsWithIds.put(R.id.intensity_label, 28);
        sViewsWithIds.put(R.id.reset_intensity, 29);
        sViewsWithIds.put(R.id.sb_intensity, 30);
        sViewsWithIds.put(R.id.tv_intenseProgress, 31);
        sViewsWithIds.put(R.id.seekbarHue, 32);
        sViewsWithIds.put(R.id.hue_label, 33);
        sViewsWithIds.put(R.id.reset_hue, 34);
        sViewsWithIds.put(R.id.sb_hue, 35);
        sViewsWithIds.put(R.id.tv_hueProgress, 36);
        sViewsWithIds.put(R.id.sb_saturation_layout, 37);
        sViewsWithIds.put(R.id.saturation_label, 38);
        sViewsWithIds.put(R.id.reset_saturation, 39);
        sViewsWithIds.put(R.id.sb_saturation, 40);
        sViewsWithIds.put(R.id.tv_saturation_value, 41);
        sViewsWithIds.put(R.id.sb_shine_lay, 42);
        sViewsWithIds.put(R.id.shine_label, 43);
        sViewsWithIds.put(R.id.reset_shine, 44);
        sViewsWithIds.put(R.id.sb_shine, 45);
        sViewsWithIds.put(R.id.tv_shineProgress, 46);
        sViewsWithIds.put(R.id.sb_sharpen_lay, 47);
        sViewsWithIds.put(R.id.sharpen_label, 48);
        sViewsWithIds.put(R.id.reset_sharpen, 49);
        sViewsWithIds.put(R.id.sb_sharpness, 50);
        sViewsWithIds.put(R.id.tv_sharpenProgress, 51);
        sViewsWithIds.put(R.id.sb_feather_lay, 52);
        sViewsWithIds.put(R.id.feather_label, 53);
        sViewsWithIds.put(R.id.reset_feather, 54);
        sViewsWithIds.put(R.id.sb_feather, 55);
        sViewsWithIds.put(R.id.tv_featherProgress, 56);
        sViewsWithIds.put(R.id.seekbar_holder_auto, 57);
        sViewsWithIds.put(R.id.arrow_down1, 58);
        sViewsWithIds.put(R.id.seekbarIntensity1, 59);
        sViewsWithIds.put(R.id.intensity_label1, 60);
        sViewsWithIds.put(R.id.reset_intensity1, 61);
        sViewsWithIds.put(R.id.sb_intensity1, 62);
        sViewsWithIds.put(R.id.tv_intenseProgress1, 63);
        sViewsWithIds.put(R.id.sb_opacity_layout, 64);
        sViewsWithIds.put(R.id.opacity_label, 65);
        sViewsWithIds.put(R.id.reset_opacity, 66);
        sViewsWithIds.put(R.id.sb_opacity, 67);
        sViewsWithIds.put(R.id.tv_opacity_value, 68);
        sViewsWithIds.put(R.id.sb_size_lay, 69);
        sViewsWithIds.put(R.id.size_label, 70);
        sViewsWithIds.put(R.id.reset_size, 71);
        sViewsWithIds.put(R.id.sb_size, 72);
        sViewsWithIds.put(R.id.tv_sizeProgress, 73);
        sViewsWithIds.put(R.id.bottom_layout, 74);
        sViewsWithIds.put(R.id.eraser_option, 75);
        sViewsWithIds.put(R.id.auto_pro_layout, 76);
        sViewsWithIds.put(R.id.auto_pro, 77);
        sViewsWithIds.put(R.id.autoPro_select, 78);
        sViewsWithIds.put(R.id.auto_layout, 79);
        sViewsWithIds.put(R.id.auto, 80);
        sViewsWithIds.put(R.id.auto_select, 81);
        sViewsWithIds.put(R.id.draw_layout, 82);
        sViewsWithIds.put(R.id.draw, 83);
        sViewsWithIds.put(R.id.selected_draw, 84);
        sViewsWithIds.put(R.id.eraser_layout, 85);
        sViewsWithIds.put(R.id.eraser, 86);
        sViewsWithIds.put(R.id.selected_eraser, 87);
        sViewsWithIds.put(R.id.color_recycler, 88);
        sViewsWithIds.put(R.id.adView, 89);
        sViewsWithIds.put(R.id.show_magnify, 90);
        sViewsWithIds.put(R.id.show_magnify_s, 91);
        // The highest slot used is 92, which is why the public constructor asks mapBindings for an
        // array of 93 entries.
        sViewsWithIds.put(R.id.spin_dialog, 92);
    }
    /**
     * The root ConstraintLayout from slot 0. It is not among the views passed to the parent
     * constructor, and it is kept here so that its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point when a view tree has been inflated. mapBindings fills 93 slots, putting the root
     * at 0 and each view whose id is in sViewsWithIds at its mapped index, and the array goes
     * straight to the private constructor. The count must stay one above the highest mapped slot.
     */
    public DemoNewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 93, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the widget type named in its cast and passes the views in the parent
     * constructor's parameter order, which is not slot order: the first view argument is
     * bindings[14] (ab_click). A view whose class differs from its cast throws ClassCastException
     * here. The 0 after root is the local field count, so nothing observable is tracked.
     */
    private DemoNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[88]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[65]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.SeekBar) bindings[55]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.SeekBar) bindings[35]
            , (android.widget.SeekBar) bindings[30]
            , (android.widget.SeekBar) bindings[62]
            , (android.widget.SeekBar) bindings[67]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.SeekBar) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.SeekBar) bindings[50]
            , (android.widget.SeekBar) bindings[45]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.SeekBar) bindings[72]
            , (android.widget.LinearLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.TextView) bindings[70]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[92]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[73]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.example.hairandeyecolorupdt.ZoomViewLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root carried during mapping before setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind. Because there are no expressions,
        // that rebind only clears the flag again.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 rather than OR-ing bits, since this binding uses a single flag bit.
     * requestRebind then asks the framework to run executeBindings, rather than running it in this
     * call.
     */
    @Override
    public void invalidateAll() {
        // The flag is read and written only under this monitor, so an invalidation from one thread
        // and a rebind on another see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll until the next rebind. The field starts with every bit set, so it is nonzero
     * even before the constructor sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is kept: for any id and any value, including null, nothing is stored and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: with a local field count of 0 nothing is observed, so no field change can
     * trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, running the bindings amounts to clearing the dirty flag.
     * hasPendingBindings then returns false until the next invalidateAll.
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
