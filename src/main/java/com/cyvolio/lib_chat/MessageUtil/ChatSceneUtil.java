package com.cyvolio.lib_chat.MessageUtil;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.EvenChatSkipFinish;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.NumberUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_res.R;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Static helpers for the chat scene: message payload building, power display, scroll position
 * checks, share tips and the skip flow.
 */
public class ChatSceneUtil {

    //设置输入框空间
    public static void setEditTextInputSpace(EditText editText, int maxNumber){
        //设置输入框长度
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxNumber)});
    }

    /**
     * 多面板消息内容构造
     */
    public static JsonArray getSendMessageContent(List<ActionMessageBean> actionMessageBean){
        // -1 selects the default types: 4 for actions and 0 for text.
        return getSendMessageContent(actionMessageBean,-1);
    }

    /**
     * 多面板消息内容构造
     * @param msgType 消息类型，动作默认为4，文本默认为0
     */
    public static JsonArray getSendMessageContent(List<ActionMessageBean> list, int msgType){
        // Each bean adds up to two entries, action first, then message. Empty parts add nothing.
        // With msgType 0 or less, an action "wave" becomes {"type":4,"content":"*wave*"} and its
        // text gets type 0. A positive msgType is used for both.
        JsonArray ja=new JsonArray();
        for (ActionMessageBean a : list) {
            String action = a.getAction();
            String message = a.getMessage();
            if(!TextUtils.isEmpty(action)){
                JsonObject talkContentObJS=new JsonObject();
                talkContentObJS.addProperty("type",msgType > 0 ? msgType : 4);
                talkContentObJS.addProperty("content","*"+action+"*");
                ja.add(talkContentObJS);
            }
            if(!TextUtils.isEmpty(message)){
                JsonObject talkContentObJS=new JsonObject();
                talkContentObJS.addProperty("type",Math.max(msgType, 0));
                talkContentObJS.addProperty("content",message);
                ja.add(talkContentObJS);
            }
        }
        return ja;
    }

    /**
     * 多面板消息内容构造，结果追加到ja中
     * @param roleIndex 选择的角色
     * @param msgType 消息类型，动作默认为4，文本默认为0
     */
    public static void getSendMessageRoleContent(List<ActionMessageBean> list,String roleIndex,int msgType,JsonArray ja){
        // Builds the same entries as getSendMessageContent with a "role" field added. They are
        // appended to the caller's array, so several roles can share one payload.
        for (ActionMessageBean a : list) {
            String action = a.getAction();
            String message = a.getMessage();
            if(!TextUtils.isEmpty(action)){
                JsonObject talkContentObJS=new JsonObject();
                talkContentObJS.addProperty("type",msgType > 0 ? msgType : 4);
                talkContentObJS.addProperty("content","*"+action+"*");
                talkContentObJS.addProperty("role",roleIndex);
                ja.add(talkContentObJS);
            }
            if(!TextUtils.isEmpty(message)){
                JsonObject talkContentObJS=new JsonObject();
                talkContentObJS.addProperty("type",Math.max(msgType, 0));
                talkContentObJS.addProperty("content",message);
                talkContentObJS.addProperty("role",roleIndex);
                ja.add(talkContentObJS);
            }
        }
    }

    /**
     * 判断是否为skip后得第一条显示的消息
     */
    public static boolean isFirstUserMessage(int postion,List<ChatMoreActionMessage> list){
        boolean isFirst=false;
        ChatMoreActionMessage msg =null;
        // Walks from the newest message back and stops at the first non-NPC message whose
        // predecessor is marked "playBefore". The result is true only if that message sits at
        // postion. No match returns false.
        for(int i = list.size()-1; i > -1; i--){
            if(list.get(i).getFromNpc() != 1){
                msg = i-1 > 0 ? list.get(i-1) : null;
                if(msg != null && "playBefore".equals(msg.getFrom())){
                    if(postion == i){
                        isFirst=true;
                    }
                    break;
                }
            }
        }
        return isFirst;
    }

    /**
     * 场景耐力显示
     */
    public static void setChatPowerShow(long nowPower, int allPower, ImageView powerImg, ImageView icon, TextView powerText){
        // The text shows nowPower against allPower, but the image bands below compare nowPower
        // directly, not as a share of allPower.
        powerText.setText(NumberUtils.showNums(nowPower)+"/"+allPower);
        icon.setImageResource(nowPower == 0 ? R.drawable.icon_chat_have_no_power : R.drawable.icon_chat_have_power);

        // The bands are: above 75 full, then 51–75, 26–50 and 1–25. Zero or a negative value shows
        // the empty image, matching the no-power icon above.
        if(nowPower > 75) {
            powerImg.setImageResource(R.drawable.icon_full_power);
        }else if (nowPower > 50 && nowPower<76) {
            powerImg.setImageResource(R.drawable.icon_75_50_power);
        }else if (nowPower > 25 && nowPower < 51) {
            powerImg.setImageResource(R.drawable.icon_50_25_power);
        }else if (nowPower > 0 && nowPower < 26) {
            powerImg.setImageResource(R.drawable.icon_25_0_power);
        }else{
            powerImg.setImageResource(R.drawable.icon_0_power);
        }
    }

    /**
     * 判断滚动距离是否接近底部
     */
    public static boolean isSlideToBottom(RecyclerView recycler){
        // The default margin is 160 dp.
        return isSlideToBottom(recycler,160);
    }

    public static boolean isSlideToBottom(RecyclerView recycler,int dp) {
        if (recycler == null) {
            return false;
        }
        // The list counts as near the bottom when the visible bottom edge is within the margin of
        // the content end. For example, extent 1000 + offset 3700 + a 320 px margin = 5020, which
        // is at least a range of 5000.
        if (recycler.computeVerticalScrollExtent() + recycler.computeVerticalScrollOffset()
                + DipPixelUtil.dip2px(dp) >= recycler.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 判断是否快滑动到头部
     */
    public static boolean isNearRvTop(RecyclerView recycler) {
        if (recycler == null) {
            return false;
        }

        // Lists shorter than seven visible heights never count as near the top. For example, with
        // extent 800 the range must reach 5600.
        if (recycler.computeVerticalScrollRange() < recycler.computeVerticalScrollExtent() * 7) {
            return false;
        }
        // Past that check, near the top means scrolled less than three visible heights, which is
        // under 2400 px in that example.
        if (recycler.computeVerticalScrollOffset() < recycler.computeVerticalScrollExtent() * 3) {
            return true;
        }
        return false;
    }

    /**
     * Shows a long snackbar whose stock text is replaced by a custom tips layout. Type 2, 1 or 0
     * picks the text; any other type shows nothing.
     */
    public static void initMySnackbar(View view,int type) {
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundResource(R.drawable.bg_chat_share_tips);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        // INVISIBLE hides the stock text but keeps its space in the layout.
        textView.setVisibility(View.INVISIBLE);
        View inflate = LayoutInflater.from(view.getContext()).inflate(com.cyvolio.lib_chat.R.layout.layout_chat_share_tips_snackbar, null);
        TextView tvTips = inflate.findViewById(com.cyvolio.lib_chat.R.id.tvTips);
        String text;
        if(type==2){
            text="再分享两次就可以获得大额体力奖励";
        }else if(type==1){
            text="再分享一次就可以获得大额体力奖励";
        }else if(type==0){
            text="前往任务中心领取任务奖励吧！";
        }else{
            // Other types return after the layout is inflated, so nothing is shown.
            return;
        }
        tvTips.setText(text);
        // Index 0 places the tips view before the hidden stock text.
        snackbarLayout.addView(inflate, 0);
        snackbar.setAnchorView(view);
        snackbar.show();
    }

    /**
     * Runs on a new thread and does nothing when skipSceneId is 0 or less. It loads the scene,
     * opens a game chat for its first story, and marks sessionId in CHAT_SKIP_SESSION_ID while
     * that request runs.
     */
    public static void destroyOnSkiping(final int skipSceneId,final int sessionId,final int topicId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (skipSceneId > 0) {
                    ChatHttpMethods.getInstance().sceneDetail(skipSceneId).subscribe(new NullAbleObserver<Object>() {

                        @Override
                        protected void onSuccess(Object res) {
                            try {
                                JSONObject jasonObject = new JSONObject(res.toString());
                                String info = jasonObject.optString("info");
                                if (!TextUtils.isEmpty(info)) {
                                    ChatSceneBean sceneBean = JsonUtils.fromJson(info, ChatSceneBean.class);
                                    //取第一个场景
                                    List<SceneStoryBean> stories = sceneBean.getStory();
                                    if (stories != null && stories.size() > 0) {
                                        SceneStoryBean story = stories.get(0);
                                        List<SceneRoleBean> roles = story.getRole();
                                        List<StoryEntity.SelectRoles> selectRoles = new ArrayList<>();
                                        JsonArray jarr = new JsonArray();
                                        // Roles are mapped only when there are at least two, and
                                        // in reverse order. Otherwise an empty role array is sent.
                                        if (roles != null && roles.size() > 1) {
                                            for (int i = roles.size()-1; i > -1; i--) {
                                                SceneRoleBean roleItem = roles.get(i);
                                                JsonObject job = new JsonObject();
                                                job.addProperty("oriRoleId", roleItem.getRecRole());
                                                job.addProperty("targetRoleIndex", roleItem.getIndex());
                                                job.addProperty("avatar", roleItem.getRecRoleAvatar());
                                                job.addProperty("name", roleItem.getName());
                                                jarr.add(job);

                                                StoryEntity.SelectRoles select = new StoryEntity.SelectRoles(roleItem.getRecRole());
                                                select.setAvatar(roleItem.getRecRoleAvatar());
                                                select.setName(roleItem.getName());
                                                select.setTargetRoleIndex(roleItem.getIndex());
                                                selectRoles.add(select);
                                            }
                                        }
                                        //记录skip后的sessionId
                                        String skipSessionId= (String) Config.getValue(BaseConfigKey.CHAT_SKIP_SESSION_ID);
                                        // Appends "#" plus sessionId, e.g. sessionId 9 adds "#9".
                                        // Both callbacks below remove it again.
                                        Config.setValue(BaseConfigKey.CHAT_SKIP_SESSION_ID,skipSessionId+"#"+sessionId);
                                        ChatHttpMethods.getInstance().openGameChat(
                                                -1, sessionId, -1, topicId, skipSceneId,story.getId(),jarr,null).subscribe(new NullAbleObserver<Object>() {
                                            @Override
                                            protected void onSuccess(Object o) {
                                                // The finish event is posted before the marker is
                                                // removed.
                                                EventBus.getDefault().post(new EvenChatSkipFinish());
                                                String latestSkipSessionId= (String) Config.getValue(BaseConfigKey.CHAT_SKIP_SESSION_ID);
                                                Config.setValue(BaseConfigKey.CHAT_SKIP_SESSION_ID,latestSkipSessionId.replaceAll("#"+sessionId+"(?=#|$)",""));
                                            }

                                            @Override
                                            protected void onFail(ErrorMsgBean error) {
                                                Timber.tag("ChatViewModel").e("onFail:%s", error.getMsg());
                                                String latestSkipSessionId= (String) Config.getValue(BaseConfigKey.CHAT_SKIP_SESSION_ID);
                                                Config.setValue(BaseConfigKey.CHAT_SKIP_SESSION_ID,latestSkipSessionId.replaceAll("#"+sessionId+"(?=#|$)",""));
                                            }
                                        });

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // A failed scene lookup leaves the marker untouched and posts no event.
                        @Override
                        protected void onFail(ErrorMsgBean error) {

                        }
                    });
                }
            }
        }).start();


    }

}
