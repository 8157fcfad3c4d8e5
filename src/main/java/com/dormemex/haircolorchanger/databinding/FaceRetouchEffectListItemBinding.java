/*
 * Holds typed references to the name text and icon of one effect list item, and offers static
 * factories that either inflate the item layout or attach to a view already inflated from it. Each
 * non-deprecated factory fills in the default component and forwards to a deprecated overload.
 * That overload calls ViewDataBinding with R.layout.face_retouch_effect_list_item.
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

public abstract class FaceRetouchEffectListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView effectName;

  @NonNull
  public final ImageView icon;

  /**
   * Both fields are final and set only here. A subclass passes views it has already cast from its
   * bindings array, name first and icon second.
   */
  protected FaceRetouchEffectListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView effectName, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectName = effectName;
    this.icon = icon;
  }

  @NonNull
  public static FaceRetouchEffectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component and defers to the four-argument form. root gives the
    // item its layout parameters, and attachToRoot decides whether it is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaceRetouchEffectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaceRetouchEffectListItemBinding>inflateInternal(inflater, R.layout.face_retouch_effect_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FaceRetouchEffectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the item detached, with no parent, for callers that add the view to a container
    // themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaceRetouchEffectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FaceRetouchEffectListItemBinding>inflateInternal(inflater, R.layout.face_retouch_effect_list_item, null, false, component);
  }

  @NonNull
  public static FaceRetouchEffectListItemBinding bind(@NonNull View view) {
    // Attaches to a view that was inflated from this item layout, using the default component. The
    // result of the general bind call is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaceRetouchEffectListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FaceRetouchEffectListItemBinding)bind(component, view, R.layout.face_retouch_effect_list_item);
  }
}
