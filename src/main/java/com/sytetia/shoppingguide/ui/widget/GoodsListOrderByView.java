/*
 * Builds a row of four equal-width sort labels in code and turns taps into a sort code for the
 * listener. Each label's click goes to onTextClick, which works out the new code from the tapped
 * label and the current one and drops a tap that changes nothing. It then recolours the labels
 * through showSort and reports the code. The bar starts on code 0 without notifying anyone.
 */
package com.sytetia.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;

/**
 * The sort bar of the goods lists: default, sales, price and newest. It hands the goods/list sort
 * codes: 0 default, 1 sales, 2 price ascending, 3 price descending (a second tap on price
 * turns the order), 4 newest. The chosen text is drawn in the accent colour.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }

    private final TextView defaultText;
    private final TextView salesText;
    private final TextView priceText;
    private final TextView newestText;
    private final int selectedColor;
    private final int normalColor;
    /**
     * Current sort code, 0 to 4; kept so that a second tap on price can flip between 2 and 3.
     */
    private int sort = 0;
    /**
     * Optional; with no listener set the bar still changes its look.
     */
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
        normalColor = ContextCompat.getColor(context, R.color.color_big_title);
        defaultText = addText("Default");
        salesText = addText("Sales");
        priceText = addText("Price");
        newestText = addText("Newest");
        showSort();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 10 dp of vertical padding, e.g. 30 px at density 3.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextClick(v);
            }
        });
        // Width 0 with weight 1 makes the four labels share the row equally.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void onTextClick(View v) {
        int newSort;
        if (v == salesText) {
            newSort = 1;
        } else if (v == priceText) {
            // From any other sort, price starts ascending (2); from 2 it goes to 3, and from 3
            // back to 2.
            newSort = sort == 2 ? 3 : 2;
        } else if (v == newestText) {
            newSort = 4;
        } else {
            newSort = 0;
        }
        // Repeat taps on default, sales or newest stop here, so the listener hears only real
        // changes; a tap on price always changes the code.
        if (newSort == sort) {
            return;
        }
        sort = newSort;
        showSort();
        if (listener != null) {
            listener.onOrderChange(sort);
        }
    }

    private void showSort() {
        defaultText.setTextColor(sort == 0 ? selectedColor : normalColor);
        salesText.setTextColor(sort == 1 ? selectedColor : normalColor);
        priceText.setTextColor(sort == 2 || sort == 3 ? selectedColor : normalColor);
        newestText.setTextColor(sort == 4 ? selectedColor : normalColor);
        // The arrow shows the price direction; any other sort puts back the plain label.
        priceText.setText(sort == 2 ? "Price \u2191" : sort == 3 ? "Price \u2193" : "Price");
    }
}
