/*
 * Wires IndexPersonalFragment's seventeen layout views into its fields and clears them again. bind
 * runs one lookup-and-cast pair per field: findRequiredView fails when the ID is missing from
 * source, and castView fails when the found view is not the field's type. Eleven of the
 * LinearLayout rows become click targets in the fragment. The image, the four text views and the
 * version row serve as its error-reminder views.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;

/**
 * The type bound T lets this binder serve IndexPersonalFragment and any subclass, and it writes
 * the package-private fields directly.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument names the field, so a failure message points at it. The single view
        // local is reused for every lookup.
        view = (View) finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'");
        // The cast is the step that checks the type, so an ID whose view is a different widget
        // fails here rather than at first use.
        target.linearToMyorder = (LinearLayout) finder.castView(view, R.id.linear_to_myorder, "field 'linearToMyorder'");
        view = (View) finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToMycar = (LinearLayout) finder.castView(view, R.id.linear_to_mycar, "field 'linearToMycar'");
        view = (View) finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToLogistics = (LinearLayout) finder.castView(view, R.id.linear_to_logistics, "field 'linearToLogistics'");
        view = (View) finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearToAfterSale = (LinearLayout) finder.castView(view, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        view = (View) finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalFoot = (LinearLayout) finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        view = (View) finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalSuggestion = (LinearLayout) finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        view = (View) finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalService = (LinearLayout) finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
        view = (View) finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalAboutUs = (LinearLayout) finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        // The clear-cache row and the cache-size text are bound separately, and the fragment
        // returns the text as its title view.
        view = (View) finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.linearPersonalClearCache = (LinearLayout) finder.castView(view, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        view = (View) finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalShare = (LinearLayout) finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
        view = (View) finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        target.linearPersonalUpdate = (LinearLayout) finder.castView(view, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        // The image and the four text views below get no click listener; the fragment returns them
        // from its reminder getters.
        view = (View) finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.imagePersonalTopLogo = (ImageView) finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.tvPersonalCacheSize = (TextView) finder.castView(view, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        // These three adjacent version TextViews map to the fragment's message, hint and action
        // roles, in that order.
        view = (View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        target.tvPersonalVersionNameRemind = (TextView) finder.castView(view, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        target.tvPersonalVersionName = (TextView) finder.castView(view, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        target.tvPersonalVersionNameNotification = (TextView) finder.castView(view, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        // linearVersionName is the last field bound. It is the reminder layout the fragment
        // exposes, and it is a row with no click listener.
        view = (View) finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'");
        target.linearVersionName = (LinearLayout) finder.castView(view, R.id.linear_version_name, "field 'linearVersionName'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all seventeen fields, so the fragment's view getters return null afterwards. Click
        // listeners set in initViews stay on the detached views.
        target.linearToMyorder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdate = null;
        target.imagePersonalTopLogo = null;
        target.tvPersonalCacheSize = null;
        target.tvPersonalVersionNameRemind = null;
        target.tvPersonalVersionName = null;
        target.tvPersonalVersionNameNotification = null;
        // This is the last field cleared; from here on getReminderLayout returns null until the
        // next bind.
        target.linearVersionName = null;
    }
}
