/*
 * Runs the "today" tab of the index screen: a title bar with a search entry, a category tab strip
 * above a HackyViewPager, a drop-down category grid, a floating button group, an error-reload area
 * and a corner ad. Loading and tab setup go to a static TodayNewsPresenter, which reads views back
 * through the MainTabView getters. Views arrive two ways: ButterKnife fills the @Bind fields in
 * onCreateView, and initContentView fills static fields that other classes reach through static
 * getters and helpers such as refreshAll, jumpToPushedPage and handleBackKey. setPopVisible opens
 * and closes the drop-down and keeps popState in step with its animations. The static helpers need
 * initPresenter and initContentView to have run first, because presenter and the popup views start
 * out null.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.cache.prefs.CidStore;
import com.sytetia.shoppingguide.model.db.Today_Classify;
import com.sytetia.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.view.MainTabView;
import com.sytetia.shoppingguide.ui.widget.DragFloatView;
import com.sytetia.shoppingguide.ui.widget.HackyViewPager;
import com.sytetia.shoppingguide.ui.widget.XWebView;
import com.sytetia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.sytetia.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-今日Fragment
 * 包含：
 * 1.头部搜索等
 * 2.顶部TabLayout分类信息
 * 3.下面ViewPage承载主要信息流内容
 * 4.分类的Pop弹出
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, MainTabView {
  /**
   * The generated ViewBinder fills these fields when onCreateView calls ButterKnife.bind, and
   * ButterKnife.unbind nulls them again in onDestroyView.
   */
  @Bind(R.id.image_title_today_logo) ImageView imageTitleTodayLogo;
  @Bind(R.id.linear_title_search_rec) LinearLayout linearTitleTodayRec;
  @Bind(R.id.linear_index_title_logo) LinearLayout linearIndexTitleLogo;
  @Bind(R.id.tv_title_today_hot_search_desc) TextView tvTitleTodayHotSearchDesc;
  @Bind(R.id.linear_today_deploy) LinearLayout linearTodayDeploy;
  @Bind(R.id.linear_tab) LinearLayout linearTab;
  @Bind(R.id.tab) FrameLayout tab;
  @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload) Button btnErrorReload;
  @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;
  @Bind(R.id.image_float_index_ad) ImageView imageFloatIndexAd;
  @Bind(R.id.drag_float_view_index_ad) DragFloatView dragFloatViewIndexAd;
  //分割线
  @Bind(R.id.view_cut_line_indicator) View viewCutLineIndicator;
  //效果图WebView占位
  @Bind(R.id.web_wg_index_effects) XWebView web_wg_index_effects;
  @Bind(R.id.relative_web_effects_bac) RelativeLayout relative_web_effects_bac;



  /**
   * FragmentViewPager
   */
  public static HackyViewPager viewPager;
  /**
   * Set in initViews from the indicator layout added to tab, so it stays null until initViews
   * runs.
   */
  private CustomTabLayout tabLayout;


  /**
   * 顶部Tab更多菜单（Popup类型）
   */
  private static LinearLayout layoutTodayPop;//PopWindow最外层布局
  private static ImageView imgTodayDeploy;//TabLaout右上角部署按钮图片
  private static GridView gridTodayDeployPop;//Pop_GridView
  /**
   * In this class, only jumpToPushedPage sets this flag, and onDestroyView clears it.
   */
  public static boolean todayPopShown = false;//跳转页面判断用（Activity跳转至Fragment）
  private static Animation deployRotateAnimation;//TabLaout右上角部署按钮图片旋转动画
  private static Animation popAnimation;//Pop出现动画
  private static Animation popDismissAnimation;//Pop消失动画
  private static TextView tvTodayChoseType;//Pop内部

  /**
   * These popup, float-button and title views are static and are reassigned each time
   * initContentView runs. The static helpers below therefore act on the most recently created
   * view of this fragment.
   */
  private static View viewPopClose;//Popwindow消失用（点击背景消失）
  /**
   * Pop现实状态，0-未显示；1-显示；
   */
  private static int popState;

  /**
   * 悬浮按钮相关
   */
  private static TextView tvFloatBtnNumCurrent;
  private static TextView tvFloatBtnNumTotal;
  private static LinearLayout linearFloatBtnNum;
  private static LinearLayout linearFloatBtnToTop;
  private static RelativeLayout relativeFloatBtn;

  private IndexTodayNewsFragment.VisibilityListener visibilityListener;


  private static LinearLayout linearTitleTodayNew;//顶部标题布局


  /**
   * Presenter
   */
  private static TodayNewsPresenter presenter;


  /**
   * The static getters return null until initContentView has run at least once.
   */
  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static View getRootViewTodayNews() {
    return rootViewTodayNews;
  }

  private static View rootViewTodayNews;

  public static View getViewCutLine() {
    return viewCutLine;
  }

  private static View viewCutLine;//分割线

  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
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

  /**
   * 刷新列表数据
   */
  public static void refreshList() {
    // If initPresenter has not yet created the static presenter, this call throws
    // NullPointerException.
    presenter.loadList();
  }

  /**
   * 刷新用户信息、列表数据、搜索词等内容
   */
  public static void refreshAll() {
    presenter.loadUserInfo();
    presenter.loadList();
    presenter.loadSearchWords();
  }

  /**
   * 当从push点击消息跳转的时候调用,关闭pop后直接页面跳转
   */
  public static void jumpToPushedPage() {
    //刷新PopWindow状态
    if (layoutTodayPop != null && IndexActivity.isFromPush) {
      // The flag is worked out again on every call. It is true only when initContentView has
      // assigned layoutTodayPop and IndexActivity.isFromPush is set.
      todayPopShown = true;
    } else {
      todayPopShown = false;
    }

    if (todayPopShown) {
      //消失弹出的数据
      setPopVisible(false);
      // Page 0 stays when no category cid matches the stored cid. Otherwise the last matching
      // index plus one is used: with categories [a, b, c] and a stored cid equal to b's, i = 1
      // gives page 2.
      int currentPage = 0;
      List<Today_Classify> todayClassifyList = new ArrayList<>();
      todayClassifyList = TodayNewsPresenter.classifyList;
      LogUtil.logMessage("push-todayClassifyList-->"+todayClassifyList.size());
      if (todayClassifyList != null && todayClassifyList.size() > 0) {
        String cid = CidStore.getCid(activity.getApplicationContext());
        for (int i = 0; i < todayClassifyList.size(); i++) {
          if (todayClassifyList.get(i).getCid().equals(cid)) {
            //分类下标+1对应ViewPager页码
            currentPage = i + 1;
          }
        }
      }
      LogUtil.logMessage("push-currentPage-->" + currentPage);
      // Because isFromPush is cleared here, a second call does nothing until the activity sets the
      // flag again.
      IndexActivity.isFromPush = false;
      viewPager.setCurrentItem(currentPage, true);
    }
  }

  /**
   * @param page pageView当前页面page
   */
  private void switchToPage(int page) {
    // Used by the grid's item listener, where a grid position is the same number as the pager
    // page.
    setPopVisible(false);
    viewPager.setCurrentItem(page, true);
  }

  /**
   * Pop关闭等相关后用
   *
   * @return 返回键时：true-对返回操作进行了处理；false-未处理，需要继续向上传递（一般用于退出APP or back页面操作）
   */
  public static boolean handleBackKey(int keyCode, KeyEvent event) {
    // Returns true when the back key closed an open drop-down, false for a back key with nothing
    // to close, and true for every other key code. layoutTodayPop must already be set by
    // initContentView.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (layoutTodayPop.isShown()) {
        setPopVisible(false);
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * 初始化PopGridView Adapter
   */
  private void initDeployGrid() {
    // Runs on every open of the drop-down, so the presenter rebuilds the grid adapter and the item
    // listener is replaced each time.
    presenter.initDeployGridAdapter();
    gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //Pop-item页面跳转（item position 与ViewPage一致）
        switchToPage(i);
        relativeFloatBtn.setVisibility(View.GONE);
      }
    });
  }

  /**
   * 打开搜索
   */
  private void openSearch() {
    // The click event goes to the stat SDK before the drop-down closes and the presenter opens
    // search.
    com.xckj.stat.sdk.agent.StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
    setPopVisible(false);
    presenter.toSearch();
  }

  /**
   * Fragment-新建实例，带TAG
   */
  public static IndexTodayNewsFragment newInstance(String text) {
    IndexTodayNewsFragment f = new IndexTodayNewsFragment();
    Bundle b = new Bundle();
    b.putString("tag", text);
    f.setArguments(b);
    return f;
  }

  /**
   * 设置Pop显示与消失
   */
  private static void setPopVisible(boolean visible) {
    // Both branches act on the static views from the latest initContentView. The show branch calls
    // reset on deployRotateAnimation before replacing it, so that field must be non-null; the
    // deploy click handler assigns it just before calling here.
    if (visible) {
      //允许分类展示
      deployRotateAnimation.reset();
      deployRotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
      imgTodayDeploy.startAnimation(deployRotateAnimation);

      layoutTodayPop.setVisibility(View.VISIBLE);
      popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
      gridTodayDeployPop.startAnimation(popAnimation);

      tvTodayChoseType.setVisibility(View.VISIBLE);
      popState = 1;
    } else {
      //消失分类展示
      if (layoutTodayPop.isShown()) {
        // Hiding runs only while the drop-down is on screen. A hide before any show, or a second
        // hide, does nothing and leaves popState as it is.
        deployRotateAnimation.reset();
        deployRotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
        imgTodayDeploy.startAnimation(deployRotateAnimation);
        //popWindow消失
        popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
        gridTodayDeployPop.startAnimation(popAnimation);

        //popWindow内布局消失
        popDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

        // The listener is added after startAnimation. It hides the prompt text when the slide-out
        // starts and removes the whole drop-down layout only when it ends, so the grid stays
        // visible while it animates away.
        popAnimation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            //popWindow内布局消失前-隐藏相关内容
            tvTodayChoseType.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            //popWindow内布局消失后
            viewPopClose.setClickable(true);
            layoutTodayPop.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
        // popState drops to 0 as soon as the dismiss animation starts, not when the layout is
        // finally hidden.
        popState = 0;
      }
    }
  }

  /**
   * Fragment不可见时调用
   */
  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(false);
    }

    // The end marker is logged only after the fragment has been prepared, matching the start
    // marker in onVisible.
    if (isPrepared) {
      LogUtil.logMessage("STAT_LOG_TAG-END->tab_today");
    }
  }

  /**
   * Left empty; initViews issues the first data loads instead.
   */
  @Override
  protected void lazyLoad() {

  }

  /**
   * 初始化Tab、数据与监听
   */
  @Override
  protected void initViews() {
    //添加Indicator布局
    tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
    // The tab layout is looked up inside tab after the indicator layout is added, so it comes from
    // this freshly inflated indicator. The indicator was inflated with attachToRoot false and then
    // added explicitly.
    tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

    // The presenter must already exist here, so initPresenter has to run before initViews.
    presenter.loadUserInfo();
    presenter.loadList();
    presenter.loadSearchWords();
    presenter.initTabs();
    presenter.initFloatAd();
    //点击打开搜索
    linearTitleTodayRec.setOnClickListener(this);

    //Pop-layout显示状态
    popState = 0;

    //点击背景关闭Pop
    viewPopClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setPopVisible(false);
      }
    });
    linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Assigning deployRotateAnimation before setPopVisible means its reset call never meets a
        // null field. setAnimation only attaches it; setPopVisible then starts a freshly loaded
        // one.
        deployRotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
        imgTodayDeploy.setAnimation(deployRotateAnimation);

        // popState decides the action. At 0 the grid is rebuilt and the drop-down opens; at 1 it
        // closes and the pager is made non-focusable.
        if (popState == 0) {
          //允许分类展示
          initDeployGrid();
          setPopVisible(true);
        } else if (popState == 1) {
          //消失分类展示
          setPopVisible(false);
          viewPager.setFocusable(false);
        }
      }
    });

    //WebView背景透明
    web_wg_index_effects.setBackgroundColor(0);
    // The chrome client keeps a reference to this fragment.
    web_wg_index_effects.setWebChromeClient(new TodayNewsWebChromeClient(this));

  }

  /**
   * Fragment初始化MVP
   */
  @Override
  public void initPresenter() {
    // The presenter lives in a static field, so each new fragment instance replaces the presenter
    // that the static refresh helpers call.
    presenter = new TodayNewsPresenter(this);
  }


  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // Binding runs on the view that super returns, so every @Bind id must exist in it or the
    // generated binder throws.
    View view = super.onCreateView(layoutInflater, viewGroup, bundle);
    ButterKnife.bind(this, view);

    LogUtil.logWithTag("Frag_status------->", "onCreateView");
    return view;
  }

  @Override
  public LinearLayout getTopLayout() {
    return linearIndexTitleLogo;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public TextView getTitleView() {
    return tvTitleTodayHotSearchDesc;
  }


  /**
   * 加载布局
   */
  @Override
  protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // The casts below assume the ids in fragment_index_today have these view types; a different
    // type throws ClassCastException here.
    View view = inflater.inflate(R.layout.fragment_index_today, container, false);
    rootView = view;
    rootViewTodayNews = view;
    //FragmentPager
    viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
    //PopWindow-整体布局
    layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
    //顶部Tab右边图片（主要是Pop动画作用）
    imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
    //PopWindow顶部分类Grid
    gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
    //分类选择提示文字
    tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
    //pop关闭用
    viewPopClose = rootView.findViewById(R.id.view_pop_close);
    //悬浮按钮相关
    tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
    tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
    linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    //顶部标题
    linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);

    // This comes from view_cut_line, a different id from the bound viewCutLineIndicator.
    viewCutLine = rootView.findViewById(R.id.view_cut_line);


  }

  @Override
  public ImageView getIconView() {
    return imageTitleTodayLogo;
  }

  /**
   * Fragment可见时调用
   */
  @Override
  protected void onVisible() {
    super.onVisible();
    LogUtil.logMessage("STAT_LOG_TAG-START->tab_today");
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(true);
    }
  }


  @Override
  public Activity getHostActivity() {
    return activity;
  }

  /**
   * Fragment视图销毁时调用
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbind the @Bind fields are null, but the static views from initContentView still
    // point at this destroyed layout until initContentView runs again.
    ButterKnife.unbind(this);
    LogUtil.logWithTag("Frag_status------->", "onDestroyView");
    CidStore.setCid(activity.getApplicationContext(), "-1");
    todayPopShown = false;
  }

  @Override
  public BaseFragment getOwnerFragment() {
    return this;
  }

  @Override
  public GridView getGridView() {
    return gridTodayDeployPop;
  }

  /**
   * 返回HackyViewPager对象
   */
  @Override
  public HackyViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public DragFloatView getDragFloatView() {
    return dragFloatViewIndexAd;
  }

  @Override
  public CustomTabLayout getTabLayout() {
    return tabLayout;
  }

  @Override
  public View getRootView() {
    // Gives the presenter the bound cut-line indicator view, not the inflated layout root.
    return viewCutLineIndicator;
  }

  @Override
  public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override
  public ImageView getCornerImageView() {
    return imageFloatIndexAd;
  }

  /**
   * Fragment视图点击相关事件
   */
  @Override
  public void onClick(View view) {
    // In initViews only the search entry is registered with this listener; any other id passes
    // through with no action.
    switch (view.getId()) {
      case R.id.linear_title_search_rec:
        openSearch();
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.logWithTag("Frag_status------->", "onResume");
  }

  /**
   * onVisible calls this with true and onInvisible with false.
   */
  public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
  }
}
