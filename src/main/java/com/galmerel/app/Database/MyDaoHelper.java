/*
 * Opens max_dao.db as a writable database through greenDAO's OpenHelper when constructed. It
 * builds one DaoMaster and one DaoSession over that database and exposes them as final fields. Its
 * catalog type constants have the same values as those in MyDevDaoHelper.
 */
package com.galmerel.app.Database;

import android.content.Context;

import com.galmerel.app.Database.DaoModels.DaoMaster;
import com.galmerel.app.Database.DaoModels.DaoSession;

import org.greenrobot.greendao.database.Database;

public class MyDaoHelper extends DaoMaster.OpenHelper {
    private static final String DB_NAME = "max_dao.db";
    private static final int DB_VERSION = 1;

    public static final int CATALOG_TYPE_L3 = 1;
    public static final int CATALOG_TYPE_COMPANY = 2;

    public final Database database;
    public final DaoMaster daoMaster;
    public final DaoSession session;

    public MyDaoHelper(Context context) {
        // Only the name is passed, so the helper opens the default database for that name and does
        // not supply a cursor factory.
        super(context, DB_NAME);
        database = getWritableDb();
        daoMaster = new DaoMaster(database);
        session = daoMaster.newSession();
    }
}
