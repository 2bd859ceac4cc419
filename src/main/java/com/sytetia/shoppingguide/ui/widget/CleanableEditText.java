/*
 * Adds a tap-to-clear target at the right edge of an EditText. At construction the framework clear
 * icon is installed only when the layout gave no right drawable, and a text watcher then shows it
 * while there is text. A touch released over the right drawable empties the field.
 */
package com.sytetia.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose right drawable clears the text when tapped. Without one from the layout, the
 * framework's clear icon is shown while there is text.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context) {
        super(context);
        initClearIcon();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 of getCompoundDrawables is the right drawable; a layout-supplied one is kept and
        // gets no watcher, so it stays visible.
        if (getCompoundDrawables()[2] != null) {
            return;
        }
        final Drawable clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sized to one and a half times the text size, e.g. 42x42 px for 28 px text;
        // setCompoundDrawables needs bounds to be set.
        clear.setBounds(0, 0, Math.round(getTextSize() * 1.5f), Math.round(getTextSize() * 1.5f));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCompoundDrawables(null, null, s.length() > 0 ? clear : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        // Only the release counts, and only within the drawable's width of the right padding edge;
        // any other touch gets normal EditText handling.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
