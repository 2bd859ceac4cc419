/*
 * Renders a string as html into the text view through Html.fromHtml; a null string clears the text
 * instead of being parsed.
 */
package com.sytetia.shoppingguide.ui.widget.richtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows html text.
 */
public class XcRichText extends TextView {

    public XcRichText(Context context) {
        super(context);
    }

    public XcRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String text) {
        setText(text == null ? "" : Html.fromHtml(text));
    }
}
