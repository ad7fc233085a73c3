/*
 * Holds the agreement layout's main text, checkbox and button as final fields, which a subclass
 * constructor sets once, after ViewDataBinding has taken the binding component, root view and
 * local field count.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class AgreementBinding extends ViewDataBinding {

    public final AppCompatButton agreementButton;
    public final CheckBox agreementCheckbox;
    public final TextView agreementMainText;

    protected AgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton agreementButton, CheckBox agreementCheckbox,
            TextView agreementMainText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementButton = agreementButton;
        this.agreementCheckbox = agreementCheckbox;
        this.agreementMainText = agreementMainText;
    }


}
