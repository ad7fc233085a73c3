/*
 * Lists the user's pending orders as tappable cards and tracks which one is selected for payment.
 * The adapter copies the given array once into its own list, and each row's holder binds an order
 * into the card views. A tap stores that order as the single selection, rebinds every row so only
 * the new selection animates from white to light green, and then calls back into
 * PaymentFragment.setupPayButton. The fragment reads the choice later through getSelectedOrder.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.R;
import com.galmerel.app.binding.AbstractUpiOrderItemBinding;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    ArrayList<Order> orders;
    UpiActivity activity;
    PaymentFragment listener;
    /**
     * Starts null, so no card is highlighted and getSelectedOrder returns null until a card is
     * tapped; it is compared by reference in bind, so it only matches an Order instance from this
     * adapter's own list.
     */
    private Order selectedOrder;

    public OrderListAdapter(Order[] orders, UpiActivity activity, PaymentFragment listener) {
        // Copies the array into a new list, so the array passed in must not be null (Arrays.asList
        // rejects a null array).
        this.orders = new ArrayList<>(Arrays.asList(orders));
        this.activity = activity;
        this.listener = listener;
    }

    public Order getSelectedOrder(){
        return this.selectedOrder;
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractUpiOrderItemBinding view = AbstractUpiOrderItemBinding.inflate(inflater, parent, false);

        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private final AbstractUpiOrderItemBinding binding;
        /**
         * Kept per holder so that when RecyclerView reuses this holder for another position, bind
         * can cancel the animation still running from the previous order.
         */
        private ValueAnimator colorAnimator;

        public OrderViewHolder(AbstractUpiOrderItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void animateCardColor(int fromColor, int toColor) {
            // ArgbEvaluator blends each colour channel separately, so intermediate frames are
            // mixed colours rather than a plain numeric interpolation of the packed int values.
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
            colorAnimator.setDuration(500); // Set animation duration

            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int animatedValue = (int) animator.getAnimatedValue();
                    binding.card.setCardBackgroundColor(animatedValue);
                }
            });

            colorAnimator.start();
        }

        public void bind(Order order) {
            // Without this cancel, an animation started for the previously bound order would keep
            // repainting the card after the holder shows a different order.
            if (colorAnimator != null && colorAnimator.isRunning()) {
                colorAnimator.cancel();
            }
            if(order == selectedOrder){
                // The fade replays on every rebind of the selected row; because a tap calls
                // notifyDataSetChanged, the chosen card fades from white to light green again
                // after each tap, even on the same card.
                animateCardColor(activity.getResources().getColor(R.color.white), activity.getResources().getColor(R.color.light_green_bank_list));
            } else {
                binding.card.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            this.binding.time.setText(CommonUtils.formatDateTime(order.getTimestamp()));
            this.binding.total.setText("Rs. " + order.getTotalAmount());
            this.binding.orderId.setText("Order No " + order.getOrder_number());
            this.binding.status.setText("Status: " + order.getStatus());
            // INVISIBLE rather than GONE keeps the indicator's space, so cards with and without
            // completed payment keep the same layout.
            this.binding.paymentStatus.setVisibility(order.isPaymentCompleted() ? View.VISIBLE : View.INVISIBLE);
            order.isPaymentCompleted();
            this.binding.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the order bound at this moment; rebinding the holder
                    // installs a new listener, so a tap always selects the order currently shown.
                    selectedOrder = order;
                    // Rebinds all rows so the old selection is reset to white in the else branch
                    // of bind and the new one starts its colour animation.
                    notifyDataSetChanged();
                    // Runs on every tap, so the fragment re-tints the pay button and reinstalls
                    // its click handler each time.
                    listener.setupPayButton();
                }
            });
        }


    }
}
