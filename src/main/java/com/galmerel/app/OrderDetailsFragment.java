/*
 * Shows one order's details. onCreateView reads the order number from the fragment arguments,
 * looks up the header and list views, then calls fetchOrderDetails. That method shows a spinner
 * and enqueues the request with the stored session cookie under request code 1. ApiClient answers
 * through onSuccess2 or onFailure2, and both dismiss the spinner. A response with data is stored
 * in orderDetails and rendered by bindOrderDetails, while a non-empty server message or a network
 * failure is shown in a dialog; timestamps pass through formatTimestamp, which uses
 * dayAbbreviation and monthAbbreviation for the text parts.
 */
package com.galmerel.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.adapters.OrderProductAdapter;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.model.json.OrderDetailsResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class OrderDetailsFragment extends Fragment implements ResultListener{


    /**
     * Set in onCreateView, so fetchOrderDetails, which reads the session from it, must not run
     * earlier.
     */
    SharedPreferences prefs;
    /**
     * Cast from the host activity in onCreate; onFailure2 uses it as the DialogHelper context.
     */
    private BaseActivity activity;
    /**
     * A new dialog is created on each fetch; both callbacks null-check it before dismissing.
     */
    ProgressDialog progressDialog;

    private CatalogApi api;

    /**
     * Taken from the "orderNumber" argument and sent as the request parameter.
     */
    String orderNumber;

    /**
     * Assigned only in onSuccess2, just before bindOrderDetails reads it.
     */
    Order orderDetails;

    /**
     * Inflated on its own and added as the list header, so the order summary scrolls together with
     * the product rows.
     */
    ViewGroup headerView;

    TextView orderTimeView;
    TextView orderTotalView;
    TextView orderIdView;
    TextView orderStatusView;
    TextView orderTimestampsView;
    ListView productListView;

    ImageView backButton;

    OrderProductAdapter productAdapter;

    // Formats a server timestamp as e.g. "Mon, 07-Sep, 03:50pm"
    private String formatTimestamp(String timestamp){
        // Stays empty if parsing throws, because the catch below swallows the exception; a null or
        // malformed timestamp therefore yields an empty string.
        String formattedTimestamp = "";
        try{
            // The pattern reads the trailing Z as a literal, so the text is interpreted in the
            // zone set on the next line. The Calendar below then re-expresses that instant in the
            // device's default zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
            Date date = simpleDateFormat.parse(timestamp);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // The day of month is zero-padded by hand, so 7 becomes "07".
            formattedTimestamp = dayAbbreviation(cal.get(Calendar.DAY_OF_WEEK)) + ", ";
            if(cal.get(Calendar.DAY_OF_MONTH)<10)
                formattedTimestamp += "0";

            formattedTimestamp += cal.get(Calendar.DAY_OF_MONTH) + "-" + monthAbbreviation(cal.get(Calendar.MONTH)) + ", ";
            // Converts to a two-digit 12-hour clock: hour 9 gives "09", 12 stays "12", 15 gives
            // 15-12 = 3, printed "03", and 22 gives "10". Hour 0 takes the first branch and prints
            // "00".
            if(cal.get(Calendar.HOUR_OF_DAY)<10)
                formattedTimestamp += "0" + cal.get(Calendar.HOUR_OF_DAY) + ":";
            else if(cal.get(Calendar.HOUR_OF_DAY)<=12)
                formattedTimestamp += cal.get(Calendar.HOUR_OF_DAY) + ":";
            else if(cal.get(Calendar.HOUR_OF_DAY)<22)
                formattedTimestamp += "0" + (cal.get(Calendar.HOUR_OF_DAY)-12) + ":";
            else
                formattedTimestamp += (cal.get(Calendar.HOUR_OF_DAY)-12) + ":";

            if(cal.get(Calendar.MINUTE)<10)
                formattedTimestamp += "0" + cal.get(Calendar.MINUTE);
            else
                formattedTimestamp += cal.get(Calendar.MINUTE);

            // The suffix is decided from the 24-hour value, so 12:xx reads pm and 0:xx reads am.
            if(cal.get(Calendar.HOUR_OF_DAY)<12)
                formattedTimestamp += "am";
            else
                formattedTimestamp += "pm";
        }catch (Exception e){

        }
        return formattedTimestamp;
    }

    public void fetchOrderDetails(){
        // Uses the stored "mw.session" value as the connect.sid cookie; when nothing is stored,
        // the cookie value is empty.
        String cookie = "connect.sid=" + prefs.getString("mw.session","");
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Fetching order details...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Request code 1 is the value onSuccess2 checks; the result arrives asynchronously.
        new ApiClient<>(this)
                .enqueue(
                        api.getOrderDetails(cookie,orderNumber),
                        1
                );
    }

    @Override
    public void onSuccess2(int requestCode, Object response, Headers error) {
        // Dismissing first clears the spinner on every outcome, including an unexpected request
        // code.
        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();
        if(requestCode == 1){
            OrderDetailsResponse orderDetailsResponse = (OrderDetailsResponse) response;
            // Data wins over a message. A response with neither data nor a non-empty message
            // leaves the screen unfilled and shows no dialog.
            if(orderDetailsResponse!=null && orderDetailsResponse.getData()!=null){
                orderDetails = orderDetailsResponse.getData();
                bindOrderDetails();
            }else if(orderDetailsResponse!=null && orderDetailsResponse.getMessage() != null &&
                    !orderDetailsResponse.getMessage().equals("") &&
                    !orderDetailsResponse.getMessage().isEmpty()){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Error")
                        .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                        .setMessage(orderDetailsResponse.getMessage())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    public void bindOrderDetails(){
        // Requires orderDetails to be set; only onSuccess2 calls this, after assigning it.
        orderTimeView.setText(formatTimestamp(orderDetails.getTimestamp()));
        orderTotalView.setText("Rs. " + orderDetails.getTotalAmount());
        orderIdView.setText("Order No " + orderDetails.getOrder_number());
        String updates = "";
        String updateTimestamps = "";
        // Builds two parallel columns with one "\r\n"-terminated line per update, so the status on
        // line i sits beside its bracketed timestamp on line i.
        if(orderDetails.getUpdates().length>0){
            for(int i=0;i<orderDetails.getUpdates().length;i++){
                updates += "\u2022 " + orderDetails.getUpdates()[i].getStatus()+"\r\n";
                updateTimestamps += "("+formatTimestamp(orderDetails.getUpdates()[i].getTimestamp())+")"+"\r\n";
            }
        }
        orderStatusView.setText(updates);
        orderTimestampsView.setText(updateTimestamps);

        // Passing false makes the header row non-selectable.
        productListView.addHeaderView(headerView, null, false);
        // Copies the product array into an ArrayList, the form the adapter is given.
        ArrayList products = new ArrayList<>(Arrays.asList(orderDetails.getProducts()));
        productAdapter = new OrderProductAdapter(getActivity(), R.layout.list_view_order_details_single_product,products);
        productListView.setAdapter(productAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_order_details, container, false);
        // Opens the same private preferences file that OrderListFragment reads the session from.
        prefs = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        api = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);
        Bundle bundle = getArguments();
        // Requires arguments containing "orderNumber", as OrderListFragment.openOrderDetails
        // supplies; getArguments returns null for a fragment created without any.
        orderNumber = bundle.getString("orderNumber");
        AnalyticsEvents.logOrderDetailsPageOpened(orderNumber);
        // Inflated without attaching, so the summary views below are looked up in headerView
        // rather than in view.
        headerView = (ViewGroup) inflater.inflate(R.layout.fragment_user_order_details_header, productListView, false);

        backButton = (ImageView) view.findViewById(R.id.orderDetailsBackButtonImageView);
        orderTimeView = (TextView) headerView.findViewById(R.id.orderDetailsOrderTimeTextView);
        orderTotalView = (TextView) headerView.findViewById(R.id.orderDetailsOrderTotalTextView);
        orderIdView = (TextView) headerView.findViewById(R.id.orderDetailsOrderIDTextView);
        orderStatusView = (TextView) headerView.findViewById(R.id.orderDetailsOrderStatusTextView);
        orderTimestampsView = (TextView) headerView.findViewById(R.id.orderDetailsOrderStatusTimestampsTextView);
        productListView = (ListView) view.findViewById(R.id.orderDetailsProductListView);

        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Pops the back-stack entry that was added when this fragment was opened.
                getFragmentManager().popBackStack();
            }
        });

        // Runs on every view creation, so returning to this screen fetches the order again.
        fetchOrderDetails();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    public void refreshOnResume(){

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
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DialogHelper dialogHelper = DialogHelper.of(activity);
        dialogHelper.showErrorDialog(null, getString(R.string.network_error));
    }

    /**
     * Expects Calendar.MONTH numbering, with January as 0; any value outside 0–10 falls through to
     * "Dec".
     */
    private String monthAbbreviation(int month){
        String mon = "";

        if(month==0) mon="Jan";
        else if (month==1) mon="Feb";
        else if (month==2) mon="Mar";

        else if (month==3) mon="Apr";
        else if (month==4) mon="May";
        else if (month==5) mon="Jun";

        else if (month==6) mon="Jul";
        else if (month==7) mon="Aug";
        else if (month==8) mon="Sep";

        else if (month==9) mon="Oct";
        else if (month==10) mon="Nov";
        else mon="Dec";

        return mon;
    }

    /**
     * Expects Calendar.DAY_OF_WEEK numbering, with Sunday as 1 and Monday as 2; 1 and any value
     * outside 2–7 give "Sun".
     */
    public String dayAbbreviation(int day){
        String dayString;
        if(day==2) dayString = "Mon";
        else if(day==3) dayString = "Tue";
        else if(day==4) dayString = "Wed";

        else if(day==5) dayString = "Thu";
        else if(day==6) dayString = "Fri";
        else if(day==7) dayString = "Sat";
        else dayString = "Sun";

        return dayString;
    }
}
