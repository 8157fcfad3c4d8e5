/*
 * Concrete binding for custom_enhance_layout. A static table maps thirteen view ids to array slots
 * 1 to 13, and the constructor has ViewDataBinding.mapBindings walk the inflated tree into a
 * 14-slot array, with the root at slot 0. Each slot is then cast to its view type and handed to
 * the parent constructor. The layout has no variables or expressions, so the dirty flag only
 * records whether a rebind was requested: invalidateAll raises it and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CustomEnhanceLayoutBindingImpl extends CustomEnhanceLayoutBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are array slots. For example, R.id.cancel_btn_enh maps to 4,
     * mapBindings stores that ImageView in bindings[4], and the constructor passes it on as
     * cancelBtnEnh.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.csMainL, 1);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.imageView10_enh, 2);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cross_btn_enh, 3);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cancel_btn_enh, 4);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.constraintLayout9, 5);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.constraintLayout7_enh, 6);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.txt1, 7);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.removeAds_enh, 8);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView17, 9);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.gif_loader_enh, 10);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.uploadingImageTxt, 11);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enh_text_dialog, 12);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.description_text_view, 13);
    }

    public CustomEnhanceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the 13 id-mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CustomEnhanceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable objects are tracked, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag the inflater used to locate the root, so the layout marker is not left on
        // overlayLayout.
        this.overlayLayout.setTag(null);
        // Stores this binding on the root view, so later lookups from that view return this same
        // object.
        setRootTag(root);
        // The field initializer set every flag bit before this body ran; invalidateAll replaces
        // that with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending. Writing under the same lock as
                // executeBindings and hasPendingBindings keeps the three consistent across
                // threads.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock so a concurrent clear in executeBindings is seen whole.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is never a change to react to, so no rebind
        // is requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the entire pass, because no expressions need evaluating;
            // afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
