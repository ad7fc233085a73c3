/*
 * Serves as the typed base for a search result product row. Its protected constructor takes
 * thirteen views: description, image, placeholder, name, offer, quantity and the plus and minus
 * controls among them. It forwards only the binding component, root and observed field count to
 * the library and keeps none of the views as fields, so holders must find views themselves.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSearchCatalogProductBinding extends ViewDataBinding {

    protected AbstractSearchCatalogProductBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView searchCatalogProductDesc
            , ImageView searchCatalogProductImage
            , TextView searchCatalogProductImagePlaceHolder
            , LinearLayout searchCatalogProductLayout
            , ImageView searchCatalogProductMinus
            , TextView searchCatalogProductMrp
            , RelativeLayout searchCatalogProductMrpLayout
            , TextView searchCatalogProductName
            , TextView searchCatalogProductOffer
            , TextView searchCatalogProductOrderQuantity
            , ImageView searchCatalogProductPlus
            , LinearLayout searchCatalogProductPlusMinusLayout
            , TextView searchCatalogProductSp
    ) {
        // The thirteen view parameters are deliberately ignored here; only the library base state
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
    }

}
