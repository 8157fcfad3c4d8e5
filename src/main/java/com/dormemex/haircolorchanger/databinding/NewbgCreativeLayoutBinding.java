/*
 * Declares typed handles to the views of the newbg_creative_layout screen and the static ways to
 * obtain a binding for it. A subclass supplies the views through the protected constructor, which
 * stores each one in a public final field that never changes afterwards. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with R.layout.newbg_creative_layout, and the bind
 * overloads end in ViewDataBinding.bind with the same id. When the caller passes no component,
 * these methods use DataBindingUtil's default component. Every view field is @Nullable, so code
 * that uses them has to allow for a missing view.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hairandeyecolorupdt.ZoomViews;

/**
 * Abstract: instances are obtained through inflate or bind, which return the concrete binding that
 * data binding creates for this layout id.
 */
public abstract class NewbgCreativeLayoutBinding extends ViewDataBinding  {

    @Nullable
  public final RelativeLayout adView;
    @Nullable
  public final RelativeLayout applyLayout;
    @Nullable
  public final ImageView arrowDown;
    @Nullable
  public final ImageView arrowDown1;
    @Nullable
  public final ImageView auto;
    @Nullable
  public final LinearLayout autoLayout;
    @Nullable
  public final ImageView autoSelect;
    @Nullable
  public final RelativeLayout backLayout;
    @Nullable
  public final ImageView blurBack;
    @Nullable
  public final ConstraintLayout bottomLayout;
    @Nullable
  public final ConstraintLayout clHeader;
    @Nullable
  public final RecyclerView creativeRecycler;
    @Nullable
  public final ImageView draw;
    @Nullable
  public final LinearLayout drawLayout;
    @Nullable
  public final ImageView eraser;
    @Nullable
  public final LinearLayout eraserLayout;
    @Nullable
  public final TextView eraserOpacityLabel;
    @Nullable
  public final LinearLayout eraserOption;
    @Nullable
  public final TextView featherLabel;
    @Nullable
  public final TextView hardnessLabel1;
    @Nullable
  public final ImageView icApply;
    @Nullable
  public final ImageView icDone;
    @Nullable
  public final ImageView icPremium;
    @Nullable
  public final ImageView ivBackRemove;
    @Nullable
  public final ImageView ivFront1;
    @Nullable
  public final ImageView ivFront2;
    @Nullable
  public final ConstraintLayout mainLayout;
    @Nullable
  public final RelativeLayout nextLayout;
    @Nullable
  public final TextView opacityLabel;
    @Nullable
  public final ImageView premium;
    @Nullable
  public final RelativeLayout premiumLayout;
    @Nullable
  public final ImageView redoClick;
    @Nullable
  public final ImageView resetFeather;
    @Nullable
  public final ImageView resetHardness;
    @Nullable
  public final ImageView resetOpacity;
    @Nullable
  public final ImageView resetOpacityEraser;
    @Nullable
  public final ImageView resetSize;
    @Nullable
  public final RelativeLayout rlManual;
    @Nullable
  public final SeekBar sbFeather;
    @Nullable
  public final SeekBar sbHardness;
    @Nullable
  public final SeekBar sbOpacity;
    @Nullable
  public final SeekBar sbOpacityEraser;
    @Nullable
  public final LinearLayout sbOpacityEraserLayout;
    @Nullable
  public final LinearLayout sbOpacityLayout;
    @Nullable
  public final SeekBar sbSize;
    @Nullable
  public final LinearLayout sbSizeLay;
    @Nullable
  public final LinearLayout seekbarFeather;
    @Nullable
  public final LinearLayout seekbarHardness;
    @Nullable
  public final ConstraintLayout seekbarHolder;
    @Nullable
  public final ConstraintLayout seekbarHolderEraser;
    @Nullable
  public final ImageView selectedDraw;
    @Nullable
  public final ImageView selectedEraser;
    @Nullable
  public final ImageView showMagnify;
    @Nullable
  public final ImageView showMagnifyS;
    @Nullable
  public final TextView sizeLabel;
    @Nullable
  public final TextView textApply;
    @Nullable
  public final TextView textDone;
    @Nullable
  public final TextView textPremium;
    @Nullable
  public final TextView textView18;
    @Nullable
  public final TextView tvFeatherProgress;
    @Nullable
  public final TextView tvHardnessProgress;
    @Nullable
  public final TextView tvOpacityEraserValue;
    @Nullable
  public final TextView tvOpacityValue;
    @Nullable
  public final TextView tvSizeProgress;
    @Nullable
  public final ImageView undoClick;
    @Nullable
  public final LinearLayout undoRedoLayout;
    /**
     * Typed as ZoomViews rather than a platform widget, so the view supplied at construction must
     * be of that class.
     */
    @Nullable
  public final ZoomViews userImage;

