/*
 * Holds one DaoL3CategoryModel row (sno key, id, name, image URL) and wraps that table's reads and
 * writes in static helpers. Each database helper method opens its own MyDevDaoHelper on the
 * application context, uses the DAO from its session and then closes it. The async variants keep
 * the helper open until the AsyncSession listener fires and close it from inside the listener.
 * createInstance and loadInto convert between rows and L3Category objects, and list queries return
 * rows in ascending sno order.
 */
package com.galmerel.app.Database.DaoModels;

import com.galmerel.app.Database.MyDevDaoHelper;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.L3Category;
import com.galmerel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

public class DaoL3CategoryModel {

    /**
     * Stays null until the entity is inserted or read back, at which point the DAO fills it from
     * the row id.
     */
    private Long sno;

    private String id;

    private String name;

    private String imageUrl;

    /**
     * All-fields constructor, which DaoL3CategoryModelDao.readEntity uses to build an entity from
     * a cursor row.
     */
    public DaoL3CategoryModel(Long sno, String id, String name, String imageUrl) {
        this.sno = sno;
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public DaoL3CategoryModel() {
    }

    /**
     * Any exception, including one from opening the helper, is printed and 0 is returned, so a
     * failure looks the same as an empty table.
     */
    public static long count() {
        try {
            MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
            long count = myDatabaseHelper.session.getDaoL3CategoryModelDao().count();
            myDatabaseHelper.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static DaoL3CategoryModel createInstance(L3Category l3) {
        DaoL3CategoryModel instance = new DaoL3CategoryModel();
        // sno is left null, so inserting this instance lets SQLite assign the key. Each text field
        // goes through nullToEmpty because the DAO binds id, name and imageUrl into NOT NULL
        // columns without a null check.
        instance.setId(StringUtils.nullToEmpty(l3.get_id()));
        instance.setName(StringUtils.nullToEmpty(l3.getL3CategoryName()));
        instance.setImageUrl(StringUtils.nullToEmpty(l3.getL3CategoryImage()));
        return instance;
    }

    public static void deleteAll() {
        MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
        myDatabaseHelper.session.getDaoL3CategoryModelDao().deleteAll();
        myDatabaseHelper.close();
    }

    public static ArrayList<L3Category> getAllConvertedCategories() {
        MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
        // Ascending sno puts the rows in the order they were inserted, because the autoincrement
        // key only grows.
        List<DaoL3CategoryModel> daoCats = myDatabaseHelper.session.getDaoL3CategoryModelDao().queryBuilder().orderAsc(DaoL3CategoryModelDao.Properties.Sno).list();

        ArrayList<L3Category> cats = new ArrayList<>();

        for (DaoL3CategoryModel dbCat : daoCats) {
            cats.add(loadInto(dbCat));
        }

        // The helper is closed only after loadInto has copied every row into separate L3Category
        // objects.
        myDatabaseHelper.close();

        return cats;
    }

    /**
     * Runs the same ordered query through an AsyncSession and delivers the converted list to
     * listener. A failed operation is reported as null rather than as an empty list.
     */
    public static void getAllConvertedCategories(final OnSyncConvertTaskCompleted listener) {
        final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

        AsyncSession asyncSession = myDatabaseHelper.session.startAsyncSession();

        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                try {
                    // Closing first is fine because the query result is already held as a list in
                    // the operation.
                    myDatabaseHelper.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (operation.isFailed()) {
                    listener.onCompleted(null);
                    return;
                }

                // The queryList operation started below stores its entity list as the result.
                List<DaoL3CategoryModel> daoCats = (List<DaoL3CategoryModel>) operation.getResult();

                ArrayList<L3Category> cats = new ArrayList<>();

                for (DaoL3CategoryModel dbCat : daoCats) {
                    cats.add(loadInto(dbCat));
                }

                listener.onCompleted(cats);
            }
        });

        // The query is queued only after setListener, so its completion cannot arrive before the
        // listener is attached.
        asyncSession.queryList(myDatabaseHelper.session.getDaoL3CategoryModelDao().queryBuilder().orderAsc(DaoL3CategoryModelDao.Properties.Sno).build());
    }

    /**
     * The caller's listener receives the count operation itself, whose getResult holds the row
     * count. The helper is closed after that listener returns.
     */
    public static void getCountAsync(final AsyncOperationListener listener) {
        try {
            final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
            AsyncSession session = myDatabaseHelper.session.startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    try {
                        listener.onAsyncOperationCompleted(operation);
                        myDatabaseHelper.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            session.count(DaoL3CategoryModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the insertion of the category list and
     * clearing the existing records
     *
     * @param cats ArrayList of categories
     */
    public static void insertAllExclusive(ArrayList<DaoL3CategoryModel> cats) {
        // Clears the table through a separate helper first, so afterwards the table holds only
        // cats. The delete and the insert run as two separate database steps.
        deleteAll();

        MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
        // insertInTx writes the whole list in one transaction and sets each entity's sno from its
        // new row id.
        myDatabaseHelper.session.getDaoL3CategoryModelDao().insertInTx(cats);

        myDatabaseHelper.close();
    }

    /**
     * Handles the insertion of the category list and
     * clearing the existing records
     *
     * @param cats ArrayList of categories
     */
    public static void insertAllExclusiveAsync(ArrayList<DaoL3CategoryModel> cats, final AsyncOperationListener listener) {
        // Chains two AsyncSessions: the deleteAll queued below runs first, and its completion
        // starts a second session that inserts the list in one transaction. The caller's listener
        // gets only the insert operation, after the helper has been closed.
        try {
            final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
            final ArrayList<DaoL3CategoryModel> finalCats = cats;
            AsyncSession session = myDatabaseHelper.session.startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    // A second session is started so the insert has its own listener, separate
                    // from the one handling the delete.
                    final AsyncSession sessionInsert = myDatabaseHelper.session.startAsyncSession();
                    sessionInsert.setListener(new AsyncOperationListener() {
                        @Override
                        public void onAsyncOperationCompleted(AsyncOperation operation) {
                            try {
                                myDatabaseHelper.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onAsyncOperationCompleted(operation);
                        }
                    });

                    sessionInsert.insertInTx(DaoL3CategoryModel.class, finalCats);
                }

            });
            // Queued after the listener is attached, so the follow-up insert is always started
            // when the delete completes.
            session.deleteAll(DaoL3CategoryModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the three text fields into a new L3Category; sno is not carried over.
     */
    public static L3Category loadInto(DaoL3CategoryModel dbCat) {
        L3Category l3Category = new L3Category();
        l3Category.set_id(dbCat.getId());
        l3Category.setL3CategoryName(dbCat.getName());
        l3Category.setL3CategoryImage(dbCat.getImageUrl());
        return l3Category;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Long getSno() {
        return sno;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSno(Long sno) {
        this.sno = sno;
    }

    /**
     * Callback for the async getAllConvertedCategories; cats is null when the query operation
     * failed.
     */
    public interface OnSyncConvertTaskCompleted {
        public void onCompleted(ArrayList<L3Category> cats);
    }
}
