/*
 * Gives typed access to the three ImageViews of one adapter_color item, so code holding the
 * binding needs no findViewById per item. For a list item, the three-argument inflate with the
 * list as root and attachToRoot false gives the item the list's layout parameters and leaves the
 * adding to the list. bind turns an already inflated item root into its binding.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

/**
 * Typed access to the views of one adapter_color swatch: the colour, the palette button shown at
 * position 0 and the selection mark.
 */
public abstract class AdapterColorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ImageView imagePalette;

  @NonNull
  public final ImageView imageSelector;

  /**
   * _localFieldCount is 0 from the subclass, since the layout has nothing to observe; the views
   * arrive in field order from slots 1, 2 and 3.
   */
  protected AdapterColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageItem, ImageView imagePalette, ImageView imageSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItem = imageItem;
    this.imagePalette = imagePalette;
    this.imageSelector = imageSelector;
  }

  @NonNull
  public static AdapterColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false keeps the item's width and height attributes and
    // does not add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterColorBinding>inflateInternal(inflater, R.layout.adapter_color, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the item's own layout attributes stay unresolved until it is added
    // somewhere.
    return ViewDataBinding.<AdapterColorBinding>inflateInternal(inflater, R.layout.adapter_color, null, false, component);
  }

  @NonNull
  public static AdapterColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an adapter_color root; another layout's root gives a binding of another
    // type, and the cast fails.
    return (AdapterColorBinding)bind(component, view, R.layout.adapter_color);
  }
}
