package com.sytetia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.ui.activity.base.BaseActivity;
import com.sytetia.shoppingguide.ui.fragment.CategoryFragment;
import com.sytetia.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.sytetia.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * A goods page under a title bar. The intent picks the page: "category_tag" a sortable list,
 * "categoryTag" a category grid, "indicator" a rush-buy round. The floating position button views
 * are static so the page's presenter reaches them through the getters below.
 */
public class NineNieActivity extends BaseActivity
{
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * The floating button container.
     */
    public static RelativeLayout getRelativeFloatBtn()
    {
        return relativeFloatBtn;
    }

    /**
     * The back-to-top button.
     */
    public static LinearLayout getLinearFloatBtnToTop()
    {
        return linearFloatBtnToTop;
    }

    /**
     * The "current / total" panel.
     */
    public static LinearLayout getLinearFloatBtnNum()
    {
        return linearFloatBtnNum;
    }

    /**
     * The current position of the "current / total" panel.
     */
    public static TextView getTvFloatBtnNumCurrent()
    {
        return tvFloatBtnNumCurrent;
    }

    /**
     * The total of the "current / total" panel.
     */
    public static TextView getTvFloatBtnNumTotal()
    {
        return tvFloatBtnNumTotal;
    }

    private TextView tvTitle;
    private View backView;

    @Override
    protected void initVariables()
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_nine_nie;
    }

    @Override
    public void initViews()
    {
        backView = findViewById(R.id.linear_nine_nie_back);
        tvTitle = (TextView) findViewById(R.id.tv_nine_nie_title);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        Fragment page;
        String title;
        if (intent.hasExtra("category_tag"))
        {
            title = intent.getStringExtra("category_tag");
            page = CommonCategoryListFragment.newInstance(title);
        }
        else if (intent.hasExtra("categoryTag"))
        {
            // CategoryFragment has no factory; it reads "categoryTag" from its arguments.
            title = intent.getStringExtra("categoryTag");
            Bundle args = new Bundle();
            args.putString("categoryTag", title);
            page = new CategoryFragment();
            page.setArguments(args);
        }
        else
        {
            TabIndicator indicator = (TabIndicator) intent.getSerializableExtra("indicator");
            title = indicator.getName();
            page = RushBuyGoodsListFragment.newInstance(indicator);
        }
        tvTitle.setText(title);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_nine_nie_content, page).commit();
    }

    @Override
    protected void initEvents()
    {
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == backView)
        {
            finish();
        }
    }

}
