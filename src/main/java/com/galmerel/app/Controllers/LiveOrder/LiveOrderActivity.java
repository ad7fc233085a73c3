/*
 * Shows the user's live orders. With exactly one order, its details open straight away; otherwise
 * an animated stack of cards is shown over a list. The orders come from JSON held in
 * BaseActivity.cachedSetting and are parsed with Gson in onCreate. showOrderDetails reveals the
 * detail layout and fetches that order from the server. The reply arrives in onSuccess2 with
 * request code 1 and fills the header through bindOrderDetails. Back first closes the detail
 * layout, and leaves the activity when the list was never shown.
 */
package com.galmerel.app.Controllers.LiveOrder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.OrderStatusCards;
import com.galmerel.app.R;
import com.galmerel.app.adapters.OrderProductAdapter;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.binding.ItemOrderCardBinding;
import com.galmerel.app.binding.ListFragmentBinding;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.model.json.OrderDetailsResponse;
import com.galmerel.app.model.json.store.LiveOrderAdapter;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;

import okhttp3.Headers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class LiveOrderActivity extends AppCompatActivity implements ResultListener {
    ListFragmentBinding binding;
    /**
     * Copied from the adapter's views map when animateCardsIn runs.
     */
    public HashMap<Integer, View> itemViews;
    Order selectedOrder;
    private SharedPreferences prefs;
    private CatalogApi apiService;
    private ProgressDialog progressDialog;
    /**
     * Built only when the order count is not exactly one, and stays null on the single-order path.
     */
    private ArrayList<ItemOrderCardBinding> productCards;
    private LiveOrderAdapter orderAdapter;
    private OrderProductAdapter productAdapter;
    private ArrayList<Order> orders=new ArrayList<>();

    /**
     * An empty string skips Gson and yields an empty list; otherwise the string must hold a JSON
     * array of orders. The TypeToken keeps the element type, so Gson builds Order objects rather
     * than maps.
     */
    private ArrayList<Order> parseOrders(String orderJson) {
        ArrayList<Order> products = new ArrayList<>();
        if (!orderJson.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Order>>() {
            }.getType();
            products = gson.fromJson(orderJson, type);

        }
        return products;

    }

    private void bindOrderDetails() {


        binding.header.orderDateText.setText(CommonUtils.formatDateTime(selectedOrder.getTimestamp()));
        binding.header.amountText.setText("Rs. " + selectedOrder.getTotalAmount());
        binding.header.orderNumberText.setText("Order No " + selectedOrder.getOrder_number());
        // Statuses and their dates are built as two parallel strings, one line per update, so the
        // two text views line up row by row. Example: updates Placed at t1 and Shipped at t2 give
        // the bullets "Placed" and "Shipped" beside "(t1)" and "(t2)". No updates give two empty
        // strings.
        String groupItems = "";
        String groupDates = "";
        if (selectedOrder.getUpdates().length > 0) {
            for (int i = 0; i < selectedOrder.getUpdates().length; i++) {
                groupItems += "\u2022 " + selectedOrder.getUpdates()[i].getStatus() + "\r\n";
                groupDates += "(" + CommonUtils.formatDateTime(selectedOrder.getUpdates()[i].getTimestamp()) + ")" + "\r\n";

            }
        }
        binding.header.statusText.setText(groupItems);
        binding.header.statusDateText.setText(groupDates);
        // The products array is wrapped in a new ArrayList for the adapter, since Arrays.asList
        // alone gives a fixed-size list.
        ArrayList selectedOrders = new ArrayList<>(Arrays.asList(selectedOrder.getProducts()));
        productAdapter=new OrderProductAdapter(this, R.layout.list_view_order_details_single_product, selectedOrders);
        binding.header.productList.setAdapter(productAdapter);

    }

    /**
     * Slides each floating card to its matching list row, offset 50 dp down, then fades the list
     * in and the cards out once the last slide ends. Exactly two orders animate two cards. Any
     * other count takes the three-card branch, which needs keys 0 to 2 in views and three entries
     * in productCards.
     */
    public void animateCardsIn(HashMap<Integer, View> views) {
        itemViews = orderAdapter.views;
        if (orders != null && orders.size() == 2) {
            // Posting to the last row defers the work until that view has been laid out, so getX
            // and getY return its laid-out position.
            views.get(1).post(new Runnable() {
                @Override
                public void run() {

                    // The cards start at 200 and 400 ms and slide for 300 ms each. The second ends
                    // at 700 ms, where its end action swaps the cards for the list.
                    productCards.get(0).getRoot().animate().x(views.get(0).getX()).y(views.get(0).getY() + CommonUtils.dpToPx(50.0F)).setStartDelay(200).setInterpolator(new OvershootInterpolator()).setDuration(300).start();
                    productCards.get(1).getRoot().animate().x(views.get(1).getX()).y(views.get(1).getY() + CommonUtils.dpToPx(50.0F)).setStartDelay(400).setInterpolator(new OvershootInterpolator()).setDuration(300).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            binding.listView.animate().alpha(1f).start();
                            productCards.get(0).getRoot().animate().alpha(0f).start();
                            productCards.get(1).getRoot().animate().alpha(0f).start();
                        }
                    }).start();
                }
            });
        } else {
            views.get(2).post(new Runnable() {
                @Override
                public void run() {

                    productCards.get(0).getRoot().animate().x(views.get(0).getX()).y(views.get(0).getY() + CommonUtils.dpToPx(50.0F)).setStartDelay(200).setInterpolator(new OvershootInterpolator()).setDuration(300).start();
                    productCards.get(1).getRoot().animate().x(views.get(1).getX()).y(views.get(1).getY() + CommonUtils.dpToPx(50.0F)).setStartDelay(400).setInterpolator(new OvershootInterpolator()).setDuration(300).start();
                    // The third card starts at 600 ms and ends at 900 ms, the last to settle, so
                    // it carries the end action.
                    productCards.get(2).getRoot().animate().x(views.get(2).getX()).y(views.get(2).getY() + CommonUtils.dpToPx(50.0F)).setStartDelay(600).setInterpolator(new OvershootInterpolator()).setDuration(300).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            binding.listView.animate().alpha(1f).start();
                            productCards.get(0).getRoot().animate().alpha(0f).start();
                            productCards.get(1).getRoot().animate().alpha(0f).start();
                            productCards.get(2).getRoot().animate().alpha(0f).start();
                        }
                    }).start();
                }
            });
        }
    }

    public void showOrderDetails(String orderNumber) {
        // The request is sent before the views switch, and the header fills in only when
        // onSuccess2 binds the reply.
        fetchOrderDetails(orderNumber);
        binding.header.orderLayout.setVisibility(View.VISIBLE);
        binding.image.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);
    }

    public void fetchOrderDetails(String orderNumber) {
        // A new dialog is made on each call; onSuccess2 and onFailure2 dismiss whichever one is
        // current.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching order details...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        ApiClient<OrderDetailsResponse> apiClient = new ApiClient<>(this);
        apiClient.enqueue(apiService.getOrderDetails("connect.sid=" + prefs.getString("mw.session", ""), orderNumber), 1);
    }

    @Override
    public void onSuccess2(int requestCode, Object response, Headers apiError) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (requestCode == 1) {
            OrderDetailsResponse orderResponse = (OrderDetailsResponse) response;
            // When the response itself is null, the else branch checks it before reading
            // getMessage().
            if (orderResponse != null && orderResponse.getData() != null) {
                selectedOrder = orderResponse.getData();
                bindOrderDetails();
            } else {
                // With neither data nor a non-empty message, no dialog is shown and the detail
                // header is not filled.
                if (orderResponse != null && orderResponse.getMessage() != null && !orderResponse.getMessage().equals("") && !orderResponse.getMessage().isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle("Error");
                    builder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_action_warning));
                    builder.setMessage(orderResponse.getMessage());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        }
    }

    public void onBackPressed() {
        // With exactly one order the list was never shown, so back leaves the activity instead of
        // returning to the list.
        if(binding.header.orderLayout.getVisibility()==View.VISIBLE) {
                if (orders != null && orders.size() == 1) {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.fade_in_instantly, R.anim.fade_out);
                } else {
                    binding.header.orderLayout.setVisibility(View.GONE);
                    binding.listView.setVisibility(View.VISIBLE);
                    binding.image.setVisibility(View.VISIBLE);
                }
            }else {
                super.onBackPressed();
                overridePendingTransition(R.anim.fade_in_instantly, R.anim.fade_out);
            }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, the fade pair sets how this activity enters; onBackPressed applies
        // it again on exit.
        overridePendingTransition(R.anim.fade_in_instantly, R.anim.fade_out);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_order);
        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);
        prefs = this.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        // cachedSetting must hold the orders JSON at this point; parseOrders turns an empty string
        // into an empty list.
        orders= parseOrders(BaseActivity.cachedSetting);
        // A single order skips the card stack and opens its details directly.
        if(orders!=null && orders.size()==1){
            showOrderDetails(orders.get(0).getOrder_number());
        } else {
            productCards = OrderStatusCards.showOrderCards(this, binding.rootLayout, orders, false);
        }
        // The adapter is set in both cases, so the list exists behind the detail layout when back
        // closes it.
        orderAdapter = new LiveOrderAdapter(this, orders);
        binding.listView.setAdapter(orderAdapter);
        binding.emptyView.animate().alpha(1f);
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any touch down on the list closes the activity. Returning false lets the list handle the
        // event as well.
        binding.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                    finish();
                return false;
            }
        });
    }


    @Override
    public void onFailure2(int requestCode, String errorMessage, int errorCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Network failures show a generic error rather than the returned message.
        DialogHelper.of(this).showErrorDialog(null, getString(R.string.network_error));

    }
}
