/*
 * Holds the dashboard's typed views for screen code. The constructor takes every mapped view in
 * fixed order, passes the root and field count to ViewDataBinding, and keeps five of them as
 * public final fields. mainLayout receives the root view, which the subclass then uses to clear
 * the root's tag.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

abstract public class DashboardBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView actionHome;

    @NonNull
    public final ImageView actionProfile;


    /**
     * Holds the layout's root view, passed in from slot 0 of the bindings array.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final FloatingActionButton floatingActionInvite;

    @NonNull
    public final LinearLayout mastHead;

    /**
     * Parameter order must match DashboardBinding's super call; actionHome and actionProfile are
     * both ImageViews, so swapping them compiles but exchanges the two buttons.
     */
    protected DashboardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionHome, ImageView actionProfile, RelativeLayout mainLayout, RelativeLayout dashboardToolbarLayout, FloatingActionButton floatingActionInvite, ImageView fullScreenBlurImagePlaceHolder, LinearLayout mastHead, ViewPager pager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionHome = actionHome;
        this.actionProfile = actionProfile;
        this.mainLayout = mainLayout;
        this.floatingActionInvite = floatingActionInvite;
        this.mastHead = mastHead;
    }
}
