/*
 * Shows the store's category catalog as a two-column grid. onCreateView reads the store address
 * cached in AppPreferences. Only when one exists does it show a spinner and request the catalog
 * with request code 1. onSuccess2 closes the spinner and, if ResponseChecker accepts the response,
 * builds a CategoryGridAdapter from the returned catalogs. Without a cached address no request is
 * made and the grid stays empty.
 */
package com.galmerel.app.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.R;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.RecyclerBinding;
import com.galmerel.app.model.json.catalog.Catalog;
import com.galmerel.app.model.json.catalog.CatalogResponse;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.DebugLog;

import okhttp3.Headers;

import java.util.ArrayList;

public final class BusinessProfileL3CategoriesFragment extends Fragment implements ResultListener {
    /**
     * Host activity, cast in onCreateView. The adapter uses it to load images and to open a
     * category.
     */
    private BusinessProfileActivity activity;
    private UserApi apiClient;
    private Address address;
    private ProgressDialog progressDialog;
    SharedPreferences preferences;
    CategoryGridAdapter adapter;
    RecyclerBinding binding;
    private GridLayoutManager layoutManager;

    private void fetchCategories() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        ApiClient client = new ApiClient(this);
        // Sends the stored session id as a connect.sid cookie and asks for the catalog of this
        // store's id.
        client.enqueue(apiClient.getStoreCatalogL3("connect.sid=" + preferences.getString("mw.session", ""), address.get_id()), 1);
    }

    private void setupCatalogGrid(ArrayList<Catalog> catalog) {
        // Builds a new adapter and layout manager for each response, replacing any earlier grid.
        adapter = new CategoryGridAdapter(catalog, activity);
        layoutManager = new GridLayoutManager(getActivity(), 2);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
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
                    // The cast assumes that request code 1 always yields a CatalogResponse.
                    CatalogResponse catalogResponse = (CatalogResponse) response;
                    setupCatalogGrid(catalogResponse.getData().getCatalogs());
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Because of this cast, the fragment can only be hosted by BusinessProfileActivity; any
        // other host throws ClassCastException.
        activity = (BusinessProfileActivity) getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_profile_l3_categories, container, false);
        apiClient =  ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        preferences = this.getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

        // fetchCategories dereferences address, so the request is made only when a store address
        // has been cached, for example by the About fragment.
        if (AppPreferences.getStoreAddress() != null)
        {
            address = AppPreferences.getStoreAddress();
            fetchCategories();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFailure2(final int requestCode, final String failureMessage, final int statusCode) {
        if(progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Failures are only logged, and the grid is left empty.
        DebugLog.logMessageWithTag("-----Tag", failureMessage);
    }
}
