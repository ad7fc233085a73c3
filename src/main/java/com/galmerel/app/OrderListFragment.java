/*
 * Lists the user's past orders page by page and opens a chosen order's details. onCreateView
 * resets the list and page counter, then fetchPastOrders requests page pageNumber with the session
 * cookie under request code 1. onSuccess2 appends the returned orders, refreshes the adapter
 * through updateOrdersList, and advances the page only when the page had orders. A scroll listener
 * triggers the next fetch once the last row comes into view. Details open through
 * openOrderDetails, either called directly or from a broadcast received while the fragment is
 * resumed, and the credit view starts KYC or CreditKhata depending on the stored credit status.
 */
package com.galmerel.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.galmerel.app.Controllers.Credit.CreditKhata;
import com.galmerel.app.Controllers.Kyc.KycUpdateActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.adapters.OldOrderAdapter;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.model.json.OrdersResponse;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

import java.util.ArrayList;

public final class OrderListFragment extends Fragment implements ResultListener{


    SharedPreferences prefs;
    private BaseActivity activity;
    ProgressDialog progressDialog;
    /**
     * Accumulates the orders from every page fetched; the adapter is given this same list.
     */
    ArrayList<Order> orders;
    TextView noOrdersView;
    TextView creditView;
    ListView ordersListView;
    OldOrderAdapter ordersAdapter;
    ImageView closeButton;
    /**
     * The item total at which the last scroll-triggered fetch fired; it stops repeated fetches
     * while the list end stays in view.
     */
    int lastScrollEnd;
    /**
     * The next page to request, starting at 1; it advances only after a page returns orders.
     */
    Integer pageNumber;

    /**
     * Read from AppPreferences in onCreateView to decide whether the credit view is shown.
     */
    private UserMetaData userCredit;

    private CatalogApi api;

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts are handled only while the
     * fragment is resumed.
     */
    OrderDetailReceiver orderReceiver;

