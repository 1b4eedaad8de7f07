/*
 * Holds one DAO for each of three entity types over a shared Database, each DAO with its own copy
 * of its configuration and identity scope. The constructor clones each config from the given map
 * and initialises its identity scope with the requested type. It then builds each DAO on that copy
 * and registers it under its entity class, so the base session can route generic calls to it.
 * clear empties all three scopes.
 */
package com.taldevan.joybuy.core.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: Knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig customerDataDaoConfig;
    private final DaoConfig groupManageDataDaoConfig;
    private final DaoConfig historyDataDaoConfig;

    private final CustomerDataDao customerDataDao;
    private final GroupManageDataDao groupManageDataDao;
    private final HistoryDataDao historyDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. If the map has no entry for one of the three DAO classes, get returns null and
        // the clone call throws NullPointerException.
        customerDataDaoConfig = daoConfigMap.get(CustomerDataDao.class).clone();
        customerDataDaoConfig.initIdentityScope(type);

        groupManageDataDaoConfig = daoConfigMap.get(GroupManageDataDao.class).clone();
        groupManageDataDaoConfig.initIdentityScope(type);

        historyDataDaoConfig = daoConfigMap.get(HistoryDataDao.class).clone();
        historyDataDaoConfig.initIdentityScope(type);

        customerDataDao = new CustomerDataDao(customerDataDaoConfig, this);
        groupManageDataDao = new GroupManageDataDao(groupManageDataDaoConfig, this);
        historyDataDao = new HistoryDataDao(historyDataDaoConfig, this);

        registerDao(CustomerData.class, customerDataDao);
        registerDao(GroupManageData.class, groupManageDataDao);
        registerDao(HistoryData.class, historyDataDao);
    }
    
    /**
     * Drops only the cached entities held in the identity scopes; rows in the database are left
     * untouched.
     */
    public void clear() {
        customerDataDaoConfig.clearIdentityScope();
        groupManageDataDaoConfig.clearIdentityScope();
        historyDataDaoConfig.clearIdentityScope();
    }

    public CustomerDataDao getCustomerDataDao() {
        return customerDataDao;
    }

    public GroupManageDataDao getGroupManageDataDao() {
        return groupManageDataDao;
    }

    public HistoryDataDao getHistoryDataDao() {
        return historyDataDao;
    }

}
