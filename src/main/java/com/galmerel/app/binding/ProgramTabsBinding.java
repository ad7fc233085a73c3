/*
 * Exposes the back button, title, tab layout and view pager of a tabbed layout as final fields.
 * The app bar and toolbar also reach the constructor but are not stored here; each field is set
 * once from the matching argument.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ProgramTabsBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final TabLayout tabLayout;
    public final TextView title;
    public final ViewPager viewPager;

    protected ProgramTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout ablBarLayout, ImageView backButton, TextView title,
            TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.title = title;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
