package com.sytetia.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort bar of the goods lists: default, sales, price and newest. It hands the goods/list sort
 * codes: 0 default, 1 sales, 2 price ascending, 3 price descending (a second tap on price
 * turns the order), 4 newest. The chosen text is drawn in the accent colour.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }

    private static final int NORMAL_COLOR = 0xFF333333;

    private final TextView defaultText;
    private final TextView salesText;
    private final TextView priceText;
    private final TextView newestText;
    private final int selectedColor;
    private int sort = 0;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = accentColor(context);
        defaultText = addText("Default");
        salesText = addText("Sales");
        priceText = addText("Price");
        newestText = addText("Newest");
        showSort();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getSort() {
        return sort;
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextClick(v);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void onTextClick(View v) {
        int newSort;
        if (v == salesText) {
            newSort = 1;
        } else if (v == priceText) {
            newSort = sort == 2 ? 3 : 2;
        } else if (v == newestText) {
            newSort = 4;
        } else {
            newSort = 0;
        }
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
        defaultText.setTextColor(sort == 0 ? selectedColor : NORMAL_COLOR);
        salesText.setTextColor(sort == 1 ? selectedColor : NORMAL_COLOR);
        priceText.setTextColor(sort == 2 || sort == 3 ? selectedColor : NORMAL_COLOR);
        newestText.setTextColor(sort == 4 ? selectedColor : NORMAL_COLOR);
        priceText.setText(sort == 2 ? "Price \u2191" : sort == 3 ? "Price \u2193" : "Price");
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.RED;
    }
}
