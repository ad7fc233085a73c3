// Stand-in for the unserved SuperBottomSheet library: a material bottom sheet dialog whose sheet
// takes the background colour and expanded height that subclasses give.
package com.andrefrsousa.superbottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SuperBottomSheetFragment extends BottomSheetDialogFragment {

    public int getBackgroundColor() {
        return 0xffffffff;
    }

    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        View sheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(getBackgroundColor());
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = getExpandedHeight();
            sheet.setLayoutParams(params);
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
