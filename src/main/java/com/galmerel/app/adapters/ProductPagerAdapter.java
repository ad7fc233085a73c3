/*
 * Supplies a ViewPager with one SingleCategoryFragment per matching company, each built up front
 * in the constructor with that company's products, the minimum order and its brand as category
 * name. The page count comes from the titles list while pages come from the fragment list, so
 * there must be no more titles than companies. instantiateItem records each page's fragment tag by
 * position.
 */
package com.galmerel.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galmerel.app.BusinessCatalogFragment;
import com.galmerel.app.SingleCategoryFragment;
import com.galmerel.app.model.json.Company;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<String> titles = new ArrayList<String>();
	ArrayList<SingleCategoryFragment> fragments = new ArrayList<>();
	int orderLimit = 0;
	private Map<Integer, String> fragmentTags;

	public ProductPagerAdapter(final BusinessCatalogFragment businessCatalogFragment, final FragmentManager fragmentManager,
							   final ArrayList<String> titles, final Company matchingCompanies[], int minOrder) {
		super(fragmentManager);

		this.fragmentTags = new HashMap<>();
		this.orderLimit = minOrder;

		this.titles.clear();
		this.titles.addAll(titles);

		fragments.clear();

		// Every fragment is created here, before any page is shown, so later getItem calls only
		// index into this list.
		for (int i = 0; i < matchingCompanies.length; i++) {
			SingleCategoryFragment singleCategoryFragment = SingleCategoryFragment.newInstance();
			singleCategoryFragment.setProducts(matchingCompanies[i].getProducts(), orderLimit);
			singleCategoryFragment.setCategoryName(matchingCompanies[i].getBrand());
			singleCategoryFragment.setMainFragment(businessCatalogFragment);
			fragments.add(singleCategoryFragment);
		}
	}

	/**
	 * Scrolls one page's list; an index past the built fragments is ignored, and both arguments
	 * are unboxed, so neither may be null.
	 */
	public void updateFragment(Integer index, Integer position) {
		if (fragments != null && fragments.size() > index) {
			fragments.get(index).scrollToPosition(position);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Lets the base adapter detach the page fragment.
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return this.titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment for the position is already
		// attached, and the prebuilt instance is returned as it is.
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		try {
			// The modulo wraps positions past the end; an empty titles list divides by zero, and
			// the catch turns that into the fallback title.
			return titles.get(position % titles.size()).toUpperCase();
		} catch (Exception ex) {
			return "MORE PRODUCTS";
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base class may hand back a fragment already attached to the manager; either way its
		// tag is stored under this position.
		Object obj = super.instantiateItem(container, position);
		if (obj instanceof Fragment) {
			Fragment f = (Fragment) obj;
			String tag = f.getTag();
			fragmentTags.put(position, tag);
		}

		return obj;
	}
}
