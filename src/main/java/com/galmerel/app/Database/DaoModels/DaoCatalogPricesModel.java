/*
 * Turns a SingleProduct from JSON into a row for the DaoCatalogPricesModel table and keeps the L3
 * rows of the catalog price cache current. createInstance fills defaults so that the NOT NULL
 * columns get a value. The insert methods first delete every L3-type row of one category and then
 * insert the new list. Each operation opens its own MyDevDaoHelper and closes it when done. The
 * async variant closes its helper only after the queued insert completes.
 */
package com.galmerel.app.Database.DaoModels;

import com.google.gson.Gson;
import com.galmerel.app.Database.MyDevDaoHelper;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

public class DaoCatalogPricesModel {
    /**
     * Primary key, mapped to the _id column. It stays null until the row is inserted, and then the
     * DAO's updateKeyAfterInsert stores the new row id here.
     */
    Long sno;

    /**
     * Catalog kind, compared with MyDevDaoHelper.CATALOG_TYPE_L3 (1) or CATALOG_TYPE_COMPANY (2).
     * createInstance and deleteAllL3 only use the L3 value.
     */
    int type;

    String id;

    String l3Category;

    String company;


    float sp;

    /**
     * Stored as an int flag: createInstance writes 1 for a true Boolean and 0 for false or null.
     */
    int outOfStock;

    float discount;

    /**
     * JSON text produced by Gson from the product's sliding price list. It is not a parsed
     * structure.
     */
    String slidingPrices;

    int maxOrderQty;

    int moq;

    float mrp;

    int baseStep;

    String slaText;

    String slidingPriceUnitName;

    int bulkQty;

    /**
     * Int flag, 1 or 0, taken from the product's boolean isAvailabilityRequested.
     */
    int availabilityRequested;

    /**
     * Takes the arguments in the table's column order. The DAO's readEntity calls it when it
     * builds an entity from a cursor.
     */
    public DaoCatalogPricesModel(Long sno, int type, String id, String l3Category, String company, float sp, int outOfStock, float discount, String slidingPrices, int maxOrderQty, int moq, float mrp, int baseStep, String slaText, String slidingPriceUnitName, int bulkQty, int availabilityRequested) {
        this.sno = sno;
        this.type = type;
        this.id = id;
        this.l3Category = l3Category;
        this.company = company;
        this.sp = sp;
        this.outOfStock = outOfStock;
        this.discount = discount;
        this.slidingPrices = slidingPrices;
        this.maxOrderQty = maxOrderQty;
        this.moq = moq;
        this.mrp = mrp;
        this.baseStep = baseStep;
        this.slaText = slaText;
        this.slidingPriceUnitName = slidingPriceUnitName;
        this.bulkQty = bulkQty;
        this.availabilityRequested = availabilityRequested;
    }

    /**
     * Used by createInstance, which then fills every field except sno through the setters.
     */
    public DaoCatalogPricesModel() {
    }

    /**
     * Maps one product to an unsaved L3 row with sno left null. Nullable product values get a
     * fallback: strings go through nullToEmpty, which matters because the id, l3_category and
     * company columns are NOT NULL. Numbers go through floatOrDefault or intOrDefault with the
     * fallbacks shown.
     */
    public static DaoCatalogPricesModel createInstance(SingleProduct sp) {
        DaoCatalogPricesModel instance = new DaoCatalogPricesModel();

        instance.setType(MyDevDaoHelper.CATALOG_TYPE_L3);

        instance.setId(StringUtils.nullToEmpty(sp.getUniqueID()));
        instance.setL3Category(StringUtils.nullToEmpty(sp.getL3Category()));
        instance.setCompany(StringUtils.nullToEmpty(sp.getCompany()));

        // The fallback price is 10000f, so a product that gives no mrp is stored with an mrp of
        // 10000.
        instance.setMrp(CommonUtils.floatOrDefault(sp.getMrp(), 10000f));
        // sp uses the mrp that was just set as its fallback, so this line must stay after setMrp.
        // For example, with mrp 250 and no sp, the stored sp is 250.
        instance.setSp(CommonUtils.floatOrDefault(sp.getSp(), instance.getMrp()));
        // The null check comes first so that a missing Boolean counts as in stock (0) and is never
        // unboxed.
        instance.setOutOfStock(sp.getOutOfStock() != null && sp.getOutOfStock() ? 1 : 0);
        instance.setDiscount(CommonUtils.floatOrDefault(sp.getDiscount(), 0f));

        // Gson serialises a null list as the text "null". The sliding_prices column therefore
        // still gets a non-null string.
        instance.setSlidingPrices(new Gson().toJson(sp.getSlidingPrices()));

        // maxOrderQty, moq and bulkQty all fall back to 1.
        instance.setMaxOrderQty(CommonUtils.intOrDefault(sp.getMaxOrderQty(), 1));
        instance.setMoq(CommonUtils.intOrDefault(sp.getMoq(), 1));
        instance.setBaseStep(sp.getBaseStep());
        instance.setSlaText(StringUtils.nullToEmpty(sp.getSlaText()));
        instance.setSlidingPriceUnitName(StringUtils.nullToEmpty(sp.getSlidingPriceUnitName()));
        instance.setBulkQty(CommonUtils.intOrDefault(sp.getBulkQty(), 1));
        instance.setAvailabilityRequested(sp.isAvailabilityRequested() ? 1 : 0);

        return instance;
    }

