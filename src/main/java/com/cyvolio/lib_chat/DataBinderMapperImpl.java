/*
 * Connects this chat module's layout resources to their binding classes for the AndroidX data
 * binding library, and answers two reverse lookups: from a root-view tag to a layout id, and from
 * a numeric binding id to a property name. The outer class keeps a static table that turns
 * R.layout ids into small local codes. getDataBinder switches on those codes and builds the
 * matching binding after checking the root view's tag. Two lazily initialized nested classes hold
 * the tag-to-layout map and the id-to-name table. collectDependencies returns the mappers of the
 * base adapters and two other modules, so that lookups this class answers with null or 0 can be
 * tried there.
 */
package com.cyvolio.lib_chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.databinding.ActivityChatBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityChatComboBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityChatJumpStepBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityChatRemarkBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityChatRevelationBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityEditMemoryBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityRefreshMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityRefreshMoreRoleMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivitySelectMessageCoverBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityShareMemoryBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityStoryChatBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBindingImpl;
import com.cyvolio.lib_chat.databinding.ActivityToolsMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemActionSystemReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemActionTextNewReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemActionTextSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemActionWaitReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemAudioReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemAudioSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemChatMessageDeleteBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemChatMessageUpdateBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemChatModifyEditBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemChatModifyMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemChatModifyUnEditBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemChatRoleDescBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemEditSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemEmojiBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemEmojiVprecyBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemFileReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemFileSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemImageReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemMemoryMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemNextSceneJumpStepBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemReceiveErrorMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemRefreshChatMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemRefreshChatMoreRoleMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemRefreshStartBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemRemarkMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemRevelationBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemSystemImageMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemSystemJumpStepReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemSystemReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemSystemShareReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextEditShowReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextEditShowSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextJumpStepReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextJumpStepSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextNewReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextRemarkReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextSelectCoverReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextSelecteCoverSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextShareReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTextShareSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTvEpisodeBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemTvReceiveMessageBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemVideoReceiveBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemVideoSendBindingImpl;
import com.cyvolio.lib_chat.databinding.ItemWaitReceiveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, only static tables that are read after class initialization, so one
 * instance can serve any number of calls; each successful getDataBinder call builds a new binding
 * object. Four places list the layouts and must stay in step: the constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and InnerLayoutIdLookup. A layout in the
 * lookup table with no switch case would reach the final return null. A layout absent from
 * InnerLayoutIdLookup would make getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads any code that is not above zero as a layout this module does not own. The
   * codes are only used as switch labels, so they need to be distinct and positive and nothing
   * more.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYCHATCOMBO = 2;

  private static final int LAYOUT_ACTIVITYCHATJUMPSTEP = 3;

  private static final int LAYOUT_ACTIVITYCHATREMARK = 4;

  private static final int LAYOUT_ACTIVITYCHATREVELATION = 5;

  private static final int LAYOUT_ACTIVITYEDITMEMORY = 6;

  private static final int LAYOUT_ACTIVITYREFRESHMESSAGE = 7;

  private static final int LAYOUT_ACTIVITYREFRESHMOREROLEMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYSELECTMESSAGECOVER = 9;

  private static final int LAYOUT_ACTIVITYSHAREMEMORY = 10;

  private static final int LAYOUT_ACTIVITYSTORYACTIONCHAT = 11;

  private static final int LAYOUT_ACTIVITYSTORYCHAT = 12;

  private static final int LAYOUT_ACTIVITYSTORYTHREECHAT = 13;

  private static final int LAYOUT_ACTIVITYTOOLSMESSAGE = 14;

  /**
   * Codes 1 to 14 belong to the layouts whose names begin with activity_, and codes 15 to 60 to
   * those beginning with item_. Within each group the order is alphabetical by layout name, which
   * only keeps the lists easy to compare.
   */
  private static final int LAYOUT_ITEMACTIONSYSTEMRECEIVE = 15;

  private static final int LAYOUT_ITEMACTIONTEXTNEWRECEIVE = 16;

  private static final int LAYOUT_ITEMACTIONTEXTSEND = 17;

  private static final int LAYOUT_ITEMACTIONWAITRECEIVE = 18;

  private static final int LAYOUT_ITEMAUDIORECEIVE = 19;

  private static final int LAYOUT_ITEMAUDIOSEND = 20;

  private static final int LAYOUT_ITEMCHATMESSAGEDELETE = 21;

  private static final int LAYOUT_ITEMCHATMESSAGEUPDATE = 22;

  private static final int LAYOUT_ITEMCHATMODIFYEDIT = 23;

  private static final int LAYOUT_ITEMCHATMODIFYMESSAGE = 24;

  private static final int LAYOUT_ITEMCHATMODIFYUNEDIT = 25;

  private static final int LAYOUT_ITEMCHATROLEDESC = 26;

  private static final int LAYOUT_ITEMEDITSEND = 27;

  private static final int LAYOUT_ITEMEMOJI = 28;

  private static final int LAYOUT_ITEMEMOJIVPRECY = 29;

  private static final int LAYOUT_ITEMFILERECEIVE = 30;

  private static final int LAYOUT_ITEMFILESEND = 31;

  private static final int LAYOUT_ITEMIMAGERECEIVE = 32;

  private static final int LAYOUT_ITEMMEMORYMESSAGE = 33;

  private static final int LAYOUT_ITEMNEXTSCENEJUMPSTEP = 34;

  private static final int LAYOUT_ITEMRECEIVEERRORMESSAGE = 35;

  private static final int LAYOUT_ITEMREFRESHCHATMESSAGE = 36;

  private static final int LAYOUT_ITEMREFRESHCHATMOREROLEMESSAGE = 37;

  private static final int LAYOUT_ITEMREFRESHSTART = 38;

  private static final int LAYOUT_ITEMREMARKMESSAGE = 39;

  private static final int LAYOUT_ITEMREVELATION = 40;

  private static final int LAYOUT_ITEMSYSTEMIMAGEMESSAGE = 41;

  private static final int LAYOUT_ITEMSYSTEMJUMPSTEPRECEIVE = 42;

  private static final int LAYOUT_ITEMSYSTEMRECEIVE = 43;

  private static final int LAYOUT_ITEMSYSTEMSHARERECEIVE = 44;

  private static final int LAYOUT_ITEMTEXTEDITSHOWRECEIVE = 45;

  private static final int LAYOUT_ITEMTEXTEDITSHOWSEND = 46;

  private static final int LAYOUT_ITEMTEXTJUMPSTEPRECEIVE = 47;

  private static final int LAYOUT_ITEMTEXTJUMPSTEPSEND = 48;

  private static final int LAYOUT_ITEMTEXTNEWRECEIVE = 49;

  private static final int LAYOUT_ITEMTEXTREMARKRECEIVE = 50;

  private static final int LAYOUT_ITEMTEXTSELECTCOVERRECEIVE = 51;

  /**
   * Takes its name from the layout item_text_selecte_cover_send, spelled as it stands. The same
   * spelling appears in the tag literal, the binding class name and the InnerLayoutIdLookup key.
   */
  private static final int LAYOUT_ITEMTEXTSELECTECOVERSEND = 52;

  private static final int LAYOUT_ITEMTEXTSEND = 53;

  private static final int LAYOUT_ITEMTEXTSHARERECEIVE = 54;

  private static final int LAYOUT_ITEMTEXTSHARESEND = 55;

  private static final int LAYOUT_ITEMTVEPISODE = 56;

  private static final int LAYOUT_ITEMTVRECEIVEMESSAGE = 57;

  private static final int LAYOUT_ITEMVIDEORECEIVE = 58;

  private static final int LAYOUT_ITEMVIDEOSEND = 59;

  /**
   * The highest code, 60, equals the number of entries in each lookup table. A new layout would
   * take code 61 and need entries in both tables and a new switch case.
   */
  private static final int LAYOUT_ITEMWAITRECEIVE = 60;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The argument 60 is an
   * initial capacity sized to the entry count, not a limit. The table is filled in the static
   * initializer and only read afterwards, and the JVM finishes class initialization before any
   * method of the class runs, so concurrent reads see the full table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Each put pairs one layout resource with its code. If a resource id were put twice, the later
    // code would replace the earlier one, and the binding for the first code could no longer be
    // reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_combo, LAYOUT_ACTIVITYCHATCOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_jump_step, LAYOUT_ACTIVITYCHATJUMPSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_remark, LAYOUT_ACTIVITYCHATREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_revelation, LAYOUT_ACTIVITYCHATREVELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_memory, LAYOUT_ACTIVITYEDITMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refresh_message, LAYOUT_ACTIVITYREFRESHMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refresh_more_role_message, LAYOUT_ACTIVITYREFRESHMOREROLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_message_cover, LAYOUT_ACTIVITYSELECTMESSAGECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_memory, LAYOUT_ACTIVITYSHAREMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_action_chat, LAYOUT_ACTIVITYSTORYACTIONCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_chat, LAYOUT_ACTIVITYSTORYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_three_chat, LAYOUT_ACTIVITYSTORYTHREECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools_message, LAYOUT_ACTIVITYTOOLSMESSAGE);
    // From here to the end of the block, the item_ layouts take codes 15 to 60 in the same order
    // as the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_system_receive, LAYOUT_ITEMACTIONSYSTEMRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_text_new_receive, LAYOUT_ITEMACTIONTEXTNEWRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_text_send, LAYOUT_ITEMACTIONTEXTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_wait_receive, LAYOUT_ITEMACTIONWAITRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_receive, LAYOUT_ITEMAUDIORECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_send, LAYOUT_ITEMAUDIOSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_delete, LAYOUT_ITEMCHATMESSAGEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_update, LAYOUT_ITEMCHATMESSAGEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_modify_edit, LAYOUT_ITEMCHATMODIFYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_modify_message, LAYOUT_ITEMCHATMODIFYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_modify_un_edit, LAYOUT_ITEMCHATMODIFYUNEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_role_desc, LAYOUT_ITEMCHATROLEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_send, LAYOUT_ITEMEDITSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji_vprecy, LAYOUT_ITEMEMOJIVPRECY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_receive, LAYOUT_ITEMFILERECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_send, LAYOUT_ITEMFILESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_receive, LAYOUT_ITEMIMAGERECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memory_message, LAYOUT_ITEMMEMORYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_next_scene_jump_step, LAYOUT_ITEMNEXTSCENEJUMPSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_error_message, LAYOUT_ITEMRECEIVEERRORMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_refresh_chat_message, LAYOUT_ITEMREFRESHCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_refresh_chat_more_role_message, LAYOUT_ITEMREFRESHCHATMOREROLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_refresh_start, LAYOUT_ITEMREFRESHSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remark_message, LAYOUT_ITEMREMARKMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_revelation, LAYOUT_ITEMREVELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_image_message, LAYOUT_ITEMSYSTEMIMAGEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_jump_step_receive, LAYOUT_ITEMSYSTEMJUMPSTEPRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_receive, LAYOUT_ITEMSYSTEMRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_share_receive, LAYOUT_ITEMSYSTEMSHARERECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_edit_show_receive, LAYOUT_ITEMTEXTEDITSHOWRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_edit_show_send, LAYOUT_ITEMTEXTEDITSHOWSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_jump_step_receive, LAYOUT_ITEMTEXTJUMPSTEPRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_jump_step_send, LAYOUT_ITEMTEXTJUMPSTEPSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_new_receive, LAYOUT_ITEMTEXTNEWRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_remark_receive, LAYOUT_ITEMTEXTREMARKRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_select_cover_receive, LAYOUT_ITEMTEXTSELECTCOVERRECEIVE);
    // The key keeps the layout name exactly as written, including "selecte". The tag literal in
    // getDataBinder and the InnerLayoutIdLookup key use the same spelling, which is what lets all
    // three agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_selecte_cover_send, LAYOUT_ITEMTEXTSELECTECOVERSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_send, LAYOUT_ITEMTEXTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_share_receive, LAYOUT_ITEMTEXTSHARERECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_share_send, LAYOUT_ITEMTEXTSHARESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_episode, LAYOUT_ITEMTVEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_receive_message, LAYOUT_ITEMTVRECEIVEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_receive, LAYOUT_ITEMVIDEORECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_send, LAYOUT_ITEMVIDEOSEND);
    // Last entry; after this block, all 60 codes 1 to 60 appear as values, each exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wait_receive, LAYOUT_ITEMWAITRECEIVE);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. The layout id is first
   * turned into a local code. Ids this module does not own give 0, and the method returns null so
   * the caller can try another mapper. For an owned layout, the root view's tag must equal the
   * exact string recorded for that layout; otherwise an exception is thrown rather than binding
   * the wrong class. Example: R.layout.item_emoji gives code 28, the case checks for
   * "layout/item_emoji_0", and on a match returns a new ItemEmojiBindingImpl over view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Since no code is 0, the 0 that SparseIntArray returns for an unknown key always means the
    // layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules skip the tag check entirely, so an untagged view of a foreign
    // layout yields null here instead of an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view and used by every case below, both for the
      // comparison and for the error message. It is only read, never changed.
      final Object tag = view.getTag();
      // For an owned layout, a null tag is an error, not a miss. A RuntimeException is thrown, so
      // any code that clears the root view's tag will fail here at bind time.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 60 cases either returns a new binding or throws, so no case falls through
      // into the next. Each case calls equals on the string literal, so a tag that is not a
      // String, or a String for another layout, fails the comparison and reaches the
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        // All cases have the same shape as this first one: exact tag match returns the binding,
        // anything else throws.
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            // The component argument is passed unchanged to the binding constructor, together with
            // the same root view whose tag was just checked.
            return new ActivityChatBindingImpl(component, view);
          }
          // String concatenation calls toString on the tag, so a non-String tag appears in the
          // message in its own text form.
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATCOMBO: {
          if ("layout/activity_chat_combo_0".equals(tag)) {
            return new ActivityChatComboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_combo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATJUMPSTEP: {
          if ("layout/activity_chat_jump_step_0".equals(tag)) {
            return new ActivityChatJumpStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_jump_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATREMARK: {
          if ("layout/activity_chat_remark_0".equals(tag)) {
            return new ActivityChatRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATREVELATION: {
          if ("layout/activity_chat_revelation_0".equals(tag)) {
            return new ActivityChatRevelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_revelation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITMEMORY: {
          if ("layout/activity_edit_memory_0".equals(tag)) {
            return new ActivityEditMemoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFRESHMESSAGE: {
          if ("layout/activity_refresh_message_0".equals(tag)) {
            return new ActivityRefreshMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refresh_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFRESHMOREROLEMESSAGE: {
          if ("layout/activity_refresh_more_role_message_0".equals(tag)) {
            return new ActivityRefreshMoreRoleMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refresh_more_role_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTMESSAGECOVER: {
          if ("layout/activity_select_message_cover_0".equals(tag)) {
            return new ActivitySelectMessageCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_message_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREMEMORY: {
          if ("layout/activity_share_memory_0".equals(tag)) {
            return new ActivityShareMemoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYACTIONCHAT: {
          if ("layout/activity_story_action_chat_0".equals(tag)) {
            return new ActivityStoryActionChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_action_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYCHAT: {
          if ("layout/activity_story_chat_0".equals(tag)) {
            return new ActivityStoryChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYTHREECHAT: {
          if ("layout/activity_story_three_chat_0".equals(tag)) {
            return new ActivityStoryThreeChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_three_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLSMESSAGE: {
          if ("layout/activity_tools_message_0".equals(tag)) {
            return new ActivityToolsMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tools_message is invalid. Received: " + tag);
        }
        // First case for an item_ layout. It is handled exactly like the activity_ cases above,
        // with its own tag literal and binding class.
        case  LAYOUT_ITEMACTIONSYSTEMRECEIVE: {
          if ("layout/item_action_system_receive_0".equals(tag)) {
            return new ItemActionSystemReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_system_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONTEXTNEWRECEIVE: {
          if ("layout/item_action_text_new_receive_0".equals(tag)) {
            return new ItemActionTextNewReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_text_new_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONTEXTSEND: {
          if ("layout/item_action_text_send_0".equals(tag)) {
            return new ItemActionTextSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_text_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONWAITRECEIVE: {
          if ("layout/item_action_wait_receive_0".equals(tag)) {
            return new ItemActionWaitReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_wait_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIORECEIVE: {
          if ("layout/item_audio_receive_0".equals(tag)) {
            return new ItemAudioReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOSEND: {
          if ("layout/item_audio_send_0".equals(tag)) {
            return new ItemAudioSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGEDELETE: {
          if ("layout/item_chat_message_delete_0".equals(tag)) {
            return new ItemChatMessageDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGEUPDATE: {
          if ("layout/item_chat_message_update_0".equals(tag)) {
            return new ItemChatMessageUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMODIFYEDIT: {
          if ("layout/item_chat_modify_edit_0".equals(tag)) {
            return new ItemChatModifyEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_modify_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMODIFYMESSAGE: {
          if ("layout/item_chat_modify_message_0".equals(tag)) {
            return new ItemChatModifyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_modify_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMODIFYUNEDIT: {
          if ("layout/item_chat_modify_un_edit_0".equals(tag)) {
            return new ItemChatModifyUnEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_modify_un_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATROLEDESC: {
          if ("layout/item_chat_role_desc_0".equals(tag)) {
            return new ItemChatRoleDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_role_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITSEND: {
          if ("layout/item_edit_send_0".equals(tag)) {
            return new ItemEditSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_send is invalid. Received: " + tag);
        }
        // This is the case reached in the item_emoji example: code 28 with the tag
        // "layout/item_emoji_0".
        case  LAYOUT_ITEMEMOJI: {
          if ("layout/item_emoji_0".equals(tag)) {
            return new ItemEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJIVPRECY: {
          if ("layout/item_emoji_vprecy_0".equals(tag)) {
            return new ItemEmojiVprecyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji_vprecy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILERECEIVE: {
          if ("layout/item_file_receive_0".equals(tag)) {
            return new ItemFileReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESEND: {
          if ("layout/item_file_send_0".equals(tag)) {
            return new ItemFileSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGERECEIVE: {
          if ("layout/item_image_receive_0".equals(tag)) {
            return new ItemImageReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORYMESSAGE: {
          if ("layout/item_memory_message_0".equals(tag)) {
            return new ItemMemoryMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memory_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEXTSCENEJUMPSTEP: {
          if ("layout/item_next_scene_jump_step_0".equals(tag)) {
            return new ItemNextSceneJumpStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_next_scene_jump_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIVEERRORMESSAGE: {
          if ("layout/item_receive_error_message_0".equals(tag)) {
            return new ItemReceiveErrorMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receive_error_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFRESHCHATMESSAGE: {
          if ("layout/item_refresh_chat_message_0".equals(tag)) {
            return new ItemRefreshChatMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refresh_chat_message is invalid. Received: " + tag);
        }
        // Long layout names are spelled out in full in both the tag literal and the message, so
        // the literal must repeat the layout name character for character, followed by "_0".
        case  LAYOUT_ITEMREFRESHCHATMOREROLEMESSAGE: {
          if ("layout/item_refresh_chat_more_role_message_0".equals(tag)) {
            return new ItemRefreshChatMoreRoleMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refresh_chat_more_role_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFRESHSTART: {
          if ("layout/item_refresh_start_0".equals(tag)) {
            return new ItemRefreshStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refresh_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMARKMESSAGE: {
          if ("layout/item_remark_message_0".equals(tag)) {
            return new ItemRemarkMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remark_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVELATION: {
          if ("layout/item_revelation_0".equals(tag)) {
            return new ItemRevelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_revelation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMIMAGEMESSAGE: {
          if ("layout/item_system_image_message_0".equals(tag)) {
            return new ItemSystemImageMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_image_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMJUMPSTEPRECEIVE: {
          if ("layout/item_system_jump_step_receive_0".equals(tag)) {
            return new ItemSystemJumpStepReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_jump_step_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMRECEIVE: {
          if ("layout/item_system_receive_0".equals(tag)) {
            return new ItemSystemReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMSHARERECEIVE: {
          if ("layout/item_system_share_receive_0".equals(tag)) {
            return new ItemSystemShareReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_share_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTEDITSHOWRECEIVE: {
          if ("layout/item_text_edit_show_receive_0".equals(tag)) {
            return new ItemTextEditShowReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_edit_show_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTEDITSHOWSEND: {
          if ("layout/item_text_edit_show_send_0".equals(tag)) {
            return new ItemTextEditShowSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_edit_show_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTJUMPSTEPRECEIVE: {
          if ("layout/item_text_jump_step_receive_0".equals(tag)) {
            return new ItemTextJumpStepReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_jump_step_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTJUMPSTEPSEND: {
          if ("layout/item_text_jump_step_send_0".equals(tag)) {
            return new ItemTextJumpStepSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_jump_step_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTNEWRECEIVE: {
          if ("layout/item_text_new_receive_0".equals(tag)) {
            return new ItemTextNewReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_new_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTREMARKRECEIVE: {
          if ("layout/item_text_remark_receive_0".equals(tag)) {
            return new ItemTextRemarkReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_remark_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTSELECTCOVERRECEIVE: {
          if ("layout/item_text_select_cover_receive_0".equals(tag)) {
            return new ItemTextSelectCoverReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_select_cover_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTSELECTECOVERSEND: {
          // This literal must stay identical to the InnerLayoutIdLookup key for the same layout.
          // getLayoutId and this check then agree on which tag belongs to
          // ItemTextSelecteCoverSendBindingImpl.
          if ("layout/item_text_selecte_cover_send_0".equals(tag)) {
            return new ItemTextSelecteCoverSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_selecte_cover_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTSEND: {
          if ("layout/item_text_send_0".equals(tag)) {
            return new ItemTextSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTSHARERECEIVE: {
          if ("layout/item_text_share_receive_0".equals(tag)) {
            return new ItemTextShareReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_share_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTSHARESEND: {
          if ("layout/item_text_share_send_0".equals(tag)) {
            return new ItemTextShareSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_share_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVEPISODE: {
          if ("layout/item_tv_episode_0".equals(tag)) {
            return new ItemTvEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVRECEIVEMESSAGE: {
          if ("layout/item_tv_receive_message_0".equals(tag)) {
            return new ItemTvReceiveMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_receive_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEORECEIVE: {
          if ("layout/item_video_receive_0".equals(tag)) {
            return new ItemVideoReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOSEND: {
          if ("layout/item_video_send_0".equals(tag)) {
            return new ItemVideoSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_send is invalid. Received: " + tag);
        }
        // Last case, code 60. Because codes 1 to 60 each have a case, any owned layout is fully
        // handled inside the switch.
        case  LAYOUT_ITEMWAITRECEIVE: {
          if ("layout/item_wait_receive_0".equals(tag)) {
            return new ItemWaitReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wait_receive is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the code was 0, that is when the layout id is unknown to this module.
    // Every owned code returns or throws inside the switch.
    return null;
  }

  /**
   * Builds a binding for a layout whose root is split across several views. A null or empty array
   * returns null before any lookup. For an owned layout, the first view's tag must be non-null,
   * otherwise a RuntimeException is thrown. After that check the switch has no cases, so this path
   * returns null for this module's layouts as well as for foreign ids.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check comes first so that views[0] below cannot fail on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view variant; only owned layouts reach the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no labels, every code leaves the switch and reaches the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works the opposite way to the tag check: turns a root-view tag such as
   * "layout/item_text_send_0" into R.layout.item_text_send. Both a null tag and an unknown tag
   * give 0, which callers read as a layout this module does not own. The first call that gets past
   * the null check reads InnerLayoutIdLookup.sKeys, which runs that class's static initializer and
   * fills the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null and so 0 here. Returning early only avoids touching,
    // and so initializing, the map for a null tag.
    if (tag == null) {
      return 0;
    }
    // Tags are matched as whole, case-sensitive strings. For example, "layout/item_text_send"
    // without the "_0" suffix returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only in the non-null branch, so an unknown key cannot cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a numeric binding id from the three-entry table in InnerBrLookup.
   * For example, 0 gives "_all", 1 gives "data" and 2 gives "viewModel". Any other id, negative
   * ids included, returns null because SparseArray.get returns null for an absent key. The first
   * call initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on: the base adapters mapper from the data
   * binding library, and the mappers of the common and lib_base modules. A new list and new mapper
   * instances are built on every call. The capacity 3 matches the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The fully qualified names are needed because all three classes share the simple name
    // DataBinderMapperImpl with this class; an import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvolio.common.DataBinderMapperImpl());
    result.add(new com.cyvolio.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString. As a nested static class, it is
   * initialized only when sKeys is first read, so the table is not built until the first
   * conversion.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys run densely from 0 to 2. An id outside that range has no entry, and
      // convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId. Like InnerBrLookup, it is initialized on
   * first access. The keys are the exact tag strings that getDataBinder compares against and the
   * values are R.layout ids, so each entry is the inverse of one switch case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * String keys call for a hash map rather than a sparse array. The 60 is the initial capacity
     * requested for the 60 entries, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Values use the fully qualified com.cyvolio.lib_chat.R, so this map refers to the same
      // resource ids as the unqualified R in the outer class's table.
      sKeys.put("layout/activity_chat_0", com.cyvolio.lib_chat.R.layout.activity_chat);
      // Every key follows the pattern "layout/", then the layout name, then "_0", matching the
      // literal tested in the corresponding getDataBinder case.
      sKeys.put("layout/activity_chat_combo_0", com.cyvolio.lib_chat.R.layout.activity_chat_combo);
      sKeys.put("layout/activity_chat_jump_step_0", com.cyvolio.lib_chat.R.layout.activity_chat_jump_step);
      sKeys.put("layout/activity_chat_remark_0", com.cyvolio.lib_chat.R.layout.activity_chat_remark);
      sKeys.put("layout/activity_chat_revelation_0", com.cyvolio.lib_chat.R.layout.activity_chat_revelation);
      sKeys.put("layout/activity_edit_memory_0", com.cyvolio.lib_chat.R.layout.activity_edit_memory);
      sKeys.put("layout/activity_refresh_message_0", com.cyvolio.lib_chat.R.layout.activity_refresh_message);
      sKeys.put("layout/activity_refresh_more_role_message_0", com.cyvolio.lib_chat.R.layout.activity_refresh_more_role_message);
      sKeys.put("layout/activity_select_message_cover_0", com.cyvolio.lib_chat.R.layout.activity_select_message_cover);
      sKeys.put("layout/activity_share_memory_0", com.cyvolio.lib_chat.R.layout.activity_share_memory);
      sKeys.put("layout/activity_story_action_chat_0", com.cyvolio.lib_chat.R.layout.activity_story_action_chat);
      sKeys.put("layout/activity_story_chat_0", com.cyvolio.lib_chat.R.layout.activity_story_chat);
      sKeys.put("layout/activity_story_three_chat_0", com.cyvolio.lib_chat.R.layout.activity_story_three_chat);
      sKeys.put("layout/activity_tools_message_0", com.cyvolio.lib_chat.R.layout.activity_tools_message);
      sKeys.put("layout/item_action_system_receive_0", com.cyvolio.lib_chat.R.layout.item_action_system_receive);
      sKeys.put("layout/item_action_text_new_receive_0", com.cyvolio.lib_chat.R.layout.item_action_text_new_receive);
      sKeys.put("layout/item_action_text_send_0", com.cyvolio.lib_chat.R.layout.item_action_text_send);
      sKeys.put("layout/item_action_wait_receive_0", com.cyvolio.lib_chat.R.layout.item_action_wait_receive);
      sKeys.put("layout/item_audio_receive_0", com.cyvolio.lib_chat.R.layout.item_audio_receive);
      sKeys.put("layout/item_audio_send_0", com.cyvolio.lib_chat.R.layout.item_audio_send);
      sKeys.put("layout/item_chat_message_delete_0", com.cyvolio.lib_chat.R.layout.item_chat_message_delete);
      sKeys.put("layout/item_chat_message_update_0", com.cyvolio.lib_chat.R.layout.item_chat_message_update);
      sKeys.put("layout/item_chat_modify_edit_0", com.cyvolio.lib_chat.R.layout.item_chat_modify_edit);
      sKeys.put("layout/item_chat_modify_message_0", com.cyvolio.lib_chat.R.layout.item_chat_modify_message);
      sKeys.put("layout/item_chat_modify_un_edit_0", com.cyvolio.lib_chat.R.layout.item_chat_modify_un_edit);
      sKeys.put("layout/item_chat_role_desc_0", com.cyvolio.lib_chat.R.layout.item_chat_role_desc);
      sKeys.put("layout/item_edit_send_0", com.cyvolio.lib_chat.R.layout.item_edit_send);
      sKeys.put("layout/item_emoji_0", com.cyvolio.lib_chat.R.layout.item_emoji);
      sKeys.put("layout/item_emoji_vprecy_0", com.cyvolio.lib_chat.R.layout.item_emoji_vprecy);
      sKeys.put("layout/item_file_receive_0", com.cyvolio.lib_chat.R.layout.item_file_receive);
      sKeys.put("layout/item_file_send_0", com.cyvolio.lib_chat.R.layout.item_file_send);
      sKeys.put("layout/item_image_receive_0", com.cyvolio.lib_chat.R.layout.item_image_receive);
      sKeys.put("layout/item_memory_message_0", com.cyvolio.lib_chat.R.layout.item_memory_message);
      sKeys.put("layout/item_next_scene_jump_step_0", com.cyvolio.lib_chat.R.layout.item_next_scene_jump_step);
      sKeys.put("layout/item_receive_error_message_0", com.cyvolio.lib_chat.R.layout.item_receive_error_message);
      sKeys.put("layout/item_refresh_chat_message_0", com.cyvolio.lib_chat.R.layout.item_refresh_chat_message);
      sKeys.put("layout/item_refresh_chat_more_role_message_0", com.cyvolio.lib_chat.R.layout.item_refresh_chat_more_role_message);
      sKeys.put("layout/item_refresh_start_0", com.cyvolio.lib_chat.R.layout.item_refresh_start);
      sKeys.put("layout/item_remark_message_0", com.cyvolio.lib_chat.R.layout.item_remark_message);
      sKeys.put("layout/item_revelation_0", com.cyvolio.lib_chat.R.layout.item_revelation);
      sKeys.put("layout/item_system_image_message_0", com.cyvolio.lib_chat.R.layout.item_system_image_message);
      sKeys.put("layout/item_system_jump_step_receive_0", com.cyvolio.lib_chat.R.layout.item_system_jump_step_receive);
      sKeys.put("layout/item_system_receive_0", com.cyvolio.lib_chat.R.layout.item_system_receive);
      sKeys.put("layout/item_system_share_receive_0", com.cyvolio.lib_chat.R.layout.item_system_share_receive);
      sKeys.put("layout/item_text_edit_show_receive_0", com.cyvolio.lib_chat.R.layout.item_text_edit_show_receive);
      sKeys.put("layout/item_text_edit_show_send_0", com.cyvolio.lib_chat.R.layout.item_text_edit_show_send);
      sKeys.put("layout/item_text_jump_step_receive_0", com.cyvolio.lib_chat.R.layout.item_text_jump_step_receive);
      sKeys.put("layout/item_text_jump_step_send_0", com.cyvolio.lib_chat.R.layout.item_text_jump_step_send);
      sKeys.put("layout/item_text_new_receive_0", com.cyvolio.lib_chat.R.layout.item_text_new_receive);
      sKeys.put("layout/item_text_remark_receive_0", com.cyvolio.lib_chat.R.layout.item_text_remark_receive);
      sKeys.put("layout/item_text_select_cover_receive_0", com.cyvolio.lib_chat.R.layout.item_text_select_cover_receive);
      // Same spelling as the layout resource it maps to, so key and value name the same layout.
      sKeys.put("layout/item_text_selecte_cover_send_0", com.cyvolio.lib_chat.R.layout.item_text_selecte_cover_send);
      sKeys.put("layout/item_text_send_0", com.cyvolio.lib_chat.R.layout.item_text_send);
      sKeys.put("layout/item_text_share_receive_0", com.cyvolio.lib_chat.R.layout.item_text_share_receive);
      sKeys.put("layout/item_text_share_send_0", com.cyvolio.lib_chat.R.layout.item_text_share_send);
      sKeys.put("layout/item_tv_episode_0", com.cyvolio.lib_chat.R.layout.item_tv_episode);
      sKeys.put("layout/item_tv_receive_message_0", com.cyvolio.lib_chat.R.layout.item_tv_receive_message);
      sKeys.put("layout/item_video_receive_0", com.cyvolio.lib_chat.R.layout.item_video_receive);
      sKeys.put("layout/item_video_send_0", com.cyvolio.lib_chat.R.layout.item_video_send);
      // Last entry. A new layout needs a key here in the same "layout/<name>_0" form as its tag
      // literal in getDataBinder, or getLayoutId will return 0 for that tag.
      sKeys.put("layout/item_wait_receive_0", com.cyvolio.lib_chat.R.layout.item_wait_receive);
    }
  }
}
