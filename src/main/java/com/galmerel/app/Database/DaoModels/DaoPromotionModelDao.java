package com.galmerel.app.Database.DaoModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DaoPromotionModel".
*/
public class DaoPromotionModelDao extends AbstractDao<DaoPromotionModel, Long> {

    public static final String TABLENAME = "DaoPromotionModel";

    /**
     * Properties of entity DaoPromotionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sno = new Property(0, Long.class, "sno", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property ResourceType = new Property(2, String.class, "resourceType", false, "resource_type");
        public final static Property L3Category = new Property(3, String.class, "l3Category", false, "l3_category");
        public final static Property L2Category = new Property(4, String.class, "l2Category", false, "l2_category");
        public final static Property Company = new Property(5, String.class, "company", false, "company");
        public final static Property Brand = new Property(6, String.class, "brand", false, "brand");
        public final static Property Product = new Property(7, String.class, "product", false, "product");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "image_url");
        public final static Property ContentType = new Property(9, String.class, "contentType", false, "content_type");
        public final static Property ContentUrl = new Property(10, String.class, "contentUrl", false, "content_url");
    }


    public DaoPromotionModelDao(DaoConfig config) {
        super(config);
    }
    
    public DaoPromotionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DaoPromotionModel\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sno
                "\"id\" TEXT NOT NULL ," + // 1: id
                "\"resource_type\" TEXT NOT NULL ," + // 2: resourceType
                "\"l3_category\" TEXT NOT NULL ," + // 3: l3Category
                "\"l2_category\" TEXT NOT NULL ," + // 4: l2Category
                "\"company\" TEXT NOT NULL ," + // 5: company
                "\"brand\" TEXT NOT NULL ," + // 6: brand
                "\"product\" TEXT NOT NULL ," + // 7: product
                "\"image_url\" TEXT NOT NULL ," + // 8: imageUrl
                "\"content_type\" TEXT NOT NULL ," + // 9: contentType
                "\"content_url\" TEXT NOT NULL );"); // 10: contentUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DaoPromotionModel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaoPromotionModel entity) {
        stmt.clearBindings();
 
        Long sno = entity.getSno();
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        stmt.bindString(2, entity.getId());
        stmt.bindString(3, entity.getResourceType());
        stmt.bindString(4, entity.getL3Category());
        stmt.bindString(5, entity.getL2Category());
        stmt.bindString(6, entity.getCompany());
        stmt.bindString(7, entity.getBrand());
        stmt.bindString(8, entity.getProduct());
        stmt.bindString(9, entity.getImageUrl());
        stmt.bindString(10, entity.getContentType());
        stmt.bindString(11, entity.getContentUrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DaoPromotionModel entity) {
        stmt.clearBindings();
 
        Long sno = entity.getSno();
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        stmt.bindString(2, entity.getId());
        stmt.bindString(3, entity.getResourceType());
        stmt.bindString(4, entity.getL3Category());
        stmt.bindString(5, entity.getL2Category());
        stmt.bindString(6, entity.getCompany());
        stmt.bindString(7, entity.getBrand());
        stmt.bindString(8, entity.getProduct());
        stmt.bindString(9, entity.getImageUrl());
        stmt.bindString(10, entity.getContentType());
        stmt.bindString(11, entity.getContentUrl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DaoPromotionModel readEntity(Cursor cursor, int offset) {
        DaoPromotionModel entity = new DaoPromotionModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sno
            cursor.getString(offset + 1), // id
            cursor.getString(offset + 2), // resourceType
            cursor.getString(offset + 3), // l3Category
            cursor.getString(offset + 4), // l2Category
            cursor.getString(offset + 5), // company
            cursor.getString(offset + 6), // brand
            cursor.getString(offset + 7), // product
            cursor.getString(offset + 8), // imageUrl
            cursor.getString(offset + 9), // contentType
            cursor.getString(offset + 10) // contentUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DaoPromotionModel entity, int offset) {
        entity.setSno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getString(offset + 1));
        entity.setResourceType(cursor.getString(offset + 2));
        entity.setL3Category(cursor.getString(offset + 3));
        entity.setL2Category(cursor.getString(offset + 4));
        entity.setCompany(cursor.getString(offset + 5));
        entity.setBrand(cursor.getString(offset + 6));
        entity.setProduct(cursor.getString(offset + 7));
        entity.setImageUrl(cursor.getString(offset + 8));
        entity.setContentType(cursor.getString(offset + 9));
        entity.setContentUrl(cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DaoPromotionModel entity, long rowId) {
        entity.setSno(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DaoPromotionModel entity) {
        if(entity != null) {
            return entity.getSno();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaoPromotionModel entity) {
        return entity.getSno() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
