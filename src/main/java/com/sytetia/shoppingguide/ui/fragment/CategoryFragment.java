/*
 * Shows one category's goods in a two-column grid that loads only when the fragment is both
 * visible and prepared. The tag read from the arguments names the page for PageTracker and is
 * handed to CategoryPresenterImpl through getPageTag. The presenter gets this fragment as its
 * view, and the getters expose the recycler, swipe layout, error views and layout manager to it.
 * Pull-to-refresh and the first visible load both call loadData.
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
import com.sytetia.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.sytetia.shoppingguide.ui.activity.NineNieActivity;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.view.GridGoodsPageView;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.track.PageTracker;

public class CategoryFragment extends BaseFragment implements GridGoodsPageView, OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener
{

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

    private GridLayoutManager layoutManager;
    private CategoryPresenter presenter;

    private String categoryTag = "";

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        Bundle args = getArguments();
        // Arguments must have been set, since getArguments() is used directly. The key here is
        // "categoryTag", while CommonCategoryListFragment uses "category_tag". A missing or empty
        // value keeps the default "".
        String tag = args.getString("categoryTag");
        if (!TextUtils.isEmpty(tag))
        {
            categoryTag = tag;
        }
    }

    @Override
    protected void lazyLoad()
    {
        // Both flags must be set. initViews sets isPrepared and calls this method itself, so a
        // load is never attempted before the bound views exist.
        if (!isVisibleToUser || !isPrepared)
        {
            return;
        }

        // The position is reset to 1 on every call that passes the check, before either loading or
        // reporting the last visible item.
        presenter.updatePosition(1);


        // A list with no adapter is treated as not yet loaded. If the host activity is null, the
        // method returns and nothing loads until lazyLoad runs again.
        if (recyclerGoodsList.getAdapter() == null)
        {
            if (activity == null)
            {
                return;
            }
            presenter.loadData();
            return;
        }

        // The list is already filled, so only the position is passed on, taken from
        // layoutManager.findLastVisibleItemPosition().
        presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
    }

    @Override
    protected void initViews()
    {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans give the two-column grid. The same manager is returned by getLayoutManager and
        // read in lazyLoad for the last visible position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.GRID_GOODS, 8));

        // isPrepared must be set before this lazyLoad call, or the check there returns at once. If
        // the fragment is already visible, the first load can start here.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible()
    {
        super.onVisible();

        // The page name is the runtime class name plus the tag: tag "abc" gives
        // "CategoryFragment_categoryTag=abc", and a subclass would report its own class name.
        PageTracker.onFragmentStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        // The end event is sent only when isStatPageStarted is set, so a start has been recorded
        // to pair with.
        if (isStatPageStarted)
        {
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
        // presenter stays null until this runs, and lazyLoad and onRefresh call it without a
        // check.
        presenter = new CategoryPresenterImpl(this);
    }


    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn()
    {
        // The floating button views come from NineNieActivity statics, not from this
        // fragment's own layout.
        return NineNieActivity.getRelativeFloatBtn();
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
    public LinearLayout getLinearFloatBtnNum()
    {
        return NineNieActivity.getLinearFloatBtnNum();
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
    public String getPageTag()
    {
        // Returns an empty string when no tag came in the arguments.
        return categoryTag;
    }

    @Override
    public Activity getHostActivity()
    {
        // The activity field is inherited from BaseFragment and may be null, which lazyLoad checks
        // before loading.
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
        // A pull-to-refresh makes the same loadData call as the first load, with no argument to
        // tell them apart.
        presenter.loadData();
    }

    @Override
    public void onItemClick(int position)
    {

    }

}
