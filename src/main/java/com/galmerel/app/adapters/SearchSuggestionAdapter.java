/*
 * Lists search suggestions of five kinds (brand, company, L2 category, L3 category and product),
 * chosen by the first set flag in that order. The filter draws from a copy of the constructor's
 * items, keeps brands and companies plus any other kind that has at least one category, and
 * publishResults replaces the adapter's contents with them. convertResultToString gives the plain
 * text for a chosen result, while getView shows the same wording as styled HTML with the key name
 * in red.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmerel.app.R;
import com.galmerel.app.model.json.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends ArrayAdapter<SearchItem>{

    private LayoutInflater inflater;
    /**
     * ArrayAdapter works on the list passed to super, which clear() and add() below change, so
     * this separate copy stays the filter's full source.
     */
    ArrayList<SearchItem> items;

    public SearchSuggestionAdapter(Context context, int layoutResource, ArrayList<SearchItem> items) {
        super(context, layoutResource, items);
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    Filter filter = new Filter() {
        // The same flag order as getView; for an L2 item whose first category has L3 "Dairy" and
        // L2 "Milk" this returns "All products in Dairy > Milk".
        @Override
        public CharSequence convertResultToString(Object resultValue) {

            SearchItem item = (SearchItem)resultValue;

            if(item.getIsBrand() != null && item.getIsBrand()) {
                if(item.getCategories() != null && item.getCategories().length > 0) {
                    return "All " + ((SearchItem) resultValue).getBrand() + " products";
                }
            }
            else if(item.getIsCompany() != null && item.getIsCompany()) {
                if(item.getCategories() != null && item.getCategories().length > 0) {
                    return "All " + ((SearchItem) resultValue).getCompany() + " products";
                }
            }
            else if(item.getIsL2Category() != null && item.getIsL2Category()) {
                if(item.getCategories() != null && item.getCategories().length > 0) {
                    return "All products in " + ((SearchItem) resultValue).getCategories()[0].getL3Category() + " > " + ((SearchItem) resultValue).getCategories()[0].getL2Category();
                }
            }
            else if(item.getIsL3Category() != null && item.getIsL3Category()) {
                if(item.getCategories() != null && item.getCategories().length > 0) {
                    return "All " + ((SearchItem) resultValue).getCategories()[0].getL3Category() + " products";
                }
            }
            else if(item.getIsProduct() != null && item.getIsProduct()) {
                if(item.getCategories() != null && item.getCategories().length > 0) {
                    return ((SearchItem) resultValue).getName() + ", " + ((SearchItem) resultValue).getBrand() + ", " + ((SearchItem) resultValue).getCompany();
                }
            }

            // Reached for items of no known kind or with no categories, including brands and
            // companies that the filter still keeps.
            return "";
        }

        // The constraint's text is never compared; any non-null constraint yields every item of a
        // known kind, with categories needed for everything but brands and companies.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Each pass fills a new list, so the FilterResults from an earlier pass keep
                // a list that no longer changes.
                ArrayList<SearchItem> filteredItems = new ArrayList<>();

                for (SearchItem item : items) {
                    if(item.getIsBrand() != null && item.getIsBrand()) {
                        filteredItems.add(item);
                    }
                    else if(item.getIsCompany() != null && item.getIsCompany()) {
                        filteredItems.add(item);
                    }
                    else if(item.getIsL2Category() != null && item.getIsL2Category()) {
                        if(item.getCategories() != null && item.getCategories().length > 0) {
                            filteredItems.add(item);
                        }
                    }
                    else if(item.getIsL3Category() != null && item.getIsL3Category()) {
                        if(item.getCategories() != null && item.getCategories().length > 0) {
                            filteredItems.add(item);
                        }
                    }
                    else if(item.getIsProduct() != null && item.getIsProduct()) {
                        if(item.getCategories() != null && item.getCategories().length > 0) {
                            filteredItems.add(item);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
                return filterResults;
            } else {
                // A null constraint gives a result count of 0, which publishResults takes as
                // leaving the current list alone.
                return new FilterResults();
            }
        }

        // A count of 0 keeps the previous suggestions on screen; otherwise the list is cleared and
        // refilled under the same rules, and any exception leaves whatever was added so far.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                List<SearchItem> filterList = (ArrayList<SearchItem>) results.values;
                if (results != null && results.count > 0) {
                    clear();
                    for (SearchItem item : filterList) {

                        if(item.getIsBrand() != null && item.getIsBrand()) {
                            add(item);
                        }
                        else if(item.getIsCompany() != null && item.getIsCompany()) {
                            add(item);
                        }
                        else if(item.getIsL2Category() != null && item.getIsL2Category()) {
                            if(item.getCategories() != null && item.getCategories().length > 0) {
                                add(item);
                            }
                        }
                        else if(item.getIsL3Category() != null && item.getIsL3Category()) {
                            if(item.getCategories() != null && item.getCategories().length > 0) {
                                add(item);
                            }
                        }
                        else if(item.getIsProduct() != null && item.getIsProduct()) {
                            if(item.getCategories() != null && item.getCategories().length > 0) {
                                add(item);
                            }
                        }

                        // The adapter is refreshed after each added item.
                        notifyDataSetChanged();
                    }
                }
            }
            catch (Exception ex){

            }
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }


    /**
     * The ViewHolder saves the text view lookup on reused rows, and the markup below is turned
     * into styled text by Html.fromHtml.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_view_single_search_suggestion, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.searchSuggestion);
            ImageView suggestionImage = (ImageView) convertView.findViewById(R.id.suggestionImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(getItem(position).getIsBrand() != null && getItem(position).getIsBrand()) {
            if(getItem(position).getCategories() != null && getItem(position).getCategories().length > 0) {
                String t = "All <font color='red'>" + getItem(position).getBrand() + "</font> products";
                holder.text.setText(Html.fromHtml(t), TextView.BufferType.SPANNABLE);
            }
        }
        else if(getItem(position).getIsCompany() != null && getItem(position).getIsCompany()) {
            if(getItem(position).getCategories() != null && getItem(position).getCategories().length > 0) {
                String t = "All <font color='red'>" + getItem(position).getCompany() + "</font> products";
                holder.text.setText(Html.fromHtml(t), TextView.BufferType.SPANNABLE);
            }
        }
        else if(getItem(position).getIsL2Category() != null && getItem(position).getIsL2Category()) {
            if(getItem(position).getCategories() != null && getItem(position).getCategories().length > 0) {
                // For first category L3 "Dairy" and L2 "Milk" this shows bold "All products",
                // "in", italic "Dairy", then "Milk" in red.
                String t = "<b>All products</b> in <i>" + getItem(position).getCategories()[0].getL3Category() + "</i> > <font color='red'>" + getItem(position).getCategories()[0].getL2Category() + "</font>";
                holder.text.setText(Html.fromHtml(t), TextView.BufferType.SPANNABLE);
            }
        }
        else if(getItem(position).getIsL3Category() != null && getItem(position).getIsL3Category()) {
            if(getItem(position).getCategories() != null && getItem(position).getCategories().length > 0) {
                String t = "All <font color='red'>" + getItem(position).getCategories()[0].getL3Category() + "</font> products";
                holder.text.setText(Html.fromHtml(t), TextView.BufferType.SPANNABLE);
            }
        }
        else if(getItem(position).getIsProduct() != null && getItem(position).getIsProduct()) {
            if(getItem(position).getCategories() != null && getItem(position).getCategories().length > 0) {
                // The name is bold, the brand red and the company italic, as in "Name, Brand,
                // Company".
                String t = "<b>" + getItem(position).getName() + "</b>";
                t += ", <font color='red'>" + getItem(position).getBrand() + "</font>, <i>" + getItem(position).getCompany() + "</i>";
                holder.text.setText(Html.fromHtml(t), TextView.BufferType.SPANNABLE);
            }
        }

        return convertView;
    }

    /**
     * Stored as the row's tag, so a reused row gets its text view back without another lookup.
     */
    static class ViewHolder {
        TextView text;
    }
}
