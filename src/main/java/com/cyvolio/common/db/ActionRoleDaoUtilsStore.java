/*
 * Gives one shared, lazily created access point to stored action-chat role records. The first
 * getInstance call builds a CommonLongDaoUtils over the ACTION_ROLE DaoSession from DaoManager,
 * and later calls reuse it, so inserts and name lookups all go through that one helper.
 */
package com.cyvolio.common.db;

import com.cyvolio.common.db.bean.ActionRoleNameImageBean;

import java.util.List;

/**
 * Names, genders and avatars of action chat roles, in the ACTION_ROLE database.
 */
public class ActionRoleDaoUtilsStore {

    private final CommonLongDaoUtils<ActionRoleNameImageBean> actionRoleCommonLongDaoUtils;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ActionRoleDaoUtilsStore instance;

    public static ActionRoleDaoUtilsStore getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (ActionRoleDaoUtilsStore.class) {
                if (instance == null) {
                    instance = new ActionRoleDaoUtilsStore();
                }
            }
        }
        return instance;
    }

    private ActionRoleDaoUtilsStore() {
        DaoSession session = DaoManager.getInstance().getActionRoleDaoSession();
        actionRoleCommonLongDaoUtils = new CommonLongDaoUtils<>(session, ActionRoleNameImageBean.class, session.getActionRoleNameImageBeanDao());
    }

    public void insert(ActionRoleNameImageBean bean) {
        actionRoleCommonLongDaoUtils.insert(bean);
    }

    /**
     * Every stored role of that name, oldest first.
     */
    public List<ActionRoleNameImageBean> queryByRoleName(String roleName) {
        // Exact equality on the RoleName column, so names that differ in case or spacing do not
        // match.
        return actionRoleCommonLongDaoUtils.queryByQueryBuilder(ActionRoleNameImageBeanDao.Properties.RoleName.eq(roleName));
    }
}
