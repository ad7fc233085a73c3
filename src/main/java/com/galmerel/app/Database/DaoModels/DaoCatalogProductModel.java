/*
 * Caches catalog products in a local database table and rebuilds them for display. createInstance
 * flattens a SingleProduct into a row of type 1. insertAllExclusiveL3 and its async form first
 * delete the type-1 rows of one L3 category and then insert the new batch in one transaction.
 * getAllConvertedL2Catalog joins those rows with the price table for an L3 category and rebuilds
 * SingleProduct objects grouped into L2Category lists; GetConvertedCatalogAsyncTask runs it off
 * the main thread and hands the result to an OnSyncConvertTaskCompleted callback. The database
 * methods each open their own MyDevDaoHelper and close it when done, or from the completion
 * listener in the async cases.
 */
package com.galmerel.app.Database.DaoModels;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmerel.app.Database.MyDevDaoHelper;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.model.json.product.SlidingPrice;
import com.galmerel.app.model.json.ProductTheme;
import com.galmerel.app.model.json.ProfilePic;
import com.galmerel.app.model.json.CloudImageFile;
import com.galmerel.app.model.json.L2Category;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * One row of the product table: descriptive text, category keys, a JSON-encoded theme and two
 * image URLs; prices live in a separate table joined by id and L3 category.
 */
public class DaoCatalogProductModel {

    /**
     * Boxed Long, so a new instance built by the no-argument constructor or createInstance leaves
     * it null; createInstance never assigns it.
     */
    Long sno;

    /**
     * Row kind; createInstance writes 1, and every query, count and delete here filters on type 1,
     * so rows with any other value are invisible to this class.
     */
    int type;

    String id;
    String l3Category;
    String l2Category;
    String name;
    String description;
    String company;
    String brand;
    String qty;
    String unit;
    String packing;
    String specialTag;
    int sellableBulkQty;
    String foodMark;
    /**
     * Holds the Gson JSON of a ProductTheme rather than the object, and getAllConvertedL2Catalog
     * parses it back with Gson.
     */
    String productTheme;
    String smallImgUrl;
    String mediumImgUrl;
    String expectedAvailability;


    public DaoCatalogProductModel() {
    }

    /**
     * Takes every persisted column in field order, so adding a column means extending this
     * parameter list in the same position.
     */
    public DaoCatalogProductModel(Long sno, int type, String id, String l3Category,
            String l2Category, String name, String description, String company,
            String brand, String qty, String unit, String packing,
            String specialTag, int sellableBulkQty, String foodMark,
            String productTheme, String smallImgUrl, String mediumImgUrl,
            String expectedAvailability) {
        this.sno = sno;
        this.type = type;
        this.id = id;
        this.l3Category = l3Category;
        this.l2Category = l2Category;
        this.name = name;
        this.description = description;
        this.company = company;
        this.brand = brand;
        this.qty = qty;
        this.unit = unit;
        this.packing = packing;
        this.specialTag = specialTag;
        this.sellableBulkQty = sellableBulkQty;
        this.foodMark = foodMark;
        this.productTheme = productTheme;
        this.smallImgUrl = smallImgUrl;
        this.mediumImgUrl = mediumImgUrl;
        this.expectedAvailability = expectedAvailability;
    }


    /**
     * Runs getAllConvertedL2Catalog on an AsyncTask worker thread and delivers the grouped list to
     * the callback on the main thread.
     */
    public static class GetConvertedCatalogAsyncTask extends AsyncTask<Void, Void, ArrayList<L2Category>> {

        String l3Category;
        OnSyncConvertTaskCompleted taskCompleted;
        boolean error = false;

        public GetConvertedCatalogAsyncTask(String l3Category, OnSyncConvertTaskCompleted taskCompleted) {
            this.l3Category = l3Category;
            this.taskCompleted = taskCompleted;
        }

        @Override
        protected ArrayList<L2Category> doInBackground(Void... params) {
            // Any exception from the query or JSON parsing is printed and turned into an empty
            // list, so the callback receives an empty list both on failure and when no rows match.
            try {
                return getAllConvertedL2Catalog(l3Category);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<L2Category>();
            }
        }

        /**
         * AsyncTask calls this on the main thread, so the callback may touch views directly;
         * taskCompleted must not be null.
         */
        @Override
        protected void onPostExecute(ArrayList<L2Category> l2Categories) {
            super.onPostExecute(l2Categories);
            taskCompleted.onCompleted(l2Categories);
        }
    }

    /**
     * Receives the L2 groups built by getAllConvertedL2Catalog once the background task finishes.
     */
    public interface OnSyncConvertTaskCompleted {
        public void onCompleted(ArrayList<L2Category> categories);
    }

