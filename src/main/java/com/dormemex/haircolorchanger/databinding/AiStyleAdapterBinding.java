/*
 * Gives typed, final references to the four views of the ai_style_adapter layout, plus static
 * factories that inflate that layout or wrap a tree already inflated from it. The factories pass
 * the layout id to the data binding runtime, whose concrete binding fills these fields once in the
 * protected constructor and never changes them.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public abstract class AiStyleAdapterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageItem;
    @NonNull
    public final ImageView imageSelector;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemHolder;
    @NonNull
    public final TextView styleName;

    /**
     * Arguments are stored in the fields of the same name. imageItem and imageSelector share a
     * type, so the compiler cannot catch a swap between them; the subclass must keep this order.
     */
    protected AiStyleAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageItem,
            ImageView imageSelector, androidx.constraintlayout.widget.ConstraintLayout itemHolder, TextView styleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageItem = imageItem;
        this.imageSelector = imageSelector;
        this.itemHolder = itemHolder;
        this.styleName = styleName;
    }

    /**
     * For a list row, pass the RecyclerView as root with attachToRoot false. The row then takes
     * its layout parameters from the list, and the RecyclerView adds the row itself.
     */
    @NonNull
    public static AiStyleAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AiStyleAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The runtime picks the binding class from R.layout.ai_style_adapter; the type argument
        // only fixes the return type.
        return ViewDataBinding.<AiStyleAdapterBinding>inflateInternal(inflater, R.layout.ai_style_adapter, root, attachToRoot, component);
    }

    @NonNull
    public static AiStyleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AiStyleAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AiStyleAdapterBinding>inflateInternal(inflater, R.layout.ai_style_adapter, null, false, component);
    }

    public static AiStyleAdapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AiStyleAdapterBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding returned by the inherited bind. The view is expected to be
        // the root of a tree inflated from ai_style_adapter.
        return (AiStyleAdapterBinding)bind(component, view, R.layout.ai_style_adapter);
    }
}
