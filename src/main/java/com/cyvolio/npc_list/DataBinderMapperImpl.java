/*
 * Turns the layout resource ids of this module's data-bound layouts into binding objects, and
 * turns tag strings and variable ids back into layout ids and names. The single-view getDataBinder
 * first maps a layout resource id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the expected string and builds the matching BindingImpl.
 * getLayoutId reads the same tag strings the other way through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. The two static tables and the switch must
 * list the same layouts, and collectDependencies passes on three more mappers for layouts and ids
 * kept outside this class.
 */
package com.cyvolio.npc_list;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.databinding.ActivityFeedBackBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityGameNpcDetailBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityGameNpcEditBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityMemoryDetailBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityMemoryListBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityNpcListBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityNpcPhotoListBindingImpl;
import com.cyvolio.npc_list.databinding.ActivitySetAppIconBindingImpl;
import com.cyvolio.npc_list.databinding.ActivitySetUserInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityStartActionSceneBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityStartNewSceneBindingImpl;
import com.cyvolio.npc_list.databinding.ActivityStartTwoNewSceneBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentHotNpcListBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentMemoryListBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentNpcListBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentRecommendNpcListBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentSetUserHeadBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentSetUserNameBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentSquareNpcBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentSquareNpcListBindingImpl;
import com.cyvolio.npc_list.databinding.FragmentTrammelsBindingImpl;
import com.cyvolio.npc_list.databinding.ItemAppIconBindingImpl;
import com.cyvolio.npc_list.databinding.ItemAppUpdateTextListBindingImpl;
import com.cyvolio.npc_list.databinding.ItemChatSceneBindingImpl;
import com.cyvolio.npc_list.databinding.ItemEditNpcTagsBindingImpl;
import com.cyvolio.npc_list.databinding.ItemFeedBackTypeBindingImpl;
import com.cyvolio.npc_list.databinding.ItemHotNpcInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemMemoryInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemNpcInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemNpcInfoManBindingImpl;
import com.cyvolio.npc_list.databinding.ItemNpcInfoWomanBindingImpl;
import com.cyvolio.npc_list.databinding.ItemRecommendNpcInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemSceneParentBindingImpl;
import com.cyvolio.npc_list.databinding.ItemSceneStoryChildBindingImpl;
import com.cyvolio.npc_list.databinding.ItemSelectNpcInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemSelectNpcInfoManBindingImpl;
import com.cyvolio.npc_list.databinding.ItemSelectNpcInfoWomanBindingImpl;
import com.cyvolio.npc_list.databinding.ItemSelectedNpcInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemSquareNpcInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemStartSceneNpcBindingImpl;
import com.cyvolio.npc_list.databinding.ItemTextMemoryDetailReceiveBindingImpl;
import com.cyvolio.npc_list.databinding.ItemTextMemoryDetailSendBindingImpl;
import com.cyvolio.npc_list.databinding.ItemUserHeadFaceBindingImpl;
import com.cyvolio.npc_list.databinding.ItemUserHeadInfoBindingImpl;
import com.cyvolio.npc_list.databinding.ItemUserHeadTagsBindingImpl;
import com.cyvolio.npc_list.databinding.MainFragmentNpcBindingImpl;
import com.cyvolio.npc_list.databinding.PopAddressSelectorBottomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works as a stateless lookup object: all its tables are static and filled once by static
 * initializers, so instances hold no state of their own. Any layout id, tag or variable id these
 * tables lack gives null or 0, and the caller can then try the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run in steps of one from 1 to 47, and 0 is never used. SparseIntArray.get
   * returns 0 for a missing key, so 0 has to stay free to mean "not one of this module's layouts"
   * in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYGAMENPCDETAIL = 2;

  private static final int LAYOUT_ACTIVITYGAMENPCEDIT = 3;

  private static final int LAYOUT_ACTIVITYMEMORYDETAIL = 4;

  private static final int LAYOUT_ACTIVITYMEMORYLIST = 5;

  private static final int LAYOUT_ACTIVITYNPCLIST = 6;

  private static final int LAYOUT_ACTIVITYNPCPHOTOLIST = 7;

  private static final int LAYOUT_ACTIVITYSETAPPICON = 8;

  private static final int LAYOUT_ACTIVITYSETUSERINFO = 9;

  private static final int LAYOUT_ACTIVITYSTARTACTIONSCENE = 10;

  private static final int LAYOUT_ACTIVITYSTARTNEWSCENE = 11;

  private static final int LAYOUT_ACTIVITYSTARTTWONEWSCENE = 12;

  private static final int LAYOUT_FRAGMENTHOTNPCLIST = 13;

  private static final int LAYOUT_FRAGMENTMEMORYLIST = 14;

  private static final int LAYOUT_FRAGMENTNPCLIST = 15;

  private static final int LAYOUT_FRAGMENTRECOMMENDNPCLIST = 16;

  private static final int LAYOUT_FRAGMENTSETUSERHEAD = 17;

  private static final int LAYOUT_FRAGMENTSETUSERNAME = 18;

  private static final int LAYOUT_FRAGMENTSQUARENPC = 19;

  private static final int LAYOUT_FRAGMENTSQUARENPCLIST = 20;

  private static final int LAYOUT_FRAGMENTTRAMMELS = 21;

  private static final int LAYOUT_ITEMAPPICON = 22;

  private static final int LAYOUT_ITEMAPPUPDATETEXTLIST = 23;

  private static final int LAYOUT_ITEMCHATSCENE = 24;

  private static final int LAYOUT_ITEMEDITNPCTAGS = 25;

  private static final int LAYOUT_ITEMFEEDBACKTYPE = 26;

  private static final int LAYOUT_ITEMHOTNPCINFO = 27;

  private static final int LAYOUT_ITEMMEMORYINFO = 28;

  private static final int LAYOUT_ITEMNPCINFO = 29;

  private static final int LAYOUT_ITEMNPCINFOMAN = 30;

  private static final int LAYOUT_ITEMNPCINFOWOMAN = 31;

  private static final int LAYOUT_ITEMRECOMMENDNPCINFO = 32;

  private static final int LAYOUT_ITEMSCENEPARENT = 33;

  private static final int LAYOUT_ITEMSCENESTORYCHILD = 34;

  private static final int LAYOUT_ITEMSELECTNPCINFO = 35;

  private static final int LAYOUT_ITEMSELECTNPCINFOMAN = 36;

  private static final int LAYOUT_ITEMSELECTNPCINFOWOMAN = 37;

  private static final int LAYOUT_ITEMSELECTEDNPCINFO = 38;

  private static final int LAYOUT_ITEMSQUARENPCINFO = 39;

  private static final int LAYOUT_ITEMSTARTSCENENPC = 40;

  private static final int LAYOUT_ITEMTEXTMEMORYDETAILRECEIVE = 41;

  private static final int LAYOUT_ITEMTEXTMEMORYDETAILSEND = 42;

  private static final int LAYOUT_ITEMUSERHEADFACE = 43;

  private static final int LAYOUT_ITEMUSERHEADINFO = 44;

  private static final int LAYOUT_ITEMUSERHEADTAGS = 45;

  private static final int LAYOUT_MAINFRAGMENTNPC = 46;

  /**
   * Highest local number. Its value equals the number of layouts and the initial capacity of both
   * lookup tables, so adding a layout means raising all three together.
   */
  private static final int LAYOUT_POPADDRESSSELECTORBOTTOM = 47;

  /**
   * Maps R.layout resource ids, which are large and not consecutive, to the dense local numbers
   * above, so getDataBinder can switch on a small int. Capacity 47 matches the number of entries,
   * so the array does not grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each entry pairs one resource id with its own constant. If two layouts shared a constant,
    // the switch would build the wrong binding class for one of them. A layout with no entry here
    // gets 0 and is handed back as null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_npc_detail, LAYOUT_ACTIVITYGAMENPCDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_npc_edit, LAYOUT_ACTIVITYGAMENPCEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memory_detail, LAYOUT_ACTIVITYMEMORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memory_list, LAYOUT_ACTIVITYMEMORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_npc_list, LAYOUT_ACTIVITYNPCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_npc_photo_list, LAYOUT_ACTIVITYNPCPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_app_icon, LAYOUT_ACTIVITYSETAPPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_user_info, LAYOUT_ACTIVITYSETUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_action_scene, LAYOUT_ACTIVITYSTARTACTIONSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_new_scene, LAYOUT_ACTIVITYSTARTNEWSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_two_new_scene, LAYOUT_ACTIVITYSTARTTWONEWSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_npc_list, LAYOUT_FRAGMENTHOTNPCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_memory_list, LAYOUT_FRAGMENTMEMORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_npc_list, LAYOUT_FRAGMENTNPCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_npc_list, LAYOUT_FRAGMENTRECOMMENDNPCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_user_head, LAYOUT_FRAGMENTSETUSERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_user_name, LAYOUT_FRAGMENTSETUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_square_npc, LAYOUT_FRAGMENTSQUARENPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_square_npc_list, LAYOUT_FRAGMENTSQUARENPCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trammels, LAYOUT_FRAGMENTTRAMMELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_icon, LAYOUT_ITEMAPPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_update_text_list, LAYOUT_ITEMAPPUPDATETEXTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_scene, LAYOUT_ITEMCHATSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_npc_tags, LAYOUT_ITEMEDITNPCTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_back_type, LAYOUT_ITEMFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_npc_info, LAYOUT_ITEMHOTNPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memory_info, LAYOUT_ITEMMEMORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_npc_info, LAYOUT_ITEMNPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_npc_info_man, LAYOUT_ITEMNPCINFOMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_npc_info_woman, LAYOUT_ITEMNPCINFOWOMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_npc_info, LAYOUT_ITEMRECOMMENDNPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_parent, LAYOUT_ITEMSCENEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_story_child, LAYOUT_ITEMSCENESTORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_npc_info, LAYOUT_ITEMSELECTNPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_npc_info_man, LAYOUT_ITEMSELECTNPCINFOMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_npc_info_woman, LAYOUT_ITEMSELECTNPCINFOWOMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_npc_info, LAYOUT_ITEMSELECTEDNPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_npc_info, LAYOUT_ITEMSQUARENPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_start_scene_npc, LAYOUT_ITEMSTARTSCENENPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_memory_detail_receive, LAYOUT_ITEMTEXTMEMORYDETAILRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_memory_detail_send, LAYOUT_ITEMTEXTMEMORYDETAILSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_head_face, LAYOUT_ITEMUSERHEADFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_head_info, LAYOUT_ITEMUSERHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_head_tags, LAYOUT_ITEMUSERHEADTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_npc, LAYOUT_MAINFRAGMENTNPC);
    // The same 47 layouts, under the same names, also appear in InnerLayoutIdLookup and as cases
    // in getDataBinder. A layout added to only one of these places either cannot be found by tag
    // or returns null from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_address_selector_bottom, LAYOUT_POPADDRESSSELECTORBOTTOM);
  }

  /**
   * Builds the binding for a view inflated from layoutId. First it turns the resource id into a
   * local number. For a known layout it requires the view's tag to be exactly "layout/<name>_0"
   * before it constructs the matching BindingImpl with the given component and view. For example,
   * R.layout.item_npc_info gives 29, the view tag "layout/item_npc_info_0" matches, and the result
   * is a new ItemNpcInfoBindingImpl. An unknown layoutId gives null without reading the tag at
   * all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any resource id missing from the table, such as a layout owned by another
    // module, so that case skips the tag check and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other modules'
      // layouts with no tag do not cause an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be checked, so the method fails with a
        // RuntimeException here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 47 cases has the same form: compare one literal tag, construct one binding
      // class, or else throw. The cases differ only in the layout name and the binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // Calling equals on the literal gives false, not an exception, when the tag is some
          // non-String object. That object then goes on to the IllegalArgumentException below.
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          // A tag that exists but does not match, for example "layout/activity_feed_back_1", ends
          // here with the received tag in the message. No fallback case runs, so a view from one
          // layout cannot be bound under another layout's id.
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMENPCDETAIL: {
          if ("layout/activity_game_npc_detail_0".equals(tag)) {
            return new ActivityGameNpcDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_npc_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMENPCEDIT: {
          if ("layout/activity_game_npc_edit_0".equals(tag)) {
            return new ActivityGameNpcEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_npc_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORYDETAIL: {
          if ("layout/activity_memory_detail_0".equals(tag)) {
            return new ActivityMemoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORYLIST: {
          if ("layout/activity_memory_list_0".equals(tag)) {
            return new ActivityMemoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNPCLIST: {
          if ("layout/activity_npc_list_0".equals(tag)) {
            return new ActivityNpcListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_npc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNPCPHOTOLIST: {
          if ("layout/activity_npc_photo_list_0".equals(tag)) {
            return new ActivityNpcPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_npc_photo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETAPPICON: {
          if ("layout/activity_set_app_icon_0".equals(tag)) {
            return new ActivitySetAppIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_app_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUSERINFO: {
          if ("layout/activity_set_user_info_0".equals(tag)) {
            return new ActivitySetUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTACTIONSCENE: {
          if ("layout/activity_start_action_scene_0".equals(tag)) {
            return new ActivityStartActionSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_action_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTNEWSCENE: {
          if ("layout/activity_start_new_scene_0".equals(tag)) {
            return new ActivityStartNewSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_new_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTTWONEWSCENE: {
          if ("layout/activity_start_two_new_scene_0".equals(tag)) {
            return new ActivityStartTwoNewSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_two_new_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTNPCLIST: {
          if ("layout/fragment_hot_npc_list_0".equals(tag)) {
            return new FragmentHotNpcListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_npc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMORYLIST: {
          if ("layout/fragment_memory_list_0".equals(tag)) {
            return new FragmentMemoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_memory_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNPCLIST: {
          if ("layout/fragment_npc_list_0".equals(tag)) {
            return new FragmentNpcListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_npc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDNPCLIST: {
          if ("layout/fragment_recommend_npc_list_0".equals(tag)) {
            return new FragmentRecommendNpcListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_npc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUSERHEAD: {
          if ("layout/fragment_set_user_head_0".equals(tag)) {
            return new FragmentSetUserHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_user_head is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUSERNAME: {
          if ("layout/fragment_set_user_name_0".equals(tag)) {
            return new FragmentSetUserNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_user_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUARENPC: {
          if ("layout/fragment_square_npc_0".equals(tag)) {
            return new FragmentSquareNpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square_npc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUARENPCLIST: {
          if ("layout/fragment_square_npc_list_0".equals(tag)) {
            return new FragmentSquareNpcListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square_npc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAMMELS: {
          if ("layout/fragment_trammels_0".equals(tag)) {
            return new FragmentTrammelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trammels is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPICON: {
          if ("layout/item_app_icon_0".equals(tag)) {
            return new ItemAppIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPUPDATETEXTLIST: {
          if ("layout/item_app_update_text_list_0".equals(tag)) {
            return new ItemAppUpdateTextListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_update_text_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSCENE: {
          if ("layout/item_chat_scene_0".equals(tag)) {
            return new ItemChatSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITNPCTAGS: {
          if ("layout/item_edit_npc_tags_0".equals(tag)) {
            return new ItemEditNpcTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_npc_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKTYPE: {
          if ("layout/item_feed_back_type_0".equals(tag)) {
            return new ItemFeedBackTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_back_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTNPCINFO: {
          if ("layout/item_hot_npc_info_0".equals(tag)) {
            return new ItemHotNpcInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_npc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORYINFO: {
          if ("layout/item_memory_info_0".equals(tag)) {
            return new ItemMemoryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memory_info is invalid. Received: " + tag);
        }
        // item_npc_info, item_npc_info_man and item_npc_info_woman each have their own case and
        // tag. A view inflated from item_npc_info_man but passed with the item_npc_info id gets 29
        // here, fails the tag comparison and throws instead of binding.
        case  LAYOUT_ITEMNPCINFO: {
          if ("layout/item_npc_info_0".equals(tag)) {
            return new ItemNpcInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_npc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNPCINFOMAN: {
          if ("layout/item_npc_info_man_0".equals(tag)) {
            return new ItemNpcInfoManBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_npc_info_man is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNPCINFOWOMAN: {
          if ("layout/item_npc_info_woman_0".equals(tag)) {
            return new ItemNpcInfoWomanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_npc_info_woman is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDNPCINFO: {
          if ("layout/item_recommend_npc_info_0".equals(tag)) {
            return new ItemRecommendNpcInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_npc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENEPARENT: {
          if ("layout/item_scene_parent_0".equals(tag)) {
            return new ItemSceneParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENESTORYCHILD: {
          if ("layout/item_scene_story_child_0".equals(tag)) {
            return new ItemSceneStoryChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_story_child is invalid. Received: " + tag);
        }
        // The select_npc_info group follows the same rule as the npc_info group above. The plain,
        // _man and _woman layouts map to 35, 36 and 37, and each needs its own exact tag.
        case  LAYOUT_ITEMSELECTNPCINFO: {
          if ("layout/item_select_npc_info_0".equals(tag)) {
            return new ItemSelectNpcInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_npc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTNPCINFOMAN: {
          if ("layout/item_select_npc_info_man_0".equals(tag)) {
            return new ItemSelectNpcInfoManBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_npc_info_man is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTNPCINFOWOMAN: {
          if ("layout/item_select_npc_info_woman_0".equals(tag)) {
            return new ItemSelectNpcInfoWomanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_npc_info_woman is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDNPCINFO: {
          if ("layout/item_selected_npc_info_0".equals(tag)) {
            return new ItemSelectedNpcInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_npc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSQUARENPCINFO: {
          if ("layout/item_square_npc_info_0".equals(tag)) {
            return new ItemSquareNpcInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_square_npc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTARTSCENENPC: {
          if ("layout/item_start_scene_npc_0".equals(tag)) {
            return new ItemStartSceneNpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_start_scene_npc is invalid. Received: " + tag);
        }
        // The receive and send memory-detail items are separate layouts, 41 and 42, with separate
        // binding classes. Passing one layout's id with the other layout's view throws here.
        case  LAYOUT_ITEMTEXTMEMORYDETAILRECEIVE: {
          if ("layout/item_text_memory_detail_receive_0".equals(tag)) {
            return new ItemTextMemoryDetailReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_memory_detail_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTMEMORYDETAILSEND: {
          if ("layout/item_text_memory_detail_send_0".equals(tag)) {
            return new ItemTextMemoryDetailSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_memory_detail_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERHEADFACE: {
          if ("layout/item_user_head_face_0".equals(tag)) {
            return new ItemUserHeadFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_head_face is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERHEADINFO: {
          if ("layout/item_user_head_info_0".equals(tag)) {
            return new ItemUserHeadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_head_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERHEADTAGS: {
          if ("layout/item_user_head_tags_0".equals(tag)) {
            return new ItemUserHeadTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_head_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTNPC: {
          if ("layout/main_fragment_npc_0".equals(tag)) {
            return new MainFragmentNpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_npc is invalid. Received: " + tag);
        }
        // Last case. A new layout needs a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, an
        // InnerLayoutIdLookup entry and a case here with the same tag string.
        case  LAYOUT_POPADDRESSSELECTORBOTTOM: {
          if ("layout/pop_address_selector_bottom_0".equals(tag)) {
            return new PopAddressSelectorBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_address_selector_bottom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every case inside the
    // switch either returns or throws.
    return null;
  }

  /**
   * The multi-view form takes several root views for one layout id. It rejects a null or empty
   * array with null. For a known layout it requires a tag on the first view, but it builds no
   * binding for any layout, so a caller always gets null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning before the lookup keeps views[0] from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-local-number table as the single-view form, so 0 again means
    // the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for an unknown layout and for a known layout with a tagged first view alike. A null
    // tag on a known layout is the only case that ends in an exception instead.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a tag such as "layout/item_memory_info_0" it
   * returns R.layout.item_memory_info. A null or unknown tag gives 0, and 0 is never a valid
   * resource id, so callers can tell the cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so the null test must come before unboxing. Returning tmpVal
    // directly for an unknown tag would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only ids 0, 1 and 2 are
   * known, and SparseArray.get gives null for any other id, so callers must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for layouts and ids that this class does not hold. A fresh list with three
   * new instances is built on each call, so a caller that calls it repeatedly gets separate
   * objects each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper of the data binding base adapters library, followed by the mappers of the
    // com.cyvolio.common and com.cyvolio.lib_base modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for variable-id names. As a nested static class it is set up the first time
   * convertBrIdToString reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Index equals the variable id, and capacity 3 covers ids 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is named "_all", and ids 1 and 2 name the "data" and "viewModel" variables. These
      // numbers must match the ids the binding classes use, or convertBrIdToString returns the
      // wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map used only by getLayoutId. Like InnerBrLookup, it is filled
   * the first time it is used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 47 makes HashMap size its table to 64, whose resize threshold at the
     * default 0.75 load factor is 48. So all 47 entries fit with no rehash while the block below
     * runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key must be the same string that getDataBinder compares against, so a tag that passes
      // the check there maps back to the same layout here. A key typed differently here makes
      // getLayoutId return 0 for a layout that still binds.
      sKeys.put("layout/activity_feed_back_0", com.cyvolio.npc_list.R.layout.activity_feed_back);
      sKeys.put("layout/activity_game_npc_detail_0", com.cyvolio.npc_list.R.layout.activity_game_npc_detail);
      sKeys.put("layout/activity_game_npc_edit_0", com.cyvolio.npc_list.R.layout.activity_game_npc_edit);
      sKeys.put("layout/activity_memory_detail_0", com.cyvolio.npc_list.R.layout.activity_memory_detail);
      sKeys.put("layout/activity_memory_list_0", com.cyvolio.npc_list.R.layout.activity_memory_list);
      sKeys.put("layout/activity_npc_list_0", com.cyvolio.npc_list.R.layout.activity_npc_list);
      sKeys.put("layout/activity_npc_photo_list_0", com.cyvolio.npc_list.R.layout.activity_npc_photo_list);
      sKeys.put("layout/activity_set_app_icon_0", com.cyvolio.npc_list.R.layout.activity_set_app_icon);
      sKeys.put("layout/activity_set_user_info_0", com.cyvolio.npc_list.R.layout.activity_set_user_info);
      sKeys.put("layout/activity_start_action_scene_0", com.cyvolio.npc_list.R.layout.activity_start_action_scene);
      sKeys.put("layout/activity_start_new_scene_0", com.cyvolio.npc_list.R.layout.activity_start_new_scene);
      sKeys.put("layout/activity_start_two_new_scene_0", com.cyvolio.npc_list.R.layout.activity_start_two_new_scene);
      sKeys.put("layout/fragment_hot_npc_list_0", com.cyvolio.npc_list.R.layout.fragment_hot_npc_list);
      sKeys.put("layout/fragment_memory_list_0", com.cyvolio.npc_list.R.layout.fragment_memory_list);
      sKeys.put("layout/fragment_npc_list_0", com.cyvolio.npc_list.R.layout.fragment_npc_list);
      sKeys.put("layout/fragment_recommend_npc_list_0", com.cyvolio.npc_list.R.layout.fragment_recommend_npc_list);
      sKeys.put("layout/fragment_set_user_head_0", com.cyvolio.npc_list.R.layout.fragment_set_user_head);
      sKeys.put("layout/fragment_set_user_name_0", com.cyvolio.npc_list.R.layout.fragment_set_user_name);
      sKeys.put("layout/fragment_square_npc_0", com.cyvolio.npc_list.R.layout.fragment_square_npc);
      sKeys.put("layout/fragment_square_npc_list_0", com.cyvolio.npc_list.R.layout.fragment_square_npc_list);
      sKeys.put("layout/fragment_trammels_0", com.cyvolio.npc_list.R.layout.fragment_trammels);
      sKeys.put("layout/item_app_icon_0", com.cyvolio.npc_list.R.layout.item_app_icon);
      sKeys.put("layout/item_app_update_text_list_0", com.cyvolio.npc_list.R.layout.item_app_update_text_list);
      sKeys.put("layout/item_chat_scene_0", com.cyvolio.npc_list.R.layout.item_chat_scene);
      sKeys.put("layout/item_edit_npc_tags_0", com.cyvolio.npc_list.R.layout.item_edit_npc_tags);
      sKeys.put("layout/item_feed_back_type_0", com.cyvolio.npc_list.R.layout.item_feed_back_type);
      sKeys.put("layout/item_hot_npc_info_0", com.cyvolio.npc_list.R.layout.item_hot_npc_info);
      sKeys.put("layout/item_memory_info_0", com.cyvolio.npc_list.R.layout.item_memory_info);
      sKeys.put("layout/item_npc_info_0", com.cyvolio.npc_list.R.layout.item_npc_info);
      sKeys.put("layout/item_npc_info_man_0", com.cyvolio.npc_list.R.layout.item_npc_info_man);
      sKeys.put("layout/item_npc_info_woman_0", com.cyvolio.npc_list.R.layout.item_npc_info_woman);
      sKeys.put("layout/item_recommend_npc_info_0", com.cyvolio.npc_list.R.layout.item_recommend_npc_info);
      sKeys.put("layout/item_scene_parent_0", com.cyvolio.npc_list.R.layout.item_scene_parent);
      sKeys.put("layout/item_scene_story_child_0", com.cyvolio.npc_list.R.layout.item_scene_story_child);
      sKeys.put("layout/item_select_npc_info_0", com.cyvolio.npc_list.R.layout.item_select_npc_info);
      sKeys.put("layout/item_select_npc_info_man_0", com.cyvolio.npc_list.R.layout.item_select_npc_info_man);
      sKeys.put("layout/item_select_npc_info_woman_0", com.cyvolio.npc_list.R.layout.item_select_npc_info_woman);
      sKeys.put("layout/item_selected_npc_info_0", com.cyvolio.npc_list.R.layout.item_selected_npc_info);
      sKeys.put("layout/item_square_npc_info_0", com.cyvolio.npc_list.R.layout.item_square_npc_info);
      sKeys.put("layout/item_start_scene_npc_0", com.cyvolio.npc_list.R.layout.item_start_scene_npc);
      sKeys.put("layout/item_text_memory_detail_receive_0", com.cyvolio.npc_list.R.layout.item_text_memory_detail_receive);
      sKeys.put("layout/item_text_memory_detail_send_0", com.cyvolio.npc_list.R.layout.item_text_memory_detail_send);
      sKeys.put("layout/item_user_head_face_0", com.cyvolio.npc_list.R.layout.item_user_head_face);
      sKeys.put("layout/item_user_head_info_0", com.cyvolio.npc_list.R.layout.item_user_head_info);
      sKeys.put("layout/item_user_head_tags_0", com.cyvolio.npc_list.R.layout.item_user_head_tags);
      sKeys.put("layout/main_fragment_npc_0", com.cyvolio.npc_list.R.layout.main_fragment_npc);
      // Last entry. Like the others, it names its resource through the fully qualified
      // com.cyvolio.npc_list.R, so it always points to this module's layout.
      sKeys.put("layout/pop_address_selector_bottom_0", com.cyvolio.npc_list.R.layout.pop_address_selector_bottom);
    }
  }
}
