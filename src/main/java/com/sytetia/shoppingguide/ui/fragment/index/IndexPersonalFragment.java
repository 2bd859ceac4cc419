/*
 * Shows the personal page, where clickable rows send fixed codes to a PersonalPresenter and bound
 * views double as an error-reminder display. initContentView inflates the layout and onCreateView
 * binds the seventeen annotated fields. initPresenter creates the presenter. initViews attaches
 * the click listeners, marks the page prepared and tries lazyLoad, which loads data only while
 * both visibility and readiness hold.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.presenter.fpresenter.PersonalPresenter;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IPersonalPresenter;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.view.ErrorReminderView;

/**
 * The fragment acts as its own click listener, and it is also the ErrorReminderView handed to the
 * presenter in initPresenter.
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, ErrorReminderView {

    private IPersonalPresenter presenter;

    /**
     * Stores tag under the key "tag" in the arguments bundle; nothing in this class reads it back.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These fields are package-private so the generated binder in this package can assign them.
     * They are null before bind and after unbind.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;


    @Override
    protected void lazyLoad() {
        // Both flags must hold. initViews sets isPrepared and then calls this, so data loads
        // there if the page is already visible, and otherwise on a later call. Every call that
        // passes the check reloads.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onClick both dereference presenter, so this must run before either of
        // them.
        presenter = new PersonalPresenter(this);
    }

    @Override
    protected void initViews() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // The flag is set after the listeners and before lazyLoad, so the call below can pass
        // its check.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows super.onCreateView, which supplies the root view that the @Bind lookups
        // search.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This method only inflates into the inherited rootView; no views are looked up here.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onClick(View v) {
        // The four linear_to rows call openTradePage, but the codes do not follow row order:
        // my-order sends 30002 and my-car sends 30001. The next four rows send 20005 to 20008 to
        // openPersonalPage, and clear-cache, share and update call presenter methods that take no
        // code. Any other ID does nothing.
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind finds the generated binder for this class and runs its unbind.
        super.onDestroyView();
        //ButterKnife 注销
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached.
        return getActivity();
    }

    /**
     * The reminder roles reuse existing views: the reminder layout is the version row, the title is the
     * cache size text, and so on. Writing an error through these getters changes those views.
     * After onDestroyView, all of them return null.
     */
    @Override
    public LinearLayout getReminderLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getReminderImage() {
        // The top logo image serves as the reminder image.
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getTitleView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getMessageView() {
        // The message, hint and action roles use the three version text views in the order remind,
        // name, notification.
        return tvPersonalVersionNameRemind;
    }

    @Override
    public TextView getHintView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getActionView() {
        return tvPersonalVersionNameNotification;
    }

    /**
     * This method is static and uses no instance state. It returns false only for KEYCODE_BACK and
     * true for every other key code, and it never reads event.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }
}
