/*
 * Shows a search bar page whose views are bound in onCreateView and handed to an
 * AllSearchPresenter through the SearchInputView getters. Becoming visible starts a stat page and
 * sets isShown; becoming invisible ends the stat page and clears isShown. On becoming visible, or
 * on resuming while still shown, the clipboard is read, and text that differs from the last saved
 * keyword is offered as a search in a dialog. Loading is lazy: initViews marks the fragment
 * prepared, and lazyLoad calls presenter.loadData only once the fragment is both prepared and
 * visible to the user. setKeyword fills the input boxes and starts a search through the presenter.
 */
package com.sytetia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sytetia.shoppingguide.presenter.fpresenter.AllSearchPresenter;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.sytetia.shoppingguide.storage.prefs.SearchPrefs;
import com.sytetia.shoppingguide.ui.fragment.view.SearchInputView;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.widget.CleanableEditText;
import com.sytetia.shoppingguide.ui.widget.dialog.CustomDialog;
import com.sytetia.shoppingguide.util.common.ClipboardUtil;
import com.sytetia.shoppingguide.util.common.SoftInputUtil;

public class AllSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchInputView {
    /**
     * Page name passed to StatAgent.onPageStart in onVisible.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;//搜索右侧按钮
    /**
     * Set in initPresenter. lazyLoad and setKeyword use it without a null check; the dialog's
     * confirm button checks it first.
     */
    private IAllSearchPresenter presenter;
    /**
     * True between onVisible and onInvisible; onResume reads the clipboard only while this is
     * true.
     */
    private boolean isShown = false;//首次恢复后为true

    /**
     * Offers clipboard text as a search at most once per distinct text, because the offered text
     * is saved as the last keyword.
     */
    private void readClipboardKeyword() {
        String lastKeyWord = SearchPrefs.getLastKeyword(activity.getApplicationContext());
        String hotKeyWord = ClipboardUtil.getText(activity);
        // Example: last keyword "shoes", clipboard "shoes" gives no dialog; clipboard "bag" gives
        // a dialog. A null clipboard makes equals return false, so the null check that follows is
        // what stops it.
        if ((!lastKeyWord.equals(hotKeyWord)) && (hotKeyWord != null) && !hotKeyWord.equals("")) {//和之前的记录不同，并且不为空
            showHotWordDialog(hotKeyWord);
            // Saved as soon as the dialog opens, so a later resume with the same clipboard does
            // not prompt again, whichever button is pressed.
            SearchPrefs.saveLastKeyword(activity.getApplicationContext(), hotKeyWord);
        }
    }

    /**
     * Stores the tag under "category_tag" in the arguments bundle; nothing in this class reads it
     * back.
     */
    public static AllSearchFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", tag);
        AllSearchFragment tabFragment = new AllSearchFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * 显示热词Dialog
     */
    private void showHotWordDialog(final String hotWord) {
        // Builds no dialog when the fragment has no host activity.
        if (activity != null) {
            final String tip = "" + hotWord + "";
            SpannableString msp = new SpannableString(tip);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, tip.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setMessage(msp);
            // On confirm, wraps the word in a Goods_Search_Hot_New with act 1 and both name and
            // describe set to the word, then hands it to presenter.searchClipboardWord.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
                    goods_search_hot.setAct(1);//act为1
                    goods_search_hot.setName(hotWord);
                    goods_search_hot.setDescribe(hotWord);
                    if (presenter != null) {
                        presenter.searchClipboardWord(goods_search_hot);
                    }

                }
            });
            // Cancel only closes the dialog; the word is still saved, so it is not offered again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only if the base class flags it as started, pairing with onPageStart
        // in onVisible.
        if (isStatPageStarted) {
            com.xckj.stat.sdk.agent.StatAgent.onPageEnd();
        }
        isShown = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags come from BaseFragment; with no loaded flag here, loadData runs again each
        // time this guard passes.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.loadData();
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
        // Marks the fragment prepared after the back listener is set, so the immediate lazyLoad
        // can load if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
    }

    public String getKeyword() {
        if (edtSearchKeyword != null) {
            // Prefixing "" keeps the result a String before trimming; "  shoes " becomes "shoes".
            // An unbound edit box yields "".
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultsView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view the base class returns; they stay null until
        // this runs.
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
        // Inflates without attaching to the container; this layout must contain all six ids the
        // binder looks up.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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
            // Puts the caret after the text, e.g. at index 3 for "bag".
            edtSearchKeyword.setSelection(keyword.length());
            // Builds the same act-1 item as the clipboard dialog, so a typed-in keyword and a
            // clipboard word reach the presenter in one form.
            presenter.doSearch(goods_search_hot_new);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reads the clipboard before setting isShown, so this first check comes from onVisible
        // rather than from onResume.
        readClipboardKeyword();
        isShown = true;
        com.xckj.stat.sdk.agent.StatAgent.onPageStart(TAG);
    }

    /**
     * This getter and the three below hand the presenter bound views; each returns null once
     * onDestroyView has unbound them.
     */
    @Override
    public CleanableEditText getSearchInput() {
        return edtSearchKeyword;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed; the null checks in getKeyword and
        // the back listener cover this state.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSearchHintLayout() {
        return linearSearchTvBac;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the clipboard check until the page has been shown, so a resume before onVisible
        // does not prompt.
        if (isShown) {
            readClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getSearchHintView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getSearchAllButton() {
        return linearRightIconSearchAll;
    }
}
