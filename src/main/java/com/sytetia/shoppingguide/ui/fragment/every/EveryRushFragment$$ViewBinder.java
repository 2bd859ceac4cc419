/*
 * Binds the seven header view fields of EveryRushFragment to their views in the inflated layout,
 * and clears them again. bind looks each id up in source through the finder, casts the result to
 * the field's type and assigns it. unbind sets the same seven fields back to null.
 * EveryRushFragment calls bind from onCreateView through ButterKnife.bind and unbind from
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.sytetia.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;

public class EveryRushFragment$$ViewBinder<T extends EveryRushFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails when the id is not in the layout, and castView fails when the
        // view has another type; the quoted field name is only used to describe that failure.
        target.iv_every_rushing_banner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'"), R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
        target.linear_rushing_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'"), R.id.linear_rushing_base, "field 'linear_rushing_base'");
        target.iv_rushing_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'"), R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
        target.tv_rushing_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'"), R.id.tv_rushing_title, "field 'tv_rushing_title'");
        target.linear_to_rush_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'"), R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
        target.iv_to_rush_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'"), R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
        target.tv_to_rush_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'"), R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields must not be touched until bind runs again on a new layout, or the
        // code will hit null.
        target.iv_every_rushing_banner = null;
        target.linear_rushing_base = null;
        target.iv_rushing_icon = null;
        target.tv_rushing_title = null;
        target.linear_to_rush_base = null;
        target.iv_to_rush_icon = null;
        target.tv_to_rush_title = null;
    }
}
