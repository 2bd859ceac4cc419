package com.sytetia.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.RecGoodsListAdapter;
import com.sytetia.shoppingguide.model.GoodsBean;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods list that every list page shares: goods/list by the page's key (tag, cid or round) and
 * sort, page by page as the list reaches its end, with the loading, error-reload and empty states
 * and the floating position button.
 */
public class GoodsListLoader implements View.OnClickListener {

    /**
     * Load type of pull-to-refresh; the other types (70002, 70004) are first loads that show the
     * loading block.
     */
    public static final int REFRESH = 70001;
    public static final int FIRST_LOAD = 70002;
    private static final int PAGE_SIZE = 20;

    private RecyclerView recycler;
    private SwipeToLoadLayout swipe;
    private View loading;
    private View error;
    private View empty;
    private TextView errorText;
    private String key;
    private String value;
    private RecGoodsListAdapter adapter;
    private View floatBase;
    private View floatNum;
    private TextView current;
    private TextView total;
    private View toTop;
    private int sort = 0;
    private int page = 1;
    private boolean hasMore = false;
    private Subscription request;

    /**
     * A null loading block shows nothing while loading; a null empty block shows the empty text in
     * the error block. A null key loads every goods.
     */
    public GoodsListLoader(RecyclerView recycler, SwipeToLoadLayout swipe, View loading, View error,
                           Button reload, View empty, String key, String value) {
        this.recycler = recycler;
        this.swipe = swipe;
        this.loading = loading;
        this.error = error;
        this.empty = empty;
        this.key = key;
        this.value = value;
        errorText = (TextView) error.findViewById(R.id.tv_error_reminder);
        adapter = new RecGoodsListAdapter(recycler.getContext());
        recycler.setAdapter(adapter);
        reload.setOnClickListener(this);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (floatNum != null) {
                    floatNum.setVisibility(state == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                updatePosition(last + 1);
                // The next page is asked for only when the last one was full and none is on its way.
                if (hasMore && request.isUnsubscribed() && last >= adapter.getItemCount() - 1) {
                    request(page + 1);
                }
            }
        });
    }

    /**
     * Views of the floating position button; a null container means the page has none.
     */
    public void floatButton(View base, View num, TextView current, TextView total, View toTop) {
        floatBase = base;
        floatNum = num;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        if (num != null) {
            num.setVisibility(View.GONE);
        }
        updatePosition(0);
    }

    /**
     * A new order of the sort bar reloads the list.
     */
    public void orderBy(GoodsListOrderByView orderView) {
        orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int newSort) {
                sort = newSort;
                load(FIRST_LOAD);
            }
        });
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Shows "position / count" on the floating button, which is shown once the list has left its
     * top. The floating views may be shared by several pages, so the shown page takes back-to-top.
     */
    public void updatePosition(int position) {
        if (floatBase == null) {
            return;
        }
        int first = ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
        floatBase.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(adapter.getItemCount()));
        toTop.setOnClickListener(this);
    }

    /**
     * Loads the first page again.
     */
    public void load(int type) {
        if (type != REFRESH && loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        request(1);
    }

    /**
     * The reload button of the error block.
     */
    protected void reload() {
        load(FIRST_LOAD);
    }

    @Override
    public void onClick(View v) {
        if (v == toTop) {
            recycler.scrollToPosition(0);
        } else {
            reload();
        }
    }

    private void request(final int page) {
        if (request != null) {
            request.unsubscribe();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("goods/list"));
        if (key != null) {
            map.put(key, ApiParams.encode(value));
        }
        map.put("sort", sort);
        map.put("page", page);
        request = ApiClient.create("https://api.guide.example/")
                .getGoodsList(ApiParams.build(map, recycler.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<GoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<GoodsBean>> answer) {
                        if (answer.getStatus() != 0 || answer.getData() == null) {
                            done(page, true, false);
                            return;
                        }
                        List<GoodsBean> goods = answer.getData();
                        GoodsListLoader.this.page = page;
                        hasMore = goods.size() >= PAGE_SIZE;
                        adapter.setData(goods, page > 1);
                        done(page, false, goods.isEmpty());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        done(page, true, false);
                    }
                });
    }

    /**
     * Ends a load. Only the first page changes the error and empty states; a later page that fails
     * is asked for again on the next scroll.
     */
    private void done(int page, boolean failed, boolean isEmpty) {
        swipe.setRefreshing(false);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (page > 1) {
            return;
        }
        if (empty != null) {
            empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        error.setVisibility(failed || isEmpty && empty == null ? View.VISIBLE : View.GONE);
        errorText.setText(failed ? R.string.error_reminder : R.string.empty_goods);
    }
}
