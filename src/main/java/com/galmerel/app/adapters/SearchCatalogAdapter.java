/*
 * Feeds a list view with one card per product from a search or category catalog, and turns taps on
 * those cards into add-to-cart broadcasts, back-in-stock requests and product-detail openings.
 * getView builds or recycles a row through ViewHolder, fills text, prices and stock state from the
 * product, then applyProductTheme colors it. catalogState is set by the constructor and by
 * updateItems, and both rendering and addToCart read it to choose descriptions, click handlers and
 * quantity rules. A notify tap records that row's views and position in fields, and a later
 * showNotifySuccess call plays the confirmation on them.
 */
package com.galmerel.app.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.ProductViewHelper;
import com.galmerel.app.R;
import com.galmerel.app.SingleCategoryFragment;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;

import java.util.ArrayList;
import java.util.Random;

public class SearchCatalogAdapter extends ArrayAdapter<SingleProduct> {

    private static SparseArray<Animation> animationSparseArray = new SparseArray<>();
    BaseActivity activity;
    /**
     * A separate copy made in the constructor, while the list handed to super is the adapter's own
     * backing list read by getItem. Both lists hold the same product objects, so a flag set on an
     * entry here is seen through getItem too.
     */
    ArrayList<SingleProduct> items;
    private LayoutInflater inflater;
    private SingleCategoryFragment catalogListener;
    /**
     * Compared against STATUS_DEFAULT_FAILED and STATUS_DEFAULT_OK. For any other value addToCart
     * sends nothing and getView skips the description branch, leaving whatever text a recycled row
     * already had.
     */
    int catalogState = 0;
    boolean endReached = false;

    /**
     * Written by the notify button's click handler and read by showNotifySuccess. Only the most
     * recently tapped row is remembered, so a second tap before the success call replaces the
     * first.
     */
    private LottieAnimationView notifyAnimation;
    private ImageView notifyBellImage;
    private Button notifyButton;
    private int notifyPosition;

    public SearchCatalogAdapter(BaseActivity activity, int resource, ArrayList<SingleProduct> items, int catalogState, SingleCategoryFragment catalogListener) {
        super(activity, resource, items);
        this.inflater = LayoutInflater.from(activity);
        Random random = new Random();

        // The field has no initializer and nothing has set it yet, so this always creates a new
        // list here and the clear branch is not taken from this constructor.
        if (this.items == null) {
            this.items = new ArrayList<SingleProduct>();
        } else {
            this.items.clear();
        }
        this.catalogState = catalogState;
        this.items.addAll(items);
        this.catalogListener = catalogListener;
        this.activity = activity;
    }

    /**
     * Tags the product with where it was opened from before it goes to the cart or detail page.
     * With no parentPager the source is "company", with the fragment's category name as brand.
     * Otherwise the source is "category", with the product's own L3 and the fragment's name as L2.
     */
    private void applySourceInfo(SingleProduct product) {
        if (catalogListener.parentPager == null) {
            product.setSourceType("company");
            product.setSourceCompany(product.getCompany());
            product.setSourceBrand(catalogListener.getCategoryName());
        } else {
            product.setSourceType("category");
            product.setSourceL3(product.getL3Category());
            product.setSourceL2(catalogListener.getCategoryName());
        }
    }

