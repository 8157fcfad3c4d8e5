/*
 * Turns an inflated layout's root view into its generated binding object and answers the reverse
 * lookups the data-binding runtime makes. getDataBinder maps the R.layout id to a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view's tag to equal that
 * layout's "layout/<name>_0" string before building its BindingImpl. getLayoutId goes from such a
 * tag back to the R.layout id through InnerLayoutIdLookup, so both tables and the switch must list
 * the same eighteen layouts and strings. All tables are static and filled in static initializers,
 * so no call order is required.
 */
package com.dormemex.haircolorchanger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormemex.haircolorchanger.databinding.ActivityFaceRetouchBindingImpl;
import com.dormemex.haircolorchanger.databinding.ActivityFaceRetouchLoaderBindingImpl;
import com.dormemex.haircolorchanger.databinding.ActivityPermissionBindingImpl;
import com.dormemex.haircolorchanger.databinding.AdapterColorBindingImpl;
import com.dormemex.haircolorchanger.databinding.AiHairColorActivityBindingImpl;
import com.dormemex.haircolorchanger.databinding.AiHairSyleActivityBindingImpl;
import com.dormemex.haircolorchanger.databinding.AiStyleAdapterBindingImpl;
import com.dormemex.haircolorchanger.databinding.CustomEnhanceLayoutBindingImpl;
import com.dormemex.haircolorchanger.databinding.DemoNewLayoutBindingImpl;
import com.dormemex.haircolorchanger.databinding.FaceRetouchEffectListItemBindingImpl;
import com.dormemex.haircolorchanger.databinding.FaceRetouchFaceListItemBindingImpl;
import com.dormemex.haircolorchanger.databinding.InappToastBindingImpl;
import com.dormemex.haircolorchanger.databinding.NewBgLayoutBindingImpl;
import com.dormemex.haircolorchanger.databinding.NewCommonDripActivityBindingImpl;
import com.dormemex.haircolorchanger.databinding.NewDrawerLayoutBindingImpl;
import com.dormemex.haircolorchanger.databinding.NewHomeLayoutBindingImpl;
import com.dormemex.haircolorchanger.databinding.NewbgCreativeLayoutBindingImpl;
import com.dormemex.haircolorchanger.databinding.NewcatBgAdapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method answers only for this module's own layouts; for anything else it returns null, 0 or
 * null as its empty result rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run densely from 1 to 18 and none is 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYFACERETOUCH = 1;

  private static final int LAYOUT_ACTIVITYFACERETOUCHLOADER = 2;

  private static final int LAYOUT_ACTIVITYPERMISSION = 3;

  private static final int LAYOUT_ADAPTERCOLOR = 4;

  private static final int LAYOUT_AIHAIRCOLORACTIVITY = 5;

  private static final int LAYOUT_AIHAIRSYLEACTIVITY = 6;

  private static final int LAYOUT_AISTYLEADAPTER = 7;

  private static final int LAYOUT_CUSTOMENHANCELAYOUT = 8;

  private static final int LAYOUT_DEMONEWLAYOUT = 9;

  private static final int LAYOUT_FACERETOUCHEFFECTLISTITEM = 10;

  private static final int LAYOUT_FACERETOUCHFACELISTITEM = 11;

  private static final int LAYOUT_INAPPTOAST = 12;

  private static final int LAYOUT_NEWBGLAYOUT = 13;

  private static final int LAYOUT_NEWCOMMONDRIPACTIVITY = 14;

  private static final int LAYOUT_NEWDRAWERLAYOUT = 15;

  private static final int LAYOUT_NEWHOMELAYOUT = 16;

  private static final int LAYOUT_NEWBGCREATIVELAYOUT = 17;

  private static final int LAYOUT_NEWCATBGADAPTER = 18;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the capacity of 18
   * matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_retouch, LAYOUT_ACTIVITYFACERETOUCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_retouch_loader, LAYOUT_ACTIVITYFACERETOUCHLOADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_color, LAYOUT_ADAPTERCOLOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_hair_color_activity, LAYOUT_AIHAIRCOLORACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_hair_syle_activity, LAYOUT_AIHAIRSYLEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_style_adapter, LAYOUT_AISTYLEADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_enhance_layout, LAYOUT_CUSTOMENHANCELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demo_new_layout, LAYOUT_DEMONEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.face_retouch_effect_list_item, LAYOUT_FACERETOUCHEFFECTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.face_retouch_face_list_item, LAYOUT_FACERETOUCHFACELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inapp_toast, LAYOUT_INAPPTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_bg_layout, LAYOUT_NEWBGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_common_drip_activity, LAYOUT_NEWCOMMONDRIPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_drawer_layout, LAYOUT_NEWDRAWERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_home_layout, LAYOUT_NEWHOMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbg_creative_layout, LAYOUT_NEWBGCREATIVELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newcat_bg_adapter, LAYOUT_NEWCATBGADAPTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0 here, skips the whole block and ends in the null return
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a registered layout whose root view has no tag
      // fails with RuntimeException whichever layout it is.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFACERETOUCH: {
          // The tag must equal this exact string; a non-String tag also fails equals, so it
          // reaches the IllegalArgumentException below. For example, layout id
          // R.layout.inapp_toast maps to 12, and only the tag "layout/inapp_toast_0" builds
          // InappToastBindingImpl.
          if ("layout/activity_face_retouch_0".equals(tag)) {
            return new ActivityFaceRetouchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_retouch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACERETOUCHLOADER: {
          if ("layout/activity_face_retouch_loader_0".equals(tag)) {
            return new ActivityFaceRetouchLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_retouch_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOLOR: {
          if ("layout/adapter_color_0".equals(tag)) {
            return new AdapterColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_color is invalid. Received: " + tag);
        }
        case  LAYOUT_AIHAIRCOLORACTIVITY: {
          if ("layout/ai_hair_color_activity_0".equals(tag)) {
            return new AiHairColorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_hair_color_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AIHAIRSYLEACTIVITY: {
          if ("layout/ai_hair_syle_activity_0".equals(tag)) {
            return new AiHairSyleActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_hair_syle_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AISTYLEADAPTER: {
          if ("layout/ai_style_adapter_0".equals(tag)) {
            return new AiStyleAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_style_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMENHANCELAYOUT: {
          if ("layout/custom_enhance_layout_0".equals(tag)) {
            return new CustomEnhanceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_enhance_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEMONEWLAYOUT: {
          if ("layout/demo_new_layout_0".equals(tag)) {
            return new DemoNewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for demo_new_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FACERETOUCHEFFECTLISTITEM: {
          if ("layout/face_retouch_effect_list_item_0".equals(tag)) {
            return new FaceRetouchEffectListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for face_retouch_effect_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FACERETOUCHFACELISTITEM: {
          if ("layout/face_retouch_face_list_item_0".equals(tag)) {
            return new FaceRetouchFaceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for face_retouch_face_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INAPPTOAST: {
          if ("layout/inapp_toast_0".equals(tag)) {
            return new InappToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inapp_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBGLAYOUT: {
          if ("layout/new_bg_layout_0".equals(tag)) {
            return new NewBgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_bg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCOMMONDRIPACTIVITY: {
          if ("layout/new_common_drip_activity_0".equals(tag)) {
            return new NewCommonDripActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_common_drip_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWDRAWERLAYOUT: {
          if ("layout/new_drawer_layout_0".equals(tag)) {
            return new NewDrawerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_drawer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWHOMELAYOUT: {
          if ("layout/new_home_layout_0".equals(tag)) {
            return new NewHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBGCREATIVELAYOUT: {
          if ("layout/newbg_creative_layout_0".equals(tag)) {
            return new NewbgCreativeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbg_creative_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCATBGADAPTER: {
          if ("layout/newcat_bg_adapter_0".equals(tag)) {
            return new NewcatBgAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newcat_bg_adapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // registered case either returns a binding or throws.
    return null;
  }

  /**
   * The multi-root variant never builds a binding: it returns null for a null or empty array,
   * throws if a registered layout's first view is untagged, and otherwise returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer, which is turned into 0 instead of being unboxed, so
    // callers get 0 for both null and unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new one-element list is created on each call, holding a fresh instance of the base
    // adapters mapper as the sole dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the binding-id names; its static block runs when sKeys is first read, which
   * happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Mirrors BR._all, whose value is 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: keys are the same tag strings compared there and
   * values are R.layout ids, which are also the keys of INTERNAL_LAYOUT_ID_LOOKUP; editing one
   * table without the other breaks the round trip.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Traced round trip: getLayoutId("layout/adapter_color_0") returns R.layout.adapter_color,
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 4, and case 4 accepts that same tag and builds
      // AdapterColorBindingImpl.
      sKeys.put("layout/activity_face_retouch_0", R.layout.activity_face_retouch);
      sKeys.put("layout/activity_face_retouch_loader_0", R.layout.activity_face_retouch_loader);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/adapter_color_0", R.layout.adapter_color);
      sKeys.put("layout/ai_hair_color_activity_0", R.layout.ai_hair_color_activity);
      sKeys.put("layout/ai_hair_syle_activity_0", R.layout.ai_hair_syle_activity);
      sKeys.put("layout/ai_style_adapter_0", R.layout.ai_style_adapter);
      sKeys.put("layout/custom_enhance_layout_0", R.layout.custom_enhance_layout);
      sKeys.put("layout/demo_new_layout_0", R.layout.demo_new_layout);
      sKeys.put("layout/face_retouch_effect_list_item_0", R.layout.face_retouch_effect_list_item);
      sKeys.put("layout/face_retouch_face_list_item_0", R.layout.face_retouch_face_list_item);
      sKeys.put("layout/inapp_toast_0", R.layout.inapp_toast);
      sKeys.put("layout/new_bg_layout_0", R.layout.new_bg_layout);
      sKeys.put("layout/new_common_drip_activity_0", R.layout.new_common_drip_activity);
      sKeys.put("layout/new_drawer_layout_0", R.layout.new_drawer_layout);
      sKeys.put("layout/new_home_layout_0", R.layout.new_home_layout);
      sKeys.put("layout/newbg_creative_layout_0", R.layout.newbg_creative_layout);
      sKeys.put("layout/newcat_bg_adapter_0", R.layout.newcat_bg_adapter);
    }
  }
}
