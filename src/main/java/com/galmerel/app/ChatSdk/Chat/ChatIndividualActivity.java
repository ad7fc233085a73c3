/*
 * Shows one order's quantity, price, store name, delivery address and phone, lists its products
 * and wires a back button and a map button. The order arrives as a serialized OrderItem in the
 * launching intent. onCreate first inflates the binding, then bindOrderDetails stores the order in
 * orderData. setupProductsList and the map click handler both read that field, so this call order
 * has to stay.
 */
package com.galmerel.app.ChatSdk.Chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galmerel.app.R;
import com.galmerel.app.binding.ActivityChatIndividualBinding;
import com.galmerel.app.model.json.order2.OrderItem;
import com.galmerel.app.utils.StringUtils;

public class ChatIndividualActivity extends AppCompatActivity {
    ActivityChatIndividualBinding binding;
    /**
     * Set once in bindOrderDetails and read later by the product list and by the map click
     * handler.
     */
    OrderItem orderData;
    OrderProductsAdapter productsAdapter;
    LinearLayoutManager layoutManager;

    private void bindOrderDetails() {
        // The launching intent must carry an OrderItem under "orderData", because every line below
        // dereferences it without a null check.
        orderData = (OrderItem) getIntent().getSerializableExtra("orderData");
        binding.quantity.setText(orderData.getQuantity() + "");
        binding.price.setText(orderData.getBuyPrice() + "");
        binding.storeName.setText(String.format("Store:\n%s", orderData.getStoreData().getAddress().getName()));
        // Null address parts become empty strings, so a missing part leaves an empty slot between
        // commas instead of the word "null". For example, address1 "12 Main St" with every other
        // part null gives "Address:\n12 Main St, , , , ". The pincode is null-checked separately
        // and turned into text with + "".
        binding.address.setText(String.format("Address:\n%s, %s, %s, %s, %s",
                StringUtils.nullToEmpty(orderData.getAddress().getAddress1()),
                StringUtils.nullToEmpty(orderData.getAddress().getAddress2()),
                StringUtils.nullToEmpty(orderData.getAddress().getLocality()),
                StringUtils.nullToEmpty(orderData.getAddress().getCity()),
                orderData.getAddress().getPincode() != null ? orderData.getAddress().getPincode() + "" : ""));
        binding.phone.setText(StringUtils.nullToEmpty(orderData.getPhoneNumber()));
    }

    private void setupProductsList() {
        productsAdapter = new OrderProductsAdapter(orderData.getProducts());
        layoutManager = new LinearLayoutManager(this);
        binding.productsList.setLayoutManager(layoutManager);
        binding.productsList.setAdapter(productsAdapter);
    }

    private void setupListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "0,0?q=lat,lon(label)" form asks the map app to drop a pin at the order's
                // coordinates with the order name as its label. For example, lat 12.9, lon 77.6
                // and name "Order 7" give "geo:0,0?q=12.9,77.6(Order 7)".
                Uri geoLocation = Uri.parse(
                        String.format("geo:0,0?q=%s,%s(%s)",
                                orderData.getAddress().getGeo().getLat(),
                                orderData.getAddress().getGeo().getLon(),
                                orderData.getName()));
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, geoLocation);
                // The intent is tied to the maps package named here. resolveActivity returns null
                // when no installed app in that package can handle it, and then the click does
                // nothing.
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the three helpers below run, since each of them writes
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_individual);
        bindOrderDetails();
        setupProductsList();
        setupListeners();
    }
}
