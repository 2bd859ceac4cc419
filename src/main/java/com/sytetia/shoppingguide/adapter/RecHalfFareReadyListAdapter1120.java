/*
 * Shows goods as RecyclerView rows for a sale round whose look depends on how many seconds remain.
 * On every bind it writes a state tag into the bean. A bean with more than one second left is
 * marked upcoming and shows a "距开始还有" countdown with a "即将开始" badge; any other bean is marked
 * started and shows the progress bar with a "现在抢" badge. The rows are one per bean followed by one
 * footer, which getItemViewType marks -2 at position goods.size(); every other position uses
 * itself as its type and gets a ReadyViewHolder. Taps on data rows go to an optional
 * OnItemClickListener.
 */
package com.sytetia.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.sytetia.shoppingguide.adapter.holder.FooterViewHolder;
import com.sytetia.shoppingguide.model.EveryRushGoodsBean;
import com.sytetia.shoppingguide.util.format.PriceFormat;
import com.sytetia.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference. Its beans change in place, because onBindViewHolder
     * writes a count tag into each bean it binds. It must be non-null before getItemCount runs.
     */
    private List<EveryRushGoodsBean> goods;
    private Context context;
    /**
     * Each bound ReadyViewHolder is added once and is never removed by this class. The list is
     * public, so other code can read the live rows.
     */
    public List<ReadyViewHolder> holders;
    private OnItemClickListener itemClickListener;// 声明自定义的接口
    /**
     * headerCount is reset to 1 on each getItemViewType call and used only there. dataOffset is
     * only ever assigned 0, so position minus dataOffset equals the goods index.
     */
    private int headerCount, dataOffset;
    private Activity activity;

    /**
     * 条目点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position at tap time. The footer is last and dataOffset is 0, so
         * for a data row it equals the index in goods.
         */
        void onItemClick(View v, int position);// 单击
    }

    public RecHalfFareReadyListAdapter1120(Context context, List<EveryRushGoodsBean> goods) {
        // Only an Activity context yields an activity. Any other Context leaves the field null,
        // and that null is then passed to the header and footer holders.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.context = context;
        this.goods = goods;
        this.holders = new ArrayList<>();
    }

    /**
     * Replaces the goods and redraws the list.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        // The list is not copied, so count tags written by later binds land in the caller's beans.
        // notifyDataSetChanged rebinds every visible row, which recomputes each bean's state.
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so 0 goods still give 1 row.
        return goods.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        headerCount = 1;
        // This is true only at position goods.size(). With 2 goods, positions 0 and 1 get types 0
        // and 1, and position 2 gets -2. Because each data row's type is its position, a recycled
        // holder only returns to a row at that same position.
        if (headerCount + position == goods.size()+1){
            position = -2;
        }else {
            dataOffset = 0;
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
            if (viewType == -1) {//头部
                // Header and footer views are inflated with no parent, so the layout_ attributes
                // of their root view are dropped. Data rows below inflate against parent with
                // attachToRoot false and keep them.
                View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
                viewHolder = new EveryRushListHeaderVH(view, activity);
            } else if (viewType == -2) {//底部
                View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
                viewHolder = new FooterViewHolder(view, activity);
            } else { //适配数据
                // This uses item_recycler_half_fare, a different row layout from the in-progress
                // adapter. ReadyViewHolder looks up the same view ids in it.
                View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
                viewHolder = new ReadyViewHolder(view);
            }
            return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReadyViewHolder) {
            ((ReadyViewHolder) holder).setPosition(position - dataOffset);
            // The contains check stops a holder bound again after scrolling or setData from being
            // listed twice.
            if (!holders.contains(holder)) {
                holders.add((ReadyViewHolder) holder);
            }
            // Only non-footer rows reach this code. Next, progressBase and progressOval are shown
            // only for a round tag that is non-null, non-empty and not the text "null". The count
            // tag is then overwritten from getCountTime on every bind: 5 seconds left gives
            // 10000003 and the upcoming branch, while exactly 1, 0 or a negative value gives
            // 10000002 and the started branch.
            final EveryRushGoodsBean bean = goods.get(position - dataOffset);
            //轮播标签
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !((bean.getRushRoundTag()).equals("null"))) {
                ((ReadyViewHolder) holder).progressBase.setVisibility(View.VISIBLE);
                ((ReadyViewHolder) holder).progressOval.setVisibility(View.VISIBLE);
            } else {
                ((ReadyViewHolder) holder).progressBase.setVisibility(View.GONE);
                ((ReadyViewHolder) holder).progressOval.setVisibility(View.GONE);
            }

            //距开抢时间大于一秒
            if (bean.getCountTime() > 1) {
                //距开抢时间大于一秒，设置为即将开始
                bean.setCountTag(10000003);
            } else {
                //距开抢时间不大于一秒，设置为开始开抢
                bean.setCountTag(10000002);
            }

            //已开抢
            if (bean.getCountTag() == 10000001) {
                ((ReadyViewHolder) holder).progressBar3.setVisibility(View.GONE);
                ((ReadyViewHolder) holder).viewRight.setVisibility(View.VISIBLE);
                ((ReadyViewHolder) holder).viewMiddle.setVisibility(View.GONE);
                ((ReadyViewHolder) holder).countdownBase.setVisibility(View.GONE);
                ((ReadyViewHolder) holder).rushingIcon.setVisibility(View.GONE);
                ((ReadyViewHolder) holder).roundTag.setText(bean.getRushRoundTag() + " \u573a");
                ((ReadyViewHolder) holder).roundIng.setVisibility(View.GONE);
                ((ReadyViewHolder) holder).roundBase.setVisibility(View.VISIBLE);
                ((ReadyViewHolder) holder).soldContainer.setVisibility(View.VISIBLE);
                ((ReadyViewHolder) holder).statusContainer.setBackgroundResource(R.drawable.shape_radius_every_started);
                ((ReadyViewHolder) holder).statusText.setText("去购买");
                ((ReadyViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                ((ReadyViewHolder) holder).statusIcon.setVisibility(View.GONE);
            } else
                //抢购中
                if (bean.getCountTag() == 10000002) {
                    ((ReadyViewHolder) holder).progressBar3.setVisibility(View.VISIBLE);
                    ((ReadyViewHolder) holder).viewRight.setVisibility(View.GONE);
                    ((ReadyViewHolder) holder).viewMiddle.setVisibility(View.GONE);
                    ((ReadyViewHolder) holder).rushingIcon.setVisibility(View.VISIBLE);
                    ((ReadyViewHolder) holder).roundIng.setVisibility(View.VISIBLE);
                    ((ReadyViewHolder) holder).countdownBase.setVisibility(View.GONE);
                    ((ReadyViewHolder) holder).roundBase.setVisibility(View.VISIBLE);
                    ((ReadyViewHolder) holder).soldContainer.setVisibility(View.VISIBLE);
                    ((ReadyViewHolder) holder).roundTag.setText(bean.getRushRoundTag());
                    ((ReadyViewHolder) holder).statusContainer.setBackgroundResource(R.drawable.shape_radius_every_ing);
                    ((ReadyViewHolder) holder).statusText.setText("现在抢");
                    ((ReadyViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                    ((ReadyViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);
                } else {
                    //开抢预告
                    if (bean.getCountTag() == 10000003) {
                        ((ReadyViewHolder) holder).progressBar3.setVisibility(View.GONE);
                        ((ReadyViewHolder) holder).viewRight.setVisibility(View.GONE);
                        ((ReadyViewHolder) holder).viewMiddle.setVisibility(View.VISIBLE);
                        ((ReadyViewHolder) holder).roundTag.setText(bean.getRushRoundTag());
                        ((ReadyViewHolder) holder).rushingIcon.setVisibility(View.GONE);
                        ((ReadyViewHolder) holder).roundIng.setVisibility(View.GONE);
                        ((ReadyViewHolder) holder).soldContainer.setVisibility(View.GONE);
                        ((ReadyViewHolder) holder).countdownBase.setVisibility(View.VISIBLE);
                        ((ReadyViewHolder) holder).countRemind.setText("距开始还有");
                        ((ReadyViewHolder) holder).hourText.setText(String.format("%02d", bean.getCountTime() / 3600));
                        ((ReadyViewHolder) holder).minuteText.setText(String.format("%02d", bean.getCountTime() % 3600 / 60));
                        ((ReadyViewHolder) holder).secondText.setText(String.format("%02d", bean.getCountTime() % 60));
                        ((ReadyViewHolder) holder).statusContainer.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                        ((ReadyViewHolder) holder).statusText.setText("即将开始");
                        ((ReadyViewHolder) holder).roundBase.setVisibility(View.VISIBLE);
                        ((ReadyViewHolder) holder).roundTag.setText(bean.getRushRoundTag());
                        ((ReadyViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                        ((ReadyViewHolder) holder).statusIcon.setVisibility(View.GONE);
                    }
                }

            // Each state branch above sets the same group of toggled views, so a rebound holder
            // keeps no state from an earlier bean. The upcoming countdown reads getCountTime as
            // seconds: 3725 shows 01, 02 and 05, and 90000 shows 25 because hours do not wrap.
            // Unlike the in-progress adapter, this adapter shows progressBar3 but never resizes
            // it.
            PicLoader.load(context, bean.getPic_url(), ((ReadyViewHolder) holder).goodsPic);
            //icon
            if (bean.getActivity_type().equals("3")) {
                ((ReadyViewHolder) holder).tag1Icon.setVisibility(View.VISIBLE);
                // getActivity_type() is compared without a null check, so each bean needs a
                // non-null value. "3" and "2" choose one of two badges and any other value hides
                // the badge, so a holder showing a badge from an earlier bean is cleared.
                Glide.with(context)
                        .load((Integer) R.drawable.icon_ju)
                        .into(((ReadyViewHolder) holder).tag1Icon);
            } else if (bean.getActivity_type().equals("2")) {
                ((ReadyViewHolder) holder).tag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load((Integer) R.drawable.icon_qiang)
                        .into(((ReadyViewHolder) holder).tag1Icon);
            } else {
                ((ReadyViewHolder) holder).tag1Icon.setVisibility(View.GONE);
            }
            //商品名
            ((ReadyViewHolder) holder).goodsName.setText(bean.getName());
            //tag2
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                // This is reached only with a non-empty text other than "null", and
                // getHd_leixing() must then be non-null. Types 1, 2 and 3 each pair their own icon
                // with the same text; any other type hides the container. The price and sold count
                // below both go through PriceFormat.format.
                if (bean.getHd_leixing().equals("1")) {
                    ((ReadyViewHolder) holder).tag2Container.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load((Integer) R.drawable.icon_every_item_time)
                            .into(((ReadyViewHolder) holder).tag2Icon);
                    ((ReadyViewHolder) holder).tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    ((ReadyViewHolder) holder).tag2Container.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load((Integer) R.drawable.icon_every_item_cart)
                            .into(((ReadyViewHolder) holder).tag2Icon);
                    ((ReadyViewHolder) holder).tag2Text.setText(bean.getYijuhua());

                } else if (bean.getHd_leixing().equals("3")) {
                    ((ReadyViewHolder) holder).tag2Container.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load((Integer) R.drawable.icon_every_item_gift)
                            .into(((ReadyViewHolder) holder).tag2Icon);
                    ((ReadyViewHolder) holder).tag2Text.setText(bean.getYijuhua());

                } else {
                    ((ReadyViewHolder) holder).tag2Container.setVisibility(View.GONE);
                }
            } else {
                ((ReadyViewHolder) holder).tag2Container.setVisibility(View.GONE);
            }
            //副标签 --限购
            if (bean.getSubstract() != null && !bean.getSubstract().equals("") && !bean.getSubstract().equals("null")) {
                ((ReadyViewHolder) holder).tag3Container.setVisibility(View.VISIBLE);
                ((ReadyViewHolder) holder).tag3Text.setText(bean.getSubstract());
            } else {
                ((ReadyViewHolder) holder).tag3Container.setVisibility(View.GONE);
            }

            //价格
            ((ReadyViewHolder) holder).price.setText(PriceFormat.format(bean.getSale_price()));
            //已售数量
            ((ReadyViewHolder) holder).soldText.setText(PriceFormat.format(bean.getItem_sold_num()));
            //条目点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position given to the listener comes from holder.getAdapterPosition() at
                    // click time, not from the position captured at bind.
                    int position = holder.getAdapterPosition();
                    // No page sets a listener on the upcoming rows, so a tap does nothing then.
                    if (itemClickListener != null) {
                        // During a pending update getAdapterPosition can return
                        // RecyclerView.NO_POSITION (-1), and that value reaches the listener
                        // unchanged. A new click listener replaces the old one on each bind.
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            //footer加载
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(10, "");
            //footer点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getAdapterPosition();
                }
            });
        }
    }


    /**
     * Holds the views of item_recycler_half_fare, looked up once per holder. The field
     * initializers run after super(itemView) has set itemView, so findViewById can run in them. A
     * missing id leaves its field null, and onBindViewHolder throws on first use of that field.
     */
    class ReadyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout progressOval = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);
        LinearLayout roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        LinearLayout countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourContainer = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteContainer = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondContainer = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        ImageView goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView tag1Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Container = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Container = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView price = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldContainer = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusContainer = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        /**
         * Holds the goods index from the latest bind, stored by setPosition from onBindViewHolder.
         */
        private int position;

        public ReadyViewHolder(View itemView) {
            super(itemView);
        }


        private void setPosition(int position) {
            this.position = position;
        }
    }
}
