/*
 * Shows up to three recent orders as stacked cards at the bottom of a container. Each call to
 * showOrderCards inflates three fresh card bindings and adds one card per order, up to three.
 * After layout, a posted runnable moves each card to the container's bottom edge and shifts the
 * second and third cards down and right so they show behind the first. The same runnable fills the
 * cards through populateCards, which styles each status with applyStatusStyle. The card lists are
 * static and shared across calls, so the list returned by showOrderCards is only filled after the
 * posted runnable has run.
 */
package com.galmerel.app.Helpers;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galmerel.app.R;
import com.galmerel.app.binding.ItemOrderCardBinding;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;

public class OrderStatusCards {

    /**
     * These bindings are replaced on every call, so only the most recent call's cards are
     * reachable through these fields.
     */
    private static ItemOrderCardBinding cardOne, cardTwo, cardThree;
    private static ArrayList<ItemOrderCardBinding> visibleCards = new ArrayList<>();
    private static ArrayList<ItemOrderCardBinding> cardList = new ArrayList<>();

    public static ArrayList<ItemOrderCardBinding> showOrderCards(Activity activity, ViewGroup orderCardContainer, ArrayList<Order> orders, boolean loadingAnimation) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;

        cardList.clear();
        visibleCards.clear();

        // Every card is inserted at this same index, so each later card lands in front of the
        // earlier ones in child order. With three orders, cardThree sits at this index and cardOne
        // at this index plus 2, which means cardOne is drawn last, on top.
        final int indexInRoot = orderCardContainer.getChildCount();

        cardOne = ItemOrderCardBinding.inflate(activity.getLayoutInflater());
        cardTwo = ItemOrderCardBinding.inflate(activity.getLayoutInflater());
        cardThree = ItemOrderCardBinding.inflate(activity.getLayoutInflater());

        if (orders != null &&
                orders.size() >= 1) {
            // Each card is the device width minus 5 dp and 70 dp tall.
            orderCardContainer.addView(cardOne.getRoot(), indexInRoot, new ViewGroup.LayoutParams(deviceWidth - CommonUtils.dpToPx(5), CommonUtils.dpToPx(70)));
        }

        if (orders != null &&
                orders.size() >= 2) {
            orderCardContainer.addView(cardTwo.getRoot(), indexInRoot, new ViewGroup.LayoutParams(deviceWidth - CommonUtils.dpToPx(5), CommonUtils.dpToPx(70)));
        }

        if (orders != null &&
                orders.size() >= 3) {
            orderCardContainer.addView(cardThree.getRoot(), indexInRoot, new ViewGroup.LayoutParams(deviceWidth - CommonUtils.dpToPx(5), CommonUtils.dpToPx(70)));
        }

        // This is posted because the container height is only known after layout, and the offsets
        // below depend on it.
        orderCardContainer.post(() -> {

            if (orders != null &&
                    orders.size() >= 1) {
                // Container height minus the card height puts the card's top edge 70 dp above the
                // bottom. For example, a 600 px container at density 3 gives 600 - 210 = 390 px.
                cardOne.getRoot().setTranslationY(orderCardContainer.getHeight() - CommonUtils.dpToPx(70));
                visibleCards.add(cardOne);
            }

            if (orders != null &&
                    orders.size() >= 2) {
                // The second card sits 3 dp lower and 5 dp to the right, and the third card 6 dp
                // lower and 10 dp to the right, so each peeks out behind the one above it.
                cardTwo.getRoot().setTranslationY((orderCardContainer.getHeight() - CommonUtils.dpToPx(70) + CommonUtils.dpToPx(3)));
                cardTwo.getRoot().setTranslationX(CommonUtils.dpToPx(5));
                visibleCards.add(cardTwo);
            }

            if (orders != null &&
                    orders.size() >= 3) {
                cardThree.getRoot().setTranslationY((orderCardContainer.getHeight() - CommonUtils.dpToPx(70) + CommonUtils.dpToPx(6)));
                cardThree.getRoot().setTranslationX(CommonUtils.dpToPx(10));
                visibleCards.add(cardThree);
            }

            // Only the front card's loader shimmers.
            if (loadingAnimation) {
                cardOne.loader.startShimmerAnimation();
            } else {
                cardOne.loader.stopShimmerAnimation();
            }

            if (orders != null && orders.size() > 0) {

                // cardList keeps the order cardOne, cardTwo, cardThree, so order index 0 is shown
                // on the front card.
                cardList.addAll(visibleCards);

                populateCards(orders, cardList, activity);

            }
        });



