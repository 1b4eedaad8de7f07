/*
 * Builds the greenDAO schema for the three DAOs registered here and opens sessions over one shared
 * Database and DAO config map. The open helpers call the table methods on first open and on a
 * version change.
 */
package com.taldevan.joybuy.core.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: creates the schema and hands out DaoSessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper drop and recreate every table on the next open,
     * which discards all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CustomerDataDao.createTable(db, ifNotExists);
        GroupManageDataDao.createTable(db, ifNotExists);
        HistoryDataDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CustomerDataDao.dropTable(db, ifExists);
        GroupManageDataDao.dropTable(db, ifExists);
        HistoryDataDao.dropTable(db, ifExists);
    }

    /**
     * A new entity's DAO must be registered here and also added to both table methods above.
     * Otherwise its config is missing from daoConfigMap, and its table is never created or
     * dropped.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CustomerDataDao.class);
        registerDaoClass(GroupManageDataDao.class);
        registerDaoClass(HistoryDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, a session returns the same object each time it loads
        // the row with a given key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because the database is new at this point, so the tables are created
            // without IF NOT EXISTS.
            createAllTables(db, false);
        }
    }

    /**
     * Drops and recreates every table when the schema version changes.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
