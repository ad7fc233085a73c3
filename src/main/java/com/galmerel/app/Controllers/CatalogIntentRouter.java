/*
 * Turns a returned Intent into UI. If catalogState equals STATUS_DEFAULT_OK, it opens the
 * activity's quantity dialog with the product's order limits; otherwise it shows a SlabBottomSheet
 * for the serialized product.
 */
package com.galmerel.app.Controllers;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.galmerel.app.BaseActivity;
import com.galmerel.app.Controllers.Dashboard.Fragments.SlabBottomSheet;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.SingleProduct;

public class CatalogIntentRouter {
  public void routeIntent(BaseActivity activity, Intent data) {
    if (data.getIntExtra("catalogState", 0) == ThisApplication.STATUS_DEFAULT_OK) {
      String productId = data.getStringExtra("productID");
      // Missing extras fall back to a minimum of 1, a maximum of 1000 and a bulk quantity of 1.
      int minOrderValue = data.getIntExtra("minOrderQty", 1);
      int maxOrderValue = data.getIntExtra("maxOrderQty", 1000);
      int sellableBulkQty = data.getIntExtra("sellableBulkQty", 1);
      int catalogState = data.getIntExtra("catalogState", 0);
      activity.showQuantityDialog(productId, minOrderValue, maxOrderValue, sellableBulkQty, catalogState);
    } else {
      // This branch requires a "product" extra; the product's name doubles as the bottom sheet's
      // fragment tag.
      SingleProduct serializableExtra = (SingleProduct) data.getSerializableExtra("product");
      SlabBottomSheet sheet = SlabBottomSheet.newInstance(serializableExtra);
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      transaction.add(sheet, serializableExtra.getName());
      transaction.commit();
    }
  }
}
