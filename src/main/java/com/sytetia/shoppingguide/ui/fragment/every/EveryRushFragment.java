/*
 * Shows a banner image above two header tabs and a two-page ViewPager, and keeps the tab styling
 * in step with the selected page. initContentView inflates the layout, stores the pager, cut line
 * and swipe layout in static fields and reads the banner URL from the arguments. onCreateView
 * binds the header views. initViews builds the two child list fragments, sends both tab clicks and
 * page changes to the same styling methods, selects page 0 and loads the banner. The child lists
 * and selectPage reach the pager, cut line and swipe layout through the static fields, so the
 * instance that inflated its layout last owns them.
 */
package com.sytetia.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.sytetia.shoppingguide.ui.fragment.NineNineListFragment;
import com.sytetia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.util.common.ScreenUtil;
import com.sytetia.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;


    /**
     * Read from nine_nine_tab_name in initViews and handed to the adapter together with
     * childFragments as the page titles.
     */
    private String[] tabNames;
    /**
     * Static so the child list's scroll listener can read this line's screen position; set in
     * initContentView.
     */
    public static View cutLineView;

    /**
     * Read from the "banner" argument in initContentView and loaded into the banner image by Glide
     * in initViews.
     */
    private String bannerUrl;

    /**
     * 下拉刷新
     */
    public static SwipeToLoadLayout swipeLayout;
    private BaseChildFragmentAdapter pagerAdapter;

    @Override
    public void onClick(View view) {

    }

    /**
     * 当前正在与未执行的Fragment列表
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    /**
     * Static so selectPage can reach it without an instance. It is null until some instance has
     * run initContentView.
     */
    static ViewPager viewPager;
    /**
     * 是否可见标记
     */
    public static boolean isRushVisible = false;

    /**
     * Styles the first tab as selected. It grows to 40dp and the second tab shrinks to 35dp, and
     * their backgrounds, icons and text colors swap. The header views must already be bound.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams layoutParamsRushing = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        // The height is changed on the existing params object, and setLayoutParams is called again
        // so the new height is actually laid out.
        layoutParamsRushing.height = ScreenUtil.dpToPx(context.getApplicationContext() ,40.0);
        linear_rushing_base.setLayoutParams(layoutParamsRushing);

        LinearLayout.LayoutParams layoutParamsToRush = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsToRush.height = ScreenUtil.dpToPx(context.getApplicationContext() ,35.0);
        linear_to_rush_base.setLayoutParams(layoutParamsToRush);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of selectRushingTab: the second tab gets 40dp and the selected look, and the first
     * tab gets 35dp and the normal look.
     */
    private void selectReadyTab() {

        LinearLayout.LayoutParams layoutParamsRushing = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParamsRushing.height = ScreenUtil.dpToPx(context.getApplicationContext() ,35.0);
        linear_rushing_base.setLayoutParams(layoutParamsRushing);

        LinearLayout.LayoutParams layoutParamsToRush = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsToRush.height = ScreenUtil.dpToPx(context.getApplicationContext() ,40.0);
        linear_to_rush_base.setLayoutParams(layoutParamsToRush);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * 创建Fragment
     */
    public static EveryRushFragment newInstance(String tag, String banner) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        // Only "banner" is read back, in initContentView. "tag" is stored but not read in this class.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves whichever pager was stored last; the page listener set in initViews then restyles the
     * tabs. The rushing list calls this when it has no goods.
     */
    public static void selectPage(int page) {
        viewPager.setCurrentItem(page);
    }

    /**
     * 点击事件，切换显示
     *
     * @param position
     */
    private void switchTab(int position) {
        // Styles the tabs directly as well as changing the page. ViewPager does not fire
        // onPageSelected when asked for the page it already shows, so the first call with 0 from
        // initViews would otherwise leave the tabs unstyled.
        viewPager.setCurrentItem(position);
        if (position == 0){
            selectRushingTab();
        }else {
            selectReadyTab();
        }
    }

    /**
     * 第一次显示
     */
    @Override
    protected void onFirstShow() {
    }


    @Override
    protected void initViews() {

        // Pull-to-refresh stays off until the rushing list's scroll listener enables it once that
        // list is at its top.
        swipeLayout.setRefreshEnabled(false);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // The order matters: index 0 is the rushing list and index 1 is the upcoming list, which
        // matches the tab styling and the two cases in onRefresh.
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        //初始化适配器
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> tabNameList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabNameList, childFragments);
        viewPager.setAdapter(pagerAdapter);
        //应该是改变左右页面数量
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    selectRushingTab();
                }else {
                    selectReadyTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });
        switchTab(0);
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        //初始化swipeRefreshLayout刷新
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind header fields stay null until this bind, which needs the root view returned by
        // super.onCreateView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        // These three views go into static fields, so a later instance overwrites what an earlier
        // one stored.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        bannerUrl = getArguments().getString("banner");
    }

    /**
     * 刷新当前页面商品
     */
    @Override
    public void onRefresh() {
        // Page 0 is refreshed through its own instance: its layout is requested again and initData
        // rebuilds the adapter and reloads. Page 1 goes through a static refresh method of the
        // upcoming list class. Any other page number does nothing.
        switch (viewPager.getCurrentItem()){
            case 0:
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).initData();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Static flag, set on every show. It is cleared on hide only when isStatPageStarted is still
        // true.
        isRushVisible = true;
        LogUtil.debug("STAT_LOG_TAG-START->tab_nine");
        // Calls the nine-nine list's static invisible hook each time this page is shown.
        NineNineListFragment.onInvisibleStatic();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The STAT_LOG_TAG lines trace this page's lifecycle steps under the tab_nine label.
        LogUtil.debug("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // If isStatPageStarted is already false here, isRushVisible keeps its value.
        if (isStatPageStarted) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_nine");
            isRushVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the seven bound header fields are cleared; the static pager, cut line and swipe
        // layout keep their values.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("STAT_LOG_TAG-onPause->tab_nine");
    }

}
