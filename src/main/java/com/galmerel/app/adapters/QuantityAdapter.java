/*
 * Shows quantity strings as a list with at most one highlighted row. The constructor copies the
 * initial list; setQuantities replaces its contents, sets which index is selected and refreshes.
 * getView reuses rows and colours the selected one orange and every other gray.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmerel.app.R;

import java.util.ArrayList;

public class QuantityAdapter extends BaseAdapter {

    ArrayList<String> quantities;
    Context context;
    /**
     * Null until setQuantities sets it; null highlights no row.
     */
    Integer selectedPosition;

    public QuantityAdapter(Context context, ArrayList<String> quantities)
    {
        if(this.quantities == null){
            this.quantities = new ArrayList<String>();
        }
        else{
            this.quantities.clear();
        }
        // The adapter keeps its own copy, so later changes to the caller's list don't change the
        // rows.
        this.quantities.addAll(quantities);
        this.context = context;
    }

    /**
     * Example: ["1","2","3"] with 1 shows three rows and highlights "2".
     */
    public void setQuantities(ArrayList<String>quantities, Integer selectedPosition){
        this.quantities.clear();
        this.quantities.addAll(quantities);
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return quantities.size();
    }

    @Override
    public Object getItem(int position) {
        return quantities.get(position);
    }

    /**
     * Every row reports id 0, so ids can't tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_view_single_quantity, parent, false);
        }

        TextView quantityTextView = (TextView) convertView.findViewById(R.id.quantityTextView);

        if (quantities.get(position) != null && !quantities.get(position).isEmpty() && !quantities.get(position).equals("")) {
            quantityTextView.setText(quantities.get(position));
        }
        else{
            quantityTextView.setText("");
        }

        // Both colours are set on every bind because a reused row keeps the background of the row
        // it showed before.
        if(selectedPosition != null && position == selectedPosition){
            quantityTextView.setBackgroundColor(context.getResources().getColor(R.color.orange));
        }
        else{
            quantityTextView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }

        return convertView;
    }
}
