/*
 * Maps ChatQuestionBean objects to rows of a SQLite table through greenDAO, with a generated _id
 * key and a plain sessionId column, so one session can hold many rows. createTable and dropTable
 * manage the schema, the two bindValues overloads write fields into a statement in column order,
 * and readEntity rebuilds an entity from a cursor row at a given offset. updateKeyAfterInsert
 * copies the new row id into the entity after each insert.
 */
package com.cyvolio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.common.db.bean.ChatQuestionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_QUESTION_BEAN".
 */
public class ChatQuestionBeanDao extends AbstractDao<ChatQuestionBean, Long> {

    public static final String TABLENAME = "CHAT_QUESTION_BEAN";

    /**
     * Properties of entity ChatQuestionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Not the key here, unlike in ActionChatUIBeanDao; the column has no index or uniqueness,
         * so repeated session ids are allowed.
         */
        public final static Property SessionId = new Property(1, Long.class, "sessionId", false, "sessionId");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
    }


    public ChatQuestionBeanDao(DaoConfig config) {
        super(config);
    }

    public ChatQuestionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids rising and never reuses one after a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_QUESTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"sessionId\" INTEGER," + // 1: sessionId
                "\"content\" TEXT);"); // 2: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_QUESTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatQuestionBean entity) {
        // Reset before binding since null fields are skipped; a stale value from the previous
        // entity would otherwise remain bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            // Parameter index is column ordinal plus one: sessionId is ordinal 1, so it binds at
            // 2.
            stmt.bindLong(2, sessionId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatQuestionBean entity) {
        // Same steps as the DatabaseStatement overload; keep both in step when columns change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(2, sessionId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0; a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatQuestionBean readEntity(Cursor cursor, int offset) {
        ChatQuestionBean entity = new ChatQuestionBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatQuestionBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL sessionId stays null rather than becoming 0, so it is not confused with session
        // 0.
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatQuestionBean entity, long rowId) {
        // Copies SQLite's rowId into the entity so the same object can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatQuestionBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatQuestionBean entity) {
        // Throws on a null entity, unlike getKey; a null id means the row is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
