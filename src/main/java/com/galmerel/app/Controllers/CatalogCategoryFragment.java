/*
 * Shows one catalog category's products in a ListView and lets the user change a product's selling
 * price. Products can arrive through setProducts before the view exists. refreshAdapter draws only
 * once both the view (loaded) and the products (ready) are in place, so whichever of setProducts
 * and onViewCreated runs second puts the list on screen. A row tap opens the price dialog through
 * showEditPriceDialog. requestPriceUpdate sends request 1, and onSuccess2 writes the new price
 * into the matching product and redraws. apiService, preferences and user are set in
 * onViewCreated, so requestPriceUpdate depends on the view having been created.
 */
package com.galmerel.app.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.DebugLog;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Arrays;

public class CatalogCategoryFragment extends Fragment implements ResultListener {

  CatalogProductAdapter adapter;
  ListView listView;

  private L2CatalogActivity activity;

  private SharedPreferences preferences;
  private ProgressDialog progressDialog;
  private UserApi apiService;
  private Address user;

  /**
   * Passed to CatalogProductAdapter as its sellMode argument, both when the adapter is built and
   * when it is updated.
   */
  int position = 0;

  SingleProduct[] products;

  ArrayList<SingleProduct> productList = new ArrayList<>();

  View rootView;
  /**
   * Set in onViewCreated; together with ready, it gates refreshAdapter.
   */
  private boolean loaded = false;
  Boolean ready = false;
  String groupId = "";

  String sourceTag = "";
  String productId = "";
  float sellingPrice;

  public static CatalogCategoryFragment newInstance() {
    CatalogCategoryFragment f = new CatalogCategoryFragment();
    return f;
  }

  /**
   * Returns silently while no store address has been loaded. The id and price are kept in fields
   * so that onSuccess2 can find the row; a second call before the first reply overwrites them. The
   * session value from preferences is sent as a connect.sid cookie string.
   */
  public void requestPriceUpdate(float sellingPrice, String productId){
    if (user == null) {
      return;
    }
    progressDialog = new ProgressDialog(getActivity());

    progressDialog.setMessage("Loading");
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    progressDialog.show();

    this.productId = "";
    this.productId = productId;
    this.sellingPrice = sellingPrice;
    // Request id 1 is the only id that onSuccess2 acts on.
    new ApiClient<>(this)
        .enqueue(apiService.updatePricing("connect.sid=" + preferences.getString("mw.session","" ), productId, sellingPrice, user.get_id()), 1);
  }

  public void showEditPriceDialog(String mrp, String sellingPrice, String productId) {
    DialogHelper.of(getActivity()).showCancelableDialog(R.layout.dialog_business_profile_edit_price,
        new PriceDialogHandler(getActivity(), this, mrp, sellingPrice, productId), true);
  }

  @Override
  public void onSuccess2(int requestId, final Object responseObject, Headers errorBody) {
    // The spinner is dismissed for every reply, whatever its request id.
    if (progressDialog != null && progressDialog.isShowing()){
      progressDialog.dismiss();
    }

    if (requestId == 1){
      ResponseChecker.checkResponse(responseObject, new ResponseChecker.ResponseCallback() {
        @Override
        public void onSuccess() {
          BaseResponse baseResponse = (BaseResponse) responseObject;
          if (baseResponse.isResponse()) {
            AnalyticsEvents.logManageOnlineStoreCatalogPriceUpdate(sourceTag, groupId, productId, sellingPrice);
            // Every product with a matching id is updated. refreshAdapter rebuilds productList
            // from the products array with the same objects, so the list keeps its size and the
            // loop can go on. The new price survives the rebuild because setSp changed the shared
            // object.
            for (int i = 0; i < productList.size(); i++) {
              if (productList.get(i).get_id().equals(productId)) {
                productList.get(i).setSp(sellingPrice);
                refreshAdapter(position);
              }
            }
          }
        }
      });
    }

  }

  @Override
  public void onFailure2(int requestId, String errorMessage, int code) {
    if (progressDialog != null && progressDialog.isShowing()){
      progressDialog.dismiss();
    }

    DebugLog.logMessageWithTag("-----Tag", errorMessage);
  }

  /**
   * Can run before the fragment is attached, as CategoryPagerAdapter does; until onViewCreated,
   * refreshAdapter only logs.
   */
  public void setProducts(SingleProduct[] products, int selected) {
    this.products = products;
    this.ready = true;
    this.position = selected;
    refreshAdapter(this.position);
  }

  public void refreshAdapter(int selected) {
    this.position = selected;
    // If no adapter exists yet, one is built over productList; otherwise its contents and mode are
    // replaced.
    if (loaded && ready) {
      productList.clear();
      productList.addAll(Arrays.asList(products));
      if (adapter == null) {
        Log.i("Here", "1");
        adapter = new CatalogProductAdapter(activity, R.layout.list_view_single_search_catalog_product, productList, selected, this);
        listView.setAdapter(adapter);
      } else {
        Log.i("Here", "2");
        adapter.updateProducts(productList, selected);
        listView.setAdapter(adapter);
      }
    } else {
      Log.i("Here", "0");
    }
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setSourceTag(String sourceTag) {
    this.sourceTag = sourceTag;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast throws unless the host activity is an L2CatalogActivity.
    activity = (L2CatalogActivity) getActivity();
    UserApi userApi = ApiClient
            .createRetrofit(AppConfig.baseUrl)
            .create(UserApi.class);

    preferences = activity.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_business_catalog_single_category, container, false);
    return rootView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must be set before the refreshAdapter call below so that products delivered earlier are
    // shown.
    loaded = true;

    listView = (ListView) rootView.findViewById(R.id.singleBusinessCatalogImagesListView);
    apiService = ApiClient
        .createRetrofit(AppConfig.baseUrl)
        .create(UserApi.class);
    preferences = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

    // If no store address exists, user stays null and price updates are skipped.
    if (AppPreferences.getStoreAddress() != null) {
      user = AppPreferences.getStoreAddress();
    }

    // Renders products that setProducts supplied before the view existed.
    refreshAdapter(this.position);
  }


  @Override
  public void setMenuVisibility(final boolean visible) {
    super.setMenuVisibility(visible);
  }

}
