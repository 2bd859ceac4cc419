package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.model.db.Today_Classify;
import com.sytetia.shoppingguide.ui.fragment.view.MainTabView;

import java.util.ArrayList;
import java.util.List;

public class TodayNewsPresenter {

    public static List<Today_Classify> classifyList = new ArrayList<>();

    private MainTabView view;

    public TodayNewsPresenter(MainTabView view) {
        this.view = view;
    }

    public void loadUserInfo() {
    }

    public void loadList() {
    }

    public void loadSearchWords() {
    }

    public void initDeployGridAdapter() {
    }

    public void toSearch() {
    }

    public void initTabs() {
    }

    public void initFloatAd() {
    }
}
