/*
 * Builds one ProductVideoFragment per media item up front. Each fragment gets the item's link and
 * media type, plus the product and L2 category, in its arguments Bundle; the pager then pulls the
 * fragments by position. mediaItems is the caller's list itself, so getCount follows that list
 * while fragments was filled once in the constructor. The two agree only while the caller leaves
 * the list unchanged.
 */
package com.galmerel.app.Controllers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galmerel.app.model.json.productdetail.MediaItem;
import com.galmerel.app.model.json.SingleProduct;

import java.util.ArrayList;

/**
 * Adapter that returns a fragment for each media item to be shown in a ViewPager
 */
public class ProductPagerAdapter extends FragmentStatePagerAdapter {

  ArrayList<MediaItem> mediaItems = new ArrayList<>();
  ArrayList<ProductVideoFragment> fragments = new ArrayList<>();

  public ProductPagerAdapter(FragmentManager fm, ArrayList<MediaItem> mediaList, Activity activity, SingleProduct product, String l2Category) {
    super(fm);
    mediaItems = mediaList;

    fragments.clear();
    for (int i = 0; i < mediaItems.size(); i++) {
      // newInstance is typed as Fragment; the cast when the fragment is stored throws if it
      // returns any other class.
      Fragment fragment = ProductVideoFragment.newInstance();

      Bundle args = new Bundle();
      args.putString("link", mediaList.get(i).getLink());
      args.putString("type", mediaList.get(i).getMediaType());
      args.putSerializable("product", product);
      // The String category is stored through putSerializable, which works because String is
      // Serializable.
      args.putSerializable("l2Category", l2Category);
      fragment.setArguments(args);
      fragments.add((ProductVideoFragment) fragment);
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The pager supplies fragments, not Views, so this check is normally false and the fragment
    // is removed by the superclass.
    if (object != null && object instanceof View) {
      container.removeView((View) object);
    } else {
      super.destroyItem(container, position, object);
    }
  }

  @Override
  public int getCount() {
    return mediaItems.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Only the superclass result matters; the Fragment check has no effect on what is returned.
    Object object = super.instantiateItem(container, position);
    if (object instanceof Fragment) {
      Fragment fragment = (Fragment) object;

    }
    return object;
  }
}
