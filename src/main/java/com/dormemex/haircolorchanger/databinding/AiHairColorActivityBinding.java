/*
 * Typed view holder for the ai_hair_color_activity layout: each public final field points at one
 * view of that layout, is assigned once by the protected constructor, and is never reassigned.
 * Callers get an instance through the static inflate or bind factories. Those factories pass the
 * layout id to the data binding runtime, which builds the concrete subclass; the subclass finds
 * the views and hands them up through the constructor. The fields are marked non-null, so code
 * that holds the binding reads views directly instead of looking each one up by id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.ZoomViewLayout;

/**
 * Abstract so that callers can hold this type while a subclass does the view lookup and rebinding;
 * this type fixes only the set of fields and the factory methods.
 */
public abstract class AiHairColorActivityBinding extends ViewDataBinding {

    /**
     * Fields run in alphabetical order of name, and the constructor takes its view arguments in
     * that same order. Adding or removing a view means changing the field, the parameter and the
     * assignment together, or the positional arguments shift onto the wrong fields.
     */
    @NonNull
    public final ImageView abClick;

    @NonNull
    public final RelativeLayout adView;

    @NonNull
    public final RelativeLayout applyLayout;

    @NonNull
    public final ImageView arrowDown;

    @NonNull
    public final ImageView arrowDown1;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout buttonHolder;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final TextView clickGradient;

    /**
     * This class sets no adapter or layout manager on the RecyclerViews; any such setup happens
     * wherever the binding is used.
     */
    @NonNull
    public final RecyclerView colorRecycler;

    @NonNull
    public final ConstraintLayout colorRecyclerHolder;

    @NonNull
    public final TextView featherLabel;

    @NonNull
    public final LinearLayout helpAbLayout;

    @NonNull
    public final TextView hueLabel;

    @NonNull
    public final ImageView icApply;

    @NonNull
    public final ImageView icDone;

    @NonNull
    public final ImageView iconHolder;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView intensityLabel;

    @NonNull
    public final TextView intensityLabel1;

    @NonNull
    public final ImageView ivMask;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RecyclerView manualColorRecycler;

    @NonNull
    public final RelativeLayout nextLayout;

    @NonNull
    public final TextView opacityLabel;

    @NonNull
    public final ImageView originalImageView;

    @NonNull
    public final ImageView premium;

    @NonNull
    public final CardView rectangleBackground;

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
    public final ImageView resetSize;

    @NonNull
    public final TextView saturationLabel;

    @NonNull
    public final ConstraintLayout saveClickLayout;

    /**
     * This class sets no range, progress or listener on any SeekBar; all such setup is left to the
     * code that holds the binding.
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
    public final SeekBar sbSize;

    @NonNull
    public final LinearLayout sbSizeLay;

    @NonNull
    public final ConstraintLayout seekbarHolder;

    @NonNull
    public final ConstraintLayout seekbarHolderStyle;

    @NonNull
    public final LinearLayout seekbarHue;

    @NonNull
    public final LinearLayout seekbarIntensity;

    @NonNull
    public final LinearLayout seekbarIntensity1;

    @NonNull
    public final TextView sharpenLabel;

    @NonNull
    public final ImageView showMagnify;

    @NonNull
    public final ImageView showMagnifyS;

    @NonNull
    public final TextView sizeLabel;

    @NonNull
    public final RecyclerView styleRecycler;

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
    public final TextView tvSizeProgress;

    /**
     * Typed as ZoomViewLayout rather than a platform widget, so the subclass must cast the found
     * view to that class; a layout element of any other class would fail that cast when the
     * binding is built.
     */
    @NonNull
    public final ZoomViewLayout zoomHair;

