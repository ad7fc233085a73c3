/*
 * Renders each price slab of a product as a list row. A row shows the slab quantity, its rupee
 * rate, one icon per bolt count and, where the quantity fills whole boxes, a box count with the
 * slab image. ArrayAdapter inflates or reuses the row and fills the quantity field. getView then
 * overwrites every part of the row, because a recycled row still carries the texts, icons and
 * visibilities of the slab it last showed.
 */
package com.galmerel.app.Controllers.Dashboard.cart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmerel.app.R;
import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.model.json.product.SlidingPrice;
import com.galmerel.app.utils.CommonUtils;

import java.util.List;

public class QuantitySlabAdapter extends ArrayAdapter<SlidingPrice> {
    /**
     * The product whose bulk quantity and sliding price list decide whether the box count and
     * rates are shown.
     */
    ProductBase cartItem;
    public QuantitySlabAdapter(Context context, List<SlidingPrice> objects, ProductBase items) {
        // The row layout and the id of its quantity TextView, which the base adapter fills with
        // each item's string value before getView replaces it.
        super(context, R.layout.quantity_list_item,R.id.sliding_price_qty,objects);
        this.cartItem=items;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        android.widget.TextView slidingQty = view.findViewById(R.id.sliding_price_qty);
        android.widget.TextView slidingRate = view.findViewById(R.id.sliding_price_rate);
        android.widget.TextView slidingBoxText = view.findViewById(R.id.sliding_box_text);
        ImageView slidingBox = view.findViewById(R.id.sliding_box_icon);
        View slidingBoxLayout = (View) view.findViewById(R.id.sliding_box_layout);
        LinearLayout slidingIconLayout = view.findViewById(R.id.sliding_price_icon_layout);
        // These are made visible again because a recycled row may have been hidden by the checks
        // further down.
        slidingRate.setVisibility(View.VISIBLE);
        slidingIconLayout.setVisibility(View.VISIBLE);
        SlidingPrice object = getItem(position);

        slidingQty.setText(String.valueOf(object.getQuantity()));
        slidingRate.setText(Html.fromHtml(String.format(getContext().getString(R.string.rate), "\u20b9", String.valueOf(CommonUtils.formatIndianAmountFloat((float)object.getSp())))));
        // Clears the icons of a recycled row so they do not pile up. Each bolt then gets one
        // freshly inflated icon, so a bolt count of 3 shows 3 icons.
        slidingIconLayout.removeAllViews();
        if (object.getBoltCount() > 0) {
            slidingIconLayout.setVisibility(View.VISIBLE);

            for (int i = 1; i <= object.getBoltCount(); i++) {
                android.widget.ImageView iconView1 = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.sliding_price_icon, null, false);
                slidingIconLayout.addView(iconView1);
            }
        } else {
            slidingIconLayout.setVisibility(View.INVISIBLE);

        }
        if (object.isRateChange()) {
            String rate = String.valueOf(CommonUtils.formatIndianAmountFloat((float)object.getSp()));
            String rateText = String.format(getContext().getString(R.string.rate), "\u20b9", rate);

            SpannableString spannableString = new SpannableString(Html.fromHtml(rateText));
            // Enlarges only the first place the formatted amount appears in the rendered rate
            // text, to 14sp plus 5sp worth of pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.spToPx(14, getContext()) + CommonUtils.spToPx(5, getContext())), spannableString.toString().indexOf(rate), spannableString.toString().indexOf(rate) + rate.length(), 0);
            slidingRate.setText(spannableString);

        }

        // The first slab and slabs where the rate changes keep black text, and all the others are
        // greyed.
        if (position == 0) {
            slidingRate.setTextColor(Color.BLACK);
        } else if (object.isRateChange()) {
            slidingRate.setTextColor(Color.BLACK);
        } else {
            try {

                slidingRate.setTextColor(getContext().getResources().getColor(R.color.gray));

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // Show the box count when the slab quantity is a whole multiple of the bulk quantity
        if(cartItem.getBulkQty()!=null&&cartItem.getBulkQty().intValue()>1&&object.getQuantity()%cartItem.getBulkQty().intValue()==0
                &&object.getSlabImage()!=null&&!object.getSlabImage().trim().isEmpty() ) {
            slidingBoxLayout.setVisibility(View.VISIBLE);
            // For example, slab quantity 24 with bulk quantity 6 shows "(4 x" next to the box
            // image.
            slidingBoxText.setText(String.format("(%s x",(object.getQuantity()/ cartItem.getBulkQty().intValue())));
            com.bumptech.glide.Glide.with(getContext()).load(object.getSlabImage()).into(slidingBox);
        } else {
            slidingBoxLayout.setVisibility(View.INVISIBLE);
        }
        // When the product has no sliding prices, this overrides the choices above. Rate and icons
        // are removed from the layout, and the box area is hidden but keeps its space.
        if(cartItem.getSlidingPrices()==null||cartItem.getSlidingPrices().size()==0){
            slidingRate.setVisibility(View.GONE);
            slidingIconLayout.setVisibility(View.GONE);
            slidingBoxLayout.setVisibility(View.INVISIBLE);
        }
        return view;
    }


}
