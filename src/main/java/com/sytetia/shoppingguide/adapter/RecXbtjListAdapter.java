/*
 * Binds a list of XbtjBean items to rows inflated from item_recycler_xbtj and passes each bean and
 * its position to the row's bind. Each holder gets a lambda for clicks, and the lambda hands them
 * on to the listener field.
 */
package com.sytetia.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.holder.XbtjListVH;
import com.sytetia.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * Editor-recommend rows, each an XbtjListVH. Row clicks go to the listener set last.
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<XbtjListVH> {
    /**
     * Public and kept by reference, so the RecyclerView only sees a change to it after a notify
     * call.
     */
    public List<XbtjBean> dataList;
    private Activity activity;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecXbtjListAdapter(Activity activity, List<XbtjBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public XbtjListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recycler_xbtj, parent, false);
        // The lambda reads listener when the click happens, not when the holder is built, so the
        // listener must be set before the first click.
        return new XbtjListVH(view, activity, activity, (v, position) -> listener.onItemClick(v, position), this);
    }

    @Override
    public void onBindViewHolder(XbtjListVH holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
