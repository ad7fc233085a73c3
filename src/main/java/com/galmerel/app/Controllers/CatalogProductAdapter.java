/*
 * ArrayAdapter that draws the catalog product rows for CatalogCategoryFragment: image, title,
 * details text according to sellMode, MRP, selling price, offer percent, sliding price tiers,
 * stock state and SLA text. It keeps its own copy, products, beside the superclass list. getView
 * reads items through getItem, but the click handler reads products.get(position), so both lists
 * must stay in the same order; updateProducts replaces both together. Tapping a row calls the
 * fragment's showEditPriceDialog with that row's MRP, selling price and id.
 */
package com.galmerel.app.Controllers;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.galmerel.app.Helpers.ProductViewHelper;
import com.galmerel.app.R;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Random;

public class CatalogProductAdapter extends ArrayAdapter<SingleProduct> {
  int sellMode = 0;
  ArrayList<SingleProduct> products;
  private LayoutInflater inflater;
  private final L2CatalogActivity activity;
  private final CatalogCategoryFragment fragment;

  /**
   * The superclass keeps the passed list itself (the fragment's productList). this.products is
   * null here on every call, so a separate copy is always made.
   */
  public CatalogProductAdapter(L2CatalogActivity activity, int resourceId, ArrayList<SingleProduct> products, int sellMode, CatalogCategoryFragment fragment) {
    super(activity, resourceId, products);
    inflater = LayoutInflater.from(activity);
    Random r = new Random();
    if (this.products == null) {
      this.products = new ArrayList<>();
    } else {
      this.products.clear();
    }
    this.sellMode = sellMode;
    this.products.addAll(products);
    this.fragment = fragment;
    this.activity = activity;
  }

  static class ProductViewHolder {
    RelativeLayout mainLayout;
    SquareImageView productImage;
    TextView offerText;

    TextView slidingOfferText;
    TextView nameText;
    TextView imagePlaceholder;
    TextView descText;
    TextView bulkTagText;
    TextView mrpText;
    TextView orderText;
    TextView outOfStockText;
    LinearLayout pricesContainer;
    RelativeLayout outOfStockLayout;
    public TextView slaText;

    public Button notifyButton;
    public TextView notifiedText;
    public ImageView bellImage;
    public ImageView bellTickImage;
    public View blurLayout;
  }


  /**
   * Used only to write a debug log when the last row is bound.
   */
  private boolean isLastPosition(int position) {
    return position == this.products.size() - 1;
  }


  /**
   * The incoming items are copied into this.products before super.clear(). The fragment passes the
   * same productList the superclass already holds, so clearing that list first would empty the
   * source.
   */
  public void updateProducts(ArrayList<SingleProduct> products, int sellMode) {
    this.sellMode = sellMode;
    this.products.clear();
    this.products.addAll(products);
    // The rows read the list the adapter was built on, so it gets the new items too.
    super.clear();
    super.addAll(this.products);
    this.notifyDataSetChanged();
  }

