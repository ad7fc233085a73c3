/*
 * Adapts a list of catalog categories to RecyclerView grid cells. Each cell shows a tidied
 * category name and its image. A tap asks BusinessProfileActivity to open that category's catalog
 * by its unformatted name. The adapter holds the list by reference, so the list's current size
 * drives getItemCount.
 */
package com.galmerel.app.Controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.R;
import com.galmerel.app.binding.GridItemBinding;
import com.galmerel.app.model.json.catalog.Catalog;

import java.util.ArrayList;

class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder> {
    ArrayList<Catalog> categories;
    BusinessProfileActivity activity;

    public CategoryGridAdapter(ArrayList<Catalog> categories, BusinessProfileActivity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        GridItemBinding binding;

        public CategoryViewHolder(GridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final Catalog catalog) {
            binding.gridImage.setHeightRatio(1.0);
            String formattedCategoryName = "";
            // Splitting on runs of whitespace yields an empty first token when the name has
            // leading spaces. The length checks below skip that token.
            String[] arrOfStr = catalog.getL3CategoryName().split("\\s+");

            // Each word becomes an upper-case first letter plus a lower-case rest, followed by a
            // space. For example, FRESH fruits becomes Fresh Fruits with a trailing space.
            for (int i = 0; i < arrOfStr.length; i++) {
                if (arrOfStr[i].length() > 1) {
                    formattedCategoryName += arrOfStr[i].substring(0, 1).toUpperCase() + arrOfStr[i].substring(1, arrOfStr[i].length()).toLowerCase() + " ";
                } else if (arrOfStr[i].length() == 1) {
                    formattedCategoryName += arrOfStr[i].substring(0, 1).toUpperCase() + " ";
                }
            }

            binding.label.setText(formattedCategoryName);
            // Glide ties the image request to the activity's lifecycle.
            com.bumptech.glide.Glide.with(activity).load(catalog.getL3CategoryImage().getUrl()).into(binding.gridImage);

            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the unformatted name, so the catalog opens with the server's spelling
                    // rather than the tidied label.
                    activity.openCatalog(catalog.getL3CategoryName());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GridItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.grid_view_l3_tl_category, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
