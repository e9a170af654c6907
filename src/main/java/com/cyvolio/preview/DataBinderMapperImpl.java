/*
 * Resolves this module's two data-bound layouts to their binding classes, and converts between
 * layout ids, root view tags and binding variable names. A layout resource id is first translated
 * to a local constant, then the root view's tag is checked before the matching binding is built.
 * For layouts it does not know, it returns null or 0. collectDependencies lists the mappers of
 * other modules that can handle those layouts instead.
 */
package com.cyvolio.preview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.preview.databinding.ActivityImagePreviewBindingImpl;
import com.cyvolio.preview.databinding.ItemPagerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 1;

  private static final int LAYOUT_ITEMPAGERLAYOUT = 2;

  /**
   * Maps a layout resource id to a local constant; SparseIntArray.get returns 0 for an absent key,
   * which is why the callers test for greater than zero.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pager_layout, LAYOUT_ITEMPAGERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root cannot be matched to a layout variant, so this fails rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          // Only the variant tagged with suffix _0 is accepted; any other tag on a known layout
          // throws instead of falling through.
          if("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGERLAYOUT: {
          if("layout/item_pager_layout_0".equals(tag)) {
            return new ItemPagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pager_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the lookup, leaving the view to the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Neither layout here has a case for several root views, so a known id with a tagged first
      // view still ends in null.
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
    // Reverse of the tag check above; for example "layout/item_pager_layout_0" gives
    // R.layout.item_pager_layout, and unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 2, since SparseArray.get yields null for absent keys.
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

  /**
   * The nested holder classes fill their tables only when first touched, because Java initializes
   * a class on first use.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_image_preview_0", com.cyvolio.preview.R.layout.activity_image_preview);
      sKeys.put("layout/item_pager_layout_0", com.cyvolio.preview.R.layout.item_pager_layout);
    }
  }
}
