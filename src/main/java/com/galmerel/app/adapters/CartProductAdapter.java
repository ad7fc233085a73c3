/*
 * Renders each cart line as a list row and turns its quantity and remove taps into broadcasts
 * limited to the app's own package, each also logged to analytics. getView reuses rows through
 * CartViewHolder, fills image, title, details and MRP through ProductViewHelper, and inflates a
 * fresh price block into the row's prices container on every bind. Each change notice (SKU,
 * pricing, quantity, unavailability) appears only when its text is non-empty. Items with sliding
 * prices also get a discount text and, when the current price is below the base price, an offer
 * icon.
 */
package com.galmerel.app.adapters;

import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmerel.app.BaseActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.ProductViewHelper;
import com.galmerel.app.R;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.model.json.CartProduct;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Random;

public class CartProductAdapter extends ArrayAdapter<CartProduct> {
	static {
		new SparseArray<>();
	}

	ArrayList<CartProduct> products;
	private LayoutInflater inflater;
	BaseActivity activity;
	/**
	 * products becomes ArrayAdapter's backing list, which getItem reads, and is also copied into
	 * the products field; the activity gives the package name for broadcasts and the context for
	 * ProductViewHelper.
	 */
	public CartProductAdapter(final BaseActivity context, final int layoutResourceId, final ArrayList<CartProduct> products) {
		super(context, layoutResourceId, products);
		this.inflater = LayoutInflater.from(context);
		new Random();
		if (this.products == null) {
			this.products = new ArrayList<CartProduct>();
		} else {
			this.products.clear();
		}

		this.products.addAll(products);

		this.activity = context;
	}

	static class CartViewHolder {
		SquareImageView productImage;
		TextView placeholderText;
		TextView offerText;
		TextView nameText;
		TextView descText;
		TextView mrpText;
		TextView quantityText;
		TextView removeText;
		public TextView skuChangeText;
		public TextView quantityChangeText;
		public TextView priceChangeText;
		public View unavailableLayout;
		public TextView unavailableMessage;
		public Button unavailableRemove;
		public LinearLayout pricesContainer;
		public TextView slidingOfferText;
		public View cartItemPrice;
	}

	/**
	 * Packs the product id, current quantity, minimum and maximum order and bulk quantity, plus
	 * the product itself, under the extra keys below; setPackage keeps the broadcast inside this
	 * app, and the same extras bundle is passed to analytics.
	 */
	public void broadcastQuantityEdit(final String productID, final int oldQuantity, final int minQuantity, final int maxQuantity, final int bulkQuantity, final CartProduct product) {
		Intent intent = new Intent();
		intent.putExtra("productID", productID);
		intent.putExtra("oldQuantity", oldQuantity);
		intent.putExtra("minOrderQty", minQuantity);
		intent.putExtra("maxOrderQty", maxQuantity);
		intent.putExtra("sellableBulkQty", bulkQuantity);
		intent.putExtra("product", product);
		intent.setAction("BROADCAST_EDIT_SINGLE_PRODUCT_QUANTITY_IN_CART");
		intent.setPackage(this.activity.getPackageName());
		this.activity.sendBroadcast(intent);
		AnalyticsEvents.logCartChangeQtyClicked(intent.getExtras());
	}