    /**
     * Measured against the copy in items, not the adapter's list; with 10 items only position 9
     * returns true.
     */
    private boolean isLastPosition(int position) {
        if (position == items.size() - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Styles one row from the product's theme colors. The custom card, text and add-to-cart colors
     * apply only when none of R, G or B of the background is 255. If any single channel is 255,
     * the row gets the layout's own colors back.
     */
    private void applyProductTheme(int position, ViewHolder holder) {
        if ((getItem(position).getProductTheme().getBackgroundColor().getR() != 255) &&
                (getItem(position).getProductTheme().getBackgroundColor().getG() != 255) &&
                (getItem(position).getProductTheme().getBackgroundColor().getB() != 255)) {

            // A is treated as a fraction and scaled to 0..255 while R, G and B are used as given,
            // so an A of 0.5 becomes Math.round(127.5) = 128.
            holder.productCard.setCardBackgroundColor(Color.argb(
                    Math.round(getItem(position).getProductTheme().getBackgroundColor().getA()
                            * 255f),
                    getItem(position).getProductTheme().getBackgroundColor().getR(),
                    getItem(position).getProductTheme().getBackgroundColor().getG(),
                    getItem(position).getProductTheme().getBackgroundColor().getB()));

            holder.nameText.setTextColor(Color.argb(
                    Math.round(getItem(position).getProductTheme().getLine1TextColor().getA()
                            * 255f),
                    getItem(position).getProductTheme().getLine1TextColor().getR(),
                    getItem(position).getProductTheme().getLine1TextColor().getG(),
                    getItem(position).getProductTheme().getLine1TextColor().getB()));

            holder.descText.setTextColor(Color.argb(
                    Math.round(getItem(position).getProductTheme().getLine2TextColor().getA()
                            * 255f),
                    getItem(position).getProductTheme().getLine2TextColor().getR(),
                    getItem(position).getProductTheme().getLine2TextColor().getG(),
                    getItem(position).getProductTheme().getLine2TextColor().getB()));

            holder.mrpText.setTextColor(Color.argb(
                    Math.round(getItem(position).getProductTheme().getMrpColor().getA()
                            * 255f),
                    getItem(position).getProductTheme().getMrpColor().getR(),
                    getItem(position).getProductTheme().getMrpColor().getG(),
                    getItem(position).getProductTheme().getMrpColor().getB()));

            holder.orderText.setTextColor(Color.argb(
                    Math.round(getItem(position).getProductTheme().getAddToCartTextColor().getA()
                            * 255f),
                    getItem(position).getProductTheme().getAddToCartTextColor().getR(),
                    getItem(position).getProductTheme().getAddToCartTextColor().getG(),
                    getItem(position).getProductTheme().getAddToCartTextColor().getB()));

            holder.outOfStockText.setTextColor(Color.argb(
                    Math.round(getItem(position).getProductTheme().getOutOfStockTextColor().getA()
                            * 255f),
                    getItem(position).getProductTheme().getOutOfStockTextColor().getR(),
                    getItem(position).getProductTheme().getOutOfStockTextColor().getG(),
                    getItem(position).getProductTheme().getOutOfStockTextColor().getB()));

            // The add-to-cart label gets a new rounded rectangle (radius 10 px) in the theme's
            // cart color on each themed bind. It replaces the layout's drawable, which the else
            // branch restores from the holder.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(10);

            shape.setColor(Color.argb(Math.round(getItem(position).getProductTheme().getAddToCartBgColor().getA()
                            * 255f),
                    getItem(position).getProductTheme().getAddToCartBgColor().getR(),
                    getItem(position).getProductTheme().getAddToCartBgColor().getG(),
                    getItem(position).getProductTheme().getAddToCartBgColor().getB()));

            holder.orderText.setBackground(shape);
        } else {
            // Rows are recycled. Without restoring the saved layout colors, a row could keep the
            // colors of a themed product drawn in it earlier.
            holder.productCard.setCardBackgroundColor(holder.layoutCardColor);
            holder.nameText.setTextColor(holder.layoutTextColors);
            holder.descText.setTextColor(holder.layoutTextColors);
            holder.mrpText.setTextColor(holder.layoutTextColors);
            holder.orderText.setTextColor(holder.layoutTextColors);
            holder.outOfStockText.setTextColor(holder.layoutTextColors);
            holder.orderText.setBackground(holder.layoutOrderBackground);
        }

        GradientDrawable stockState = new GradientDrawable();
        stockState.setShape(GradientDrawable.RECTANGLE);
        stockState.setCornerRadius(1000);
        stockState.setColor((Color.argb(Math.round(getItem(position).getProductTheme().getOutOfStockBgColor().getA()
                        * 255f),
                getItem(position).getProductTheme().getOutOfStockBgColor().getR(),
                getItem(position).getProductTheme().getOutOfStockBgColor().getG(),
                getItem(position).getProductTheme().getOutOfStockBgColor().getB())));

        // Runs on both branches, so the deal icon is loaded for every row whatever its colors.
        ProductViewHelper.create(activity).loadImage(holder.dealIcon, getItem(position).getProductTheme().getDealIcon(), getItem(position));

    }

    /**
     * Sends nothing when sellableBulkQty is zero or negative, or when catalogState is neither
     * known state. Both states send the same broadcast action, but with different quantity units
     * and extras.
     */
    public void addToCart(String productID, int moq, int maxOrderQty, int sellableBulkQty, SingleProduct product) {
        if (sellableBulkQty > 0) {
            if (catalogState == ThisApplication.STATUS_DEFAULT_FAILED) {

                // In the failed state the quantities go out exactly as given. The product itself
                // is tagged with its source and attached.
                applySourceInfo(product);
                Intent i = new Intent();
                i.putExtra("productID", productID);
                i.putExtra("minOrderQty", moq);
                i.putExtra("maxOrderQty", maxOrderQty);
                i.putExtra("sellableBulkQty", sellableBulkQty);
                i.putExtra("product", product);
                i.putExtra("catalogState", catalogState);
                i.setAction("BROADCAST_ADD_SINGLE_PRODUCT_TO_CART");
                activity.sendBroadcast(i);
            } else if (catalogState == ThisApplication.STATUS_DEFAULT_OK) {

                // In the OK state piece limits become pack counts. The minimum is rounded up and
                // the maximum rounded down so both stay inside the piece limits. Example: moq 10,
                // max 50, pack size 4 gives ceil(2.5) = 3 and floor(12.5) = 12. The division is
                // done in double to avoid integer truncation.
                double mSellBulk = sellableBulkQty;
                Double mBulkMoq = Math.ceil(moq / mSellBulk);
                Double mBulkMaxOrderQty = Math.floor(maxOrderQty / mSellBulk);
                moq = mBulkMoq.intValue();
                maxOrderQty = mBulkMaxOrderQty.intValue();

                Intent i = new Intent();
                i.putExtra("productID", productID);
                i.putExtra("minOrderQty", moq);
                i.putExtra("maxOrderQty", maxOrderQty);
                i.putExtra("sellableBulkQty", sellableBulkQty);
                i.putExtra("catalogState", catalogState);
                i.setAction("BROADCAST_ADD_SINGLE_PRODUCT_TO_CART");
                activity.sendBroadcast(i);
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView;
        ViewHolder holder;
        // Views are looked up only when a row is freshly inflated. A recycled row reuses the
        // holder stored in its tag, so every step below must set each view's state both ways.
        if (view == null) {
            rowView = inflater.inflate(R.layout.list_view_single_search_catalog_product, parent, false);
            holder = new ViewHolder();

            RelativeLayout mainLayout = (RelativeLayout) rowView
                    .findViewById(R.id.searchCatalogMainLayout);
            LinearLayout layoutProduct = (LinearLayout) rowView
                    .findViewById(R.id.searchCatalogProductLayout);
            holder.productImage = (SquareImageView) rowView
                    .findViewById(R.id.searchCatalogProductImage);
            holder.imagePlaceholderText = (TextView)rowView
                    .findViewById(R.id.searchCatalogProductImagePlaceHolder);
            holder.offerText = (TextView) rowView
                    .findViewById(R.id.searchCatalogProductOffer);
            holder.slidingOfferText = (TextView) rowView
                    .findViewById(R.id.searchCatalogSlidingProductOffer);
            holder.nameText = (TextView) rowView
                    .findViewById(R.id.searchCatalogProductName);
            holder.descText = (TextView) rowView
                    .findViewById(R.id.searchCatalogProductDesc);
            holder.bulkTagText = (TextView) rowView
                    .findViewById(R.id.searchCatalogProductDescBulkTag);
            holder.pricesContainer = (LinearLayout) rowView
                    .findViewById(R.id.productPricesContainer);
            holder.mrpText = (TextView) rowView
                    .findViewById(R.id.searchCatalogProductMrp);
            holder.orderText = (TextView) rowView
                    .findViewById(R.id.searchCatalogProductOrderTextView);
            holder.outOfStockText = (TextView) rowView
                    .findViewById(R.id.searchCatalogProductOutOfStockTextView);
            holder.outOfStockLayout = (RelativeLayout) rowView
                    .findViewById(R.id.rl_out_of_stock);
            ConstraintLayout plusMinusLayout = (ConstraintLayout) rowView
                    .findViewById(R.id.searchCatalogProductPlusMinusLayout);
            holder.dealIcon = (ImageView) rowView
                    .findViewById(R.id.searchCatalogProductSpecialDealImageView);
            holder.slaText = (TextView) rowView
                    .findViewById(R.id.searchCatalogSlaText);
            holder.notifyBtn = rowView
                    .findViewById(R.id.notify);
            holder.notifiedText = rowView
                    .findViewById(R.id.btn_notified);
            holder.notifyBellIcon = (ImageView) rowView
                    .findViewById(R.id.notifyBell);
            holder.notifyTickImage = (ImageView) rowView
                    .findViewById(R.id.iv_notify_bell_tick);
            holder.alertAnimation = (LottieAnimationView) rowView
                    .findViewById(R.id.alert_animation_success);
            holder.productCard = (MaterialCardView)rowView
                    .findViewById(R.id.mcv_catalog_item);
            holder.blurAmountImage = (ImageView) rowView
                    .findViewById(R.id.iv_blurr_amount);
            holder.blurredAmountLayout = rowView
                    .findViewById(R.id.blurredAmountLayout);
            // The layout gives its labels one text color; kept for rows whose product has no theme.
            holder.layoutCardColor = holder.productCard.getCardBackgroundColor();
            holder.layoutTextColors = holder.nameText.getTextColors();
            holder.layoutOrderBackground = holder.orderText.getBackground();

            // Stores the holder so the recycled-row branch can fetch it without searching for the
            // views again.
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
            rowView = view;
        }
        ProductViewHelper.create(activity).loadMainPic(holder.productImage, holder.imagePlaceholderText, getItem(position));
        ProductViewHelper.setProductTitle(holder.nameText, getItem(position));

        // The failed state and products sold in packs of exactly one get the plain details text
        // and no bulk tag. Integer.valueOf(1).equals also avoids unboxing a null bulk quantity.
        if (catalogState == ThisApplication.STATUS_DEFAULT_FAILED
                || Integer.valueOf(1).equals(getItem(position).getSellableBulkQty())) {
            ProductViewHelper.setDetailsText(holder.descText, "", getItem(position));
            holder.bulkTagText.setVisibility(View.GONE);
        } else if (catalogState == ThisApplication.STATUS_DEFAULT_OK) {

            // Each missing part is skipped. Example: qty "500", unit "g", bulk 12, packing "box"
            // gives "500 g X 12 box".
            String descString = "";
            if (getItem(position).getQty()!=null && !getItem(position).getQty().isEmpty() && !getItem(position).getQty().equals("")) {
                descString += String.valueOf(getItem(position).getQty()) + " ";
            }
            if (getItem(position).getUnit()!=null && !getItem(position).getUnit().isEmpty() && !getItem(position).getUnit().equals("")) {
                descString += getItem(position).getUnit();
            }

            if (getItem(position).getSellableBulkQty()!=null && getItem(position).getSellableBulkQty() > 0) {
                descString += " X " + getItem(position).getSellableBulkQty() + " " + getItem(position).getPacking();
            }

            holder.bulkTagText.setVisibility(View.VISIBLE);
            holder.descText.setText(descString);

        }


        // Read once and reused below by the sliding-price offer as well as the MRP text.
        float sp = ProductViewHelper.getSpValue(getItem(position));
        float mrp = ProductViewHelper.getMrpValue(getItem(position));
        ProductViewHelper.create(activity).setMrp(holder.mrpText, holder.offerText, mrp, sp);

        // A new price layout is inflated on every bind. Any earlier children are removed before it
        // is added, so recycled rows do not stack price views. addSlidingPrices may append more
        // later.
        @SuppressLint("InflateParams") View priceLayout = LayoutInflater.from(activity).inflate(R.layout.product_prices_layout, null, false);
        TextView sellingPrice = priceLayout.findViewById(R.id.searchCatalogProductSp);
        TextView qtyLimit = priceLayout.findViewById(R.id.searchCatalogProductQtyLimit);

        // Only an "Approved" status, in any letter case, shows the rupee selling price. Any other
        // status shows the blurred placeholder and hides the price text.
        if(AppPreferences.getAccountStatus().equalsIgnoreCase("Approved")){
            holder.blurredAmountLayout.setVisibility(View.GONE);
            sellingPrice.setText(String.format("%s %s", "\u20B9", CommonUtils.formatIndianAmountFloat(sp)));
        }else{
            holder.blurredAmountLayout.setVisibility(View.VISIBLE);
            sellingPrice.setVisibility(View.INVISIBLE);
        }


        if (holder.pricesContainer.getChildCount() > 0) {
            holder.pricesContainer.removeAllViews();
        }
        holder.pricesContainer.addView(priceLayout);


        holder.productImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){


            }
        });

        // The blur image is loaded only in night mode; otherwise the layout's own image stays.
        if (AppPreferences.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES){
            Glide.with(activity).load(R.drawable.test2).into(holder.blurAmountImage);
        }

        // A null out-of-stock flag counts as in stock.
        if (getItem(position).getOutOfStock()!=null && getItem(position).getOutOfStock()) {

            holder.outOfStockText.setVisibility(View.VISIBLE);
            holder.outOfStockLayout.setVisibility(View.VISIBLE);

            //button for out of stock product

            if(getItem(position).isAvailabilityRequested()){

                // A request already sent shows the notified state: the bell, tick and text are
                // visible, and the button is hidden and disabled so it cannot be sent twice.
                holder.notifyBtn.setVisibility(View.INVISIBLE);
                holder.notifyBtn.setEnabled(false);
                holder.notifyBellIcon.setVisibility(View.VISIBLE);
                holder.notifyTickImage.setVisibility(View.VISIBLE);
                holder.notifiedText.setVisibility(View.VISIBLE);

            }else {
                holder.notifyBtn.setVisibility(View.VISIBLE);
                holder.notifyBellIcon.setVisibility(View.GONE);
                holder.notifyTickImage.setVisibility(View.GONE);
                holder.notifiedText.setVisibility(View.INVISIBLE);
                holder.notifyBtn.setEnabled(true);
                // The notify tap sends the request through the fragment and shows the notified
                // text at once. It then records this row's animation, bell, button and position so
                // showNotifySuccess can finish the display later.
                holder.notifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        catalogListener.sendNotification(getItem(position).getUniqueID());
                        notifyAnimation = holder.alertAnimation;
                        notifyBellImage = holder.notifyBellIcon;
                        holder.notifiedText.setVisibility(View.VISIBLE);
                        notifyPosition = position;
                        notifyButton = holder.notifyBtn;
                    }
                });

            }

