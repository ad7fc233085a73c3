/*
 * Saves a catalog sync response into the local database on a background thread and hands the
 * category list back on the main thread. saveCatalog starts a SaveCatalogTask. Its doInBackground
 * turns the products under the L2 categories and under the pricing groups into DAO models, passes
 * each batch to insertAllExclusiveL3 with the cache key, and then stores the response timestamp in
 * preferences. onPostExecute sends the callback a copy of the categories, or null when there were
 * none or saving threw.
 */
package com.galmerel.app.Helpers;

import android.os.AsyncTask;

import com.galmerel.app.Database.DaoModels.DaoCatalogPricesModel;
import com.galmerel.app.Database.DaoModels.DaoCatalogProductModel;
import com.galmerel.app.model.json.pricing.CatalogSyncResponse;
import com.galmerel.app.model.json.L2Category;
import com.galmerel.app.model.json.SingleProduct;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CatalogSaver {

    /**
     * The phone argument becomes the cache key for both inserts and for the timestamp preference.
     * Each call builds a new task because an AsyncTask instance can only be executed once.
     */
    public static void saveCatalog(CatalogSyncResponse catalogResponse, String phone, CatalogCallback catalogCallback) {
        SaveCatalogTask generateCatalogTask = new SaveCatalogTask(catalogResponse, phone, catalogCallback);
        generateCatalogTask.execute();
    }

    static class SaveCatalogTask extends AsyncTask<Void, Void, List<L2Category>> {

        CatalogSyncResponse catalogResponse;
        String cacheKey;
        CatalogCallback callback;

        public SaveCatalogTask(CatalogSyncResponse catalogResponse, String cacheKey, CatalogCallback catalogCallback) {
            this.catalogResponse = catalogResponse;
            this.cacheKey = cacheKey;
            this.callback = catalogCallback;
        }

        @Override
        protected List<L2Category> doInBackground(Void... voids) {
            try {
                // A null or empty category list skips this step, so insertAllExclusiveL3 is not
                // called for products at all.
                if (catalogResponse.getData().getL2Categories() != null && catalogResponse.getData().getL2Categories().size() != 0) {

                    ArrayList<DaoCatalogProductModel> allProductValues = new ArrayList<>();

                    for (L2Category categoriesL2 : catalogResponse.getData().getL2Categories()) {
                        for (SingleProduct singleProduct : categoriesL2.getProducts()) {
                            // Each product is tagged with the name of the category that contains
                            // it.
                            allProductValues.add(DaoCatalogProductModel.createInstance(singleProduct, categoriesL2.getL2CategoryName()));
                        }
                    }

                    DaoCatalogProductModel.insertAllExclusiveL3(allProductValues, cacheKey);

                }

                // Pricing is handled separately from the categories step, so a response may carry
                // either one, both or neither.
                if (catalogResponse.getData().getPricing() != null && catalogResponse.getData().getPricing().size() != 0) {
                    ArrayList<DaoCatalogPricesModel> allProductPriceValues = new ArrayList<>();

                    for (L2Category categoryL2 : catalogResponse.getData().getPricing()) {
                        for (SingleProduct singleProduct : categoryL2.getProducts()) {
                            allProductPriceValues.add(DaoCatalogPricesModel.createInstance(singleProduct));
                        }
                    }

                    DaoCatalogPricesModel.insertAllExclusiveL3(allProductPriceValues, cacheKey);
                }

                // This runs only after both inserts return without throwing. For example, cache
                // key "+1 23" is URL-encoded to "%2B1+23", which gives the key
                // "l2_catalog%2B1+23".
                AppPreferences.putPref(catalogResponse.getData().getTimestamp(), "l2_catalog" + URLEncoder.encode(cacheKey, "UTF-8"));

                // This is null when the response had no categories, and the callback then sees the
                // same null it gets on failure.
                return catalogResponse.getData().getL2Categories();
           } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<L2Category> l2Categories) {
            super.onPostExecute(l2Categories);
            if (l2Categories == null) {
                callback.onCompleted(null);
            } else {
                // The result is copied into a new ArrayList because the callback takes an
                // ArrayList.
                callback.onCompleted(new ArrayList<>(l2Categories));
            }
        }
    }

    public interface CatalogCallback {
        void onCompleted(ArrayList<L2Category> l2Categories);
    }
}
