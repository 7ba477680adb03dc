/*
 * Opens the database through the generated DaoMaster helper and, on a schema version change, hands
 * the upgrade to MigrationHelper. It passes callbacks that create or drop every generated table
 * through DaoMaster and names TripRouteDao as the table to migrate.
 */
package com.zs.paypay.modulebase.bean.database;

import android.content.Context;

import com.zs.paypay.modulebase.DaoMaster;
import com.zs.paypay.modulebase.TripRouteDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists and ifExists flags chosen by MigrationHelper pass through
                // unchanged.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

        }, TripRouteDao.class);
    }
}
