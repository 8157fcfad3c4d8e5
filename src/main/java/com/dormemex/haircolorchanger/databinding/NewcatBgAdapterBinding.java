/*
 * Declares the abstract binding for the newcat_bg_adapter layout, holding its root
 * ConstraintLayout and two ImageViews as public final fields. The inflate overloads inflate that
 * layout and bind it in one step, either with a parent and an attach choice or with no parent.
 * bind attaches to a view that is already inflated. Every path ends in ViewDataBinding, using
 * either the default component from DataBindingUtil or the component passed in.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NewcatBgAdapterBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardview;
    @NonNull
    public final android.widget.ImageView imageItem;
    @NonNull
    public final android.widget.ImageView imageSelector;

    /**
     * Views are stored exactly as received, so the subclass must pass root, item image and
     * selector image in this order.
     */
    protected NewcatBgAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cardview
        , android.widget.ImageView imageItem
        , android.widget.ImageView imageSelector
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.imageItem = imageItem;
        this.imageSelector = imageSelector;
    }
    @NonNull
    public static NewcatBgAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewcatBgAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates newcat_bg_adapter and returns the binding for its root, typed
        // as this class.
        return androidx.databinding.ViewDataBinding.<NewcatBgAdapterBinding>inflateInternal(inflater, com.dormemex.haircolorchanger.R.layout.newcat_bg_adapter, root, attachToRoot, component);
    }
    @NonNull
    public static NewcatBgAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewcatBgAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<NewcatBgAdapterBinding>inflateInternal(inflater, com.dormemex.haircolorchanger.R.layout.newcat_bg_adapter, null, false, component);
    }
    /**
     * The view must be the root of a view inflated from newcat_bg_adapter, since the result is
     * cast to this class.
     */
    public static NewcatBgAdapterBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewcatBgAdapterBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (NewcatBgAdapterBinding)bind(component, view, com.dormemex.haircolorchanger.R.layout.newcat_bg_adapter);
    }
}
