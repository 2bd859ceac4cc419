package com.sytetia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header row of the every-rush lists (layout item_head_every_list).
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    public EveryRushListHeaderVH(View view, Activity activity) {
        super(view);
    }
}
