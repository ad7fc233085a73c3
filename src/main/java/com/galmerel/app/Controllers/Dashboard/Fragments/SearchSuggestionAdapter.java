/*
 * Shows search suggestions in a RecyclerView. The constructor copies the given items and keeps
 * those whose first true type flag is brand or company, or is L2, L3 or product with at least one
 * category. getItemViewType maps that same flag order to types 1 to 5. onCreateViewHolder inflates
 * the product card for type 5 and the text row for any other type, and onBindViewHolder sends each
 * row to the matching bind method. Taps hide the keyboard and open the matching catalog through
 * the activity. All three methods must agree on type 5, because the holder's fields that belong to
 * the other layout are null.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.BaseActivity;
import com.galmerel.app.Helpers.ProductViewHelper;
import com.galmerel.app.R;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.model.json.SearchItem;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;

public  class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder> {

    /**
     * Used only by the click listeners and bindPlaceholder, so it can be assigned after
     * refreshFilteredItems has run in the constructor.
     */
    BaseActivity activity;
    /**
     * allItems holds the source items, and filteredItems is what the list shows; every adapter
     * position indexes filteredItems.
     */
    ArrayList<SearchItem> allItems, filteredItems;

    public SearchSuggestionAdapter(BaseActivity activity, ArrayList<SearchItem> items) {
        // A new list takes the items, so later adds or removes on the caller's list leave allItems
        // unchanged, though the SearchItem objects are shared.
        this.allItems = new ArrayList<>();
        this.allItems.addAll(items);
        // Must exist before refreshFilteredItems, which clears and fills it.
        this.filteredItems = new ArrayList<>();
        refreshFilteredItems();
        this.activity = activity;
    }

    /**
     * Rebuilds filteredItems from allItems. When allItems is empty it returns without clearing, so
     * filteredItems keeps what it held. Example: an item with isBrand false, isL2Category true and
     * no categories is dropped, even if isProduct is also true, because the else-if chain stops at
     * the first true flag.
     */
    public void refreshFilteredItems() {
        if (allItems != null && allItems.size() > 0) {
            filteredItems.clear();
            for (SearchItem itemfromAds : allItems) {
                // The flags are Boolean objects, so the null check keeps unboxing from throwing,
                // and a null flag counts as false.
                if ((itemfromAds.getIsBrand() != null) && (itemfromAds.getIsBrand())) {
                    filteredItems.add(itemfromAds);
                } else if ((itemfromAds.getIsCompany() != null) && (itemfromAds.getIsCompany())) {
                    filteredItems.add(itemfromAds);
                } else if ((itemfromAds.getIsL2Category() != null) && (itemfromAds.getIsL2Category())) {
                    // For L2, L3 and product items, bind only sets text when categories is
                    // non-empty, so items without categories are kept out here.
                    if (itemfromAds.getCategories() != null && itemfromAds.getCategories().length > 0) {
                        filteredItems.add(itemfromAds);
                    }
                } else if ((itemfromAds.getIsL3Category() != null) && (itemfromAds.getIsL3Category())) {
                    if (itemfromAds.getCategories() != null && itemfromAds.getCategories().length > 0)
                        filteredItems.add(itemfromAds);
                } else if ((itemfromAds.getIsProduct() != null) && (itemfromAds.getIsProduct())) {
                    if (itemfromAds.getCategories() != null && itemfromAds.getCategories().length > 0) {
                        filteredItems.add(itemfromAds);
                    }

                }
            }
        }
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        // Type 5 (product) goes to bindPlaceholder, which fills the product card; every other
        // type gets the text and icon binding.
        if (getItemViewType(position) != 5)
            holder.bind(filteredItems.get(position));
        else
            holder.bindPlaceholder(filteredItems.get(position));
    }

    /**
     * viewType is what getItemViewType returned, so type 5 gets the product card and types 1 to 4
     * get the suggestion row. Inflating with attachToRoot false is required because RecyclerView
     * attaches the view itself.
     */
    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        if (viewType != 5)
            rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_single_search_suggestion, parent, false);
        else
            rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_single_search_catalog_product, parent, false);
        return new SuggestionViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        // Counts filteredItems rather than allItems, so items dropped by the filter never get a
        // position.
        return filteredItems.size();
    }

    /**
     * Tries the flags in the same order as refreshFilteredItems, so every filtered item gets a
     * type from 1 to 5 and never reaches super's default of 0. Example: an item with isL2Category
     * and isProduct both true returns 3 and is bound as a text row, not a product card.
     */
    @Override
    public int getItemViewType(int position) {
        SearchItem item = filteredItems.get(position);
        if (item != null && item.getIsBrand() != null && item.getIsBrand()) {
            return 1;
        }
        else if (item.getIsCompany() != null && (item.getIsCompany() != null) && (item.getIsCompany())) {
            return 2;
        }
        else if (item.getIsL2Category() != null && (item.getIsL2Category() != null) && (item.getIsL2Category())) {
            return 3;
        }
        else if (item.getIsL3Category() != null && (item.getIsL3Category() != null) && (item.getIsL3Category())) {
            return 4;
        }
        else if (item.getIsProduct() != null && (item.getIsProduct() != null) && (item.getIsProduct())) {
            return 5;
        }
        return super.getItemViewType(position);
    }

    /**
     * One holder class serves both layouts. bind uses the row fields and bindPlaceholder uses the
     * product fields, which matches the layout the holder was inflated with.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView suggestionText;
        private final ImageView suggestionImage;
        private final SquareImageView itemImage;
        private final TextView itemOfferTag, itemName, itemDesc, bulkPrice, itemMrp;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            // Kept so that each bind can attach a click listener to the whole row.
            rootView = itemView;
            suggestionText = itemView.findViewById(R.id.searchSuggestion);
            suggestionImage = itemView.findViewById(R.id.suggestionImage);
            // These lookups only exist in the product layout; on the suggestion layout they return
            // null. The ones bindPlaceholder fills are kept.
            RelativeLayout searchCatalogMainLayout = itemView.findViewById(R.id.searchCatalogMainLayout);
            LinearLayout searchProductLayout = itemView.findViewById(R.id.searchCatalogProductLayout);
            itemImage = itemView.findViewById(R.id.searchCatalogProductImage);
            TextView itemPlaceHolder = itemView.findViewById(R.id.searchCatalogProductImagePlaceHolder);
            itemOfferTag = itemView.findViewById(R.id.searchCatalogProductOffer);
            itemName = itemView.findViewById(R.id.searchCatalogProductName);
            itemDesc = itemView.findViewById(R.id.searchCatalogProductDesc);
            TextView singlePrice = itemView.findViewById(R.id.searchCatalogProductDescBulkTag);
            bulkPrice = itemView.findViewById(R.id.searchCatalogProductSp);
            itemMrp = itemView.findViewById(R.id.searchCatalogProductMrp);
            TextView addIntoCartTextView = itemView.findViewById(R.id.searchCatalogProductOrderTextView);
            TextView outOfStockTextView = itemView.findViewById(R.id.searchCatalogProductOutOfStockTextView);
            View plusMinusLayout = itemView.findViewById(R.id.searchCatalogProductPlusMinusLayout);
            ImageView specialDealLabel = itemView.findViewById(R.id.searchCatalogProductSpecialDealImageView);
        }

        /**
         * Builds HTML text with the matched part in red; the categories check is repeated here for
         * L2, L3 and product items, while brand and company text needs no categories.
         */
        public void bind(SearchItem item) {
            // Example: a brand item whose getBrand() is Tea shows "All Tea products" with Tea in
            // red, next to the brand icon. The flag order matches getItemViewType.
            if (item != null && item.getIsBrand() != null && item.getIsBrand()) {
                String fold = "All <font color='red'>" + item.getBrand() + "</font> products";
                // fromHtml turns the font, b and i tags into styled spans, and the SPANNABLE
                // buffer type keeps those spans on the text.
                suggestionText.setText(Html.fromHtml(fold), TextView.BufferType.SPANNABLE);
                suggestionImage.setImageResource(R.drawable.brand);
            } else if (item.getIsCompany() != null && (item.getIsCompany() != null) && (item.getIsCompany())) {
                String fold = "All <font color='red'>" + item.getCompany() + "</font> products";
                suggestionText.setText(Html.fromHtml(fold), TextView.BufferType.SPANNABLE);
                suggestionImage.setImageResource(R.drawable.company);
            } else if (item.getIsL2Category() != null && (item.getIsL2Category() != null) && (item.getIsL2Category())) {
                // Filtered L2 and L3 items always pass this check, since refreshFilteredItems
                // already required categories.
                if (item.getCategories() != null && item.getCategories().length > 0) {
                    // The L2 text shows the first category's L3 name in italics, then its L2 name
                    // in red, as in Drinks > Tea.
                    String fold = "<b>All products</b> in <i>" + item.getCategories()[0].getL3Category() + "</i>" + " > " + "<font color='red'>" + item.getCategories()[0].getL2Category() + "</font>";
                    suggestionText.setText(Html.fromHtml(fold), TextView.BufferType.SPANNABLE);
                    suggestionImage.setImageResource(R.drawable.subcategory);
                }
            } else if (item.getIsL3Category() != null && (item.getIsL3Category() != null) && (item.getIsL3Category())) {
                if (item.getCategories() != null && item.getCategories().length > 0) {
                    String fold = "All <font color='red'>" + item.getCategories()[0].getL3Category() + "</font> products";
                    suggestionText.setText(Html.fromHtml(fold), TextView.BufferType.SPANNABLE);
                    suggestionImage.setImageResource(R.drawable.category);
                }
            } else if (item.getIsProduct() != null && (item.getIsProduct() != null) && (item.getIsProduct())) {
                if (item.getCategories() != null && item.getCategories().length > 0) {
                    String product = "<b>" + item.getName() + "</b>";
                    product += ", <font color='red'>" + item.getBrand() + "</font>";
                    product += ", <i>" + item.getCompany() + "</i>";
                    suggestionText.setText(Html.fromHtml(product), TextView.BufferType.SPANNABLE);
                    suggestionImage.setImageResource(R.drawable.product);
                }
            }

            // Set on every bind because holders are recycled: the new listener replaces the one
            // for the row's previous item.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the soft keyboard using the window token of the activity's content
                    // view, before the catalog opens.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
                    // Only the first true flag, in the same order as bind, opens a catalog.
                    if (item.getIsBrand() != null && item.getIsBrand()) {
                        activity.openBrandCatalog(item.getCompany(), item.getCompany(), item.getBrand());
                    }
                    else if (item.getIsCompany() != null && item.getIsCompany()) {
                        activity.openCompanyCatalog(item.getCompany(), item.getCompany());
                    }
                    else if (item.getIsL2Category() != null && item.getIsL2Category()) {
                        // The click passes the item's own L3 and L2 fields, whereas the L2 text
                        // above reads them from categories[0].
                        activity.openL2Catalog(item.getL3Category(), item.getL2Category());
                    }
                    else if (item.getIsL3Category() != null && item.getIsL3Category()) {
                        activity.openL3Catalog(item.getL3Category());
                    }
                    else if (item.getIsProduct() != null && item.getIsProduct()) {
                        activity.openProductCatalog(item.getL3Category(), item.getL2Category(), item.getUniqueID());
                    }
                }
            });
        }

        /**
         * Fills the product card from the item (the search carries no picture, so the product icon
         * stands for it); a tap opens the product in its catalogue.
         */
        public void bindPlaceholder(SearchItem item) {
            // Null prices become 0 so that formatting and setMrp always get a number. Example: sp
            // null and mrp 120 format the selling price from 0, hide that view, and pass 120 and 0
            // to setMrp.
            float sp = item.getSp() != null ? item.getSp() : 0f;
            float mrp = item.getMrp() != null ? item.getMrp() : 0f;
            itemImage.setImageResource(R.drawable.product);
            itemName.setText(item.getName());
            itemDesc.setText(item.getDescription());
            // the selling price view is hidden in the template and shown when the item carries one
            bulkPrice.setText(String.format("%s %s", "\u20B9", CommonUtils.formatIndianAmountFloat(sp)));
            bulkPrice.setVisibility(item.getSp() != null ? View.VISIBLE : View.GONE);
            // The MRP and offer-tag views are set by ProductViewHelper from both prices.
            ProductViewHelper.create(activity).setMrp(itemMrp, itemOfferTag, mrp, sp);
            // Replaced on each bind, like the row listener in bind, so a recycled card opens its
            // current item.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
                    activity.openProductCatalog(item.getL3Category(), item.getL2Category(), item.getUniqueID());
                }
            });
        }
    }
}
