/*
 * Bottom sheet that lists the order quantities of a single product, with the slab price of each;
 * choosing one opens the add-to-cart dialog. The four lookups each scan the sliding-price tiers
 * and keep the last tier whose threshold is at or below a quantity, so they expect thresholds in
 * ascending order. setupViews aligns the first quantity, steps up to the maximum order quantity,
 * marks price changes with a running bolt count, and passes the rows to QuantitySlabAdapter. No
 * callback is involved, and any open alert dialog is closed before the quantity dialog is shown.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.Controllers.Dashboard.cart.CartDialogView;
import com.galmerel.app.Controllers.Dashboard.cart.QuantitySlabAdapter;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.product.SlidingPrice;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;

/**
 * A bottom sheet listing the price slabs of a product.
 */
public class SlabBottomSheet extends SuperBottomSheetFragment {

    private BaseActivity activity;
    private ListView listView;
    private View listViewTop;
    /**
     * Read from the arguments in onCreate. setupViews dereferences it directly, so the sheet must
     * be created through newInstance.
     */
    SingleProduct product;

    /**
     * Moves a quantity back to the threshold of its slab. For example, tiers at 10 and 50 with
     * quantity 55 give 50. The quantity is returned unchanged when no tier covers it.
     */
    private int snapToSlabQuantity(SingleProduct product, int quantity) {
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
     * Below the first tier the product's base step is used. A step of 0 would stop the loop in
     * setupViews from advancing.
     */
    private int getSlabStep(SingleProduct product, int quantity) {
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
     * The slab image URL for a quantity, or "" when no tier covers it.
     */
    private String getSlabImageUrl(SingleProduct product, int quantity) {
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
     * Below the first tier the price is the product's selling price, narrowed through floatValue()
     * and widened back to double.
     */
    private double getSlabRate(SingleProduct product, int quantity) {
        double slabRate = product.getSp().floatValue();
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
     * A tier matches when its threshold is at or below the MOQ and the next threshold, if any, is
     * above it. The MOQ then moves up to the next multiple of that tier's step: MOQ 7 with step 4
     * gives 7 + (4 - 3) = 8, and MOQ 8 gives 12. A step of 0 throws ArithmeticException.
     */
    private int getFirstAlignedQuantity(SingleProduct product) {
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
        double previousRate = product.getSp().floatValue();
        int firstQuantity = getFirstAlignedQuantity(product);
        int boltCount = 0;
        // The extra MOQ row keeps the minimum order selectable when alignment has moved past it.
        if(firstQuantity != product.getMoq()) {
            SlidingPrice tier =
                    new SlidingPrice(product.getMoq(), getSlabRate(product, product.getMoq()));
            // The rate is compared with the product price, so the MOQ row is flagged only when a
            // tier changes its price.
            if(tier.getSp() != previousRate) {
                boltCount++;
                tier.setRateChange(true);
            }
            previousRate = tier.getSp();
            tier.setBoltCount(boltCount);
            tier.setSlabImage(getSlabImageUrl(product, tier.getQuantity()));
            items.add(tier);
        }
        // Each step uses the step of the slab the current quantity falls in. When the price
        // changes, the row and the loop variable both snap back to the slab threshold. With tiers
        // at 10 and 22 (step 5 each) and a first quantity of 15, the rows run 15, 20, 22, 27.
        for(int quantity = firstQuantity ; quantity <= product.getMaxOrderQty() ; quantity += getSlabStep(product, quantity)) {
            SlidingPrice tier = new SlidingPrice(quantity, getSlabRate(product, quantity));
            if(tier.getSp() != previousRate) {
                boltCount++;
                int newQuantity = snapToSlabQuantity(product, tier.getQuantity());
                if(tier.getQuantity() != newQuantity) {
                    tier.setQuantity(newQuantity);
                    quantity = newQuantity;
                }
                tier.setRateChange(true);
            }
            previousRate = tier.getSp();
            tier.setBoltCount(boltCount);
            tier.setSlabImage(getSlabImageUrl(product, tier.getQuantity()));
            items.add(tier);
        }
        // Appends the maximum order quantity as a closing row when the stepping did not land on it
        // exactly; that row carries the last bolt count and no rate-change flag.
        if(items.size() > 0) {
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
                // Closes any alert dialog the activity is showing, so the quantity dialog does not
                // stack on top of it.
                if(activity.alertDialog != null && activity.alertDialog.isShowing())
                    activity.alertDialog.dismiss();
                // Passes null where PriceSlabBottomSheet passes its CartFragment, so this dialog
                // gets no callback.
                activity.quantityDialogHolder = new CartDialogView(product, items.get(i), activity, null);
                DialogHelper.of(activity).showCustomDialog(R.layout.add_to_cart_dialog, activity.quantityDialogHolder).setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                    }
                });
                // Dismisses with state loss allowed, so closing the sheet after the activity has
                // saved its state does not throw.
                SlabBottomSheet.this.dismissAllowingStateLoss();
            }
        });

        setupScrollListener();
    }

    /**
     * The product goes into the arguments through putSerializable, so SingleProduct must be
     * Serializable and the product is restored if the fragment is recreated.
     */
    public static SlabBottomSheet newInstance(SingleProduct product) {
        SlabBottomSheet slabBottomSheet = new SlabBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        slabBottomSheet.setArguments(args);
        return slabBottomSheet;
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
                // The top view shows only while the first row is the first visible item.
                if (firstVisibleItem == 0) {
                            listViewTop.setVisibility(View.VISIBLE);
                        } else
                            listViewTop.setVisibility(View.GONE);
            }
        });
    }

    public SlabBottomSheet() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product = (SingleProduct) getArguments().getSerializable("product");
        }
        // The host must be a BaseActivity; a different activity makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        /**
         * {@link SlabBottomSheet: bottom_sheet_list_layout} used here : Displays price slab
         */
        View v = inflater.inflate(R.layout.bottom_sheet_list_layout, container, false);

        setupViews(v);
        return v;
    }

}
