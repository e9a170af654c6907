/*
 * Maps ChatRecordBean to one SQLite table keyed by session id, for greenDAO's AbstractDao, which
 * calls these hooks when it writes or reads rows. createTable and dropTable set up the schema.
 * bindValues fills a statement's parameters in column order, sessionId at 1 and content at 2, and
 * readKey and readEntity pull those same columns back from a cursor. The key is the caller's
 * session id rather than one SQLite picks, so two beans with the same session id map to the same
 * row.
 */
package com.cyvolio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.common.db.bean.ChatRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RECORD_BEAN".
 */
public class ChatRecordBeanDao extends AbstractDao<ChatRecordBean, Long> {

    public static final String TABLENAME = "CHAT_RECORD_BEAN";

    /**
     * Properties of entity ChatRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks sessionId as the primary key, and ordinal 0 matches cursor column
         * offset + 0 and bind index 1.
         */
        public final static Property SessionId = new Property(0, long.class, "sessionId", true, "sessionId");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }


    public ChatRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public ChatRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD_BEAN\" (" + //
                "\"sessionId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sessionId
                "\"content\" TEXT);"); // 1: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecordBean entity) {
        // A reused statement keeps its old bindings, so clearing them first leaves a null content
        // as SQL NULL instead of the previous row's text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSessionId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSessionId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public ChatRecordBean readEntity(Cursor cursor, int offset) {
        ChatRecordBean entity = new ChatRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRecordBean entity, int offset) {
        entity.setSessionId(cursor.getLong(offset + 0));
        // A NULL content column reads back as null.
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRecordBean entity, long rowId) {
        // sessionId is an INTEGER PRIMARY KEY, which SQLite makes the rowid, so the caller's own
        // id is the key and rowId is not copied back.
        return entity.getSessionId();
    }

    @Override
    public Long getKey(ChatRecordBean entity) {
        if (entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRecordBean entity) {
        // The key is a primitive long and so is always present: a bean never given a session id
        // counts as keyed, with key 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
