/*
 * Maps data-binding requests for this module and lists the binder mappers of twelve dependent
 * modules. The layout table is empty, so both getDataBinder overloads return null without building
 * a binding. getLayoutId and convertBrIdToString translate tag strings and BR ids through two
 * nested holder classes, which Java initialises only on first access.
 */
package com.cyvolio.aichat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so get() yields the default 0 for any layoutId and the localizedLayoutId > 0
   * branches are skipped.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, since that read would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing entry would throw NullPointerException, so null and unknown tags both map
    // to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id other than 0, 1 or 2, because SparseArray.get returns null for absent
    // keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve mappers added below, and the list keeps the order in which
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.chat_session.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.create_npc.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_chat.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_guide.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_login.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_scene.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_shop.DataBinderMapperImpl());
    result.add(new com.cyvolio.npc_list.DataBinderMapperImpl());
    result.add(new com.cyvolio.preview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its id-to-name pairs mirror the BR constants: 0 is _all, 1 is data and 2 is viewModel.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
