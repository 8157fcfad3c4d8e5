/*
 * Supplies the concrete binding for new_bg_layout. It finds each mapped view of the inflated tree
 * once, hands the views to the NewBgLayoutBinding constructor, and manages the dirty flag the data
 * binding framework uses to schedule rebinds. A static table maps each view id to a slot in an
 * array that ViewDataBinding.mapBindings fills while walking the tree, and the private constructor
 * casts each slot to its field type. The layout has no variables and no observed fields.
 * invalidateAll and executeBindings only set and clear mDirtyFlags, while setVariable and
 * onFieldChange change nothing.
 */
package com.dormemex.haircolorchanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public class NewBgLayoutBindingImpl extends NewBgLayoutBinding {

    /**
     * Null because the layout has no included sub-layouts that would need their own binding slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings; a view whose id is absent here gets no slot and so no
     * field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 89 without gaps, and slot 0 is left for the root view, which is why
        // the array size passed to mapBindings is 90. Example: R.id.adView maps to 87, mapBindings
        // stores that RelativeLayout in bindings[87], and the private constructor passes it as the
        // adView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_back, 1);
        sViewsWithIds.put(R.id.main_Layout, 2);
        sViewsWithIds.put(R.id.backImage, 3);
        sViewsWithIds.put(R.id.user_image, 4);
        sViewsWithIds.put(R.id.rlManual, 5);
        sViewsWithIds.put(R.id.clHeader, 6);
        sViewsWithIds.put(R.id.back_layout, 7);
        sViewsWithIds.put(R.id.premium, 8);
        sViewsWithIds.put(R.id.textView18, 9);
        sViewsWithIds.put(R.id.refine_layout, 10);
        sViewsWithIds.put(R.id.refine, 11);
        sViewsWithIds.put(R.id.text_refine, 12);
        sViewsWithIds.put(R.id.undoRedo_layout, 13);
        sViewsWithIds.put(R.id.undo_click, 14);
        sViewsWithIds.put(R.id.redo_click, 15);
        sViewsWithIds.put(R.id.apply_layout, 16);
        sViewsWithIds.put(R.id.text_apply, 17);
        sViewsWithIds.put(R.id.ic_apply, 18);
        sViewsWithIds.put(R.id.next_layout, 19);
        sViewsWithIds.put(R.id.text_done, 20);
        sViewsWithIds.put(R.id.ic_done, 21);
        sViewsWithIds.put(R.id.premium_layout, 22);
        sViewsWithIds.put(R.id.ic_premium, 23);
        sViewsWithIds.put(R.id.text_premium, 24);
        sViewsWithIds.put(R.id.seekbar_holder, 25);
        sViewsWithIds.put(R.id.arrow_down, 26);
        sViewsWithIds.put(R.id.seekbarBlur, 27);
        sViewsWithIds.put(R.id.blur_label, 28);
        sViewsWithIds.put(R.id.reset_blur, 29);
        sViewsWithIds.put(R.id.sb_blur, 30);
        sViewsWithIds.put(R.id.tv_blurProgress, 31);
        sViewsWithIds.put(R.id.seekbarFeather, 32);
        sViewsWithIds.put(R.id.feather_label, 33);
        sViewsWithIds.put(R.id.reset_feather, 34);
        sViewsWithIds.put(R.id.sb_feather, 35);
        sViewsWithIds.put(R.id.tv_featherProgress, 36);
        sViewsWithIds.put(R.id.sb_opacity_layout, 37);
        sViewsWithIds.put(R.id.opacity_label, 38);
        sViewsWithIds.put(R.id.reset_opacity, 39);
        sViewsWithIds.put(R.id.sb_opacity, 40);
        sViewsWithIds.put(R.id.tv_opacity_value, 41);
        sViewsWithIds.put(R.id.sb_hue_layout, 42);
        sViewsWithIds.put(R.id.hue_label, 43);
        sViewsWithIds.put(R.id.reset_hue, 44);
        sViewsWithIds.put(R.id.sb_hue, 45);
        sViewsWithIds.put(R.id.tv_hue_value, 46);
        sViewsWithIds.put(R.id.seekbar_holder_eraser, 47);
        sViewsWithIds.put(R.id.arrow_down1, 48);
        sViewsWithIds.put(R.id.sb_size_lay, 49);
        sViewsWithIds.put(R.id.size_label, 50);
        sViewsWithIds.put(R.id.reset_size, 51);
        sViewsWithIds.put(R.id.sb_size, 52);
        sViewsWithIds.put(R.id.tv_sizeProgress, 53);
        sViewsWithIds.put(R.id.sb_opacity_eraser_layout, 54);
        sViewsWithIds.put(R.id.eraser_opacity_label, 55);
        sViewsWithIds.put(R.id.reset_opacity_eraser, 56);
        sViewsWithIds.put(R.id.sb_opacity_eraser, 57);
        sViewsWithIds.put(R.id.tv_opacity_eraser_value, 58);
        sViewsWithIds.put(R.id.seekbarHardness, 59);
        sViewsWithIds.put(R.id.hardness_label1, 60);
        sViewsWithIds.put(R.id.reset_hardness, 61);
        sViewsWithIds.put(R.id.sb_hardness, 62);
        sViewsWithIds.put(R.id.tv_hardnessProgress, 63);
        sViewsWithIds.put(R.id.bottom_layout, 64);
        sViewsWithIds.put(R.id.option_layout, 65);
        sViewsWithIds.put(R.id.eraser_option, 66);
        sViewsWithIds.put(R.id.auto_layout, 67);
        sViewsWithIds.put(R.id.auto, 68);
        sViewsWithIds.put(R.id.auto_select, 69);
        sViewsWithIds.put(R.id.draw_layout, 70);
        sViewsWithIds.put(R.id.draw, 71);
        sViewsWithIds.put(R.id.selected_draw, 72);
        sViewsWithIds.put(R.id.eraser_layout, 73);
        sViewsWithIds.put(R.id.eraser, 74);
        sViewsWithIds.put(R.id.selected_eraser, 75);
        sViewsWithIds.put(R.id.bg_option, 76);
        sViewsWithIds.put(R.id.color_layout, 77);
        sViewsWithIds.put(R.id.color, 78);
        sViewsWithIds.put(R.id.selected_color, 79);
        sViewsWithIds.put(R.id.bg_layout, 80);
        sViewsWithIds.put(R.id.bg, 81);
        sViewsWithIds.put(R.id.bg_select, 82);
        sViewsWithIds.put(R.id.pattern_layout, 83);
        sViewsWithIds.put(R.id.pattern, 84);
        sViewsWithIds.put(R.id.selected_pattern, 85);
        sViewsWithIds.put(R.id.bg_recycler, 86);
        sViewsWithIds.put(R.id.adView, 87);
        sViewsWithIds.put(R.id.show_magnify, 88);
        sViewsWithIds.put(R.id.show_magnify_s, 89);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns an Object[90], with the root in slot
     * 0 and each mapped view at its slot from sViewsWithIds. This count must stay larger than the
     * highest slot in that table whenever views are added.
     */
    public NewBgLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is cast from its slot in the order of the base constructor's parameters; for
     * example, bindings[87] becomes adView and bindings[16] becomes applyLayout. The slot numbers
     * must agree with sViewsWithIds, or a field receives the wrong view or the cast throws
     * ClassCastException.
     */
    private NewBgLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable local fields, consistent with onFieldChange never asking
        // for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[86]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.SeekBar) bindings[30]
            , (android.widget.SeekBar) bindings[35]
            , (android.widget.SeekBar) bindings[62]
            , (android.widget.SeekBar) bindings[45]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.SeekBar) bindings[40]
            , (android.widget.SeekBar) bindings[57]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.SeekBar) bindings[52]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.example.hairandeyecolorupdt.ZoomViews) bindings[4]
            );
        // Slot 0 is the layout's root element, which has no public field in NewBgLayoutBinding and
        // is kept only here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain view tag. setRootTag on the next line then records this binding
        // on root under the framework's own tag key, so a later lookup of the binding for that
        // view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so an executeBindings pass follows
        // construction and clears the flags.
        invalidateAll();
    }

    /**
     * Sets bit 0x1, the only bit this class uses. requestRebind then schedules executeBindings
     * through the framework instead of running it at once.
     */
    @Override
    public void invalidateAll() {
        // The lock on this object guards mDirtyFlags, which hasPendingBindings and executeBindings
        // also read and write under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, when mDirtyFlags starts with every bit set, until
     * executeBindings resets it to 0, and again after each invalidateAll.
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
     * The layout declares no variables, so nothing is stored and every variableId gets true back.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change event leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions, so the only work is clearing the dirty flags; views keep
     * whatever the layout and callers set on them.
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