    /**
     * Flattens a downloaded product into a row of type 1 under the given L2 category name,
     * replacing null strings through StringUtils.nullToEmpty; the price fields of SingleProduct
     * are not copied here.
     */
    public static DaoCatalogProductModel createInstance(SingleProduct singleProduct, String l2Category) {
        DaoCatalogProductModel daoCatalogProductModel = new DaoCatalogProductModel();
        daoCatalogProductModel.setType(1);
        daoCatalogProductModel.setId(StringUtils.nullToEmpty(singleProduct.getUniqueID()));
        daoCatalogProductModel.setL3Category(StringUtils.nullToEmpty(singleProduct.getL3Category()));
        daoCatalogProductModel.setL2Category(StringUtils.nullToEmpty(l2Category));
        daoCatalogProductModel.setName(StringUtils.nullToEmpty(singleProduct.getName()));
        daoCatalogProductModel.setDescription(StringUtils.nullToEmpty(singleProduct.getDescription()));
        daoCatalogProductModel.setCompany(StringUtils.nullToEmpty(singleProduct.getCompany()));
        daoCatalogProductModel.setBrand(StringUtils.nullToEmpty(singleProduct.getBrand()));
        daoCatalogProductModel.setQty(StringUtils.nullToEmpty(singleProduct.getQty()));
        daoCatalogProductModel.setUnit(StringUtils.nullToEmpty(singleProduct.getUnit()));
        daoCatalogProductModel.setPacking(StringUtils.nullToEmpty(singleProduct.getPacking()));
        daoCatalogProductModel.setSpecialTag(StringUtils.nullToEmpty(singleProduct.getSpecialTag()));
        // Passes the product's bulk quantity with fallback 1 to CommonUtils.intOrDefault.
        daoCatalogProductModel.setSellableBulkQty(CommonUtils.intOrDefault(singleProduct.getSellableBulkQty(), 1));
        daoCatalogProductModel.setFoodMark(StringUtils.nullToEmpty(singleProduct.getFoodMark()));

        Gson gson = new Gson();

        // Gson writes a null theme as the text null, which fromJson later reads back as a null
        // ProductTheme.
        daoCatalogProductModel.setProductTheme(gson.toJson(singleProduct.getProductTheme()));
        // The main picture and its small and medium images are dereferenced without checks, so a
        // product lacking any of them throws NullPointerException here.
        daoCatalogProductModel.setSmallImgUrl(StringUtils.nullToEmpty(singleProduct.getProductMainPic().getSmall().getUrl()));
        daoCatalogProductModel.setMediumImgUrl(StringUtils.nullToEmpty(singleProduct.getProductMainPic().getMedium().getUrl()));
        daoCatalogProductModel.setExpectedAvailability(StringUtils.nullToEmpty(singleProduct.getExpectedAvailability()));

        return daoCatalogProductModel;
    }


    /**
     * Starts the background task and returns at once; the result arrives only through
     * taskCompleted.
     */
    public static void getAllConvertedL2CatalogAsync(final String l3Category, OnSyncConvertTaskCompleted taskCompleted) {
        GetConvertedCatalogAsyncTask task = new GetConvertedCatalogAsyncTask(l3Category, taskCompleted);
        task.execute();
    }

