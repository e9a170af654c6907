/*
 * Maps ReceiveMessageBean to the RECEIVE_MESSAGE_BEAN table, which has three columns: an
 * autoincrement key, text content and an integer sessionId. greenDAO calls the bind methods when
 * writing, the read methods when turning cursor rows into objects, and updateKeyAfterInsert after
 * an insert, so the object learns its new key. The static create and drop methods build or remove
 * the table and need no instance.
 */
package com.cyvolio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.common.db.bean.ReceiveMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECEIVE_MESSAGE_BEAN".
 */
public class ReceiveMessageBeanDao extends AbstractDao<ReceiveMessageBean, Long> {

    public static final String TABLENAME = "RECEIVE_MESSAGE_BEAN";

    /**
     * Properties of entity ReceiveMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which matches both the column order in createTable
         * and the cursor offsets in readEntity; the last argument is the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
        public final static Property SessionId = new Property(2, Long.class, "sessionId", false, "sessionId");
    }


    public ReceiveMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public ReceiveMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVE_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"content\" TEXT," + // 1: content
                "\"sessionId\" INTEGER);"); // 2: sessionId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVE_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiveMessageBean entity) {
        // Clearing first matters because the statement is reused. A null field is simply not
        // bound, so it must read as NULL rather than as the previous entity's value. Each bind
        // index is the property ordinal plus one.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next key. For example, id null, content
        // "hi" and sessionId 7 bind only slots 2 and 3.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(3, sessionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiveMessageBean entity) {
        // Same bindings as the overload above, for Android's own statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(3, sessionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and it is nonzero when other
        // columns come before them. The key is the first of the three columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ReceiveMessageBean readEntity(Cursor cursor, int offset) {
        ReceiveMessageBean entity = new ReceiveMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // sessionId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ReceiveMessageBean entity, int offset) {
        // Fills an existing object in place with the same offsets, so a cached instance can be
        // refreshed without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ReceiveMessageBean entity, long rowId) {
        // rowId is the key SQLite chose, for example 5 after the insert traced above. Writing it
        // back means hasKey is now true for the object.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ReceiveMessageBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ReceiveMessageBean entity) {
        // A null id means the entity is not yet stored. Unlike getKey, this does not check for a
        // null entity.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
