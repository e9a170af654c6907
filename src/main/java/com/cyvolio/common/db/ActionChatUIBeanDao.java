/*
 * Maps ActionChatUIBean objects to rows of a two-column SQLite table through greenDAO, keyed by
 * the session id instead of a generated row id. createTable and dropTable manage the schema; the
 * two bindValues overloads write an entity's fields into a prepared statement in column order, and
 * readEntity rebuilds an entity from a cursor row at a given offset. Because the key comes from
 * the entity, updateKeyAfterInsert leaves it as is, and an entity with a null session id counts as
 * having no key.
 */
package com.cyvolio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.common.db.bean.ActionChatUIBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_CHAT_UIBEAN".
 */
public class ActionChatUIBeanDao extends AbstractDao<ActionChatUIBean, Long> {

    public static final String TABLENAME = "ACTION_CHAT_UIBEAN";

    /**
     * Properties of entity ActionChatUIBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true; the ordinal must match the column position used in
         * bindValues and readEntity.
         */
        public final static Property SessionId = new Property(0, Long.class, "sessionId", true, "sessionId");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }


    public ActionChatUIBeanDao(DaoConfig config) {
        super(config);
    }

    public ActionChatUIBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // sessionId is an INTEGER PRIMARY KEY without AUTOINCREMENT, so when bound it becomes the
        // row's key directly.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_CHAT_UIBEAN\" (" + //
                "\"sessionId\" INTEGER PRIMARY KEY ," + // 0: sessionId
                "\"content\" TEXT);"); // 1: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_CHAT_UIBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionChatUIBean entity) {
        // Clears earlier bindings because the statement is reused; a null field is then simply
        // left unbound, which SQLite stores as NULL.
        stmt.clearBindings();

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            // Statement parameters are 1-based, so column 0 binds at index 1 and column 1 at index
            // 2.
            stmt.bindLong(1, sessionId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionChatUIBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // be changed together.
        stmt.clearBindings();

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(1, sessionId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the key sits at offset + 0 whether this row
        // stands alone or follows other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActionChatUIBean readEntity(Cursor cursor, int offset) {
        ActionChatUIBean entity = new ActionChatUIBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionChatUIBean entity, int offset) {
        entity.setSessionId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // isNull checks keep NULL columns as null fields instead of the defaults getString or
        // getLong would give.
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActionChatUIBean entity, long rowId) {
        // Returns the caller-set session id, not rowId; for an INTEGER PRIMARY KEY column SQLite
        // makes both the same value when a session id was bound.
        return entity.getSessionId();
    }

    @Override
    public Long getKey(ActionChatUIBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionChatUIBean entity) {
        // Unlike getKey, a null entity throws here; a null session id means no key.
        return entity.getSessionId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
