/*
 * Connects IndexNineNineFragment's four layout views to its fields and clears them again. bind
 * looks each ID up in source through ButterKnife's finder, which fails when a required view is
 * absent, then casts the view to the field's type. unbind nulls the same four fields.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
        // viewCutLine is assigned as a plain View, so it skips the cast step that the other three
        // fields go through.
        view = (View) finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
        target.viewCutLine = view;
        view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = (LinearLayout) finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.tab = null;
        target.viewCutLine = null;
        target.linearTab = null;
        target.viewpager = null;
    }
}
