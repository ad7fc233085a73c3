/*
 * Builds one SingleCategoryFragment per L2Category in the constructor and hands those fixed
 * instances to the pager by position. Each fragment gets its category's products and name, the
 * shared quantity and the parent CatalogFragment. The page count comes from the titles list while
 * getItem indexes the fragment list, so ids and categories need equal lengths for every page to
 * resolve. updateItem forwards a scroll offset to one fragment, and instantiateItem records each
 * fragment's tag by position.
 */
package com.galmerel.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galmerel.app.CatalogFragment;
import com.galmerel.app.SingleCategoryFragment;
import com.galmerel.app.model.json.L2Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> pageTitles = new ArrayList<>();
    ArrayList<SingleCategoryFragment> fragments = new ArrayList<>();
    int quantity = 0;

    /**
     * Page position to fragment tag, filled in instantiateItem; nothing in this class reads it
     * back.
     */
    private Map<Integer, String> fragmentTags = new HashMap<>();

    public OrderPagerAdapter(FragmentManager fragmentManager, ArrayList<String> ids, L2Category[] categories, int quantity, CatalogFragment catalogFragParent) {
        super(fragmentManager);
        this.pageTitles.clear();
        this.pageTitles.addAll(ids);
        this.quantity = quantity;
        int count = 0;
        this.fragments.clear();
        while (count < categories.length) {
            SingleCategoryFragment frag = SingleCategoryFragment.newInstance();
            frag.setProducts(categories[count].getProducts(), this.quantity);
            frag.setCategoryName(categories[count].getL2CategoryName());
            frag.setParentPager(catalogFragParent);
            fragments.add(frag);
            count++;
        }
    }

    public void updateItem(Integer position, Integer scrool_y) {
        // Out-of-range positions are ignored; with 3 fragments, position 3 returns without
        // scrolling.
        if (fragments == null || fragments.size() <= position)
            return;
        fragments.get(position).scrollToPosition( scrool_y);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call the superclass, so only View objects are taken out of the container here.
        if (object != null && (object instanceof View)) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return pageTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // The modulo wraps the index, so with 3 titles position 4 shows title 1; with no
            // titles the division by zero throws and is caught, giving the fallback title.
            return pageTitles.get(position % pageTitles.size()).toUpperCase();
        } catch (Exception e) {
            return "MORE PRODUCTS";
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Remember the tag of each fragment by its page position
        if (item instanceof Fragment) {
            String tag = ((Fragment)item).getTag();
            fragmentTags.put(position, tag);
        }
        return item;
    }
}
