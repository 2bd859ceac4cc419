package com.sytetia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;

/**
 * Footer row of the lists (layout layout_refresh_load_footer): a progress view and a status text.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    private TextView tvFooterStatus;
    private ProgressBar progressFooter;

    public FooterViewHolder(View view, Activity activity) {
        super(view);
        tvFooterStatus = (TextView) view.findViewById(R.id.tv_footer_status);
        progressFooter = (ProgressBar) view.findViewById(R.id.progress_footer);
    }

    /**
     * Status 10: the list is complete, so the progress is hidden; any other status shows it. The
     * text is shown as given.
     */
    public void setStatus(int status, String text) {
        progressFooter.setVisibility(status == 10 ? View.GONE : View.VISIBLE);
        tvFooterStatus.setText(text);
    }
}
