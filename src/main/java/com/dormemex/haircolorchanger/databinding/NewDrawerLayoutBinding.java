/*
 * Declares the typed handle for the new_drawer_layout layout: the drawer root, the navigation view
 * and the binding of the included home layout. Instances come from the static inflate and bind
 * helpers, which pass the layout id to the data binding library and let it build the concrete
 * subclass. Overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated ones.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dormemex.haircolorchanger.R;
import com.google.android.material.navigation.NavigationView;

public abstract class NewDrawerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayoutNew;

  /**
   * This is a nested binding rather than a view, so the included layout's views are reached
   * through its own fields.
   */
  @NonNull
  public final NewHomeLayoutBinding homeLayout;

  @NonNull
  public final NavigationView navViewNew;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected NewDrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayoutNew, NewHomeLayoutBinding homeLayout,
      NavigationView navViewNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayoutNew = drawerLayoutNew;
    this.homeLayout = homeLayout;
    this.navViewNew = navViewNew;
  }

  @NonNull
  public static NewDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters for the top view.
    return ViewDataBinding.<NewDrawerLayoutBinding>inflateInternal(inflater, R.layout.new_drawer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top element's layout parameters wait until the caller adds the view
    // somewhere.
    return ViewDataBinding.<NewDrawerLayoutBinding>inflateInternal(inflater, R.layout.new_drawer_layout, null, false, component);
  }

  public static NewDrawerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewDrawerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a tree inflated from new_drawer_layout; the cast relies on the
    // layout id matching this type.
    return (NewDrawerLayoutBinding)bind(component, view, R.layout.new_drawer_layout);
  }
}