        // This is the same shared list the runnable fills later, so it is still empty when the
        // method returns.
        return visibleCards;
    }

    /**
     * Clears visibleCards and refills it with the cards that were populated.
     */
    private static void populateCards(ArrayList<Order> orders, ArrayList<ItemOrderCardBinding> cardList, Activity activity) {
        visibleCards.clear();

        // Capped at three cards. For example, 5 orders give 3 cards, and 2 orders give 2.
        int numberOfCards = 3;

        if (orders != null && orders.size() > 0) {
            if (orders.size() <= 2) {
                numberOfCards = orders.size();
            }
        }

        for (int i = 0; i < numberOfCards; i++) {

            cardList.get(i).orderNumberText.setText(orders.get(i).getOrder_number());

            cardList.get(i).totalAmountText.setText("\u20b9 "+orders.get(i).getTotalAmount());

            cardList.get(i).itemsText.setText(String.valueOf(orders.get(i).getTotalItems()) + " items");

            cardList.get(i).dateText.setText(" \u2022 "+CommonUtils.formatDate(orders.get(i).getTimestamp()));

            String orderStatus  = orders.get(i).getStatus();

            applyStatusStyle(orderStatus, activity, cardList.get(i));

            visibleCards.add(cardList.get(i));

        }
    }

    /**
     * Each known status sets an icon, a label and a matching colour on the text and the indicator.
     * "preparingOrder" and "outForDelivery" get spaced labels, the other statuses show their raw
     * value, and unknown statuses leave the card's default styling.
     */
    private static void applyStatusStyle(String orderStatus, Activity activity, ItemOrderCardBinding requiredCard) {
        switch(orderStatus) {
            case "waiting":
                Glide.with(activity).load(R.drawable.ic_waiting_64).into(requiredCard.statusIcon);
                requiredCard.statusText.setText(orderStatus);
                requiredCard.statusText.setTextColor(activity.getResources().getColor(R.color.orange));
                requiredCard.statusIndicator.setBackgroundColor(activity.getResources().getColor(R.color.orange));
                break;
            case "confirmed":
                Glide.with(activity).load(R.drawable.ic_confirmed_100).into(requiredCard.statusIcon);
                requiredCard.statusText.setText(orderStatus);
                requiredCard.statusText.setTextColor(activity.getResources().getColor(R.color.pastelblue));
                requiredCard.statusIndicator.setBackgroundColor(activity.getResources().getColor(R.color.pastelblue));
                break;
            case "generated":
                Glide.with(activity).load(R.drawable.ic_receipt_approved_64).into(requiredCard.statusIcon);
                requiredCard.statusText.setText(orderStatus);
                requiredCard.statusText.setTextColor(activity.getResources().getColor(R.color.logoyellow));
                requiredCard.statusIndicator.setBackgroundColor(activity.getResources().getColor(R.color.logoyellow));
                break;
            case "preparingOrder":
                Glide.with(activity).load(R.drawable.ic_preparing_order_80).into(requiredCard.statusIcon);
                requiredCard.statusText.setText("Preparing Order");
                requiredCard.statusText.setTextColor(activity.getResources().getColor(R.color.logoblue));
                requiredCard.statusIndicator.setBackgroundColor(activity.getResources().getColor(R.color.logoblue));
                break;
            case "outForDelivery":
                Glide.with(activity).load(R.drawable.ic_out_for_delivery_64).into(requiredCard.statusIcon);
                requiredCard.statusText.setText("Out For Delivery");
                requiredCard.statusText.setTextColor(activity.getResources().getColor(R.color.pasteldarkgreen));
                requiredCard.statusIndicator.setBackgroundColor(activity.getResources().getColor(R.color.pasteldarkgreen));
                break;
            case "reattempt":
                Glide.with(activity).load(R.drawable.ic_reattempt_128).into(requiredCard.statusIcon);
                requiredCard.statusText.setText(orderStatus);
                requiredCard.statusText.setTextColor(activity.getResources().getColor(R.color.toolbarprimarydark));
                requiredCard.statusIndicator.setBackgroundColor(activity.getResources().getColor(R.color.toolbarprimarydark));
                break;
            case "reattempt2":
                Glide.with(activity).load(R.drawable.ic_reattempt_2_64).into(requiredCard.statusIcon);
                requiredCard.statusText.setText(orderStatus);
                requiredCard.statusText.setTextColor(activity.getResources().getColor(R.color.pastelbrown));
                requiredCard.statusIndicator.setBackgroundColor(activity.getResources().getColor(R.color.pastelbrown));
                break;
                default:
                break;
        }
    }

}
