/*
 * Wires an XbtjListVH row holder to the views of its layout and later lets them go. bind looks up
 * each of 22 view IDs in the source, casts each found view to the type of the matching holder
 * field and stores it there. unbind sets the same 22 fields back to null. ButterKnife.bind in the
 * holder's constructor reaches this class by reflection, so every field is set before the holder's
 * own bind method reads any of them.
 */
package com.sytetia.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.ui.widget.AvatarCircleImageView;
import com.sytetia.shoppingguide.ui.widget.richtext.XcRichText;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

/**
 * Typed on the holder, so the same binder also serves any subclass of XbtjListVH. ButterKnife
 * finds it by its name, which is the holder's class name followed by $$ViewBinder, so renaming
 * either class breaks the link.
 */
public class XbtjListVH$$ViewBinder<T extends XbtjListVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder, with source being the item's root view. findRequiredView throws if an
     * ID is missing from the layout, and castView throws if the view's class does not fit the
     * field. In both cases the error names the field given in the description string. The single
     * local view is reused for every lookup because each result goes into its field straight away.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
        target.item_xbtj_linear_header_name_time = finder.castView(view, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
        // This is the one pair where the description and the ID differ. An error reports the
        // holder field img_xb_avatar, while the lookup uses item_xbtj_circle_image_xb_avatar.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
        target.img_xb_avatar = finder.castView(view, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
        target.item_xbtj_tv_xb_name = finder.castView(view, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
        target.item_xbtj_tv_recommend_time = finder.castView(view, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
        target.item_xbtj_linear_title = finder.castView(view, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
        target.item_xbtj_linear_web_base = finder.castView(view, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
        // The holder reads this view's settings and loads HTML into it, so the layout must declare
        // it as an AdvancedWebView or castView fails here.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
        target.item_xbtj_web_main = finder.castView(view, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
        target.item_xbtj_richtv_content = finder.castView(view, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
        target.item_xbtj_tv_content = finder.castView(view, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
        target.item_xbtj_linear_recommend_detail = finder.castView(view, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
        target.item_xbtj_img_cover = finder.castView(view, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
        target.item_xbtj_linear_recycler_goods_pic_base = finder.castView(view, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
        // castView takes its result type from the assigned field, so this view must be a
        // RecyclerView, and the video player further down must be a JCVideoPlayer; no explicit
        // casts are written because the return type is inferred.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
        target.item_xbtj_recycler_goods_pic = finder.castView(view, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
        target.item_xbtj_linear_goods_detail = finder.castView(view, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
        target.item_xbtj_tv_goods_name = finder.castView(view, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
        target.item_xbtj_tv_sales_volume = finder.castView(view, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
        target.item_xbtj_tv_goods_price = finder.castView(view, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
        target.item_xbtj_tv_goods_coupon = finder.castView(view, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
        target.item_xbtj_video_player = finder.castView(view, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
        target.item_xbtj_linear_praise = finder.castView(view, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
        target.item_xbtj_img_praise = finder.castView(view, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
        target.item_xbtj_tv_praise_num = finder.castView(view, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
    }

    /**
     * Clears every reference that bind set, in the same order, so the holder no longer keeps the
     * item's view tree alive. After this call the fields are null, and holder code that touches
     * views must not run until bind is called again.
     */
    @Override
    public void unbind(T target) {
        target.item_xbtj_linear_header_name_time = null;
        target.img_xb_avatar = null;
        target.item_xbtj_tv_xb_name = null;
        target.item_xbtj_tv_recommend_time = null;
        target.item_xbtj_linear_title = null;
        target.item_xbtj_linear_web_base = null;
        target.item_xbtj_web_main = null;
        target.item_xbtj_richtv_content = null;
        target.item_xbtj_tv_content = null;
        target.item_xbtj_linear_recommend_detail = null;
        target.item_xbtj_img_cover = null;
        target.item_xbtj_linear_recycler_goods_pic_base = null;
        target.item_xbtj_recycler_goods_pic = null;
        target.item_xbtj_linear_goods_detail = null;
        target.item_xbtj_tv_goods_name = null;
        target.item_xbtj_tv_sales_volume = null;
        target.item_xbtj_tv_goods_price = null;
        target.item_xbtj_tv_goods_coupon = null;
        target.item_xbtj_video_player = null;
        target.item_xbtj_linear_praise = null;
        target.item_xbtj_img_praise = null;
        target.item_xbtj_tv_praise_num = null;
    }
}
