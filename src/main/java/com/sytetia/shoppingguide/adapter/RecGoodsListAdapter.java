/*
 * Holds a growing list of GoodsBean that setData either replaces or extends, and binds each item
 * into item_recycler_goods. The price text comes from PriceFormat and the sales text from the sold
 * string resource. Each bind sets a click listener that passes the goods URL to UrlOpener.
 */
package com.sytetia.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.model.GoodsBean;
import com.sytetia.shoppingguide.util.browser.UrlOpener;
import com.sytetia.shoppingguide.util.format.PriceFormat;
import com.sytetia.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of every list and grid page: picture, name, price and sales. A tap opens the goods link.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsViewHolder> {
    private Context context;
    private List<GoodsBean> goodsList = new ArrayList<>();

    public RecGoodsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The first page replaces the list, a later page is added to its end.
     */
    public void setData(List<GoodsBean> goods, boolean append) {
        // Goods are copied into the adapter's own list, so later changes to the caller's list do
        // not show. Example: 20 goods, then a later page of 20 gives 40 rows.
        if (!append) {
            goodsList.clear();
        }
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The item is final so the click listener below keeps the goods of this bind. A recycled
        // holder gets a new listener on every bind.
        final GoodsBean goods = goodsList.get(position);
        PicLoader.load(context, goods.getPic_url(), holder.pic);
        holder.name.setText(goods.getName());
        holder.price.setText("\u00a5" + PriceFormat.format(goods.getPrice()));
        // The text is the sold string, one space, then the count, for example "sold 128".
        holder.sales.setText(context.getString(R.string.sold) + " " + goods.getSales());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.open(context, goods.getUrl(), 30000);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Looks up the four child views once, when the holder is created, so binding does not call
     * findViewById.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;
        TextView price;
        TextView sales;

        GoodsViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_img_goods_pic);
            name = (TextView) itemView.findViewById(R.id.item_tv_goods_name);
            price = (TextView) itemView.findViewById(R.id.item_tv_goods_price);
            sales = (TextView) itemView.findViewById(R.id.item_tv_goods_sales);
        }
    }
}
