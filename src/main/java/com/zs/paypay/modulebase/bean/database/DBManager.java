/*
 * Opens the greenDAO database for TripRoute records and offers lookup and upsert keyed by message
 * id. init must run first: it builds the open helper, session and DAO into static fields that both
 * query methods read. Errors inside either query method are swallowed, so a lookup yields null and
 * an update leaves the table as it was.
 */
package com.zs.paypay.modulebase.bean.database;

import android.content.Context;
import android.util.Log;

import com.zs.paypay.modulebase.DaoMaster;
import com.zs.paypay.modulebase.DaoSession;
import com.zs.paypay.modulebase.TripRouteDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.rx.RxDao;

public class DBManager {
    public static final String DEFAULT_DB_NAME = "recycle.db";
    private static TripRouteDao sTripRouteDao;
    private static MySQLiteOpenHelper sDevOpenHelper;
    private static RxDao<TripRoute, Long> sTripRouteRxDao;
    private static final String TAG = "DBManager";

    public static void init(Context context,String dbName) {
        sDevOpenHelper = new MySQLiteOpenHelper(context, dbName);
        Database writableDb = sDevOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(writableDb);
        DaoSession daoSession = daoMaster.newSession();
        sTripRouteDao = daoSession.getTripRouteDao();
        sTripRouteRxDao = sTripRouteDao.rx();
    }


    /**
     * unique returns null when no row matches and throws when more than one does; that, or a
     * missing init, ends in the catch and gives null.
     */
    public static TripRoute queryTripRouteById(String id) {
        try {
            Query<TripRoute> build = sTripRouteDao.queryBuilder().where(TripRouteDao.Properties.MessageId.eq(id)).build();
            return build.unique();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * When a row with this message id exists, only its route is copied onto it and updated,
     * keeping that row's key and other columns; otherwise the passed object itself is inserted.
     */
    public static void update(TripRoute route) {
        if (route == null) return;
        try {
            Query<TripRoute> build = sTripRouteDao.queryBuilder().where(TripRouteDao.Properties.MessageId.eq(route.getMessageId())).build();
            TripRoute unique = build.unique();
            if (unique != null) {
                Log.d(TAG, "tripRoute: " + unique.getMessageId());
                unique.setRoute(route.getRoute());
                sTripRouteDao.update(unique);
            } else {
                sTripRouteDao.insert(route);
            }
            Log.d(TAG, "tripRoute: " + route.getMessageId() + " " + route.getRoute());
        } catch (Exception e) {
        }
    }
}
