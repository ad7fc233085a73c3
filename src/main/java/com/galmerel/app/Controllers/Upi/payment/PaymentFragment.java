/*
 * Shows the user's pending UPI orders and starts payment for the one they pick. onCreate caches
 * the host UpiActivity and its shared preferences, and onCreateView inflates the binding and calls
 * setupViews, which builds the Retrofit API, the list layout and pull-to-refresh, then makes the
 * first fetch. Each fetch shows a spinner and enqueues a request under request code 1 whose result
 * comes back through onSuccess2 or onFailure2. A successful result replaces the list adapter. A
 * card tap in the adapter calls setupPayButton, whose handler turns the selected order into an
 * OrderSummary and hands it to the activity's flow controller.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.binding.UpiOrdersBinding;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.model.json.PastOrders;
import com.galmerel.app.model.json.orders.PayloadResponse;
import com.galmerel.app.model.json.payment.OrderSummary;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

public class PaymentFragment extends Fragment implements ResultListener {


    /**
     * Filled in onCreate by casting the host activity, so this fragment can only be hosted by a
     * UpiActivity.
     */
    private UpiActivity upiActivity;
    private CatalogApi apiService;
    private SharedPreferences prefs;
    private OrderListAdapter ordersAdapter;
    /**
     * Replaced on every fetch; the callbacks dismiss whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    private UpiOrdersBinding binding;

    public PaymentFragment() {
        // Required empty public constructor
    }

    private void fetchPastOrders() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(upiActivity.getString(R.string.fetching_past_orders));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // This fragment is passed as the listener, so the reply arrives in onSuccess2 or
        // onFailure2 together with the request code given to enqueue.
        ApiClient<PayloadResponse> apiClient = new ApiClient<>(this);
        // request code 1: past orders
        apiClient.enqueue(apiService.getPendingUpiOrders("connect.sid="
                + prefs.getString("mw.session", "")), 1);
    }

    private void showOrders(PastOrders pastOrders){
        // A fresh adapter is built for each result, so any earlier selection is dropped on
        // refresh; the pay button handler reads ordersAdapter when clicked and then finds no
        // selection until a card is tapped again.
        ordersAdapter = new OrderListAdapter(pastOrders.getOrders(), upiActivity, this);
        binding.listRecycler.setAdapter(ordersAdapter);
    }

    private void setupViews() {
        // Built once per view creation, before the first fetch needs it.
        apiService = ApiClient
                .createRetrofit(AppConfig.baseUrl)
                .create(CatalogApi.class);
        binding.listRecycler.setLayoutManager(new LinearLayoutManager(upiActivity));
        setupRefresh();
        fetchPastOrders();
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPastOrders();
            }
        });
    }

    /**
     * Until a card is tapped, no click handler is installed here; each call replaces the previous
     * handler with an identical one.
     */
    public void setupPayButton(){
        binding.button.setBackgroundTintList(ColorStateList.valueOf(upiActivity.getResources().getColor(R.color.logored)));
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the selection when the button is clicked, not when the card was tapped, so
                // it follows the current adapter after a refresh.
                Order order = ordersAdapter.getSelectedOrder();
                if (order == null) return;
                // The payment flag on the activity is set before the summary is stored and the
                // payment screen is shown.
                upiActivity.getPaymentFlags().setPayment(true);
                OrderSummary orderSummary = new OrderSummary();
                // Uses the payable amount, while the card in the list shows the total amount.
                orderSummary.setTotalAmount(order.getPayableAmount());
                orderSummary.setOrder_number(order.getOrder_number());
                upiActivity.setPayOrder(orderSummary);
                upiActivity.getFlowController().showPayment();
            }
        });
    }

    @Override
    public void onSuccess2(int requestCode, Object response, Headers errorD) {
        // Both the spinner and the pull-to-refresh indicator are cleared for any request code, so
        // a swipe refresh and the first load both end here.
        if(progressDialog != null) {
            if(progressDialog.isShowing()) progressDialog.dismiss();
        }
        if(binding.refreshLayout.isRefreshing()){
            binding.refreshLayout.setRefreshing(false);
        }
        if (requestCode == 1) {
            // The list is built only inside the checker's success callback.
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    // The cast matches the ApiClient<PayloadResponse> created in fetchPastOrders.
                    PayloadResponse jsonData = (PayloadResponse) response;
                    showOrders(jsonData.getData());
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        upiActivity = (UpiActivity) getActivity();
        // Mode 0 is Context.MODE_PRIVATE; this is the store fetchPastOrders reads the session
        // value from.
        prefs = upiActivity.getSharedPreferences("com.galmerel.app", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        upiActivity.setTitle("PAY");
        // The binding has to exist before setupViews, which uses its recycler and refresh layout.
        binding = UpiOrdersBinding.inflate(inflater, container, false);

        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onFailure2(int requestCode, String errorCodeD, int huhu) {
        if(progressDialog != null) {
            if(progressDialog.isShowing()) progressDialog.dismiss();
        }
        if(binding.refreshLayout.isRefreshing()){
            binding.refreshLayout.setRefreshing(false);
        }

        // Every failure, whatever the request code, ends with the same generic network error
        // dialog.
        DialogHelper
                .of(upiActivity)
                .showErrorDialog(null, getString(R.string.network_error));
    }
}
