/*
 * Builds one greenDAO session over a single database connection and owns a DAO for each of seven
 * entity types. The constructor copies each DAO's config from the map and gives the copy its own
 * identity cache. It then creates the DAO on that copy and registers it under its entity class, so
 * the session's generic insert, update, delete and load calls can pick the right DAO from an
 * entity's class. clear empties those caches and leaves the database alone.
 */
package com.cyvolio.common.db;

import com.cyvolio.common.db.bean.ActionChatUIBean;
import com.cyvolio.common.db.bean.ActionRoleNameImageBean;
import com.cyvolio.common.db.bean.ChatQuestionBean;
import com.cyvolio.common.db.bean.ChatRecordBean;
import com.cyvolio.common.db.bean.ReceiveMessageBean;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.db.bean.ShopCheckErrorBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 管理所有的实体类DAO对象
 */

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each one holds the identity cache its DAO reads
     * from and writes to.
     */
    private final DaoConfig actionChatUIBeanDaoConfig;
    private final DaoConfig actionRoleNameImageBeanDaoConfig;
    private final DaoConfig chatQuestionBeanDaoConfig;
    private final DaoConfig chatRecordBeanDaoConfig;
    private final DaoConfig receiveMessageBeanDaoConfig;
    private final DaoConfig receiveRecordBeanDaoConfig;
    private final DaoConfig shopCheckErrorBeanDaoConfig;

    private final ActionChatUIBeanDao actionChatUIBeanDao;
    private final ActionRoleNameImageBeanDao actionRoleNameImageBeanDao;
    private final ChatQuestionBeanDao chatQuestionBeanDao;
    private final ChatRecordBeanDao chatRecordBeanDao;
    private final ReceiveMessageBeanDao receiveMessageBeanDao;
    private final ReceiveRecordBeanDao receiveRecordBeanDao;
    private final ShopCheckErrorBeanDao shopCheckErrorBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes. A missing entry makes get
     * return null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the cache set up below private to this session, so two sessions built from
        // the same map do not share cached entities.
        actionChatUIBeanDaoConfig = daoConfigMap.get(ActionChatUIBeanDao.class).clone();
        // type selects how the cache holds entities, or turns it off, and the same type is applied
        // to all seven configs.
        actionChatUIBeanDaoConfig.initIdentityScope(type);

        actionRoleNameImageBeanDaoConfig = daoConfigMap.get(ActionRoleNameImageBeanDao.class).clone();
        actionRoleNameImageBeanDaoConfig.initIdentityScope(type);

        chatQuestionBeanDaoConfig = daoConfigMap.get(ChatQuestionBeanDao.class).clone();
        chatQuestionBeanDaoConfig.initIdentityScope(type);

        chatRecordBeanDaoConfig = daoConfigMap.get(ChatRecordBeanDao.class).clone();
        chatRecordBeanDaoConfig.initIdentityScope(type);

        receiveMessageBeanDaoConfig = daoConfigMap.get(ReceiveMessageBeanDao.class).clone();
        receiveMessageBeanDaoConfig.initIdentityScope(type);

        receiveRecordBeanDaoConfig = daoConfigMap.get(ReceiveRecordBeanDao.class).clone();
        receiveRecordBeanDaoConfig.initIdentityScope(type);

        shopCheckErrorBeanDaoConfig = daoConfigMap.get(ShopCheckErrorBeanDao.class).clone();
        shopCheckErrorBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built on its finished config and keeps this session, which is why this block
        // follows the config setup.
        actionChatUIBeanDao = new ActionChatUIBeanDao(actionChatUIBeanDaoConfig, this);
        actionRoleNameImageBeanDao = new ActionRoleNameImageBeanDao(actionRoleNameImageBeanDaoConfig, this);
        chatQuestionBeanDao = new ChatQuestionBeanDao(chatQuestionBeanDaoConfig, this);
        chatRecordBeanDao = new ChatRecordBeanDao(chatRecordBeanDaoConfig, this);
        receiveMessageBeanDao = new ReceiveMessageBeanDao(receiveMessageBeanDaoConfig, this);
        receiveRecordBeanDao = new ReceiveRecordBeanDao(receiveRecordBeanDaoConfig, this);
        shopCheckErrorBeanDao = new ShopCheckErrorBeanDao(shopCheckErrorBeanDaoConfig, this);

        // registerDao keys each DAO by entity class. An entity whose class is not listed here has
        // no DAO in this session.
        registerDao(ActionChatUIBean.class, actionChatUIBeanDao);
        registerDao(ActionRoleNameImageBean.class, actionRoleNameImageBeanDao);
        registerDao(ChatQuestionBean.class, chatQuestionBeanDao);
        registerDao(ChatRecordBean.class, chatRecordBeanDao);
        registerDao(ReceiveMessageBean.class, receiveMessageBeanDao);
        registerDao(ReceiveRecordBean.class, receiveRecordBeanDao);
        registerDao(ShopCheckErrorBean.class, shopCheckErrorBeanDao);
    }

    /**
     * Only cached objects are dropped. After this, loads read fresh rows from the database and
     * return new instances.
     */
    public void clear() {
        actionChatUIBeanDaoConfig.clearIdentityScope();
        actionRoleNameImageBeanDaoConfig.clearIdentityScope();
        chatQuestionBeanDaoConfig.clearIdentityScope();
        chatRecordBeanDaoConfig.clearIdentityScope();
        receiveMessageBeanDaoConfig.clearIdentityScope();
        receiveRecordBeanDaoConfig.clearIdentityScope();
        shopCheckErrorBeanDaoConfig.clearIdentityScope();
    }


    public ActionChatUIBeanDao getActionChatUIBeanDao() {
        return actionChatUIBeanDao;
    }

    public ActionRoleNameImageBeanDao getActionRoleNameImageBeanDao() {
        return actionRoleNameImageBeanDao;
    }

    public ChatQuestionBeanDao getChatQuestionBeanDao() {
        return chatQuestionBeanDao;
    }

    public ChatRecordBeanDao getChatRecordBeanDao() {
        return chatRecordBeanDao;
    }

    public ReceiveMessageBeanDao getReceiveMessageBeanDao() {
        return receiveMessageBeanDao;
    }

    public ReceiveRecordBeanDao getReceiveRecordBeanDao() {
        return receiveRecordBeanDao;
    }

    public ShopCheckErrorBeanDao getShopCheckErrorBeanDao() {
        return shopCheckErrorBeanDao;
    }
}
