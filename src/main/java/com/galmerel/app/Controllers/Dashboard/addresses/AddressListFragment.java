/*
 * Shows the user's store addresses, lets the user search them and toggles online ordering for each
 * address. Every resume fetches the list through UserApi with the stored session cookie under call
 * code 2, and onSuccess2 handles each response according to that code. The ordering toggle from
 * AddressAdapter posts under code 3, and its reply carries the updated list. The full server list
 * lives in addresses, while displayedAddresses holds what is on screen and is shared with the
 * adapter, so searching rebuilds only the latter. onCreate must set activity, and onCreateView
 * must set binding, prefs and addressService, before onResume first uses them.
 */
package com.galmerel.app.Controllers.Dashboard.addresses;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.google.gson.JsonObject;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.Controllers.Dashboard.Fragments.AddressDetailFragment;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.ChatAuthHelper;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.AddressSearchBaseBinding;
import com.galmerel.app.model.json.GetAddressResult;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.store.StoreResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Arrays;

public final class AddressListFragment extends Fragment implements ResultListener {

    private BaseActivity activity;
    /**
     * The same list object is handed to the adapter and is only cleared and refilled, never
     * reassigned, so the adapter sees every change after notifyDataSetChanged.
     */
    ArrayList<Address> displayedAddresses = new ArrayList<>();
    /**
     * Null until the first successful fetch. filterAddresses returns early on null, and onSuccess2
     * uses null to tell the first load apart from later ones.
     */
    ArrayList<Address> addresses;

    AddressAdapter adapter;

    /**
     * Both are set when a toggle is sent and are read only for the analytics event once the code 3
     * reply succeeds. pendingEnabled holds the text true or false.
     */
    private String selectedStoreId = "";
    private String pendingEnabled = "";

    // Preferences
    SharedPreferences prefs;
    ProgressDialog progressDialog;

