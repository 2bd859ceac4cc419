/*
 * Lets the user drag a frame around its parent while taps on its children keep working.
 * onInterceptTouchEvent watches each gesture and takes it over once the finger passes the system
 * touch slop. onTouchEvent then moves the view by each raw-coordinate step, clamped to the
 * parent's bounds. A release without a drag counts as a click on the frame itself.
 */
package com.sytetia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame the user can drag inside its parent. A tap that does not move reaches the
 * children as usual.
 */
public class DragFloatView extends FrameLayout {

    /**
     * Distance in pixels a finger must travel from the down point before a gesture becomes a drag.
     */
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as it
                // moves.
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (movedPastSlop(ev)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children, which then receive a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child handled the down; returning true keeps the rest of the
                // gesture coming here.
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && movedPastSlop(ev)) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                }
                // Updated even before dragging starts, so the first drag step is measured from the
                // latest position rather than from the down point.
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean movedPastSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
    }

    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // For a 1080 px wide parent and a 200 px wide view, x stays within 0 to 880.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
