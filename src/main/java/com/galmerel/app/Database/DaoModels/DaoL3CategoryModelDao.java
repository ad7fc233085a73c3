/*
 * Maps DaoL3CategoryModel entities to and from the four-column DaoL3CategoryModel table for
 * greenDAO's AbstractDao. The Properties ordinals, the bind positions (ordinal + 1) and the cursor
 * offsets (offset + ordinal) all line up, and sno is the autoincrement _id key written back after
 * each insert. id, name and image_url are all NOT NULL, so they are bound and read with no null
 * handling.
 */
package com.galmerel.app.Database.DaoModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DaoL3CategoryModel".
*/
public class DaoL3CategoryModelDao extends AbstractDao<DaoL3CategoryModel, Long> {

    public static final String TABLENAME = "DaoL3CategoryModel";

    /**
     * Properties of entity DaoL3CategoryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sno = new Property(0, Long.class, "sno", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * The SQL column is image_url while the field is imageUrl; queries that go through this
         * Property use the right column name.
         */
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "image_url");
    }


    public DaoL3CategoryModelDao(DaoConfig config) {
        super(config);
    }
    
    public DaoL3CategoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DaoL3CategoryModel\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sno
                "\"id\" TEXT NOT NULL ," + // 1: id
                "\"name\" TEXT NOT NULL ," + // 2: name
                "\"image_url\" TEXT NOT NULL );"); // 3: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DaoL3CategoryModel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaoL3CategoryModel entity) {
        // Resets all parameters to NULL, so a null sno leaves _id NULL and SQLite picks a fresh
        // row id instead of reusing a stale binding.
        stmt.clearBindings();
 
        Long sno = entity.getSno();
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        // Android's bindString rejects null, so id, name and imageUrl must be set before writing;
        // createInstance in DaoL3CategoryModel fills them through nullToEmpty.
        stmt.bindString(2, entity.getId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getImageUrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DaoL3CategoryModel entity) {
        // Same three bindings as the DatabaseStatement overload, done on SQLiteStatement directly;
        // keep the two in step.
        stmt.clearBindings();
 
        Long sno = entity.getSno();
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        stmt.bindString(2, entity.getId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getImageUrl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL _id is mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DaoL3CategoryModel readEntity(Cursor cursor, int offset) {
        // Reads columns at offset + 0 through offset + 3 into the all-fields constructor.
        DaoL3CategoryModel entity = new DaoL3CategoryModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sno
            cursor.getString(offset + 1), // id
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3) // imageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DaoL3CategoryModel entity, int offset) {
        // Refills an existing instance in place, sno included.
        entity.setSno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getString(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setImageUrl(cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DaoL3CategoryModel entity, long rowId) {
        // Stores the row id SQLite assigned as sno. For example, if the largest _id ever used is
        // 7, the new row and the entity both get 8.
        entity.setSno(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DaoL3CategoryModel entity) {
        if(entity != null) {
            return entity.getSno();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaoL3CategoryModel entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getSno() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
