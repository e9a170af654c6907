/*
 * Persists ShopCheckErrorBean rows with a nullable Long id that SQLite assigns, four optional text
 * fields and a required int status. greenDAO's AbstractDao calls bindValues to write the fields as
 * parameters 1 to 6, then updateKeyAfterInsert to copy the new rowid into the bean. readKey and
 * readEntity read columns offset to offset + 5 back. hasKey reports whether a bean carries an id,
 * which it gets from the insert unless one was set by hand.
 */
package com.cyvolio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.common.db.bean.ShopCheckErrorBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_CHECK_ERROR_BEAN".
 */
public class ShopCheckErrorBeanDao extends AbstractDao<ShopCheckErrorBean, Long> {

    public static final String TABLENAME = "SHOP_CHECK_ERROR_BEAN";

    /**
     * Properties of entity ShopCheckErrorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id in SQL while the Java property is id, and queries built on
         * Properties use the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, String.class, "goodsId", false, "goodsId");
        public final static Property OrderId = new Property(2, String.class, "orderId", false, "orderId");
        public final static Property PurchaseToken = new Property(3, String.class, "purchaseToken", false, "purchaseToken");
        public final static Property Signature = new Property(4, String.class, "signature", false, "signature");
        public final static Property Status = new Property(5, int.class, "status", false, "status");
    }


    public ShopCheckErrorBeanDao(DaoConfig config) {
        super(config);
    }

    public ShopCheckErrorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; status is NOT NULL, so
        // every row has one.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_CHECK_ERROR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"goodsId\" TEXT," + // 1: goodsId
                "\"orderId\" TEXT," + // 2: orderId
                "\"purchaseToken\" TEXT," + // 3: purchaseToken
                "\"signature\" TEXT," + // 4: signature
                "\"status\" INTEGER NOT NULL);"); // 5: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_CHECK_ERROR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopCheckErrorBean entity) {
        // Clearing drops the bindings left from the last row this statement wrote, so skipped null
        // fields really go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unset id stays NULL, which on insert lets SQLite pick the next id; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(2, goodsId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(3, orderId);
        }

        String purchaseToken = entity.getPurchaseToken();
        if (purchaseToken != null) {
            stmt.bindString(4, purchaseToken);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(5, signature);
        }
        // The int status has no null case and is always bound, matching the NOT NULL column.
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopCheckErrorBean entity) {
        // Same bindings for the platform statement type; keep both overloads in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(2, goodsId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(3, orderId);
        }

        String purchaseToken = entity.getPurchaseToken();
        if (purchaseToken != null) {
            stmt.bindString(4, purchaseToken);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(5, signature);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShopCheckErrorBean readEntity(Cursor cursor, int offset) {
        ShopCheckErrorBean entity = new ShopCheckErrorBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShopCheckErrorBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPurchaseToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSignature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read without a null check because the column is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShopCheckErrorBean entity, long rowId) {
        // Writes the id SQLite chose back into the bean: a bean inserted with id null that lands
        // as rowid 7 ends with id 7, and 7 becomes its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShopCheckErrorBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopCheckErrorBean entity) {
        // A bean with a null id has no row to address, so update or delete by key cannot work on
        // it until an insert assigns an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
