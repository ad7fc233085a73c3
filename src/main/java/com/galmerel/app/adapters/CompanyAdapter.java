/*
 * Shows companies as a horizontal RecyclerView strip of image tiles, reusing the category tile
 * layout, and broadcasts which company was tapped. Each bind shows a placeholder, loads the
 * company image with Glide and reveals the image only after a successful load. A tile is bordered
 * when its company name equals the selected one. A short tap saves the strip's scroll offset on
 * the fragment's activity and broadcasts the company; long taps are consumed without action.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galmerel.app.BusinessCatalogFragment;
import com.galmerel.app.R;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.ViewActionListener;
import com.galmerel.app.model.json.Company2;

import java.util.ArrayList;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {
	ArrayList<Company2> companies;
	Context context;
	String selectedCompany = "";
	BusinessCatalogFragment fragment;

	/**
	 * selectedCompany must not be null; an empty string keeps the empty default, so no tile is
	 * bordered.
	 */
	public CompanyAdapter(final Context context, final ArrayList<Company2> companies, final String selectedCompany,
						  final BusinessCatalogFragment fragment) {
		this.context = context;
		this.companies = companies;
		this.fragment = fragment;

		if (!selectedCompany.equals("")) {
			this.selectedCompany = selectedCompany;
		}

	}

	/**
	 * Looks up the same view ids as the category strip's holder, since both inflate the same tile
	 * layout.
	 */
	public static class CompanyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {
		public TextView placeholderText;
		public TextView borderText;
		public SquareImageView image;
		public TextView nameText;
		private ViewActionListener clickListener;

		public CompanyViewHolder(View itemView) {
			super(itemView);
			this.placeholderText = (TextView) itemView.findViewById(R.id.singleHorizontalCategoryPlaceHolder);
			this.borderText = (TextView) itemView.findViewById(R.id.singleHorizontalCategoryBorderTextView);
			this.image = (SquareImageView) itemView.findViewById(R.id.singleHorizontalCategoryImage);
			this.nameText = (TextView) itemView.findViewById(R.id.singleHorizontalCategoryName);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		public void setClickListener(ViewActionListener itemClickListener) {
			this.clickListener = itemClickListener;
		}

		@Override
		public void onClick(View v) {
			clickListener.onViewAction(v, getPosition(), false);
		}

		@Override
		public boolean onLongClick(View v) {
			clickListener.onViewAction(v, getPosition(), true);
			// Consuming the long press keeps it from also firing as a click.
			return true;
		}
	}

	@Override
	public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_view_single_category_horizontal, parent, false);
		CompanyViewHolder holder = new CompanyViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final CompanyViewHolder holder, final int listPosition) {
		holder.nameText.setText(companies.get(listPosition).getCompanyPresentableName());
		// Reset on each bind so a recycled tile does not show the previous company's image while
		// the new one loads.
		holder.placeholderText.setVisibility(View.VISIBLE);
		holder.image.setVisibility(View.INVISIBLE);

		RequestBuilder<Drawable> requestBuilder = Glide.with(context)
				.load(companies.get(listPosition).getCompanyImage());

		// Returning false from both callbacks lets Glide set the image itself; a failed load
		// leaves the placeholder showing.
		requestBuilder.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean b) {
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> drawableTarget,
										   DataSource dataSource, boolean b) {
				holder.placeholderText.setVisibility(View.INVISIBLE);
				holder.image.setVisibility(View.VISIBLE);
				return false;
			}
		});
		requestBuilder.into(holder.image);

		// The match uses the company name while the tile displays the presentable name, so the
		// selection must be given as a company name.
		if (!selectedCompany.equals("") && companies.get(listPosition).getCompanyName().equals(selectedCompany)) {
			holder.borderText.setVisibility(View.VISIBLE);
		} else {
			holder.borderText.setVisibility(View.INVISIBLE);
		}

		holder.setClickListener(new ViewActionListener() {
			@Override
			public void onViewAction(View view, int position, boolean isLongClick) {
				if (!isLongClick) {
					fragment.activity.scrollOffset = fragment.categoriesRecycler.computeHorizontalScrollOffset();

					// Shares the category strip's action; catalogType "company" and the two name
					// extras tell receivers which kind of tile was tapped. No analytics event is
					// logged here.
					Intent intent = new Intent();
					intent.putExtra("catalogType", "company");
					intent.putExtra("companyName", companies.get(position).getCompanyName());
					intent.putExtra("companyPresentableName", companies.get(position).getCompanyPresentableName());
					intent.setAction("BROADCAST_HORIZONTAL_CATEGORY_CLICKED");
					context.sendBroadcast(intent);
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		return companies.size();
	}
}