	/**
	 * Both the remove text and the unavailable-item remove button end here, so either sends the
	 * same broadcast and analytics event.
	 */
	public void broadcastRemove(final CartProduct product) {
		Intent intent = new Intent();
		intent.putExtra("product", product);
		intent.setAction("BROADCAST_REMOVE_SINGLE_PRODUCT_FROM_CART");
		intent.setPackage(this.activity.getPackageName());
		this.activity.sendBroadcast(intent);
		AnalyticsEvents.logCartRemoveClicked(product);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CartViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_view_single_cart_product, parent, false);
			holder = new CartViewHolder();
			holder.productImage = (SquareImageView) convertView.findViewById(R.id.cartProductImage);
			holder.placeholderText = (TextView) convertView.findViewById(R.id.cartProductImagePlaceHolder);
			holder.offerText = (TextView) convertView.findViewById(R.id.cartProductOffer);
			holder.nameText = (TextView) convertView.findViewById(R.id.cartProductName);
			holder.descText = (TextView) convertView.findViewById(R.id.cartProductDesc);
			holder.mrpText = (TextView) convertView.findViewById(R.id.cartProductMrp);
			holder.quantityText = (TextView) convertView.findViewById(R.id.cartProductQuantity);
			holder.removeText = (TextView) convertView.findViewById(R.id.cartProductRemove);
			holder.skuChangeText = (TextView) convertView.findViewById(R.id.sku_change_message);
			holder.quantityChangeText = (TextView) convertView.findViewById(R.id.quantity_change_message);
			holder.priceChangeText = (TextView) convertView.findViewById(R.id.price_change_message);
			holder.unavailableLayout = convertView.findViewById(R.id.product_unavailable_layout);
			holder.unavailableMessage = (TextView) convertView.findViewById(R.id.product_unavailable_message);
			holder.unavailableRemove = (Button) convertView.findViewById(R.id.unavailableRemove);
			holder.pricesContainer = (LinearLayout) convertView.findViewById(R.id.cartProductPricesContainer);
			holder.slidingOfferText = (TextView) convertView.findViewById(R.id.cartSlidingProductOffer);
			holder.cartItemPrice = convertView.findViewById(R.id.cart_item_price_x);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}

		ProductViewHelper.create(activity).loadMainPic(holder.productImage, holder.placeholderText, getItem(position));

		ProductViewHelper.setProductTitle(holder.nameText, getItem(position));

		ProductViewHelper.setDetailsText(holder.descText, "", getItem(position));

		// sp and mrp are read once and reused for the MRP and offer text, the selling price text
		// and the sliding discount further down.
		float sp = ProductViewHelper.getSpValue(getItem(position));
		float mrp = ProductViewHelper.getMrpValue(getItem(position));
		ProductViewHelper.create(activity).setMrp(holder.mrpText, holder.offerText, mrp, sp);

		// The price block is inflated anew on each bind instead of being kept in the holder, so
		// sellingText, priceLimit and priceContainer belong to this bind only and the offer icon
		// added below goes into this fresh block.
		LayoutInflater inflater = LayoutInflater.from(activity);
		View reoccurrences = inflater.inflate(R.layout.product_prices_layout, null, false);

		TextView sellingText = (TextView) reoccurrences.findViewById(R.id.searchCatalogProductSp);
		TextView priceLimit = (TextView) reoccurrences.findViewById(R.id.searchCatalogProductQtyLimit);
		LinearLayout priceContainer = (LinearLayout) reoccurrences.findViewById(R.id.searchCatalogProductQtyIcons);

		// The selling price shows only when the account status equals "Approved" ignoring case, so
		// getAccountStatus must not return null; any other status hides both the price text and
		// the row's price view.
		if (AppPreferences.getAccountStatus().equalsIgnoreCase("Approved")) {
			sellingText.setText(String.format("%s %s", "\u20b9", CommonUtils.formatIndianAmountFloat(sp)));
		} else {
			sellingText.setVisibility(View.GONE);
			holder.cartItemPrice.setVisibility(View.GONE);
		}

		// Clearing first stops a recycled row from stacking the previous bind's price block next
		// to the new one.
		if (holder.pricesContainer.getChildCount() > 0) {
			holder.pricesContainer.removeAllViews();
		}

		holder.pricesContainer.addView(reoccurrences);

		holder.productImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// The float quantity is rounded half up both here and in the broadcast, so 2.5 shows "3"
		// and is sent as oldQuantity 3.
		holder.quantityText.setText(Integer.toString(Math.round(getItem(position).getQuantity())));
		holder.quantityText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The product's unique id is what goes out as productID.
				broadcastQuantityEdit(getItem(position).getUniqueID(),
						Math.round(getItem(position).getQuantity()),
						getItem(position).getMoq(),
						getItem(position).getMaxOrderQty(),
						getItem(position).getSellableBulkQty(),
						getItem(position));
			}
		});

		holder.removeText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				broadcastRemove(getItem(position));
			}
		});

		holder.unavailableRemove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				broadcastRemove(getItem(position));
			}
		});

		// These four getters must not return null, since isEmpty is called on them directly; each
		// notice is hidden when its text is empty so a recycled row keeps no stale message.
		if (!getItem(position).getSkuChange().isEmpty()) {
			holder.skuChangeText.setText(getItem(position).getSkuChange());
			holder.skuChangeText.setVisibility(View.VISIBLE);
		} else {
			holder.skuChangeText.setVisibility(View.GONE);
		}

		if (!getItem(position).getPricingChange().isEmpty()) {
			holder.priceChangeText.setText(getItem(position).getPricingChange());
			holder.priceChangeText.setVisibility(View.VISIBLE);
		} else {
			holder.priceChangeText.setVisibility(View.GONE);
		}

		if (!getItem(position).getQuantityChange().isEmpty()) {
			holder.quantityChangeText.setText(getItem(position).getQuantityChange());
			holder.quantityChangeText.setVisibility(View.VISIBLE);
		} else {
			holder.quantityChangeText.setVisibility(View.GONE);
		}

		if (!getItem(position).getSkuUnavailable().isEmpty()) {
			holder.unavailableMessage.setText(getItem(position).getSkuUnavailable());
			holder.unavailableLayout.setVisibility(View.VISIBLE);
		} else {
			holder.unavailableLayout.setVisibility(View.GONE);
		}

		// Null or empty sliding prices hide the sliding offer text; otherwise setDiscountUpTo
		// fills the offer texts from the item and mrp, and the quantity-limit text is hidden.
		if (getItem(position).getSlidingPrices() != null && getItem(position).getSlidingPrices().size() > 0) {

			ProductViewHelper.create(activity).setDiscountUpTo(holder.offerText, holder.slidingOfferText, getItem(position), mrp);

			priceLimit.setVisibility(View.GONE);

			// Example: sp 90 against base sp 100 shows the icon container with one offer icon; sp
			// equal to or above base sp hides it.
			if (getItem(position).getSp() < getItem(position).getBaseSp()) {
				priceContainer.setVisibility(View.VISIBLE);
				ImageView offerIcon = (ImageView) LayoutInflater.from(this.activity).inflate(R.layout.sliding_price_icon, null, false);
				priceContainer.addView(offerIcon);

			} else {
				priceContainer.setVisibility(View.GONE);
			}

		} else {
			holder.slidingOfferText.setVisibility(View.GONE);
		}

		return convertView;
	}
}
