/*
 * Holds a typed reference to the single text view of a face list item, and offers static factories
 * that either inflate that item layout or attach to a view already inflated from it. The
 * non-deprecated factories add the default component and forward to the deprecated overloads.
 * Those overloads pass R.layout.face_retouch_face_list_item to ViewDataBinding.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.R;

public abstract class FaceRetouchFaceListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textview;

  /**
   * textview is final and set once here from the view the subclass passes in.
   */
  protected FaceRetouchFaceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textview = textview;
  }

  @NonNull
  public static FaceRetouchFaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards. root supplies layout parameters, and
    // attachToRoot controls whether the item is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaceRetouchFaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaceRetouchFaceListItemBinding>inflateInternal(inflater, R.layout.face_retouch_face_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FaceRetouchFaceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaceRetouchFaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FaceRetouchFaceListItemBinding>inflateInternal(inflater, R.layout.face_retouch_face_list_item, null, false, component);
  }

  @NonNull
  public static FaceRetouchFaceListItemBinding bind(@NonNull View view) {
    // Binds a view that was inflated from the face list item layout, using the default component,
    // and casts the general result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaceRetouchFaceListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FaceRetouchFaceListItemBinding)bind(component, view, R.layout.face_retouch_face_list_item);
  }
}
