/*
 * Maps this module's three data-bound layouts to their binding classes for the AndroidX Data
 * Binding library. A layout resource id is first translated to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the expected "layout/<name>_0"
 * string before the matching binding is built. getLayoutId does the reverse lookup from tag to
 * resource id, convertBrIdToString names binding variable ids, and collectDependencies supplies
 * the mappers of three other modules.
 */
package com.cyvolio.chat_session;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.chat_session.databinding.FragmentChatSessionBindingImpl;
import com.cyvolio.chat_session.databinding.ItemChatSessionBindingImpl;
import com.cyvolio.chat_session.databinding.ItemChatSessionNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCHATSESSION = 1;

  private static final int LAYOUT_ITEMCHATSESSION = 2;

  private static final int LAYOUT_ITEMCHATSESSIONNEW = 3;

  /**
   * SparseIntArray.get returns 0 for absent keys. That is why the local constants start at 1 and
   * why the > 0 checks mean "a layout this mapper owns".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_session, LAYOUT_FRAGMENTCHATSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_session, LAYOUT_ITEMCHATSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_session_new, LAYOUT_ITEMCHATSESSIONNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not in the lookup fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHATSESSION: {
          // The tag must match exactly. Any other tag on a fragment_chat_session view raises
          // IllegalArgumentException.
          if("layout/fragment_chat_session_0".equals(tag)) {
            return new FragmentChatSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSESSION: {
          if("layout/item_chat_session_0".equals(tag)) {
            return new ItemChatSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSESSIONNEW: {
          if("layout/item_chat_session_new_0".equals(tag)) {
            return new ItemChatSessionNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_session_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The switch below has no cases, so after the tag check every layout still yields null from
    // this overload.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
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
    // A null tag or an unknown tag both give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Variable ids: 0 is "_all", 1 is "data", 2 is "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);


    static {
      // The keys are the same tag strings that getDataBinder compares against, so both lookups
      // must be changed together.
      sKeys.put("layout/fragment_chat_session_0", com.cyvolio.chat_session.R.layout.fragment_chat_session);
      sKeys.put("layout/item_chat_session_0", com.cyvolio.chat_session.R.layout.item_chat_session);
      sKeys.put("layout/item_chat_session_new_0", com.cyvolio.chat_session.R.layout.item_chat_session_new);
    }
  }
}
