/*
 * Maps ActionRoleNameImageBean objects to rows of a four-column SQLite table through greenDAO,
 * keyed by a generated _id. createTable and dropTable manage the schema, the two bindValues
 * overloads copy fields into a statement in column order, and the readEntity methods rebuild an
 * entity from a cursor row starting at a given offset. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity, which is what makes a fresh entity keyed.
 */
package com.cyvolio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.common.db.bean.ActionRoleNameImageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_ROLE_NAME_IMAGE_BEAN".
 */
public class ActionRoleNameImageBeanDao extends AbstractDao<ActionRoleNameImageBean, Long> {

    public static final String TABLENAME = "ACTION_ROLE_NAME_IMAGE_BEAN";

    /**
     * Properties of entity ActionRoleNameImageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field id maps to the column _id; the other properties keep their field names as
         * column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property ActionRoleDaoUtilsStore filters on; its column has no index or uniqueness,
         * so one name can have many rows.
         */
        public final static Property RoleName = new Property(1, String.class, "roleName", false, "roleName");
        public final static Property RoleGender = new Property(2, String.class, "roleGender", false, "roleGender");
        public final static Property RoleImage = new Property(3, String.class, "roleImage", false, "roleImage");
    }


    public ActionRoleNameImageBeanDao(DaoConfig config) {
        super(config);
    }

    public ActionRoleNameImageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means an id is never reused, even after its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_ROLE_NAME_IMAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"roleName\" TEXT," + // 1: roleName
                "\"roleGender\" TEXT," + // 2: roleGender
                "\"roleImage\" TEXT);"); // 3: roleImage
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_ROLE_NAME_IMAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionRoleNameImageBean entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it a
        // value from the previous entity would stay on that parameter.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite generates the next id on insert.
            stmt.bindLong(1, id);
        }

        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(2, roleName);
        }

        String roleGender = entity.getRoleGender();
        if (roleGender != null) {
            stmt.bindString(3, roleGender);
        }

        String roleImage = entity.getRoleImage();
        if (roleImage != null) {
            stmt.bindString(4, roleImage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionRoleNameImageBean entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter; a new column must be
        // added to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(2, roleName);
        }

        String roleGender = entity.getRoleGender();
        if (roleGender != null) {
            stmt.bindString(3, roleGender);
        }

        String roleImage = entity.getRoleImage();
        if (roleImage != null) {
            stmt.bindString(4, roleImage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets rows whose entity columns start after others be read, e.g. offset 3 reads
        // the key from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActionRoleNameImageBean readEntity(Cursor cursor, int offset) {
        ActionRoleNameImageBean entity = new ActionRoleNameImageBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionRoleNameImageBean entity, int offset) {
        // Columns are read in Properties ordinal order: id, name, gender, image; a NULL column
        // stays null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoleGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoleImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActionRoleNameImageBean entity, long rowId) {
        // Stores SQLite's new rowId in the entity, e.g. the first insert into a fresh table sets
        // id 1, so later update or delete calls can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionRoleNameImageBean entity) {
        if (entity != null) {
            // Returns null for a null entity as well as for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionRoleNameImageBean entity) {
        // A null entity throws here, unlike getKey; a null id means the row is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
