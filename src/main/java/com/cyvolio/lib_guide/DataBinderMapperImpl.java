/*
 * Resolves this module's data-binding layouts into their binding classes. getDataBinder first
 * translates an R.layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal the exact "layout/<name>_0" string before constructing the
 * matching Impl. getLayoutId and convertBrIdToString answer the reverse lookups from the two
 * nested tables. collectDependencies lists the mappers of the other modules whose layouts this one
 * does not handle.
 */
package com.cyvolio.lib_guide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_guide.databinding.ActivityGuideChatOneBindingImpl;
import com.cyvolio.lib_guide.databinding.ItemGuideEditSendBindingImpl;
import com.cyvolio.lib_guide.databinding.ItemGuideSystemReceiveBindingImpl;
import com.cyvolio.lib_guide.databinding.ItemGuideTextReceiveBindingImpl;
import com.cyvolio.lib_guide.databinding.ItemGuideTextSendBindingImpl;
import com.cyvolio.lib_guide.databinding.ItemGuideWaitReceiveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1, because the lookup below uses 0 to mean "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACTIVITYGUIDECHATONE = 1;

  private static final int LAYOUT_ITEMGUIDEEDITSEND = 2;

  private static final int LAYOUT_ITEMGUIDESYSTEMRECEIVE = 3;

  private static final int LAYOUT_ITEMGUIDETEXTRECEIVE = 4;

  private static final int LAYOUT_ITEMGUIDETEXTSEND = 5;

  private static final int LAYOUT_ITEMGUIDEWAITRECEIVE = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_chat_one, LAYOUT_ACTIVITYGUIDECHATONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_edit_send, LAYOUT_ITEMGUIDEEDITSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_system_receive, LAYOUT_ITEMGUIDESYSTEMRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_text_receive, LAYOUT_ITEMGUIDETEXTRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_text_send, LAYOUT_ITEMGUIDETEXTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_wait_receive, LAYOUT_ITEMGUIDEWAITRECEIVE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown layout id, so foreign layouts skip straight to
    // returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGUIDECHATONE: {
          // Example: a view from item_guide_text_send tagged "layout/item_guide_text_send_0"
          // yields an ItemGuideTextSendBindingImpl, while any other tag throws
          // IllegalArgumentException.
          if ("layout/activity_guide_chat_one_0".equals(tag)) {
            return new ActivityGuideChatOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_chat_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDEEDITSEND: {
          if ("layout/item_guide_edit_send_0".equals(tag)) {
            return new ItemGuideEditSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_edit_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDESYSTEMRECEIVE: {
          if ("layout/item_guide_system_receive_0".equals(tag)) {
            return new ItemGuideSystemReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_system_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDETEXTRECEIVE: {
          if ("layout/item_guide_text_receive_0".equals(tag)) {
            return new ItemGuideTextReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_text_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDETEXTSEND: {
          if ("layout/item_guide_text_send_0".equals(tag)) {
            return new ItemGuideTextSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_text_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDEWAITRECEIVE: {
          if ("layout/item_guide_wait_receive_0".equals(tag)) {
            return new ItemGuideWaitReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_wait_receive is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; after that check this overload returns null for
      // every layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR; the ids and names must match its constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks, mapped back to their R.layout ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_guide_chat_one_0", R.layout.activity_guide_chat_one);
      sKeys.put("layout/item_guide_edit_send_0", R.layout.item_guide_edit_send);
      sKeys.put("layout/item_guide_system_receive_0", R.layout.item_guide_system_receive);
      sKeys.put("layout/item_guide_text_receive_0", R.layout.item_guide_text_receive);
      sKeys.put("layout/item_guide_text_send_0", R.layout.item_guide_text_send);
      sKeys.put("layout/item_guide_wait_receive_0", R.layout.item_guide_wait_receive);
    }
  }
}
