/*
 * Runs the Today tab: loadList fetches home/classify, stores it in the static classifyList and
 * rebuilds the pager and tab strip through initTabs. loadUserInfo, loadSearchWords and initFloatAd
 * each fetch home/config and fill one part of the title bar or the floating ad. All requests run
 * on the IO scheduler and report on the main thread through onMain. Page 0 is always new arrivals
 * and page i + 1 shows pageClassify entry i, with titles in the same order for the tabs and the
 * pop-up grid.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.model.ConfigBean;
import com.sytetia.shoppingguide.model.db.Today_Classify;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.network.ApiService;
import com.sytetia.shoppingguide.ui.activity.SearchActivity;
import com.sytetia.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.sytetia.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.sytetia.shoppingguide.ui.fragment.view.MainTabView;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.sytetia.shoppingguide.util.browser.UrlOpener;
import com.sytetia.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The Today tab: pages (new arrivals, then one per category) with their tabs and pop-up grid, the
 * title bar (logo, hot word, search) and the floating ad.
 */
public class TodayNewsPresenter {

    private static final String ARRIVAL_TITLE = "New arrivals";

    /**
     * Shared static list, replaced on every successful loadList; initTabs reads it, so it must be
     * set before initTabs runs.
     */
    public static List<Today_Classify> classifyList = new ArrayList<>();

    private MainTabView view;

    /**
     * The categories the pages show; page i + 1 is entry i.
     */
    private List<Today_Classify> pageClassify = new ArrayList<>();
    /**
     * Tab titles in page order, new arrivals first; each initTabs puts a new list here.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Created on the first initTabs and reused afterwards, so the pager keeps a single adapter.
     */
    private FragmentPagerAdapter pagerAdapter;

    public TodayNewsPresenter(MainTabView view) {
        this.view = view;
    }

    private static ApiService api() {
        return ApiClient.create("https://api.guide.example/");
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread, so subscribers may touch
     * views.
     */
    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands a successful home/config answer to the action; a failed one changes nothing. The
     * launcher asks it for the every-rush banner too.
     */
    public static void loadConfig(Context context, final Action1<ConfigBean> action) {
        onMain(api().getConfig(ApiParams.route("home/config", context))).subscribe(new Action1<ApiResponse<ConfigBean>>() {
            @Override
            public void call(ApiResponse<ConfigBean> response) {
                // A non-zero status or null data is dropped with no callback, and a network error
                // is only printed, so callers see nothing on failure.
                if (response.getStatus() == 0 && response.getData() != null) {
                    action.call(response.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void loadUserInfo() {
        loadConfig(view.getHostActivity(), new Action1<ConfigBean>() {
            @Override
            public void call(ConfigBean config) {
                PicLoader.load(view.getHostActivity(), config.getLogo(), view.getIconView());
            }
        });
    }

    /**
     * On success the pages and tabs follow the new list and a pending push jump is made; on failure
     * the reload block shows.
     */
    public void loadList() {
        onMain(api().getClassify(ApiParams.route("home/classify", view.getHostActivity()))).subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
            @Override
            public void call(ApiResponse<List<Today_Classify>> response) {
                // A non-zero status or null data is handled like a network error.
                if (response.getStatus() != 0 || response.getData() == null) {
                    showReload();
                    return;
                }
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // Stored before initTabs, which copies it; the push jump below runs last, so the
                // category pages already exist when it looks for one.
                classifyList = response.getData();
                initTabs();
                IndexTodayNewsFragment.jumpToPushedPage();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showReload();
            }
        });
    }

    private void showReload() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each failure, replacing the previous one; a tap repeats the
        // whole classify request.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList();
            }
        });
    }

    public void loadSearchWords() {
        loadConfig(view.getHostActivity(), new Action1<ConfigBean>() {
            @Override
            public void call(ConfigBean config) {
                if (!TextUtils.isEmpty(config.getHot_word())) {
                    view.getTitleView().setText(config.getHot_word());
                }
            }
        });
    }

    /**
     * Grid position i is pager page i.
     */
    public void initDeployGridAdapter() {
        // ArrayAdapter keeps the list object it is given, and initTabs puts a new list in titles,
        // so the grid shows the titles current at this call.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, titles));
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    /**
     * Fills the pager with the new-arrivals page and one page per entry of classifyList, and the
     * tab strip over it.
     */
    public void initTabs() {
        // A copy, so the pages stay as built until the next initTabs even if classifyList is
        // replaced.
        pageClassify = new ArrayList<>(classifyList);
        titles = new ArrayList<>();
        titles.add(ARRIVAL_TITLE);
        List<TabIndicator> indicators = new ArrayList<>();
        TabIndicator arrival = new TabIndicator();
        arrival.setName(ARRIVAL_TITLE);
        // The arrival indicator gets a name but no value; category indicators also carry their
        // cid.
        indicators.add(arrival);
        for (Today_Classify classify : pageClassify) {
            titles.add(classify.getName());
            TabIndicator indicator = new TabIndicator();
            indicator.setName(classify.getName());
            indicator.setValue(classify.getCid());
            indicators.add(indicator);
        }
        // getItem and getCount read pageClassify when called, so on later calls
        // notifyDataSetChanged is enough; three categories give four pages, and position 2 shows
        // pageClassify entry 1.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerAdapter(view.getOwnerFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return IndexTodayNewsArrivalFragment.newInstance(ARRIVAL_TITLE, view.getOwnerFragment());
                    }
                    String cid = pageClassify.get(position - 1).getCid();
                    // The cid is passed as both arguments of the category page.
                    return IndexTodayCategoryFragment.newInstance(cid, cid);
                }

                @Override
                public int getCount() {
                    return pageClassify.size() + 1;
                }
            };
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // The tab strip is bound again on every call with the freshly built indicators.
        view.getTabLayout().setViewPager(view.getViewPager(), indicators);
    }

    /**
     * Shows the floating ad when config has a picture; a tap opens its link.
     */
    public void initFloatAd() {
        loadConfig(view.getHostActivity(), new Action1<ConfigBean>() {
            @Override
            public void call(final ConfigBean config) {
                // With no picture the method returns before touching the floating view, so its
                // visibility stays as it was.
                if (TextUtils.isEmpty(config.getFloat_ad_pic())) {
                    return;
                }
                PicLoader.load(view.getHostActivity(), config.getFloat_ad_pic(), view.getCornerImageView());
                view.getDragFloatView().setVisibility(View.VISIBLE);
                view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // config is final so this later tap can still read the answer's link; the
                        // ad opens with code 0.
                        UrlOpener.open(view.getHostActivity(), config.getFloat_ad_url(), 0);
                    }
                });
            }
        });
    }
}
