/*
 * One round of the getRushRounds answer, filled by Gson.
 */
package com.sytetia.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round; state 0 ended, 1 running, 2 upcoming.
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * A fixed id lets Java serialization read saved forms across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String round;
    private String round_show;
    private int state;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getState() {
        return state;
    }
}
