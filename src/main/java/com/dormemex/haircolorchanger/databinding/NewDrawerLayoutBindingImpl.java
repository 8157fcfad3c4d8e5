/*
 * Concrete binding for new_drawer_layout that wires in the included home layout as a child binding
 * and keeps the two in step. mapBindings fills three slots: the drawer root at 0, the included
 * home binding at 1 and the navigation view at 2. The child is registered as local field 0, so its
 * changes arrive in onFieldChange and set dirty bit 0. Invalidation, pending checks, the lifecycle
 * owner and executeBindings are all passed down to it.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dormemex.haircolorchanger.R;

public class NewDrawerLayoutBindingImpl extends NewDrawerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 3 is the slot count; setIncludes(0, ...) says the view in slot 0 contains one
        // include of new_home_layout whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"new_home_layout"},
            new int[] {1},
            new int[] {com.dormemex.haircolorchanger.R.layout.new_home_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_view_new, 2);
    }

    public NewDrawerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewDrawerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed field, used by the included binding that is registered
        // below.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.dormemex.haircolorchanger.databinding.NewHomeLayoutBinding) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            );
        this.drawerLayoutNew.setTag(null);
        // Makes the parent listen to the child, so a change in the child reaches onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.homeLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. The child is invalidated too, because its own flags
                // are kept apart from these.
                mDirtyFlags = 0x2L;
        }
        homeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since this binding's executeBindings
        // is what runs the child.
        if (homeLayout.hasPendingBindings()) {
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
        // Passing the owner down lets the child observe lifecycle-aware data with the same owner
        // as the parent.
        homeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeLayout((com.dormemex.haircolorchanger.databinding.NewHomeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeLayout(com.dormemex.haircolorchanger.databinding.NewHomeLayoutBinding HomeLayout, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any bits already set: after invalidateAll has set 0x2, a child
                    // change makes the flags 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during the run
            // sets a bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(homeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