    private void setupCreditKhataClick() {
        creditView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsEvents.logEventName("credit_khata_click_in_my_orders");
                // Only the exact string "Not Approved" leads to KYC, with request code 114; any
                // other status opens CreditKhata with request code 115.
                if(AppPreferences.getCreditStatus().equals("Not Approved")){
                    Intent intent = new Intent(activity, KycUpdateActivity.class);
                    startActivityForResult(intent, 114);
                }else{
                    Intent intent = new Intent(activity,
                            CreditKhata.class);
                    OrderListFragment.this.startActivityForResult(intent, 115);
                }
            }
        });

    }

    public void registerOrderReceiver(){
        try{
            orderReceiver = new OrderDetailReceiver();
            // Matches the BROADCAST_SHOW_ORDER_DETAIL action. RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps out, and any registration exception is swallowed.
            IntentFilter filter = new IntentFilter("BROADCAST_SHOW_ORDER_DETAIL");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            activity.registerReceiver(orderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }catch(Exception e){
        }
    }

    public class OrderDetailReceiver extends BroadcastReceiver {
        public OrderDetailReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("Yahan",intent.getStringExtra("orderNumber"));

            try{
                // Opens the order named by the "orderNumber" extra; any exception from the
                // fragment transaction is swallowed.
                openOrderDetails(intent.getStringExtra("orderNumber"));
            }catch(Exception e){}
        }

    }

    @Override
    public void onSuccess2(int requestCode, Object response, Headers error) {
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Code 1 matches the request enqueued by fetchPastOrders.
        if(requestCode == 1){
            OrdersResponse ordersResponse = (OrdersResponse) response;
            Log.i("getUserOrdersRequest",new Gson().toJson(ordersResponse));
            if(ordersResponse!=null && ordersResponse.getData()!=null){
                Log.i("getUserOrdersResult",ordersResponse.toString());
                // A non-empty page is appended and advances pageNumber. An empty later page
                // changes neither the page nor the empty-state text, so only the first page can
                // show "no orders".
                if(ordersResponse.getData().getOrders() != null && ordersResponse.getData().getOrders().length>0) {
                    Log.i("getUserOrdersRequest","Here1");
                    noOrdersView.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < ordersResponse.getData().getOrders().length; i++) {
                        orders.add(ordersResponse.getData().getOrders()[i]);
                    }
                    updateOrdersList();
                    pageNumber = pageNumber + 1;
                }else if(pageNumber==1){
                    Log.i("getUserOrdersRequest","Here2");
                    noOrdersView.setVisibility(View.VISIBLE);
                }
            }else if(ordersResponse!=null && ordersResponse.getMessage() != null &&
                    !ordersResponse.getMessage().equals("") &&
                    !ordersResponse.getMessage().isEmpty()){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error))
                        .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                        .setMessage(ordersResponse.getMessage())
                        .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    public void openOrderDetails(String orderNumber){
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber",orderNumber);
        Log.i("show","showOrderDetails");
        Fragment orderDetailsFragment = new OrderDetailsFragment();
        orderDetailsFragment.setArguments(bundle);
        // Replaces the content of baseFragmentsFrameLayout and adds the transaction to the back
        // stack, so popping it returns here. Returning recreates this view, which refetches the
        // list from page 1.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The entry name is simply the fragment manager's class name, used as a label.
        fragmentTransaction.addToBackStack(activity.getSupportFragmentManager().getClass().getName());
        fragmentTransaction.replace(R.id.baseFragmentsFrameLayout,orderDetailsFragment);
        fragmentTransaction.commit();
    }

    public void fetchPastOrders(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(activity.getString(R.string.fetching_past_orders));
        // Non-cancelable, so the spinner stays until onSuccess2 or onFailure2 dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Sends pageNumber as it is at call time; it is incremented only when the response brings
        // orders.
        new ApiClient<>(this)
                .enqueue(
                        api.getOrders("connect.sid=" + prefs.getString("mw.session",""),pageNumber),
                        1
                );
    }

    public void updateOrdersList(){
        // The adapter is created once per view; later pages call updateOrders with the full
        // accumulated list, not just the new page.
        if(ordersAdapter == null){
            Log.i("updateYourOrdersAdapter","Here1");
            ordersAdapter = new OldOrderAdapter(activity, R.layout.list_view_single_cart_product, orders);
            ordersListView.setAdapter(ordersAdapter);
        }else{
            Log.i("updateYourOrdersAdapter","Here2");
            ordersAdapter.updateOrders(orders);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("UPI result","inside UserOrdersFragment");
        Log.i("UPI result",Integer.toString(requestCode));
        Log.i("UPI result",Integer.toString(resultCode));
        if(data!=null)
            Log.i("UPI result","Data not null");
        else
            Log.i("UPI result","Data is null");
        // Only request code 1888 logs its result extras; the 114 and 115 results from the credit
        // click reach only the log lines above.
        if (requestCode == 1888) {
            if((resultCode == Activity.RESULT_OK) && (data!=null)) {
                data.getStringExtra("response");
                Log.i("UPI result",data.getStringExtra("tid"));
                Log.i("UPI result",data.getStringExtra("responseCode"));
                Log.i("UPI result",data.getStringExtra("approvalRefNo"));
                Log.i("UPI result",data.getStringExtra("status"));
                Log.i("UPI result",data.getStringExtra("tr"));
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast from the host activity; it serves as the context for intents, receiver
        // registration, fragment transactions and dialogs.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_orders, container, false);
        // Opens the same private preferences file that OrderDetailsFragment uses for the session
        // cookie.
        prefs = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        api = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);

        AnalyticsEvents.logEventName("orders_page_opened");

        closeButton = (ImageView) view.findViewById(R.id.closeYourOrderImageView);
        ordersListView = (ListView) view.findViewById(R.id.yourOrdersListView);
        noOrdersView = (TextView) view.findViewById(R.id.noOrdersTextView);
        creditView = (TextView) view.findViewById(R.id.tv_credit);

        // Shows the credit view only when the stored metadata has credit enabled; otherwise the
        // view keeps its layout visibility.
        if(AppPreferences.getUserMeta() != null){
            userCredit = AppPreferences.getUserMeta();
            if(userCredit != null && userCredit.isCreditEnabled()){
                creditView.setVisibility(View.VISIBLE);
            }
        }

        orders = new ArrayList<>();
        setupCreditKhataClick();
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logEventName("order_list_closed");
                try {
                    getFragmentManager().popBackStack();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Starting at 0 keeps an empty list, where lastItem 0 equals total 0, from triggering a
        // second fetch.
        lastScrollEnd = 0;
        ordersListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page once the end of the list is reached
                int lastItem = firstVisibleItem + visibleItemCount;
                // For example, with 10 rows loaded and 5 visible from row 5, lastItem is 5 + 5 =
                // 10, which equals the total. lastScrollEnd is 0, so page 2 is fetched and
                // lastScrollEnd becomes 10. Further bottom scrolls are ignored until the list
                // grows past 10 rows.
                if(lastItem == totalItemCount){
                    if(lastScrollEnd!=lastItem){
                        Log.d("Last","Last");
                        fetchPastOrders();
                        lastScrollEnd = lastItem;
                    }
                }
            }
        });

        // Resets state before the first fetch, so a recreated view starts again at page 1 with a
        // new adapter.
        if(orders!=null)
            orders.clear();
        ordersAdapter = null;
        pageNumber = 1;
        fetchPastOrders();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the receiver is not left registered while the
        // fragment is paused.
        activity.unregisterReceiver(orderReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume, creating a new receiver each time.
        registerOrderReceiver();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailure2(int requestCode, String message, int resCode) {
        // Same handling as in OrderDetailsFragment: dismiss the spinner and show a generic
        // network-error dialog, with the failure message unused.
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DialogHelper dialogHelper = DialogHelper.of(activity);
        dialogHelper.showErrorDialog(null, getString(R.string.network_error));
    }
}
