/*
 * Stores ReceiveRecordBean rows keyed by the caller's session id, one row per session, with
 * nullable traceparent and content text. greenDAO's AbstractDao drives it: bindValues writes a
 * bean's fields as parameters 1 to 3, and readKey and readEntity read columns offset to offset + 2
 * back into a bean. The two bindValues overloads serve greenDAO's statement wrapper and the
 * platform SQLiteStatement, and they must bind the same indexes.
 */
package com.cyvolio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.common.db.bean.ReceiveRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECEIVE_RECORD_BEAN".
 */
public class ReceiveRecordBeanDao extends AbstractDao<ReceiveRecordBean, Long> {

    public static final String TABLENAME = "RECEIVE_RECORD_BEAN";

    /**
     * Properties of entity ReceiveRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals fix the column order that bindValues and readEntity use, so adding a
         * column means updating createTable, both bindValues overloads and readEntity together.
         */
        public final static Property SessionId = new Property(0, long.class, "sessionId", true, "sessionId");
        public final static Property Traceparent = new Property(1, String.class, "traceparent", false, "traceparent");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
    }


    public ReceiveRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public ReceiveRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVE_RECORD_BEAN\" (" + //
                "\"sessionId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sessionId
                "\"traceparent\" TEXT," + // 1: traceparent
                "\"content\" TEXT);"); // 2: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiveRecordBean entity) {
        // Bindings persist on reused statements, so clearing them first keeps an earlier row's
        // traceparent or content from leaking into a row where that field is null.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSessionId());

        String traceparent = entity.getTraceparent();
        // A null field is simply not bound: with traceparent null and content "x", index 2 stays
        // NULL and index 3 gets "x".
        if (traceparent != null) {
            stmt.bindString(2, traceparent);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiveRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSessionId());

        String traceparent = entity.getTraceparent();
        if (traceparent != null) {
            stmt.bindString(2, traceparent);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public ReceiveRecordBean readEntity(Cursor cursor, int offset) {
        ReceiveRecordBean entity = new ReceiveRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReceiveRecordBean entity, int offset) {
        // offset is the index of the first of this entity's columns in the cursor row.
        entity.setSessionId(cursor.getLong(offset + 0));
        entity.setTraceparent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReceiveRecordBean entity, long rowId) {
        // The session id is the table's INTEGER PRIMARY KEY and so equals SQLite's rowid, and the
        // bean already holds it.
        return entity.getSessionId();
    }

    @Override
    public Long getKey(ReceiveRecordBean entity) {
        if (entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReceiveRecordBean entity) {
        // sessionId is a primitive long and cannot be missing, so every bean counts as having a
        // key, which is 0 when never set.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
