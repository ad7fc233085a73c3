/*
 * FragmentStatePagerAdapter with one CatalogCategoryFragment per L2Category. Every fragment is
 * built up front in the constructor with its products, its category name as group id, the source
 * tag and the same selected value. getCount comes from titles while getItem indexes
 * categoryFragments, so titles must not outnumber categories. instantiateItem records the tag of
 * each fragment it shows by position.
 */
package com.galmerel.app.Controllers;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galmerel.app.model.json.L2Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Filled by instantiateItem with the tag of the fragment placed at each position.
     */
    private Map<Integer, String> tagsByPosition = new HashMap<Integer, String>();
  private ArrayList<String> titles = new ArrayList<>();
  ArrayList<CatalogCategoryFragment> categoryFragments = new ArrayList<>();
  int selectedPosition = 0;
  public CategoryPagerAdapter(FragmentManager supportFragmentManager, final ArrayList<String> titles, final L2Category[] recommendationCategories, int selected, String sourceTag) {
    super(supportFragmentManager);
    this.titles.clear();
    this.titles.addAll(titles);
    this.selectedPosition = selected;

    categoryFragments.clear();
    for (int i = 0; i < recommendationCategories.length; i++) {
      CatalogCategoryFragment fragment = CatalogCategoryFragment.newInstance();
      // The fragment is not attached yet, so it keeps the products until its view is created.
      fragment.setProducts(recommendationCategories[i].getProducts(), selectedPosition);
      fragment.setGroupId(recommendationCategories[i].getL2CategoryName());
      fragment.setSourceTag(sourceTag);
      categoryFragments.add(fragment);
    }
  }

  public void checkFragments(Integer position, Integer size) {
    if (categoryFragments != null){
      int fragmentSize = categoryFragments.size();
      int index = position;
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The pager supplies fragments, so normally the superclass removes them.
    if (object != null && object instanceof View) {
      container.removeView((View) object);
    } else {
      super.destroyItem(container, position, object);
    }
  }

  @Override
  public int getCount() {
    return titles.size();
  }

  @Override
  public Fragment getItem(int position) {
    return categoryFragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    try {
      // The modulo wraps positions past the end. Any exception falls back to "MORE PRODUCTS"; for
      // example, an empty titles list makes the % throw.
      return titles.get(position % titles.size()).toUpperCase();
    } catch (Exception e) {
      return "MORE PRODUCTS";
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Object object = super.instantiateItem(container, position);
    if (object instanceof Fragment) {
      Fragment fragment = (Fragment) object;
      String tag = fragment.getTag();
      tagsByPosition.put(position, tag);
    }
    return object;
  }
}
