/*
 * Copies six views from the fragment_search_all layout into AllSearchFragment's fields and clears
 * them again. AllSearchFragment runs bind from onCreateView, so the fields are only usable after
 * that call. It runs unbind from onDestroyView, and the fields are null from then on.
 */
package com.sytetia.shoppingguide.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.ui.widget.CleanableEditText;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks a view up by id with findRequiredView, which throws if the layout
   * lacks that id. castView then gives it the field's type and assigns it. The quoted text only
   * names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
    target.linearSearchEditBac = finder.castView(view, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
    view = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
    target.edtSearchKeyword = finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
    view = finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
    target.linearSearchTvBac = finder.castView(view, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
    view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
    target.tvSearchKeyword = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
    view = finder.findRequiredView(source, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
    target.linearRightIconSearchAll = finder.castView(view, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
  }

  /**
   * Nulls each of the six fields, in the same order bind set them, so the fragment stops holding
   * views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.linear_left_back = null;
    target.linearSearchEditBac = null;
    target.edtSearchKeyword = null;
    target.linearSearchTvBac = null;
    target.tvSearchKeyword = null;
    target.linearRightIconSearchAll = null;
  }
}
