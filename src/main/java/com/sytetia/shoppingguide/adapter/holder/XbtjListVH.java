/*
 * Shows one recommendation entry in a RecyclerView list and handles its like button. The
 * constructor attaches the layout's views through ButterKnife. bind fills the avatar, name and
 * time; the rich text and an HTML web view; the cover, a proxied video and a horizontal strip of
 * goods pictures; and, for type 1, a goods panel. It also sets click handlers that report the row
 * position to the adapter's listener. A like tap plays a one-shot GIF, waits for its length on a
 * background thread, then posts to a Handler that sends the like request; an unlike tap sends its
 * request at once. On success, either request updates the on-screen count, the local like store
 * and the adapter's entry for the tapped row, then refreshes the whole list.
 */
package com.sytetia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.GuideApplication;
import com.sytetia.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.sytetia.shoppingguide.adapter.RecXbtjListAdapter;
import com.sytetia.shoppingguide.model.XbtjBean;
import com.sytetia.shoppingguide.model.db.Xbtj_Like;
import com.sytetia.shoppingguide.model.response.ResponseXbtjSetLike;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.persistence.XbtjLikeDaoImpl;
import com.sytetia.shoppingguide.persistence.dao.XbtjLikeDao;
import com.sytetia.shoppingguide.ui.widget.AvatarCircleImageView;
import com.sytetia.shoppingguide.ui.widget.richtext.XcRichText;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.sytetia.shoppingguide.util.log.LogUtil;
import com.sytetia.shoppingguide.util.common.ScreenUtil;
import com.sytetia.shoppingguide.util.html.HtmlUtil;
import com.sytetia.shoppingguide.util.picload.PicLoader;
import com.sytetia.shoppingguide.util.web.UserAgentUtil;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One holder is reused for many rows, so every bind resets visibility, listeners and like state
 * instead of relying on what an earlier row left behind.
 */
