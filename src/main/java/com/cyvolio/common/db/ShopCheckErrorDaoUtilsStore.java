/*
 * Gives one process-wide access point to failed purchase checks. getInstance lazily builds a
 * CommonLongDaoUtils over DaoManager's shop error session and its ShopCheckErrorBeanDao. The
 * methods pass queries and writes to it, filtering on the status and purchaseToken columns.
 */
package com.cyvolio.common.db;

import com.cyvolio.common.db.bean.ShopCheckErrorBean;

import java.util.List;

/**
 * Purchases whose server check failed, in the SHOP_CHECK_ERROR_DB database.
 */
public class ShopCheckErrorDaoUtilsStore {

    private final CommonLongDaoUtils<ShopCheckErrorBean> shopCheckErrorCommonLongDaoUtils;

    private static volatile ShopCheckErrorDaoUtilsStore instance;

    /**
     * Double-checked locking over the volatile field: once the store is built, calls return it
     * without taking the lock.
     */
    public static ShopCheckErrorDaoUtilsStore getInstance() {
        if (instance == null) {
            synchronized (ShopCheckErrorDaoUtilsStore.class) {
                if (instance == null) {
                    instance = new ShopCheckErrorDaoUtilsStore();
                }
            }
        }
        return instance;
    }

    private ShopCheckErrorDaoUtilsStore() {
        DaoSession session = DaoManager.getInstance().getShopErrorCheckDaoSession();
        shopCheckErrorCommonLongDaoUtils = new CommonLongDaoUtils<>(session, ShopCheckErrorBean.class, session.getShopCheckErrorBeanDao());
    }

    /**
     * The rows whose status is not the given one.
     */
    public List<ShopCheckErrorBean> queryByOntEqStatus(int status) {
        // notEq builds status <> ?, so with status 1, rows holding 0 or 2 come back; status is NOT
        // NULL, so no row drops out for being NULL.
        return shopCheckErrorCommonLongDaoUtils.queryByQueryBuilder(ShopCheckErrorBeanDao.Properties.Status.notEq(status));
    }

    public List<ShopCheckErrorBean> queryAll() {
        return shopCheckErrorCommonLongDaoUtils.queryAll();
    }

    public void insert(ShopCheckErrorBean bean) {
        shopCheckErrorCommonLongDaoUtils.insert(bean);
    }

    /**
     * Removes every row of that purchase token.
     */
    public void delete(String purchaseToken) {
        shopCheckErrorCommonLongDaoUtils.deleteByQueryBuilder(ShopCheckErrorBeanDao.Properties.PurchaseToken.eq(purchaseToken));
    }
}
