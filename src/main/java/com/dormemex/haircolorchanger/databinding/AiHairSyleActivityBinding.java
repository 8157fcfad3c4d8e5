/*
 * Holds typed, final references to the views of the ai_hair_syle_activity layout, so callers reach
 * them as fields instead of looking them up by id. The static inflate and bind methods pass that
 * layout's resource id to the data binding runtime, which returns a concrete binding.
 * AiHairSyleActivityBindingImpl shows how such a subclass gathers the views from the inflated tree
 * and passes them up through the protected constructor. Each field is set exactly once there and
 * never reassigned, so a reference read from a binding stays tied to the same view for the
 * binding's lifetime. Overloads without a component argument fall back to DataBindingUtil's
 * default component.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

/**
 * Extends ViewDataBinding, which owns the root view, the rebind scheduling and the tag that marks
 * a view as bound. This class adds only view fields and factories. It declares no layout
 * variables, so there are no setters for pushing data into the views.
 */
public abstract class AiHairSyleActivityBinding extends ViewDataBinding {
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
    /**
     * The subclass casts each found view to the declared type of its field. If a layout edit swaps
     * the widget class, construction fails with a ClassCastException, so this type must change
     * along with the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout buttonHolder;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
    @NonNull
    public final TextView clickGradient;
    /**
     * The RecyclerView itself is exposed, and the binding sets no adapter or layout manager on it;
     * callers attach their own.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView colorRecycler;
    @NonNull
    public final ImageView doneIc;
    @NonNull
    public final RelativeLayout doneLayout;
    @NonNull
    public final TextView doneText;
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
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    @NonNull
    public final RelativeLayout nextLayout;
    @NonNull
    public final TextView opacityLabel;
    @NonNull
    public final ImageView premium;
    @NonNull
    public final androidx.cardview.widget.CardView rectangleBackground;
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
    /**
     * The SeekBars are plain widgets here: the binding installs no listeners and keeps no progress
     * values, so reading or setting progress goes straight to each SeekBar.
     */
    @NonNull
    public final android.widget.SeekBar sbFeather;
    @NonNull
    public final LinearLayout sbFeatherLay;
    @NonNull
    public final android.widget.SeekBar sbHue;
    @NonNull
    public final android.widget.SeekBar sbIntensity;
    @NonNull
    public final android.widget.SeekBar sbIntensity1;
    @NonNull
    public final android.widget.SeekBar sbOpacity;
    @NonNull
    public final LinearLayout sbOpacityLayout;
    @NonNull
    public final android.widget.SeekBar sbSaturation;
    @NonNull
    public final LinearLayout sbSaturationLayout;
    @NonNull
    public final LinearLayout sbSharpenLay;
    @NonNull
    public final android.widget.SeekBar sbSharpness;
    @NonNull
    public final android.widget.SeekBar sbSize;
    @NonNull
    public final LinearLayout sbSizeLay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout seekbarHolder;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout seekbarHolderAuto;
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
     * The binding treats zoomHair only as a stored view reference and calls nothing on it.
     */
    @NonNull
    public final com.example.hairandeyecolorupdt.ZoomViewLayout zoomHair;

