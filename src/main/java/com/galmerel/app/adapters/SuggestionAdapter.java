/*
 * Supplies autocomplete suggestions from a fixed list. The filter searches allItems, a copy taken
 * at construction, for entries starting with the typed text, and publishResults replaces the
 * adapter's contents with up to three hits. getView binds the string at each position, read from
 * originalItems, into the text1 view of the given row layout.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.galmerel.app.R;

import java.util.ArrayList;

public class SuggestionAdapter  extends ArrayAdapter<String> {
    private ArrayList<String> originalItems;
    /**
     * Shallow copy made at construction, so later changes to the passed list do not change what
     * filtering searches.
     */
    private ArrayList<String> allItems;
    private int resourceId;

    public SuggestionAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
        originalItems = objects;
        allItems = (ArrayList<String>) objects.clone();
        resourceId = textViewResourceId;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    // Keeps at most three items that start with the typed text
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            if (constraint != null) {
                ArrayList<String> matches = new ArrayList<String>();
                int counter = 0;
                for (String str : allItems) {
                    // Matching is a case-sensitive prefix test: "ba" matches "banana" but not
                    // "Banana"; scanning stops after the third match.
                    if (str.startsWith(String.valueOf(constraint))) {
                        matches.add(str);
                        counter++;
                    }
                    if (counter == 3)
                        break;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            } else {
                // A null constraint yields a result with count 0, which publishResults ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<String> filteredItems = (ArrayList<String>) results.values;

            // With no matches the adapter keeps showing the previous suggestions rather than
            // emptying.
            if (results != null && results.count > 0) {
                clear();

                for (String item : filteredItems) {
                    add(item);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row takes no layout params from the list.
            convertView = vi.inflate(resourceId, null);
        }

        String suggestion = originalItems.get(position);

        if (suggestion != null) {
            TextView tv = (TextView) convertView.findViewById(R.id.text1);
            if (tv != null) {
                tv.setText(suggestion);
            }
        }
        return convertView;
    }

}
