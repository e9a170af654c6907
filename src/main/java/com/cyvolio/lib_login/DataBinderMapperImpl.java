/*
 * Lets data binding build bindings for this module's layouts. A layout resource id is first turned
 * into a local id. The root view's tag must then be the layout's "_0" tag before the matching Impl
 * is constructed. Ids that are not in the lookup give null, so another mapper can handle them. The
 * two inner lookups turn tags back into layout ids and variable ids into names. The multi-view
 * overload finds no layout of its own and always returns null.
 */
package com.cyvolio.lib_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_login.databinding.ActivityLoginBindingImpl;
import com.cyvolio.lib_login.databinding.ItemTvPhoneBindingImpl;
import com.cyvolio.lib_login.databinding.ItemTvPhoneStartBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts (activity_login, item_tv_phone, item_tv_phone_start) to
 * their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is what
   * means "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ITEMTVPHONE = 2;

  private static final int LAYOUT_ITEMTVPHONESTART = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvolio.lib_login.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvolio.lib_login.R.layout.item_tv_phone, LAYOUT_ITEMTVPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvolio.lib_login.R.layout.item_tv_phone_start, LAYOUT_ITEMTVPHONESTART);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The resource id is converted to a local id so the switch can use constants.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to confirm the view was inflated from a layout with data binding.
      // A view without a tag cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The "_0" tag belongs to the layout variant with only one configuration. A different
          // tag on a matching layout id is rejected.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVPHONE: {
          if ("layout/item_tv_phone_0".equals(tag)) {
            return new ItemTvPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVPHONESTART: {
          if ("layout/item_tv_phone_start_0".equals(tag)) {
            return new ItemTvPhoneStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_phone_start is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root whose tag could be checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the three layouts is listed here, so the method always ends in null for them.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same value as "no layout", rather than an exception.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The app's mapper already adds every module's mapper; this one needs none of its own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    // An empty list means this mapper adds no other mappers to the lookup chain.
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The names match the constants in this module's BR, so a variable id can be reported by name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of the tag checks in getDataBinder: each expected root tag maps to its
     * layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_login_0", com.cyvolio.lib_login.R.layout.activity_login);
      sKeys.put("layout/item_tv_phone_0", com.cyvolio.lib_login.R.layout.item_tv_phone);
      sKeys.put("layout/item_tv_phone_start_0", com.cyvolio.lib_login.R.layout.item_tv_phone_start);
    }
  }
}
