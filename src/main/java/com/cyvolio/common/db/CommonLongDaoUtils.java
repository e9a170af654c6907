/*
 * Wraps one greenDAO entity type with a Long key in insert, update and delete helpers that return
 * a boolean, plus query shortcuts. The constructor fixes a session, the entity class and that
 * entity's DAO. insert goes through the DAO, while the other methods go through the session, which
 * finds the registered DAO from the entity's class. update, delete, deleteAll and insertMultiple
 * catch exceptions and report false, while insert, the query-builder delete and every query let
 * exceptions propagate.
 */
package com.cyvolio.common.db;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Des 以id为long类型的bean的通用数据库操作
 */
public class CommonLongDaoUtils<T> {

    /**
     * The session must have a DAO registered for entityClass, since every session-based call below
     * looks it up by that class.
     */
    private DaoSession mDaoSession;
    private Class<T> entityClass;
    private AbstractDao<T, Long> entityDao;


    public CommonLongDaoUtils(DaoSession mDaoSession, Class<T> entityClass, AbstractDao<T, Long> entityDao) {
        this.mDaoSession = mDaoSession;
        this.entityClass = entityClass;
        this.entityDao = entityDao;
    }


    /**
     * 插入一条数据
     */
    public boolean insert(T entity) {
        // insertOrReplace returns the row id, and -1 marks a failed insert. A null id lets SQLite
        // assign a new key, and an existing id overwrites that row.
        return entityDao.insertOrReplace(entity) == -1 ? false : true;
    }

    /**
     * 在一个事务中插入多条数据
     */
    public boolean insertMultiple(final List<T> entityList) {
        boolean flag = false;
        try {
            // runInTx commits only if every insert succeeds. An exception rolls the whole batch
            // back and lands in the catch, so the result is false. An empty list commits nothing
            // and returns true.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T entity : entityList) {
                        mDaoSession.insertOrReplace(entity);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 修改一条数据
     */
    public boolean update(T entity) {
        boolean flag = false;
        try {
            mDaoSession.update(entity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 删除单条记录
     */
    public boolean delete(T entity) {
        boolean flag = false;
        try {
            //删除单条记录
            mDaoSession.delete(entity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 删除所有记录
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            //删除所有记录
            mDaoSession.deleteAll(entityClass);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 按条件删除数据。
     *
     * @param value        删除的条件
     * @param andCondition 可以设置多个条件
     */
    public void deleteByQueryBuilder(WhereCondition value, WhereCondition... andCondition) {
        // All conditions are ANDed. Matching rows leave the database, but entities already cached
        // in the session's identity scope stay there, so a later load by id can still return them.
        mDaoSession.queryBuilder(entityClass)
                .where(value, andCondition)
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    /**
     * 查询所有记录
     */
    public List<T> queryAll() {
        //查询所有记录
        return mDaoSession.loadAll(entityClass);
    }


    /**
     * 按id查询
     */
    public T queryById(long id) {
        // Returns null when no row has this id.
        return mDaoSession.load(entityClass, id);
    }


    /**
     * 使用native sql进行查询操作
     */
    public List<T> queryByNativeSql(String sql, String[] conditions) {
        // greenDAO appends sql to its own SELECT over this entity's table, so sql is the WHERE
        // clause (plus any ORDER BY), with one ? per entry in conditions.
        return mDaoSession.queryRaw(entityClass, sql, conditions);
    }


    /**
     * 使用query列表查询数据。
     *
     * @param value        查询的内容,根据内容生成查询的查询的条件。
     * @param andCondition 可以设置多个查询条件
     */
    public List<T> queryByQueryBuilder(WhereCondition value, WhereCondition... andCondition) {
        // Conditions are ANDed, and the matches are loaded into a list at once. No match gives an
        // empty list.
        return mDaoSession.queryBuilder(entityClass)
                .where(value, andCondition)
                .list();
    }

}
