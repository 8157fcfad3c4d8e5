/*
 * Holds typed references to the parts of the in-app toast layout: the unlock button area, the
 * close icon, the main container, the outer overlay and the message text. It offers static
 * factories that inflate that layout or attach to a view already inflated from it. Each
 * non-deprecated factory adds the default component and forwards to a deprecated overload. That
 * overload calls ViewDataBinding with R.layout.inapp_toast.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public abstract class InappToastBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnUnlock;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout csMainL;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final TextView textView;

  /**
   * Stores the five views once, in the order btnUnlock, closeIcon, csMainL, overlayLayout,
   * textView, which a subclass must follow when it passes its casted slots.
   */
  protected InappToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnUnlock, ImageView closeIcon, ConstraintLayout csMainL,
      FrameLayout overlayLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnlock = btnUnlock;
    this.closeIcon = closeIcon;
    this.csMainL = csMainL;
    this.overlayLayout = overlayLayout;
    this.textView = textView;
  }

  @NonNull
  public static InappToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards. root provides layout parameters, and attachToRoot
    // chooses whether the toast view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InappToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InappToastBinding>inflateInternal(inflater, R.layout.inapp_toast, root, attachToRoot, component);
  }

  @NonNull
  public static InappToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to decide where the
    // toast view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InappToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InappToastBinding>inflateInternal(inflater, R.layout.inapp_toast, null, false, component);
  }

  @NonNull
  public static InappToastBinding bind(@NonNull View view) {
    // Attaches to a view inflated from R.layout.inapp_toast using the default component, and casts
    // the general bind result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InappToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (InappToastBinding)bind(component, view, R.layout.inapp_toast);
  }
}
