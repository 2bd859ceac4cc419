/*
 * Binds and clears the single list field of EveryRushListIngFragment1120. bind looks up the
 * required view swipe_target and casts it to RecyclerView, and unbind nulls the field when the
 * fragment's view is destroyed.
 */
package com.sytetia.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.recyclerGoodsList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
    }
}