    /////////////////////// Data Updation ///////////////////////////
    private static void deleteAllL3(String l3Cat) {
        // Deletes the rows where type is L3 and l3_category equals l3Cat, using a fresh helper
        // that it closes afterwards. executeDeleteWithoutDetachingEntities deletes in SQL only and
        // leaves any cached entity objects attached to the session.
        MyDevDaoHelper daoHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

        daoHelper.session.getDaoCatalogPricesModelDao().queryBuilder()
                .where(
                        DaoCatalogPricesModelDao.Properties.Type.eq(MyDevDaoHelper.CATALOG_TYPE_L3),
                        DaoCatalogPricesModelDao.Properties.L3Category.eq(l3Cat)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        daoHelper.close();
    }

    /**
     * Replaces the cached rows of one L3 category on the calling thread. With an empty list the
     * category simply ends up with no rows.
     */
    public static void insertAllExclusiveL3(ArrayList<DaoCatalogPricesModel> data, String l3Cat) {
        // The delete must run before the insert, or the new rows would match the delete condition
        // too and be removed.
        deleteAllL3(l3Cat);

        MyDevDaoHelper daoHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
        // insertInTx writes the whole list in one transaction, and each entity gets its sno set
        // from the new row id.
        daoHelper.session.getDaoCatalogPricesModelDao().insertInTx(data);

        daoHelper.close();
    }

    /**
     * The delete still runs synchronously on the calling thread. Only the insert is queued, and
     * the method returns before the rows are written.
     */
    public static void insertAllExclusiveL3Async(ArrayList<DaoCatalogPricesModel> data, AsyncOperationListener listener, String l3Cat) {
        deleteAllL3(l3Cat);

        final MyDevDaoHelper daoHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
        // The async session runs its operations on greenDAO's background executor, using this
        // helper's session.
        AsyncSession asyncSession = daoHelper.session.startAsyncSession();

        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                try {
                    daoHelper.close();
                    listener.onAsyncOperationCompleted(operation);
                } catch (Exception ex) {
                    // An exception from closing the helper or from the caller's listener is
                    // printed here and not rethrown.
                    ex.printStackTrace();
                }
            }
        });

        // Queues a single transactional insert of the whole list for this entity class. The
        // listener above fires when it completes.
        asyncSession.insertInTx(DaoCatalogPricesModel.class, data);
    }

    public int getAvailabilityRequested() {
        return this.availabilityRequested;
    }

    public int getBaseStep() {
        return this.baseStep;
    }

    public int getBulkQty() {
        return this.bulkQty;
    }

    public String getCompany() {
        return this.company;
    }

    public float getDiscount() {
        return this.discount;
    }

    public String getId() {
        return this.id;
    }

    public String getL3Category() {
        return this.l3Category;
    }

    public int getMaxOrderQty() {
        return this.maxOrderQty;
    }

    public int getMoq() {
        return this.moq;
    }

    public float getMrp() {
        return this.mrp;
    }

    public int getOutOfStock() {
        return this.outOfStock;
    }

    public String getSlaText() {
        return this.slaText;
    }

    public String getSlidingPriceUnitName() {
        return this.slidingPriceUnitName;
    }

    public String getSlidingPrices() {
        return this.slidingPrices;
    }

    public Long getSno() {
        return this.sno;
    }

    public float getSp() {
        return this.sp;
    }

    public int getType() {
        return this.type;
    }

    public void setAvailabilityRequested(int availabilityRequested) {
        this.availabilityRequested = availabilityRequested;
    }

    public void setBaseStep(int baseStep) {
        this.baseStep = baseStep;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setL3Category(String l3Category) {
        this.l3Category = l3Category;
    }

    public void setMaxOrderQty(int maxOrderQty) {
        this.maxOrderQty = maxOrderQty;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public void setMrp(float mrp) {
        this.mrp = mrp;
    }

    /**
     * createInstance only ever passes 0 or 1.
     */
    public void setOutOfStock(int outOfStock) {
        this.outOfStock = outOfStock;
    }

    public void setSlaText(String slaText) {
        this.slaText = slaText;
    }

    public void setSlidingPriceUnitName(String slidingPriceUnitName) {
        this.slidingPriceUnitName = slidingPriceUnitName;
    }

    public void setSlidingPrices(String slidingPrices) {
        this.slidingPrices = slidingPrices;
    }

    /**
     * Besides readEntity, the DAO calls this after an insert to store the generated row id.
     */
    public void setSno(Long sno) {
        this.sno = sno;
    }

    public void setSp(float sp) {
        this.sp = sp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
