/*
 * Bottom sheet that lists the quantities a cart product can be ordered in, with the slab price of
 * each, for the user to pick from. The slab lookups each take the last sliding-price tier whose
 * threshold is at or below a quantity, so they assume tiers in ascending threshold order.
 * setupViews builds the rows from the minimum order quantity up to the maximum, stepping by each
 * slab's step and marking the rows where the price changes. Picking a row opens the add-to-cart
 * dialog with the CartFragment callback and dismisses the sheet.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.CartFragment;
import com.galmerel.app.Controllers.Dashboard.cart.CartDialogView;
import com.galmerel.app.Controllers.Dashboard.cart.QuantitySlabAdapter;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.CartProduct;
import com.galmerel.app.model.json.product.SlidingPrice;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;

public class PriceSlabBottomSheet extends SuperBottomSheetFragment {

    CartProduct product;
    private BaseActivity activity;
    private ListView listView;
    private View listViewTop;
    CartFragment callback;

    /**
     * Returns the threshold of the covering tier, or the quantity itself when no tier covers it.
     * For example, tiers at 10 and 50 with quantity 55 give 50.
     */
    private int snapToSlabQuantity(CartProduct product, int quantity) {
        int slabQuantity = quantity;
        if(product.getSlidingPrices() != null) {
            for(SlidingPrice tier : product.getSlidingPrices()) {
                if(tier.getQuantity() <= quantity) {
                    slabQuantity = tier.getQuantity();
                }
            }
        }
        return slabQuantity;
    }

    /**
     * Falls back to the product's base step below the first tier. The step must be positive, or
     * the loop in setupViews never advances.
     */
    private int getSlabStep(CartProduct product, int quantity) {
        int slabStep = product.getBaseStep();
        if(product.getSlidingPrices() != null) {
            for(SlidingPrice tier : product.getSlidingPrices()) {
                if(tier.getQuantity() <= quantity) {
                    slabStep = tier.getStep();
                }
            }
        }
        return slabStep;
    }

    /**
     * Returns "" when no tier covers the quantity.
     */
    private String getSlabImageUrl(CartProduct product, int quantity) {
        String slabImageUrl = "";
        if(product.getSlidingPrices() != null) {
            for(SlidingPrice tier : product.getSlidingPrices()) {
                if(tier.getQuantity() <= quantity) {
                    slabImageUrl = tier.getSlabImage();
                }
            }
        }
        return slabImageUrl;
    }

    /**
     * The base selling price is used below the first tier. It is read through floatValue() before
     * being widened to double.
     */
    private double getSlabRate(CartProduct product, int quantity) {
        double slabRate = product.getBaseSp().floatValue();
        if(product.getSlidingPrices() != null) {
            for(SlidingPrice tier : product.getSlidingPrices()) {
                if(tier.getQuantity() <= quantity) {
                    slabRate = tier.getSp();
                }
            }
        }
        return slabRate;
    }

    /**
     * Finds the tier whose range holds the MOQ (threshold at or below the MOQ, and the next
     * threshold above it or no next tier). It then raises the MOQ to the next multiple of that
     * tier's step. With MOQ 12 and step 5 the result is 12 + (5 - 2) = 15. An exact multiple still
     * moves a full step, so 10 becomes 15. If no tier covers the MOQ, it is returned unchanged.
     */
    private int getFirstAlignedQuantity(CartProduct product) {
        int quantity = product.getMoq();

        if(product.getSlidingPrices() != null) {
            for (int i = 0 ; i < product.getSlidingPrices().size() ; i++) {
                SlidingPrice tier = product.getSlidingPrices().get(i);
                if(tier.getQuantity() <= quantity &&
                        (i == product.getSlidingPrices().size() - 1 ||
                        product.getSlidingPrices().get(i + 1).getQuantity() > quantity)) {
                    // Always moves up to the next step boundary of the matching slab
                    quantity += (tier.getStep() - (quantity % tier.getStep()));
                    break;
                }
            }
        }
        return quantity;
    }

    private void setupViews(View v) {
        listView = v.findViewById(R.id.bottom_sheet_list);
        listViewTop = v.findViewById(R.id.listview_top);

        ArrayList<SlidingPrice> items = new ArrayList<>();
        double previousRate = product.getBaseSp().floatValue();
        int firstQuantity = getFirstAlignedQuantity(product);
        int boltCount = 0;
        // When alignment moved past the MOQ, the MOQ gets its own first row so the minimum stays
        // selectable.
        if(firstQuantity != product.getMoq()) {
            SlidingPrice tier =
                    new SlidingPrice(product.getMoq(), getSlabRate(product, product.getMoq()));
            // boltCount counts the price changes so far, and each row stores the running total.
            if (tier.getSp() != previousRate) {
                boltCount++;
                tier.setRateChange(true);
            }
            previousRate = tier.getSp();
            tier.setBoltCount(boltCount);
            tier.setSlabImage(getSlabImageUrl(product, tier.getQuantity()));
            items.add(tier);
        }
        // Steps by the step of the slab the current quantity falls in. With tiers at 10 and 22
        // (step 5 each) and a first quantity of 15, the rows are 15, 20, then 25. At 25 the price
        // changes, so the row snaps back to 22, and stepping continues from 22 to 27.
        for(int quantity = firstQuantity ; quantity <= product.getMaxOrderQty() ; quantity += getSlabStep(product, quantity)) {
            SlidingPrice tier = new SlidingPrice(quantity, getSlabRate(product, quantity));
            if (tier.getSp() != previousRate) {
                boltCount++;
                int newQuantity = snapToSlabQuantity(product, tier.getQuantity());
                if(tier.getQuantity() != newQuantity) {
                    tier.setQuantity(newQuantity);
                    // The loop variable moves back to the threshold too, so later steps are
                    // counted from the slab start.
                    quantity = newQuantity;
                }
                tier.setRateChange(true);
            }
            previousRate = tier.getSp();
            tier.setBoltCount(boltCount);
            tier.setSlabImage(getSlabImageUrl(product, tier.getQuantity()));
            items.add(tier);
        }
        if(items.size() > 0) {
            // Makes the last row the maximum order quantity; that row is never flagged as a rate
            // change. When the MOQ row is the only one, a maximum above the MOQ still gets a row.
            // When there are no rows at all, nothing is added.
            if (items.get(items.size() - 1).getQuantity() != product.getMaxOrderQty()) {
                SlidingPrice tier =
                        new SlidingPrice(product.getMaxOrderQty(), getSlabRate(product, product.getMaxOrderQty()));
                tier.setBoltCount(boltCount);
                tier.setSlabImage(getSlabImageUrl(product, tier.getQuantity()));
                items.add(tier);
            }
        }
        QuantitySlabAdapter adapter = new QuantitySlabAdapter(activity, items, product);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog holder is kept on the activity, and the sheet closes with
                // dismissAllowingStateLoss so that closing it does not throw after the activity
                // state is saved.
                activity.quantityDialogHolder = new CartDialogView(product, items.get(i), activity, callback);
                DialogHelper.of(activity).showCustomDialog(R.layout.add_to_cart_dialog, activity.quantityDialogHolder);
                PriceSlabBottomSheet.this.dismissAllowingStateLoss();
            }
        });

        setupScrollListener();
    }

    public static PriceSlabBottomSheet newInstance(CartProduct product, CartFragment callback) {
        PriceSlabBottomSheet priceSlabBottomSheet = new PriceSlabBottomSheet();
        priceSlabBottomSheet.setCallback(callback);
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        priceSlabBottomSheet.setArguments(args);
        return priceSlabBottomSheet;
    }

    @Override
    public int getBackgroundColor() {
        // Uses the activity captured in onCreate, so it is valid only after onCreate has run.
        return activity.getResources().getColor(R.color.superBottomSheet_backgroundColor);
    }

    @Override
    public int getExpandedHeight() {
        // The expanded sheet height is fixed at 300 dp.
        int height = CommonUtils.dpToPx(300.0F);
        return height;
    }

    // Shows the top view only while the first item is visible.
    private void setupScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top view shows only while the first row is at the top of the list.
                if (firstVisibleItem == 0) {
                    listViewTop.setVisibility(View.VISIBLE);
                } else
                    listViewTop.setVisibility(View.GONE);
            }
        });
    }

    public void setCallback(CartFragment callback) {
        this.callback = callback;
    }

    public PriceSlabBottomSheet() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product = (CartProduct) getArguments().getSerializable("product");
        }
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        /**
         * {@link PriceSlabBottomSheet: bottom_sheet_list_layout} used here : Displays price slab
         */
        View v = inflater.inflate(R.layout.bottom_sheet_list_layout, container, false);

        setupViews(v);
        return v;
    }

}
