/*
 * Keeps one shared helper that stores ReceiveRecordBean rows in the receive-message database file.
 * The instance is built when the class loads, and its constructor already asks DaoManager for that
 * session. DaoManager.init must therefore have run before this class is first used.
 */
package com.cyvolio.common.db;

import com.cyvolio.common.db.bean.ReceiveRecordBean;

public class ReceiveMessageDaoUtilsStore {


    private CommonLongDaoUtils<ReceiveRecordBean> receiveRecordBeanCommonLongDaoUtils;

    private static volatile ReceiveMessageDaoUtilsStore instance = new ReceiveMessageDaoUtilsStore();


    public static ReceiveMessageDaoUtilsStore getInstance() {
        return instance;
    }


    private ReceiveMessageDaoUtilsStore() {
        DaoManager daoManager = DaoManager.getInstance();
        DaoSession receive = daoManager.getReceiveMessageDaoSession();
        ReceiveRecordBeanDao receiveRecordBeanDao = receive.getReceiveRecordBeanDao();
        receiveRecordBeanCommonLongDaoUtils = new CommonLongDaoUtils<>(daoManager.getReceiveMessageDaoSession(), ReceiveRecordBean.class, receiveRecordBeanDao);
    }


    public CommonLongDaoUtils<ReceiveRecordBean> getReceiveRecordBeanCommonDaoUtils() {
        return receiveRecordBeanCommonLongDaoUtils;
    }


    /**
     * The value is looked up as the primary key through queryById, and null comes back when no row
     * has that key.
     */
    public ReceiveRecordBean queryBySessionId(long sessionId) {
        return receiveRecordBeanCommonLongDaoUtils.queryById(sessionId);
    }


    public void insert(ReceiveRecordBean receiveRecordBean) {
        // Insert-or-replace: a bean whose id matches an existing row overwrites it, and the
        // boolean result is not passed on.
        receiveRecordBeanCommonLongDaoUtils.insert(receiveRecordBean);
    }

}
