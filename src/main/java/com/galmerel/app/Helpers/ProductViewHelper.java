/*
 * Fills product list and detail views from a ProductBase. Static helpers set title and detail text
 * and read MRP and selling price as floats, falling back to 0. Instance methods need the Activity
 * set by create: they load images with Glide, inflate one row per sliding-price tier, and show or
 * hide MRP and discount labels. setMrp and setDiscountUpTo take plain float prices such as those
 * returned by getMrpValue and getSpValue.
 */
package com.galmerel.app.Helpers;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galmerel.app.R;
import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.model.json.product.SlidingPrice;
import com.galmerel.app.utils.CommonUtils;

public class ProductViewHelper {

    /**
     * Shown in the brand label as placeholder text until loadMainPic's image is ready.
     */
    String brandPrefix = "MW";

    private Activity activity;

    public ProductViewHelper() {

    }

    /**
     * The no-argument constructor leaves activity null, and loadImage, loadMainPic, the
     * sliding-price methods and setDiscountUpTo all use it, so an instance from create is needed
     * for those.
     */
    public static ProductViewHelper create(Activity activity) {
        ProductViewHelper productViewHelper = new ProductViewHelper();
        productViewHelper.activity = activity;
        return productViewHelper;
    }

    /**
     * Joins name and brand with " - ", skipping whichever is null or empty. For example name
     * "Rice" and brand "Acme" give "Rice - Acme", and a missing name with brand "Acme" gives " -
     * Acme".
     */
    public static void setProductTitle(TextView productName, ProductBase payLoadProduct) {
        String productTitle = "";
        if (payLoadProduct.getName() != null && !payLoadProduct.getName().isEmpty() && !payLoadProduct.getName().equals("")) {
            productTitle += payLoadProduct.getName();
        }

        if (payLoadProduct.getBrand() != null && !payLoadProduct.getBrand().isEmpty() && !payLoadProduct.getBrand().equals("")) {
            productTitle += " - " + payLoadProduct.getBrand();
        }

        productName.setText(productTitle);
    }

    /**
     * Builds quantity and unit, then packing and special tag, putting ", " before each of the last
     * two only when text is already present, and prefixes the whole result with
     * action_product_details. For example qty 5, unit "kg", packing "Bag" and tag "New" give "5
     * kg, Bag, New".
     */
    public static void setDetailsText(TextView productDetails, String action_product_details, ProductBase payLoadProduct) {
        String productDetailStr = "";
        if (payLoadProduct.getCommonQty() != null) {
            productDetailStr += payLoadProduct.getCommonQty() + " ";
        }

        if (payLoadProduct.getUnit() != null && !payLoadProduct.getUnit().isEmpty() && !payLoadProduct.getUnit().equals("")) {
            productDetailStr += payLoadProduct.getUnit();
        }

        if (payLoadProduct.getPacking() != null && !payLoadProduct.getPacking().isEmpty() && !payLoadProduct.getPacking().equals("")) {
            if (productDetailStr != null && !productDetailStr.isEmpty() && !productDetailStr.equals("")) {
                productDetailStr += ", ";
            }
            productDetailStr += payLoadProduct.getPacking();
        }

        if (payLoadProduct.getSpecialTag() != null && !payLoadProduct.getSpecialTag().isEmpty() && !payLoadProduct.getSpecialTag().equals("")) {

            if (productDetailStr != null && !productDetailStr.isEmpty() && !productDetailStr.equals("")) {
                productDetailStr += ", ";
            }
            productDetailStr += payLoadProduct.getSpecialTag();
        }

        productDetails.setText(action_product_details + productDetailStr);
    }

