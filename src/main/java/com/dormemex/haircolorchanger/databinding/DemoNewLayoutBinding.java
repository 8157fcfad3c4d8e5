/*
 * Holds typed references to every view in R.layout.demo_new_layout. These include SeekBars and
 * their LinearLayout rows, TextViews, reset and tool ImageViews, a RecyclerView, a SpinKitView and
 * a ZoomViewLayout. The constructor takes each view as a parameter in a fixed order and stores it
 * in a final field; a concrete subclass supplies the views. The static inflate methods create a
 * new view tree from the layout, and bind wraps an existing one. Both route through
 * ViewDataBinding with either the default component or an explicit one.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class DemoNewLayoutBinding extends ViewDataBinding {
  /**
   * Like every field here, this is final and set once in the constructor, so it stays tied to one
   * view tree; inflating again yields a new binding with new views.
   */
  @NonNull
  public final ImageView abClick;

  /**
   * This class adds no children to this container, so anything shown inside it is placed there by
   * calling code at run time.
   */
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final RelativeLayout applyLayout;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowDown1;

  @NonNull
  public final ImageView auto;

  @NonNull
  public final LinearLayout autoLayout;

  @NonNull
  public final ImageView autoPro;

  @NonNull
  public final LinearLayout autoProLayout;

  @NonNull
  public final ImageView autoProSelect;

  @NonNull
  public final ImageView autoSelect;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * A RecyclerView displays nothing until a layout manager and an adapter are set, and this class
   * sets neither, so the caller must.
   */
  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final ImageView draw;

  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final ImageView eraser;

  @NonNull
  public final LinearLayout eraserLayout;

  @NonNull
  public final LinearLayout eraserOption;

  @NonNull
  public final TextView featherLabel;

  @NonNull
  public final LinearLayout helpAbLayout;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView hueLabel;

  @NonNull
  public final ImageView icApply;

  @NonNull
  public final ImageView icDone;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewEffect;

  @NonNull
  public final TextView intensityLabel;

  @NonNull
  public final TextView intensityLabel1;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final ImageView redoClick;

  @NonNull
  public final ImageView resetFeather;

  @NonNull
  public final ImageView resetHue;

  @NonNull
  public final ImageView resetIntensity;

  @NonNull
  public final ImageView resetIntensity1;

  @NonNull
  public final ImageView resetOpacity;

  @NonNull
  public final ImageView resetSaturation;

  @NonNull
  public final ImageView resetSharpen;

  @NonNull
  public final ImageView resetShine;

  @NonNull
  public final ImageView resetSize;

  @NonNull
  public final RelativeLayout rlManual;

  @NonNull
  public final TextView saturationLabel;

  /**
   * This class attaches no listener to any SeekBar and writes to no TextView. Code reacting to
   * slider moves must register its own listeners and update any progress text itself.
   */
  @NonNull
  public final SeekBar sbFeather;

  @NonNull
  public final LinearLayout sbFeatherLay;

  @NonNull
  public final SeekBar sbHue;

  @NonNull
  public final SeekBar sbIntensity;

  @NonNull
  public final SeekBar sbIntensity1;

  @NonNull
  public final SeekBar sbOpacity;

  /**
   * The LinearLayout rows are held apart from the SeekBars inside them, so callers can show or
   * hide a whole row without touching the slider.
   */
  @NonNull
  public final LinearLayout sbOpacityLayout;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final LinearLayout sbSaturationLayout;

  @NonNull
  public final LinearLayout sbSharpenLay;

  @NonNull
  public final SeekBar sbSharpness;

  @NonNull
  public final SeekBar sbShine;

  @NonNull
  public final LinearLayout sbShineLay;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final LinearLayout sbSizeLay;

  @NonNull
  public final ConstraintLayout seekbarHolder;

  @NonNull
  public final ConstraintLayout seekbarHolderAuto;

  @NonNull
  public final LinearLayout seekbarHue;

  @NonNull
  public final LinearLayout seekbarIntensity;

  @NonNull
  public final LinearLayout seekbarIntensity1;

  /**
   * The ImageView and LinearLayout fields carry no state in this class; any selected or unselected
   * look is applied by the caller, for example by toggling visibility.
   */
  @NonNull
  public final ImageView selectedDraw;

  @NonNull
  public final ImageView selectedEraser;

  @NonNull
  public final TextView sharpenLabel;

  @NonNull
  public final TextView shineLabel;

  @NonNull
  public final ImageView showMagnify;

  @NonNull
  public final ImageView showMagnifyS;

  @NonNull
  public final TextView sizeLabel;

  /**
   * SpinKitView comes from the com.github.ybq.android.spinkit library and is an ordinary View
   * here. This class neither starts nor hides it, so its visibility is left to the caller.
   */
  @NonNull
  public final SpinKitView spinDialog;

  @NonNull
  public final RelativeLayout tempParent;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvFeatherProgress;

  @NonNull
  public final TextView tvHueProgress;

  @NonNull
  public final TextView tvIntenseProgress;

  @NonNull
  public final TextView tvIntenseProgress1;

  @NonNull
  public final TextView tvOpacityValue;

  @NonNull
  public final TextView tvSaturationValue;

  @NonNull
  public final TextView tvSharpenProgress;

  @NonNull
  public final TextView tvShineProgress;

  @NonNull
  public final TextView tvSizeProgress;

  @NonNull
  public final ImageView undoClick;

  @NonNull
  public final LinearLayout undoRedoLayout;

  /**
   * ZoomViewLayout is a type from the com.example.hairandeyecolorupdt package. This field only
   * exposes it, and any zoom handling lives in that type.
   */
  @NonNull
  public final ZoomViewLayout zoomHair;

  /**
   * The subclass supplies views by position, so this long list is an ordered contract. Swapping
   * two neighbours of the same type, such as resetHue and resetIntensity, would compile yet bind
   * the wrong views.
   */
  protected DemoNewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView abClick, RelativeLayout adView, RelativeLayout applyLayout,
      ImageView arrowDown, ImageView arrowDown1, ImageView auto, LinearLayout autoLayout,
      ImageView autoPro, LinearLayout autoProLayout, ImageView autoProSelect, ImageView autoSelect,
      ImageView backImage, RelativeLayout backLayout, ConstraintLayout bottomLayout,
      ConstraintLayout clHeader, RecyclerView colorRecycler, ImageView draw,
      LinearLayout drawLayout, ImageView eraser, LinearLayout eraserLayout,
      LinearLayout eraserOption, TextView featherLabel, LinearLayout helpAbLayout,
      ImageView helpIcon, TextView hueLabel, ImageView icApply, ImageView icDone,
      ImageView imageView, ImageView imageViewEffect, TextView intensityLabel,
      TextView intensityLabel1, ImageView ivMask, ConstraintLayout mainLayout,
      RelativeLayout nextLayout, TextView opacityLabel, ImageView premium, ImageView redoClick,
      ImageView resetFeather, ImageView resetHue, ImageView resetIntensity,
      ImageView resetIntensity1, ImageView resetOpacity, ImageView resetSaturation,
      ImageView resetSharpen, ImageView resetShine, ImageView resetSize, RelativeLayout rlManual,
      TextView saturationLabel, SeekBar sbFeather, LinearLayout sbFeatherLay, SeekBar sbHue,
      SeekBar sbIntensity, SeekBar sbIntensity1, SeekBar sbOpacity, LinearLayout sbOpacityLayout,
      SeekBar sbSaturation, LinearLayout sbSaturationLayout, LinearLayout sbSharpenLay,
      SeekBar sbSharpness, SeekBar sbShine, LinearLayout sbShineLay, SeekBar sbSize,
      LinearLayout sbSizeLay, ConstraintLayout seekbarHolder, ConstraintLayout seekbarHolderAuto,
      LinearLayout seekbarHue, LinearLayout seekbarIntensity, LinearLayout seekbarIntensity1,
      ImageView selectedDraw, ImageView selectedEraser, TextView sharpenLabel, TextView shineLabel,
      ImageView showMagnify, ImageView showMagnifyS, TextView sizeLabel, SpinKitView spinDialog,
      RelativeLayout tempParent, TextView textApply, TextView textDone, TextView textView18,
      TextView tvFeatherProgress, TextView tvHueProgress, TextView tvIntenseProgress,
      TextView tvIntenseProgress1, TextView tvOpacityValue, TextView tvSaturationValue,
      TextView tvSharpenProgress, TextView tvShineProgress, TextView tvSizeProgress,
      ImageView undoClick, LinearLayout undoRedoLayout, ZoomViewLayout zoomHair) {
    // Java requires the parent call first; it records the component, root view and observable
    // field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter list one to one; a view parameter added later needs its
    // field, its parameter and its assignment kept in step.
    this.abClick = abClick;
    this.adView = adView;
    this.applyLayout = applyLayout;
    this.arrowDown = arrowDown;
    this.arrowDown1 = arrowDown1;
    this.auto = auto;
    this.autoLayout = autoLayout;
    this.autoPro = autoPro;
    this.autoProLayout = autoProLayout;
    this.autoProSelect = autoProSelect;
    this.autoSelect = autoSelect;
    this.backImage = backImage;
    this.backLayout = backLayout;
    this.bottomLayout = bottomLayout;
    this.clHeader = clHeader;
    this.colorRecycler = colorRecycler;
    this.draw = draw;
    this.drawLayout = drawLayout;
    this.eraser = eraser;
    this.eraserLayout = eraserLayout;
    this.eraserOption = eraserOption;
    this.featherLabel = featherLabel;
    this.helpAbLayout = helpAbLayout;
    this.helpIcon = helpIcon;
    this.hueLabel = hueLabel;
    this.icApply = icApply;
    this.icDone = icDone;
    this.imageView = imageView;
    this.imageViewEffect = imageViewEffect;
    this.intensityLabel = intensityLabel;
    this.intensityLabel1 = intensityLabel1;
    this.ivMask = ivMask;
    this.mainLayout = mainLayout;
    this.nextLayout = nextLayout;
    this.opacityLabel = opacityLabel;
    this.premium = premium;
    this.redoClick = redoClick;
    this.resetFeather = resetFeather;
    this.resetHue = resetHue;
    this.resetIntensity = resetIntensity;
    this.resetIntensity1 = resetIntensity1;
    this.resetOpacity = resetOpacity;
    this.resetSaturation = resetSaturation;
    this.resetSharpen = resetSharpen;
    this.resetShine = resetShine;
    this.resetSize = resetSize;
    this.rlManual = rlManual;
    this.saturationLabel = saturationLabel;
    this.sbFeather = sbFeather;
    this.sbFeatherLay = sbFeatherLay;
    this.sbHue = sbHue;
    this.sbIntensity = sbIntensity;
    this.sbIntensity1 = sbIntensity1;
    this.sbOpacity = sbOpacity;
    this.sbOpacityLayout = sbOpacityLayout;
    this.sbSaturation = sbSaturation;
    this.sbSaturationLayout = sbSaturationLayout;
    this.sbSharpenLay = sbSharpenLay;
    this.sbSharpness = sbSharpness;
    this.sbShine = sbShine;
    this.sbShineLay = sbShineLay;
    this.sbSize = sbSize;
    this.sbSizeLay = sbSizeLay;
    this.seekbarHolder = seekbarHolder;
    this.seekbarHolderAuto = seekbarHolderAuto;
    this.seekbarHue = seekbarHue;
    this.seekbarIntensity = seekbarIntensity;
    this.seekbarIntensity1 = seekbarIntensity1;
    this.selectedDraw = selectedDraw;
    this.selectedEraser = selectedEraser;
    this.sharpenLabel = sharpenLabel;
    this.shineLabel = shineLabel;
    this.showMagnify = showMagnify;
    this.showMagnifyS = showMagnifyS;
    this.sizeLabel = sizeLabel;
    this.spinDialog = spinDialog;
    this.tempParent = tempParent;
    this.textApply = textApply;
    this.textDone = textDone;
    this.textView18 = textView18;
    this.tvFeatherProgress = tvFeatherProgress;
    this.tvHueProgress = tvHueProgress;
    this.tvIntenseProgress = tvIntenseProgress;
    this.tvIntenseProgress1 = tvIntenseProgress1;
    this.tvOpacityValue = tvOpacityValue;
    this.tvSaturationValue = tvSaturationValue;
    this.tvSharpenProgress = tvSharpenProgress;
    this.tvShineProgress = tvShineProgress;
    this.tvSizeProgress = tvSizeProgress;
    this.undoClick = undoClick;
    this.undoRedoLayout = undoRedoLayout;
    this.zoomHair = zoomHair;
  }

  @NonNull
  public static DemoNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when
    // DataBindingUtil.setDefaultComponent was never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemoNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates demo_new_layout. When root is non-null it supplies layout params, and when
    // attachToRoot is true the tree is also added to root.
    return ViewDataBinding.<DemoNewLayoutBinding>inflateInternal(inflater, R.layout.demo_new_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DemoNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemoNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater drops the layout_* attributes on the inflated root and
    // attaches nothing; the caller must add the returned root view to a container.
    return ViewDataBinding.<DemoNewLayoutBinding>inflateInternal(inflater, R.layout.demo_new_layout, null, false, component);
  }

  public static DemoNewLayoutBinding bind(@NonNull View view) {
    // For a view tree that already exists, such as one set as an activity content view, this
    // avoids a second inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemoNewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the view is the root of a demo_new_layout tree, so passing any
    // other view will not give this binding.
    return (DemoNewLayoutBinding)bind(component, view, R.layout.demo_new_layout);
  }
}
