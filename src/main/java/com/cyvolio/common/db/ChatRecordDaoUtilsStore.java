/*
 * Holds one process-wide CommonLongDaoUtils for ChatRecordBean, built from DaoManager's chat
 * record session and that session's ChatRecordBeanDao. getInstance creates it lazily, and callers
 * reach the utils through the getter.
 */
package com.cyvolio.common.db;

import com.cyvolio.common.db.bean.ChatRecordBean;

/**
 * Open-chat records per session, in the CHAT_RECORD_DB database.
 */
public class ChatRecordDaoUtilsStore {

    private final CommonLongDaoUtils<ChatRecordBean> chatRecordBeanCommonLongDaoUtils;

    /**
     * Opens the database on first use, so DaoManager.init must have run before.
     */
    private static volatile ChatRecordDaoUtilsStore instance;

    public static ChatRecordDaoUtilsStore getInstance() {
        // Double-checked locking: the volatile field lets a thread skip the lock once another
        // thread has published a fully built instance.
        if (instance == null) {
            synchronized (ChatRecordDaoUtilsStore.class) {
                if (instance == null) {
                    instance = new ChatRecordDaoUtilsStore();
                }
            }
        }
        return instance;
    }

    private ChatRecordDaoUtilsStore() {
        DaoSession session = DaoManager.getInstance().getChatRecordDaoSession();
        chatRecordBeanCommonLongDaoUtils = new CommonLongDaoUtils<>(session, ChatRecordBean.class, session.getChatRecordBeanDao());
    }

    public CommonLongDaoUtils<ChatRecordBean> getChatRecordBeanCommonDaoUtils() {
        return chatRecordBeanCommonLongDaoUtils;
    }
}