    /**
     * Protected, so only subclasses build it. Each argument lands in the field of the same name,
     * and several arguments share a type, so the compiler cannot catch a swapped pair. Adding a
     * view means changing this parameter list, the assignments and the subclass call together,
     * keeping positions aligned.
     */
    protected AiHairSyleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView abClick,
            RelativeLayout adView, RelativeLayout applyLayout, ImageView arrowDown,
            ImageView arrowDown1, ImageView backImage, RelativeLayout backLayout,
            androidx.constraintlayout.widget.ConstraintLayout bottomLayout, LinearLayout buttonHolder,
            androidx.constraintlayout.widget.ConstraintLayout clHeader, TextView clickGradient,
            androidx.recyclerview.widget.RecyclerView colorRecycler, ImageView doneIc, RelativeLayout doneLayout, TextView doneText,
            TextView featherLabel, LinearLayout helpAbLayout, TextView hueLabel, ImageView icApply,
            ImageView icDone, ImageView iconHolder, ImageView imageView, TextView intensityLabel, TextView intensityLabel1,
            ImageView ivMask, androidx.constraintlayout.widget.ConstraintLayout mainLayout,
            RelativeLayout nextLayout, TextView opacityLabel, ImageView premium,
            androidx.cardview.widget.CardView rectangleBackground, ImageView resetFeather, ImageView resetHue, ImageView resetIntensity, ImageView resetIntensity1,
            ImageView resetOpacity, ImageView resetSaturation, ImageView resetSharpen, ImageView resetSize, TextView saturationLabel, android.widget.SeekBar sbFeather,
            LinearLayout sbFeatherLay, android.widget.SeekBar sbHue, android.widget.SeekBar sbIntensity, android.widget.SeekBar sbIntensity1,
            android.widget.SeekBar sbOpacity, LinearLayout sbOpacityLayout, android.widget.SeekBar sbSaturation, LinearLayout sbSaturationLayout,
            LinearLayout sbSharpenLay, android.widget.SeekBar sbSharpness, android.widget.SeekBar sbSize, LinearLayout sbSizeLay, androidx.constraintlayout.widget.ConstraintLayout seekbarHolder,
            androidx.constraintlayout.widget.ConstraintLayout seekbarHolderAuto, LinearLayout seekbarHue,
            LinearLayout seekbarIntensity, LinearLayout seekbarIntensity1, TextView sharpenLabel, ImageView showMagnify,
            ImageView showMagnifyS, TextView sizeLabel, RelativeLayout tempParent, TextView textApply, TextView textDone, TextView textView18,
            TextView tvFeatherProgress, TextView tvHueProgress, TextView tvIntenseProgress,
            TextView tvIntenseProgress1, TextView tvOpacityValue, TextView tvSaturationValue, TextView tvSharpenProgress, TextView tvSizeProgress,
            com.example.hairandeyecolorupdt.ZoomViewLayout zoomHair) {
        // The local field count is the number of observable fields the base class tracks; the
        // shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments only store references and touch no view, so building the binding changes
        // nothing on screen.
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
        this.doneIc = doneIc;
        this.doneLayout = doneLayout;
        this.doneText = doneText;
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
        this.nextLayout = nextLayout;
        this.opacityLabel = opacityLabel;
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
        this.seekbarHolderAuto = seekbarHolderAuto;
        this.seekbarHue = seekbarHue;
        this.seekbarIntensity = seekbarIntensity;
        this.seekbarIntensity1 = seekbarIntensity1;
        this.sharpenLabel = sharpenLabel;
        this.showMagnify = showMagnify;
        this.showMagnifyS = showMagnifyS;
        this.sizeLabel = sizeLabel;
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
        this.zoomHair = zoomHair;
    }

    /**
     * Uses the default component, which is null unless one was set through DataBindingUtil. With
     * attachToRoot true, the new tree is added to root at once. With false, root only supplies
     * layout parameters, and the caller adds the tree later.
     */
    @NonNull
    public static AiHairSyleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller supply its own binding component instead of the default; the component is
     * passed through unchanged.
     */
    @Deprecated
    @NonNull
    public static AiHairSyleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The explicit type argument only fixes the static return type. The object itself is
        // whatever the runtime builds for R.layout.ai_hair_syle_activity.
        return ViewDataBinding.<AiHairSyleActivityBinding>inflateInternal(inflater, R.layout.ai_hair_syle_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, for example to hand the root to setContentView; the result is
     * attached nowhere.
     */
    @NonNull
    public static AiHairSyleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AiHairSyleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means no parent layout parameters are applied to
        // the inflated root view.
        return ViewDataBinding.<AiHairSyleActivityBinding>inflateInternal(inflater, R.layout.ai_hair_syle_activity, null, false, component);
    }

    /**
     * Wraps a tree already inflated from this layout instead of inflating a new one.
     */
    public static AiHairSyleActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AiHairSyleActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind returns a plain ViewDataBinding, so the cast narrows it. The
        // view is expected to be the root of a tree inflated from ai_hair_syle_activity.
        return (AiHairSyleActivityBinding)bind(component, view, R.layout.ai_hair_syle_activity);
    }
}
