/*
 * Hands the home screen's binding a few direct view handles out of a very large argument list. A
 * subclass calls the protected constructor with every view in its fixed parameter order, and the
 * views not stored here are dropped once the constructor returns. Callers that need any other view
 * must look it up in the hierarchy under the drawer layout or the root.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galmerel.app.CircleGray;
import com.galmerel.app.CircleOrange;
import com.galmerel.app.CircleWhite;
import com.galmerel.app.utils.HtmlTextView;
import com.skyfishjy.library.RippleBackground;

/**
 * Base for the home screen with its drawer. Of the forty-seven views it receives, only the drawer
 * layout, the ripple background and the ticker layout (the rootLayout parameter) are kept as
 * public fields.
 */
public abstract class AbstractHomeDrawerBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    public final RippleBackground rippleBackground;

    public final RelativeLayout tickerLayout;

    /**
     * Position is all that ties an argument to its view. Many parameters share a type: there are
     * many TextView, several RelativeLayout and ImageView, and three FrameLayout. A caller that
     * swaps two same-typed arguments still compiles but stores the wrong view, so a new layout
     * view must be added to every caller in the matching place.
     */
    protected AbstractHomeDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView appbarAddToCartIcon
            , TextView appbarCartBadge
            , FrameLayout appbarCartIconLayout
            , ImageView appbarNotificationIcon
            , AutoCompleteTextView autoComplete
            , FloatingActionButton barcodeScannerFloatButton
            , ImageView closeAuto
            , RelativeLayout contactCcLayout
            , FrameLayout contentFrame
            , CardView creditLimitCard
            , TextView creditLimitMax
            , TextView creditLimitMin
            , TextView creditLimitRemaining
            , TextView creditLimitUsed
            , ImageView bannerImage
            , CircleGray drawer4Circle
            , CircleOrange drawer7Circle
            , CircleWhite drawer9Circle
            , TextView drawerActionCallUs
            , TextView drawerActionFeedback
            , LinearLayout drawerContainer
            , TextView drawerContent1
            , TextView drawerContent2
            , TextView drawerContent3
            , TextView drawerContent4
            , DrawerLayout drawerLayout
            , TextView drawerTitle
            , TextView drawerUserType
            , RelativeLayout emailLayout
            , TextView htmlSpannedCityCaLink
            , TextView htmlSpannedTrackOrderLink
            , TextView logout
            , TextView phoneNumberSalesTextView
            , TextView phoneNumberSupportTextView
            , RelativeLayout phoneNumberSupportUpper
            , HtmlTextView promotionalQuoteTextView
            , ImageView promotionalQuoteTextViewNoInternet
            , ImageView ratingStar1
            , FrameLayout ratingStar1Layout
            , LinearLayout ratingStars
            , RippleBackground rippleBackground
            , RelativeLayout root4
            , RelativeLayout root7
            , RelativeLayout rootLayout
            , RelativeLayout rootLayoutHomeDrawer
            , ImageButton searchBarcodeButton
            , View separatorCcCityCaLower
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The drawer layout is stored under its own name, unlike the ticker field below.
        this.drawerLayout = drawerLayout;
        this.rippleBackground = rippleBackground;
        // The field name differs from its source. The view passed as rootLayout is exposed as
        // tickerLayout, while rootLayoutHomeDrawer, root4 and root7 are accepted but not kept. A
        // maintainer renaming views should check that this mapping still points at the intended
        // layout.
        this.tickerLayout = rootLayout;
    }

}
