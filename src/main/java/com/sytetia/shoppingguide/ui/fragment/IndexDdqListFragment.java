/*
 * Shows the goods of one rush-buy round as a vertical list, with pull-to-refresh, loading, error
 * and empty layouts. A RushBuyPresenterImpl gets this fragment as its view and reaches the widgets
 * through the getter methods. newInstance puts the round bean in the arguments, and
 * initContentView inflates the layout and reads the bean back. initViews sets up the list and
 * calls lazyLoad, which asks the presenter for data only when the page is both visible and
 * prepared. Visibility changes report page resume and pause to StatAgent. onResume and onPause
 * flip a static flag shared by every instance.
 */
package com.sytetia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.sytetia.shoppingguide.model.RushBuyRoundBean;
import com.sytetia.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.sytetia.shoppingguide.presenter.fpresenter.RushBuyPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.view.RushBuyPageView;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.sytetia.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
    RushBuyPageView {
  /**
   * Static, so every instance shares it. onPause() sets it to 1 and onResume() sets it back to 0.
   */
  public static int sForegroundState = 0;
  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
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
  @Bind(R.id.relative_empty_base)
  RelativeLayout relativeEmptyBase;
  /**
   * Created in initViews. Until then it is null, and so is what getLayoutManager returns.
   */
  private LinearLayoutManager layoutManager;
  /**
   * Set in initPresenter. lazyLoad and onRefresh dereference it, so initPresenter must have run
   * before either.
   */
  private RushBuyPresenter presenter;
  /**
   * 轮次Bean
   */
  private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

  private int pageIndex = 0;

  /**
   * The bean travels in the arguments under "rushBuyRound". initContentView reads the same key,
   * so the two must match.
   */
  public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
    Bundle args = new Bundle();
    args.putSerializable("rushBuyRound", rushBuyRoundBean);
    IndexDdqListFragment fragment = new IndexDdqListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // needStatOnResume is inherited, and only when it is set does becoming visible count as a page
    // resume.
    if (needStatOnResume) {
      StatAgent.onPageResume();
    }
  }

  /**
   * fragment懒加载
   */
  @Override
  protected void lazyLoad() {
    LogUtil.log("isVisible-->" + isVisibleToUser);
    // Loads only once the fragment is visible and initViews has set isPrepared. Whichever comes
    // last triggers the load.
    if (isVisibleToUser && isPrepared) {
      // Resets the presenter's position to 1 before choosing between a first load and a return
      // visit.
      presenter.updatePosition(1);
      // An adapter that is still null means nothing has been loaded into this view yet. If items 0
      // to 5 are on screen on a later visit, the else branch passes 5 instead.
      if (recyclerGoodsList.getAdapter() == null) {
        // Without a host activity the first load is skipped. It runs only on a later lazyLoad
        // call.
        if (activity != null) {
          presenter.init();
          // A literal load type is passed here, while onRefresh uses the named
          // GoodsListLoader.REFRESH.
          presenter.loadData(70004);
        }
      } else {
        presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override
  protected void initViews() {
    recyclerGoodsList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    // LIST_VERTICAL spacing with a size of 0.
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST_VERTICAL, 0));
    // Must come after the layout manager is set and before lazyLoad. Otherwise a fragment
    // that is already visible skips its first load, or the else branch reads a null layoutManager.
    isPrepared = true;
    lazyLoad();

    mSwipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override
  public void initPresenter() {
    // The presenter receives this fragment as its view, and through it every getter below.
    presenter = new RushBuyPresenterImpl(this);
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
  public RushBuyRoundBean getRoundBean() {
    return rushBuyRound;
  }

  @Override
  public SwipeToLoadLayout getSwipeLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public RelativeLayout getEmptyBaseLayout() {
    return relativeEmptyBase;
  }

  /**
   * This page has no floating button views. This getter and the other float button getters return
   * null.
   */
  @Override
  public RelativeLayout getRelativeFloatBtn() {
    return null;
  }

  @Override
  public LinearLayout getLinearFloatBtnNum() {
    return null;
  }

  @Override
  public TextView getTvFloatBtnNumCurrent() {
    return null;
  }

  @Override
  public TextView getTvFloatBtnNumTotal() {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = super.onCreateView(inflater, container, savedInstanceState);

    // Assigns the @Bind fields through IndexDdqListFragment$$ViewBinder, from the view returned by
    // the base class.
    ButterKnife.bind(this, v);

    return v;
  }

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public LinearLayout getLinearFloatBtnToTop() {
    return null;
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
  public Button getReloadButton() {
    return btnErrorReload;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initContentView(LayoutInflater inflater, ViewGroup
      container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
    // Same key as newInstance. rushBuyRound must be non-null here, because onInvisible reads
    // it.
    rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
  }

  @Override
  public void onRefresh() {
    // A pull-to-refresh reloads through the presenter with the REFRESH load type.
    presenter.loadData(GoodsListLoader.REFRESH);
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // The page name is the runtime class's simple name, "_" and the round's show value. A show
    // value of "A" gives "IndexDdqListFragment_A".
    StatAgent.onPagePause(getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView and nulls every bound view through the generated binder.
    ButterKnife.unbind(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    sForegroundState = 0;
  }

  @Override
  public void onPause() {
    super.onPause();
    sForegroundState = 1;
  }
}
