package com.cyvolio.lib_scene.util;

import android.content.Context;
import android.os.Bundle;

import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 开始随机剧本：把剧本数据传过来，随机一个，调用路由打开即可
 */
public class StartAnySceneUtils {

    private StartAnySceneUtils() {
        mData = new ArrayList<>();
    }

    public static StartAnySceneUtils INSTANCE = new StartAnySceneUtils();

    private List<ChatSceneBean> mData;

    /**
     * Copies the entries, so later changes to the caller's list are not seen here. Passing null
     * throws NullPointerException.
     */
    public void setData(List<ChatSceneBean> datas) {
        mData.clear();
        mData.addAll(datas);
    }

    public void startAnyScene(Context context) {
        // With no data, a toast is shown instead of opening a route.
        if (mData.size() > 0) {
            Random random = new Random();
            int n = random.nextInt(mData.size());
            ChatSceneBean bean = mData.get(n);
            String customIds = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
            // Unlock is a test for the quoted customId in the configured JSON text, so an id that is
            // only part of a listed one does not match. A match opens the action route; otherwise
            // the start route opens. A null config value throws here.
            boolean hadUnlock = customIds.contains("\"" + bean.getCustomId() + "\"");
            Bundle bundle = new Bundle();
            bundle.putInt("sceneId", bean.getId());
            bundle.putString("sceneTitle", bean.getTitle());
            bundle.putString("customId", bean.getCustomId());
            RouterManager.getInstance().open(context, hadUnlock ? "game/action/scene" : "game/start/scene", bundle);
        } else {
            ToastUtils.showShort("数据异常");
        }
    }

}
