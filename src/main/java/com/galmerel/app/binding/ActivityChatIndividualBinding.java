package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Binding for activity_chat_individual, the order a customer sent in chat. The layout declares
 * no variables.
 */
public class ActivityChatIndividualBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.store_name, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.quantity, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.map_button, 7);
        sViewsWithIds.put(R.id.products_list, 8);
    }

    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView mapButton;
    @NonNull
    public final android.widget.TextView phone;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productsList;
    @NonNull
    public final android.widget.TextView quantity;
    @NonNull
    public final android.widget.TextView storeName;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatIndividualBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChatIndividualBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.address = (android.widget.TextView) bindings[3];
        this.backButton = (android.widget.ImageView) bindings[1];
        this.mapButton = (android.widget.ImageView) bindings[7];
        this.phone = (android.widget.TextView) bindings[4];
        this.price = (android.widget.TextView) bindings[6];
        this.productsList = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.quantity = (android.widget.TextView) bindings[5];
        this.storeName = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end


    @NonNull
    public static ActivityChatIndividualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatIndividualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatIndividualBinding>inflateInternal(inflater, R.layout.activity_chat_individual, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChatIndividualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatIndividualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatIndividualBinding>inflateInternal(inflater, R.layout.activity_chat_individual, null, false, component);
    }

    public static ActivityChatIndividualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatIndividualBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChatIndividualBinding)bind(component, view, R.layout.activity_chat_individual);
    }
}
