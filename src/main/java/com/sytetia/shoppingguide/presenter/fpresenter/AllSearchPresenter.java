/*
 * Wires a search input screen so that every way of searching ends in DtkSearchPresenter.search
 * with the host activity: the hint box, the search-all button, the keyboard action, and words
 * handed in from the clipboard. The listeners are attached only in loadData, so nothing reacts
 * before it runs.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.SearchInputView;

public class AllSearchPresenter implements IAllSearchPresenter {

    private SearchInputView view;

    public AllSearchPresenter(SearchInputView view) {
        this.view = view;
    }

    /**
     * A clipboard word takes the same path as any other picked word and is searched by its name.
     */
    @Override
    public void searchClipboardWord(Goods_Search_Hot_New word) {
        doSearch(word);
    }

    /**
     * The hint box searches its word; the search key and the search-all button search the typed one.
     */
    @Override
    public void loadData() {
        view.getSearchHintLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DtkSearchPresenter.search(view.getHostActivity(), view.getSearchHintView().getText().toString());
            }
        });
        view.getSearchAllButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DtkSearchPresenter.search(view.getHostActivity(), view.getSearchInput().getText().toString());
            }
        });
        view.getSearchInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft-keyboard action comes with a null event, and a hardware Enter comes as a
                // down and then an up, so each press searches once.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    DtkSearchPresenter.search(view.getHostActivity(), v.getText().toString());
                }
                // Returning true consumes the action even when the down half is ignored.
                return true;
            }
        });
    }

    @Override
    public void doSearch(Goods_Search_Hot_New word) {
        DtkSearchPresenter.search(view.getHostActivity(), word.getName());
    }
}
