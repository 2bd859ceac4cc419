/*
 * Requests the rush-buy rounds, showing a loading block while it waits and an error block with a
 * reload button on failure. It then hands the rounds to IndexDdqFragment as tabs and selects a
 * page. onPageSelected records the chosen round so that a later load opens that round again.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.sytetia.shoppingguide.model.RushBuyRoundBean;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.sytetia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.sytetia.shoppingguide.ui.fragment.view.LoadingStateView;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the rush-buy rounds into IndexDdqFragment's pager and tabs and opens the running round, or
 * the round the user had selected.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private LoadingStateView view;

    /**
     * The round of the selected page; null until a page is selected.
     */
    private String selectedRound;

    public DdqPresenterImpl(LoadingStateView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Each attempt, including one from the reload button, starts in the loading state with the
        // error block hidden.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create("https://api.guide.example/")
                .getRushRounds(ApiParams.route("ddq/rounds", view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        // A non-zero status or a missing list counts as a failure, the same as an
                        // error thrown by the request.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showReload();
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showReload();
                    }
                });
    }

    /**
     * Turns each round into a tab with its shown name and round value, and picks the page to open.
     */
    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<TabIndicator> items = new ArrayList<>();
        int current = 0;
        boolean kept = false;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            TabIndicator item = new TabIndicator();
            item.setName(round.getRound_show());
            item.setValue(round.getRound());
            items.add(item);
            // A round equal to the remembered one beats any running round (state 1). Until it is
            // found, the last running round seen so far is taken, and with neither the first page
            // opens. Example: states [0,1,1] with nothing remembered give index 2, and states
            // [0,1,0] with the third round remembered also give index 2, which overrides index 1.
            if (round.getRound().equals(selectedRound)) {
                current = i;
                kept = true;
            } else if (round.getState() == 1 && !kept) {
                current = i;
            }
        }
        IndexDdqFragment.updateRushRounds(rounds, items);
        IndexDdqFragment.getViewPager().setCurrentItem(current);
    }

    private void showReload() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Setting the listener on every failure replaces the earlier one, so one click starts one
        // reload.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onPageSelected(int position, String value) {
        // The value is only stored here and takes effect at the next showRounds.
        selectedRound = value;
    }
}
