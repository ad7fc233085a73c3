/*
 * Shows a full-screen confirmation dialog for adding a product to the cart, or changing its cart
 * quantity, at the quantity and price of one chosen price slab. The dialog helper calls
 * onConfigure first, which binds the views into fields and fills them in, and then onShow, which
 * wires the buttons to those same fields, so that order is required. OK passes the slab quantity
 * to the cart fragment or the activity and shows a loader. Cancel dismisses the dialog and sends a
 * broadcast carrying the product's data. playSuccessAnimation then uses the loader, dialog and
 * animation views that onConfigure stored.
 */
package com.galmerel.app.Controllers.Dashboard.cart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.CartFragment;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.VibratorHelper;
import com.galmerel.app.R;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.CartProduct;
import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.model.json.product.ProductBase.ProductType;
import com.galmerel.app.model.json.product.SlidingPrice;
import com.galmerel.app.model.json.SingleProduct;

import java.util.Locale;

public class CartDialogView implements DialogHelper.DialogCallback {
    BaseActivity activity;
    /**
     * Receives quantity updates when the item is already in the cart; it is used only for
     * CART_PRODUCT items.
     */
    private final CartFragment cartManager;
    private LottieAnimationView alertAnimation;
    private TextView totalText;
    private TextView titleText;
    private TextView productNameText;
    private TextView descriptionText;
    private SquareImageView productImage;
    private TextView quantityText;
    private TextView placeholderView;
    private Button cancelButton;
    private Button okButton;
    /**
     * Set in onConfigure and used later by playSuccessAnimation for the reveal animation.
     */
    public AlertDialog dialog;
    ProductBase item;
    /**
     * The chosen slab: its quantity is what gets added or set, and its sp is the unit price used
     * in the total.
     */
    SlidingPrice priceSlab;
    private View loader;
    /**
     * Text shown in the image slot until a product picture has loaded.
     */
    String placeholder = "MW";

    public CartDialogView(ProductBase items, SlidingPrice priceSlab, BaseActivity activity, CartFragment cartFragment) {
        this.item = items;
        this.priceSlab = priceSlab;
        this.activity = activity;
        this.cartManager=cartFragment;
    }

