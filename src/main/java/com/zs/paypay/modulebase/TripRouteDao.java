/*
 * Maps TripRoute objects to rows of the TRIP_ROUTE table and back for greenDAO. createTable and
 * dropTable shape the table, the bindValues pair writes an entity into an insert or update
 * statement, and the readEntity and readKey methods rebuild it from a cursor. Column order is
 * fixed at _id, MESSAGE_ID, ROUTE. It must match in Properties, the SQL, the bind indices and the
 * cursor offsets.
 */
package com.zs.paypay.modulebase;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zs.paypay.modulebase.bean.database.TripRoute;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRIP_ROUTE", in the form the greenDAO generator gives it.
 */
public class TripRouteDao extends AbstractDao<TripRoute, Long> {

    public static final String TABLENAME = "TRIP_ROUTE";

    /**
     * Properties of entity TripRoute.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which cursor reads add to their offset; the
         * fourth marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property Route = new Property(2, String.class, "route", false, "ROUTE");
    }

    public TripRouteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MESSAGE_ID is UNIQUE, so a plain insert of a second row with the same order number is
        // refused.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ROUTE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT UNIQUE ," + // 1: messageId
                "\"ROUTE\" TEXT);"); // 2: route
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ROUTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TripRoute entity) {
        // Clearing first makes every null field bind as NULL, not as a value left over from the
        // previous entity on this statement. A null id therefore lets AUTOINCREMENT assign one.
        // Parameter indices start at 1, one past each property's ordinal.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }

        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(3, route);
        }
    }

    /**
     * Same binding for the platform statement type; keep both overloads in step when a column
     * changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripRoute entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }

        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(3, route);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the id sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TripRoute readEntity(Cursor cursor, int offset) {
        TripRoute entity = new TripRoute( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // route
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TripRoute entity, int offset) {
        // Refills an existing object in place, reading the columns in the same order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoute(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TripRoute entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TripRoute entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripRoute entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
