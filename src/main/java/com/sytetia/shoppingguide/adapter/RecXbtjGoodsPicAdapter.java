/*
 * Shows a list of picture urls in a RecyclerView, one ImageView per row. onCreateViewHolder
 * inflates item_xbtj_goods_pic and looks up its image once per holder. onBindViewHolder then
 * passes the url at the row's position to PicLoader. The list is kept by reference and can be
 * replaced through updateData.
 */
package com.sytetia.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * The goods pictures of one editor-recommend row, one ImageView per url.
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecXbtjGoodsPicAdapter.PicViewHolder> {
    private Context context;
    /**
     * Must not be null, since getItemCount calls size on it.
     */
    private List<String> picList;

    public RecXbtjGoodsPicAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    public void updateData(List<String> picList) {
        this.picList = picList;
        // Redraws every row, because the new list may differ from the old one in length and order.
        notifyDataSetChanged();
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xbtj_goods_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        PicLoader.load(context, picList.get(position), holder.pic);
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        PicViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.image_xbtj_goods_pic);
        }
    }
}
