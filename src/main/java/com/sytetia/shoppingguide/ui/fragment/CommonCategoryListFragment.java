/*
 * Shows goods for one category tag in a two-column grid with an order bar and a loading layout,
 * driven by NineNineListPresenterImpl, which gets this fragment as its view. newInstance stores
 * the tag in the arguments and initContentView reads it back. The tag then serves as the
 * presenter's page tag and in the PageTracker name. Data loads once the fragment is both prepared
 * and visible: the first time, the presenter sets up the recycler and loads with FIRST_LOAD, later
 * calls only update the position, and pull-to-refresh reloads with REFRESH. Most lifecycle hooks
 * also log the tag.
 */
package com.sytetia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.sytetia.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.NineNiePresenter;
import com.sytetia.shoppingguide.ui.activity.NineNieActivity;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.sytetia.shoppingguide.ui.fragment.view.OrderedGoodsPageView;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.sytetia.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.track.PageTracker;

public class CommonCategoryListFragment extends BaseFragment implements OrderedGoodsPageView, OnRefreshListener
        , com.bigkoo.convenientbanner.listener.OnItemClickListener
{
    /**
     * Fixed to this class's simple name, so onVisible tracks "CommonCategoryListFragment" even for
     * a subclass, unlike CategoryFragment's use of getClass().
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();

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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    private GridLayoutManager layoutManager;
    private NineNiePresenter presenter;

    private String categoryTag = "";

    /**
     * The key "category_tag" must match the one read in initContentView. A null or empty tag
     * leaves categoryTag at "".
     */
    public static CommonCategoryListFragment newInstance(String tag)
    {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        Bundle args = getArguments();
        // getArguments() must be non-null here, which holds when the fragment came from
        // newInstance.
        String tag = args.getString("category_tag");
        if (!TextUtils.isEmpty(tag))
        {
            categoryTag = tag;
        }
    }

    @Override
    protected void lazyLoad()
    {
        // Both flags must be set. initViews sets isPrepared and then calls this method itself.
        if (!isVisibleToUser || !isPrepared)
        {
            return;
        }
        LogUtil.print("STAT_LOG_TAG-->" + categoryTag);


        // Reset to 1 before either branch, so the value stays 1 unless the last branch replaces it
        // with the last visible position.
        presenter.updatePosition(1);

        if (recyclerGoodsList.getAdapter() == null)
        {
            // Without a host activity the method returns before initRecyclerView, so nothing is
            // set up or loaded until lazyLoad runs again.
            if (activity == null)
            {
                return;
            }
            // initRecyclerView must run before the first loadData. A refresh passes 70001 instead
            // of 70002.
            presenter.initRecyclerView();
            presenter.loadData(GoodsListLoader.FIRST_LOAD);

            return;
        }

        // The list is already filled, so only the last visible position is passed as the position.
        presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
    }

    @Override
    protected void initViews()
    {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans make the grid. This manager is shared with the presenter through
        // getLayoutManager and read in lazyLoad.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.GRID_GOODS, 8));

        // Must be set before lazyLoad, whose check would otherwise return at once. A fragment that
        // is already visible can start its first load from here.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onVisible()
    {
        super.onVisible();

        // These lines only log IndexNineNineFragment.tabNineActive and the tag; the tracking call
        // below does not depend on them.
        LogUtil.print("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabNineActive);
        LogUtil.print("STAT_LOG_TAG-onVisible->" + categoryTag);

        // With tag "abc" the tracked name is "CommonCategoryListFragment_categoryTag=abc". An
        // empty tag leaves "_categoryTag=" at the end.
        PageTracker.onFragmentStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        // Ends tracking only when isStatPageStarted is set, so each end pairs with a recorded start.
        if (isStatPageStarted)
        {
            LogUtil.print("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabNineActive);
            LogUtil.print("STAT_LOG_TAG-onInvisible->" + categoryTag);
            PageTracker.onFragmentEnd();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the inflated view. onDestroyView() unbinds them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initPresenter()
    {
        // presenter stays null until this runs, while lazyLoad and onRefresh use it without a
        // check.
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn()
    {
        // The floating button views come from NineNieActivity statics. Only
        // the reload layout, the loading layout, the button and the order bar belong to this
        // fragment.
        return NineNieActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum()
    {
        return NineNieActivity.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop()
    {
        return NineNieActivity.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout()
    {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

    @Override
    public Button getReloadButton()
    {
        return btnErrorReload;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent()
    {
        return NineNieActivity.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal()
    {
        return NineNieActivity.getTvFloatBtnNumTotal();
    }

    @Override
    public GoodsListOrderByView getOrderByView()
    {
        // The order bar from this fragment's own layout, bound by ButterKnife and null after
        // onDestroyView.
        return orderView;
    }

    @Override
    public String getPageTag()
    {
        // Returns an empty string when the arguments carried no tag.
        return categoryTag;
    }

    @Override
    public Activity getHostActivity()
    {
        // Inherited from BaseFragment and possibly null. lazyLoad checks it before the first load.
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    @Override
    public void onRefresh()
    {
        // REFRESH marks this as a pull-to-refresh load, as against the FIRST_LOAD used from
        // lazyLoad. initRecyclerView is not called again here.
        presenter.loadData(GoodsListLoader.REFRESH);
    }

    @Override
    public void onItemClick(int position)
    {

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStart, onResume and onPause only add a log line with the tag. Tracking happens in
        // onVisible and onInvisible.
        LogUtil.print("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.print("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LogUtil.print("STAT_LOG_TAG-onPause->" + categoryTag);
    }
}