            holder.outOfStockLayout.setVisibility(View.VISIBLE);
            holder.outOfStockText.setVisibility(View.VISIBLE);
            holder.outOfStockText.setText(activity.getString(R.string.out_of_stock));
            // For out-of-stock items the order label is hidden and its click only writes a log
            // line, replacing any add-to-cart handler left from a recycled row.
            holder.orderText.setVisibility(View.INVISIBLE);
            holder.orderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugLog.logMessage("Out of stock, and order clicked");
                }
            });
        } else {

            // Clears every notify view that a recycled out-of-stock row may have left visible.
            holder.notifyBtn.setVisibility(View.GONE);
            holder.notifyBellIcon.setVisibility(View.GONE);
            holder.notifyTickImage.setVisibility(View.GONE);
            holder.notifiedText.setVisibility(View.INVISIBLE);
            holder.alertAnimation.setVisibility(View.GONE);


            holder.outOfStockLayout.setVisibility(View.INVISIBLE);
            holder.outOfStockText.setVisibility(View.INVISIBLE);

            holder.orderText.setVisibility(View.VISIBLE);
            holder.orderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pending, rejected or blocked accounts get the verification prompt instead of
                    // a cart broadcast. "Pending" is matched with exact case, the other two
                    // ignoring case.
                    if (AppPreferences.getAccountStatus().equals("Pending") || AppPreferences.getAccountStatus().equalsIgnoreCase("Rejected") || AppPreferences.getAccountStatus().equalsIgnoreCase("Blocked")) {
                        activity.showBusinessNotVerified();
                    } else {
                        addToCart(getItem(position).getUniqueID(), getItem(position).getMoq(), getItem(position).getMaxOrderQty(),getItem(position).getSellableBulkQty(),getItem(position));
                    }

                }
            });

        }

        // The theme is applied after stock state. It only changes colors and backgrounds, not
        // visibility.
        applyProductTheme(position,holder);

        // Sliding prices show only in the failed state, for approved accounts, and when at least
        // one tier exists. The quantity limit is the first tier's quantity minus one: a first tier
        // at 10 reads "9".
        if (((SingleProduct) getItem(position)).getSlidingPrices() != null &&
                ((SingleProduct) getItem(position)).getSlidingPrices().size() > 0 && catalogState == ThisApplication.STATUS_DEFAULT_FAILED && AppPreferences.getAccountStatus().equals("Approved")) {

            ProductViewHelper.create(activity).setDiscountUpTo(holder.offerText, holder.slidingOfferText, getItem(position), mrp);
            qtyLimit.setText(String.format(activity.getString(R.string.x_pc_or_less), ((SingleProduct) getItem(position)).getSlidingPrices().get(0).getQuantity() - 1 + "", getItem(position).getSlidingPriceUnitName()));
            ProductViewHelper.create(activity).addSlidingPrices(holder.pricesContainer, getItem(position));
        } else {
            // Hides the sliding offer that a recycled row may still show from another product.
            holder.slidingOfferText.setVisibility(View.GONE);
        }

        // A row tap is wired only in the failed state. It tags the product with its source, opens
        // its detail page with the category name and logs a product-click event.
        if (catalogState == ThisApplication.STATUS_DEFAULT_FAILED) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SingleProduct product = getItem(position);
                    applySourceInfo(product);
                    activity.openProductDetail(getItem(position), catalogListener.getCategoryName());
                    AnalyticsEvents.logProductClicked(getItem(position), catalogListener.getCategoryName());

                }
            });
        }

        // A null, empty or whitespace-only SLA hides the label.
        if(getItem(position).getSlaText()!=null && !getItem(position).getSlaText().trim().isEmpty()) {
            holder.slaText.setVisibility(View.VISIBLE);
            holder.slaText.setText(getItem(position).getSlaText());
        }else{
            holder.slaText.setVisibility(View.GONE);
        }

        // endReached reflects only the latest getView call. Drawing any earlier row after the last
        // one sets it back to false.
        if (isLastPosition(position)) {
            DebugLog.logMessageWithTag("-----REACHEDEND", "reached end");
            endReached = true;
        }else{
            endReached = false;
        }

        return rowView;
    }

    /**
     * Does nothing until a notify button has been tapped, since the recorded views start as null.
     * It swaps the button for the bell and animation, and marks the product so later binds take
     * the already-notified branch. Any exception is caught and printed.
     */
    public void showNotifySuccess(){
        try {
            if(notifyAnimation != null) {
                if(notifyButton != null) {
                    notifyAnimation.setVisibility(View.VISIBLE);
                    notifyBellImage.setVisibility(View.VISIBLE);
                    notifyButton.setVisibility(View.GONE);
                    notifyAnimation.playAnimation();
                    // Marks the entry in the copy. It is the same object getItem returns, as long
                    // as both lists keep the same order.
                    items.get(notifyPosition).setAvailabilityRequested(true);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True only when the last row was the most recent one drawn.
     */
    public boolean isEndReached() {
        return endReached;
    }

    /**
     * Replaces the contents of items and of the adapter's own list, then redraws.
     */
    public void updateItems(ArrayList<SingleProduct> items, int catalogState) {

        // The new items are copied into this.items before clear() runs. clear() empties the
        // adapter's backing list, which may be the very list passed in, and addAll then refills it
        // from the copy.
        this.catalogState = catalogState;
        this.items.clear();
        this.items.addAll(items);
        clear();
        addAll(this.items);
        this.notifyDataSetChanged();
    }

    /**
     * Any value set here is overwritten by the next getView call.
     */
    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    /**
     * Holds the views found once per inflated row. It also keeps the layout's own card color, text
     * colors and order background, captured before any theme is applied, so uncolored rows can be
     * reset.
     */
    static class ViewHolder {
        LinearLayout pricesContainer;
        TextView slidingOfferText;

        SquareImageView productImage;
        TextView imagePlaceholderText;
        TextView offerText;
        TextView nameText;
        TextView descText;
        TextView bulkTagText;
        TextView mrpText;
        TextView orderText;
        TextView outOfStockText;
        RelativeLayout outOfStockLayout;
        ImageView dealIcon;
        public TextView slaText;
        public Button notifyBtn;
        public TextView notifiedText;
        public ImageView notifyBellIcon;
        public ImageView notifyTickImage;
        public LottieAnimationView alertAnimation;
        public MaterialCardView productCard;
        public ImageView blurAmountImage;
        public View blurredAmountLayout;
        /**
         * Captured at inflation, before applyProductTheme first runs, so these are the layout's
         * defaults and never a product's theme.
         */
        ColorStateList layoutCardColor;
        ColorStateList layoutTextColors;
        Drawable layoutOrderBackground;

    }


}
