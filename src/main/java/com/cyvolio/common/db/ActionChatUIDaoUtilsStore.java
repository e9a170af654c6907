package com.cyvolio.common.db;

import com.cyvolio.common.db.bean.ActionChatUIBean;

/**
 * UI state of action chats per session, in the ACTION_UI database.
 */
public class ActionChatUIDaoUtilsStore {

    private final CommonLongDaoUtils<ActionChatUIBean> actionChatUIBeanCommonLongDaoUtils;

    private static volatile ActionChatUIDaoUtilsStore instance;

    public static ActionChatUIDaoUtilsStore getInstance() {
        if (instance == null) {
            synchronized (ActionChatUIDaoUtilsStore.class) {
                if (instance == null) {
                    instance = new ActionChatUIDaoUtilsStore();
                }
            }
        }
        return instance;
    }

    private ActionChatUIDaoUtilsStore() {
        DaoSession session = DaoManager.getInstance().getActionUIDaoSession();
        actionChatUIBeanCommonLongDaoUtils = new CommonLongDaoUtils<>(session, ActionChatUIBean.class, session.getActionChatUIBeanDao());
    }

    /**
     * The session id is the key; null when nothing is stored for it.
     */
    public ActionChatUIBean queryBySessionId(long sessionId) {
        return actionChatUIBeanCommonLongDaoUtils.queryById(sessionId);
    }

    /**
     * Replaces the row of the same session.
     */
    public void insert(ActionChatUIBean bean) {
        actionChatUIBeanCommonLongDaoUtils.insert(bean);
    }
}
