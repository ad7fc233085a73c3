/*
 * Renders each SingleProduct of an order as a card inflated from order_detail_card. Each card
 * shows the product image, the line total, the name, the description and the unit price breakdown.
 * The product list is kept by reference and its size is read on every getItemCount call, so it
 * must not be null. Changes made to it later show up only after the adapter is notified.
 */
package com.galmerel.app.ChatSdk.Chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmerel.app.R;
import com.galmerel.app.binding.OrderItemBaseBinding;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderProductsAdapter extends RecyclerView.Adapter<OrderProductsAdapter.ProductViewHolder> {
    private final ArrayList<SingleProduct> products;

    public OrderProductsAdapter(ArrayList<SingleProduct> products) {
        this.products = products;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        productViewHolder.bind(products.get(position));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The cast depends on order_detail_card being a data-binding layout that generates
        // OrderItemBaseBinding. attachToParent is false because RecyclerView attaches rows itself.
        OrderItemBaseBinding orderCardBinding = (OrderItemBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.order_detail_card,
                viewGroup, false);
        return new ProductViewHolder(orderCardBinding);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        OrderItemBaseBinding binding;

        public ProductViewHolder(OrderItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SingleProduct product) {
            // An image is loaded only when the main picture exists and its small URL is not blank;
            // otherwise the row's image is cleared.
            String url = product.getProductMainPic() != null ? product.getProductMainPic().getSmall().getUrl() : null;
            Glide.with(binding.getRoot().getContext())
                    .load(StringUtils.isNotBlank(url) ? url : (String) null)
                    .into(binding.image);
            // The line total is MRP times cart quantity, computed in BigDecimal from the MRP's
            // string form so the decimal digits are kept exactly. For example, MRP "49.50" and
            // quantity 3 give "₹148.50". toPlainString keeps the result out of exponent notation.
            binding.price.setText(String.format("%s%s", "₹", new BigDecimal(product.getMrp().toString()).multiply(BigDecimal.valueOf(product.getCartQuantity())).toPlainString()));
            binding.name.setText(product.getName());
            // String.format prints any null among qty, unit and packing as the text "null".
            binding.description.setText(String.format("%s %s %s", product.getQty(), product.getUnit(), product.getPacking()));
            // %d needs getCartQuantity to return an integral type. The result is the quantity, an
            // "x", then the MRP's text form, for example "3x" followed by the MRP.
            binding.priceBreakUp.setText(String.format("%dx%s", product.getCartQuantity(), product.getMrp()));
            binding.quantity.setText(product.getCartQuantity() + "");
        }
    }

}
