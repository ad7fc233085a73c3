/*
 * Binds SingleProduct rows to the order-details list layout, reusing row views through a
 * ViewHolder kept in each view's tag. For each row it loads the small main picture with Glide
 * behind a text placeholder. It then builds a name line and a quantity, unit and packing line, and
 * formats selling price and MRP into rupee strings with lakh and crore grouping. The MRP and a
 * discount percent appear only when MRP exceeds the selling price. Row data is read through
 * getItem, the list handed to the ArrayAdapter superclass.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galmerel.app.R;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.model.json.SingleProduct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class OrderProductAdapter extends ArrayAdapter<SingleProduct> {
    private LayoutInflater inflater;
    ArrayList<SingleProduct> items;
    Context context;

    /**
     * Text put into the placeholder on every bind; it is what the row shows while no image is
     * visible.
     */
    String placeholderText = "MW";

    static {
        new SparseArray<>();
    }

    public OrderProductAdapter(Context context, int layout, ArrayList<SingleProduct> data) {
        super(context, layout, data);
        // Cache the LayoutInflate to avoid asking for a new one each time.
        inflater = LayoutInflater.from(context);
        new Random();
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        // Holds the same product references as the superclass list; getView reads rows through
        // getItem, not this list.
        this.items.addAll(data);
        this.context = context;
    }

    /**
     * View lookups done once per inflated row and reused when that row view is recycled.
     */
    static class ViewHolder {
        TextView nameView, descView, spView, mrpView, quantityView, imagePlaceholder, offerView;
        SquareImageView productImage;
        RelativeLayout mrpLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            // Inflate a new view and setup the view holder for future use
            convertView = inflater.inflate(R.layout.list_view_order_details_single_product, parent, false);

            holder = new ViewHolder();
            holder.productImage = (SquareImageView) convertView.findViewById(R.id.orderDetailsProductImage);
            holder.imagePlaceholder = (TextView) convertView.findViewById(R.id.orderDetailsProductImagePlaceHolder);

            holder.offerView = (TextView) convertView.findViewById(R.id.orderDetailsProductOffer);
            holder.nameView = (TextView) convertView.findViewById(R.id.orderDetailsProductName);
            holder.descView = (TextView) convertView.findViewById(R.id.orderDetailsProductDesc);
            holder.spView = (TextView) convertView.findViewById(R.id.orderDetailsProductSp);
            holder.mrpView = (TextView) convertView.findViewById(R.id.orderDetailsProductMrp);
            holder.quantityView = (TextView) convertView.findViewById(R.id.orderDetailsProductQuantity);
            holder.mrpLayout = (RelativeLayout) convertView.findViewById(R.id.orderDetailsProductMrpLayout);

            convertView.setTag(holder);
        } else {
            // View is being recycled, retrieve the view holder and reuse the costly inflate
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imagePlaceholder.setText(this.placeholderText);

        if (getItem(position).getProductMainPic() != null
                && getItem(position).getProductMainPic().getSmall() != null
                && getItem(position).getProductMainPic().getSmall().getUrl() != null) {
            // The placeholder stays up until Glide reports the image ready, so a failed load
            // leaves the placeholder showing.
            holder.imagePlaceholder.setVisibility(View.VISIBLE);
            holder.productImage.setVisibility(View.INVISIBLE);
            RequestBuilder<Drawable> requestBuilder = Glide.
                    with(context).
                    load(getItem(position).getProductMainPic().getSmall().getUrl());
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                 Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its own failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                 Target<Drawable> target, DataSource resource2,
                                 boolean isFirstResource) {
                    // Swap to the loaded image; returning false still lets Glide set the drawable
                    // into productImage.
                    holder.imagePlaceholder.setVisibility(View.INVISIBLE);
                    holder.productImage.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.productImage);
        } else {
            // Clearing cancels any earlier request on this recycled view so an old product's image
            // cannot arrive later, then drops the stale drawable.
            Glide.with(context).clear(holder.productImage);
            holder.productImage.setImageDrawable(null);
            holder.imagePlaceholder.setVisibility(View.VISIBLE);
            holder.productImage.setVisibility(View.INVISIBLE);
        }

        String productName = "";

        // Name, then " - " and brand: "Rice" and "Gold" give "Rice - Gold"; with no name but a
        // brand the text starts with " - ".
        if (getItem(position).getName() != null && !getItem(position).getName().isEmpty() && !getItem(position).getName().equals("")) {
            productName += getItem(position).getName();
        }
        if (getItem(position).getBrand() != null && !getItem(position).getBrand().isEmpty() && !getItem(position).getBrand().equals("")) {
            productName += " - " + getItem(position).getBrand();
        }

        String quantity = "";

        // Quantity then a space, then unit, then packing after ", " only if something came before:
        // 500, "g", "Pouch" give "500 g, Pouch".
        if (getItem(position).getQty() != null && getItem(position).getQty() != null && !getItem(position).getQty().equals("")) {
            quantity += getItem(position).getQty() + " ";
        }
        if (getItem(position).getUnit() != null && !getItem(position).getUnit().isEmpty() && !getItem(position).getUnit().equals("")) {
            quantity += getItem(position).getUnit();
        }
        if (getItem(position).getPacking() != null && !getItem(position).getPacking().isEmpty() && !getItem(position).getPacking().equals("")) {
            if (quantity != null && !quantity.isEmpty() && !quantity.equals("")) {
                quantity += ", ";
            }
            quantity += getItem(position).getPacking();
        }

        holder.nameView.setText(productName);
        holder.descView.setText(quantity);

        // Both prices stay 0 when missing or unreadable, and those zeros feed the formatting and
        // offer checks below.
        float sp = 0, mrp = 0;
        if (getItem(position).getSp() != null && getItem(position).getSp() != null && !getItem(position).getSp().equals("")) {
            try {
                sp = getItem(position).getSp();
            } catch (Exception e) {
            }
        }
        if (getItem(position).getMrp() != null && getItem(position).getMrp() != null && !getItem(position).getMrp().equals("")) {
            try {
                mrp = getItem(position).getMrp();
            } catch (Exception e) {
            }
        }

        String spString;
        // Under 300 keeps two decimals (45.5 gives "45.50", 0 gives ".00"); 300 to 999 drops
        // decimals (499.75 gives "500").
        if (sp < 300) {
            spString = new DecimalFormat("#.00").format(sp);
        } else if (sp < 1000) {
            spString = new DecimalFormat("###").format(sp);
        } else if (sp < 1000000) {
            // The thousands part uses groups of two, then the last three digits are padded: 123456
            // splits into 123 and 456, giving "1,23,456".
            spString = new DecimalFormat(",##").format((int) (sp / 1000)) + "," + new DecimalFormat("000").format(sp % 1000);
        } else if (sp < 10000000) {
            // 2500000 divided by 100000 gives "25 Lacs"; from 10000000 up, 35000000 gives "3.5
            // Cr.".
            spString = new DecimalFormat("#.##").format(sp / 100000) + " Lacs";
        } else {
            spString = new DecimalFormat("#.##").format(sp / 10000000) + " Cr.";
        }

        String mrpString;
        // Same ranges and formats as the selling price above.
        if (mrp < 300) {
            mrpString = new DecimalFormat("#.00").format(mrp);
        } else if (mrp < 1000) {
            mrpString = new DecimalFormat("###").format(mrp);
        } else if (mrp < 1000000) {
            mrpString = new DecimalFormat(",##").format((int) (mrp / 1000)) + "," + new DecimalFormat("000").format(mrp % 1000);
        } else if (mrp < 10000000) {
            mrpString = new DecimalFormat("#.##").format(mrp / 100000) + " Lacs";
        } else {
            mrpString = new DecimalFormat("#.##").format(mrp / 10000000) + " Cr.";
        }

        holder.spView.setText("Rs. " + spString);
        holder.mrpView.setText("Rs. " + mrpString);

        // MRP is hidden when it is not above the selling price, which includes both being 0.
        if (mrp <= sp) {
            holder.mrpLayout.setVisibility(View.GONE);
            holder.offerView.setVisibility(View.GONE);
        } else {
            holder.mrpLayout.setVisibility(View.VISIBLE);
            if (sp > 0) {
                // The percent is taken against the selling price: MRP 120 and price 100 give 20,
                // MRP 150 and price 120 give 25. When the price is 0 or the offer rounds to 0, the
                // offer view keeps whatever text and visibility it had.
                int offer = Math.round(((mrp - sp) / sp) * 100);
                if (offer > 0) {
                    holder.offerView.setText(Integer.toString(offer) + "%");
                    holder.offerView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Shows the whole-number part of the ordered quantity, e.g. "Qty: 3".
        holder.quantityView.setText("Qty: " + Integer.toString(Math.round(getItem(position).getQuantity().intValue())));

        return convertView;
    }
}
