/*
 * Connects the views of the creative-editing layout to the fields of NewbgCreativeLayoutBinding,
 * with no data variables or expressions to evaluate. A static table gives each view id a slot in a
 * 68-element array. The public constructor has mapBindings fill that array from the root view, and
 * the private constructor casts each slot to its view type and hands it to the superclass. A
 * dirty-flag field guarded by this object drives the rebind cycle: invalidateAll sets a bit and
 * asks for a rebind, hasPendingBindings reports the bit, and executeBindings only clears it.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public class NewbgCreativeLayoutBindingImpl extends NewbgCreativeLayoutBinding {

    /**
     * No layouts are included, so mapBindings receives null here and skips include handling.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array slot; slot 0 is left for the root ConstraintLayout and ids use 1 to
     * 67, which is why the array size passed to mapBindings is 68.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the cast applied to the same index in the private
        // constructor; for example, R.id.user_image goes to slot 5, and bindings[5] is cast to
        // ZoomViews as the superclass's last argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blur_back, 1);
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.iv_BackRemove, 3);
        sViewsWithIds.put(R.id.iv_front1, 4);
        sViewsWithIds.put(R.id.user_image, 5);
        sViewsWithIds.put(R.id.iv_front2, 6);
        sViewsWithIds.put(R.id.rlManual, 7);
        sViewsWithIds.put(R.id.clHeader, 8);
        sViewsWithIds.put(R.id.back_layout, 9);
        sViewsWithIds.put(R.id.premium, 10);
        sViewsWithIds.put(R.id.textView18, 11);
        sViewsWithIds.put(R.id.undoRedo_layout, 12);
        sViewsWithIds.put(R.id.undo_click, 13);
        sViewsWithIds.put(R.id.redo_click, 14);
        sViewsWithIds.put(R.id.apply_layout, 15);
        sViewsWithIds.put(R.id.ic_apply, 16);
        sViewsWithIds.put(R.id.text_apply, 17);
        sViewsWithIds.put(R.id.next_layout, 18);
        sViewsWithIds.put(R.id.text_done, 19);
        sViewsWithIds.put(R.id.ic_done, 20);
        sViewsWithIds.put(R.id.premium_layout, 21);
        sViewsWithIds.put(R.id.ic_premium, 22);
        sViewsWithIds.put(R.id.text_premium, 23);
        sViewsWithIds.put(R.id.bottom_layout, 24);
        sViewsWithIds.put(R.id.eraser_option, 25);
        sViewsWithIds.put(R.id.auto_layout, 26);
        sViewsWithIds.put(R.id.auto, 27);
        sViewsWithIds.put(R.id.auto_select, 28);
        sViewsWithIds.put(R.id.draw_layout, 29);
        sViewsWithIds.put(R.id.draw, 30);
        sViewsWithIds.put(R.id.selected_draw, 31);
        sViewsWithIds.put(R.id.eraser_layout, 32);
        sViewsWithIds.put(R.id.eraser, 33);
        sViewsWithIds.put(R.id.selected_eraser, 34);
        sViewsWithIds.put(R.id.creative_recycler, 35);
        sViewsWithIds.put(R.id.adView, 36);
        sViewsWithIds.put(R.id.seekbar_holder, 37);
        sViewsWithIds.put(R.id.arrow_down, 38);
        sViewsWithIds.put(R.id.seekbarFeather, 39);
        sViewsWithIds.put(R.id.feather_label, 40);
        sViewsWithIds.put(R.id.reset_feather, 41);
        sViewsWithIds.put(R.id.sb_feather, 42);
        sViewsWithIds.put(R.id.tv_featherProgress, 43);
        sViewsWithIds.put(R.id.sb_opacity_layout, 44);
        sViewsWithIds.put(R.id.opacity_label, 45);
        sViewsWithIds.put(R.id.reset_opacity, 46);
        sViewsWithIds.put(R.id.sb_opacity, 47);
        sViewsWithIds.put(R.id.tv_opacity_value, 48);
        sViewsWithIds.put(R.id.seekbar_holder_eraser, 49);
        sViewsWithIds.put(R.id.arrow_down1, 50);
        sViewsWithIds.put(R.id.sb_size_lay, 51);
        sViewsWithIds.put(R.id.size_label, 52);
        sViewsWithIds.put(R.id.reset_size, 53);
        sViewsWithIds.put(R.id.sb_size, 54);
        sViewsWithIds.put(R.id.tv_sizeProgress, 55);
        sViewsWithIds.put(R.id.sb_opacity_eraser_layout, 56);
        sViewsWithIds.put(R.id.eraser_opacity_label, 57);
        sViewsWithIds.put(R.id.reset_opacity_eraser, 58);
        sViewsWithIds.put(R.id.sb_opacity_eraser, 59);
        sViewsWithIds.put(R.id.tv_opacity_eraser_value, 60);
        sViewsWithIds.put(R.id.seekbarHardness, 61);
        sViewsWithIds.put(R.id.hardness_label1, 62);
        sViewsWithIds.put(R.id.reset_hardness, 63);
        sViewsWithIds.put(R.id.sb_hardness, 64);
        sViewsWithIds.put(R.id.tv_hardnessProgress, 65);
        sViewsWithIds.put(R.id.show_magnify, 66);
        sViewsWithIds.put(R.id.show_magnify_s, 67);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and stores each view whose id is in sViewsWithIds
     * at its mapped index; the size 68 must stay larger than the highest index, 67.
     */
    public NewbgCreativeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not slot order, and the local
     * field count is 0 because no observable fields are tracked; a slot whose view type differs
     * from its cast fails with ClassCastException here.
     */
    private NewbgCreativeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[57]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.SeekBar) bindings[42]
            , (android.widget.SeekBar) bindings[64]
            , (android.widget.SeekBar) bindings[47]
            , (android.widget.SeekBar) bindings[59]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.SeekBar) bindings[54]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.example.hairandeyecolorupdt.ZoomViews) bindings[5]
            );
        // The root sits in slot 0 and is kept in a private field rather than exposed like the
        // other views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 is ever used, and it stands for "everything"; plain assignment also
        // replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read takes the same lock as every write to mDirtyFlags, so a flag set on another
        // thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id and value, so callers cannot tell
        // an unknown variable from a known one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
