/*
 * Drives a list of past orders: each row shows the order number, total, status and a formatted
 * time, plus an invoice link and, when allowed, a link to pay by UPI. The constructor hands the
 * given list to ArrayAdapter, and getView reads rows back through getItem; updateOrders later
 * replaces the contents and redraws. Clicks leave the adapter in three ways: the detail link sends
 * a broadcast with the order number, the invoice link opens a URL through the activity, and the
 * UPI link calls activity.startPayment with the row's order. formatTimestamp builds the time text
 * with the two abbreviation helpers.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galmerel.app.BaseActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.R;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.utils.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class OldOrderAdapter extends ArrayAdapter<Order> {

    /**
     * Used to start the invoice viewer and payments; its base context goes to the base class and
     * to context.
     */
    private final BaseActivity activity;
    private LayoutInflater inflater;
    static {
        new SparseArray<>();
    }
    /**
     * Copy refilled on each update; getView draws rows from the base class list instead.
     */
    ArrayList<Order> orders;
    Context context;
    /**
     * Builds the day name, two-digit day, month name and 12-hour time with an am or pm suffix. A
     * null or unparseable string is caught below and yields an empty string, because parsing is
     * the first step.
     */
    private String formatTimestamp(String str) {
        int date, month,time,mint;
        String s = "";
        // The 'Z' is quoted, so it is matched as a literal and the text carries no zone of its
        // own; the zone set next decides which instant it means.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("IST"));  // Set timezone to IST
        Date d1;
        try {
            d1 = inputFormat.parse(str);
            // Calendar.getInstance uses the device's default zone, so the fields read below are in
            // that zone.
            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            s += dayAbbreviation(cal.get(Calendar.DAY_OF_WEEK)) + ", ";

            date = cal.get(Calendar.DAY_OF_MONTH);

            // Pads single-digit days, so 5 becomes "05".
            if(date < 10)
                s += "0";

            s += date + "-";


            // Calendar months count from 0, which is the range monthAbbreviation expects.
            month = cal.get(Calendar.MONTH);
            s += monthAbbreviation(month) + ", ";


            time = cal.get(Calendar.HOUR_OF_DAY);
            mint = cal.get(Calendar.MINUTE);

            // Hours 0 to 9 print with a leading zero as they are (9 gives "09"), 10 to 12 print
            // unchanged, 13 to 21 drop 12 and gain a zero (15 gives "03"), and 22 and 23 drop 12
            // to give 10 and 11.
            if(time < 10)
                s += "0" + time + ":";

            else if(time <= 12) {
                s += time + ":";
            }

            else if(time < 22) {
                time = time - 12;
                s += "0" + time + ":";
            }

            else {
                s += (time - 12) + ":";
            }

            if(mint < 10)
                s += "0" + mint;
            else
                s += mint;

            // The suffix comes from the unchanged HOUR_OF_DAY because time may already have been
            // reduced by 12; hour 12 counts as pm.
            if(cal.get(Calendar.HOUR_OF_DAY) < 12) {
                s += "am";
            }
            else {
                s += "pm";
            }
        }

        catch (Exception e)
        {

        }
        return s;
    }

    /**
     * The base class receives originalData as its item list, which getItem reads; context keeps
     * the activity's base context for showOrderDetail's broadcasts.
     */
    public OldOrderAdapter (BaseActivity activity, int textViewResourceId, ArrayList<Order> originalData) {
        super(activity.getBaseContext(), textViewResourceId, originalData);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        Random rand = new Random();
        if(orders == null) {
            orders = new ArrayList<>();
        }else {
            orders.clear();
        }
        orders.addAll(originalData);
        context = activity.getBaseContext();

    }

    /**
     * Refills the local list from originalData, copies it into the base class list and redraws
     * the rows. Rows are drawn through
     * getItem, which reads the list given to the base class, not this local copy.
     */
    public void updateOrders(ArrayList<Order> originalData){
        if(orders == null) {
            orders = new ArrayList<>();
        }else {
            orders.clear();
        }
        // orders must be filled before clear(): if originalData is the list the base class holds,
        // clear() empties it, and addAll then restores the rows from this copy.
        orders.addAll(originalData);
        clear();
        addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * The order number travels under the extra key "orderNumber" with action
     * BROADCAST_SHOW_ORDER_DETAIL; a receiver registered for that action must read that key.
     */
    public void showOrderDetail(String num)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra("orderNumber", num);
        broadcastIntent.setAction("BROADCAST_SHOW_ORDER_DETAIL");
        context.sendBroadcast(broadcastIntent);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A recycled row already carries its OrderViewHolder in its tag, so the eight findViewById
        // lookups run only when a row is first inflated.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_view_single_old_order, parent, false);
            holder = new OrderViewHolder();
            holder.orderIdText = (TextView) convertView.findViewById(R.id.orderIDTextView);
            holder.totalText = (TextView) convertView.findViewById(R.id.orderTotalTextView);
            holder.timeText = (TextView) convertView.findViewById(R.id.orderTimeTextView);
            holder.statusText = (TextView) convertView.findViewById(R.id.orderStatusTextView);
            holder.paymentStatusText = (TextView) convertView.findViewById(R.id.orderPaymentStatusTextView);
            holder.detailText = (TextView) convertView.findViewById(R.id.orderDetailTextView);
            holder.payWithUpiText = (TextView) convertView.findViewById(R.id.orderPayWithUPITextView);
            holder.invoiceText = (TextView) convertView.findViewById(R.id.tv_show_invoice);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Every text, visibility and listener is set again on each call, because a recycled row
        // still shows the previous order's values.
        holder.timeText.setText(formatTimestamp(getItem(position).getTimestamp()));
        holder.totalText.setText("Rs. " + getItem(position).getTotalAmount());
        holder.orderIdText.setText("Order No " + getItem(position).getOrder_number());
        holder.statusText.setText("Status: " + getItem(position).getStatus());
        holder.paymentStatusText.setVisibility(getItem(position).isPaymentCompleted() ? View.VISIBLE : View.INVISIBLE);
        // The listener captures position and calls getItem on click, so it reads whatever item
        // sits at that position when clicked.
        holder.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrderDetail(getItem(position).getOrder_number());
            }
        });
        // getStatus must not return null here, or equals throws; only delivered, closed and
        // paymentFailed orders show the invoice link.
        if(getItem(position).getStatus().equals("delivered") || getItem(position).getStatus().equals("closed") || getItem(position).getStatus().equals("paymentFailed"))
            holder.invoiceText.setVisibility(View.VISIBLE);
        else
            holder.invoiceText.setVisibility(View.GONE);

        holder.invoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is AppConfig.baseUrl followed by "/invoice/" and the order's _id, opened
                // by whichever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(AppConfig.baseUrl+"/invoice/"+getItem(position).get_id());
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                activity.startActivity(intent);
            }
        });

        // The UPI link needs four things at once: a UPI order, payment not yet completed, user
        // meta loaded and UPI allowed; the null check comes before isUpiAllowed because
        // getUserMeta is called again there.
        if(getItem(position).isUpiPayment() && !getItem(position).isPaymentCompleted() && AppPreferences.getUserMeta() != null && AppPreferences.getUserMeta().isUpiAllowed()) {
            holder.payWithUpiText.setVisibility(View.VISIBLE);
            holder.payWithUpiText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Order order = getItem(position);
                    activity.startPayment(order);
                }
            });
        }
        else {
            // GONE removes the link's space, unlike paymentStatusText, which uses INVISIBLE and
            // keeps it.
            holder.payWithUpiText.setVisibility(View.GONE);
            if(getItem(position).isPaymentCompleted()){
                //payment done
            }
        }
        return convertView;
    }

    /**
     * Maps Calendar's zero-based month to a three-letter name; 11 and any value outside 0 to 10
     * give Dec.
     */
    private String monthAbbreviation(int month){
        if(month == 0){
            return "Jan";
        }
        else if(month == 1){
            return "Feb";
        }
        else if(month == 2){
            return "Mar";
        }
        else if(month == 3){
            return "Apr";
        }
        else if(month == 4){
            return "May";
        }
        else if(month == 5){
            return "Jun";
        }
        else if(month == 6){
            return "Jul";
        }
        else if(month == 7){
            return "Aug";
        }
        else if(month == 8){
            return "Sep";
        }
        else if(month == 9){
            return "Oct";
        }
        else if(month == 10){
            return "Nov";
        }
        else {
            return "Dec";
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where Sunday is 1 and Monday 2, to a name; 1 and any value
     * outside 2 to 7 give Sun.
     */
    public String dayAbbreviation(int day){
        if(day == 2){
            return "Mon";
        }
        else if(day == 3){
            return "Tue";
        }
        else if(day == 4){
            return "Wed";
        }
        else if(day == 5){
            return "Thu";
        }
        else if(day == 6){
            return "Fri";
        }
        else if(day == 7){
            return "Sat";
        }
        else {
            return "Sun";
        }
    }

    /**
     * Held in each row view's tag so that getView reuses these references instead of searching the
     * row again.
     */
    static class OrderViewHolder {
        TextView orderIdText;
        TextView totalText;
        TextView timeText;
        TextView statusText;
        TextView detailText;
        TextView payWithUpiText;
        TextView paymentStatusText;
        TextView invoiceText;
    }
}
