// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout of the SwipeToLoadLayout library
// (not served by the registries here); only what this app calls, written from the callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A frame around a scrolling view (the descendant with the id "swipe_target"). Pulling down while
 * that view is at its top calls OnRefreshListener.onRefresh() and shows a small progress
 * indicator until setRefreshing(false).
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final String TAG = "SwipeToLoadLayout";

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean debug;
    private ProgressBar progress;
    private float downY;
    private boolean pulling;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(48 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the progress indicator; it does not call the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // Unlike the SwipeToLoadLayout library, where setRefreshing(true) scrolls its header view
        // into place and then calls the refresh listener, this stub only sets the flag and shows
        // its own ProgressBar. A refresh started from code here therefore loads nothing by itself.
        this.refreshing = refreshing;
        if (refreshing && progress == null) {
            progress = new ProgressBar(getContext());
            int size = Math.round(32 * getResources().getDisplayMetrics().density);
            addView(progress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (progress != null) {
            progress.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    private boolean canPull() {
        if (!isEnabled() || !refreshEnabled || refreshing) {
            return false;
        }
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = id == 0 ? null : findViewById(id);
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && canPull()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && canPull()) {
                    pulling = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulled = pulling && ev.getY() - downY >= triggerDistance && canPull();
                pulling = false;
                if (pulled) {
                    if (debug) {
                        Log.d(TAG, "refresh");
                    }
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                return true;
            default:
                pulling = false;
                return true;
        }
    }
}
