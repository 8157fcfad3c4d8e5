/*
 * Gives typed access to the loader video of activity_face_retouch_loader and to the binding of its
 * included custom_enhance_layout. The inflate and bind overloads go through ViewDataBinding and
 * DataBindingUtil, which build the subclass for this layout id. That subclass fills both fields
 * through the protected constructor. The include's views are reached through
 * customEnhanceLayoutInclude rather than through fields here.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

/**
 * Typed access to activity_face_retouch_loader: the loader video and the included
 * custom_enhance_layout.
 */
public abstract class ActivityFaceRetouchLoaderBinding extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout, not a View.
   */
  @NonNull
  public final CustomEnhanceLayoutBinding customEnhanceLayoutInclude;

  @NonNull
  public final VideoView loaderVideoView;

  /**
   * _localFieldCount counts the included binding, which this one observes; the subclass passes 1.
   */
  protected ActivityFaceRetouchLoaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEnhanceLayoutBinding customEnhanceLayoutInclude,
      VideoView loaderVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customEnhanceLayoutInclude = customEnhanceLayoutInclude;
    this.loaderVideoView = loaderVideoView;
  }

  @NonNull
  public static ActivityFaceRetouchLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters only when attachToRoot is false; the caller then adds
    // getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceRetouchLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceRetouchLoaderBinding>inflateInternal(inflater, R.layout.activity_face_retouch_loader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceRetouchLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceRetouchLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the result is ready for setContentView(getRoot()).
    return ViewDataBinding.<ActivityFaceRetouchLoaderBinding>inflateInternal(inflater, R.layout.activity_face_retouch_loader, null, false, component);
  }

  @NonNull
  public static ActivityFaceRetouchLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceRetouchLoaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_face_retouch_loader, or the layout id
    // would build a binding of another type and the cast would fail.
    return (ActivityFaceRetouchLoaderBinding)bind(component, view, R.layout.activity_face_retouch_loader);
  }
}
