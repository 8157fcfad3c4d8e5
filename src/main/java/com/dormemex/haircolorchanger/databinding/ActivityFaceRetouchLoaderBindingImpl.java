/*
 * Maps activity_face_retouch_loader into three slots and links the included custom_enhance_layout
 * binding to this one, so the two rebind as a pair. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the include. Bit 0x2 of mDirtyFlags means
 * "invalidate everything", and bit 0x1 is set when the include reports a whole-object change
 * through onFieldChange. A rebind clears both bits and then runs the include's own pending
 * bindings.
 */
package com.dormemex.haircolorchanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dormemex.haircolorchanger.R;

/**
 * Slot 0 is the root FrameLayout, slot 1 the loader VideoView and slot 2 the binding of the
 * included custom_enhance_layout.
 */
public class ActivityFaceRetouchLoaderBindingImpl extends ActivityFaceRetouchLoaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 is the slot count, the same length as the mapBindings call below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits directly under the root (slot 0) and its binding goes into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"custom_enhance_layout"},
            new int[] {2},
            new int[] {com.dormemex.haircolorchanger.R.layout.custom_enhance_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader_video_view, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityFaceRetouchLoaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are root 0, video 1 and include 2; mapBindings creates the include's
        // binding and stores it in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFaceRetouchLoaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, observed as field 0.
        super(bindingComponent, root, 1
            , (com.dormemex.haircolorchanger.databinding.CustomEnhanceLayoutBinding) bindings[2]
            , (android.widget.VideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the include's container, so the include's rebind requests are routed
        // here and carried out in this binding's pass.
        setContainedBinding(this.customEnhanceLayoutInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, then invalidates the include as well, so the
                // whole tree rebinds on the next pass.
                mDirtyFlags = 0x2L;
        }
        customEnhanceLayoutInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, since it only runs through this
        // binding's executeBindings.
        if (customEnhanceLayoutInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same owner as its container.
        customEnhanceLayoutInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id is not observed and gives false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomEnhanceLayoutInclude((com.dormemex.haircolorchanger.databinding.CustomEnhanceLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomEnhanceLayoutInclude(com.dormemex.haircolorchanger.databinding.CustomEnhanceLayoutBinding CustomEnhanceLayoutInclude, int fieldId) {
        // fieldId 0 is the whole-object change id; returning true after setting 0x1 makes the
        // caller request a rebind, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flags are cleared, in the same
        // pass.
        executeBindingsOn(customEnhanceLayoutInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customEnhanceLayoutInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