public class XbtjListVH extends RecyclerView.ViewHolder {
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)
    AvatarCircleImageView img_xb_avatar;

    @Bind(R.id.item_xbtj_img_cover)
    ImageView item_xbtj_img_cover;
    @Bind(R.id.item_xbtj_img_praise)
    ImageView item_xbtj_img_praise;
    @Bind(R.id.item_xbtj_linear_goods_detail)
    LinearLayout item_xbtj_linear_goods_detail;
    @Bind(R.id.item_xbtj_linear_header_name_time)
    LinearLayout item_xbtj_linear_header_name_time;
    @Bind(R.id.item_xbtj_linear_praise)
    LinearLayout item_xbtj_linear_praise;
    @Bind(R.id.item_xbtj_linear_recommend_detail)
    LinearLayout item_xbtj_linear_recommend_detail;
    /**
     * Parent of the goods picture strip. bind only toggles the inner RecyclerView, so this
     * container keeps whatever visibility the layout gives it.
     */
    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)
    RelativeLayout item_xbtj_linear_recycler_goods_pic_base;
    @Bind(R.id.item_xbtj_linear_title)
    LinearLayout item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_linear_web_base)
    LinearLayout item_xbtj_linear_web_base;
    @Bind(R.id.item_xbtj_recycler_goods_pic)
    RecyclerView item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_richtv_content)
    XcRichText item_xbtj_richtv_content;
    @Bind(R.id.item_xbtj_tv_content)
    TextView item_xbtj_tv_content;
    @Bind(R.id.item_xbtj_tv_goods_coupon)
    TextView item_xbtj_tv_goods_coupon;
    @Bind(R.id.item_xbtj_tv_goods_name)
    TextView item_xbtj_tv_goods_name;
    @Bind(R.id.item_xbtj_tv_goods_price)
    TextView item_xbtj_tv_goods_price;
    @Bind(R.id.item_xbtj_tv_praise_num)
    TextView item_xbtj_tv_praise_num;
    @Bind(R.id.item_xbtj_tv_recommend_time)
    TextView item_xbtj_tv_recommend_time;
    @Bind(R.id.item_xbtj_tv_sales_volume)
    TextView item_xbtj_tv_sales_volume;
    @Bind(R.id.item_xbtj_tv_xb_name)
    TextView item_xbtj_tv_xb_name;
    @Bind(R.id.item_xbtj_video_player)
    JCVideoPlayer item_xbtj_video_player;
    @Bind(R.id.item_xbtj_web_main)
    AdvancedWebView item_xbtj_web_main;

    private Context context;
    private Activity activity;
    /**
     * Replaced by a fresh horizontal manager on every setupGoodsPics call.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Local store of like records. Both request paths save the changed record here, but only after
     * a successful server answer.
     */
    private XbtjLikeDao likeStore;

    private WebSettings webSettings;
    RecXbtjListAdapter.OnItemClickListener listener;

    /**
     * Video proxy taken from the application. bind passes each video URL through its getProxyUrl
     * before giving it to the player.
     */
    private com.xckj.video.VideoProxy helper;

    /**
     * Rebuilt by bindLikeState on each bind with the row's rid and like flag. The praise click
     * handler captures it, so a tap acts on the row that was bound when the handler was set.
     */
    private Xbtj_Like currentLike;
    private RecXbtjListAdapter listAdapter;

    /**
     * Adapter position from the latest bind. The click listeners read it at the moment of the
     * click, and the like paths copy it at tap time.
     */
    private int position;
    /**
     * Like count shown on screen. bindLikeState seeds it from the bean, and each successful like
     * or unlike moves it by one. A rebind overwrites it from the bean again.
     */
    private long praiseCount = 0;
    /**
     * Created on the first bind that has goods pictures and reused after that. While it is null,
     * it also marks that the spacing decoration has not been added yet.
     */
    private RecXbtjGoodsPicAdapter picAdapter;

    public XbtjListVH(View view, Context context, Activity activity, RecXbtjListAdapter.OnItemClickListener listener, RecXbtjListAdapter listAdapter) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        helper = GuideApplication.getProxy(context);
        likeStore = new XbtjLikeDaoImpl();
        this.listAdapter = listAdapter;
    }

    /**
     * Each optional part is shown only when its data is present and is hidden otherwise, so a
     * recycled holder never keeps the previous row's views. getPic_list() is read without a null
     * check, so the bean must carry a list, which may be empty.
     */
    public void bind(XbtjBean bean, int position) {
        this.position = position;
        int type = bean.getType();

        //加载头像
        PicLoader.load(context, bean.getHead(), img_xb_avatar);
        //设置昵称
        item_xbtj_tv_xb_name.setText(bean.getNickname());
        //设置推荐时间
        item_xbtj_tv_recommend_time.setText("" + bean.getStart_time());
        //设置富文本
        String content = bean.getContent();
        // Both null and the empty string count as no content. In that case the whole web section
        // is hidden, and the web view keeps whatever it loaded before.
        if (content != null && !content.equals("")) {
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            loadRichContent(content);
        } else {
            item_xbtj_linear_web_base.setVisibility(View.GONE);
        }
        //设置封面图片
        if (bean.getCover_pic() != null && !bean.getCover_pic().equals("")) {
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            PicLoader.load(context, bean.getCover_pic(), item_xbtj_img_cover);
        } else {
            item_xbtj_img_cover.setVisibility(View.GONE);
        }

        //视频链接不为空,则设置视频播放器可见
        if (bean.getVideo_url() != null && !bean.getVideo_url().equals("")) {
            // The player is sized for a 16:9 frame before it becomes visible. setUp receives the
            // proxied URL, the cover picture URL and an empty string.
            setVideoHeight(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);
            item_xbtj_video_player.setUp(helper.getProxyUrl(bean.getVideo_url()), bean.getCover_pic(), "");
        } else {
            item_xbtj_video_player.setVisibility(View.GONE);
        }
        //如果商品图片list数据不为空,则设置商品图片列表可见
        if (bean.getPic_list().size() > 0) {
            // The strip is filled before it is made visible; the adapter is reused across binds.
            setupGoodsPics(bean.getPic_list());
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        } else {
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);
        }
        //如果类型为1,则设置推荐商品布局可见
        if (type == 1) {
            // This overrides the cover visibility set above, so a type 1 entry never shows its
            // cover even when cover_pic is set; this block must stay after the cover block.
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(bean.getD_title());
            item_xbtj_tv_sales_volume.setText(bean.getXiaoliang());
            item_xbtj_tv_goods_price.setText(bean.getYuanjia());
            item_xbtj_tv_goods_coupon.setText(bean.getQuan_jine());
        } else {
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }
        //设置点赞状态
        bindLikeState(bean);
        //点击监听
        setClickListeners();
    }

    /**
     * 设置视频播放控件的播放高度
     */
    private void setVideoHeight(View view) {
        LogUtil.debug("img_height--ratio->" + 16d / 9d );

        // The player's width is the screen width minus 20dp, and dividing by 16/9 gives a 16:9
        // height. For example, 1080px wide at density 3 gives (1080 - 60) / 1.777… = 573.75.
        double videoHigh = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx
                (context, 20)) / (16d / 9d);
        LogUtil.debug("img_height--videoHigh->" + videoHigh);
        // Adding 0.5 before Math.round always gives the floor plus one: 573.75 becomes 574, and an
        // exact 574.0 becomes 575.
        int heightAfter = (int) Math.round(videoHigh + 0.5);
        LogUtil.debug("img_height--width-->" + ScreenUtil.getDisplayWidth(context) + "xxx" + ScreenUtil.getDisplayHeight(context));
        // New params replace any the view already had: full width, the computed height and a 15dp
        // bottom margin. The MATCH_PARENT height is only a constructor value, and the next line
        // overwrites it.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param.height = heightAfter;
        param.setMargins(0, 0, 0, ScreenUtil.dpToPx(context, 15));
        LogUtil.debug("img_height--heightAfter->" + heightAfter);
        view.setLayoutParams(param);
    }

    /**
     * 设置点赞状态
     */
    private void bindLikeState(XbtjBean bean) {
        // Concatenating with "" turns the count into text. setText with a bare int would instead
        // be read as a string resource ID.
        item_xbtj_tv_praise_num.setText(bean.getLike_num() + "");
        // Only an is_like of 1 shows the selected icon; every other value shows the default one.
        // dontAnimate stops Glide from cross-fading, so the icon swaps at once on rebind.
        if (bean.getIs_like() == 1) {
            Glide.with(context)
                    .load(R.drawable.zan_selected)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);
        } else {
            Glide.with(context)
                    .load(R.drawable.zan_default)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);
        }
        // The click handler tests this record's is_like, and the request callbacks flip it. Using
        // a fresh record per bind keeps it separate from any record an earlier row's pending
        // request still holds.
        currentLike = new Xbtj_Like();
        currentLike.setRid(bean.getRid());
        currentLike.setIs_like(bean.getIs_like());
        praiseCount = bean.getLike_num();
        setPraiseClick(currentLike);
    }

    /**
     * 设置点赞按钮点击监听
     */
    private void setPraiseClick(Xbtj_Like like) {
        // The choice uses the record's flag at click time. A value of 0 plays the animation, which
        // later sends the like request; 1 sends the unlike request at once; any other value does
        // nothing. The flag changes only after a successful answer, so a second tap before that
        // repeats the same request.
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (like.getIs_like() == 0) {
                    playLikeAnimation(like);
                } else if (like.getIs_like() == 1) {
                    requestCancelLike(like);
                }

            }
        });
    }

    /**
     * 加载富文本
     *
     */
    private void loadRichContent(String content) {
        //转换为html
        String html = HtmlUtil.toHtml(content);
        // The raw content goes to the rich text view and its HTML conversion to the web view, so
        // both views are filled on every call.
        item_xbtj_richtv_content.setRichText(content);
        LogUtil.debug("html---->" + html);
        //显示html
        webSettings = item_xbtj_web_main.getSettings();
        // The user agent is rebuilt from the web view's current string each time this runs.
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        // JavaScript is switched on before loadData, so scripts in the converted HTML run on this
        // load.
        webSettings.setJavaScriptEnabled(true);
        // The charset in the MIME type tells the web view to read the markup as UTF-8.
        item_xbtj_web_main.loadData(html, "text/html; charset=utf-8", "utf-8");

        // A new client replaces the old one on each call. Its page callbacks only log the view's
        // height.
        item_xbtj_web_main.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.debug("item_param_height-->" + item_xbtj_web_main.getHeight());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.debug("item_param_height-->" + item_xbtj_web_main.getHeight());
            }

            // Returning true reports the URL as handled, so a tapped link neither navigates inside
            // the row nor opens anywhere else.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截页面内的跳转
                return true;
            }
        });
    }

    /**
     * 初始化商品详情图布局
     */
    private void setupGoodsPics(List<String> picList) {
        // A new manager replaces the previous one on every call. Horizontal orientation lays the
        // pictures out as a sideways strip.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        //设置item间隔,只添加一次
        if (picAdapter == null) {
            // addItemDecoration adds to the decoration list each time it is called, so adding on
            // every bind would stack the 8-unit gaps. The null adapter check limits it to the
            // first call for this holder.
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST_HORIZONTAL, 8));
        }
        //设置图片列表
        if (picAdapter != null) {
            // Later binds give the new list to the existing adapter instead of creating another
            // one.
            picAdapter.updateData(picList);
        } else {
            picAdapter = new RecXbtjGoodsPicAdapter(context, picList);
            item_xbtj_recycler_goods_pic.setAdapter(picAdapter);

        }
    }

    /**
     * Total GIF length in milliseconds. It is written when the GIF finishes loading and read by
     * the sleeper thread started right after.
     */
    long videoDuration = 0;

    /**
     * 播放点赞动画,播放完后请求点赞
     */
    private void playLikeAnimation(Xbtj_Like like) {
        // The row of the tap; the holder may show another row when the request answers.
        final int likedPosition = position;
        // The target limits the GIF to one loop, so the animation plays once. The request
        // callbacks then replace it with a still icon.
        Glide.with(context)
                .load(R.drawable.zan_gif)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                             boolean isFirstResource) {
                        // The cast requires zan_gif to decode as an animated GIF. Summing each
                        // frame's delay from the decoder gives the run time; for example, 20
                        // frames of 40ms give 800ms.
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        GifDecoder decoder = gifDrawable.getDecoder();
                        //累加各帧时长得到动画总时长
                        videoDuration = 0;
                        for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                            videoDuration += decoder.getDelay(i);
                        }
                        LogUtil.debug("duration-->" + videoDuration);

                        // The thread sleeps 50ms less than the animation, so the request starts
                        // just before it ends; with 800ms the sleep is 750ms. It then hands the
                        // record and the tapped position to the handler, so requestLike runs on
                        // the handler's thread and not on this one.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(videoDuration - 50);
                                    Message message = handler.obtainMessage();
                                    message.what = 0;
                                    message.obj = like;
                                    message.arg1 = likedPosition;
                                    message.sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                        // Returning false lets Glide still place the GIF in the target, so the
                        // animation plays during the wait.
                        return false;
                    }

                    // On a load failure no sleeper thread starts, so this tap sends no like
                    // request.
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean
                            isFirstResource) {
                        //加载失败

                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(item_xbtj_img_praise, 1));

    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the holder. Code 0 is the only message; it carries the like record in obj and
     * the tapped position in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    requestLike((Xbtj_Like) msg.obj, msg.arg1);
                    break;
            }
        }
    };

    /**
     * 请求点赞
     */
    private void requestLike(final Xbtj_Like like, final int likedPosition) {

        // Like and unlike both call home/setlike with the row's rid, where type 1 asks for a like
        // and type 0 for an unlike. Each value is passed through ApiParams.encode before
        // ApiParams.build assembles the request.
        Map<String, String> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/setlike"));
        map.put("id", ApiParams.encode("" + like.getRid()));
        map.put("type", ApiParams.encode("1"));
        // The call runs on an IO thread, and its answer is observed on the main thread, where the
        // callbacks change views.
        ApiClient
                .create("http://mapi.guide-api.example/")
                .setXbtjLike(ApiParams.build(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        // Success needs four checks to pass: a response exists, status is 0, data
                        // is non-null and success is 1. Any other outcome, and the error callback,
                        // puts back the default icon because the row stays unliked.
                        if (responseXbtjSetLike != null) {
                            if (responseXbtjSetLike.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike data = responseXbtjSetLike.getData();
                                if (data != null) {
                                    if (data.getSuccess() == 1) {
                                        //请求成功后
                                        praiseCount += 1;
                                        item_xbtj_tv_praise_num.setText(praiseCount + "");
                                        like.setIs_like(1);
                                        likeStore.save(like);
                                        Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                        getLayoutPosition();
                                        XbtjBean liked = listAdapter.dataList.get(likedPosition);
                                        liked.setIs_like(1);
                                        liked.setLike_num(liked.getLike_num() + 1);
                                        // notifyDataSetChanged rebinds the visible rows from
                                        // dataList. From then on the bean, not this holder's
                                        // praiseCount, decides what is shown, even if the holder
                                        // now shows another row.
                                        listAdapter.notifyDataSetChanged();
                                    } else {
                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }
                                } else {
                                    Glide.with(context)
                                            .load(R.drawable.zan_default)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            } else {
                                Glide.with(context)
                                        .load(R.drawable.zan_default)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.zan_default)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Glide.with(context)
                                .load(R.drawable.zan_default)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.debug("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 请求取消点赞
     */
    private void requestCancelLike(final Xbtj_Like like) {
        // Copied here because the field follows later binds, and the holder may be rebound before
        // the answer arrives.
        final int likedPosition = position;

        Map<String, String> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/setlike"));
        map.put("id", ApiParams.encode("" + like.getRid()));
        map.put("type", ApiParams.encode("0"));
        ApiClient
                .create("http://mapi.guide-api.example/")
                .setXbtjLike(ApiParams.build(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        // The same four checks as in requestLike decide success. Any failure, and
                        // the error callback, restores the selected icon because the row stays
                        // liked.
                        if (responseXbtjSetLike != null) {
                            if (responseXbtjSetLike.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike data = responseXbtjSetLike.getData();
                                if (data != null) {
                                    if (data.getSuccess() == 1) {
                                        //请求成功后
                                        praiseCount -= 1;
                                        item_xbtj_tv_praise_num.setText(praiseCount + "");
                                        like.setIs_like(0);
                                        likeStore.save(like);
                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        XbtjBean liked = listAdapter.dataList.get(likedPosition);
                                        liked.setIs_like(0);
                                        liked.setLike_num(liked.getLike_num() - 1);
                                        listAdapter.notifyDataSetChanged();
                                    } else {
                                        Glide.with(context)
                                                .load(R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }
                                } else {
                                    Glide.with(context)
                                            .load(R.drawable.zan_selected)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            } else {
                                Glide.with(context)
                                        .load(R.drawable.zan_selected)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.zan_selected)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Glide.with(context)
                                .load(R.drawable.zan_selected)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.debug("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 设置点击监听
     */
    private void setClickListeners() {
        // The header, title, recommend detail and praise container all forward the clicked view
        // and the position read at click time to the adapter's listener. Only the praise icon runs
        // the like logic, through setPraiseClick. Every bind replaces these listeners.
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap opens the row; a drag is left to the list, which scrolls.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        && item_xbtj_recycler_goods_pic.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    listener.onItemClick(view, position);
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still processes
                // the touch and can scroll.
                return false;
            }
        });

    }
}
