/*
 * Builds one session around the database. It copies the master's TripRoute DAO config, gives the
 * copy an identity scope of the requested type, creates the DAO on that copy and registers it, so
 * the session's generic entity calls reach it.
 */
package com.zs.paypay.modulebase;

import com.zs.paypay.modulebase.bean.database.TripRoute;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one session, in the form the greenDAO generator gives it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tripRouteDaoConfig;

    private final TripRouteDao tripRouteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own entity cache, apart from other sessions built from
        // the same shared config map.
        tripRouteDaoConfig = daoConfigMap.get(TripRouteDao.class).clone();
        tripRouteDaoConfig.initIdentityScope(type);

        tripRouteDao = new TripRouteDao(tripRouteDaoConfig, this);

        registerDao(TripRoute.class, tripRouteDao);
    }

    public TripRouteDao getTripRouteDao() {
        return tripRouteDao;
    }
}
