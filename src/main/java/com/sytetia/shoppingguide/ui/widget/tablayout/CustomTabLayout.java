/*
 * Keeps a horizontal strip of text tabs in step with a ViewPager. setViewPager rebuilds the strip
 * and subscribes a page listener. A page change, whether from a swipe or from a tab tap that calls
 * setCurrentItem, reaches select, which recolours every tab and scrolls the chosen one toward the
 * centre. Tabs match pages by position only, so the indicator list must be in page order.
 */
package com.sytetia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;

import java.util.List;

/**
 * A scrolling row of tab texts bound to a ViewPager: a tap on a tab shows its page, and the
 * tab of the shown page is drawn in the accent colour.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's single child: a HorizontalScrollView hosts only one, so the tabs live in
     * it.
     */
    private final LinearLayout strip;
    private final int selectedColor;
    private final int normalColor;
    private ViewPager viewPager;

    /**
     * A single listener object, so the same instance can be removed from the old pager when a new
     * one is set.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
        normalColor = ContextCompat.getColor(context, R.color.color_big_title);
    }

    /**
     * Builds one tab per indicator (its title, else its name). Calling it again replaces the tabs.
     */
    public void setViewPager(ViewPager pager, List<TabIndicator> indicators) {
        // Detaches from the previous pager so that its page changes stop recolouring these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        strip.removeAllViews();
        // 12 dp of horizontal padding per tab, e.g. 36 px at density 3.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < indicators.size(); i++) {
            TabIndicator indicator = indicators.get(i);
            TextView tab = new TextView(getContext());
            String title = indicator.getTitle();
            tab.setText(title != null && !title.isEmpty() ? title : indicator.getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        // Marks the pager's current page right away, because the listener hears only later
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        // Null when the position has no tab, e.g. when there are more pages than indicators; then
        // only the colours change.
        final View tab = strip.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll runs after layout, once the tab's left edge and width are
            // known.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: a 200 px tab at left 900 in a 1080 px view scrolls to 900 -
                    // (1080 - 200) / 2 = 460.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