    /**
     * Takes the binding component, the root view and the number of observable local fields the
     * base class should track, then one view per field in the same order as the field
     * declarations. Position is the only link between a parameter and its field, so swapping two
     * arguments of the same type would wire the wrong view without any error.
     */
    protected NewbgCreativeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, @Nullable RelativeLayout adView
            , @Nullable RelativeLayout applyLayout
            , @Nullable ImageView arrowDown
            , @Nullable ImageView arrowDown1
            , @Nullable ImageView auto
            , @Nullable LinearLayout autoLayout
            , @Nullable ImageView autoSelect
            , @Nullable RelativeLayout backLayout
            , @Nullable ImageView blurBack
            , @Nullable ConstraintLayout bottomLayout
            , @Nullable ConstraintLayout clHeader
            , @Nullable RecyclerView creativeRecycler
            , @Nullable ImageView draw
            , @Nullable LinearLayout drawLayout
            , @Nullable ImageView eraser
            , @Nullable LinearLayout eraserLayout
            , @Nullable TextView eraserOpacityLabel
            , @Nullable LinearLayout eraserOption
            , @Nullable TextView featherLabel
            , @Nullable TextView hardnessLabel1
            , @Nullable ImageView icApply
            , @Nullable ImageView icDone
            , @Nullable ImageView icPremium
            , @Nullable ImageView ivBackRemove
            , @Nullable ImageView ivFront1
            , @Nullable ImageView ivFront2
            , @Nullable ConstraintLayout mainLayout
            , @Nullable RelativeLayout nextLayout
            , @Nullable TextView opacityLabel
            , @Nullable ImageView premium
            , @Nullable RelativeLayout premiumLayout
            , @Nullable ImageView redoClick
            , @Nullable ImageView resetFeather
            , @Nullable ImageView resetHardness
            , @Nullable ImageView resetOpacity
            , @Nullable ImageView resetOpacityEraser
            , @Nullable ImageView resetSize
            , @Nullable RelativeLayout rlManual
            , @Nullable SeekBar sbFeather
            , @Nullable SeekBar sbHardness
            , @Nullable SeekBar sbOpacity
            , @Nullable SeekBar sbOpacityEraser
            , @Nullable LinearLayout sbOpacityEraserLayout
            , @Nullable LinearLayout sbOpacityLayout
            , @Nullable SeekBar sbSize
            , @Nullable LinearLayout sbSizeLay
            , @Nullable LinearLayout seekbarFeather
            , @Nullable LinearLayout seekbarHardness
            , @Nullable ConstraintLayout seekbarHolder
            , @Nullable ConstraintLayout seekbarHolderEraser
            , @Nullable ImageView selectedDraw
            , @Nullable ImageView selectedEraser
            , @Nullable ImageView showMagnify
            , @Nullable ImageView showMagnifyS
            , @Nullable TextView sizeLabel
            , @Nullable TextView textApply
            , @Nullable TextView textDone
            , @Nullable TextView textPremium
            , @Nullable TextView textView18
            , @Nullable TextView tvFeatherProgress
            , @Nullable TextView tvHardnessProgress
            , @Nullable TextView tvOpacityEraserValue
            , @Nullable TextView tvOpacityValue
            , @Nullable TextView tvSizeProgress
            , @Nullable ImageView undoClick
            , @Nullable LinearLayout undoRedoLayout
            , @Nullable ZoomViews userImage
    ) {
        // Java requires this call first. The base class stores the component and root and sets up
        // tracking for _localFieldCount observed fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment below copies a constructor argument into the field of the same name; the
        // fields are final, so this is their only write.
        this.adView = adView;
        this.applyLayout = applyLayout;
        this.arrowDown = arrowDown;
        this.arrowDown1 = arrowDown1;
        this.auto = auto;
        this.autoLayout = autoLayout;
        this.autoSelect = autoSelect;
        this.backLayout = backLayout;
        this.blurBack = blurBack;
        this.bottomLayout = bottomLayout;
        this.clHeader = clHeader;
        this.creativeRecycler = creativeRecycler;
        this.draw = draw;
        this.drawLayout = drawLayout;
        this.eraser = eraser;
        this.eraserLayout = eraserLayout;
        this.eraserOpacityLabel = eraserOpacityLabel;
        this.eraserOption = eraserOption;
        this.featherLabel = featherLabel;
        this.hardnessLabel1 = hardnessLabel1;
        this.icApply = icApply;
        this.icDone = icDone;
        this.icPremium = icPremium;
        this.ivBackRemove = ivBackRemove;
        this.ivFront1 = ivFront1;
        this.ivFront2 = ivFront2;
        this.mainLayout = mainLayout;
        this.nextLayout = nextLayout;
        this.opacityLabel = opacityLabel;
        this.premium = premium;
        this.premiumLayout = premiumLayout;
        this.redoClick = redoClick;
        this.resetFeather = resetFeather;
        this.resetHardness = resetHardness;
        this.resetOpacity = resetOpacity;
        this.resetOpacityEraser = resetOpacityEraser;
        this.resetSize = resetSize;
        this.rlManual = rlManual;
        this.sbFeather = sbFeather;
        this.sbHardness = sbHardness;
        this.sbOpacity = sbOpacity;
        this.sbOpacityEraser = sbOpacityEraser;
        this.sbOpacityEraserLayout = sbOpacityEraserLayout;
        this.sbOpacityLayout = sbOpacityLayout;
        this.sbSize = sbSize;
        this.sbSizeLay = sbSizeLay;
        this.seekbarFeather = seekbarFeather;
        this.seekbarHardness = seekbarHardness;
        this.seekbarHolder = seekbarHolder;
        this.seekbarHolderEraser = seekbarHolderEraser;
        this.selectedDraw = selectedDraw;
        this.selectedEraser = selectedEraser;
        this.showMagnify = showMagnify;
        this.showMagnifyS = showMagnifyS;
        this.sizeLabel = sizeLabel;
        this.textApply = textApply;
        this.textDone = textDone;
        this.textPremium = textPremium;
        this.textView18 = textView18;
        this.tvFeatherProgress = tvFeatherProgress;
        this.tvHardnessProgress = tvHardnessProgress;
        this.tvOpacityEraserValue = tvOpacityEraserValue;
        this.tvOpacityValue = tvOpacityValue;
        this.tvSizeProgress = tvSizeProgress;
        this.undoClick = undoClick;
        this.undoRedoLayout = undoRedoLayout;
        this.userImage = userImage;
    }

  //region Inflate
        @NonNull
    public static NewbgCreativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in DataBindingUtil's default component and delegates to the two-argument form,
        // which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    public static NewbgCreativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component. root supplies layout
        // parameters and, when attachToRoot is true, also receives the inflated view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        /**
         * This overload takes the component as Object and is marked deprecated; the two
         * non-deprecated forms above reach it by passing the default component.
         */
        @NonNull
    @Deprecated
    public static NewbgCreativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged, so with attachToRoot true the new view
        // is added to root before the binding is returned; the result is cast down to this type.
        return (NewbgCreativeLayoutBinding)androidx.databinding.ViewDataBinding.<NewbgCreativeLayoutBinding>inflateInternal(inflater, com.dormemex.haircolorchanger.R.layout.newbg_creative_layout, root, attachToRoot, component);
    }
        @NonNull
    @Deprecated
    public static NewbgCreativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached, and the caller has to add it to a view tree.
        return (NewbgCreativeLayoutBinding)androidx.databinding.ViewDataBinding.<NewbgCreativeLayoutBinding>inflateInternal(inflater, com.dormemex.haircolorchanger.R.layout.newbg_creative_layout, null, false, component);
    }
   //endregion

  //region static bind
        @NonNull
    public static NewbgCreativeLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
        @NonNull
    @Deprecated
    public static NewbgCreativeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the component, the view and the layout id to the base class, which creates the
        // binding for that layout and maps the view's children into it; the cast narrows the
        // returned ViewDataBinding to this type.
        return (NewbgCreativeLayoutBinding)bind(component, view, com.dormemex.haircolorchanger.R.layout.newbg_creative_layout);
    }
   //endregion
}
