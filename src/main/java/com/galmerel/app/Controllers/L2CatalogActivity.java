/*
 * Loads the second-level categories and their products for one third-level category and shows them
 * as tabbed pages. setupViews starts a shimmer placeholder, builds the API client, reads the
 * l3CategoryName extra and the cached store address, and requests the data with request code 1. On
 * a status 1 response, showL2Categories fills the name list, builds a CategoryPagerAdapter, hides
 * the placeholder and links the tabs to the pager. When selectedL2Category and scrollToUniqueId
 * name a category and a product that exist, the pager jumps to that page and the adapter is asked
 * to scroll to the product.
 */
package com.galmerel.app.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.BusinessCatalogBaseBinding;
import com.galmerel.app.model.json.L2Category;
import com.galmerel.app.model.json.category.CategoryResponse;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;
import ui.skeleton.screen.PlaceholderLoader;
import ui.skeleton.screen.ViewPlaceholder;

import java.util.ArrayList;

public class L2CatalogActivity extends AppCompatActivity implements ResultListener {
    CategoryPagerAdapter pagerAdapter;
    private UserApi apiClient;
    private Address business;
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;
    private ViewPlaceholder placeholder;
    BusinessCatalogBaseBinding binding;
    String categoryName = "";
    ArrayList<String> l2CategoryNames = new ArrayList<>();
    String selectedL2Category = "";
    String scrollToUniqueId = "";
    int startPosition = ThisApplication.STATUS_DEFAULT_FAILED;

    /**
     * Holds the last category array received. It is kept unchanged when a response carries a null
     * list.
     */
    private L2Category[] l2Categories;

    private void loadProducts(String l3CategoryName) {
        progressDialog = new ProgressDialog(L2CatalogActivity.this);
        progressDialog.setMessage("Saving");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        ApiClient client = new ApiClient(this);
        // Sends the session id from shared preferences as a connect.sid cookie, together with the
        // category name and the store id.
        client.enqueue(apiClient.getStoreL2Catalog("connect.sid=" + preferences.getString("mw.session", ""), l3CategoryName, business.get_id()), 1);
    }

    private void setupViews() {
        ViewPlaceholder.Builder builder = PlaceholderLoader.bind(binding.shimmerIndicatorView);
        builder.color(R.color.lightgray);
        builder.load(R.layout.horizontal_indicator_placeholder);
        placeholder = builder.show();

        apiClient = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        preferences = this.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

        if (getIntent() != null) {
            categoryName = getIntent().getStringExtra("l3CategoryName");
        }

        if (AppPreferences.getStoreAddress() != null) {
            business = AppPreferences.getStoreAddress();
        }

        // Without a category name no request is made, and the placeholder keeps showing.
        if (!categoryName.equals("")){
            loadProducts(categoryName);
        }
    }

    private void setupListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showL2Categories(ArrayList<L2Category> l2CategoriesList) {
        if (l2CategoriesList != null) {
            // A null list keeps the previous array, so the screen is rebuilt from earlier data.
            l2Categories = l2CategoriesList.toArray(new L2Category[0]);
        }

        // An empty result shows the no-data layout and hides the placeholder list.
        if (l2Categories.length > 0) {
            binding.noShowLayout.setVisibility(View.GONE);
        } else {
            binding.noShowLayout.setVisibility(View.VISIBLE);
            binding.placeholderRecyclerView.setVisibility(View.GONE);
        }

        l2CategoryNames.clear();
        Integer l2CategoryPosition = 0;
        Boolean l2CategoryPositionFound = false;

        // If several categories share the selected name, the last match wins, because each match
        // overwrites the position.
        for (int i = 0; i < l2Categories.length; i++) {
            l2CategoryNames.add(l2Categories[i].getL2CategoryName());
            if (!selectedL2Category.equals("") && selectedL2Category.equals(l2Categories[i].getL2CategoryName())) {
                l2CategoryPositionFound = true;
                l2CategoryPosition = i;
            }
        }

        Boolean isScrollFound = false;
        Integer selectedProductPositionFound = 0;
        // The product search runs only inside the matched category. Again, the last product with a
        // matching unique id sets the position.
        if (!scrollToUniqueId.equals("") && l2CategoryPositionFound) {
            for (int i = 0; i < l2Categories[l2CategoryPosition].getProducts().length; i++) {
                if (l2Categories[l2CategoryPosition].getProducts()[i].getUniqueID().equals(scrollToUniqueId)) {
                    selectedProductPositionFound = i;
                    isScrollFound = true;

                    Log.i("scrollToUniqueProductID", Integer.toString(i));
                    Log.i("scrollToUniqueProductID", "true");
                }
            }
        }

        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), l2CategoryNames, l2Categories, startPosition, categoryName);

        if (placeholder != null)
        {
            placeholder.hide();
        }

        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every category page alive once created, so
        // switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(l2CategoryNames.size());
        binding.viewPager.invalidate();

        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setClickable(true);
        binding.tabLayout.setVisibility(View.VISIBLE);

        // The jump is done after the adapter is attached, so the target page exists. The
        // placeholder list is hidden only on this path or when the result is empty.
        if (!selectedL2Category.equals("") && l2CategoryPositionFound) {
            binding.viewPager.setCurrentItem(l2CategoryPosition, true);
            if (!scrollToUniqueId.equals("") && isScrollFound)
            {
                if (pagerAdapter != null)
                {
                    // Called only when both the category and the product were found, so both
                    // indices refer to real entries.
                    pagerAdapter.checkFragments(l2CategoryPosition, selectedProductPositionFound);
                }
            }
            binding.placeholderRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess2(final int requestCode, final Object response, Headers apiError) {
        if(progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        if (requestCode == 1) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    CategoryResponse categoryResponse = (CategoryResponse) response;
                    // A response that passes ResponseChecker but has a status other than 1 is
                    // ignored, and the placeholder stays.
                    if (categoryResponse.getStatus() == 1) {
                        showL2Categories(categoryResponse.getData().getL2Categories());
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dummy);
        setupViews();
        setupListeners();
    }

    @Override
    public void onFailure2(final int requestCode, final String failureMessage, final int statusCode) {
        // Failures only close the spinner. The shimmer placeholder keeps showing and nothing is
        // logged.
        if(progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
