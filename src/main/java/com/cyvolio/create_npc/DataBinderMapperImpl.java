/*
 * Maps this module's Android layout resources to data binding classes, and back again. A static
 * table turns each R.layout id into a local number from 1 to 23. getDataBinder switches on that
 * number, checks the root view's tag against the expected "layout/<name>_0" string, and builds the
 * matching binding. getLayoutId goes the other way, from that tag string to the R.layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString names the three binding variable ids held
 * in InnerBrLookup. collectDependencies returns the mappers of three other modules, and every
 * table is filled once in a static initializer and only read afterwards.
 */
package com.cyvolio.create_npc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.create_npc.databinding.ActivityCreateNpcBindingImpl;
import com.cyvolio.create_npc.databinding.ActivityCreateNpcFastBindingImpl;
import com.cyvolio.create_npc.databinding.ActivityUgcPreviewBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentCreateNpcBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentCreateUgcDescBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentCreateUgcFeatureBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentCreateUgcInfoBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentNpcPhotoBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetBasicsBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetFaceBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetFirstMessageBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetGirlFriendNameBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetInterestsBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetNameBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetStyleBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetTagsBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetUgcTagBindingImpl;
import com.cyvolio.create_npc.databinding.FragmentSetUserInfoBindingImpl;
import com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBindingImpl;
import com.cyvolio.create_npc.databinding.ItemNpcTagsBindingImpl;
import com.cyvolio.create_npc.databinding.ItemSceneFilterBindingImpl;
import com.cyvolio.create_npc.databinding.ItemSetFaceBindingImpl;
import com.cyvolio.create_npc.databinding.ItemSetStyleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout-based methods answer only for the 23 layouts listed below and return null or 0 for
 * any other id or tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because the lookup below reports a missing key as 0, so a
   * constant of 0 could not be told apart from an unknown layout. Each value must be unique and
   * have exactly one case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCREATENPC = 1;

  private static final int LAYOUT_ACTIVITYCREATENPCFAST = 2;

  private static final int LAYOUT_ACTIVITYUGCPREVIEW = 3;

  private static final int LAYOUT_FRAGMENTCREATENPC = 4;

  private static final int LAYOUT_FRAGMENTCREATEUGCDESC = 5;

  private static final int LAYOUT_FRAGMENTCREATEUGCFEATURE = 6;

  private static final int LAYOUT_FRAGMENTCREATEUGCINFO = 7;

  private static final int LAYOUT_FRAGMENTNPCPHOTO = 8;

  private static final int LAYOUT_FRAGMENTSETBASICS = 9;

  private static final int LAYOUT_FRAGMENTSETFACE = 10;

  private static final int LAYOUT_FRAGMENTSETFIRSTMESSAGE = 11;

  private static final int LAYOUT_FRAGMENTSETGIRLFRIENDNAME = 12;

  private static final int LAYOUT_FRAGMENTSETINTERESTS = 13;

  private static final int LAYOUT_FRAGMENTSETNAME = 14;

  private static final int LAYOUT_FRAGMENTSETSTYLE = 15;

  private static final int LAYOUT_FRAGMENTSETTAGS = 16;

  private static final int LAYOUT_FRAGMENTSETUGCTAG = 17;

  private static final int LAYOUT_FRAGMENTSETUSERINFO = 18;

  private static final int LAYOUT_ITEMCREATEUGCFEATURE = 19;

  private static final int LAYOUT_ITEMNPCTAGS = 20;

  private static final int LAYOUT_ITEMSCENEFILTER = 21;

  private static final int LAYOUT_ITEMSETFACE = 22;

  /**
   * Highest local number, 23, which matches the initial capacity of both lookup tables. Adding a
   * layout takes a new constant, a put in the static block, a case in getDataBinder and a tag
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMSETSTYLE = 23;

  /**
   * Keyed by R.layout id and valued by the local number. The capacity of 23 is only an initial
   * size, so further entries would still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // The static block runs once, when the class is initialized, before any getDataBinder call can
    // read the table. The order of the puts has no effect because each key is a distinct layout
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_npc, LAYOUT_ACTIVITYCREATENPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_npc_fast, LAYOUT_ACTIVITYCREATENPCFAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ugc_preview, LAYOUT_ACTIVITYUGCPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_npc, LAYOUT_FRAGMENTCREATENPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_ugc_desc, LAYOUT_FRAGMENTCREATEUGCDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_ugc_feature, LAYOUT_FRAGMENTCREATEUGCFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_ugc_info, LAYOUT_FRAGMENTCREATEUGCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_npc_photo, LAYOUT_FRAGMENTNPCPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_basics, LAYOUT_FRAGMENTSETBASICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_face, LAYOUT_FRAGMENTSETFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_first_message, LAYOUT_FRAGMENTSETFIRSTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_girl_friend_name, LAYOUT_FRAGMENTSETGIRLFRIENDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_interests, LAYOUT_FRAGMENTSETINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_name, LAYOUT_FRAGMENTSETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_style, LAYOUT_FRAGMENTSETSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_tags, LAYOUT_FRAGMENTSETTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_ugc_tag, LAYOUT_FRAGMENTSETUGCTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_user_info, LAYOUT_FRAGMENTSETUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_ugc_feature, LAYOUT_ITEMCREATEUGCFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_npc_tags, LAYOUT_ITEMNPCTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_filter, LAYOUT_ITEMSCENEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_face, LAYOUT_ITEMSETFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_style, LAYOUT_ITEMSETSTYLE);
  }

  /**
   * Builds the binding for a single inflated root view. A layout id not in the table gives null,
   * and a known id whose view has no tag throws RuntimeException. A tag equal to the expected
   * string gives a new binding, while any other tag throws IllegalArgumentException naming the
   * layout and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, and the next check turns that
    // into a null result instead of an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known, so a view whose layout is not in this
      // table is never checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: layoutId R.layout.item_set_face maps to 22, which selects case
      // LAYOUT_ITEMSETFACE. With tag "layout/item_set_face_0" the result is a new
      // ItemSetFaceBindingImpl over that view, and with tag "layout/item_set_face_1" the call
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATENPC: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // just fails the match and reaches the throw below rather than causing a
          // ClassCastException.
          if ("layout/activity_create_npc_0".equals(tag)) {
            return new ActivityCreateNpcBindingImpl(component, view);
          }
          // Reached when the layout id was known but the view's tag was not the one expected for
          // it. The message carries the received tag so the two can be compared.
          throw new IllegalArgumentException("The tag for activity_create_npc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATENPCFAST: {
          if ("layout/activity_create_npc_fast_0".equals(tag)) {
            return new ActivityCreateNpcFastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_npc_fast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUGCPREVIEW: {
          if ("layout/activity_ugc_preview_0".equals(tag)) {
            return new ActivityUgcPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ugc_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATENPC: {
          if ("layout/fragment_create_npc_0".equals(tag)) {
            return new FragmentCreateNpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_npc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEUGCDESC: {
          if ("layout/fragment_create_ugc_desc_0".equals(tag)) {
            return new FragmentCreateUgcDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_ugc_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEUGCFEATURE: {
          if ("layout/fragment_create_ugc_feature_0".equals(tag)) {
            return new FragmentCreateUgcFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_ugc_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEUGCINFO: {
          if ("layout/fragment_create_ugc_info_0".equals(tag)) {
            return new FragmentCreateUgcInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_ugc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNPCPHOTO: {
          if ("layout/fragment_npc_photo_0".equals(tag)) {
            return new FragmentNpcPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_npc_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETBASICS: {
          if ("layout/fragment_set_basics_0".equals(tag)) {
            return new FragmentSetBasicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_basics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETFACE: {
          if ("layout/fragment_set_face_0".equals(tag)) {
            return new FragmentSetFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_face is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETFIRSTMESSAGE: {
          if ("layout/fragment_set_first_message_0".equals(tag)) {
            return new FragmentSetFirstMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_first_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETGIRLFRIENDNAME: {
          if ("layout/fragment_set_girl_friend_name_0".equals(tag)) {
            return new FragmentSetGirlFriendNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_girl_friend_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETINTERESTS: {
          if ("layout/fragment_set_interests_0".equals(tag)) {
            return new FragmentSetInterestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETNAME: {
          if ("layout/fragment_set_name_0".equals(tag)) {
            return new FragmentSetNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETSTYLE: {
          if ("layout/fragment_set_style_0".equals(tag)) {
            return new FragmentSetStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTAGS: {
          if ("layout/fragment_set_tags_0".equals(tag)) {
            return new FragmentSetTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUGCTAG: {
          if ("layout/fragment_set_ugc_tag_0".equals(tag)) {
            return new FragmentSetUgcTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_ugc_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUSERINFO: {
          if ("layout/fragment_set_user_info_0".equals(tag)) {
            return new FragmentSetUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATEUGCFEATURE: {
          if ("layout/item_create_ugc_feature_0".equals(tag)) {
            return new ItemCreateUgcFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_ugc_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNPCTAGS: {
          if ("layout/item_npc_tags_0".equals(tag)) {
            return new ItemNpcTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_npc_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENEFILTER: {
          if ("layout/item_scene_filter_0".equals(tag)) {
            return new ItemSceneFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETFACE: {
          if ("layout/item_set_face_0".equals(tag)) {
            return new ItemSetFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_face is invalid. Received: " + tag);
        }
        // Last case: every case either returns or throws, so none falls through into the next, and
        // none reaches the final return.
        case  LAYOUT_ITEMSETSTYLE: {
          if ("layout/item_set_style_0".equals(tag)) {
            return new ItemSetStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_style is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, because every local number from 1 to 23
    // has a case that returns or throws.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. Only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] read
    // below from going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] must carry a tag; the remaining views are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout whose first view is tagged the switch does
      // nothing and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a root view tag such as
   * "layout/fragment_set_name_0" becomes R.layout.fragment_set_name.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the no-match value here, the same one returned below for a tag not in the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that class and fills its map, so the
    // cost falls on the first call only.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before returning avoids the NullPointerException that unboxing a missing
    // entry would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0, 1 and 2 give "_all", "data" and "viewModel". Any other id gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding fresh instances of three mappers: the library's base
   * adapters mapper and those of com.cyvolio.common and com.cyvolio.lib_base. The capacity of 3
   * matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that the table is built on the first convertBrIdToString call, not
   * when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the numeric variable ids and values are their names. The capacity of 3 matches the
     * three puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the "_all" entry, and ids 1 and 2 name the variables data and viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Separate holder class, built lazily on the first getLayoutId call. Its 23 keys are exactly the
   * tag strings tested in getDataBinder, so the two lists must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string and valued by the R.layout id, the reverse direction of
     * INTERNAL_LAYOUT_ID_LOOKUP, which maps from the layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key ends in "_0", like the tags matched in getDataBinder. A key here that differed
      // from the string there would let getLayoutId return a layout whose view getDataBinder then
      // rejects with IllegalArgumentException.
      sKeys.put("layout/activity_create_npc_0", R.layout.activity_create_npc);
      sKeys.put("layout/activity_create_npc_fast_0", R.layout.activity_create_npc_fast);
      sKeys.put("layout/activity_ugc_preview_0", R.layout.activity_ugc_preview);
      sKeys.put("layout/fragment_create_npc_0", R.layout.fragment_create_npc);
      sKeys.put("layout/fragment_create_ugc_desc_0", R.layout.fragment_create_ugc_desc);
      sKeys.put("layout/fragment_create_ugc_feature_0", R.layout.fragment_create_ugc_feature);
      sKeys.put("layout/fragment_create_ugc_info_0", R.layout.fragment_create_ugc_info);
      sKeys.put("layout/fragment_npc_photo_0", R.layout.fragment_npc_photo);
      sKeys.put("layout/fragment_set_basics_0", R.layout.fragment_set_basics);
      sKeys.put("layout/fragment_set_face_0", R.layout.fragment_set_face);
      sKeys.put("layout/fragment_set_first_message_0", R.layout.fragment_set_first_message);
      sKeys.put("layout/fragment_set_girl_friend_name_0", R.layout.fragment_set_girl_friend_name);
      sKeys.put("layout/fragment_set_interests_0", R.layout.fragment_set_interests);
      sKeys.put("layout/fragment_set_name_0", R.layout.fragment_set_name);
      sKeys.put("layout/fragment_set_style_0", R.layout.fragment_set_style);
      sKeys.put("layout/fragment_set_tags_0", R.layout.fragment_set_tags);
      sKeys.put("layout/fragment_set_ugc_tag_0", R.layout.fragment_set_ugc_tag);
      sKeys.put("layout/fragment_set_user_info_0", R.layout.fragment_set_user_info);
      sKeys.put("layout/item_create_ugc_feature_0", R.layout.item_create_ugc_feature);
      sKeys.put("layout/item_npc_tags_0", R.layout.item_npc_tags);
      sKeys.put("layout/item_scene_filter_0", R.layout.item_scene_filter);
      sKeys.put("layout/item_set_face_0", R.layout.item_set_face);
      sKeys.put("layout/item_set_style_0", R.layout.item_set_style);
    }
  }
}
