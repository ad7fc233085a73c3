/*
 * Shows the text from the layout as parsed HTML and, unless the first HtmlTextView styleable
 * attribute is true, makes its links clickable.
 */
package com.galmerel.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galmerel.app.StyleableAttrs;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyHtmlText(attrs);
    }

    private void applyHtmlText(AttributeSet attributes) {
        // The text from the layout is already set once super returns, so it is read back and
        // parsed here.
        String text = getText().toString();
        setText(Html.fromHtml(text));

        if (attributes != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributes,
                    StyleableAttrs.HtmlTextView);

            if (!typedArray.getBoolean(0, false)) {
                setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Recycling returns the TypedArray for reuse, so it must not be read afterwards.
            typedArray.recycle();
        }
    }
}
