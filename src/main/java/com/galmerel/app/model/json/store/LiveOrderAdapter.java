/*
 * Builds one card view for each order in a list of live orders, filling in the order number,
 * amount, item count, time and status from the Order at that position. The row count comes from
 * the orders list passed to the constructor, not from ArrayAdapter's own storage. Each getView
 * call inflates a fresh card, records its root in the views map by position, and styles the status
 * through setStatusTextColor. Tapping a card logs an analytics event and asks LiveOrderActivity to
 * show that order's details. Once a chosen card position is built, the activity is asked to
 * animate in the recorded cards.
 */
package com.galmerel.app.model.json.store;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.galmerel.app.Controllers.LiveOrder.LiveOrderActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.binding.AbstractLiveOrderCardBinding;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveOrderAdapter extends ArrayAdapter {

    /**
     * Maps each list position to the root of the card most recently built for it, and a rebuild
     * replaces that entry. The activity receives this map in animateCardsIn, so the map holds only
     * the positions built up to that point.
     */
    public HashMap<Integer, View> views = new HashMap<>();
    /**
     * Holds the reference the constructor was given, not a copy, so changes to that list show up
     * at the next getCount or getView.
     */
    ArrayList<Order> yourOrders;
    LiveOrderActivity activity;

    public LiveOrderAdapter(LiveOrderActivity activity, ArrayList<Order> yourOrders) {
        // No objects list is passed to ArrayAdapter, so its own storage starts empty; the row
        // count and row data come from yourOrders through the overrides below.
        super(activity, R.layout.live_order_card, R.id.tv_order_number_1);
        this.activity = activity;
        this.yourOrders = yourOrders;
    }

    /**
     * Picks the status icon, label and colour for a card by an exact, case-sensitive match on the
     * status string, and gives the label text and the status bar the same colour. preparingOrder
     * and outForDelivery get spaced, capitalised labels, while the other five statuses show the
     * raw string. A null status makes the string switch throw NullPointerException. A value that
     * matches no case leaves the card as it was inflated from the layout.
     */
    private void setStatusTextColor(String status, Activity context, AbstractLiveOrderCardBinding binding) {
        switch (status) {
            case "waiting":
                Glide.with(context).load(R.drawable.ic_waiting_64).into(binding.ivStatus);
                binding.tvStatus.setText(status);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.orange));
                binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.orange));
                break;
            case "generated":
                Glide.with(context).load(R.drawable.ic_receipt_approved_64).into(binding.ivStatus);
                binding.tvStatus.setText(status);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.logoyellow));
                binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.logoyellow));
                break;
            case "preparingOrder":
                Glide.with(context).load(R.drawable.ic_preparing_order_80).into(binding.ivStatus);
                binding.tvStatus.setText("Preparing Order");
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.logoblue));
                binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.logoblue));
                break;
            case "confirmed":
                Glide.with(context).load(R.drawable.ic_confirmed_100).into(binding.ivStatus);
                binding.tvStatus.setText(status);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.pastelblue));
                binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.pastelblue));
                break;
            case "outForDelivery":
                Glide.with(context).load(R.drawable.ic_out_for_delivery_64).into(binding.ivStatus);
                binding.tvStatus.setText("Out For Delivery");
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.pasteldarkgreen));
                binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.pasteldarkgreen));
                break;
            case "reattempt":
                Glide.with(context).load(R.drawable.ic_reattempt_128).into(binding.ivStatus);
                binding.tvStatus.setText(status);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.toolbarprimarydark));
                binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.toolbarprimarydark));
                break;
            case "reattempt2":
                Glide.with(context).load(R.drawable.ic_reattempt_2_64).into(binding.ivStatus);
                binding.tvStatus.setText(status);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.pastelbrown));
                binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.pastelbrown));
                break;
        }
    }
    /**
     * Counts rows from yourOrders, so the list shows exactly as many cards as that list holds and
     * an empty list shows none.
     */
    @Override
    public int getCount() {
        return yourOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Gives every row its own view type, so no view is reused between rows. This method must
     * return at least 1; an empty list returns 1.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, yourOrders.size());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Inflates a new card on every call and never reuses the passed-in view, which matches
        // getViewTypeCount giving each row its own type.
        final AbstractLiveOrderCardBinding binding = (AbstractLiveOrderCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.live_order_card, parent, false);
        // Records the card before it is filled in, so the map later passed to animateCardsIn
        // already includes it.
        views.put(position, binding.getRoot());

        binding.tvOrderNumber.setText(yourOrders.get(position).getOrder_number());
        // Joins the rupee sign, a space and the float total. Float concatenation always keeps at
        // least one decimal, so a total of 250 shows as ₹ 250.0 and 99.5 shows as ₹ 99.5.
        binding.tvTotalAmount.setText("\u20B9" + " " + yourOrders.get(position).getTotalAmount());
        // Always appends the plural word, so a count of 1 reads as 1 items.
        binding.tvTotalItems.setText(yourOrders.get(position).getTotalItems() + " items");
        setStatusTextColor(yourOrders.get(position).getStatus(), activity, binding);
        // Puts a bullet between spaces in front of the date that CommonUtils.formatDate returns
        // for the raw timestamp.
        binding.tvTimestamp.setText(" \u2022 " + CommonUtils.formatDate(yourOrders.get(position).getTimestamp()));
        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads yourOrders at click time using the captured position, so the order logged
                // and shown is whichever order sits at that index when the card is tapped.
                AnalyticsEvents.logLiveOrderCardDetailsClicked(yourOrders.get(position).getOrder_number());
                activity.showOrderDetails(yourOrders.get(position).getOrder_number());
            }
        });


        // Animate the cards in once the last visible card (second or third) has been built
        if(yourOrders != null && yourOrders.size() == 2 && position == 1){
            // Fires when position 1 of a two-order list is built; a one-order list matches neither
            // branch, so its card is never animated in.
            activity.animateCardsIn(views);
        }else {
            // With three or more orders, the trigger is position 2, and every later rebuild of
            // position 2 fires it again with whatever cards views holds by then.
            if(yourOrders != null && yourOrders.size() >= 3 && position == 2){
                activity.animateCardsIn(views);
            }
        }

        // Returns the freshly inflated root, the same view that was stored in views for this
        // position.
        return binding.getRoot();
    }
}
