/*
 * Walks activity_face_retouch's view tree into a 12-slot array and hands the views with ids to
 * ActivityFaceRetouchBinding in that class's parameter order. The layout has no variables or
 * observed fields, so the rebind cycle only moves mDirtyFlags. The constructor's invalidateAll
 * sets bit 0x1 and requests a rebind. executeBindings clears the bit, and only then does
 * hasPendingBindings turn false.
 */
package com.dormemex.haircolorchanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

/**
 * The root LinearLayout is in slot 0 and the views with ids in slots 1 to 11, in layout order.
 */
public class ActivityFaceRetouchBindingImpl extends ActivityFaceRetouchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are the slots where mapBindings stores each view; slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_info, 1);
        sViewsWithIds.put(R.id.ic_ab, 2);
        sViewsWithIds.put(R.id.ic_apply, 3);
        sViewsWithIds.put(R.id.premium_layout, 4);
        sViewsWithIds.put(R.id.bitmap_zoom_drag_custom_view, 5);
        sViewsWithIds.put(R.id.recycler_view_faces, 6);
        sViewsWithIds.put(R.id.controller_container, 7);
        sViewsWithIds.put(R.id.amount_seekbar, 8);
        sViewsWithIds.put(R.id.seek_value, 9);
        sViewsWithIds.put(R.id.effect_recycler_view, 10);
        sViewsWithIds.put(R.id.recycler_view_regions, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFaceRetouchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root plus the eleven ids above, in slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFaceRetouchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the ActivityFaceRetouchBinding constructor.
        super(bindingComponent, root, 0
            , (com.example.hairandeyecolorupdt.face_retouch.CustomSeekBar) bindings[8]
            , (com.example.hairandeyecolorupdt.face_retouch.BitmapZoomDragCustomView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read on the root, so that setRootTag can put this
        // binding where DataBindingUtil.getBinding looks for it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It assigns instead of ORing, because 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so a flag set
        // between check and clear is not lost.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It stores nothing and answers true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no outside change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions; clearing the flags ends the pending rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