    /**
     * Protected, so only a subclass calls it. The first three arguments go straight to
     * ViewDataBinding, and each later one is stored in the field of the same name. A wrong order
     * is not always a compile error: arrowDown and arrowDown1 are both ImageView, for example, so
     * swapping them would compile and cross the two fields without warning.
     */
    protected AiHairColorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView abClick, RelativeLayout adView, RelativeLayout applyLayout, ImageView arrowDown,
        ImageView arrowDown1, ImageView backImage, RelativeLayout backLayout,
        ConstraintLayout bottomLayout, LinearLayout buttonHolder, ConstraintLayout clHeader,
        TextView clickGradient, RecyclerView colorRecycler, ConstraintLayout colorRecyclerHolder,
        TextView featherLabel, LinearLayout helpAbLayout, TextView hueLabel, ImageView icApply,
        ImageView icDone, ImageView iconHolder, ImageView imageView, TextView intensityLabel,
        TextView intensityLabel1, ImageView ivMask, ConstraintLayout mainLayout,
        RecyclerView manualColorRecycler, RelativeLayout nextLayout, TextView opacityLabel,
        ImageView originalImageView, ImageView premium, CardView rectangleBackground,
        ImageView resetFeather, ImageView resetHue, ImageView resetIntensity,
        ImageView resetIntensity1, ImageView resetOpacity, ImageView resetSaturation,
        ImageView resetSharpen, ImageView resetSize, TextView saturationLabel,
        ConstraintLayout saveClickLayout, SeekBar sbFeather, LinearLayout sbFeatherLay,
        SeekBar sbHue, SeekBar sbIntensity, SeekBar sbIntensity1, SeekBar sbOpacity,
        LinearLayout sbOpacityLayout, SeekBar sbSaturation, LinearLayout sbSaturationLayout,
        LinearLayout sbSharpenLay, SeekBar sbSharpness, SeekBar sbSize, LinearLayout sbSizeLay,
        ConstraintLayout seekbarHolder, ConstraintLayout seekbarHolderStyle,
        LinearLayout seekbarHue, LinearLayout seekbarIntensity, LinearLayout seekbarIntensity1,
        TextView sharpenLabel, ImageView showMagnify, ImageView showMagnifyS, TextView sizeLabel,
        RecyclerView styleRecycler, RelativeLayout tempParent, TextView textApply, TextView textDone,
        TextView textView18, TextView tvFeatherProgress, TextView tvHueProgress,
        TextView tvIntenseProgress, TextView tvIntenseProgress1, TextView tvOpacityValue,
        TextView tvSaturationValue, TextView tvSharpenProgress, TextView tvSizeProgress,
        ZoomViewLayout zoomHair) {
        // The superclass is set up before any field is assigned; _localFieldCount is how many
        // observable slots the runtime tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.abClick = abClick;
        this.adView = adView;
        this.applyLayout = applyLayout;
        this.arrowDown = arrowDown;
        this.arrowDown1 = arrowDown1;
        this.backImage = backImage;
        this.backLayout = backLayout;
        this.bottomLayout = bottomLayout;
        this.buttonHolder = buttonHolder;
        this.clHeader = clHeader;
        this.clickGradient = clickGradient;
        this.colorRecycler = colorRecycler;
        this.colorRecyclerHolder = colorRecyclerHolder;
        this.featherLabel = featherLabel;
        this.helpAbLayout = helpAbLayout;
        this.hueLabel = hueLabel;
        this.icApply = icApply;
        this.icDone = icDone;
        this.iconHolder = iconHolder;
        this.imageView = imageView;
        this.intensityLabel = intensityLabel;
        this.intensityLabel1 = intensityLabel1;
        this.ivMask = ivMask;
        this.mainLayout = mainLayout;
        this.manualColorRecycler = manualColorRecycler;
        this.nextLayout = nextLayout;
        this.opacityLabel = opacityLabel;
        this.originalImageView = originalImageView;
        this.premium = premium;
        this.rectangleBackground = rectangleBackground;
        this.resetFeather = resetFeather;
        this.resetHue = resetHue;
        this.resetIntensity = resetIntensity;
        this.resetIntensity1 = resetIntensity1;
        this.resetOpacity = resetOpacity;
        this.resetSaturation = resetSaturation;
        this.resetSharpen = resetSharpen;
        this.resetSize = resetSize;
        this.saturationLabel = saturationLabel;
        this.saveClickLayout = saveClickLayout;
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
        this.sbSize = sbSize;
        this.sbSizeLay = sbSizeLay;
        this.seekbarHolder = seekbarHolder;
        this.seekbarHolderStyle = seekbarHolderStyle;
        this.seekbarHue = seekbarHue;
        this.seekbarIntensity = seekbarIntensity;
        this.seekbarIntensity1 = seekbarIntensity1;
        this.sharpenLabel = sharpenLabel;
        this.showMagnify = showMagnify;
        this.showMagnifyS = showMagnifyS;
        this.sizeLabel = sizeLabel;
        this.styleRecycler = styleRecycler;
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
        this.tvSizeProgress = tvSizeProgress;
        // The constructor only stores references; it sets no tag, listener, text or visibility on
        // any view.
        this.zoomHair = zoomHair;
    }

    /**
     * Uses DataBindingUtil's default component. root supplies layout params for the inflated root
     * view and, when attachToRoot is true, also becomes its parent.
     */
    @NonNull
    public static AiHairColorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AiHairColorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout for this id and builds the binding class registered
        // for it. The cast holds only because that id maps to this type or a subclass of it.
        return (AiHairColorActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ai_hair_color_activity, root, attachToRoot, component);
    }

    /**
     * Same as calling the four-argument form with no parent and attachToRoot false. The returned
     * root therefore has no parent layout params, and the caller must attach it, for example with
     * setContentView(getRoot()).
     */
    @NonNull
    public static AiHairColorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AiHairColorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the inflated hierarchy stays detached. The component is
        // passed through unchanged to the runtime for any binding adapters it supplies.
        return (AiHairColorActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ai_hair_color_activity, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one. The view should be the root
     * of an inflated ai_hair_color_activity layout, because the lookup is keyed on that layout id.
     */
    public static AiHairColorActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AiHairColorActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited static ViewDataBinding.bind with this layout id and casts the result
        // back to this type; the component is passed through as given.
        return (AiHairColorActivityBinding)bind(component, view, R.layout.ai_hair_color_activity);
    }
}
