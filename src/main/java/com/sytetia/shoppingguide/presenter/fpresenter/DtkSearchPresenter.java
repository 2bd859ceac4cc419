/*
 * Runs the search screen: keyboard search, live suggestions while typing, and the hot-word,
 * category and history tag sections. It also holds the static search that every search path in the
 * app calls. Network answers arrive on the main thread and fill the tags, and an empty or failed
 * answer hides its section. History comes from SearchPrefs and is drawn again by refresh, for
 * example after it is cleared.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sytetia.shoppingguide.model.db.Today_Classify;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.sytetia.shoppingguide.storage.prefs.SearchPrefs;
import com.sytetia.shoppingguide.ui.activity.NineNieActivity;
import com.sytetia.shoppingguide.ui.fragment.view.SearchResultView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DtkSearchPresenter implements IDtkSearchPresenter {

    private static final String BASE_URL = "https://api.guide.example/";

    private SearchResultView view;

    public DtkSearchPresenter(SearchResultView view) {
        this.view = view;
    }

    /**
     * Saves the word in the history and as the last keyword, and lists its goods. A blank word
     * searches nothing.
     */
    public static void search(Activity activity, String word) {
        // A null word and the spaces around a word are removed first, so "  shoes " is stored and
        // searched as "shoes", and a word of only spaces stops here.
        word = word == null ? "" : word.trim();
        if (word.isEmpty()) {
            return;
        }
        SearchPrefs.addHistory(activity, word);
        SearchPrefs.saveLastKeyword(activity, word);
        activity.startActivity(new Intent(activity, NineNieActivity.class).putExtra("category_tag", word));
    }

    /**
     * Puts the encoded route under "r" and, when one is given, the encoded keyword; no context is
     * passed to ApiParams.build.
     */
    private static Map<String, String> params(String route, String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode(route));
        if (keyword != null) {
            map.put("keyword", ApiParams.encode(keyword));
        }
        return ApiParams.build(map, null);
    }

    /**
     * Hot words as tags; the search key, the suggestions and the clear button.
     */
    @Override
    public void loadData() {
        final EditText input = view.getSearchInput();
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter comes down and up: search once.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    // search trims the text and drops blank text, so pressing the key on an empty
                    // box does nothing.
                    search(view.getHostActivity(), input.getText().toString());
                }
                return true;
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit asks for suggestions of the trimmed text, so fast typing sends one
                // request per change; suggest drops answers that have gone stale.
                suggest(input, s.toString().trim());
            }
        });
        view.getSuggestList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The suggestion adapter holds plain strings, so the item is the word itself.
                search(view.getHostActivity(), (String) parent.getItemAtPosition(position));
            }
        });
        view.getHistoryLayout().findViewById(R.id.linear_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPrefs.clearHistory(view.getHostActivity());
                // Drawing the now empty history again hides its section, because showTags hides
                // any section that has no words.
                refresh();
            }
        });
        loadTags(ApiClient.create(BASE_URL).getSearchWords(params("search/hot", null)), view.getHotTags(), view.getHotLayout());
    }

    /**
     * The category names as tags.
     */
    @Override
    public void loadExtraData() {
        // The category tags have no section view of their own, so their parent is the view that is
        // hidden or shown.
        loadTags(ApiClient.create(BASE_URL).getClassify(params("home/classify", null)), view.getCategoryTags(), (View) view.getCategoryTags().getParent());
    }

    @Override
    public void doSearch(Goods_Search_Hot_New word) {
        search(view.getHostActivity(), word.getName());
    }

    /**
     * Shows the stored history.
     */
    @Override
    public void refresh() {
        // Reads the list from preferences again on each call.
        showTags(view.getHistoryTags(), view.getHistoryLayout(), SearchPrefs.getHistory(view.getHostActivity()));
    }

    /**
     * A failed answer hides the section.
     */
    private <T> void loadTags(Observable<ApiResponse<List<T>>> call, final TagFlowLayout tags, final View section) {
        // Both a non-zero status and an error end in an empty list, which hides the section
        // instead of showing an error.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<T>>>() {
                    @Override
                    public void call(ApiResponse<List<T>> answer) {
                        List<String> words = new ArrayList<>();
                        if (answer.getStatus() == 0 && answer.getData() != null) {
                            for (T t : answer.getData()) {
                                // A category item gives its name; any other item is taken to be
                                // the word itself.
                                words.add(t instanceof Today_Classify ? ((Today_Classify) t).getName() : (String) t);
                            }
                        }
                        showTags(tags, section, words);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showTags(tags, section, new ArrayList<String>());
                    }
                });
    }

    private void showTags(final TagFlowLayout tags, View section, final List<String> words) {
        // An empty list hides the whole section instead of leaving an empty tag area.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        tags.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(ViewGroup parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                // Converts six density-independent pixels to pixels: at density 2.0 this is 12,
                // giving 24-pixel side padding, 12-pixel top and bottom padding, and a 12-pixel
                // gap to the right and below.
                int padding = Math.round(6 * parent.getResources().getDisplayMetrics().density);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, padding, padding);
                tag.setLayoutParams(params);
                tag.setPadding(2 * padding, padding, 2 * padding, padding);
                tag.setBackgroundColor(0xFFEEEEEE);
                tag.setText(word);
                return tag;
            }
        });
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, ViewGroup parent) {
                Activity activity = view.getHostActivity();
                // The layouts are compared by identity, so only the layout from getCategoryTags
                // opens a category; hot and history tags search their word and add it to the
                // history.
                if (tags == view.getCategoryTags()) {
                    // A category tag opens that category's page.
                    activity.startActivity(new Intent(activity, NineNieActivity.class).putExtra("categoryTag", words.get(position)));
                } else {
                    search(activity, words.get(position));
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * Shows the suggested words of the keyword; an answer for a word no longer in the box is dropped.
     */
    private void suggest(final EditText input, final String keyword) {
        final View panel = view.getSuggestLayout();
        final ListView list = view.getSuggestList();
        // An empty box hides the panel and sends no request.
        if (keyword.isEmpty()) {
            panel.setVisibility(View.GONE);
            return;
        }
        ApiClient.create(BASE_URL).getSearchWords(params("search/suggest", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> answer) {
                        // Answers can come back out of order, so an answer whose keyword no longer
                        // matches the box is ignored. Example: typing "ab" then "abc" sends two
                        // requests, and an answer for "ab" that arrives after the box reads "abc"
                        // changes nothing.
                        if (!keyword.equals(input.getText().toString().trim())) {
                            return;
                        }
                        // A failed status gives an empty list, which hides the panel.
                        List<String> words = answer.getStatus() == 0 && answer.getData() != null
                                ? answer.getData() : new ArrayList<String>();
                        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, words));
                        panel.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A request error hides the panel, even when its keyword is still in the
                        // box.
                        panel.setVisibility(View.GONE);
                    }
                });
    }
}
