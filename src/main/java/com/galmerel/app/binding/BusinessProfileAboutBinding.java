/*
 * Hands nine child views of a LinearLayout-rooted screen to InfoPanelBinding and binds no
 * variables or observable fields. The public constructor lets mapBindings fill a ten-slot array
 * from the view tree, the private one casts the slots into superclass fields, and mDirtyFlags
 * records whether a pass has run since the last invalidation.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class BusinessProfileAboutBinding extends InfoPanelBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its array slot. Slot 0 holds the root, so these ids fill slots 1 to 9,
        // which matches the count of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.businessProfileAboutWorkingHours, 1);
        sViewsWithIds.put(R.id.businessProfileAboutWorkingHoursEdit, 2);
        sViewsWithIds.put(R.id.businessProfileAboutDescription, 3);
        sViewsWithIds.put(R.id.businessProfileAboutDescriptionMoreLayout, 4);
        sViewsWithIds.put(R.id.businessProfileAboutDescriptionMoreButton, 5);
        sViewsWithIds.put(R.id.businessProfileAboutDescriptionEdit, 6);
        sViewsWithIds.put(R.id.businessProfileAboutPhoneNumber, 7);
        sViewsWithIds.put(R.id.businessProfileAboutPhoneEdit, 8);
        sViewsWithIds.put(R.id.businessProfileAboutSaveAndNextButton, 9);
    }

    private final LinearLayout mRootLayout;
    /**
     * Starts at -1 so the binding counts as pending before its first pass; any nonzero value means
     * pending.
     */
    private long mDirtyFlags = -1;

    public BusinessProfileAboutBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass just clears the flag under the same lock that
            // hasPendingBindings takes.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private BusinessProfileAboutBinding(DataBindingComponent bindings, View root, Object[] values) {
        // Slots are passed by position, not in slot order: slot 6, the description edit view, is
        // the second view argument.
        super(bindings, root, 0,
                (TextView) values[1],
                (ImageView) values[6],
                (ImageView) values[5],
                (LinearLayout) values[4],
                (ImageView) values[2],
                (TextView) values[7],
                (TextView) values[3],
                (TextView) values[9],
                (ImageView) values[8]);
        mRootLayout = (LinearLayout) values[0];
        // The root tag is cleared before setRootTag attaches this binding to the root view, and
        // invalidateAll then schedules the first pass.
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
