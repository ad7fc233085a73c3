/*
 * Binds a DrawerLayout root and 46 id-bearing views, among them ImageViews, TextViews, frames, a
 * FloatingActionButton, a CardView, a RippleBackground and three custom Circle views. The
 * constructor finds all of them plus the root in one mapBindings pass. It casts each to its widget
 * type and hands it to AbstractHomeDrawerBinding in that class's parameter order. There are no
 * variables and no observed fields, so the class's own state is just the dirtyFlags word, shared
 * by invalidateAll, hasPendingBindings and executeBindings under the instance lock.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmerel.app.R;

public class HomeDrawerBindingImpl extends AbstractHomeDrawerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Fixes slots 1 to 46, which are reused as indexes below. Adding a view means adding its
        // id here, raising the 47 passed to mapBindings and inserting its cast at the matching
        // superclass parameter.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.content_frame, 1);
        viewsWithIds.put(R.id.rl_title_bar, 2);
        viewsWithIds.put(R.id.baseHamburger, 3);
        viewsWithIds.put(R.id.icHome, 4);
        viewsWithIds.put(R.id.mastHead, 5);
        viewsWithIds.put(R.id.htv_mast_head, 6);
        viewsWithIds.put(R.id.iv_prime_verified, 7);
        viewsWithIds.put(R.id.baseSearchIcon, 8);
        viewsWithIds.put(R.id.cartAreaLayout, 9);
        viewsWithIds.put(R.id.baseCart, 10);
        viewsWithIds.put(R.id.baseCartItems, 11);
        viewsWithIds.put(R.id.view, 12);
        viewsWithIds.put(R.id.baseFragmentsFrameLayout, 13);
        viewsWithIds.put(R.id.ripple_layout, 14);
        viewsWithIds.put(R.id.search_layout, 15);
        viewsWithIds.put(R.id.rl_search_bar, 16);
        viewsWithIds.put(R.id.baseSearchEditText, 17);
        viewsWithIds.put(R.id.search_voice_btn, 18);
        viewsWithIds.put(R.id.cv_unnati_amt, 19);
        viewsWithIds.put(R.id.rl_unnati, 20);
        viewsWithIds.put(R.id.base_search_floating_button, 21);
        viewsWithIds.put(R.id.leftDrawer, 22);
        viewsWithIds.put(R.id.drawerAppIcon, 23);
        viewsWithIds.put(R.id.drawerPhoneNumber, 24);
        viewsWithIds.put(R.id.drawerActionYourOrders, 25);
        viewsWithIds.put(R.id.drawerActionCustomerService, 26);
        viewsWithIds.put(R.id.drawerCurrentMembershipLayout, 27);
        viewsWithIds.put(R.id.drawerCurrentMembershipRewardNameTextView, 28);
        viewsWithIds.put(R.id.drawerCurrentMembershipStatusTextView, 29);
        viewsWithIds.put(R.id.drawerCurrentMembershipCurrentSlabTextView, 30);
        viewsWithIds.put(R.id.drawerCurrentMembershipCurrentPurchaseTextView, 31);
        viewsWithIds.put(R.id.drawerCurrentMembershipRewardsEarnedTextView, 32);
        viewsWithIds.put(R.id.drawerCurrentMembershipBusinessAmountCircleGray, 33);
        viewsWithIds.put(R.id.drawerCurrentMembershipBusinessAmountCircleOrange, 34);
        viewsWithIds.put(R.id.drawerCurrentMembershipBusinessAmountCircleWhite, 35);
        viewsWithIds.put(R.id.drawerCurrentMembershipRewardsEarned2TextView, 36);
        viewsWithIds.put(R.id.drawerPrevMembershipLayout, 37);
        viewsWithIds.put(R.id.drawerPrevMembershipRewardNameTextView, 38);
        viewsWithIds.put(R.id.drawerPrevMembershipStatusTextView, 39);
        viewsWithIds.put(R.id.drawerPrevMembershipCurrentPurchaseTextView, 40);
        viewsWithIds.put(R.id.drawerPrevMembershipRewardsEarnedTextView, 41);
        viewsWithIds.put(R.id.drawerPrevMembershipRewardsEarned2TextView, 42);
        viewsWithIds.put(R.id.drawerWalletLayout, 43);
        viewsWithIds.put(R.id.drawerWalletAmount, 44);
        viewsWithIds.put(R.id.drawerActionUpi, 45);
        viewsWithIds.put(R.id.drawerActionSignOut, 46);
    }

    public HomeDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the root at slot 0 plus the 46 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, includes, viewsWithIds));
    }
    private HomeDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which is unrelated to slot order. The
        // first is slot 10, the DrawerLayout root at slot 0 is the 26th, and slot 12 comes last as
        // a plain View. A wrong slot throws ClassCastException only when the widget types differ;
        // two swapped TextViews would be wired to the wrong fields without any error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[17]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (com.galmerel.app.CircleGray) bindings[33]
            , (com.galmerel.app.CircleOrange) bindings[34]
            , (com.galmerel.app.CircleWhite) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (com.galmerel.app.utils.HtmlTextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (com.skyfishjy.library.RippleBackground) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageButton) bindings[18]
            , (android.view.View) bindings[12]
            );
        // The root is not kept in a local field here. Its tag is cleared through drawerLayout, a
        // superclass field, so super must have assigned it before this line or the call throws
        // NullPointerException.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Runs last, after all fields and tags are set: dirtyFlags becomes 0x1 and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones initial value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Updates no view; the rebind only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts every variableId and discards the value, since there are no variable fields to
        // hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because localFieldCount is 0, so false is returned for every
        // call.
        switch (localFieldId) {
        }
        return false;
    }
}