    @Override
    public void onConfigure(AlertDialog dialog) {

        // Makes the dialog window fill the screen instead of wrapping its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.dialog = dialog;
        LinearLayout mainLayout = dialog.findViewById(R.id.cartDialogMainLayout);
        titleText = dialog.findViewById(R.id.cartDialogTitle);
        // A SINGLE_PRODUCT is not in the cart yet; any other type is treated as an existing cart
        // entry.
        titleText.setText(item.getType() == ProductType.SINGLE_PRODUCT ? "Add to cart" : "Update cart");
        okButton = dialog.findViewById(R.id.cartDialogOk);
        cancelButton = dialog.findViewById(R.id.cartDialogCancel);
        totalText = dialog.findViewById(R.id.cartDialogTotal);
        LinearLayout quantityDescriptionLayout = dialog.findViewById(R.id.linearLayout2);
        quantityText = dialog.findViewById(R.id.cartDialogQuantity);
        descriptionText = dialog.findViewById(R.id.cartDialogProductDesc);
        productNameText = dialog.findViewById(R.id.cartDialogProductName);
        RelativeLayout productImageLayout = dialog.findViewById(R.id.relativeLayout);
        productImage = dialog.findViewById(R.id.cartDialogProductImage);
        placeholderView = dialog.findViewById(R.id.cartDialogProductPlaceholder);
        alertAnimation = dialog.findViewById(R.id.alertAnimationCart);
        loader = dialog.findViewById(R.id.cartDialogLoader);
        // OK is disabled on click, and this is the only place it is enabled again, so each new
        // configuration starts with a usable button.
        okButton.setEnabled(true);
        placeholderView.setText(placeholder);

        // The placeholder is swapped for the image only when a small picture URL exists; otherwise
        // this code leaves both views at their layout visibility.
        if (item.getProductMainPic() != null && item.getProductMainPic().getSmall() != null && item.getProductMainPic().getSmall().getUrl() != null) {
            placeholderView.setVisibility(View.VISIBLE);
            productImage.setVisibility(View.INVISIBLE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(item.getProductMainPic().getSmall().getUrl());

            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    // Returning false lets Glide handle the failure itself, and the placeholder
                    // stays visible because only onResourceReady hides it.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    placeholderView.setVisibility(View.INVISIBLE);
                    productImage.setVisibility(View.VISIBLE);
                    // Returning false lets Glide still put the drawable into productImage, so this
                    // listener only toggles visibility.
                    return false;
                }
            });
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(productImage);
        }
        String nameDesc ="";
        // Builds "name - brand", adding each part only when it is present and non-empty.
        if (item.getName() != null && !item.getName().isEmpty() && !item.getName().equals("")) {
            nameDesc=nameDesc+item.getName();
        }
        if (item.getBrand() != null && !item.getBrand().isEmpty() && !item.getBrand().equals("")) {
            nameDesc = nameDesc + " - " + item.getBrand();
        }
        productNameText.setText(nameDesc);
        String desc ="";
        // Joins quantity, unit, packing and special tag, with a comma before packing and tag only
        // when text came before them. For example, commonQty 500, unit "g", packing "Box" and tag
        // "New" give "500 g, Box, New".
        if (item.getCommonQty() != null) {
            desc=desc+item.getCommonQty()+" ";
        }
        if (item.getUnit() != null && !item.getUnit().isEmpty() && !item.getUnit().equals("")) {
            desc = desc + item.getUnit();
        }
        if (item.getPacking() != null && !item.getPacking().isEmpty() && !item.getPacking().equals("")) {
            if(desc!=null&&!desc.isEmpty()&&!desc.equals("")){
                desc=desc+", ";
            }
        desc = desc + item.getPacking();
        }
        if (item.getSpecialTag() != null && !item.getSpecialTag().isEmpty() && !item.getSpecialTag().equals("")) {
            if(desc!=null&&!desc.isEmpty()&&!desc.equals("")){
                desc=desc+", ";
            }
            desc = desc + item.getSpecialTag();
        }
        descriptionText.setText(desc);
        quantityText.setText(String.format(activity.getString(R.string.qty_x), String.valueOf(priceSlab.getQuantity())));
        // Unit price times slab quantity, with two decimals and the rupee sign. For example,
        // quantity 3 at sp 12.5 shows "3 x 12.50 = ₹37.50".
        totalText.setText(String.format(Locale.getDefault(), "%s x %.2f = %s%.2f", priceSlab.getQuantity(), priceSlab.getSp(), "\u20b9", priceSlab.getQuantity() * priceSlab.getSp()));
    }


    @Override
    public void onShow(AlertDialog dialog) {
        // Listeners are set here rather than in onConfigure, but they rely on the button fields
        // that onConfigure assigned.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The extras depend on the type. A cart item also sends its current quantity and
                // must actually be a CartProduct for the cast to work, while a new product sends
                // the catalog state instead.
                if (item.getType() == ProductType.CART_PRODUCT) {
                    Intent intent = new Intent();
                    intent.putExtra("productID", item.getUniqueID());
                    intent.putExtra("oldQuantity", ((CartProduct)item).getQuantity());
                    intent.putExtra("minOrderQty", item.getMoq());
                    intent.putExtra("maxOrderQty", item.getMaxOrderQty());
                    intent.putExtra("sellableBulkQty", item.getSellableBulkQty());
                    intent.putExtra("product", (CartProduct)item);
                    intent.setAction("BROADCAST_EDIT_SINGLE_PRODUCT_QUANTITY_IN_CART");
                    activity.sendBroadcast(intent);
                } else if (item.getType() == ProductType.SINGLE_PRODUCT) {
                    Intent intent = new Intent();
                    intent.putExtra("productID", item.getUniqueID());
                    intent.putExtra("minOrderQty", item.getMoq());
                    intent.putExtra("maxOrderQty", item.getMaxOrderQty());
                    intent.putExtra("sellableBulkQty", item.getSellableBulkQty());
                    intent.putExtra("product", (SingleProduct)item);
                    intent.putExtra("catalogState", ThisApplication.catalogState);
                    intent.setAction("BROADCAST_ADD_SINGLE_PRODUCT_TO_CART");
                    activity.sendBroadcast(intent);
                }


            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling OK first stops repeated taps from sending the same add or update more
                // than once while the request runs.
                okButton.setEnabled(false);
                if (item.getType() == ProductType.CART_PRODUCT) {
                    // Arguments are the product id, the new slab quantity and the current cart
                    // quantity rounded to the nearest whole number. For example, 2.6 becomes 3.
                    cartManager.updateQuantity(item.getUniqueID(), priceSlab.getQuantity(),Math.round(((CartProduct)item).getQuantity().floatValue()));
                    alertAnimation.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.VISIBLE);
                } else if (item.getType() == ProductType.SINGLE_PRODUCT) {
                    activity.addToCart(item,priceSlab.getQuantity());
                    alertAnimation.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * Signals success. It hides the loader and runs the activity's dialog reveal, and the Lottie
     * animation plays only when that reveal animator ends. The caller's listener is attached to
     * the Lottie animation, so it hears that animation's events rather than the reveal's. Each
     * call adds one more listener.
     */
    public void playSuccessAnimation(AnimatorListenerAdapter animatorListenerAdapter){
        VibratorHelper.vibrate(500, 255);
        loader.setVisibility(View.GONE);
        activity.animateDialogReveal(false, dialog, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                alertAnimation.playAnimation();
            }
        });
        // The animation is set up here, right after the reveal starts and before its end callback
        // calls playAnimation.
        alertAnimation.setScale(0.5f);
        alertAnimation.setSpeed(3F);
        alertAnimation.setApplyingOpacityToLayersEnabled(true);
        alertAnimation.enableMergePathsForKitKatAndAbove(true);
        alertAnimation.setColorFilter(activity.getResources().getColor(R.color.logored));
        alertAnimation.addAnimatorListener(animatorListenerAdapter);
    }
}
