/*
 * Shows the goods of one category as a two-column grid with a sort-order bar, pull-to-refresh,
 * loading and error layouts. A TodayCategoryPresenterImpl gets this fragment as its view.
 * newInstance stores the category id under "cid", and initContentView inflates the layout and
 * reads it back into categoryId. initViews builds the grid and calls lazyLoad, which loads only
 * when the page is visible and prepared. The floating button views and the root view are taken
 * from a separate IndexTodayNewsFragment field. StatAgent page names carry the category id.
 */
package com.sytetia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.sytetia.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.OrderedGoodsGridView;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener,
    OnItemClickListener, OrderedGoodsGridView {

  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.order_view_today_category)
  GoodsListOrderByView orderView;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;

  /**
   * Created together with this fragment. The floating button getters and getRootView return what
   * this instance holds.
   */
  IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
  private GridLayoutManager layoutManager;
  private TodayCategoryPresenter presenter;
  /**
   * Stays "" when the "cid" argument is missing or empty. It serves as the page tag and in the
   * stat page name.
   */
  private String categoryId = "";

  /**
   * Only categoryId is stored, under the "cid" key that initContentView reads back.
   */
  public static IndexTodayCategoryFragment newInstance(String cid, String categoryId) {
    Bundle args = new Bundle();
    // newInstance("5", "12") stores "12". The first argument is dropped.
    args.putString("cid", categoryId);
    IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    if (needStatOnResume) {
      StatAgent.onPageResume();
    }
  }

  /**
   * fragment懒加载
   */
  @Override
  protected void lazyLoad() {
    // Needs both visibility and isPrepared. initViews calls this after setting isPrepared, so an
    // already visible page loads at once.
    if (isVisibleToUser && isPrepared) {
      // Resets the presenter's position to 1 before choosing between a first load and a return
      // visit.
      presenter.updatePosition(1);
      // With no adapter yet, the presenter is set up, then its sort order, then the first load, in
      // that order. Later visits only pass the last visible grid position.
      if (recyclerGoodsList.getAdapter() == null) {
        presenter.init();
        presenter.initOrder();
        presenter.loadData(GoodsListLoader.FIRST_LOAD);
      } else {
        presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override
  protected void initViews() {
    recyclerGoodsList.setHasFixedSize(true);
    // Two columns per row.
    layoutManager = new GridLayoutManager(getActivity(), 2);
    recyclerGoodsList.setLayoutManager(layoutManager);
    // GRID_TODAY_CATEGORY spacing with a size of 8.
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.GRID_TODAY_CATEGORY, 8));
    // The refresh listener is attached before lazyLoad here.
    mSwipeToLoadLayout.setOnRefreshListener(this);
    // Must be set before lazyLoad, or the first visible load is skipped.
    isPrepared = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    presenter = new TodayCategoryPresenterImpl(this);
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public BetterRecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }


  @Override
  public String getPageTag() {
    // The category id, or "" when none was given.
    return categoryId;
  }

  @Override
  public SwipeToLoadLayout getSwipeLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public GridLayoutManager getLayoutManager() {
    return layoutManager;
  }


  /**
   * Comes from newsFragment, as do the other floating button views and the root view below.
   */
  @Override
  public RelativeLayout getRelativeFloatBtn() {
    return newsFragment.getRelativeFloatBtn();
  }

  @Override
  public LinearLayout getLinearFloatBtnNum() {
    return newsFragment.getLinearFloatBtnNum();
  }

  @Override
  public TextView getTvFloatBtnNumCurrent() {
    return newsFragment.getTvFloatBtnNumCurrent();
  }

  @Override
  public TextView getTvFloatBtnNumTotal() {
    return newsFragment.getTvFloatBtnNumTotal();
  }

  @Override
  public LinearLayout getLinearFloatBtnToTop() {
    return newsFragment.getLinearFloatBtnToTop();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = super.onCreateView(inflater, container, savedInstanceState);

    ButterKnife.bind(this, v);

    return v;
  }

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override
  public GoodsListOrderByView getOrderByView() {
    return orderView;
  }

  @Override
  public Button getReloadButton() {
    return btnErrorReload;
  }

  @Override
  public View getRootView() {
    // The root view given to the presenter is newsFragment's, not this fragment's rootView.
    return newsFragment.getRootViewTodayNews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initContentView(LayoutInflater inflater, ViewGroup
      container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
    // A fragment built without newInstance has no arguments, so getArguments() returns null and
    // this throws.
    String cid = getArguments().getString("cid");
    // TextUtils.isEmpty is true for null and "", so a missing cid keeps the default "".
    if (!TextUtils.isEmpty(cid)) {
      categoryId = cid;
    }
    // Logs the category id at error level each time the content view is created.
    Log.e("tabName------------>>>", "cid" + categoryId);

  }

  @Override
  public void onRefresh() {
    presenter.loadData(GoodsListLoader.REFRESH);
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // Category "12" gives "IndexTodayCategoryFragment_cid=12". With no category the name ends in
    // "cid=".
    StatAgent.onPagePause(getClass().getSimpleName() + "_cid=" + categoryId);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls every bound view through the generated binder, after super.onDestroyView.
    ButterKnife.unbind(this);
  }

  @Override
  public void onResume() {
    // Only calls super. Unlike IndexDdqListFragment, it leaves sForegroundState unchanged.
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }
}
