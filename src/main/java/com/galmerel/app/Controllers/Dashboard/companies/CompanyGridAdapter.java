/*
 * An adapter that fills a RecyclerView grid with company cards, with a header cell at adapter
 * position 0 that the caller supplies, so each company sits one position past its list index. Each
 * card loads its company image through Glide behind a placeholder and shows the company's
 * presentable name. Tapping a card replaces the main frame with a BusinessCatalogFragment for that
 * company and logs an analytics event.
 */
package com.galmerel.app.Controllers.Dashboard.companies;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.BusinessCatalogFragment;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.L3CategoriesFragment;
import com.galmerel.app.R;
import com.galmerel.app.model.json.Company2;

import java.util.ArrayList;

public class CompanyGridAdapter extends RecyclerView.Adapter<CompanyGridAdapter.CompanyViewHolder> {
    /**
     * The header view is passed in whole and wrapped as the holder for position 0, never inflated
     * here.
     */
    private final ViewGroup headerContainer;
    BaseActivity activity;
    private String placeholderText = "MW";
    ArrayList<Company2> companies;
    private final L3CategoriesFragment fragment;

    public CompanyGridAdapter(BaseActivity activity,
                              L3CategoriesFragment fragment,
                              ArrayList<Company2> companies,
                              ViewGroup headerContainer){
        // No field initializer sets the list, so this always makes a new list and copies the
        // caller's companies into it.
        if (this.companies == null) {
            this.companies = new ArrayList<>();
        } else {
           this.companies.clear();
        }
        this.companies.addAll(companies);
        this.activity = activity;
        this.headerContainer = headerContainer;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(final CompanyGridAdapter.CompanyViewHolder holder,
                                 final int position) {
        // Position 0 is the header; every other position maps to list index position - 1.
        if(position == 0) {
            //Do nothing header already set in the card supplied
        } else {
            holder.bind(companies.get(position - 1));
        }
    }

    @Override
    public CompanyGridAdapter.CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is returned only for position 0, so the header container is used instead of an
        // inflated card.
        if(viewType == 1){
            return new CompanyGridAdapter.CompanyViewHolder(headerContainer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_company,
                parent,
                false);
        return new CompanyGridAdapter.CompanyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One extra item for the header cell.
        return companies.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 1;
        }else{
            return 2;
        }
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        DynamicHeightImageView image;
        TextView imagePlaceholder;
        LinearLayout imageOverlay;
        TextView name;
        private final View card;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            card = itemView;
            image = (DynamicHeightImageView) itemView.findViewById(R.id.companyImage);
            imagePlaceholder = itemView.findViewById(R.id.companyImagePlaceHolder);
            imageOverlay = itemView.findViewById(R.id.companyImageOverlay);
            name = (TextView) itemView.findViewById(R.id.companyName);
            TextView desc = (TextView) itemView.findViewById(R.id.companyDesc);

        }

        void bind(final Company2 company) {
            // A height ratio of 1 keeps every company image square.
            image.setHeightRatio(1);
            imagePlaceholder.setText(placeholderText);
            // Until Glide reports the image is ready, the placeholder covers the card and the
            // image and overlay stay invisible.
            if(company.getCompanyImage() != null && ! company.getCompanyImage().isEmpty() && ! company.getCompanyImage().equals("")) {
                imagePlaceholder.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                imageOverlay.setVisibility(View.INVISIBLE);
                RequestBuilder<Drawable> con = Glide.with(activity).load(company.getCompanyImage());
                con.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; the placeholder stays
                        // in view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below lets Glide still put the drawable into the image
                        // view after these changes.
                        imagePlaceholder.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.VISIBLE);
                        imageOverlay.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                con.diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            }else{
                // With no image URL only the placeholder is shown.
                imagePlaceholder.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                imageOverlay.setVisibility(View.INVISIBLE);
            }
            String formattedCompanyName = company.getCompanyPresentableName();
            name.setText(formattedCompanyName);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The raw name and the display name are both passed on to
                    // BusinessCatalogFragment and to analytics.
                    bundle.putString("companyName",company.getCompanyName());
                    bundle.putString("companyPresentableName",company.getCompanyPresentableName());
                    // Reset so the opened catalog starts scrolled to the top.
                    activity.scrollOffset=0;
                    Fragment catalogFragment = new BusinessCatalogFragment();
                    catalogFragment.setArguments(bundle);
                    FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                    // Adding to the back stack lets Back return to this grid.
                    transaction.addToBackStack(null);
                    //replacing the main content by catalog fragment
                    transaction.replace(R.id.baseFragmentsFrameLayout, catalogFragment);
                    // A plain commit throws IllegalStateException if the activity has already
                    // saved its state.
                    transaction.commit();

                    AnalyticsEvents.logCompanyClicked(bundle);
                }
            });
        }

    }


}
