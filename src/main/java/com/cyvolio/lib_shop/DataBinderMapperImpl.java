/*
 * Maps this shop module's data-bound layouts to their binding classes and back.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a local code, and getDataBinder
 * switches on that code. A binding is built only when the root view's tag equals the exact tag
 * string for that layout. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString names the BR ids, and collectDependencies hands out the
 * mappers of three other packages. When a layout is added, the local codes, both tables, the
 * switch cases and the tag strings must change together.
 */
package com.cyvolio.lib_shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.databinding.ActivityChangeVipLevelBindingImpl;
import com.cyvolio.lib_shop.databinding.ActivityImageActionBindingImpl;
import com.cyvolio.lib_shop.databinding.ActivityRechargeRecordsBindingImpl;
import com.cyvolio.lib_shop.databinding.ActivityRewardRecordListBindingImpl;
import com.cyvolio.lib_shop.databinding.ActivityShowGetPowerBindingImpl;
import com.cyvolio.lib_shop.databinding.ActivitySuperValuePackageBindingImpl;
import com.cyvolio.lib_shop.databinding.ActivitySupplyShopTabBindingImpl;
import com.cyvolio.lib_shop.databinding.ActivityTaskBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentConsumptionRecordListBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentExchangeRecordBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentMemberInfoBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentMemberRightListBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentRechargeRecordListBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentShopExchangeBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentShopRecordMainBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentShopSceneBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentSupplyShopMainBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentTabShopListBindingImpl;
import com.cyvolio.lib_shop.databinding.FragmentTabShopSceneListBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemExchangeRecordsContentBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemRechargeRecordsBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemRechargeRecordsContentBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemRechargeRecordsContentIdBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemShopChargeGoodsInfoBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemShopGoodsInfoBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemTabShopSceneAdBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemTabShopSceneInfoBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemTaskBindingImpl;
import com.cyvolio.lib_shop.databinding.ItemVipEquityBindingImpl;
import com.cyvolio.lib_shop.databinding.ShowGetGiftWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for this module. It holds no instance state,
 * so every instance answers the same way from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes for the 30 layouts, numbered 1 to 30 in the same order as the table and the switch
   * below. They must stay distinct and above zero, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYCHANGEVIPLEVEL = 1;

  private static final int LAYOUT_ACTIVITYIMAGEACTION = 2;

  private static final int LAYOUT_ACTIVITYRECHARGERECORDS = 3;

  private static final int LAYOUT_ACTIVITYREWARDRECORDLIST = 4;

  private static final int LAYOUT_ACTIVITYSHOWGETPOWER = 5;

  private static final int LAYOUT_ACTIVITYSUPERVALUEPACKAGE = 6;

  private static final int LAYOUT_ACTIVITYSUPPLYSHOPTAB = 7;

  private static final int LAYOUT_ACTIVITYTASK = 8;

  private static final int LAYOUT_FRAGMENTCONSUMPTIONRECORDLIST = 9;

  private static final int LAYOUT_FRAGMENTEXCHANGERECORD = 10;

  private static final int LAYOUT_FRAGMENTMEMBERINFO = 11;

  private static final int LAYOUT_FRAGMENTMEMBERRIGHTLIST = 12;

  private static final int LAYOUT_FRAGMENTRECHARGERECORDLIST = 13;

  private static final int LAYOUT_FRAGMENTSHOPEXCHANGE = 14;

  private static final int LAYOUT_FRAGMENTSHOPRECORDMAIN = 15;

  private static final int LAYOUT_FRAGMENTSHOPSCENE = 16;

  private static final int LAYOUT_FRAGMENTSUPPLYSHOPMAIN = 17;

  private static final int LAYOUT_FRAGMENTTABSHOPLIST = 18;

  private static final int LAYOUT_FRAGMENTTABSHOPSCENELIST = 19;

  private static final int LAYOUT_ITEMEXCHANGERECORDSCONTENT = 20;

  private static final int LAYOUT_ITEMRECHARGERECORDS = 21;

  private static final int LAYOUT_ITEMRECHARGERECORDSCONTENT = 22;

  private static final int LAYOUT_ITEMRECHARGERECORDSCONTENTID = 23;

  private static final int LAYOUT_ITEMSHOPCHARGEGOODSINFO = 24;

  private static final int LAYOUT_ITEMSHOPGOODSINFO = 25;

  private static final int LAYOUT_ITEMTABSHOPSCENEAD = 26;

  private static final int LAYOUT_ITEMTABSHOPSCENEINFO = 27;

  private static final int LAYOUT_ITEMTASK = 28;

  private static final int LAYOUT_ITEMVIPEQUITY = 29;

  private static final int LAYOUT_SHOWGETGIFTWINDOW = 30;

  /**
   * Resource-id to local-code table. The capacity of 30 matches the 30 entries put in the static
   * block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each layout's resource id from R is paired with its local code. A layout missing here makes
    // getDataBinder return null for it, even if the switch has a case for its code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_vip_level, LAYOUT_ACTIVITYCHANGEVIPLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_action, LAYOUT_ACTIVITYIMAGEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_records, LAYOUT_ACTIVITYRECHARGERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_record_list, LAYOUT_ACTIVITYREWARDRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_get_power, LAYOUT_ACTIVITYSHOWGETPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_value_package, LAYOUT_ACTIVITYSUPERVALUEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supply_shop_tab, LAYOUT_ACTIVITYSUPPLYSHOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task, LAYOUT_ACTIVITYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consumption_record_list, LAYOUT_FRAGMENTCONSUMPTIONRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exchange_record, LAYOUT_FRAGMENTEXCHANGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_info, LAYOUT_FRAGMENTMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_right_list, LAYOUT_FRAGMENTMEMBERRIGHTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_record_list, LAYOUT_FRAGMENTRECHARGERECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_exchange, LAYOUT_FRAGMENTSHOPEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_record_main, LAYOUT_FRAGMENTSHOPRECORDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_scene, LAYOUT_FRAGMENTSHOPSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supply_shop_main, LAYOUT_FRAGMENTSUPPLYSHOPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_shop_list, LAYOUT_FRAGMENTTABSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_shop_scene_list, LAYOUT_FRAGMENTTABSHOPSCENELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exchange_records_content, LAYOUT_ITEMEXCHANGERECORDSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_records, LAYOUT_ITEMRECHARGERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_records_content, LAYOUT_ITEMRECHARGERECORDSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_records_content_id, LAYOUT_ITEMRECHARGERECORDSCONTENTID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_charge_goods_info, LAYOUT_ITEMSHOPCHARGEGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_goods_info, LAYOUT_ITEMSHOPGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_shop_scene_ad, LAYOUT_ITEMTABSHOPSCENEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_shop_scene_info, LAYOUT_ITEMTABSHOPSCENEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task, LAYOUT_ITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_equity, LAYOUT_ITEMVIPEQUITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_get_gift_window, LAYOUT_SHOWGETGIFTWINDOW);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. The result is null when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; for a layout this module owns, it either returns
   * a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 from SparseIntArray.get, and the next check treats 0 as
    // not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from a layout this module does not list
      // may carry any tag or none.
      final Object tag = view.getTag();
      // A null tag on a known layout throws instead of returning null, so the caller sees the
      // mismatch rather than a missing binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern. It compares the tag to the literal string for that
      // layout, then either builds the matching BindingImpl from the same component and view or
      // throws IllegalArgumentException quoting the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEVIPLEVEL: {
          // Example: R.layout.activity_change_vip_level maps to code 1. A root tagged
          // layout/activity_change_vip_level_0 yields an ActivityChangeVipLevelBindingImpl, while
          // a root tagged layout/activity_task_0 reaches the throw below. equals is called on the
          // literal, so a tag that is not a String simply fails the match.
          if("layout/activity_change_vip_level_0".equals(tag)) {
            return new ActivityChangeVipLevelBindingImpl(component, view);
          }
          // A tag belonging to another layout, or with a suffix other than _0, lands here. The
          // message builds the received tag into the text through string concatenation.
          throw new IllegalArgumentException("The tag for activity_change_vip_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEACTION: {
          if("layout/activity_image_action_0".equals(tag)) {
            return new ActivityImageActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGERECORDS: {
          if("layout/activity_recharge_records_0".equals(tag)) {
            return new ActivityRechargeRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDRECORDLIST: {
          if("layout/activity_reward_record_list_0".equals(tag)) {
            return new ActivityRewardRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWGETPOWER: {
          if("layout/activity_show_get_power_0".equals(tag)) {
            return new ActivityShowGetPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_get_power is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERVALUEPACKAGE: {
          if("layout/activity_super_value_package_0".equals(tag)) {
            return new ActivitySuperValuePackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_value_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLYSHOPTAB: {
          if("layout/activity_supply_shop_tab_0".equals(tag)) {
            return new ActivitySupplyShopTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supply_shop_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASK: {
          if("layout/activity_task_0".equals(tag)) {
            return new ActivityTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSUMPTIONRECORDLIST: {
          if("layout/fragment_consumption_record_list_0".equals(tag)) {
            return new FragmentConsumptionRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consumption_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXCHANGERECORD: {
          if("layout/fragment_exchange_record_0".equals(tag)) {
            return new FragmentExchangeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exchange_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERINFO: {
          if("layout/fragment_member_info_0".equals(tag)) {
            return new FragmentMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERRIGHTLIST: {
          if("layout/fragment_member_right_list_0".equals(tag)) {
            return new FragmentMemberRightListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_right_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECHARGERECORDLIST: {
          if("layout/fragment_recharge_record_list_0".equals(tag)) {
            return new FragmentRechargeRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPEXCHANGE: {
          if("layout/fragment_shop_exchange_0".equals(tag)) {
            return new FragmentShopExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPRECORDMAIN: {
          if("layout/fragment_shop_record_main_0".equals(tag)) {
            return new FragmentShopRecordMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_record_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPSCENE: {
          if("layout/fragment_shop_scene_0".equals(tag)) {
            return new FragmentShopSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPLYSHOPMAIN: {
          if("layout/fragment_supply_shop_main_0".equals(tag)) {
            return new FragmentSupplyShopMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supply_shop_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABSHOPLIST: {
          if("layout/fragment_tab_shop_list_0".equals(tag)) {
            return new FragmentTabShopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABSHOPSCENELIST: {
          if("layout/fragment_tab_shop_scene_list_0".equals(tag)) {
            return new FragmentTabShopSceneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_shop_scene_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCHANGERECORDSCONTENT: {
          if("layout/item_exchange_records_content_0".equals(tag)) {
            return new ItemExchangeRecordsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exchange_records_content is invalid. Received: " + tag);
        }
        // Codes 21, 22 and 23 cover three recharge-record item layouts with overlapping names.
        // Matching is full-string equality, so a root tagged
        // layout/item_recharge_records_content_0 still throws under code 21.
        case  LAYOUT_ITEMRECHARGERECORDS: {
          if("layout/item_recharge_records_0".equals(tag)) {
            return new ItemRechargeRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGERECORDSCONTENT: {
          if("layout/item_recharge_records_content_0".equals(tag)) {
            return new ItemRechargeRecordsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_records_content is invalid. Received: " + tag);
        }
        // The _id suffix makes this a different string from the code-22 tag, so neither of these
        // two layouts can accept the other's root.
        case  LAYOUT_ITEMRECHARGERECORDSCONTENTID: {
          if("layout/item_recharge_records_content_id_0".equals(tag)) {
            return new ItemRechargeRecordsContentIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_records_content_id is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPCHARGEGOODSINFO: {
          if("layout/item_shop_charge_goods_info_0".equals(tag)) {
            return new ItemShopChargeGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_charge_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPGOODSINFO: {
          if("layout/item_shop_goods_info_0".equals(tag)) {
            return new ItemShopGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABSHOPSCENEAD: {
          if("layout/item_tab_shop_scene_ad_0".equals(tag)) {
            return new ItemTabShopSceneAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_shop_scene_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABSHOPSCENEINFO: {
          if("layout/item_tab_shop_scene_info_0".equals(tag)) {
            return new ItemTabShopSceneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_shop_scene_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASK: {
          if("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPEQUITY: {
          if("layout/item_vip_equity_0".equals(tag)) {
            return new ItemVipEquityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_equity is invalid. Received: " + tag);
        }
        // Code 30 is the last case. A code with no case here would fall out of the switch and
        // return null, as an unknown layout does.
        case  LAYOUT_SHOWGETGIFTWINDOW: {
          if("layout/show_get_gift_window_0".equals(tag)) {
            return new ShowGetGiftWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_get_gift_window is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in INTERNAL_LAYOUT_ID_LOOKUP, and for a code that has no case
    // in the switch.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views; only the tag of the first view is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps the views[0] read
    // below from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view method, with 0 meaning the layout is not handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no case, so for a known layout with a tagged first view, control falls
      // straight through to the null return. Only the null-tag check above can change the outcome.
      switch(localizedLayoutId) {
      }
    }
    // Returned for every input that does not throw.
    return null;
  }

  /**
   * Turns a root-view tag such as layout/item_task_0 back into R.layout.item_task, with 0 for no
   * match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 without touching the table.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here loads InnerLayoutIdLookup for the first time, so its 30-entry map is
    // built on the first call to this method and reused after that.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed to int. An unlisted tag, such as one with a suffix other than _0,
    // gives null and so 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a BR id: 0, 1 and 2 map to _all, data and viewModel, matching the
   * constants in BR.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any other id, and that null is passed straight back to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the packages this module depends on: the androidx baseAdapters mapper,
   * then those of com.cyvolio.common and com.cyvolio.lib_base.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below. Each call creates new mapper instances
    // rather than sharing them between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Added in a fixed order, so a caller walking the list meets the androidx mapper first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR id-to-name table. As a static nested class, it is initialized on first use
   * of sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 for the three BR ids; the keys here must match the values declared in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0, _all, is the id data binding uses to stand for every variable at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. Each key is the exact tag string
   * tested in the matching getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 30 layouts. The map is filled only while the holder class initializes and is
     * only read after that.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key ends in _0 and maps to the same R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP. So
      // getLayoutId, given a tag that getDataBinder accepts, returns the id that led there.
      sKeys.put("layout/activity_change_vip_level_0", R.layout.activity_change_vip_level);
      sKeys.put("layout/activity_image_action_0", R.layout.activity_image_action);
      sKeys.put("layout/activity_recharge_records_0", R.layout.activity_recharge_records);
      sKeys.put("layout/activity_reward_record_list_0", R.layout.activity_reward_record_list);
      sKeys.put("layout/activity_show_get_power_0", R.layout.activity_show_get_power);
      sKeys.put("layout/activity_super_value_package_0", R.layout.activity_super_value_package);
      sKeys.put("layout/activity_supply_shop_tab_0", R.layout.activity_supply_shop_tab);
      sKeys.put("layout/activity_task_0", R.layout.activity_task);
      sKeys.put("layout/fragment_consumption_record_list_0", R.layout.fragment_consumption_record_list);
      sKeys.put("layout/fragment_exchange_record_0", R.layout.fragment_exchange_record);
      sKeys.put("layout/fragment_member_info_0", R.layout.fragment_member_info);
      sKeys.put("layout/fragment_member_right_list_0", R.layout.fragment_member_right_list);
      sKeys.put("layout/fragment_recharge_record_list_0", R.layout.fragment_recharge_record_list);
      sKeys.put("layout/fragment_shop_exchange_0", R.layout.fragment_shop_exchange);
      sKeys.put("layout/fragment_shop_record_main_0", R.layout.fragment_shop_record_main);
      sKeys.put("layout/fragment_shop_scene_0", R.layout.fragment_shop_scene);
      sKeys.put("layout/fragment_supply_shop_main_0", R.layout.fragment_supply_shop_main);
      sKeys.put("layout/fragment_tab_shop_list_0", R.layout.fragment_tab_shop_list);
      sKeys.put("layout/fragment_tab_shop_scene_list_0", R.layout.fragment_tab_shop_scene_list);
      sKeys.put("layout/item_exchange_records_content_0", R.layout.item_exchange_records_content);
      sKeys.put("layout/item_recharge_records_0", R.layout.item_recharge_records);
      sKeys.put("layout/item_recharge_records_content_0", R.layout.item_recharge_records_content);
      sKeys.put("layout/item_recharge_records_content_id_0", R.layout.item_recharge_records_content_id);
      sKeys.put("layout/item_shop_charge_goods_info_0", R.layout.item_shop_charge_goods_info);
      sKeys.put("layout/item_shop_goods_info_0", R.layout.item_shop_goods_info);
      sKeys.put("layout/item_tab_shop_scene_ad_0", R.layout.item_tab_shop_scene_ad);
      sKeys.put("layout/item_tab_shop_scene_info_0", R.layout.item_tab_shop_scene_info);
      sKeys.put("layout/item_task_0", R.layout.item_task);
      sKeys.put("layout/item_vip_equity_0", R.layout.item_vip_equity);
      sKeys.put("layout/show_get_gift_window_0", R.layout.show_get_gift_window);
    }
  }
}
