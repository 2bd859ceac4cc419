/*
 * Shows timed rush-buy rounds as pages of a view pager under a custom tab strip. initViews
 * installs an empty pager adapter and asks the presenter to load; the presenter reaches the
 * fragment through the LoadingStateView getters and delivers rounds and tab items through the
 * static updateRushRounds. Pager, adapter, tab container and tab items are static so that static
 * method can reach the current view, and onDestroyView clears the view-bound ones. Selecting a
 * page sends its position and that tab's value back to the presenter.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.DdqFragmentAdapter;
import com.sytetia.shoppingguide.model.RushBuyRoundBean;
import com.sytetia.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.view.LoadingStateView;
import com.sytetia.shoppingguide.ui.widget.HackyViewPager;
import com.sytetia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements LoadingStateView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;


    // 缺省页有关
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter; initViews calls it, so initPresenter has to run first.
     */
    private DdqPresenter presenter;

    //Page
    static DdqFragmentAdapter pagerAdapter;
    /**
     * Set by initContentView and cleared in onDestroyView.
     */
    static HackyViewPager viewPager;
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    /**
     * Read by position on page selection, so it needs an entry for every page the pager can show.
     */
    public static List<TabIndicator> tabItems = new ArrayList<>();


    private String titleText = "Title";

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Needs initContentView to have run, since the tab layout is looked up inside tabContainer on
     * every call. The new items replace tabItems, which page selection indexes by position.
     */
    public static void setTabItems(List<TabIndicator> tabItems) {
        IndexDdqFragment.tabItems = tabItems;
        // The tab layout is found again and rebound to the pager on each call, after tabItems has
        // been replaced.
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, tabItems);
    }

    /**
     * Does nothing before initViews creates the adapter or once the view is destroyed. Pages are set
     * before the tabs so the tab layout binds to a pager that already holds the new rounds.
     */
    public static void updateRushRounds(List<RushBuyRoundBean> rounds, List<TabIndicator> items) {

        // pagerAdapter is null before initViews and after onDestroyView, so calls made then are
        // dropped.
        if (pagerAdapter != null) {
            pagerAdapter.setData(rounds);
            setTabItems(items);

        }

    }

    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        // Returns true for every key except back and false for back: KEYCODE_BACK gives false, a
        // volume key gives true.
        if (keyCode != event.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * @param type 类型
     * @return A new instance of fragment IndexDdqFragment.
     */
    public static IndexDdqFragment newInstance(String type) {
        // type is stored under "tag" in the argument bundle, which Android restores with the
        // fragment.
        Bundle args = new Bundle();
        args.putString("tag", type);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onFirstShow() {
    }

    @Override
    protected void initViews() {

        titleText = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(titleText);

        List<RushBuyRoundBean> rounds = new ArrayList<>();


        // The pager starts with no rounds; updateRushRounds fills it once the presenter has data.
        pagerAdapter = new DdqFragmentAdapter(getChildFragmentManager(), rounds);
        viewPager.setAdapter(pagerAdapter);

        // Loading starts before the page listener is attached; the listener only reacts to
        // selections made after that.
        presenter.loadData();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position indexes tabItems, so tabs and pages must come from the
                // same list of rounds.
                presenter.onPageSelected(position, tabItems.get(position).getValue());
            }
        });


    }


    @Override
    public void initPresenter() {
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public FrameLayout getContentLayout() {
        // The tab container is what the presenter gets as the content area.
        return tabContainer;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These static views must be set before initViews or setTabItems use them.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        // The tab background layout serves as the empty-state base layout.
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // initContentView and initViews set them again for a new view.
        pagerAdapter = null;
        viewPager = null;
        tabContainer = null;
        tabLayout = null;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
