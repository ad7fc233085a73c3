/*
 * Shows one brand's products in a ListView as a page of a catalog pager, and reports reaching
 * either end of the list to the host activity. The parent calls setProducts, which may come before
 * or after the view exists. refreshList fills the list only once both have happened, creating the
 * adapter the first time and updating it afterwards. While the list scrolls, it slides the
 * parent's promotion aside, and when scrolling settles at the top or at the end it broadcasts
 * BROADCAST_NEXT_PAGER with the direction. sendNotification requests next availability for a
 * product and shows the adapter's success message when the reply passes its check.
 */
package com.galmerel.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.adapters.SearchCatalogAdapter;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Arrays;

public final class SingleCategoryFragment extends Fragment implements ResultListener {
    String categoryName = "";
    SearchCatalogAdapter productAdapter;
    ListView listView;
    View rootView;
    /**
     * loaded is set in onViewCreated and hasData in setProducts; refreshList fills the list only
     * when both are true.
     */
    Boolean loaded = false;
    Boolean hasData = false;
    /**
     * Index handed to the adapter together with the products.
     */
    int position = 0;
    SingleProduct[] products;
    ArrayList<SingleProduct> productList = new ArrayList<SingleProduct>();
    /**
     * Touch scrolling notifies parentPager when it is set, and mainFragment otherwise.
     */
    public CatalogFragment parentPager;
    public BusinessCatalogFragment mainFragment;
    private BaseActivity activity;
    private ProgressDialog progressDialog;
    private UserApi apiService;
    private SharedPreferences preferences;
    /**
     * Last next-availability request; a new one is sent only when there is none or it has
     * finished.
     */
    private ApiClient request;
    private int scrollState;

    public SingleCategoryFragment() {
    }

