/*
 * Plain data holder for one order line: ids, quantity, status, a date, product details kept as
 * strings, and the delivery address, phone number, store and product list. It has no Gson
 * annotations, so any JSON mapping goes by the field names. Three constructors fill it to
 * different depths, and the rest is set through the setters. Java serialization also needs
 * Address, Store and SingleProduct to be serializable.
 */
package com.galmerel.app.model.json.order2;

import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.store.Store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class OrderItem implements Serializable {
    /**
     * A boxed Long, so it can be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    private String businessOwnerID;
    private String productID;
    /**
     * A boxed Integer that is null until set; arithmetic on it must check for null first.
     */
    private Integer quantity;
    private String orderStatus;
    /**
     * The getter returns this same Date instance, so a caller that changes it changes the order
     * too.
     */
    private Date birth;
    private String name;
    private String brand;
    private String qtyPerUnit;
    private String unit;
    private String packing;
    private String desc;
    /**
     * The price is a String, so any calculation has to parse it first, and a malformed value fails
     * only at that point.
     */
    private String buyPrice;
    private String picUrl;

    /**
     * None of the constructors set these three fields or the products list; they are filled only
     * through their setters.
     */
    private Address address;
    private String phoneNumber;
    private Store storeData;

    public Address getAddress() {
        return address;
    }

    public Date getBirth() {
        return birth;
    }

    public String getBrand() {
        return brand;
    }

    public String getBusinessOwnerID() {
        return businessOwnerID;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getDesc() {
        return desc;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPacking() {
        return packing;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductID() {
        return productID;
    }

    /**
     * Returns the list itself, not a copy, and null until setProducts has been called.
     */
    public ArrayList<SingleProduct> getProducts() {
        return products;
    }

    private ArrayList<SingleProduct> products;

    public String getQtyPerUnit() {
        return qtyPerUnit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Store getStoreData() {
        return storeData;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBusinessOwnerID(String businessOwnerID) {
        this.businessOwnerID = businessOwnerID;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProducts(ArrayList<SingleProduct> products) {
        this.products = products;
    }

    public void setQtyPerUnit(String qtyPerUnit) {
        this.qtyPerUnit = qtyPerUnit;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setStoreData(Store storeData) {
        this.storeData = storeData;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public OrderItem(Long id) {
        this.id = id;
    }


    /**
     * Sets the fourteen scalar fields in the order of the parameters. It leaves address,
     * phoneNumber, storeData and products null.
     */
    public OrderItem(Long id, String businessOwnerID, String productID, Integer quantity, String orderStatus, Date birth, String name, String brand, String qtyPerUnit, String unit, String packing, String desc, String buyPrice, String picUrl) {
        this.id = id;
        this.businessOwnerID = businessOwnerID;
        this.productID = productID;
        this.quantity = quantity;
        this.orderStatus = orderStatus;
        this.birth = birth;
        this.name = name;
        this.brand = brand;
        this.qtyPerUnit = qtyPerUnit;
        this.unit = unit;
        this.packing = packing;
        this.desc = desc;
        this.buyPrice = buyPrice;
        this.picUrl = picUrl;
    }

    /**
     * Leaves every field null; all of them are reference types, so none take a default such as 0.
     */
    public OrderItem() {

    }


}
