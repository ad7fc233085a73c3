/*
 * Shows the user's cart and lets them change quantities, remove items and go to checkout. Every
 * server call goes through a new ApiClient with this fragment as listener, tagged with a request
 * ID (1 remove, 2 fetch cart, 3 update quantity), and onSuccess2 branches on that ID. A successful
 * remove reloads the cart with a spinner. A successful quantity change reloads it only after the
 * quantity dialog's success animation ends, and only if that dialog is showing. Edit and remove
 * requests arrive as in-app broadcasts carrying a CartProduct, through receivers registered in
 * onResume and unregistered in onPause.
 */
package com.galmerel.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galmerel.app.Controllers.Dashboard.Fragments.PriceSlabBottomSheet;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.adapters.CartProductAdapter;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.model.json.AddToCartResult;
import com.galmerel.app.model.json.Cart;
import com.galmerel.app.model.json.CartProduct;
import com.galmerel.app.model.json.GetCartResult;
import com.galmerel.app.model.json.RemoveFromCartResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Arrays;

public final class CartFragment extends Fragment implements ResultListener {

    /**
     * Host activity, cast in onCreate; supplies strings, the cart badge count and the quantity
     * dialog holder used after an update.
     */
    private BaseActivity activity;
    ListView cartListView;
    TextView checkoutButton;
    private TextView pendingDisclaimer;
    TextView cartItemSummary;
    TextView cartValueSummary;
    TextView cartPromotion1;
    TextView cartPromotion2;
    ProgressDialog progressDialog;
    CartProductAdapter productAdapter;
    ArrayList<CartProduct> products;
    SharedPreferences prefs;

    EditQuantityReceiver editQuantityReceiver;
    RemoveProductReceiver removeProductReceiver;

    private UserApi cartService;
    /**
     * The last edit and remove requests are kept so a new request of the same kind is dropped
     * while the previous one is still unfinished.
     */
    private ApiClient editRequest;
    private ApiClient removeRequest;
    /**
     * Arguments of the last quantity update, kept for the analytics event logged when its result
     * arrives and reset after a successful result.
     */
    private String pendingProductCode="";
    private int pendingQuantity = 0;
    private int pendingIndex = 0;

    /**
     * Product of the last remove request; logged on success, then cleared.
     */
    private CartProduct pendingRemoveProduct;

    /**
     * Sends one product's new quantity under request ID 3. If an earlier update has not finished,
     * the call is ignored, so the pending fields still describe the request whose callback will
     * read them.
     */
    public void updateQuantity(String productCode,int quantity,int index){

        if(editRequest!=null && !editRequest.isFinished())
            return;

        pendingProductCode="";
        pendingQuantity = 0;
        pendingIndex = 0;

        pendingProductCode=productCode;
        pendingQuantity = quantity;
        pendingIndex = index;

        editRequest = new ApiClient(this);
        // The stored session value is sent as the connect.sid cookie; with no stored session the
        // cookie value is empty.
        editRequest.enqueue(cartService.updateCartQuantity("connect.sid="+prefs.getString("mw.session", ""),productCode,String.valueOf(quantity)), 3);
    }

    /**
     * Fetches the whole cart under request ID 2; onSuccess2 then redraws the screen and the badge.
     * The spinner is optional because the reload after a quantity change passes false and runs
     * while the quantity dialog is still on screen.
     */
    public void loadCart(boolean shouldShowLoader){

        if(shouldShowLoader) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(activity.getString(R.string.fetching_cart));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }

