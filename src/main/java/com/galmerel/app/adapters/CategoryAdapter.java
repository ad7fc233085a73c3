/*
 * Shows level-3 categories as a horizontal RecyclerView strip of image tiles and broadcasts which
 * one was tapped. Each bind shows a text placeholder, loads the category image with Glide and
 * swaps the placeholder for the image only once the load succeeds. The tile whose name equals the
 * selected category gets a visible border. A short tap stores the strip's horizontal scroll offset
 * on the parent fragment's activity, then broadcasts the category name and logs an analytics
 * event; long taps are consumed without action.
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
import com.galmerel.app.CatalogFragment;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.SquareImageView;
import com.galmerel.app.ViewActionListener;
import com.galmerel.app.model.json.L3Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
	ArrayList<L3Category> categories;
	Context context;
	String selectedCategory = "";
	CatalogFragment parent;

	/**
	 * selectedCategory must not be null; an empty string keeps the empty default, which means no
	 * tile is highlighted. The categories list is held by reference.
	 */
	public CategoryAdapter(final Context context, final ArrayList<L3Category> categories, final String selectedCategory,
						   final CatalogFragment parent) {
		this.context = context;
		this.categories = categories;

		if (!selectedCategory.equals("")) {
			this.selectedCategory = selectedCategory;
		}

		this.parent = parent;
	}

	/**
	 * Sends both click kinds to the listener the adapter installs on each bind, passing the
	 * holder's position at tap time and whether it was a long press.
	 */
	public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {
		public TextView placeholderText;
		public TextView borderText;
		public SquareImageView image;
		public TextView nameText;
		private ViewActionListener clickListener;

		public CategoryViewHolder(View itemView) {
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
			// Returning true consumes the long press, so it does not also fire as a click.
			return true;
		}
	}

	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_view_single_category_horizontal, parent, false);
		CategoryViewHolder holder = new CategoryViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final CategoryViewHolder holder, final int listPosition) {
		holder.nameText.setText(categories.get(listPosition).getL3CategoryName());
		// Reset on every bind because a recycled holder may still show the previous category's
		// image.
		holder.placeholderText.setVisibility(View.VISIBLE);
		holder.image.setVisibility(View.INVISIBLE);

		RequestBuilder<Drawable> requestBuilder = Glide.with(context)
				.load(categories.get(listPosition).getL3CategoryImage());

		// Both callbacks return false so Glide still applies the result to the target itself; on
		// failure the placeholder simply stays visible.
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

		// Highlight needs an exact, case-sensitive name match against a non-empty selection.
		if (!this.selectedCategory.equals("") && this.categories.get(listPosition).getL3CategoryName()
				.equals(this.selectedCategory)) {
			holder.borderText.setVisibility(View.VISIBLE);
		} else {
			holder.borderText.setVisibility(View.INVISIBLE);
		}

		// The position argument comes from the holder at click time, so categories.get reads the
		// tile as it is now laid out.
		holder.setClickListener(new ViewActionListener() {
			@Override
			public void onViewAction(View view, int position, boolean isLongClick) {
				if (!isLongClick) {
					// The offset is saved before the broadcast so it is already on the activity
					// when receivers handle the click.
					parent.activity.scrollOffset = parent.categoriesRecyclerView.computeHorizontalScrollOffset();

					Intent intent = new Intent();
					intent.putExtra("catalogType", "l3Category");
					intent.putExtra("l3TlCategoryName", categories.get(position).getL3CategoryName());
					intent.setAction("BROADCAST_HORIZONTAL_CATEGORY_CLICKED");
					context.sendBroadcast(intent);
					AnalyticsEvents.logL3StripClicked(categories.get(position).getL3CategoryName());
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}
}