    /**
     * Returns 0 when the product has no MRP; getSpValue applies the same fallback to the selling
     * price.
     */
    public static float getMrpValue(ProductBase payLoadProduct) {
        float mrpValue = 0.0f;
        if (payLoadProduct.getMrp() != null) {
            try {
                mrpValue = payLoadProduct.getMrp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mrpValue;
    }

    public static float getSpValue(ProductBase payLoadProduct) {
        float spValue = 0.0f;
        if (payLoadProduct.getSp() != null) {
            try {
                spValue = payLoadProduct.getSp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spValue;
    }

    /**
     * A null or empty URL hides the view entirely with GONE. Otherwise the view is INVISIBLE,
     * keeping its layout space while Glide loads, and becomes VISIBLE once the image is ready. On
     * failure it stays invisible. Both listener methods return false, so Glide still applies the
     * result to the target itself.
     */
    public void loadImage(ImageView searchCatalogProductPic, String imageUrl, ProductBase payLoadProduct) {

        if (imageUrl == null || imageUrl.equals("") || imageUrl.isEmpty()) {
            searchCatalogProductPic.setVisibility(View.GONE);
        } else {
            searchCatalogProductPic.setVisibility(View.INVISIBLE);

            RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(imageUrl);
            glideRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(
                    GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                    searchCatalogProductPic.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            glideRequest.into(searchCatalogProductPic);
        }
    }

    /**
     * The brand label with brandPrefix is shown while the small main image loads and is hidden
     * once the image is ready. Without a small image URL only the label text is set and no
     * visibility changes. DiskCacheStrategy.ALL keeps both the fetched data and the decoded result
     * on disk.
     */
    public void loadMainPic(ImageView mainImage, TextView brandName, ProductBase payLoadProduct) {
        brandName.setText(brandPrefix);
        if (payLoadProduct.getProductMainPic() != null && payLoadProduct.getProductMainPic().getSmall() != null && payLoadProduct.getProductMainPic().getSmall().getUrl() != null) {
            brandName.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.INVISIBLE);

            RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(payLoadProduct.getProductMainPic().getSmall().getUrl());
            glideRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(
                    GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                    brandName.setVisibility(View.INVISIBLE);
                    mainImage.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(mainImage);
        }
    }

    public void addLargeSlidingPrices(ViewGroup productPrices, ProductBase payLoadProduct) {
        addSlidingPriceViews(productPrices, payLoadProduct, true);
    }

    public void addSlidingPrices(ViewGroup productPrices, ProductBase payLoadProduct) {
        addSlidingPriceViews(productPrices, payLoadProduct, false);
    }

    /**
     * Appends one inflated row per sliding price after any children productPrices already has, so
     * calling this twice on the same group duplicates the rows. The isLarge flag only chooses
     * which row layout is inflated.
     */
    private void addSlidingPriceViews(ViewGroup productPrices, ProductBase payLoadProduct, boolean isLarge) {

        for (int i = 0; i < payLoadProduct.getSlidingPrices().size(); i++) {
            SlidingPrice slidingPrice = payLoadProduct.getSlidingPrices().get(i);
            View productPriceRow = LayoutInflater.from(activity).inflate((isLarge ? R.layout.product_prices_layout_large : R.layout.product_prices_layout), null, false);
            TextView searchCatalogProductSp = (TextView) productPriceRow.findViewById(R.id.searchCatalogProductSp);
            TextView searchCatalogProductQtyLimit = (TextView) productPriceRow.findViewById(R.id.searchCatalogProductQtyLimit);
            LinearLayout searchCatalogProductQtyIcons = (LinearLayout) productPriceRow.findViewById(R.id.searchCatalogProductQtyIcons);
            searchCatalogProductSp.setText(String.format("%s %s", "\u20b9", CommonUtils.formatIndianAmountFloat((float) slidingPrice.getSp())));
            // R.string.pcs is filled with two arguments, the tier quantity as text and the
            // product's sliding-price unit name.
            searchCatalogProductQtyLimit.setText(String.format(activity.getString(R.string.pcs), "" + slidingPrice.getQuantity(), payLoadProduct.getSlidingPriceUnitName()));
            searchCatalogProductQtyIcons.removeAllViews();
            // one icon per price tier reached so far
            for (int j = 0; j <= i; j++) {
                ImageView iconView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.sliding_price_icon, null, false);
                searchCatalogProductQtyIcons.addView(iconView);
            }
            productPrices.addView(productPriceRow);
        }
    }

    /**
     * MRP is shown truncated to an int and hidden together with the discount label when it does
     * not exceed the selling price. Otherwise the discount is measured against the selling price:
     * MRP 120 and SP 100 give round(20 / 100 × 100) = 20, shown as "20%". When SP is 0 or the
     * rounded discount is 0, the label's visibility is left unchanged.
     */
    public void setMrp(TextView searchCatalogProductMrp, TextView labelDiscount, float mrpValue, float spValue) {
        searchCatalogProductMrp.setText("MRP : \u20b9" + CommonUtils.formatIndianAmountInt((int) mrpValue));
        if (mrpValue <= spValue) {
            searchCatalogProductMrp.setVisibility(View.GONE);
            if (labelDiscount != null) {
                labelDiscount.setVisibility(View.GONE);
            }
        } else {
            searchCatalogProductMrp.setVisibility(View.VISIBLE);
            if (spValue > 0f && labelDiscount != null) {
                int discount = Math.round(((mrpValue - spValue) / spValue) * 100f);
                if (discount > 0) {
                    labelDiscount.setText(Integer.toString(discount) + "%");
                    labelDiscount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Computes how far spValue is above the lowest sliding price, relative to that lowest price.
     * For example SP 100 and minimum 80 give (20 / 80) × 100 = 25, which is filled into
     * R.string.upto with "%" appended, and the MRP view is hidden. A discount of 0 or less hides
     * the label. An spValue of 0 or less changes nothing.
     */
    public void setDiscountUpTo(TextView signupProductMrp, TextView labelDiscount, ProductBase payLoadProduct, float spValue) {
        double discount = 0;
        double minSlidingSp = payLoadProduct.getMinSlidingSp();
        if (spValue > 0f) {
            discount = (((spValue - minSlidingSp) / minSlidingSp) * 100d);
            if (discount > 0) {
                signupProductMrp.setVisibility(View.GONE);
                labelDiscount.setVisibility(View.VISIBLE);
                labelDiscount.setText(String.format(activity.getString(R.string.upto), (Math.round(discount))+"") +"%");
            } else {
                labelDiscount.setVisibility(View.GONE);
            }
        }
    }
}
