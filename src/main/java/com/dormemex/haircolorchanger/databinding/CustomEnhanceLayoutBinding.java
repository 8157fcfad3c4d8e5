/*
 * Holds typed references to the views of R.layout.custom_enhance_layout: an overlay FrameLayout
 * root, image buttons, ConstraintLayout containers and TextViews. The static inflate methods build
 * a fresh view tree from that layout, while bind attaches to a tree that already exists. Either
 * way, the concrete subclass fills every final field once in the constructor.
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

public abstract class CustomEnhanceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelBtnEnh;

  @NonNull
  public final ConstraintLayout constraintLayout7Enh;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout crossBtnEnh;

  @NonNull
  public final ConstraintLayout csMainL;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout enhTextDialog;

  @NonNull
  public final ImageView gifLoaderEnh;

  @NonNull
  public final ImageView imageView10Enh;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final ConstraintLayout removeAdsEnh;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView uploadingImageTxt;

  /**
   * The concrete subclass passes views by position, so this parameter order is a contract.
   * Swapping two parameters of the same type, such as two ConstraintLayouts, would still compile
   * but wire the wrong views.
   */
  protected CustomEnhanceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelBtnEnh, ConstraintLayout constraintLayout7Enh,
      ConstraintLayout constraintLayout9, ConstraintLayout crossBtnEnh,
      ConstraintLayout csMainL, TextView descriptionTextView, ConstraintLayout enhTextDialog,
      ImageView gifLoaderEnh, ImageView imageView10Enh, FrameLayout overlayLayout,
      ConstraintLayout removeAdsEnh, TextView textView17, TextView txt1,
      TextView uploadingImageTxt) {
    // Registers the root view and component with ViewDataBinding before any field is set;
    // _localFieldCount is the number of observable slots the parent tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtnEnh = cancelBtnEnh;
    this.constraintLayout7Enh = constraintLayout7Enh;
    this.constraintLayout9 = constraintLayout9;
    this.crossBtnEnh = crossBtnEnh;
    this.csMainL = csMainL;
    this.descriptionTextView = descriptionTextView;
    this.enhTextDialog = enhTextDialog;
    this.gifLoaderEnh = gifLoaderEnh;
    this.imageView10Enh = imageView10Enh;
    this.overlayLayout = overlayLayout;
    this.removeAdsEnh = removeAdsEnh;
    this.textView17 = textView17;
    this.txt1 = txt1;
    this.uploadingImageTxt = uploadingImageTxt;
  }

  @NonNull
  public static CustomEnhanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomEnhanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; root also supplies layout
    // params for the inflated root view.
    return ViewDataBinding.<CustomEnhanceLayoutBinding>inflateInternal(inflater, R.layout.custom_enhance_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomEnhanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomEnhanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_* attributes on the inflated root, and
    // nothing is attached.
    return ViewDataBinding.<CustomEnhanceLayoutBinding>inflateInternal(inflater, R.layout.custom_enhance_layout, null, false, component);
  }

  public static CustomEnhanceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomEnhanceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from custom_enhance_layout, so pass that
    // layout's root view.
    return (CustomEnhanceLayoutBinding)bind(component, view, R.layout.custom_enhance_layout);
  }
}