    /**
     * Runs synchronously and touches the database, so call it from a worker thread or through
     * getAllConvertedL2CatalogAsync.
     */
    public static ArrayList<L2Category> getAllConvertedL2Catalog(String l3Category) {

        MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

        // Each column gets a table-prefixed alias that the cursor reads below; the price subquery
        // keeps one row per product id within the L3 category, so a product matches at most one
        // price row, and ordering by _id keeps insertion order.
        String sql = "Select " +
                "catalog_products.l2_category as catalog_products_l2_category," +
                "catalog_products.id as catalog_products_id," +
                "catalog_products.l3_category as catalog_products_l3_category," +
                "catalog_products.name as catalog_products_name," +
                "catalog_products.description as catalog_products_description," +
                "catalog_products.company as catalog_products_company," +
                "catalog_products.brand as catalog_products_brand," +
                "catalog_products.qty as catalog_products_qty," +
                "catalog_products.unit as catalog_products_unit," +
                "catalog_products.packing as catalog_products_packing," +
                "catalog_products.special_tag as catalog_products_special_tag," +
                "catalog_products.sellable_bulk_qty as catalog_products_sellable_bulk_qty," +
                "catalog_products.food_mark as catalog_products_food_mark," +
                "catalog_products.product_theme as catalog_products_product_theme," +
                "catalog_products.small_img_url as catalog_products_small_img_url," +
                "catalog_products.medium_img_url as catalog_products_medium_img_url," +
                "catalog_products.expected_availability as catalog_products_expected_availability," +
                "catalog_prices.sp as catalog_prices_sp," +
                "catalog_prices.out_of_stock as catalog_prices_out_of_stock," +
                "catalog_prices.discount as catalog_prices_discount," +
                "catalog_prices.sliding_prices as catalog_prices_sliding_prices," +
                "catalog_prices.max_order_qty as catalog_prices_max_order_qty," +
                "catalog_prices.moq as catalog_prices_moq," +
                "catalog_prices.mrp as catalog_prices_mrp," +
                "catalog_prices.base_step as catalog_prices_base_step," +
                "catalog_prices.sla_text as catalog_prices_sla_text," +
                "catalog_prices.sliding_price_unit_name as catalog_prices_sliding_price_unit_name," +
                "catalog_prices.bulk_qty as catalog_prices_bulk_qty," +
                "catalog_prices.availability_requested as catalog_prices_availability_requested" +
                " from " +
                "DaoCatalogProductModel catalog_products," +
                "(select * from DaoCatalogPricesModel where l3_category = ? group by id) catalog_prices " +
                "where catalog_products.l3_category = ? and " +
                "catalog_prices.l3_category = ? and " +
                "catalog_products.type = ? and " +
                "catalog_products.id = catalog_prices.id " +
                "order by catalog_products._id";

        // The four placeholders bind in order: the subquery's L3 category, the product L3
        // category, the price L3 category, then the type "1".
        Cursor cursor = myDatabaseHelper.database.rawQuery(sql, new String[]{l3Category, l3Category, l3Category, String.valueOf(1)});

        ArrayList<L2Category> l2CategoryArrayList = new ArrayList<>();
        ArrayList<SingleProduct> singleProducts = new ArrayList<>();

        // Current group; null until the first row arrives, which is how an empty result yields an
        // empty list.
        L2Category l2Category = null;

        // Only consecutive rows are merged: row categories A, A, B, A give three groups A(2),
        // B(1), A(1), so the output follows stored order rather than uniqueness of names.
        while (cursor.moveToNext()) {
            String l2CategoryText = cursor.getString(cursor.getColumnIndex("catalog_products_l2_category"));

            // Consecutive rows with the same L2 category name are collected into one group
            if (l2Category == null || !l2Category.getL2CategoryName().equals(l2CategoryText)) {
                // Seals the previous group with the products gathered so far before a fresh list
                // starts for the new category.
                if (l2Category != null) {
                    l2Category.setProducts(singleProducts.toArray(new SingleProduct[0]));
                    singleProducts = new ArrayList<>();
                }
                l2Category = new L2Category();
                l2Category.setL2CategoryName(l2CategoryText);
                l2CategoryArrayList.add(l2Category);
            }

            SingleProduct singleProduct = new SingleProduct();
            singleProduct.setUniqueID(cursor.getString(cursor.getColumnIndex("catalog_products_id")));
            singleProduct.setL3Category(cursor.getString(cursor.getColumnIndex("catalog_products_l3_category")));
            singleProduct.setName(cursor.getString(cursor.getColumnIndex("catalog_products_name")));
            singleProduct.setDescription(cursor.getString(cursor.getColumnIndex("catalog_products_description")));
            singleProduct.setCompany(cursor.getString(cursor.getColumnIndex("catalog_products_company")));
            singleProduct.setBrand(cursor.getString(cursor.getColumnIndex("catalog_products_brand")));
            singleProduct.setQty(cursor.getString(cursor.getColumnIndex("catalog_products_qty")));
            singleProduct.setUnit(cursor.getString(cursor.getColumnIndex("catalog_products_unit")));
            singleProduct.setPacking(cursor.getString(cursor.getColumnIndex("catalog_products_packing")));
            singleProduct.setSpecialTag(cursor.getString(cursor.getColumnIndex("catalog_products_special_tag")));
            // Integer columns are read with getInt, which yields 0 for a NULL value.
            singleProduct.setSellableBulkQty(cursor.getInt(cursor.getColumnIndex("catalog_products_sellable_bulk_qty")));
            singleProduct.setFoodMark(cursor.getString(cursor.getColumnIndex("catalog_products_food_mark")));
            String themeJson = cursor.getString(cursor.getColumnIndex("catalog_products_product_theme"));
            // A new Gson per row parses the theme text stored by createInstance; a malformed
            // string throws and aborts the whole load.
            singleProduct.setProductTheme(new Gson().fromJson(themeJson, ProductTheme.class));

            // Rebuilds the picture holder that createInstance flattened into two URL columns, so
            // only the small and medium URLs are restored.
            singleProduct.setProductMainPic(new ProfilePic());
            singleProduct.getProductMainPic().setSmall(new CloudImageFile());
            singleProduct.getProductMainPic().getSmall().setUrl(cursor.getString(cursor.getColumnIndex("catalog_products_small_img_url")));
            singleProduct.getProductMainPic().setMedium(new CloudImageFile());
            singleProduct.getProductMainPic().getMedium().setUrl(cursor.getString(cursor.getColumnIndex("catalog_products_medium_img_url")));

            singleProduct.setExpectedAvailability(cursor.getString(cursor.getColumnIndex("catalog_products_expected_availability")));


            singleProduct.setSp(cursor.getFloat(cursor.getColumnIndex("catalog_prices_sp")));
            // Any non-zero stored value counts as out of stock; with value 2 this gives true,
            // while the availability flag below would give false for 2.
            singleProduct.setOutOfStock(cursor.getInt(cursor.getColumnIndex("catalog_prices_out_of_stock")) != 0);
            singleProduct.setDiscount(cursor.getFloat(cursor.getColumnIndex("catalog_prices_discount")));

            String slidingPricesJson = cursor.getString(cursor.getColumnIndex("catalog_prices_sliding_prices"));

            // TypeToken carries the generic list type so Gson builds SlidingPrice elements; a null
            // or "null" string gives a null list.
            singleProduct.setSlidingPrices((ArrayList<SlidingPrice>) new Gson().fromJson(slidingPricesJson, new TypeToken<ArrayList<SlidingPrice>>() {
            }.getType()));
            singleProduct.setMaxOrderQty(cursor.getInt(cursor.getColumnIndex("catalog_prices_max_order_qty")));
            singleProduct.setMoq(cursor.getInt(cursor.getColumnIndex("catalog_prices_moq")));
            singleProduct.setMrp(cursor.getFloat(cursor.getColumnIndex("catalog_prices_mrp")));
            singleProduct.setBaseStep(cursor.getInt(cursor.getColumnIndex("catalog_prices_base_step")));
            singleProduct.setSlaText(cursor.getString(cursor.getColumnIndex("catalog_prices_sla_text")));
            singleProduct.setSlidingPriceUnitName(cursor.getString(cursor.getColumnIndex("catalog_prices_sliding_price_unit_name")));
            singleProduct.setBulkQty(cursor.getInt(cursor.getColumnIndex("catalog_prices_bulk_qty")));
            // Only exactly 1 counts as requested, unlike the non-zero test used for out of stock.
            singleProduct.setAvailabilityRequested(cursor.getInt(cursor.getColumnIndex("catalog_prices_availability_requested")) == 1);

            singleProducts.add(singleProduct);
        }

        // The final group is sealed after the loop, since the sealing above happens only when a
        // new category starts.
        if (l2Category != null) {
            l2Category.setProducts(singleProducts.toArray(new SingleProduct[0]));
        }

        // The cursor is closed before the helper that owns the database.
        cursor.close();
        myDatabaseHelper.close();

        return l2CategoryArrayList;
    }

