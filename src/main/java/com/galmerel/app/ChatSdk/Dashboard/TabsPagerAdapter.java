/*
 * Adapts a list of SDK `Tab` objects to a fragment pager: position i yields `tabs.get(i)`'s
 * fragment and title, and the count is the list size. The list is kept by reference and handed
 * back through `getTabs` for callers that iterate the same fragments.
 */
package com.galmerel.app.ChatSdk.Dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.chatsdk.core.Tab;

import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    protected List<Tab> tabs;

    public TabsPagerAdapter(FragmentManager fm, List<Tab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    public List<Tab> getTabs() {
        return tabs;
    }
}
