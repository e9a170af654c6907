/*
 * Holds one process-wide instance that opens six separate SQLite files, each under its own name,
 * and hands out a greenDAO master and a session for each. Nothing opens at construction: init must
 * supply the Application first, because every master getter builds its open helper with it. Each
 * master getter creates its master on first call and caches it. Each session getter obtains its
 * master through the matching getter and then caches one session, so repeated calls share the same
 * session and the same identity cache.
 */
package com.cyvolio.common.db;

import android.app.Application;

/**
 * Des: 管理类
 */
public class DaoManager {

    private static final String TAG = "DaoManager";

    //数据库名
    private static final String CHAT_RECORD_DB = "CHAT_RECORD_DB";
    /**
     * These strings are the database file names passed to the open helpers. Changing one opens a
     * different file and leaves the data in the old file unread.
     */
    private static final String CHAT_QUESTION_DB = "CHAT_QUESTION_DB";
    private static final String SHOP_CHECK_ERROR_DB = "SHOP_CHECK_ERROR_DB";
    private static final String RECEIVE_MESSAGE_DB = "RECEIVE_MESSAGE_DB";
    private static final String ACTION_ROLE = "ACTION_ROLE";
    private static final String ACTION_UI = "ACTION_UI";

    //DaoMaster
    private DaoMaster.DevOpenHelper mHelper;
    /**
     * One master per file, created on demand by its getter and kept afterwards.
     */
    private DaoMaster mChatRecordDaoMaster;
    private DaoMaster mChatQuestionDaoMaster;
    private DaoMaster mShopCheckDaoMaster;
    private DaoMaster mReceiveMessageDaoMaster;
    private DaoMaster mActionRoleDaoMaster;
    private DaoMaster mActionUIDaoMaster;

    //DaoSession
    private DaoSession mChatRecordDaoSession;
    /**
     * One cached session per file, each built from the master of the same file.
     */
    private DaoSession mChatQuestionDaoSession;
    private DaoSession mShopCheckDaoSession;
    private DaoSession mReceiveMessageDaoSession;
    private DaoSession mActionRoleDaoSession;
    private DaoSession mActionUIDaoSession;

    private Application mApplication;

    /**
     * Created when the class loads, so getInstance never returns null. The private constructor
     * keeps this the only instance.
     */
    private static volatile DaoManager manager = new DaoManager();

    private DaoManager() {
        setDebug();
    }

    public static DaoManager getInstance() {
        return manager;
    }

    /**
     * Must run before any getter below, because the Application is the Context used to locate and
     * open the database files.
     */
    public void init(Application app) {
        mApplication = app;
    }

    /**
     * 判断是否有存在数据库，如果没有则创建
     */
    public DaoMaster getChatRecordDaoMaster() {
        if (null == mChatRecordDaoMaster) {
            // The helper opens the named file, creating it when absent. The master wraps its
            // writable connection, and only the master is kept; the helper goes out of scope after
            // this call.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, CHAT_RECORD_DB, null);
            mChatRecordDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mChatRecordDaoMaster;
    }

    /**
     * 判断是否有存在数据库，如果没有则创建
     */
    public DaoMaster getChatQuestionDaoMaster() {
        if (null == mChatQuestionDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, CHAT_QUESTION_DB, null);
            mChatQuestionDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mChatQuestionDaoMaster;
    }

    /**
     * 返回一个接收消息表
     */
    public DaoMaster getReveiveMessageDaoMaster() {

        if (null == mReceiveMessageDaoMaster) {
            // Same pattern for the receive-message file, which ReceiveMessageDaoUtilsStore reaches
            // through getReceiveMessageDaoSession.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, RECEIVE_MESSAGE_DB, null);
            mReceiveMessageDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mReceiveMessageDaoMaster;
    }


    /**
     * 验证错误
     */
    public DaoMaster getShopCheckDaoMaster() {
        if (null == mShopCheckDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, SHOP_CHECK_ERROR_DB, null);
            mShopCheckDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mShopCheckDaoMaster;
    }


    /**
     * action中的角色与头像对应信息
     */
    public DaoMaster getActionRoleMaster() {
        if (null == mActionRoleDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, ACTION_ROLE, null);
            mActionRoleDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mActionRoleDaoMaster;
    }


    /**
     * 关于动作事件的UI状态
     */
    public DaoMaster getActioUIMaster() {
        if (null == mActionUIDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, ACTION_UI, null);
            mActionUIDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mActionUIDaoMaster;
    }


    public DaoSession getChatRecordDaoSession() {
        if (null == mChatRecordDaoSession) {
            if (null == mChatRecordDaoMaster) {
                mChatRecordDaoMaster = getChatRecordDaoMaster();
            }
            // newSession runs once per file here. Every DaoSession registers all seven DAOs, so
            // this session accepts any of those entity types, and which file a record goes to
            // depends only on which session the caller picks.
            mChatRecordDaoSession = mChatRecordDaoMaster.newSession();
        }
        return mChatRecordDaoSession;
    }


    public DaoSession getChatQuestionDaoSession() {
        if (null == mChatQuestionDaoSession) {
            if (null == mChatQuestionDaoMaster) {
                mChatQuestionDaoMaster = getChatQuestionDaoMaster();
            }
            mChatQuestionDaoSession = mChatQuestionDaoMaster.newSession();
        }
        return mChatQuestionDaoSession;
    }


    public DaoSession getReceiveMessageDaoSession() {

        if (null == mReceiveMessageDaoSession) {
            if (null == mReceiveMessageDaoMaster) {
                mReceiveMessageDaoMaster = getReveiveMessageDaoMaster();
            }
            // Shared by ReceiveMessageDaoUtilsStore, which keeps ReceiveRecordBean rows in this
            // file.
            mReceiveMessageDaoSession = mReceiveMessageDaoMaster.newSession();
        }
        return mReceiveMessageDaoSession;
    }


    public DaoSession getShopErrorCheckDaoSession() {
        if (null == mShopCheckDaoSession) {
            if (null == mShopCheckDaoMaster) {
                mShopCheckDaoMaster = getShopCheckDaoMaster();
            }
            mShopCheckDaoSession = mShopCheckDaoMaster.newSession();
        }
        return mShopCheckDaoSession;
    }


    /**
     * action中角色与名字头像对应关系session
     */
    public DaoSession getActionRoleDaoSession() {
        if (null == mActionRoleDaoSession) {
            if (null == mActionRoleDaoMaster) {
                mActionRoleDaoMaster = getActionRoleMaster();
            }
            mActionRoleDaoSession = mActionRoleDaoMaster.newSession();
        }
        return mActionRoleDaoSession;
    }


    /**
     * 关于动作事件的UI状态的session
     */
    public DaoSession getActionUIDaoSession() {
        if (null == mActionUIDaoSession) {
            if (null == mActionUIDaoMaster) {
                mActionUIDaoMaster = getActioUIMaster();
            }
            mActionUIDaoSession = mActionUIDaoMaster.newSession();
        }
        return mActionUIDaoSession;
    }

    /**
     * 关闭数据库，释放资源
     */
    public void closeConnection() {
        // Only the helper held in mHelper is closed; cached masters and sessions stay in their
        // fields.
        closeHelper();
    }


    public void closeHelper() {
        // Setting the field to null after close makes a second call a no-op.
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }


    public void setDebug() {
    }

}
