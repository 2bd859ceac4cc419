package com.sytetia.shoppingguide.util;

/**
 * The countdown of the rushing list; its ticks arrive in onTickZc.
 */
public abstract class RushCountDownTimer extends CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        onTickZc(millisUntilFinished);
    }

    public abstract void onTickZc(long millisUntilFinished);
}