    /**
     * Counts type-1 rows of the L3 category synchronously; any exception is printed and 0 is
     * returned, so 0 also stands for failure.
     */
    public static long getCount(String l3Category) {

        long count = 0;
        try {
            MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

            count = myDatabaseHelper.session.getDaoCatalogProductModelDao().queryBuilder().where(
                    DaoCatalogProductModelDao.Properties.Type.eq(1),
                    DaoCatalogProductModelDao.Properties.L3Category.eq(l3Category)
            ).buildCount().count();

            myDatabaseHelper.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Rather than a count, this runs the same filter as a list query; the caller's listener gets
     * the AsyncOperation and must read the result list from it.
     */
    public static void getCountAsync(String l3Category, final AsyncOperationListener listener) {
        try {
            final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

            AsyncSession asyncSession = myDatabaseHelper.session.startAsyncSession();
            // The session's listener forwards completion to the caller and only then closes the
            // helper, so the database stays open while the caller reads the result.
            asyncSession.setListener(new AsyncOperationListener() {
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

            // The query is queued on the async session and this method returns before it runs.
            asyncSession.queryList(myDatabaseHelper.session.getDaoCatalogProductModelDao().queryBuilder().where(
                    DaoCatalogProductModelDao.Properties.Type.eq(1),
                    DaoCatalogProductModelDao.Properties.L3Category.eq(l3Category)
            ).build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes every type-1 product row of the L3 category; rows of other types or categories stay.
     */
    private static void deleteAllL3(String l3Category) {
        MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

        // Deletes straight in the database without detaching already loaded entities from the DAO
        // session.
        myDatabaseHelper.session.getDaoCatalogProductModelDao().queryBuilder().where(
                DaoCatalogProductModelDao.Properties.Type.eq(1),
                DaoCatalogProductModelDao.Properties.L3Category.eq(l3Category)
        ).buildDelete().executeDeleteWithoutDetachingEntities();

        myDatabaseHelper.close();
    }

    /**
     * The delete runs synchronously on the calling thread and finishes before the insert is
     * queued, so old rows of this L3 category are gone before the new batch lands.
     */
    public static void insertAllExclusiveL3Async(final ArrayList<DaoCatalogProductModel> daoCatalogProductModels, final AsyncOperationListener listener, String l3Category) {
        deleteAllL3(l3Category);

        final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

        AsyncSession asyncSession = myDatabaseHelper.session.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                try {
                    // Here the helper is closed before the caller's listener runs, the reverse of
                    // getCountAsync, so the listener should not rely on this helper's session.
                    myDatabaseHelper.close();
                    listener.onAsyncOperationCompleted(operation);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // All rows go in within one transaction on the async session's worker.
        asyncSession.insertInTx(DaoCatalogProductModel.class, daoCatalogProductModels);

    }

    /**
     * Blocking form of insertAllExclusiveL3Async: deletes the L3 category's type-1 rows, then
     * inserts the batch in one transaction.
     */
    public static void insertAllExclusiveL3(ArrayList<DaoCatalogProductModel> daoCatalogProductModels, String l3Category) {
        deleteAllL3(l3Category);

        MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
        // insertInTx wraps the whole list in one transaction; the earlier delete runs separately,
        // outside it.
        myDatabaseHelper.session.getDaoCatalogProductModelDao().insertInTx(daoCatalogProductModels);
        myDatabaseHelper.close();
    }


    public Long getSno() {
        return this.sno;
    }


    public void setSno(Long sno) {
        this.sno = sno;
    }


    public int getType() {
        return this.type;
    }


    public void setType(int type) {
        this.type = type;
    }


    public String getId() {
        return this.id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public String getL3Category() {
        return this.l3Category;
    }


    public void setL3Category(String l3Category) {
        this.l3Category = l3Category;
    }


    public String getL2Category() {
        return this.l2Category;
    }


    public void setL2Category(String l2Category) {
        this.l2Category = l2Category;
    }


    public String getName() {
        return this.name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getDescription() {
        return this.description;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public String getCompany() {
        return this.company;
    }


    public void setCompany(String company) {
        this.company = company;
    }


    public String getBrand() {
        return this.brand;
    }


    public void setBrand(String brand) {
        this.brand = brand;
    }


    public String getQty() {
        return this.qty;
    }


    public void setQty(String qty) {
        this.qty = qty;
    }


    public String getUnit() {
        return this.unit;
    }


    public void setUnit(String unit) {
        this.unit = unit;
    }


    public String getPacking() {
        return this.packing;
    }


    public void setPacking(String packing) {
        this.packing = packing;
    }


    public String getSpecialTag() {
        return this.specialTag;
    }


    public void setSpecialTag(String specialTag) {
        this.specialTag = specialTag;
    }


    public int getSellableBulkQty() {
        return this.sellableBulkQty;
    }


    /**
     * Stored as a plain int, defaulting to 1 in createInstance when the source value is missing.
     */
    public void setSellableBulkQty(int sellableBulkQty) {
        this.sellableBulkQty = sellableBulkQty;
    }


    public String getFoodMark() {
        return this.foodMark;
    }


    public void setFoodMark(String foodMark) {
        this.foodMark = foodMark;
    }


    public String getProductTheme() {
        return this.productTheme;
    }


    /**
     * Expects Gson JSON text of a ProductTheme, because getAllConvertedL2Catalog parses this
     * column with fromJson.
     */
    public void setProductTheme(String productTheme) {
        this.productTheme = productTheme;
    }


    public String getSmallImgUrl() {
        return this.smallImgUrl;
    }


    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }


    public String getMediumImgUrl() {
        return this.mediumImgUrl;
    }


    public void setMediumImgUrl(String mediumImgUrl) {
        this.mediumImgUrl = mediumImgUrl;
    }


    public String getExpectedAvailability() {
        return this.expectedAvailability;
    }


    public void setExpectedAvailability(String expectedAvailability) {
        this.expectedAvailability = expectedAvailability;
    }

}
