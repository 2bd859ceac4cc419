/*
 * Hosts a tab strip over a ViewPager with two list pages, and publishes the page's floating-button
 * views through static getters. initContentView inflates the layout and stores the float views in
 * static fields, and onCreateView binds the annotated fields. initViews loads the tab strip,
 * builds a NineNineListFragment for each of the first two names in the string array and links the
 * tabs to the pager. Visibility changes toggle the static tabNineActive flag and write start and
 * end stat log lines.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.sytetia.shoppingguide.ui.fragment.NineNineListFragment;
import com.sytetia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.sytetia.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are static, so every instance shares them. Each initContentView call overwrites them
     * with the views of the layout it just inflated, and other classes read them through the
     * getters below.
     */
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    private CustomTabLayout customTabLayout;
    private String[] tabNames;
    private BaseChildFragmentAdapter childAdapter;
    private List<TabIndicator> tabEntities = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    /**
     * Set true whenever this tab becomes visible, and cleared on invisibility only while
     * isStatPageStarted is true.
     */
    public static boolean tabNineActive = false;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onVisible() {
        super.onVisible();
        tabNineActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onInvisibleStatic();

    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // When isStatPageStarted is false, the flag stays true and no end log is written.
        if (isStatPageStarted) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            tabNineActive = false;
        }
    }

    /**
     * Nothing is deferred here, because all pages are built in initViews.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {

        //加载包含滑动tab的View
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // The search runs inside tab after the add above, so the inflated strip must hold this ID.
        // Otherwise customTabLayout is null and setViewPager below fails.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);


        // The array needs at least two entries because indexes 0 and 1 are read next. For example,
        // a three-name array still gets only two list pages, while the loop below makes three
        // indicators.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        childAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> titles = Arrays.asList(tabNames);
        childAdapter.setData(titles, childFragments);
        viewpager.setAdapter(childAdapter);

        for (String tabName : titles) {
            TabIndicator tabIndicator = new TabIndicator();
            tabIndicator.setTitle(tabName);
            tabEntities.add(tabIndicator);
        }
        // This runs after setAdapter, so the strip is linked to a pager that already has its
        // pages.
        customTabLayout.setViewPager(viewpager, tabEntities);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // pages neither is destroyed when swiping.
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView, so the @Bind fields stay null until this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is stored in the inherited rootView, and the lookups below search it
        // directly rather than through ButterKnife.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);


        // findViewById yields null for an ID that is absent from this layout, and the matching
        // static getter then returns null.
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The lifecycle log lines carry the same tab_nine suffix as the start and end lines
        // written on visibility changes.
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }


    @Override
    public void onDestroyView() {
        // Unbinding clears only the four bound fields; the static float-button fields are not
        // touched here.
        super.onDestroyView();
        //ButterKnife 注销
        ButterKnife.unbind(this);
    }
}