  @Override
  public View getView(final int position, View view, ViewGroup viewGroup) {

    ProductViewHolder productViewHolder;
    // A view is inflated only when no recycled row is offered; its looked-up views are cached in a
    // holder stored as the tag.
    if (view == null) {
      view = inflater.inflate(R.layout.list_view_single_search_catalog_product, viewGroup, false);

      productViewHolder = new ProductViewHolder();
      productViewHolder.mainLayout = (RelativeLayout) view.findViewById(R.id.searchCatalogMainLayout);
      final LinearLayout productLayout = (LinearLayout) view.findViewById(R.id.searchCatalogProductLayout);
      productViewHolder.productImage = (SquareImageView) view.findViewById(R.id.searchCatalogProductImage);
      productViewHolder.imagePlaceholder = (TextView) view.findViewById(R.id.searchCatalogProductImagePlaceHolder);
      productViewHolder.offerText = (TextView) view.findViewById(R.id.searchCatalogProductOffer);
      productViewHolder.slidingOfferText = (TextView) view.findViewById(R.id.searchCatalogSlidingProductOffer);
      productViewHolder.nameText = (TextView) view.findViewById(R.id.searchCatalogProductName);
      productViewHolder.descText = (TextView) view.findViewById(R.id.searchCatalogProductDesc);
      productViewHolder.bulkTagText = (TextView) view.findViewById(R.id.searchCatalogProductDescBulkTag);
      productViewHolder.pricesContainer = (LinearLayout) view.findViewById(R.id.productPricesContainer);
      productViewHolder.mrpText = (TextView) view.findViewById(R.id.searchCatalogProductMrp);
      productViewHolder.orderText = (TextView) view.findViewById(R.id.searchCatalogProductOrderTextView);
      productViewHolder.outOfStockText = (TextView) view.findViewById(R.id.searchCatalogProductOutOfStockTextView);
      productViewHolder.outOfStockLayout = (RelativeLayout) view.findViewById(R.id.rl_out_of_stock);
      final ConstraintLayout plusMinusLayout = (ConstraintLayout) view.findViewById(R.id.searchCatalogProductPlusMinusLayout);
      final ImageView specialDealImage = (ImageView) view.findViewById(R.id.searchCatalogProductSpecialDealImageView);

      productViewHolder.slaText = view.findViewById(R.id.searchCatalogSlaText);
      productViewHolder.notifyButton = view.findViewById(R.id.notify);
      productViewHolder.notifiedText = view.findViewById(R.id.btn_notified);
      productViewHolder.bellImage = view.findViewById(R.id.notifyBell);
      productViewHolder.bellTickImage = view.findViewById(R.id.iv_notify_bell_tick);
      MaterialCardView card = view.findViewById(R.id.mcv_catalog_item);
      productViewHolder.blurLayout = view.findViewById(R.id.blurredAmountLayout);
      view.setTag(productViewHolder);
    } else {
      productViewHolder = (ProductViewHolder) view.getTag();
    }

    // Recycled rows keep the previous item's visibility, so these views are reset on every bind.
    productViewHolder.notifyButton.setVisibility(View.GONE);
    productViewHolder.notifiedText.setVisibility(View.GONE);
    productViewHolder.bellImage.setVisibility(View.GONE);
    productViewHolder.bellTickImage.setVisibility(View.GONE);
    productViewHolder.blurLayout.setVisibility(View.GONE);
    ProductViewHelper.create(this.activity)
        .loadMainPic(productViewHolder.productImage, productViewHolder.imagePlaceholder, getItem(position));
    ProductViewHelper.setProductTitle(productViewHolder.nameText, getItem(position));

    // Bulk details are built only in STATUS_DEFAULT_OK mode for items whose bulk quantity is not
    // 1. For example, qty "500", unit "g", bulk 12 and packing "pcs" give "500 g X 12 pcs". Any
    // other sellMode leaves the text and the tag unchanged.
    if (sellMode == ThisApplication.STATUS_DEFAULT_FAILED || getItem(position).getSellableBulkQty() == 1) {
      ProductViewHelper.setDetailsText(productViewHolder.descText, "", getItem(position));
      productViewHolder.bulkTagText.setVisibility(View.GONE);
    } else if (sellMode == ThisApplication.STATUS_DEFAULT_OK) {

      String detailsText = "";
      if (getItem(position).getQty() != null && !getItem(position).getQty().isEmpty()
          && !getItem(position).getQty().equals("")) {
        detailsText = getItem(position).getQty() + " ";
      }
      if (getItem(position).getUnit() != null && !getItem(position).getUnit().isEmpty()
          && !getItem(position).getUnit().equals("")) {
        detailsText += getItem(position).getUnit();
      }

      if (getItem(position).getSellableBulkQty() != null && getItem(position).getSellableBulkQty() > 0) {
        detailsText += " X " + getItem(position).getSellableBulkQty() + " " + getItem(position).getPacking();
      }
      productViewHolder.bulkTagText.setVisibility(View.VISIBLE);
      productViewHolder.descText.setText(detailsText);
    }

    final float sp = ProductViewHelper.getSpValue(getItem(position));
    final float mrp = ProductViewHelper.getMrpValue(getItem(position));

    productViewHolder.mrpText.setVisibility(View.VISIBLE);

    // The cast truncates, so an MRP of 99.9 is shown as 99.
    String mrpText = CommonUtils.formatIndianAmountInt((int) mrp);
    productViewHolder.mrpText.setText("MRP : ₹" + mrpText);
    productViewHolder.mrpText.setVisibility(View.VISIBLE);

    // The sp > 0 test keeps the offer division from dividing by zero; with no selling price, the
    // label keeps its previous visibility.
    if (sp > 0 && productViewHolder.offerText != null) {
      // The offer is measured against the selling price, not the MRP. For example, mrp 120 and sp
      // 100 give round(20/100*100) = 20%. A non-positive offer hides the label.
      int offer = Math.round(((mrp - sp) / sp) * 100);
      if (offer > 0) {
        productViewHolder.offerText.setText(Integer.toString(offer) + "%");
        productViewHolder.offerText.setVisibility(View.VISIBLE);
      } else {
        productViewHolder.offerText.setVisibility(View.GONE);
      }
    }

    // The listener is set again on each bind so that it captures this row's position, MRP and
    // selling price.
    productViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        fragment.showEditPriceDialog("" + mrp, "" + sp, products.get(position).get_id());
      }
    });

    // A fresh price row is inflated on each bind. The container is emptied first so that recycled
    // rows don't pile up price rows.
    final View rowView = LayoutInflater.from(this.activity).inflate(R.layout.product_prices_layout, null, false);
    final TextView spView = (TextView) rowView.findViewById(R.id.searchCatalogProductSp);
    final TextView qtyLimtView = (TextView) rowView.findViewById(R.id.searchCatalogProductQtyLimit);

    spView.setText(String.format("%s %s", "₹", CommonUtils.formatIndianAmountFloat(sp)));
    if (productViewHolder.pricesContainer.getChildCount() > 0) {
      productViewHolder.pricesContainer.removeAllViews();
    }
    productViewHolder.pricesContainer.addView(rowView);

    // A null out-of-stock flag counts as in stock. INVISIBLE keeps the order text's space while
    // the item is out of stock; GONE removes it.
    if (getItem(position).getOutOfStock() != null && getItem(position).getOutOfStock()) {
      productViewHolder.outOfStockText.setVisibility(View.VISIBLE);
      productViewHolder.outOfStockLayout.setVisibility(View.VISIBLE);
      productViewHolder.orderText.setVisibility(View.INVISIBLE);
    } else {
      productViewHolder.outOfStockText.setVisibility(View.GONE);
      productViewHolder.outOfStockLayout.setVisibility(View.GONE);
      productViewHolder.orderText.setVisibility(View.GONE);
    }

    // Tiers are shown only in STATUS_DEFAULT_FAILED mode with at least one tier. The limit uses
    // the first tier's quantity minus one, so a first tier at 10 puts "9" into the x_pc_or_less
    // string. The tier rows are then added after the base price row.
    if (getItem(position).getSlidingPrices() != null &&
        getItem(position).getSlidingPrices().size() > 0
        && sellMode == ThisApplication.STATUS_DEFAULT_FAILED) {


      ProductViewHelper.create(this.activity).setDiscountUpTo(productViewHolder.offerText, productViewHolder.slidingOfferText, getItem(position), mrp);


      qtyLimtView
          .setText(String.format(activity.getString(R.string.x_pc_or_less),
              ""
                  + (getItem(position).getSlidingPrices().get(0).getQuantity() - 1)
              , getItem(position).getSlidingPriceUnitName()));
      ProductViewHelper.create(this.activity).addSlidingPrices(productViewHolder.pricesContainer, getItem(position));
    } else {
      productViewHolder.slidingOfferText.setVisibility(View.GONE);
    }

    // SLA text is shown only when it is not blank after trimming.
    if (getItem(position).getSlaText() != null && !getItem(position).getSlaText().trim().isEmpty()) {
      productViewHolder.slaText.setVisibility(View.VISIBLE);
      productViewHolder.slaText.setText(getItem(position).getSlaText());
    } else {
      productViewHolder.slaText.setVisibility(View.GONE);
    }

    if (isLastPosition(position)) {
      Log.d("-----REACHEDEND", "reached end");
    }

    return view;
  }


}
