/*
 * Typed holder for four identified views of new_common_drip_activity: a header ConstraintLayout,
 * an ImageView, a title TextView and a RecyclerView. It offers the same inflate and bind factories
 * as the other layout bindings. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take a component.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;

public abstract class NewCommonDripActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dataRecycler;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are in alphabetical field order, and a subclass passes the views positionally in
   * exactly this order; each field is set once and never reassigned.
   */
  protected NewCommonDripActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dataRecycler, ConstraintLayout header, ImageView ivBack, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataRecycler = dataRecycler;
    this.header = header;
    this.ivBack = ivBack;
    this.titleText = titleText;
  }

  @NonNull
  public static NewCommonDripActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewCommonDripActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.new_common_drip_activity under the given parent, attaching the tree only
    // when attachToRoot is true.
    return ViewDataBinding.<NewCommonDripActivityBinding>inflateInternal(inflater, R.layout.new_common_drip_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NewCommonDripActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewCommonDripActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<NewCommonDripActivityBinding>inflateInternal(inflater, R.layout.new_common_drip_activity, null, false, component);
  }

  public static NewCommonDripActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewCommonDripActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited static ViewDataBinding.bind, which returns the base type, so the
    // result is cast.
    return (NewCommonDripActivityBinding)bind(component, view, R.layout.new_common_drip_activity);
  }
}
