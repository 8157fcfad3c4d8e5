/*
 * Holds typed references to the views of the new_bg_layout resource and offers static factories
 * that produce them. The screen has an image view, a row of tool buttons, a RecyclerView and
 * several labelled seek bars with reset buttons and value texts. The inflate overloads build the
 * tree through ViewDataBinding.inflateInternal. The bind overloads wrap a tree already inflated
 * from that layout. Both return an instance of a concrete subclass such as NewBgLayoutBindingImpl,
 * which supplies every view to the protected constructor. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take an explicit
 * component.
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
import com.example.hairandeyecolorupdt.ZoomViews;

public abstract class NewBgLayoutBinding extends ViewDataBinding {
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
  public final ImageView autoSelect;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final LinearLayout bgOption;

  /**
   * The only RecyclerView here. Nothing in this class sets an adapter or layout manager on it, so
   * the code using the binding has to.
   */
  @NonNull
  public final RecyclerView bgRecycler;

  @NonNull
  public final ImageView bgSelect;

  @NonNull
  public final ImageView blurBack;

  @NonNull
  public final TextView blurLabel;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView color;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final ImageView draw;

  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final ImageView eraser;

  @NonNull
  public final LinearLayout eraserLayout;

  @NonNull
  public final TextView eraserOpacityLabel;

  @NonNull
  public final LinearLayout eraserOption;

  @NonNull
  public final TextView featherLabel;

  @NonNull
  public final TextView hardnessLabel1;

  @NonNull
  public final TextView hueLabel;

  @NonNull
  public final ImageView icApply;

  @NonNull
  public final ImageView icDone;

  @NonNull
  public final ImageView icPremium;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final ImageView pattern;

  @NonNull
  public final LinearLayout patternLayout;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final RelativeLayout premiumLayout;

  @NonNull
  public final ImageView redoClick;

  @NonNull
  public final ImageView refine;

  @NonNull
  public final RelativeLayout refineLayout;

  @NonNull
  public final ImageView resetBlur;

  @NonNull
  public final ImageView resetFeather;

  @NonNull
  public final ImageView resetHardness;

  @NonNull
  public final ImageView resetHue;

  @NonNull
  public final ImageView resetOpacity;

  @NonNull
  public final ImageView resetOpacityEraser;

  @NonNull
  public final ImageView resetSize;

  @NonNull
  public final RelativeLayout rlManual;

  /**
   * The seek bars come with companion views whose ids sit in adjacent slots in
   * NewBgLayoutBindingImpl. For example, seekbarBlur, blurLabel, resetBlur, sbBlur and
   * tvBlurProgress occupy slots 27 to 31. This class wires no listeners between a seek bar, its
   * reset button and its value text, so keeping them in step is up to the caller.
   */
  @NonNull
  public final SeekBar sbBlur;

  @NonNull
  public final SeekBar sbFeather;

  @NonNull
  public final SeekBar sbHardness;

  @NonNull
  public final SeekBar sbHue;

  @NonNull
  public final LinearLayout sbHueLayout;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final SeekBar sbOpacityEraser;

  @NonNull
  public final LinearLayout sbOpacityEraserLayout;

  @NonNull
  public final LinearLayout sbOpacityLayout;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final LinearLayout sbSizeLay;

  @NonNull
  public final LinearLayout seekbarBlur;

  @NonNull
  public final LinearLayout seekbarFeather;

  @NonNull
  public final LinearLayout seekbarHardness;

  @NonNull
  public final ConstraintLayout seekbarHolder;

  @NonNull
  public final ConstraintLayout seekbarHolderEraser;

  @NonNull
  public final ImageView selectedColor;

  @NonNull
  public final ImageView selectedDraw;

  @NonNull
  public final ImageView selectedEraser;

  @NonNull
  public final ImageView selectedPattern;

  @NonNull
  public final ImageView showMagnify;

  @NonNull
  public final ImageView showMagnifyS;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textPremium;

  @NonNull
  public final TextView textRefine;

  /**
   * The field name follows the view id in the layout, so renaming that id renames this field and
   * breaks every caller that reads it.
   */
  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvBlurProgress;

  @NonNull
  public final TextView tvFeatherProgress;

  @NonNull
  public final TextView tvHardnessProgress;

  @NonNull
  public final TextView tvHueValue;

  @NonNull
  public final TextView tvOpacityEraserValue;

  @NonNull
  public final TextView tvOpacityValue;

  @NonNull
  public final TextView tvSizeProgress;

  @NonNull
  public final ImageView undoClick;

  @NonNull
  public final LinearLayout undoRedoLayout;

  /**
   * The only view whose class comes from outside the Android and AndroidX libraries. The cast to
   * ZoomViews happens in NewBgLayoutBindingImpl, so the layout must declare that class for this
   * slot.
   */
  @NonNull
  public final ZoomViews userImage;

  /**
   * Parameters follow the fields in alphabetical order and are copied one to one.
   * NewBgLayoutBindingImpl passes its views positionally in this same order. Reordering or
   * inserting a parameter either fails to compile where the types differ, or silently swaps two
   * views of the same type, such as two ImageViews.
   */
  protected NewBgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adView, RelativeLayout applyLayout, ImageView arrowDown,
      ImageView arrowDown1, ImageView auto, LinearLayout autoLayout, ImageView autoSelect,
      ImageView backImage, RelativeLayout backLayout, ImageView bg, LinearLayout bgLayout,
      LinearLayout bgOption, RecyclerView bgRecycler, ImageView bgSelect, ImageView blurBack,
      TextView blurLabel, ConstraintLayout bottomLayout, ConstraintLayout clHeader,
      ImageView color, LinearLayout colorLayout, ImageView draw, LinearLayout drawLayout,
      ImageView eraser, LinearLayout eraserLayout, TextView eraserOpacityLabel,
      LinearLayout eraserOption, TextView featherLabel, TextView hardnessLabel1, TextView hueLabel,
      ImageView icApply, ImageView icDone, ImageView icPremium, RelativeLayout mainLayout,
      RelativeLayout nextLayout, TextView opacityLabel, LinearLayout optionLayout, ImageView pattern,
      LinearLayout patternLayout, ImageView premium, RelativeLayout premiumLayout,
      ImageView redoClick, ImageView refine, RelativeLayout refineLayout, ImageView resetBlur,
      ImageView resetFeather, ImageView resetHardness, ImageView resetHue, ImageView resetOpacity,
      ImageView resetOpacityEraser, ImageView resetSize, RelativeLayout rlManual, SeekBar sbBlur,
      SeekBar sbFeather, SeekBar sbHardness, SeekBar sbHue, LinearLayout sbHueLayout,
      SeekBar sbOpacity, SeekBar sbOpacityEraser, LinearLayout sbOpacityEraserLayout,
      LinearLayout sbOpacityLayout, SeekBar sbSize, LinearLayout sbSizeLay,
      LinearLayout seekbarBlur, LinearLayout seekbarFeather, LinearLayout seekbarHardness,
      ConstraintLayout seekbarHolder, ConstraintLayout seekbarHolderEraser,
      ImageView selectedColor, ImageView selectedDraw, ImageView selectedEraser,
      ImageView selectedPattern, ImageView showMagnify, ImageView showMagnifyS, TextView sizeLabel,
      TextView textApply, TextView textDone, TextView textPremium, TextView textRefine,
      TextView textView18, TextView tvBlurProgress, TextView tvFeatherProgress,
      TextView tvHardnessProgress, TextView tvHueValue, TextView tvOpacityEraserValue,
      TextView tvOpacityValue, TextView tvSizeProgress, ImageView undoClick,
      LinearLayout undoRedoLayout, ZoomViews userImage) {
    // The base class keeps the component, the root and the count of observable local fields.
    // NewBgLayoutBindingImpl passes 0 for that count because this layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.applyLayout = applyLayout;
    this.arrowDown = arrowDown;
    this.arrowDown1 = arrowDown1;
    this.auto = auto;
    this.autoLayout = autoLayout;
    this.autoSelect = autoSelect;
    this.backImage = backImage;
    this.backLayout = backLayout;
    this.bg = bg;
    this.bgLayout = bgLayout;
    this.bgOption = bgOption;
    this.bgRecycler = bgRecycler;
    this.bgSelect = bgSelect;
    this.blurBack = blurBack;
    this.blurLabel = blurLabel;
    this.bottomLayout = bottomLayout;
    this.clHeader = clHeader;
    this.color = color;
    this.colorLayout = colorLayout;
    this.draw = draw;
    this.drawLayout = drawLayout;
    this.eraser = eraser;
    this.eraserLayout = eraserLayout;
    this.eraserOpacityLabel = eraserOpacityLabel;
    this.eraserOption = eraserOption;
    this.featherLabel = featherLabel;
    this.hardnessLabel1 = hardnessLabel1;
    this.hueLabel = hueLabel;
    this.icApply = icApply;
    this.icDone = icDone;
    this.icPremium = icPremium;
    this.mainLayout = mainLayout;
    this.nextLayout = nextLayout;
    this.opacityLabel = opacityLabel;
    this.optionLayout = optionLayout;
    this.pattern = pattern;
    this.patternLayout = patternLayout;
    this.premium = premium;
    this.premiumLayout = premiumLayout;
    this.redoClick = redoClick;
    this.refine = refine;
    this.refineLayout = refineLayout;
    this.resetBlur = resetBlur;
    this.resetFeather = resetFeather;
    this.resetHardness = resetHardness;
    this.resetHue = resetHue;
    this.resetOpacity = resetOpacity;
    this.resetOpacityEraser = resetOpacityEraser;
    this.resetSize = resetSize;
    this.rlManual = rlManual;
    this.sbBlur = sbBlur;
    this.sbFeather = sbFeather;
    this.sbHardness = sbHardness;
    this.sbHue = sbHue;
    this.sbHueLayout = sbHueLayout;
    this.sbOpacity = sbOpacity;
    this.sbOpacityEraser = sbOpacityEraser;
    this.sbOpacityEraserLayout = sbOpacityEraserLayout;
    this.sbOpacityLayout = sbOpacityLayout;
    this.sbSize = sbSize;
    this.sbSizeLay = sbSizeLay;
    this.seekbarBlur = seekbarBlur;
    this.seekbarFeather = seekbarFeather;
    this.seekbarHardness = seekbarHardness;
    this.seekbarHolder = seekbarHolder;
    this.seekbarHolderEraser = seekbarHolderEraser;
    this.selectedColor = selectedColor;
    this.selectedDraw = selectedDraw;
    this.selectedEraser = selectedEraser;
    this.selectedPattern = selectedPattern;
    this.showMagnify = showMagnify;
    this.showMagnifyS = showMagnifyS;
    this.sizeLabel = sizeLabel;
    this.textApply = textApply;
    this.textDone = textDone;
    this.textPremium = textPremium;
    this.textRefine = textRefine;
    this.textView18 = textView18;
    this.tvBlurProgress = tvBlurProgress;
    this.tvFeatherProgress = tvFeatherProgress;
    this.tvHardnessProgress = tvHardnessProgress;
    this.tvHueValue = tvHueValue;
    this.tvOpacityEraserValue = tvOpacityEraserValue;
    this.tvOpacityValue = tvOpacityValue;
    this.tvSizeProgress = tvSizeProgress;
    this.undoClick = undoClick;
    this.undoRedoLayout = undoRedoLayout;
    this.userImage = userImage;
  }

  /**
   * Entry point when a parent is known: it supplies the default binding component and delegates to
   * the four-argument overload.
   */
  @NonNull
  public static NewBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.new_bg_layout with the given parent and returns the
    // binding made for it. With attachToRoot true, the tree is added to root. With false, root
    // only supplies layout params. A null root leaves the tree detached and without parent-based
    // params.
    return ViewDataBinding.<NewBgLayoutBinding>inflateInternal(inflater, R.layout.new_bg_layout, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent; the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static NewBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the tree is never attached, so the caller must add getRoot() to
    // a hierarchy itself.
    return ViewDataBinding.<NewBgLayoutBinding>inflateInternal(inflater, R.layout.new_bg_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static NewBgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewBgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The argument order (component, view, layout id) selects the inherited static
    // ViewDataBinding.bind. That method returns the base type, hence the cast back to
    // NewBgLayoutBinding.
    return (NewBgLayoutBinding)bind(component, view, R.layout.new_bg_layout);
  }
}