    public static SingleCategoryFragment newInstance() {
        SingleCategoryFragment fragment = new SingleCategoryFragment();
        return fragment;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    @Override
    public void onSuccess2(int eventTag, Object response, Headers result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Tag 1 is the next-availability reply; ResponseChecker calls back only when the reply
        // passes its check.
        if (eventTag == 1) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    productAdapter.showNotifySuccess();
                }
            });
        }
    }

    public void sendNotification(String productId) {
        // Taps are ignored while a request is in flight, so only one request is outstanding at a
        // time.
        if (request == null || request.isFinished()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.notifying));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            final ApiClient request = new ApiClient<>(this);
            request.enqueue(apiService.getNextAvailability("connect.sid=" + preferences.getString("mw.session", ""), productId), 1);
            this.request = request;
        }
    }

    /**
     * May run before the view exists; refreshList then does nothing, and onViewCreated fills the
     * list later.
     */
    public void setProducts(SingleProduct[] products, int position) {
        this.products = products;
        this.position = position;
        this.hasData = true;
        this.refreshList(position);
    }

    public void refreshList(int position) {

        this.position = position;

        if (this.loaded && this.hasData) {

            this.productList.clear();

            // The list is rebuilt from the array on each call, so the adapter holds the latest
            // products.
            this.productList.addAll(Arrays.asList(this.products));

            if (productAdapter == null) {
                Log.i("Here", "1");
                productAdapter = new SearchCatalogAdapter(activity, R.layout.list_view_single_search_catalog_product, productList, this.position, this);
                listView = (ListView) rootView.findViewById(R.id.singleBusinessCatalogImagesListView);
                listView.setAdapter(productAdapter);

            } else {
                Log.i("Here", "2");
                productAdapter.updateItems(productList, this.position);
                listView = (ListView) rootView.findViewById(R.id.singleBusinessCatalogImagesListView);
                listView.setAdapter(productAdapter);
            }
        } else {
            Log.i("Here", "0");
        }
    }

    public void setMainFragment(BusinessCatalogFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();

        // The service and preferences are set in onCreate, so sendNotification needs the fragment
        // to be created first.
        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);

        preferences = activity.getSharedPreferences(
                "com.galmerel.app", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_business_catalog_single_category, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loaded = true;
        // Fills the list if products arrived first; the scroll listener below is attached only
        // when that call created the list view.
        refreshList(this.position);
        if (this.listView != null) {
            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                // Copies of the latest onScroll values, which onScrollStateChanged reads when
                // scrolling settles.
                private int firstVisibleItem;
                private int visibleItemCount;
                private int totalItemCount;
                private boolean scrollingDown = false;
                private boolean scrollingUp = false;
                private int previousFirstVisible;

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    Log.d("-----SCROLL", "scrollState: " + firstVisibleItem + " " + visibleItemCount + " " + totalItemCount + " " + productAdapter.isEndReached());
                    this.firstVisibleItem = firstVisibleItem;
                    this.visibleItemCount = visibleItemCount;
                    this.totalItemCount = totalItemCount;
                    // Direction comes from the first visible row: a larger index than last time
                    // means down, a smaller one means up, and an equal index keeps the previous
                    // direction.
                    if (previousFirstVisible < firstVisibleItem) {
                        scrollingDown = true;
                        scrollingUp = false;
                        Log.i("SCROLLING DOWN", "TRUE");
                    }
                    if (previousFirstVisible > firstVisibleItem) {
                        scrollingDown = false;
                        scrollingUp = true;
                        Log.i("SCROLLING UP", "TRUE");
                    }
                    previousFirstVisible = firstVisibleItem;
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    Log.d("-----SCROLL", "scrollState: " + scrollState);
                    SingleCategoryFragment.this.scrollState = scrollState;
                    // A touch scroll moves the parent's promotion out of the way.
                    if (SingleCategoryFragment.this.scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        if (parentPager != null)
                            parentPager.hidePromo();
                        else if (mainFragment != null)
                            mainFragment.slideButtonOut();
                    }

                    if (scrollState == SCROLL_STATE_IDLE) {
                        // Settling on row 0 after scrolling up asks the host to change page;
                        // scrollDown is cleared so the extras read down false and up true.
                        if (firstVisibleItem == 0 && scrollingUp) {
                            Intent intent = new Intent();
                            scrollingDown = false;
                            intent.setAction("BROADCAST_NEXT_PAGER");
                            intent.putExtra("scrollDown", scrollingDown);
                            intent.putExtra("scrollUp", scrollingUp);
                            activity.sendBroadcast(intent);
                        }
                        // The bottom is reached when the last visible row is the last item, for
                        // example 20 items with first 15 and 5 visible. It also needs the
                        // adapter's end flag and a downward scroll, and the flag is cleared after
                        // broadcasting so the next settle does not broadcast again unless the flag
                        // is set anew.
                        if ((totalItemCount == firstVisibleItem + visibleItemCount) && (productAdapter.isEndReached() && scrollingDown)) {
                            Intent intent = new Intent();
                            intent.setAction("BROADCAST_NEXT_PAGER");
                            scrollingUp = false;
                            intent.putExtra("scrollDown", scrollingDown);
                            intent.putExtra("scrollUp", scrollingUp);
                            activity.sendBroadcast(intent);
                            productAdapter.setEndReached(false);
                        } else {
                            Log.d("-----SCROLL", "scrollState: " + firstVisibleItem + " " + previousFirstVisible);
                        }
                    }
                }

            });
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setParentPager(CatalogFragment fragment) {
        this.parentPager = fragment;
    }

    /**
     * Does nothing before the list exists and ignores positions at or past the item count.
     */
    public void scrollToPosition(Integer position) {
        if (listView != null) {
            if (listView.getAdapter().getCount() > position) {
                Log.i("singleBusinessCatalog", Integer.toString(position));
                listView.setSelection(position);
            }
        }

    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onFailure2(int errorCode, String message, int resultCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The request can fail after the user left; getString throws on a detached fragment.
        if (!isAdded()) return;
        DialogHelper.of(activity).showErrorDialog(null, getString(R.string.network_error));
    }
}
