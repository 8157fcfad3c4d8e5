/*
 * Gives final, typed references to the eleven views with ids in activity_face_retouch, plus the
 * static ways to get one. Every inflate and bind overload ends in ViewDataBinding and
 * DataBindingUtil, which create the concrete subclass for R.layout.activity_face_retouch. That
 * subclass walks the view tree once and passes the views to the protected constructor, so the
 * fields are already set before any caller gets the binding.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.face_retouch.BitmapZoomDragCustomView;
import com.example.hairandeyecolorupdt.face_retouch.CustomSeekBar;

/**
 * Typed access to the views with an id in activity_face_retouch. Each field type must match the
 * view in the layout, because the concrete subclass casts each bindings slot to that type.
 */
public abstract class ActivityFaceRetouchBinding extends ViewDataBinding {
  @NonNull
  public final CustomSeekBar amountSeekbar;

  /**
   * The picture view, filled from slot 5 of the mapped array.
   */
  @NonNull
  public final BitmapZoomDragCustomView bitmapZoomDragCustomView;

  @NonNull
  public final LinearLayout controllerContainer;

  @NonNull
  public final RecyclerView effectRecyclerView;

  @NonNull
  public final TextView icAb;

  @NonNull
  public final TextView icApply;

  @NonNull
  public final TextView icInfo;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final RecyclerView recyclerViewFaces;

  @NonNull
  public final RecyclerView recyclerViewRegions;

  @NonNull
  public final TextView seekValue;

  /**
   * _localFieldCount is the number of observable fields this binding watches; the subclass passes
   * 0 because the layout has no variables or includes. The view parameters follow alphabetical
   * order of the field names, not layout order, so a new view changes this signature and the
   * subclass's casts together.
   */
  protected ActivityFaceRetouchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSeekBar amountSeekbar, BitmapZoomDragCustomView bitmapZoomDragCustomView,
      LinearLayout controllerContainer, RecyclerView effectRecyclerView, TextView icAb,
      TextView icApply, TextView icInfo, LinearLayout premiumLayout,
      RecyclerView recyclerViewFaces, RecyclerView recyclerViewRegions, TextView seekValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountSeekbar = amountSeekbar;
    this.bitmapZoomDragCustomView = bitmapZoomDragCustomView;
    this.controllerContainer = controllerContainer;
    this.effectRecyclerView = effectRecyclerView;
    this.icAb = icAb;
    this.icApply = icApply;
    this.icInfo = icInfo;
    this.premiumLayout = premiumLayout;
    this.recyclerViewFaces = recyclerViewFaces;
    this.recyclerViewRegions = recyclerViewRegions;
    this.seekValue = seekValue;
  }

  @NonNull
  public static ActivityFaceRetouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceRetouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceRetouchBinding>inflateInternal(inflater, R.layout.activity_face_retouch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceRetouchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout attributes stay unresolved until someone adds it,
    // which suits passing getRoot() to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceRetouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceRetouchBinding>inflateInternal(inflater, R.layout.activity_face_retouch, null, false, component);
  }

  @NonNull
  public static ActivityFaceRetouchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceRetouchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_face_retouch; the layout id picks the
    // binding class to build, and the cast holds because that class extends this one.
    return (ActivityFaceRetouchBinding)bind(component, view, R.layout.activity_face_retouch);
  }
}
