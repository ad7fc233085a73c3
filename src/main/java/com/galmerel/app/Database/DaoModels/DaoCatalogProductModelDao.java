/*
 * Maps DaoCatalogProductModel entities to and from the DaoCatalogProductModel SQLite table for
 * greenDAO's AbstractDao. One column order, from 0 for _id to 18 for expected_availability, runs
 * through four places: the Properties ordinals, the CREATE TABLE columns, the 1-based bind
 * positions in both bindValues overloads and the cursor offsets in both readEntity overloads, so a
 * column added or moved must change in all of them together. Writes bind an entity's fields into a
 * prepared statement, and reads rebuild an entity from a cursor row starting at a given offset.
 * After an insert, the SQLite row id is written back into sno, the key the base class uses for
 * later updates and deletes.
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
 * DAO for table "DaoCatalogProductModel".
 */
public class DaoCatalogProductModelDao extends AbstractDao<DaoCatalogProductModel, Long> {

    /**
     * The same name is hard-coded, quoted, inside createTable and dropTable, so renaming the table
     * means editing all three.
     */
    public static final String TABLENAME = "DaoCatalogProductModel";

    /**
     * Properties of entity DaoCatalogProductModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal (the column's position within this entity's part of a
         * cursor row), Java type, field name, whether it is the primary key, and the SQL column
         * name; Sno is the only primary key and is stored in the _id column.
         */
        public final static Property Sno = new Property(0, Long.class, "sno", true, "_id");
        /**
         * Primitive int properties (Type here and SellableBulkQty at ordinal 13) cannot hold null,
         * which matches their NOT NULL columns, and readEntity reads them with no isNull check.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property Id = new Property(2, String.class, "id", false, "id");
        /**
         * l3Category is a nullable String, while l2Category at ordinal 4 is NOT NULL; bindValues
         * and readEntity keep the same split between guarded and unguarded access.
         */
        public final static Property L3Category = new Property(3, String.class, "l3Category", false, "l3_category");
        public final static Property L2Category = new Property(4, String.class, "l2Category", false, "l2_category");
        public final static Property Name = new Property(5, String.class, "name", false, "name");
        public final static Property Description = new Property(6, String.class, "description", false, "description");
        public final static Property Company = new Property(7, String.class, "company", false, "company");
        public final static Property Brand = new Property(8, String.class, "brand", false, "brand");
        public final static Property Qty = new Property(9, String.class, "qty", false, "qty");
        public final static Property Unit = new Property(10, String.class, "unit", false, "unit");
        public final static Property Packing = new Property(11, String.class, "packing", false, "packing");
        public final static Property SpecialTag = new Property(12, String.class, "specialTag", false, "special_tag");
        public final static Property SellableBulkQty = new Property(13, int.class, "sellableBulkQty", false, "sellable_bulk_qty");
        public final static Property FoodMark = new Property(14, String.class, "foodMark", false, "food_mark");
        public final static Property ProductTheme = new Property(15, String.class, "productTheme", false, "product_theme");
        public final static Property SmallImgUrl = new Property(16, String.class, "smallImgUrl", false, "small_img_url");
        public final static Property MediumImgUrl = new Property(17, String.class, "mediumImgUrl", false, "medium_img_url");
        public final static Property ExpectedAvailability = new Property(18, String.class, "expectedAvailability", false, "expected_availability");
    }


    public DaoCatalogProductModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the owning DaoSession to the base class along with the table config.
     */
    public DaoCatalogProductModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "DaoCatalogProductModel"
        // (...), so running it on a database that already has the table does nothing instead of
        // raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite never hands out a row id it used before, even after rows
        // are deleted; the NOT NULL columns (type, id, l2_category, name, qty, unit,
        // sellable_bulk_qty) are exactly the ones bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"DaoCatalogProductModel\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sno
                "\"type\" INTEGER NOT NULL ," + // 1: type
                "\"id\" TEXT NOT NULL ," + // 2: id
                "\"l3_category\" TEXT," + // 3: l3Category
                "\"l2_category\" TEXT NOT NULL ," + // 4: l2Category
                "\"name\" TEXT NOT NULL ," + // 5: name
                "\"description\" TEXT," + // 6: description
                "\"company\" TEXT," + // 7: company
                "\"brand\" TEXT," + // 8: brand
                "\"qty\" TEXT NOT NULL ," + // 9: qty
                "\"unit\" TEXT NOT NULL ," + // 10: unit
                "\"packing\" TEXT," + // 11: packing
                "\"special_tag\" TEXT," + // 12: specialTag
                "\"sellable_bulk_qty\" INTEGER NOT NULL ," + // 13: sellableBulkQty
                "\"food_mark\" TEXT," + // 14: foodMark
                "\"product_theme\" TEXT," + // 15: productTheme
                "\"small_img_url\" TEXT," + // 16: smallImgUrl
                "\"medium_img_url\" TEXT," + // 17: mediumImgUrl
                "\"expected_availability\" TEXT);"); // 18: expectedAvailability
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail with an
        // SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DaoCatalogProductModel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaoCatalogProductModel entity) {
        // clearBindings resets every parameter to NULL; if the statement is reused for another
        // entity, a field skipped below because it is null would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();

        // Bind positions are 1-based, so the column at ordinal n binds at n + 1 (sno, ordinal 0,
        // binds at 1); a null sno leaves _id NULL, and SQLite then assigns the next row id on
        // insert.
        Long sno = entity.getSno();
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        stmt.bindLong(2, entity.getType());
        // Android's bindString rejects null, so id, l2Category, name, qty and unit must be set on
        // the entity before it is written; a null in any of them fails here rather than storing
        // anything.
        stmt.bindString(3, entity.getId());

        // Optional text columns are bound only when the field is set; otherwise the NULL left by
        // clearBindings is what gets stored.
        String l3Category = entity.getL3Category();
        if (l3Category != null) {
            stmt.bindString(4, l3Category);
        }
        stmt.bindString(5, entity.getL2Category());
        stmt.bindString(6, entity.getName());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(8, company);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(9, brand);
        }
        stmt.bindString(10, entity.getQty());
        stmt.bindString(11, entity.getUnit());

        String packing = entity.getPacking();
        if (packing != null) {
            stmt.bindString(12, packing);
        }

        String specialTag = entity.getSpecialTag();
        if (specialTag != null) {
            stmt.bindString(13, specialTag);
        }
        // The primitive int is widened to long for bindLong, so no null case exists here.
        stmt.bindLong(14, entity.getSellableBulkQty());

        String foodMark = entity.getFoodMark();
        if (foodMark != null) {
            stmt.bindString(15, foodMark);
        }

        String productTheme = entity.getProductTheme();
        if (productTheme != null) {
            stmt.bindString(16, productTheme);
        }

        String smallImgUrl = entity.getSmallImgUrl();
        if (smallImgUrl != null) {
            stmt.bindString(17, smallImgUrl);
        }

        String mediumImgUrl = entity.getMediumImgUrl();
        if (mediumImgUrl != null) {
            stmt.bindString(18, mediumImgUrl);
        }

        String expectedAvailability = entity.getExpectedAvailability();
        if (expectedAvailability != null) {
            stmt.bindString(19, expectedAvailability);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DaoCatalogProductModel entity) {
        // Does the same binding as the DatabaseStatement overload, but on Android's
        // SQLiteStatement directly; the two must stay identical position by position.
        stmt.clearBindings();

        Long sno = entity.getSno();
        if (sno != null) {
            stmt.bindLong(1, sno);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindString(3, entity.getId());

        String l3Category = entity.getL3Category();
        if (l3Category != null) {
            stmt.bindString(4, l3Category);
        }
        stmt.bindString(5, entity.getL2Category());
        stmt.bindString(6, entity.getName());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(8, company);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(9, brand);
        }
        stmt.bindString(10, entity.getQty());
        stmt.bindString(11, entity.getUnit());

        String packing = entity.getPacking();
        if (packing != null) {
            stmt.bindString(12, packing);
        }

        String specialTag = entity.getSpecialTag();
        if (specialTag != null) {
            stmt.bindString(13, specialTag);
        }
        stmt.bindLong(14, entity.getSellableBulkQty());

        String foodMark = entity.getFoodMark();
        if (foodMark != null) {
            stmt.bindString(15, foodMark);
        }

        String productTheme = entity.getProductTheme();
        if (productTheme != null) {
            stmt.bindString(16, productTheme);
        }

        String smallImgUrl = entity.getSmallImgUrl();
        if (smallImgUrl != null) {
            stmt.bindString(17, smallImgUrl);
        }

        String mediumImgUrl = entity.getMediumImgUrl();
        if (mediumImgUrl != null) {
            stmt.bindString(18, mediumImgUrl);
        }

        String expectedAvailability = entity.getExpectedAvailability();
        if (expectedAvailability != null) {
            stmt.bindString(19, expectedAvailability);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: 0 for a plain query on
        // this table, and larger when the row also carries other tables' columns. The key is the
        // first of these columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DaoCatalogProductModel readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its Property ordinal. A NULL _id is mapped to null
        // before getLong is called, because getLong cannot return null. The NOT NULL columns are
        // read directly.
        DaoCatalogProductModel entity = new DaoCatalogProductModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sno
                cursor.getInt(offset + 1), // type
                cursor.getString(offset + 2), // id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // l3Category
                cursor.getString(offset + 4), // l2Category
                cursor.getString(offset + 5), // name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // company
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // brand
                cursor.getString(offset + 9), // qty
                cursor.getString(offset + 10), // unit
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // packing
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // specialTag
                cursor.getInt(offset + 13), // sellableBulkQty
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // foodMark
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // productTheme
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // smallImgUrl
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mediumImgUrl
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // expectedAvailability
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DaoCatalogProductModel entity, int offset) {
        // Overwrites an existing object's fields in place from the same columns, sno included, so
        // the caller keeps the same instance but gets the row's current values.
        entity.setSno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setId(cursor.getString(offset + 2));
        entity.setL3Category(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setL2Category(cursor.getString(offset + 4));
        entity.setName(cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompany(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBrand(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQty(cursor.getString(offset + 9));
        entity.setUnit(cursor.getString(offset + 10));
        entity.setPacking(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSpecialTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSellableBulkQty(cursor.getInt(offset + 13));
        entity.setFoodMark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProductTheme(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSmallImgUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMediumImgUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExpectedAvailability(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(DaoCatalogProductModel entity, long rowId) {
        // The row id SQLite assigned becomes the entity's sno, so a later update or delete of the
        // same object finds its row. For example, if the largest _id ever used in the table is 41,
        // the insert gets 42 and sno becomes 42.
        entity.setSno(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DaoCatalogProductModel entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getSno();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaoCatalogProductModel entity) {
        // Unlike getKey, this calls getSno with no null guard, so it needs a non-null entity; a
        // set sno means there is a row id to update or delete by.
        return entity.getSno() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run UPDATE statements for these entities,
        // matching rows by the sno key.
        return true;
    }

}
