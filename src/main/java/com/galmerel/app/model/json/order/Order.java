/*
 * Models one order as Gson maps it from JSON: id, delivery address, totals, order number, status,
 * timestamp, status history, products and payment flags. Each field carries @Expose and
 * @SerializedName, so the JSON keys are fixed by the annotations rather than by the Java names.
 * Every field has a getter, but only address, total amount, item count and id have setters. The
 * other fields can only be filled by reflection, such as Gson's deserialization.
 */
package com.galmerel.app.model.json.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.OrderStatus;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.model.json.address.Address;

import java.io.Serializable;

public class Order implements Serializable {

    @Expose
    @SerializedName("_id")
    String _id;

    @Expose
    @SerializedName("address")
    Address address;

    /**
     * totalAmount is a float while payableAmount below is a double, so the two can carry different
     * precision for the same amount.
     */
    @Expose
    @SerializedName("totalAmount")
    private float totalAmount;

    @Expose
    @SerializedName("totalItems")
    private int totalItems;

    @Expose
    @SerializedName("order_number")
    private String order_number;

    /**
     * Kept as a raw string; LiveOrderAdapter matches it exactly against values such as waiting,
     * preparingOrder and outForDelivery to style the card.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * The status history, oldest first as the server sends it.
     */
    @Expose
    @SerializedName("updates")
    private OrderStatus[] updates;

    @Expose
    @SerializedName("products")
    private SingleProduct[] products;

    @Expose
    @SerializedName("payableAmount")
    private double payableAmount;

    /**
     * Both payment flags are primitives, so a JSON body without these keys leaves them false.
     */
    @Expose
    @SerializedName("isUpiPayment")
    private boolean isUpiPayment;

    @Expose
    @SerializedName("isPaymentCompleted")
    private boolean isPaymentCompleted;

    public Address getAddress() {
        return address;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public String get_id() {
        return _id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    /**
     * Returns the field's own array, so changes made to its elements are seen by this Order.
     */
    public SingleProduct[] getProducts() {
        return products;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public OrderStatus[] getUpdates() {
        return updates;
    }

    public boolean isPaymentCompleted() {
        return isPaymentCompleted;
    }

    public boolean isUpiPayment() {
        return isUpiPayment;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