    private AddressSearchBaseBinding binding;
    private void setupRecyclerView(View view) {
        binding.addressRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
    /**
     * Treats any touch within the right compound padding as a tap on the clear icon. For example,
     * a 600 px wide field with 80 px of right padding counts touches at x 520 or more.
     */
    private boolean isClearButtonTapped(ClearableEditText editText, MotionEvent event) {
        int touchX = (int) event.getX();
        int editTextWidth = editText.getWidth();
        int clearButtonWidth = editText.getCompoundPaddingRight(); // Compound drawable width

        return touchX >= editTextWidth - clearButtonWidth;
    }

    private void setupListeners() {
        binding.searchEditText.setOnEditorActionListener((
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Filtering is posted to run 10 ms later on the main thread, after the
                        // keyboard is hidden.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.hideKeyboard(activity);
                                filterAddresses();
                            }
                        },10);

                        return false;  // pass on to other listeners.
                    }
                }));
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the list follows the query as the user types. The editor
                // action above then filters a second time.
                filterAddresses();
            }

        });
        binding.searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores the full list as soon as the clear zone is touched. Returning false
                // leaves the touch to the field's own handling.
                if (isClearButtonTapped(binding.searchEditText, event)) {
                    showAddresses(addresses.toArray(new Address[0]));
                }
                return false;
            }
        });


    }
    /**
     * Keeps each address whose address1, locality or name contains the query, ignoring case, and
     * shows the result. For example, the query ind keeps an address with locality Indiranagar. An
     * empty query shows the whole list in server order.
     */
    private void filterAddresses() {
        if(addresses == null){
            return;
        }
        String query = binding.searchEditText.getText().toString();
        ArrayList<Address> filteredAddress = new ArrayList<Address>();
        for (int i = 0;i<addresses.size();i++) {
            // Eliminate upper case, lower case differences
            if (addresses.get(i).getAddress1().toLowerCase().contains(query.toLowerCase()) ||
                    addresses.get(i).getLocality().toLowerCase().contains(query.toLowerCase()) ||
                    addresses.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                filteredAddress.add(addresses.get(i));
            }
        }
        if(query.equals("") ){
            filteredAddress.clear();
            filteredAddress.addAll(addresses);
        }
        showAddresses(filteredAddress.toArray(new Address[0]));
    }
    @Override
    public void onSuccess2(int sourceApiCall, Object result, Headers apiError) {
        // The spinner is dismissed for every call code before the result is examined.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if(sourceApiCall == 2) {
            GetAddressResult res = (GetAddressResult) result;
            if(res.getStatus() == ThisApplication.STATUS_SUCCESS) {
                // On the first load, an empty list opens AddressDetailFragment. addresses is set
                // to an empty list first, so a later empty reply, such as one on returning from
                // that screen, shows an empty list instead of opening the screen again.
                if(res.getData().length == 0 && addresses == null) {
                    addresses = new ArrayList<>(Arrays.asList(res.getData()));
                    AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
                    // Adds a back-stack entry named after AddressDetailFragment and puts it into
                    // baseFragmentsFrameLayout.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(AddressDetailFragment.class.getName());
                    transaction.replace(R.id.baseFragmentsFrameLayout, addressDetailFragment);
                    transaction.commit();
                } else {
                    if(res.getData() != null) {
                        addresses = new ArrayList<>(Arrays.asList(res.getData()));
                        // Only show the search box for longer lists
                        if(addresses.size() >= 10){
                            binding.searchEditText.setVisibility(View.VISIBLE);
                        }
                        showAddresses(res.getData());
                    }
                }
            }
            else if(res.getStatus() == ThisApplication.STATUS_UNAUTHORIZED) {
                // An unauthorized status is announced app-wide through broadcastUnauthorised
                // rather than handled here.
                broadcastUnauthorised();
            } else if(res.getStatus() == ThisApplication.STATUS_ERROR) {
                // An error alert appears only when the server sent a non-empty message; otherwise
                // nothing is shown.
                if(res.getMessage() != null && !res.getMessage().equals(""))
                {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.error))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                            .setMessage(res.getMessage())
                            .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }

        // Code 3 is the ordering toggle sent by setOrderingEnabled. The server returns the whole
        // address list, which replaces the display and the addresses field, so the search works on
        // the updated list.
        if(sourceApiCall == 3) {
             // The lists and analytics are updated only if ResponseChecker reports success.
             ResponseChecker.checkResponse(result, new ResponseChecker.ResponseCallback() {
                 @Override
                 public void onSuccess() {
                     StoreResponse resp = (StoreResponse) result;
                     addresses = new ArrayList<>(resp.getData().getAddresses());
                     showAddresses(resp.getData().getAddresses().toArray(new Address[0]));
                     AnalyticsEvents.logOrderingToggleClicked(selectedStoreId ,  pendingEnabled);
                     // When the reply carries a token different from the stored one, the new token
                     // is stored and used to sign in to chat again.
                     if(!resp.getData().getFcmToken().equals(AppPreferences.getFcmToken())) {
                         AppPreferences.setFcmToken(resp.getData().getFcmToken());
                         ChatAuthHelper.signInWithCustomToken(resp.getData().getFcmToken());
                     }
                 }
             });

        }

    }

    private UserApi addressService;
    /**
     * Any spinner already showing is dismissed before a new one is made, so two dialogs never
     * stack. The session cookie is read from preferences on each call and falls back to an empty
     * value when none is stored. The reply arrives in onSuccess2 or onFailure2 with code 2.
     */
    public void fetchAddresses() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(activity.getString(R.string.fetching_addresses));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        ApiClient<GetAddressResult> orderingClient = new ApiClient<>(this);
        orderingClient.enqueue(addressService.getAddresses("connect.sid=" + prefs.getString("mw.session", "")), 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException if the host activity is not a BaseActivity, and
        // every later use of activity relies on it.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddressSearchBaseBinding.inflate(inflater);
        // Preferences and the API service are created here, so fetchAddresses and
        // setOrderingEnabled may only run after the view exists.
        prefs = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        addressService = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        AnalyticsEvents.logEventName("ordering_address_page_opened");
        setupRecyclerView(binding.getRoot());
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from BusinessProfileActivity or
        // AddressDetailFragment shows fresh server data.
        fetchAddresses();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends a body with storeID set to the address id and orderingAvailable set to the requested
     * boolean, under call code 3. The switch already shows the requested state while the request
     * is pending.
     */
    public void setOrderingEnabled(Address address, boolean enabled) {
        // The dialog cannot be cancelled, so the user can't fire a second toggle before this one
        // is answered. It is dismissed in onSuccess2 or onFailure2, or when fetchAddresses replaces it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(activity.getString(enabled ? R.string.enabling_ordering : R.string.disabling_ordering));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        selectedStoreId = address.get_id();
        pendingEnabled = ""+enabled;
        JsonObject body = new JsonObject();
        body.addProperty("storeID", address.get_id());
        body.addProperty("orderingAvailable", enabled);
        ApiClient<StoreResponse> orderingClient = new ApiClient<>(this);
        orderingClient.enqueue(addressService.addOrdering("connect.sid=" + prefs.getString("mw.session", ""), body), 3);
    }

    /**
     * Inside this method, addresses is the parameter, not the field, so the full list is left
     * untouched. The adapter is created on the first call with displayedAddresses, and later calls
     * only notify it.
     */
    public void showAddresses(Address[] addresses) {
        displayedAddresses.clear();

        displayedAddresses.addAll(Arrays.asList(addresses));


        if (binding.addressRecyclerView.getAdapter() == null) {
            adapter = new AddressAdapter(activity, this, displayedAddresses);
            binding.addressRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailure2(int sourceApiCall, String errorMessage, int code) {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends an implicit broadcast with this action string for whatever receiver is registered for
     * it.
     */
    public void broadcastUnauthorised() {
        Intent intent = new Intent();
        intent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
        getActivity().sendBroadcast(intent);
    }
}
