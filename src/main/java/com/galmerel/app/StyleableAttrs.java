package com.galmerel.app;

/**
 * The attribute sets of the app's own views, as declared in res/values/attrs.xml.
 */
public final class StyleableAttrs {
    public static final int[] ArcProgress = R.styleable.ArcProgress;
    public static final int[] CopyButton = R.styleable.CopyButton;
    public static final int[] HtmlTextView = R.styleable.HtmlTextView;

    private StyleableAttrs() {
    }
}
