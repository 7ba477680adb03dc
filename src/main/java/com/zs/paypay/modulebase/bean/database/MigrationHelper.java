/*
 * Rebuilds every table for a new schema while keeping the rows of the listed DAO tables. Copies
 * are made first. The listener then drops and recreates all tables, and only after that is each
 * copy read back and dropped. The listener must therefore finish creating the tables before the
 * second loop runs.
 */
package com.zs.paypay.modulebase.bean.database;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each listed table is copied into a temporary table, all
 * tables are dropped and created anew through the listener, and the columns that the old and the
 * new table have in common are copied back. Columns that no longer exist are lost; new columns
 * start empty.
 */
public class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the table name and properties from the DAO class by reflection.
            String tableName = new DaoConfig(db, daoClass).tablename;
            // A table that does not exist yet has nothing to keep. No copy is made, and the
            // copy-back loop skips it too.
            if (!tableExists(db, false, tableName)) {
                continue;
            }
            String tempTableName = tableName + "_TEMP";
            // Removes a copy of that name that may still be present, which would otherwise make
            // the next CREATE fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
            // CREATE ... AS SELECT copies rows and column names but no keys or constraints. A
            // temporary table exists only on this connection.
            db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
        }

        // The drop tolerates missing tables. The create is told to fail on existing ones, since
        // all were just dropped.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + "_TEMP";
            // The copy is looked up in sqlite_temp_master, where SQLite records temporary tables.
            if (!tableExists(db, true, tempTableName)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, tempTableName);
            List<String> columns = new ArrayList<>();
            // Only columns found both in the new properties and in the old copy are copied. With
            // old _id, MESSAGE_ID and ROUTE and a new CITY column, the three shared columns are
            // copied and CITY stays NULL or takes its default.
            for (Property property : daoConfig.properties) {
                if (oldColumns.contains(property.columnName)) {
                    columns.add("\"" + property.columnName + "\"");
                }
            }
            if (!columns.isEmpty()) {
                String columnSQL = TextUtils.join(",", columns);
                // REPLACE INTO deletes any row that conflicts on the primary key or a unique
                // column, then inserts.
                db.execSQL("REPLACE INTO \"" + tableName + "\" (" + columnSQL + ") SELECT "
                        + columnSQL + " FROM \"" + tempTableName + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }

    private static boolean tableExists(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        // LIMIT 0 returns no rows, but the cursor still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
