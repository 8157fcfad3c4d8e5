/*
 * Holds typed, final references to the views of new_home_layout, so callers reach them without
 * findViewById. The protected constructor takes every view the subclass has already located and
 * assigns each one to the field of the same name, in declaration order. The included layout
 * arrives as its own InappToastBinding rather than as a view. The static inflate overloads build
 * the tree from R.layout.new_home_layout, and bind attaches to an existing one.
 * NewDrawerLayoutBindingImpl holds one of these as its homeLayout child binding.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.haircolorchanger.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zhpan.indicator.IndicatorView;

public abstract class NewHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiEnhanceImag1;

  @NonNull
  public final ImageView aiEnhanceImag2;

  @NonNull
  public final ImageView aiHairColorImageview;

  @NonNull
  public final ImageView bgRemoveImageview;

  /**
   * bottomCardview is a single CardView, separate from the numbered cardView1 to cardView8 that
   * follow.
   */
  @NonNull
  public final CardView bottomCardview;

  /**
   * There are eight numbered cards, cardView1 to cardView8, and each is a separate constructor
   * argument in the same order.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final CardView cardView7;

  @NonNull
  public final CardView cardView8;

  @NonNull
  public final ConstraintLayout categoryOptionsLayout;

  /**
   * The three click image views are plain ImageViews; no click handling is set up anywhere in this
   * class.
   */
  @NonNull
  public final ImageView clickHome;

  @NonNull
  public final ImageView clickMywork;

  @NonNull
  public final ImageView clickWork;

  @NonNull
  public final ImageView creativeImageview;

  /**
   * The drip cards run from 1 to 3, while the flower, recent and wave card groups run from 1 to 4.
   */
  @NonNull
  public final CardView dripCard1;

  @NonNull
  public final CardView dripCard2;

  @NonNull
  public final CardView dripCard3;

  /**
   * dripLayout and dripartViewholder are ConstraintLayouts, whereas the flower, recent and wave
   * holders are HorizontalScrollViews.
   */
  @NonNull
  public final ConstraintLayout dripLayout;

  @NonNull
  public final ConstraintLayout dripartViewholder;

  @NonNull
  public final CardView enhancerCard1;

  @NonNull
  public final CardView enhancerCard2;

  @NonNull
  public final ImageView enhancerImageview;

  @NonNull
  public final ConstraintLayout enhancerLayout;

  @NonNull
  public final ConstraintLayout enhancerVideholder;

  /**
   * enhancerVidview1 and enhancerVidview2 are ExoPlayer PlayerViews, which show video only once a
   * player has been set on them.
   */
  @NonNull
  public final PlayerView enhancerVidview1;

  @NonNull
  public final PlayerView enhancerVidview2;

  @NonNull
  public final ConstraintLayout eyeColorLayout;

  @NonNull
  public final ImageView eyeImage;

  /**
   * eyeVideoview and faceRetouchVidview are PlayerViews too, which makes four video views in this
   * layout.
   */
  @NonNull
  public final PlayerView eyeVideoview;

  @NonNull
  public final ImageView faceRetouchImgview;

  @NonNull
  public final ConstraintLayout faceRetouchLayout;

  @NonNull
  public final PlayerView faceRetouchVidview;

  @NonNull
  public final CardView flowerCard1;

  @NonNull
  public final CardView flowerCard2;

  @NonNull
  public final CardView flowerCard3;

  @NonNull
  public final CardView flowerCard4;

  @NonNull
  public final ConstraintLayout flowerLayout;

  /**
   * A HorizontalScrollView hosts a single direct child by the framework's rule, and scrolling it
   * moves that child sideways.
   */
  @NonNull
  public final HorizontalScrollView flowerViewholder;

  /**
   * This is the platform android.widget.GridLayout, not an androidx one, so its behavior follows
   * the device's framework version.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView hairColorImageview;

  @NonNull
  public final ConstraintLayout hairColorLayout;

  @NonNull
  public final ImageView hairShaderImageview;

  @NonNull
  public final ImageView hairStyleImageview;

  /**
   * A ViewPager shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager hairViewpager;

  @NonNull
  public final ConstraintLayout header;

  /**
   * The IndicatorView from the com.zhpan.indicator library is held here as a plain reference, like
   * the other views.
   */
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivMenu;

  /**
   * The labart cards run from 1 to 3, the same count as the drip cards.
   */
  @NonNull
  public final CardView labartCard1;

  @NonNull
  public final CardView labartCard2;

  @NonNull
  public final CardView labartCard3;

  @NonNull
  public final ConstraintLayout labartLayout;

  @NonNull
  public final ConstraintLayout labartViewholder;

  /**
   * There are three gallery image views: openGallery, openGalleryEnhancer and openGalleryEye.
   */
  @NonNull
  public final ImageView openGallery;

  @NonNull
  public final ImageView openGalleryEnhancer;

  @NonNull
  public final ImageView openGalleryEye;

  @NonNull
  public final ImageView proBtn;

  /**
   * Four recent cards are followed by four recent image views that use the same numbering.
   */
  @NonNull
  public final CardView recentCard1;

  @NonNull
  public final CardView recentCard2;

  @NonNull
  public final CardView recentCard3;

  @NonNull
  public final CardView recentCard4;

  @NonNull
  public final ImageView recentImg1;

  @NonNull
  public final ImageView recentImg2;

  @NonNull
  public final ImageView recentImg3;

  @NonNull
  public final ImageView recentImg4;

  @NonNull
  public final ConstraintLayout recentLayout;

  @NonNull
  public final HorizontalScrollView recentViewholder;

  /**
   * scrollView is a vertical ScrollView, which also accepts only a single direct child.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * There are five seeAll image views, one each for drip, flower, labart, recent and wave.
   */
  @NonNull
  public final ImageView seeAllDrip;

  @NonNull
  public final ImageView seeAllFlower;

  @NonNull
  public final ImageView seeAllLabart;

  @NonNull
  public final ImageView seeAllRecent;

  @NonNull
  public final ImageView seeAllWave;

  @NonNull
  public final ImageView skinfxImageview;

  /**
   * TextViews are exposed directly, and no binding expression in this class writes their text.
   */
  @NonNull
  public final TextView textFaceRetouch;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewAiEnhancer;

  @NonNull
  public final TextView textViewBgRemoval;

  @NonNull
  public final TextView textViewCreative;

  @NonNull
  public final TextView textViewLayout;

  @NonNull
  public final TextView textViewLayouts;

  /**
   * There are nine title ConstraintLayouts, named as they stand, including titleLayoutEnhnacer.
   */
  @NonNull
  public final ConstraintLayout titleFaceRetouchLayout;

  @NonNull
  public final ConstraintLayout titleLayoutDrip;

  @NonNull
  public final ConstraintLayout titleLayoutEnhnacer;

  @NonNull
  public final ConstraintLayout titleLayoutEye;

  @NonNull
  public final ConstraintLayout titleLayoutFlower;

  @NonNull
  public final ConstraintLayout titleLayoutHair;

  @NonNull
  public final ConstraintLayout titleLayoutLabart;

  @NonNull
  public final ConstraintLayout titleLayoutRecent;

  @NonNull
  public final ConstraintLayout titleLayoutWave;

  @NonNull
  public final TextView titleText;

  /**
   * Nine tv TextViews follow, and each name suffix matches a layout field such as
   * categoryOptionsLayout or eyeColorLayout.
   */
  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDrip;

  @NonNull
  public final TextView tvEnhancer;

  @NonNull
  public final TextView tvEyeColor;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvHairColor;

  @NonNull
  public final TextView tvLabart;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvWave;

  /**
   * The wave cards run from 1 to 4, like the flower and recent cards.
   */
  @NonNull
  public final CardView waveCard1;

  @NonNull
  public final CardView waveCard2;

  @NonNull
  public final CardView waveCard3;

  @NonNull
  public final CardView waveCard4;

  @NonNull
  public final ConstraintLayout waveLayout;

  @NonNull
  public final HorizontalScrollView waveViewholder;

  /**
   * A child binding of an included layout, typed InappToastBinding, whose views are reached
   * through its own fields.
   */
  @NonNull
  public final InappToastBinding yourIncludedLayout;

  /**
   * Arguments come in the same order as the fields, and the subclass must pass the right view to
   * each one. Swapping two arguments of the same type, such as two CardViews, would still compile
   * but would point the fields at the wrong views.
   */
  protected NewHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aiEnhanceImag1, ImageView aiEnhanceImag2, ImageView aiHairColorImageview,
      ImageView bgRemoveImageview, CardView bottomCardview, CardView cardView1, CardView cardView2,
      CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6,
      CardView cardView7, CardView cardView8, ConstraintLayout categoryOptionsLayout,
      ImageView clickHome, ImageView clickMywork, ImageView clickWork, ImageView creativeImageview,
      CardView dripCard1, CardView dripCard2, CardView dripCard3, ConstraintLayout dripLayout,
      ConstraintLayout dripartViewholder, CardView enhancerCard1, CardView enhancerCard2,
      ImageView enhancerImageview, ConstraintLayout enhancerLayout,
      ConstraintLayout enhancerVideholder, PlayerView enhancerVidview1,
      PlayerView enhancerVidview2, ConstraintLayout eyeColorLayout, ImageView eyeImage,
      PlayerView eyeVideoview, ImageView faceRetouchImgview, ConstraintLayout faceRetouchLayout,
      PlayerView faceRetouchVidview, CardView flowerCard1, CardView flowerCard2,
      CardView flowerCard3, CardView flowerCard4, ConstraintLayout flowerLayout,
      HorizontalScrollView flowerViewholder, GridLayout gridLayout, ImageView hairColorImageview,
      ConstraintLayout hairColorLayout, ImageView hairShaderImageview, ImageView hairStyleImageview,
      ViewPager hairViewpager, ConstraintLayout header, IndicatorView indicator, ImageView ivMenu,
      CardView labartCard1, CardView labartCard2, CardView labartCard3,
      ConstraintLayout labartLayout, ConstraintLayout labartViewholder, ImageView openGallery,
      ImageView openGalleryEnhancer, ImageView openGalleryEye, ImageView proBtn,
      CardView recentCard1, CardView recentCard2, CardView recentCard3, CardView recentCard4,
      ImageView recentImg1, ImageView recentImg2, ImageView recentImg3, ImageView recentImg4,
      ConstraintLayout recentLayout, HorizontalScrollView recentViewholder, ScrollView scrollView,
      ImageView seeAllDrip, ImageView seeAllFlower, ImageView seeAllLabart, ImageView seeAllRecent,
      ImageView seeAllWave, ImageView skinfxImageview, TextView textFaceRetouch, TextView textView1,
      TextView textView2, TextView textView3, TextView textViewAiEnhancer,
      TextView textViewBgRemoval, TextView textViewCreative, TextView textViewLayout,
      TextView textViewLayouts, ConstraintLayout titleFaceRetouchLayout,
      ConstraintLayout titleLayoutDrip, ConstraintLayout titleLayoutEnhnacer,
      ConstraintLayout titleLayoutEye, ConstraintLayout titleLayoutFlower,
      ConstraintLayout titleLayoutHair, ConstraintLayout titleLayoutLabart,
      ConstraintLayout titleLayoutRecent, ConstraintLayout titleLayoutWave, TextView titleText,
      TextView tvCategory, TextView tvDrip, TextView tvEnhancer, TextView tvEyeColor,
      TextView tvFlower, TextView tvHairColor, TextView tvLabart, TextView tvRecent,
      TextView tvWave, CardView waveCard1, CardView waveCard2, CardView waveCard3,
      CardView waveCard4, ConstraintLayout waveLayout, HorizontalScrollView waveViewholder,
      InappToastBinding yourIncludedLayout) {
    // The local field count goes to the base class, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments only; nothing here touches the views, so their state is whatever
    // inflation left.
    this.aiEnhanceImag1 = aiEnhanceImag1;
    this.aiEnhanceImag2 = aiEnhanceImag2;
    this.aiHairColorImageview = aiHairColorImageview;
    this.bgRemoveImageview = bgRemoveImageview;
    this.bottomCardview = bottomCardview;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.cardView7 = cardView7;
    this.cardView8 = cardView8;
    this.categoryOptionsLayout = categoryOptionsLayout;
    this.clickHome = clickHome;
    this.clickMywork = clickMywork;
    this.clickWork = clickWork;
    this.creativeImageview = creativeImageview;
    this.dripCard1 = dripCard1;
    this.dripCard2 = dripCard2;
    this.dripCard3 = dripCard3;
    this.dripLayout = dripLayout;
    this.dripartViewholder = dripartViewholder;
    this.enhancerCard1 = enhancerCard1;
    this.enhancerCard2 = enhancerCard2;
    this.enhancerImageview = enhancerImageview;
    this.enhancerLayout = enhancerLayout;
    this.enhancerVideholder = enhancerVideholder;
    this.enhancerVidview1 = enhancerVidview1;
    this.enhancerVidview2 = enhancerVidview2;
    this.eyeColorLayout = eyeColorLayout;
    this.eyeImage = eyeImage;
    this.eyeVideoview = eyeVideoview;
    this.faceRetouchImgview = faceRetouchImgview;
    this.faceRetouchLayout = faceRetouchLayout;
    this.faceRetouchVidview = faceRetouchVidview;
    this.flowerCard1 = flowerCard1;
    this.flowerCard2 = flowerCard2;
    this.flowerCard3 = flowerCard3;
    this.flowerCard4 = flowerCard4;
    this.flowerLayout = flowerLayout;
    this.flowerViewholder = flowerViewholder;
    this.gridLayout = gridLayout;
    this.hairColorImageview = hairColorImageview;
    this.hairColorLayout = hairColorLayout;
    this.hairShaderImageview = hairShaderImageview;
    this.hairStyleImageview = hairStyleImageview;
    this.hairViewpager = hairViewpager;
    this.header = header;
    this.indicator = indicator;
    this.ivMenu = ivMenu;
    this.labartCard1 = labartCard1;
    this.labartCard2 = labartCard2;
    this.labartCard3 = labartCard3;
    this.labartLayout = labartLayout;
    this.labartViewholder = labartViewholder;
    this.openGallery = openGallery;
    this.openGalleryEnhancer = openGalleryEnhancer;
    this.openGalleryEye = openGalleryEye;
    this.proBtn = proBtn;
    this.recentCard1 = recentCard1;
    this.recentCard2 = recentCard2;
    this.recentCard3 = recentCard3;
    this.recentCard4 = recentCard4;
    this.recentImg1 = recentImg1;
    this.recentImg2 = recentImg2;
    this.recentImg3 = recentImg3;
    this.recentImg4 = recentImg4;
    this.recentLayout = recentLayout;
    this.recentViewholder = recentViewholder;
    this.scrollView = scrollView;
    this.seeAllDrip = seeAllDrip;
    this.seeAllFlower = seeAllFlower;
    this.seeAllLabart = seeAllLabart;
    this.seeAllRecent = seeAllRecent;
    this.seeAllWave = seeAllWave;
    this.skinfxImageview = skinfxImageview;
    this.textFaceRetouch = textFaceRetouch;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewAiEnhancer = textViewAiEnhancer;
    this.textViewBgRemoval = textViewBgRemoval;
    this.textViewCreative = textViewCreative;
    this.textViewLayout = textViewLayout;
    this.textViewLayouts = textViewLayouts;
    this.titleFaceRetouchLayout = titleFaceRetouchLayout;
    this.titleLayoutDrip = titleLayoutDrip;
    this.titleLayoutEnhnacer = titleLayoutEnhnacer;
    this.titleLayoutEye = titleLayoutEye;
    this.titleLayoutFlower = titleLayoutFlower;
    this.titleLayoutHair = titleLayoutHair;
    this.titleLayoutLabart = titleLayoutLabart;
    this.titleLayoutRecent = titleLayoutRecent;
    this.titleLayoutWave = titleLayoutWave;
    this.titleText = titleText;
    this.tvCategory = tvCategory;
    this.tvDrip = tvDrip;
    this.tvEnhancer = tvEnhancer;
    this.tvEyeColor = tvEyeColor;
    this.tvFlower = tvFlower;
    this.tvHairColor = tvHairColor;
    this.tvLabart = tvLabart;
    this.tvRecent = tvRecent;
    this.tvWave = tvWave;
    this.waveCard1 = waveCard1;
    this.waveCard2 = waveCard2;
    this.waveCard3 = waveCard3;
    this.waveCard4 = waveCard4;
    this.waveLayout = waveLayout;
    this.waveViewholder = waveViewholder;
    // Storing the child binding does not by itself register it for change tracking;
    // NewDrawerLayoutBindingImpl needs a separate setContainedBinding call for that.
    this.yourIncludedLayout = yourIncludedLayout;
  }

  @NonNull
  public static NewHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.new_home_layout and returns the binding the library built
    // for it, typed as this class.
    return ViewDataBinding.<NewHomeLayoutBinding>inflateInternal(inflater, R.layout.new_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewHomeLayoutBinding>inflateInternal(inflater, R.layout.new_home_layout, null, false, component);
  }

  public static NewHomeLayoutBinding bind(@NonNull View view) {
    // Use this on a view whose tree was inflated from new_home_layout; the overload below looks
    // the binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewHomeLayoutBinding)bind(component, view, R.layout.new_home_layout);
  }
}
