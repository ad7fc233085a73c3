/*
 * Maps DaoCatalogPricesModel to the SQLite table of the same name, using greenDAO's AbstractDao
 * with a Long key. Four sets of positions must agree: the property ordinals, the column order in
 * createTable, the 1-based bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal).
 * Writes go through bindValues and then updateKeyAfterInsert, which stores the generated _id.
 * Reads go through readKey and readEntity.
 */
package com.galmerel.app.Database.DaoModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoCatalogPricesModelDao extends AbstractDao<DaoCatalogPricesModel, Long> {

    public static final String TABLENAME = "DaoCatalogPricesModel";

    /**
     * Each Property holds the ordinal, Java type, field name, primary-key flag and column name.
     * Query builders use them in where clauses, as deleteAllL3 does with Type and L3Category.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only key property, and it maps the sno field to the _id column.
         */
        public final static Property Sno = new Property(0, Long.class, "sno", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property Id = new Property(2, String.class, "id", false, "id");
        public final static Property L3Category = new Property(3, String.class, "l3Category", false, "l3_category");
        public final static Property Company = new Property(4, String.class, "company", false, "company");
        public final static Property Sp = new Property(5, float.class, "sp", false, "sp");
        public final static Property OutOfStock = new Property(6, int.class, "outOfStock", false, "out_of_stock");
        public final static Property Discount = new Property(7, float.class, "discount", false, "discount");
        public final static Property SlidingPrices = new Property(8, String.class, "slidingPrices", false, "sliding_prices");
        public final static Property MaxOrderQty = new Property(9, int.class, "maxOrderQty", false, "max_order_qty");
        public final static Property Moq = new Property(10, int.class, "moq", false, "moq");
        public final static Property Mrp = new Property(11, float.class, "mrp", false, "mrp");
        public final static Property BaseStep = new Property(12, int.class, "baseStep", false, "base_step");
        public final static Property SlaText = new Property(13, String.class, "slaText", false, "sla_text");
        public final static Property SlidingPriceUnitName = new Property(14, String.class, "slidingPriceUnitName", false, "sliding_price_unit_name");
        public final static Property BulkQty = new Property(15, int.class, "bulkQty", false, "bulk_qty");
        public final static Property AvailabilityRequested = new Property(16, int.class, "availabilityRequested", false, "availability_requested");
    }

    public DaoCatalogPricesModelDao(DaoConfig config) {
        super(config);
    }

    public DaoCatalogPricesModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, the statement adds IF NOT EXISTS so that calling it on an existing
     * table does not fail. Only sla_text and sliding_price_unit_name accept NULL. Every other
     * column is NOT NULL, which matches the unconditional binds in bindValues.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DaoCatalogPricesModel\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"type\" INTEGER NOT NULL ," +
                "\"id\" TEXT NOT NULL ," +
                "\"l3_category\" TEXT NOT NULL ," +
                "\"company\" TEXT NOT NULL ," +
                "\"sp\" REAL NOT NULL ," +
                "\"out_of_stock\" INTEGER NOT NULL ," +
                "\"discount\" REAL NOT NULL ," +
                "\"sliding_prices\" TEXT NOT NULL ," +
                "\"max_order_qty\" INTEGER NOT NULL ," +
                "\"moq\" INTEGER NOT NULL ," +
                "\"mrp\" REAL NOT NULL ," +
                "\"base_step\" INTEGER NOT NULL ," +
                "\"sla_text\" TEXT," +
                "\"sliding_price_unit_name\" TEXT," +
                "\"bulk_qty\" INTEGER NOT NULL ," +
                "\"availability_requested\" INTEGER NOT NULL );");
    }

    /**
     * Passing ifExists adds IF EXISTS, so dropping a table that is absent does not raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DaoCatalogPricesModel\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity, with index n matching property ordinal
     * n - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DaoCatalogPricesModel entity) {
        // Clearing first matters when the statement is reused. Positions that are skipped below
        // must read as NULL, not as the previous row's value.
        stmt.clearBindings();
 
        Long sno = entity.getSno();
        // With a null sno, position 1 stays NULL and SQLite assigns the next _id. For example,
        // inserting a new row after ids 1 to 5 were used gives it 6, which updateKeyAfterInsert
        // then copies into the entity.
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        stmt.bindLong(2, entity.getType());
        // id, l3Category, company and slidingPrices are bound without a null check, matching their
        // NOT NULL columns.
        stmt.bindString(3, entity.getId());
        stmt.bindString(4, entity.getL3Category());
        stmt.bindString(5, entity.getCompany());
        // The float prices are widened to double for the REAL column.
        stmt.bindDouble(6, entity.getSp());
        stmt.bindLong(7, entity.getOutOfStock());
        stmt.bindDouble(8, entity.getDiscount());
        stmt.bindString(9, entity.getSlidingPrices());
        stmt.bindLong(10, entity.getMaxOrderQty());
        stmt.bindLong(11, entity.getMoq());
        stmt.bindDouble(12, entity.getMrp());
        stmt.bindLong(13, entity.getBaseStep());
 
        String slaText = entity.getSlaText();
        // The two nullable text columns are left unbound, and so NULL, when the field is null.
        if (slaText != null) {
            stmt.bindString(14, slaText);
        }
 
        String slidingPriceUnitName = entity.getSlidingPriceUnitName();
        if (slidingPriceUnitName != null) {
            stmt.bindString(15, slidingPriceUnitName);
        }
        stmt.bindLong(16, entity.getBulkQty());
        stmt.bindLong(17, entity.getAvailabilityRequested());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but on the Android SQLiteStatement. Any
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DaoCatalogPricesModel entity) {
        stmt.clearBindings();
 
        Long sno = entity.getSno();
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindString(3, entity.getId());
        stmt.bindString(4, entity.getL3Category());
        stmt.bindString(5, entity.getCompany());
        stmt.bindDouble(6, entity.getSp());
        stmt.bindLong(7, entity.getOutOfStock());
        stmt.bindDouble(8, entity.getDiscount());
        stmt.bindString(9, entity.getSlidingPrices());
        stmt.bindLong(10, entity.getMaxOrderQty());
        stmt.bindLong(11, entity.getMoq());
        stmt.bindDouble(12, entity.getMrp());
        stmt.bindLong(13, entity.getBaseStep());
 
        String slaText = entity.getSlaText();
        if (slaText != null) {
            stmt.bindString(14, slaText);
        }
 
        String slidingPriceUnitName = entity.getSlidingPriceUnitName();
        if (slidingPriceUnitName != null) {
            stmt.bindString(15, slidingPriceUnitName);
        }
        stmt.bindLong(16, entity.getBulkQty());
        stmt.bindLong(17, entity.getAvailabilityRequested());
    }

    /**
     * offset is where this entity's columns begin in the cursor. Column offset + 0 is _id, and a
     * NULL there reads as a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads the columns in ordinal order and passes them straight to the full constructor. Only
     * _id and the two nullable text columns are checked for NULL.
     */
    @Override
    public DaoCatalogPricesModel readEntity(Cursor cursor, int offset) {
        DaoCatalogPricesModel entity = new DaoCatalogPricesModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sno
            cursor.getInt(offset + 1), // type
            cursor.getString(offset + 2), // id
            cursor.getString(offset + 3), // l3Category
            cursor.getString(offset + 4), // company
            cursor.getFloat(offset + 5), // sp
            cursor.getInt(offset + 6), // outOfStock
            cursor.getFloat(offset + 7), // discount
            cursor.getString(offset + 8), // slidingPrices
            cursor.getInt(offset + 9), // maxOrderQty
            cursor.getInt(offset + 10), // moq
            cursor.getFloat(offset + 11), // mrp
            cursor.getInt(offset + 12), // baseStep
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // slaText
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // slidingPriceUnitName
            cursor.getInt(offset + 15), // bulkQty
            cursor.getInt(offset + 16) // availabilityRequested
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, DaoCatalogPricesModel entity, int offset) {
        entity.setSno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setId(cursor.getString(offset + 2));
        entity.setL3Category(cursor.getString(offset + 3));
        entity.setCompany(cursor.getString(offset + 4));
        entity.setSp(cursor.getFloat(offset + 5));
        entity.setOutOfStock(cursor.getInt(offset + 6));
        entity.setDiscount(cursor.getFloat(offset + 7));
        entity.setSlidingPrices(cursor.getString(offset + 8));
        entity.setMaxOrderQty(cursor.getInt(offset + 9));
        entity.setMoq(cursor.getInt(offset + 10));
        entity.setMrp(cursor.getFloat(offset + 11));
        entity.setBaseStep(cursor.getInt(offset + 12));
        entity.setSlaText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSlidingPriceUnitName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBulkQty(cursor.getInt(offset + 15));
        entity.setAvailabilityRequested(cursor.getInt(offset + 16));
     }
    
    /**
     * Called after an insert: rowId is the new rowid, which equals _id here, so the entity now
     * carries its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DaoCatalogPricesModel entity, long rowId) {
        entity.setSno(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and otherwise the entity's sno, which is null until the row
     * is inserted.
     */
    @Override
    public Long getKey(DaoCatalogPricesModel entity) {
        if(entity != null) {
            return entity.getSno();
        } else {
            return null;
        }
    }

    /**
     * True once sno is set, either by an insert or by reading the row back.
     */
    @Override
    public boolean hasKey(DaoCatalogPricesModel entity) {
        return entity.getSno() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh existing rows of this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
