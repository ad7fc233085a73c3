/*
 * Supplies MediaPlayerBaseBinding with the video view, mute switch, pause overlay, explore and
 * fullscreen buttons and progress bar found under a RelativeLayout root, and binds no variables.
 * mapBindings fills a nine-slot array, the private constructor casts each slot to its widget type,
 * and a single dirty flag tracks whether a pass is due.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.zagum.switchicon.SwitchIconView;
import com.galmerel.app.R;
import com.galmerel.app.viewHelpers.MaxVideoView;

public class PromotionsBinding2 extends MediaPlayerBaseBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The private constructor reads these slot numbers. Slot 0 is the root, which leaves slots
        // 1 to 8 for these ids, nine slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promotions_view_pager_video_view, 1);
        sViewsWithIds.put(R.id.view_mute_switch, 2);
        sViewsWithIds.put(R.id.video_pause_view, 3);
        sViewsWithIds.put(R.id.pause_background, 4);
        sViewsWithIds.put(R.id.pause_icon, 5);
        sViewsWithIds.put(R.id.explore_button, 6);
        sViewsWithIds.put(R.id.fullscreen_button, 7);
        sViewsWithIds.put(R.id.video_progress_bar, 8);
    }

    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1;

    public PromotionsBinding2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value covers both the initial -1 and the 1 set by invalidateAll.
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
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    private PromotionsBinding2(DataBindingComponent bindings, View root, Object[] values) {
        // The order follows the superclass constructor, not the slot numbers: slot 1, the video
        // view, is the fifth view argument, and slot 6, the explore button, is the first.
        super(bindings, root, 0,
                (Button) values[6],
                (ImageView) values[7],
                (View) values[4],
                (ImageView) values[5],
                (MaxVideoView) values[1],
                (RelativeLayout) values[3],
                (ProgressBar) values[8],
                (SwitchIconView) values[2]);
        mRootLayout = (RelativeLayout) values[0];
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
