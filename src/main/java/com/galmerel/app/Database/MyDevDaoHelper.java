/*
 * Each instance opens max_dao.db writable through greenDAO's DevOpenHelper and builds a DaoSession
 * over it. It keeps the helper so that close() can release the connection, and callers such as
 * DaoCatalogPricesModel open and close one helper per operation. DevOpenHelper handles a schema
 * upgrade by dropping all tables and recreating them.
 */
package com.galmerel.app.Database;

import android.content.Context;

import com.galmerel.app.Database.DaoModels.DaoMaster;
import com.galmerel.app.Database.DaoModels.DaoSession;

import org.greenrobot.greendao.database.Database;

public class MyDevDaoHelper {
    private final DaoMaster.DevOpenHelper helper;
    private static final String DB_NAME = "max_dao.db";
    private static final int DB_VERSION = 1;

    /**
     * The values stored in DaoCatalogPricesModel's type column. L3 is 1, the value written by
     * createInstance and matched by deleteAllL3.
     */
    public static final int CATALOG_TYPE_L3 = 1;
    public static final int CATALOG_TYPE_COMPANY = 2;

    public final Database database;
    public final DaoMaster daoMaster;
    public final DaoSession session;
    Context context;


    public MyDevDaoHelper(Context context) {
        this.context = context;
        helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);

        // The database is opened in the constructor, so every new instance holds an open
        // connection until close() is called.
        database = helper.getWritableDb();
        daoMaster = new DaoMaster(database);
        session = daoMaster.newSession();
    }

    /**
     * Closes the underlying helper, so the session and database fields must not be used after this
     * call.
     */
    public void close(){
        helper.close();
    }
}
