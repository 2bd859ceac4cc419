/*
 * Shows a search-entry page whose bound views (the input box, the suggestion list, and the hot,
 * category and history tag layouts) are handed to a DtkSearchPresenter through the
 * SearchResultView getters. initViews wires the back and right-search buttons, marks the fragment
 * prepared and calls lazyLoad. lazyLoad runs presenter.loadData then loadExtraData at most once
 * per instance, and only after the fragment is both prepared and visible. Every onResume calls
 * presenter.refresh. Visibility changes pair stat start and end calls.
 */
package com.sytetia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sytetia.shoppingguide.presenter.fpresenter.DtkSearchPresenter;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.SearchResultView;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.widget.CleanableEditText;
import com.sytetia.shoppingguide.util.common.SoftInputUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        SearchResultView {
    /**
     * Page name passed to StatAgent.onPageStart in onVisible.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;//搜索框
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;//搜索框内容
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;//搜索内容框
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;//搜索内容文字
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;//搜索右侧按钮
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;//相应的热词
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;//热门搜索
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;//历史查找
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;//清除历史图标

    /**
     * Set in initPresenter; lazyLoad, setKeyword and onResume use it without a null check.
     */
    private IDtkSearchPresenter presenter;
    /**
     * Set after the first load, so later visibility changes do not load the data again.
     */
    private boolean dataLoaded = false;


    /**
     * Stores the tag under "category_tag" in the arguments bundle; nothing in this class reads it
     * back.
     */
    public static DtkSearchFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", tag);
        DtkSearchFragment tabFragment = new DtkSearchFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only if the base class flags it as started, pairing with onPageStart
        // in onVisible.
        if (isStatPageStarted) {
            com.xckj.stat.sdk.agent.StatAgent.onPageEnd();
        }
    }


    @Override
    protected void lazyLoad() {
        // Returns early until the fragment is visible and prepared, and always once the data has
        // loaded.
        if (!isVisibleToUser || !isPrepared || dataLoaded) {
            return;
        }
        presenter.loadData();
        // loadExtraData runs right after loadData, both only on the first pass.
        presenter.loadExtraData();
        dataLoaded = true;
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit box is null-checked because unbind clears it in onDestroyView.
                if (edtSearchKeyword != null) {
                    SoftInputUtil.setSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        linearRightIconSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the static DtkSearchPresenter.search with the trimmed keyword; this
                // instance's presenter is not used here.
                DtkSearchPresenter.search(activity, getKeyword());
            }
        });
        // Marks the fragment prepared after both listeners are set, so the immediate lazyLoad can
        // load if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenter(this);
    }

    public String getKeyword() {
        if (edtSearchKeyword != null) {
            // Prefixing "" keeps the result a String before trimming; "  bag " becomes "bag". An
            // unbound edit box yields "".
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultsView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the nineteen @Bind fields against the view the base class returns.
        ButterKnife.bind(this, resultsView);//绑定
        return resultsView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; this layout must hold every id the binder requires.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void setKeyword(String keyword) {
        // Null or empty keywords do nothing.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Caret goes after the text, e.g. index 3 for "bag".
            edtSearchKeyword.setSelection(keyword.length());
            // Sends an act-1 item named and described by the keyword to presenter.doSearch.
            presenter.doSearch(goods_search_hot_new);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        com.xckj.stat.sdk.agent.StatAgent.onPageStart(TAG);
    }

    @Override
    public Intent getIntent() {
        return activity.getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed; the getters below then return null.
        ButterKnife.unbind(this);
    }

    /**
     * This getter and the ones down to getCategoryTags hand the presenter bound views.
     */
    @Override
    public CleanableEditText getSearchInput() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getHistoryLayout() {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getHotLayout() {
        return linearHotList;
    }

    @Override
    public TagFlowLayout getHistoryTags() {
        return flowlayoutSearchHistory;
    }

    @Override
    public TagFlowLayout getHotTags() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTags() {
        return flowlayoutSearchCategory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, unlike lazyLoad, which is guarded by dataLoaded.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A search opens its goods in NineNieActivity, so this page has no result, loading, error or
     * footer views of its own.
     */
    @Override
    public LinearLayout getResultLayout() {
        return null;
    }

    /**
     * Hands the presenter the suggestion container and its ListView.
     */
    @Override
    public RelativeLayout getSuggestLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getSuggestList() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return null;
    }

    @Override
    public TextView getEmptyTextView() {
        return null;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return null;
    }

    @Override
    public LinearLayout getFooterLayout() {
        return null;
    }


}
