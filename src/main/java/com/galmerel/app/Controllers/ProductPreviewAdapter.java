/*
 * RecyclerView adapter listing thumbnails for a product's media items on ProductDetailActivity.
 * Each row is bound through a CartItemBaseBinding inflated from product_preview_item. Tapping a
 * thumbnail stores its position as the selected id string and asks the activity to show that media
 * page. The selected row shows titleText while other rows hide it, and imageView is shown for
 * "video" items and hidden for "image" items. Because selectedId starts as "0", the first item
 * counts as selected at first.
 */
package com.galmerel.app.Controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmerel.app.ProductDetailActivity;
import com.galmerel.app.R;
import com.galmerel.app.model.json.productdetail.MediaItem;
import com.galmerel.app.binding.CartItemBaseBinding;

import java.util.ArrayList;

public class ProductPreviewAdapter extends RecyclerView.Adapter<ProductPreviewAdapter.PreviewViewHolder> {
  ArrayList<MediaItem> previews = new ArrayList<>();
  /**
   * Holds the selected position as a decimal string, which bindPreview compares with position +
   * "".
   */
  String selectedId = "0";

  ProductDetailActivity activity;

  public ProductPreviewAdapter(ProductDetailActivity activity, ArrayList<MediaItem> previews){
    this.activity = activity;
    // The caller's list is kept as is, so getItemCount follows any change the caller makes to it.
    this.previews = previews;
  }

  public String getSelectedId() {
    return selectedId;
  }

  @Override
  public void onBindViewHolder(PreviewViewHolder holder, int position) {
    holder.bindPreview(previews.get(position), position);
  }

  @Override
  public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    CartItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.product_preview_item, parent, false);
    return new PreviewViewHolder(binding);
  }

  public void setSelectedId(String selectedId) {
    this.selectedId = selectedId;
  }

  @Override
  public int getItemCount() {
    return previews.size();
  }

  public class PreviewViewHolder extends RecyclerView.ViewHolder {
    CartItemBaseBinding binding;

    public PreviewViewHolder(CartItemBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bindPreview(MediaItem mediaItem, int position) {
      // Nothing in this adapter calls notify after a tap, so rows show the new selection only when
      // they are next bound.
      binding.secondaryImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setSelectedId(position + "");
          activity.showMediaPage(position);
        }
      });

      // A media type other than "image" or "video" leaves imageView as the recycled row had it.
      if (mediaItem.getMediaType().equals("image")) {
        binding.imageView.setVisibility(View.GONE);
      } else if (mediaItem.getMediaType().equals("video")) {
        binding.imageView.setVisibility(View.VISIBLE);
      }

      if (getSelectedId().equals(position + "")) {
        binding.titleText.setVisibility(View.VISIBLE);
      } else {
        binding.titleText.setVisibility(View.GONE);
      }
      // Glide ties the thumbnail request to the activity's lifecycle.
      Glide.with(activity)
          .load(mediaItem.getIcon())
          .into(binding.secondaryImage);
    }
  }
}
