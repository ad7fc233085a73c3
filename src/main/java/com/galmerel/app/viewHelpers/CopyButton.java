/*
 * Small button that copies a string to the clipboard when tapped. The string comes from a styled
 * attribute, from a referenced TextView's text read on attach, or from setCopyString, whichever
 * was applied last.
 */
package com.galmerel.app.viewHelpers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.galmerel.app.R;
import com.galmerel.app.StyleableAttrs;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

/**
 * Custom copy button
 */
public class CopyButton extends AppCompatButton implements View.OnClickListener {
    private String copyText;
    private int copyViewId = 0;

    public CopyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);

    }

    private void applyAttributes(AttributeSet attrs) {
        // Without attributes none of the setup below runs, so no click listener, icon or size is
        // applied.
        if (attrs == null) return;
        setMinHeight(0);
        setMinWidth(0);
        setWidth(CommonUtils.dpToPx(5));
        setHeight(CommonUtils.dpToPx(5));
        setBackgroundResource(R.drawable.ic_content_copy_black_24dp);
        setOnClickListener(this);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.CopyButton
        );
        // Index 1 holds literal text to copy; index 0 holds a view id whose text replaces that
        // text on attach.
        copyText = a.getString(1);
        int refId = a.getResourceId(0, 0);
        if (refId != 0) {
            copyViewId = refId;
        }
        a.recycle();
        refreshDrawableState();
        invalidate();
    }

    public String getCopyString() {
        return copyText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (copyViewId != 0) {
                // The lookup starts at the root view, so the TextView may sit anywhere in the
                // hierarchy. Its text is read once here, so later edits to it are not copied.
                TextView textView = getRootView().findViewById(copyViewId);
                copyText = textView.getText().toString();
            }
        } catch (Exception e) {
            // A missing view or one that is not a TextView ends here, and copyText keeps its
            // earlier value.
            DebugLog.logMessageWithTag("----Ref not found", e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // The toast appears even when no clipboard service is returned.
        ToastUtils.showToast(getContext().getString(R.string.lbl_copied));
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text", copyText);
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(CommonUtils.dpToPx(25), CommonUtils.dpToPx(25));
        // The measured size ends up 25dp square whatever the parent requests or the 5dp size set
        // earlier.
        setMeasuredDimension(CommonUtils.dpToPx(25), CommonUtils.dpToPx(25));
    }

    public void setCopyString(String copyData) {
        copyText = copyData;
    }
}
