// Stand-in for com.xckj.video.JCVideoPlayer, a video player view that no registry serves; only
// what this app calls, written from the callers. It plays nothing: it shows the cover picture.
package com.xckj.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Keeps the video URL and shows the cover picture.
 */
public class JCVideoPlayer extends FrameLayout {

    private final ImageView cover;
    private String url;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The title is not shown.
     */
    public void setUp(String url, String coverUrl, String title) {
        this.url = url;
        Glide.with(getContext()).load(coverUrl).into(cover);
    }

    public String getUrl() {
        return url;
    }
}
