/*
 * Maps Android layout resource ids to data-binding classes for this module's 28 layouts, and
 * answers the related lookups the data binding library asks a mapper for. A layout id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then
 * checks the root view's tag against the one expected string for that layout before constructing
 * the matching binding. The reverse direction, tag string to layout id, goes through
 * InnerLayoutIdLookup, and variable ids are turned into names through InnerBrLookup. All tables
 * are static and filled once in static initializers, so instances hold no state of their own.
 */
package com.cyvolio.lib_scene;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_scene.databinding.ActivityChatSceneBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivityCreateSceneBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivityCreateStoryBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivityJumpSceneListBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivityMapPrologueListBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivityNpcChangeBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapDescBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapLoadingBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapStartBeforeBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivitySceneStoryBindingImpl;
import com.cyvolio.lib_scene.databinding.ActivityTipsBindingImpl;
import com.cyvolio.lib_scene.databinding.FragmentSceneBindingImpl;
import com.cyvolio.lib_scene.databinding.FragmentTabSceneListBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemActionSceneInfoBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemJumpSceneInfoBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemMapAddressTagsBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemPrologueStartBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemRoleLineBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemSceneBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemSceneRoleDescBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemSceneStoryBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemTabSceneAdBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemTabSceneInfoBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemTipsActionBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemTipsNewsBindingImpl;
import com.cyvolio.lib_scene.databinding.ItemTipsUpdateBindingImpl;
import com.cyvolio.lib_scene.databinding.MapAddressSelectorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here must appear in step in four places: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and its tag string in
 * InnerLayoutIdLookup. Leaving out any one makes that layout return null from getDataBinder or 0
 * from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 28 with no gaps. 0 is never used, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as a layout that
   * does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYCHATSCENE = 1;

  private static final int LAYOUT_ACTIVITYCREATESCENE = 2;

  private static final int LAYOUT_ACTIVITYCREATESTORY = 3;

  private static final int LAYOUT_ACTIVITYJUMPSCENELIST = 4;

  private static final int LAYOUT_ACTIVITYMAPPROLOGUELIST = 5;

  private static final int LAYOUT_ACTIVITYNPCCHANGE = 6;

  private static final int LAYOUT_ACTIVITYSCENEMAP = 7;

  private static final int LAYOUT_ACTIVITYSCENEMAPDESC = 8;

  private static final int LAYOUT_ACTIVITYSCENEMAPLOADING = 9;

  private static final int LAYOUT_ACTIVITYSCENEMAPSTARTBEFORE = 10;

  private static final int LAYOUT_ACTIVITYSCENESTORY = 11;

  private static final int LAYOUT_ACTIVITYTIPS = 12;

  private static final int LAYOUT_FRAGMENTSCENE = 13;

  private static final int LAYOUT_FRAGMENTTABSCENELIST = 14;

  private static final int LAYOUT_ITEMACTIONSCENEINFO = 15;

  private static final int LAYOUT_ITEMJUMPSCENEINFO = 16;

  private static final int LAYOUT_ITEMMAPADDRESSTAGS = 17;

  private static final int LAYOUT_ITEMPROLOGUESTART = 18;

  private static final int LAYOUT_ITEMROLELINE = 19;

  private static final int LAYOUT_ITEMSCENE = 20;

  private static final int LAYOUT_ITEMSCENEROLEDESC = 21;

  private static final int LAYOUT_ITEMSCENESTORY = 22;

  private static final int LAYOUT_ITEMTABSCENEAD = 23;

  private static final int LAYOUT_ITEMTABSCENEINFO = 24;

  private static final int LAYOUT_ITEMTIPSACTION = 25;

  private static final int LAYOUT_ITEMTIPSNEWS = 26;

  private static final int LAYOUT_ITEMTIPSUPDATE = 27;

  private static final int LAYOUT_MAPADDRESSSELECTOR = 28;

  /**
   * Keyed by R.layout resource id and valued by a LAYOUT_ constant. The initial capacity of 28
   * equals the number of puts below, so the array does not need to grow while the static block
   * runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each resource id is put once. A repeated key would overwrite the earlier mapping and leave
    // that LAYOUT_ number unreachable from the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_scene, LAYOUT_ACTIVITYCHATSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_scene, LAYOUT_ACTIVITYCREATESCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_story, LAYOUT_ACTIVITYCREATESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jump_scene_list, LAYOUT_ACTIVITYJUMPSCENELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_prologue_list, LAYOUT_ACTIVITYMAPPROLOGUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_npc_change, LAYOUT_ACTIVITYNPCCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_map, LAYOUT_ACTIVITYSCENEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_map_desc, LAYOUT_ACTIVITYSCENEMAPDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_map_loading, LAYOUT_ACTIVITYSCENEMAPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_map_start_before, LAYOUT_ACTIVITYSCENEMAPSTARTBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_story, LAYOUT_ACTIVITYSCENESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tips, LAYOUT_ACTIVITYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene, LAYOUT_FRAGMENTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_scene_list, LAYOUT_FRAGMENTTABSCENELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_scene_info, LAYOUT_ITEMACTIONSCENEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jump_scene_info, LAYOUT_ITEMJUMPSCENEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_address_tags, LAYOUT_ITEMMAPADDRESSTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prologue_start, LAYOUT_ITEMPROLOGUESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_role_line, LAYOUT_ITEMROLELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene, LAYOUT_ITEMSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_role_desc, LAYOUT_ITEMSCENEROLEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_story, LAYOUT_ITEMSCENESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_scene_ad, LAYOUT_ITEMTABSCENEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_scene_info, LAYOUT_ITEMTABSCENEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tips_action, LAYOUT_ITEMTIPSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tips_news, LAYOUT_ITEMTIPSNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tips_update, LAYOUT_ITEMTIPSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_address_selector, LAYOUT_MAPADDRESSSELECTOR);
  }

  /**
   * Builds the binding for a single inflated root view. An unknown layout id yields null rather
   * than an exception, so a caller holding several mappers can try the next one. A known layout
   * whose view has no tag, or the wrong tag, is treated as an error.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup returns 0 for any id not put in the static block, for example a layout that
    // belongs to another module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of foreign layouts
      // without tags do not throw.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and the values 1 to 28 each have a
      // case. The return null below is therefore reached only through the outer if being false.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATSCENE: {
          // The tag must equal the expected string exactly. Because equals is called on the
          // literal, a tag of any type can be compared without a cast, and a non-String tag simply
          // fails the match.
          if("layout/activity_chat_scene_0".equals(tag)) {
            return new ActivityChatSceneBindingImpl(component, view);
          }
          // The message includes the received tag, so a view whose tag does not match can be
          // identified from the log.
          throw new IllegalArgumentException("The tag for activity_chat_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATESCENE: {
          if("layout/activity_create_scene_0".equals(tag)) {
            return new ActivityCreateSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATESTORY: {
          if("layout/activity_create_story_0".equals(tag)) {
            return new ActivityCreateStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJUMPSCENELIST: {
          if("layout/activity_jump_scene_list_0".equals(tag)) {
            return new ActivityJumpSceneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jump_scene_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPPROLOGUELIST: {
          if("layout/activity_map_prologue_list_0".equals(tag)) {
            return new ActivityMapPrologueListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_prologue_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNPCCHANGE: {
          if("layout/activity_npc_change_0".equals(tag)) {
            return new ActivityNpcChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_npc_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEMAP: {
          if("layout/activity_scene_map_0".equals(tag)) {
            return new ActivitySceneMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEMAPDESC: {
          if("layout/activity_scene_map_desc_0".equals(tag)) {
            return new ActivitySceneMapDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_map_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEMAPLOADING: {
          if("layout/activity_scene_map_loading_0".equals(tag)) {
            return new ActivitySceneMapLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_map_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEMAPSTARTBEFORE: {
          if("layout/activity_scene_map_start_before_0".equals(tag)) {
            return new ActivitySceneMapStartBeforeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_map_start_before is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENESTORY: {
          if("layout/activity_scene_story_0".equals(tag)) {
            return new ActivitySceneStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIPS: {
          if("layout/activity_tips_0".equals(tag)) {
            return new ActivityTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENE: {
          if("layout/fragment_scene_0".equals(tag)) {
            return new FragmentSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABSCENELIST: {
          if("layout/fragment_tab_scene_list_0".equals(tag)) {
            return new FragmentTabSceneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_scene_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONSCENEINFO: {
          if("layout/item_action_scene_info_0".equals(tag)) {
            return new ItemActionSceneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_scene_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJUMPSCENEINFO: {
          if("layout/item_jump_scene_info_0".equals(tag)) {
            return new ItemJumpSceneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jump_scene_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPADDRESSTAGS: {
          if("layout/item_map_address_tags_0".equals(tag)) {
            return new ItemMapAddressTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_address_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROLOGUESTART: {
          if("layout/item_prologue_start_0".equals(tag)) {
            return new ItemPrologueStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_prologue_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLELINE: {
          if("layout/item_role_line_0".equals(tag)) {
            return new ItemRoleLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_role_line is invalid. Received: " + tag);
        }
        // Worked trace: getDataBinder(c, v, R.layout.item_scene) looks up 20 and lands here. It
        // returns an ItemSceneBindingImpl only when v.getTag() is "layout/item_scene_0", and
        // throws otherwise.
        case  LAYOUT_ITEMSCENE: {
          if("layout/item_scene_0".equals(tag)) {
            return new ItemSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENEROLEDESC: {
          if("layout/item_scene_role_desc_0".equals(tag)) {
            return new ItemSceneRoleDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_role_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENESTORY: {
          if("layout/item_scene_story_0".equals(tag)) {
            return new ItemSceneStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABSCENEAD: {
          if("layout/item_tab_scene_ad_0".equals(tag)) {
            return new ItemTabSceneAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_scene_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABSCENEINFO: {
          if("layout/item_tab_scene_info_0".equals(tag)) {
            return new ItemTabSceneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_scene_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPSACTION: {
          if("layout/item_tips_action_0".equals(tag)) {
            return new ItemTipsActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tips_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPSNEWS: {
          if("layout/item_tips_news_0".equals(tag)) {
            return new ItemTipsNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tips_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPSUPDATE: {
          if("layout/item_tips_update_0".equals(tag)) {
            return new ItemTipsUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tips_update is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPADDRESSSELECTOR: {
          if("layout/map_address_selector_0".equals(tag)) {
            return new MapAddressSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_address_selector is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload taking several root views for one layout. No case here builds a binding from an
   * array. Every path that does not throw returns null, and the only possible throw is a known
   * layout whose first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local-number lookup as the single-view overload. A result of 0 skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id.
   * getLayoutId("layout/activity_tips_0") returns R.layout.activity_tips, while a null tag or a
   * string such as "layout/activity_tips_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key. The next line turns that into 0 instead of
    // unboxing null, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id. SparseArray.get returns null for a missing key, so
   * any id other than 0, 1 or 2 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries this module depends on, so their layouts and variables can
   * be resolved as well. The capacity of 4 matches the four entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_shop.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-id table. Id 0, "_all", stands for every variable at once, while 1 and 2 name the
   * "data" and "viewModel" variables.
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
   * Maps a tag string to its R.layout id. Every key here is the same literal that getDataBinder
   * compares against, so a tag accepted there also resolves here, and the reverse holds too.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      sKeys.put("layout/activity_chat_scene_0", R.layout.activity_chat_scene);
      sKeys.put("layout/activity_create_scene_0", R.layout.activity_create_scene);
      sKeys.put("layout/activity_create_story_0", R.layout.activity_create_story);
      sKeys.put("layout/activity_jump_scene_list_0", R.layout.activity_jump_scene_list);
      sKeys.put("layout/activity_map_prologue_list_0", R.layout.activity_map_prologue_list);
      sKeys.put("layout/activity_npc_change_0", R.layout.activity_npc_change);
      sKeys.put("layout/activity_scene_map_0", R.layout.activity_scene_map);
      sKeys.put("layout/activity_scene_map_desc_0", R.layout.activity_scene_map_desc);
      sKeys.put("layout/activity_scene_map_loading_0", R.layout.activity_scene_map_loading);
      sKeys.put("layout/activity_scene_map_start_before_0", R.layout.activity_scene_map_start_before);
      sKeys.put("layout/activity_scene_story_0", R.layout.activity_scene_story);
      sKeys.put("layout/activity_tips_0", R.layout.activity_tips);
      sKeys.put("layout/fragment_scene_0", R.layout.fragment_scene);
      sKeys.put("layout/fragment_tab_scene_list_0", R.layout.fragment_tab_scene_list);
      sKeys.put("layout/item_action_scene_info_0", R.layout.item_action_scene_info);
      sKeys.put("layout/item_jump_scene_info_0", R.layout.item_jump_scene_info);
      sKeys.put("layout/item_map_address_tags_0", R.layout.item_map_address_tags);
      sKeys.put("layout/item_prologue_start_0", R.layout.item_prologue_start);
      sKeys.put("layout/item_role_line_0", R.layout.item_role_line);
      sKeys.put("layout/item_scene_0", R.layout.item_scene);
      sKeys.put("layout/item_scene_role_desc_0", R.layout.item_scene_role_desc);
      sKeys.put("layout/item_scene_story_0", R.layout.item_scene_story);
      sKeys.put("layout/item_tab_scene_ad_0", R.layout.item_tab_scene_ad);
      sKeys.put("layout/item_tab_scene_info_0", R.layout.item_tab_scene_info);
      sKeys.put("layout/item_tips_action_0", R.layout.item_tips_action);
      sKeys.put("layout/item_tips_news_0", R.layout.item_tips_news);
      sKeys.put("layout/item_tips_update_0", R.layout.item_tips_update);
      sKeys.put("layout/map_address_selector_0", R.layout.map_address_selector);
    }
  }
}