        ApiClient request = new ApiClient(this);
        request.enqueue(cartService.getCart("connect.sid="+prefs.getString("mw.session", "")), 2);

    }

    /**
     * Called from each onResume, creating new receiver instances that the next onPause
     * unregisters, so each receiver is registered only while the fragment is resumed.
     */
    public void registerReceivers(){
        editQuantityReceiver = new EditQuantityReceiver();
        IntentFilter editQuantityIntentFilter = new IntentFilter("BROADCAST_EDIT_SINGLE_PRODUCT_QUANTITY_IN_CART");
        editQuantityIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerAppReceiver(editQuantityReceiver, editQuantityIntentFilter);

        removeProductReceiver = new RemoveProductReceiver();
        IntentFilter removeProductIntentFilter = new IntentFilter("BROADCAST_REMOVE_SINGLE_PRODUCT_FROM_CART");
        removeProductIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerAppReceiver(removeProductReceiver, removeProductIntentFilter);
    }

    /**
     * On Android 13 and later, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. Earlier
     * versions instead require senders to hold a permission named after this package.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Deletes one cart line by its unique ID under request ID 1, showing a spinner until the
     * result arrives. A second remove while one is running is ignored and shows no spinner.
     */
    public void removeProduct(CartProduct product){

        if(removeRequest!=null && !removeRequest.isFinished())
            return;

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(activity.getString(R.string.removing_cart));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // Stored so the success branch can log which product was removed.
        this.pendingRemoveProduct = product;
        removeRequest = new ApiClient(this);
        removeRequest.enqueue(cartService.deleteCartItem("connect.sid="+prefs.getString("mw.session", ""), product.getUniqueID()), 1);
    }

    /**
     * Closes any spinner first, whatever the request ID. Each branch casts the result to the type
     * its ID was sent with. A status other than success, unauthorised or failure is ignored, and a
     * failure with a null or empty message shows nothing.
     */
    @Override
    public void onSuccess2(int requestID, Object result, Headers error) {

        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();

        // remove product
        if(requestID==1) {
            RemoveFromCartResult removeFromCartResult = (RemoveFromCartResult) result;
            if (removeFromCartResult.getStatus() == ThisApplication.STATUS_SUCCESS) {

                Toast.makeText(getActivity(), getString(R.string.lbl_removed), Toast.LENGTH_SHORT).show();

                // Log cart item removed event
                if (pendingRemoveProduct != null) {
                    AnalyticsEvents.logCartItemRemoved(pendingRemoveProduct);
                }
                pendingRemoveProduct = null;

                // Reloading, rather than editing the local list, takes the new totals and the
                // badge count from the server's cart.
                loadCart(true);

            } else if (removeFromCartResult.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorisedAccess();
            } else if (removeFromCartResult.getStatus() == ThisApplication.STATUS_FAILURE) {

                if (removeFromCartResult.getMessage() != null && !removeFromCartResult.getMessage().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.error))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                            .setMessage(removeFromCartResult.getMessage())
                            .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialogBuilder.show();

                }

            }
        }

        // cart
        if(requestID==2) {
            GetCartResult getCartResult = (GetCartResult) result;
            if (getCartResult.getStatus() == ThisApplication.STATUS_SUCCESS) {

                Log.i("getCartResult", getCartResult.getData().toString());

                // Log cart page opened
                AnalyticsEvents.logCartPageOpened(getCartResult.getData());

                showCart(getCartResult.getData());

                // The badge count comes from the server's total item count.
                activity.cartItemCount=getCartResult.getData().getTotalItems();
                activity.updateCartBadge();
            } else if (getCartResult.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorisedAccess();
            } else if (getCartResult.getStatus() == ThisApplication.STATUS_FAILURE) {

                if (getCartResult.getMessage() != null && !getCartResult.getMessage().equals("")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.error))
                                .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                                .setMessage(getCartResult.getMessage())
                                .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialogBuilder.show();

                    }

                }
        }

        // update quantity
        if(requestID==3) {
            AddToCartResult addToCartResult = (AddToCartResult) result;
            if (addToCartResult.getStatus() == ThisApplication.STATUS_SUCCESS) {

                // The success animation plays only while the quantity dialog is open. The cart
                // reload sits in its end callback, so if the dialog was already closed, no reload
                // happens here.
                if(activity.quantityDialogHolder!=null && activity.quantityDialogHolder.dialog!=null && activity.quantityDialogHolder.dialog.isShowing()){
                    activity.quantityDialogHolder.playSuccessAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Reloads without a spinner before closing the dialog, so no loader
                            // shows over the finished animation.
                            loadCart(false);
                            activity.quantityDialogHolder.dialog.dismiss();
                        }
                    });
                }

                // Log cart quantity changed
                AnalyticsEvents.logCartQuantityChanged(pendingProductCode, pendingIndex, pendingQuantity);
                pendingProductCode="";
                pendingIndex=0;
                pendingQuantity=0;

            } else if (addToCartResult.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorisedAccess();
            } else if (addToCartResult.getStatus() == ThisApplication.STATUS_FAILURE) {

                if (addToCartResult.getMessage() != null && !addToCartResult.getMessage().equals("")) {

                    // The quantity dialog is closed before the error alert is shown.
                    if(activity.quantityDialogHolder!=null && activity.quantityDialogHolder.dialog!=null && activity.quantityDialogHolder.dialog.isShowing()){
                        activity.quantityDialogHolder.dialog.dismiss();
                    }

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.error))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                            .setMessage(addToCartResult.getMessage())
                            .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialogBuilder.show();

                }

            }
        }
    }

    /**
     * Any transport failure, for any request ID, shows the same network error. The pending fields
     * are left as they are and are overwritten by the next request.
     */
    @Override
    public void onFailure2(int requestID, String errorCode, int statusCode) {

        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();

        DialogHelper.of(activity).showErrorDialog(null,getString(R.string.network_error));

    }

    /**
     * Replaces this screen with the address list in the shared frame and adds it to the back
     * stack, so Back returns to the cart.
     */
    public void openCheckout(){

        AddressListFragment fragment = new AddressListFragment();
        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        fragmentManager.addToBackStack(AddressListFragment.class.getName());
        fragmentManager.replace(R.id.baseFragmentsFrameLayout, fragment);
        fragmentManager.commit();

    }

    /**
     * Sends an implicit broadcast with this action; whatever receiver listens for it handles the
     * rejected session.
     */
    public void handleUnauthorisedAccess(){
        Intent intent = new Intent();
        intent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
        getActivity().sendBroadcast(intent);
    }

    /**
     * The summaries and the checkout button depend on a non-null total amount above zero. For
     * example, a cart of 3 items totalling 0 gets empty summaries and an invisible button.
     */
    public void showCart(Cart cart){

        if(cart.getTotalItems()!=null && cart.getTotalAmount()!=null && cart.getTotalAmount()>0) {
            cartItemSummary.setText(activity.getString(R.string.cart_subtotal_start) + cart.getTotalItems().toString() + " " + activity.getString(R.string.cart_subtotal_end));
        }else{
            cartItemSummary.setText("");
        }

        if(cart.getTotalAmount()!=null && cart.getTotalAmount()>0) {
            // Adds the rupee sign and two decimals, so 1234.5 becomes "₹ 1234.50"; the decimal
            // separator follows the default locale.
            cartValueSummary.setText(String.format("%s %.2f", "\u20B9", cart.getTotalAmount()));
        }else{
            cartValueSummary.setText("");
        }

        if(cart.getTotalAmount()!=null && cart.getTotalAmount()>0){
            checkoutButton.setVisibility(View.VISIBLE);
        }else{
            checkoutButton.setVisibility(View.INVISIBLE);
        }

        // For pending accounts, the item count decides visibility instead, overriding the choice
        // above. The button stays disabled, so checkout cannot be opened, and the list gets 100dp
        // of bottom padding.
        if(AppPreferences.getAccountStatus().equalsIgnoreCase("Pending")) {
            // getTotalItems() is checked for null before unboxing, like the check above.
            if(cart.getTotalItems()!=null && cart.getTotalItems().intValue()>0) {
                checkoutButton.setVisibility(View.VISIBLE);
                pendingDisclaimer.setVisibility(View.VISIBLE);
            }
            else{
                checkoutButton.setVisibility(View.GONE);
                pendingDisclaimer.setVisibility(View.GONE);
            }
            checkoutButton.setEnabled(false);
            cartListView.setPadding(0,0,0,CommonUtils.dpToPx(100.0F));
        }else{
            pendingDisclaimer.setVisibility(View.GONE);
        }

        cartPromotion1.setText(activity.getString(R.string.cart_promotion_message_1));
        cartPromotion2.setText(activity.getString(R.string.cart_promotion_message_2));

        // On the first load, or when the list is empty, a new list and adapter are built.
        // Otherwise the same list object is refilled in place, because the adapter was built on
        // it, and the adapter is then notified.
        if(productAdapter==null || products==null || products.size()==0){
            products = new ArrayList<CartProduct>(Arrays.asList(cart.getProducts()));
            productAdapter = new CartProductAdapter(activity, R.layout.list_view_single_cart_product, products);
            cartListView.setAdapter(productAdapter);

        }else {
            products.clear();
            products.addAll(Arrays.asList(cart.getProducts()));
            productAdapter.notifyDataSetChanged();

            // A recreated view has a new ListView with no adapter, while the adapter and list
            // fields survive, so the existing adapter is attached again.
            if(cartListView.getAdapter()==null)
                cartListView.setAdapter(productAdapter);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to be a BaseActivity; any other host makes this cast throw.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The preferences and the API service are set up here, before the loadCart call at the
        // end, which needs both.
        View cartView = inflater.inflate(R.layout.fragment_cart, container, false);

        prefs = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

        cartService = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);

        cartItemSummary = (TextView) cartView.findViewById(R.id.cartItemSummary);
        cartValueSummary = (TextView) cartView.findViewById(R.id.cartValueSummary);
        cartPromotion1 = (TextView) cartView.findViewById(R.id.cartPromotion1);
        cartPromotion2 = (TextView) cartView.findViewById(R.id.cartPromotion2);
        cartListView = (ListView) cartView.findViewById(R.id.cartProductListView);
        checkoutButton = (TextView) cartView.findViewById(R.id.cartCheckoutButton);
        pendingDisclaimer = (TextView) cartView.findViewById(R.id.pending_account_disclaimer);


        // Stays hidden until showCart sees a positive total.
        checkoutButton.setVisibility(View.INVISIBLE);
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCheckout();
            }
        });


        // Each time the view is created, the cart is fetched again with a spinner.
        loadCart(true);

        return cartView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instances made by the matching onResume; unregistering without a prior
        // registration would throw.
        getActivity().unregisterReceiver(editQuantityReceiver);
        getActivity().unregisterReceiver(removeProductReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceivers();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Receives a serialized CartProduct from the edit broadcast and tags it with source "cart". It
     * then opens the price-slab sheet with that product and this fragment, using the product name
     * as the fragment tag.
     */
    public class EditQuantityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            CartProduct product = (CartProduct) intent.getSerializableExtra("product");
            product.setSourceType("cart");
            PriceSlabBottomSheet.newInstance(product,CartFragment.this).show(activity.getSupportFragmentManager(),product.getName());
        }
    }

    /**
     * Hands the broadcast's product to removeProduct, which ignores it while another remove is
     * running.
     */
    public class RemoveProductReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            CartProduct product = (CartProduct) intent.getSerializableExtra("product");
            removeProduct(product);
        }
    }
}
