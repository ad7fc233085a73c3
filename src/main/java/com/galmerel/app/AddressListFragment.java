/*
 * Shows the user's saved addresses in a searchable list and runs the address and order requests
 * that the list's rows trigger. Rows reach the fragment through three local broadcasts (delete,
 * edit, select), whose receivers call showDeleteConfirmation, openAddressById and placeOrder. Each
 * network call goes through ApiClient with this fragment as its ResultListener and a numeric
 * request id, and onSuccess2 branches on that id. The fetched list is held in addresses, and
 * displayedAddresses is the filtered copy that the adapter draws from.
 */
package com.galmerel.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.google.gson.Gson;
import com.galmerel.app.Controllers.Alert.AlertActivity;
import com.galmerel.app.Controllers.Dashboard.Fragments.AddressDetailFragment;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.adapters.AddressAdapter;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.address.AddressResult;
import com.galmerel.app.model.json.GetAddressResult;
import com.galmerel.app.model.json.UpdateAddressResult;
import com.galmerel.app.model.json.DeleteAddressResult;
import com.galmerel.app.model.json.order.OrderResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AddressListFragment extends Fragment implements ResultListener {
    TextView addButton;
    ListView listView;
    ClearableEditText searchField;
    AddressAdapter adapter;

    /**
     * Receives the delete broadcast and asks the user to confirm before any request is sent.
     */
    public class DeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("addressID") != null) {
                showDeleteConfirmation(intent.getStringExtra("addressID"));
            }
        }
    }
    public class EditReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra must be non-null and non-empty. Otherwise the broadcast is ignored, so a
            // row without an id opens nothing.
            if (intent.getStringExtra("addressID") != null && !intent.getStringExtra("addressID").equals("") && !intent.getStringExtra("addressID").isEmpty()) {
                openAddressById(intent.getStringExtra("addressID"));
            }

        }
    }

    public class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same id check as the edit receiver. placeOrder also returns early if an order
            // request is still running.
            if (intent.getStringExtra("addressID") != null && !intent.getStringExtra("addressID").equals("") && !intent.getStringExtra("addressID").isEmpty()) {
                placeOrder(intent.getStringExtra("addressID"));
            }

        }
    }

    /**
     * The adapter is built on this exact list instance. showAddresses refills it in place, so it
     * must never be reassigned, or the adapter would keep drawing the old list.
     */
    ArrayList<Address> displayedAddresses = new ArrayList<>();
    /**
     * The full result of the last successful fetch. It stays null until the first one. A non-null
     * empty list marks that the empty-list redirect to the add form has already happened.
     */
    ArrayList<Address> addresses;

    /**
     * Set only when the user confirms a delete, and read when the delete succeeds so the analytics
     * event gets the removed id.
     */
    private String pendingAddressId;
    private UserApi apiService;
    /**
     * The host activity, cast in onCreate. The host must be a BaseActivity, and order success also
     * uses its cart counter and badge.
     */
    private BaseActivity activity;
    SharedPreferences sharedPreferences;
    private boolean fromDrawer;
    ProgressDialog progressDialog;
    AddressListFragment.DeleteReceiver deleteReceiver;
    AddressListFragment.EditReceiver editReceiver;
    AddressListFragment.OrderReceiver orderReceiver;
    /**
     * The most recent order call. placeOrder checks it so a second select broadcast cannot start a
     * second order while the first is in flight.
     */
    private ApiClient pendingRequest;


    private Dialog pendingDialog;
    private Dialog blockingDialog;

    /**
     * Must run before setListeners, which attaches listeners to the views found here.
     */
    private void bindViews(View rootView) {
        addButton = rootView.findViewById(R.id.newAddressButton);
        listView = rootView.findViewById(R.id.addressListView);
        searchField = rootView.findViewById(R.id.search_address_field);


        if (getArguments() != null) {
            // fromDrawer is only passed on to the adapter. Without arguments it stays false.
            fromDrawer = getArguments().getBoolean("fromDrawer");
        }

    }
    /**
     * Treats a touch as hitting the clear icon when it falls inside the right compound padding.
     * For example, a field 500 px wide with 60 px right padding counts touches at x of 440 or
     * more.
     */
    private boolean isClearIconTouched(ClearableEditText editText, MotionEvent event) {
        int x = (int) event.getX();
        int padding = editText.getCompoundPaddingRight();

        // Check we touched in the drawable area, otherwise return false
        if (x < editText.getWidth() - padding)
            return false;
        return true;
    }

    /**
     * The pattern is anchored at both ends, so find() succeeds only when the whole string matches.
     * For example, "27ABCDE1234F1Z5" passes: 2 digits, 5 letters, 4 digits, a letter, 1–9 or a
     * letter, a literal Z, then a digit or letter. Lowercase input fails.
     */
    public static boolean isValidGstin(String gstin) {
        boolean isValid = false;

        String expression = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$"; // GSTIN format

        CharSequence inputStr = gstin;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.find()) {
            isValid = true;
        }
        return isValid;
    }


    private void setListeners() {
        // Opens an empty detail form on the back stack, so Back returns to this list.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(AddressDetailFragment.class.getName());
                ft.replace(R.id.baseFragmentsFrameLayout, addressDetailFragment);
                ft.commit();
            }
        });

        // The filter runs after a 10 ms post on the main looper, once the keyboard has been
        // hidden. Returning false leaves the editor action's default handling in place.
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.hideKeyboard(activity);
                        filterAddresses();
                    }
                }, 10);
                return false;
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterAddresses();
            }
        });
        searchField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clearing the text also refilters through the text watcher. This shows the full
                // list directly as soon as the icon is touched. Returning false lets the widget go
                // on to clear the field.
                if (isClearIconTouched(searchField,event)){
                    showAddresses(addresses.toArray(new Address[0]));
                }
                return false;
            }
        });

    }

    private void filterAddresses(){
        // Runs only after the first fetch has filled addresses. Before that, typing changes
        // nothing.
        if (addresses==null) {return;}
        String searchString = searchField.getText().toString();
        ArrayList<Address> filteredAddresses = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            // Case-insensitive substring match on the first address line, locality or name. For
            // example, "park" keeps an entry named "Park View". The result keeps the order of
            // addresses.
            if (addresses.get(i).getAddress1().toLowerCase().contains(searchString.toLowerCase())
                || addresses.get(i).getLocality().toLowerCase().contains(searchString.toLowerCase())
                    || addresses.get(i).getName().toLowerCase().contains(searchString.toLowerCase())){
                filteredAddresses.add(addresses.get(i));
            }
        }
        // An empty query shows the whole fetched list.
        if (searchString.equals("")){
            filteredAddresses.clear();
            filteredAddresses.addAll(addresses);
        }
        showAddresses(filteredAddresses.toArray(new Address[0]));
    }

    public void sendUnauthorisedBroadcast() {
        Intent intent = new Intent();
        // Sent with no extras. Each response branch below sends it when the server status is
        // STATUS_REJECTED.
        intent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onSuccess2(int requestId, Object result, Headers error) {
        // A single progressDialog field is shared by every request, so this closes whichever
        // spinner was shown last.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (requestId == 1) {
            AddressResult addressResult = (AddressResult) result;
            if (addressResult.getStatus() == ThisApplication.STATUS_OK) {
                // Refetches the list so the new address shows, then closes the blocking dialog.
                fetchAddresses();
                AnalyticsEvents.logAddressAdded(addressResult.getData().get_id());
                blockingDialog.dismiss();
            } else if (addressResult.getStatus() == ThisApplication.STATUS_REJECTED) {
                sendUnauthorisedBroadcast();
            } else if (addressResult.getStatus() == ThisApplication.STATUS_FAILED &&
                    addressResult.getMessage()!=null && !addressResult.getMessage().equals("")){
                // The FAILED branches all show the server message in a one-button error dialog. A
                // FAILED status with an empty or null message shows nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error));
                builder.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
                builder.setMessage(addressResult.getMessage());
                builder.setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                builder.show();
            }
        }
        if (requestId == 2) {
            GetAddressResult getAddressResult = (GetAddressResult) result;
            if (getAddressResult.getStatus() == ThisApplication.STATUS_OK) {
                // On the first load with no saved addresses, the user goes straight to the add
                // form. addresses becomes an empty list, not null, so a later empty fetch shows an
                // empty list instead of redirecting again.
                if (getAddressResult.getData() != null && getAddressResult.getData().length == 0 && addresses == null) {
                    addresses = new ArrayList<Address>(Arrays.asList(getAddressResult.getData()));
                    AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.addToBackStack(AddressDetailFragment.class.getName());
                    ft.replace(R.id.baseFragmentsFrameLayout, addressDetailFragment);
                    ft.commit();
                } else if (getAddressResult.getData() != null) {
                    addresses = new ArrayList<Address>(Arrays.asList(getAddressResult.getData()));
                    // The search field is made visible here only when there are 10 or more
                    // addresses. It is never hidden again in this code.
                    if (addresses.size()>=10) {
                        searchField.setVisibility(View.VISIBLE);
                    }
                    // Shows the freshly fetched array in full, whatever is typed in the search
                    // field.
                    showAddresses(getAddressResult.getData());
                }
            } else if (getAddressResult.getStatus() == ThisApplication.STATUS_REJECTED) {
                sendUnauthorisedBroadcast();
            } else if (getAddressResult.getStatus() == ThisApplication.STATUS_FAILED &&
                    getAddressResult.getMessage()!=null && !getAddressResult.getMessage().equals("")){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error));
                builder.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
                builder.setMessage(getAddressResult.getMessage());
                builder.setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                builder.show();
            }
        }
        if (requestId == 3) {
            UpdateAddressResult addressResult = (UpdateAddressResult) result;
            // Closes the update's own dialog whatever the status.
            if (pendingDialog!=null) {
                pendingDialog.dismiss();
            }
            if (addressResult.getStatus() == ThisApplication.STATUS_OK) {
                AnalyticsEvents.logEventName("address_changed");
                fetchAddresses();
            } else if (addressResult.getStatus() == ThisApplication.STATUS_REJECTED) {
                sendUnauthorisedBroadcast();

            }  else if (addressResult.getStatus() == ThisApplication.STATUS_FAILED &&
                    addressResult.getMessage()!=null && !addressResult.getMessage().equals("")){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error));
                builder.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
                builder.setMessage(addressResult.getMessage());
                builder.setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                builder.show();
            }
        }
        if (requestId == 4) {
            DeleteAddressResult deleteAddressResult = (DeleteAddressResult) result;

            if (deleteAddressResult.getStatus() == ThisApplication.STATUS_OK) {
                fetchAddresses();
                // Logs the id stored when the delete was confirmed.
                AnalyticsEvents.logAddressDeleted(pendingAddressId);

            } else if (deleteAddressResult.getStatus() == ThisApplication.STATUS_REJECTED) {
                sendUnauthorisedBroadcast();

            }  else if (deleteAddressResult.getStatus() == ThisApplication.STATUS_FAILED &&
                    deleteAddressResult.getMessage()!=null && !deleteAddressResult.getMessage().equals("")){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error));
                builder.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
                builder.setMessage(deleteAddressResult.getMessage());
                builder.setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                builder.show();
            }
        }

        if (requestId == 5) {

            OrderResponse orderResponse= (OrderResponse) result;
            if (orderResponse.getStatus() == ThisApplication.STATUS_OK) {
                {
                    // Replaces this screen without adding to the back stack, so Back does not
                    // return to address selection after an order.
                    L3CategoriesFragment categoriesFragment = new L3CategoriesFragment();

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    ft.replace(R.id.baseFragmentsFrameLayout, categoriesFragment);
                    ft.commit();
                }
                {
                    // Resets the host's cart count and badge to zero after a successful order.
                    activity.cartCount = 0;
                    activity.updateCartBadge();
                }


                {
                    AnalyticsEvents.logOrderPlaced(orderResponse);
                }


                //SHOW ALERT
                {
                    // Opens the alert screen in mode 2 with request code 22, so the host activity
                    // gets the result.
                    final Intent intent = new Intent(activity, AlertActivity.class);
                    intent.putExtra("alert_mode", 2);
                    activity.startActivityForResult(intent, 22);
                }
            } else if (orderResponse.getStatus() == ThisApplication.STATUS_REJECTED) {
                sendUnauthorisedBroadcast();
            } else if (orderResponse.getStatus() == ThisApplication.STATUS_FAILED &&
                    orderResponse.getMessage()!=null && !orderResponse.getMessage().equals("")){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error));
                builder.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
                builder.setMessage(orderResponse.getMessage());
                builder.setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                builder.show();
            }
        }
    }

    public void showDeleteConfirmation(final String addressId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Cleared at once so a cancelled dialog leaves no stale id from an earlier delete.
        pendingAddressId = "";
        builder.setTitle(getString(R.string.lbl_remove_address));
        builder.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
        builder.setMessage(getString(R.string.msg_delete_address));

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(R.string.lbl_yes_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(AddressListFragment.this.activity.getString(R.string.deleting_address));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                pendingAddressId = addressId;
                // The session value from preferences is sent with the "connect.sid=" prefix. If
                // none is stored, the prefix is sent with an empty value. The result comes back as
                // request 4.
                new ApiClient<>(AddressListFragment.this).enqueue(apiService.deleteAddress("connect.sid=" + sharedPreferences.getString("mw.session", ""), addressId), 4);
            }
        });

        AlertDialog dialog = builder.show();
        // The buttons exist only after show(), so the colours are set after it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));

    }


    /**
     * Does nothing until addresses has been fetched and is non-empty, or when the id is empty.
     */
    public void openAddressById(String addressId) {
        if (addresses != null && addresses.size() > 0 &&
                addressId != null && !addressId.equals("") && !addressId.isEmpty()) {
            Boolean foundMatchingAddress = false;
            int orderIndex = 0;

            // The scan does not stop at the first hit. With duplicate ids the last match wins.
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).get_id().equals(addressId)) {
                    foundMatchingAddress = true;
                    orderIndex = i;
                }
            }
            if (foundMatchingAddress) {
                // Passes false to newInstance, while openAddressDetail passes true for the same
                // kind of address.
                AddressDetailFragment addressDetailFragment = AddressDetailFragment.newInstance(addresses.get(orderIndex), false);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(AddressDetailFragment.class.getName());
                ft.replace(R.id.baseFragmentsFrameLayout, addressDetailFragment);
                ft.commit();
            }
        }
    }


    /**
     * Each call builds and shows a new spinner and stores it in progressDialog. The response, id
     * 2, ends in onSuccess2 or onFailure2, which dismiss it.
     */
    public void fetchAddresses() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(activity.getString(R.string.fetching_addresses));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        new ApiClient<>(this).enqueue(apiService.getAddresses("connect.sid=" + sharedPreferences.getString("mw.session", "")), 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because receivers and dialogs later use the activity through it.
        activity= (BaseActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_address, container, false);

        // The preferences and the API service must be ready before fetchAddresses, which reads the
        // session from one and calls the other.
        sharedPreferences = getActivity().getSharedPreferences("com.galmerel.app", 0);
        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);

        AnalyticsEvents.logEventName("address_page_opened");


        bindViews(rootView);
        setListeners();

        // Fetches on each view creation, so returning from the detail screen reloads the list.
        fetchAddresses();


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each unregister has its own try, so one failing unregister does not stop the others.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        try {
            activity.unregisterReceiver(deleteReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.unregisterReceiver(editReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(orderReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Paired with the unregisters in onPause, so row broadcasts are handled only while the
        // fragment is resumed. New receiver objects are made on each resume.
        registerReceivers();


    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    //Register the three address receivers
    public void registerReceivers() {
        try {
            deleteReceiver = new DeleteReceiver();
            IntentFilter deleteFilter = new IntentFilter(("BROADCAST_DELETE_SINGLE_ADDRESS"));
            deleteFilter.addCategory(Intent.CATEGORY_DEFAULT);
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Each filter also
            // requires CATEGORY_DEFAULT, which the sender's intent must match.
            getActivity().registerReceiver(deleteReceiver, deleteFilter, Context.RECEIVER_NOT_EXPORTED);

            editReceiver = new EditReceiver();
            IntentFilter editFilter = new IntentFilter(("BROADCAST_EDIT_SINGLE_ADDRESS"));
            editFilter.addCategory(Intent.CATEGORY_DEFAULT);
            getActivity().registerReceiver(editReceiver, editFilter, Context.RECEIVER_NOT_EXPORTED);

            orderReceiver = new OrderReceiver();
            IntentFilter orderFilter = new IntentFilter(("BROADCAST_SELECT_SINGLE_ADDRESS"));
            orderFilter.addCategory(Intent.CATEGORY_DEFAULT);
            getActivity().registerReceiver(orderReceiver, orderFilter, Context.RECEIVER_NOT_EXPORTED);

        } catch (Exception e) {
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailure2(int requestId, String errorMessage, int statusCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


        if (requestId == 1 && blockingDialog != null) {
            blockingDialog.dismiss();
        }
        if (requestId == 3 && pendingDialog != null) {
            pendingDialog.dismiss();
        }
    }

    public void openAddressDetail(Address address) {
        // Passes true, unlike the broadcast path in openAddressById.
        AddressDetailFragment addressDetailFragment = AddressDetailFragment.newInstance(address, true);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack(AddressDetailFragment.class.getName());
        ft.replace(R.id.baseFragmentsFrameLayout, addressDetailFragment);
        ft.commit();
    }

    public void placeOrder(String addressId) {

        // An order still in flight blocks a second one. The check is made before the spinner, so a
        // duplicate tap shows nothing.
        if (pendingRequest != null && !pendingRequest.isFinished()) {
            return;
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(activity.getString(R.string.placing_your_order));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Logged before the lookup, so the selection is recorded even when no address matches.
        AnalyticsEvents.logAddressSelected(addressId);


        if (addresses != null && addresses.size() > 0 && addressId != null && !addressId.equals("") && !addressId.isEmpty()) {
            Boolean foundMatchingAddress = false;
            int orderIndex = 0;

            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).get_id().equals(addressId)) {
                    foundMatchingAddress = true;
                    orderIndex = i;
                }
            }
            if (foundMatchingAddress) {

                pendingRequest = new ApiClient<>(this);
                // The whole matched Address is serialised with Gson as the order body, and the
                // response comes back as request 5.
                pendingRequest.enqueue(apiService.placeOrder("connect.sid=" + sharedPreferences.getString("mw.session", ""),new Gson().toJson(addresses.get(orderIndex))), 5);

            }
        }
    }

    public void showAddresses(Address[] addressArray) {
        displayedAddresses.clear();
        displayedAddresses.addAll(Arrays.asList(addressArray));
        // The adapter is created on the first call, with the shared displayedAddresses list. Later
        // calls only notify it, because the list was changed in place.
        if (listView.getAdapter()==null) {

            adapter= new AddressAdapter(getActivity(), this,R.layout.list_view_single_address, displayedAddresses, fromDrawer);
            listView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }

    }
}
