/*
 * Shows a list of goods as RecyclerView rows that all use the in-progress sale look: a round tag
 * and progress strip when the bean has a round tag, a countdown built from the bean's count time,
 * a "现在抢" badge, the picture, an activity badge, promo and limit tags, the price and the sold
 * count. The rows are the goods in list order followed by one footer. getItemViewType returns -2
 * for the last position and the position itself otherwise, and onCreateViewHolder turns -2 into a
 * FooterViewHolder and any other type except -1 into a RushingViewHolder. Each bound data holder
 * is kept in the public holders list, and taps on a data row go to the OnItemClickListener.
 */
package com.sytetia.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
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
import com.sytetia.shoppingguide.util.common.ScreenUtil;
import com.sytetia.shoppingguide.util.format.PriceFormat;
import com.sytetia.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy. It must be non-null before the RecyclerView asks for
     * getItemCount.
     */
    private List<EveryRushGoodsBean> goods;
    private Context context;
    /**
     * Each bound RushingViewHolder is added once and is never removed by this class. The list is
     * public, so other code can read the live rows.
     */
    public List<RushingViewHolder> holders;
    private OnItemClickListener itemClickListener;// 声明自定义的接口
    /**
     * headerCount is set to 1 on each getItemViewType call and is read only there. dataOffset is
     * only ever assigned 0, so position minus dataOffset is simply the index into goods.
     */
    private int headerCount, dataOffset;
    private Activity activity;

    /**
     * 条目点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * The footer comes last and dataOffset is 0, so a data row's adapter position equals its
         * index in goods and getItem(position) resolves it.
         */
        void onItemClick(View v, int position);// 单击
    }

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goods) {
        // Fragment.getActivity() is null while the fragment is not attached. The value is passed
        // only to the header and footer holders.
        this.activity = fragment.getActivity();
        this.context = context;
        this.goods = goods;
        this.holders = new ArrayList<>();
    }

    /**
     * Replaces the goods and redraws the list.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        // notifyDataSetChanged makes the RecyclerView read getItemCount again and rebind every
        // visible row, the footer included.
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * This is valid for data rows only. With 3 goods, positions 0 to 2 return goods 0 to 2, while
     * the footer position 3 is past the end of the list and get throws IndexOutOfBoundsException.
     */
    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position - dataOffset);
    }

    /**
     * This must be called before any data row is tapped, because the row click handler calls the
     * listener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // The +1 is the footer, so an empty list still yields one row.
        return goods.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // With headerCount at 1, the test is true only for position == goods.size(). Example with
        // 3 goods: positions 0, 1 and 2 return types 0, 1 and 2, and position 3 returns -2.
        headerCount = 1;
        if (headerCount + position == goods.size()+1){
            position = -2;
        }else {
            dataOffset = 0;
        }
        // Each data row's type is its own position, so the RecyclerView pool only hands a recycled
        // holder back to a row at that same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
            if (viewType == -1) {//头部
                // View.inflate with a null root drops the layout_ attributes of the layout's root
                // view. Data rows instead inflate against parent.
                View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
                viewHolder = new EveryRushListHeaderVH(view, activity);
            } else if (viewType == -2) {//底部
                View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
                viewHolder = new FooterViewHolder(view, activity);
            } else { //适配数据
                // attachToRoot false gives the row RecyclerView layout params from the XML without
                // adding it to parent; the RecyclerView attaches it itself.
                View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
                viewHolder = new RushingViewHolder(view);
            }
            return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushingViewHolder) {
            ((RushingViewHolder) holder).setPosition(position - dataOffset);
            // The contains check keeps each holder in the list once, even when the same holder is
            // bound again after scrolling or setData.
            if (!holders.contains(holder)) {
                holders.add((RushingViewHolder) holder);
            }
            // Only non-footer rows reach this code, so the index lies inside goods. Next,
            // progressBase and progressOval are shown only for a round tag that is non-null,
            // non-empty and not the literal text "null". The started-state views, countdown and
            // status badge are then set the same way for every bean.
            final EveryRushGoodsBean bean = goods.get(position - dataOffset);

            //标签
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !((bean.getRushRoundTag()).equals("null"))) {
                ((RushingViewHolder) holder).progressBase.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).progressOval.setVisibility(View.VISIBLE);

            } else {
                ((RushingViewHolder) holder).progressBase.setVisibility(View.GONE);
                ((RushingViewHolder) holder).progressOval.setVisibility(View.GONE);
            }
            //已开抢
                ((RushingViewHolder) holder).viewRight.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).viewMiddle.setVisibility(View.GONE);
                ((RushingViewHolder) holder).rushingIcon.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).roundIng.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).progressBar1.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).progressBar2.setVisibility(View.GONE);
                ((RushingViewHolder) holder).progressBar3.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).countdownBase.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).roundBase.setVisibility(View.GONE);
                //进度条
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((RushingViewHolder) holder).progressBar3.getLayoutParams();
                // The cast needs progressBar3's parent to be a RelativeLayout. Its height is fixed
                // at 30 dp.
                params.height = ScreenUtil.dpToPx(context,30.0);
                // The width is the screen width less 20 dp. If getScreenWidth returns 1080 and
                // dpToPx(context,20.0) returns 60, the number handed to PriceFormat.toInt is
                // 1020.0; the *1 and the float cast leave it unchanged.
                params.width = PriceFormat.toInt((float) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context,20.0))*1));
                ((RushingViewHolder) holder).progressBar3.setLayoutParams(params);
                ((RushingViewHolder) holder).countRemind.setText("距福利结束还剩");
                // The timers write the seconds left into the bean and rebind on every tick.
                ((RushingViewHolder) holder).hourText.setText(String.format("%02d", bean.getCountTime() / 3600));
                ((RushingViewHolder) holder).minuteText.setText(String.format("%02d", bean.getCountTime() % 3600 / 60));
                ((RushingViewHolder) holder).secondText.setText(String.format("%02d", bean.getCountTime() % 60));
                ((RushingViewHolder) holder).roundTag.setText(bean.getRushRoundTag());
                ((RushingViewHolder) holder).statusContainer.setBackgroundResource(R.drawable.shape_radius_every_ing);
                ((RushingViewHolder) holder).statusText.setText("现在抢");
                ((RushingViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                ((RushingViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);

            // The countdown set above reads getCountTime as seconds: 3725 shows 01, 02 and 05.
            // Hours do not wrap at 24, so 90000 shows 25.
            PicLoader.load(context, bean.getPic_url(), ((RushingViewHolder) holder).goodsPic);
            //icon
            if (bean.getActivity_type().equals("3")) {
                ((RushingViewHolder) holder).tag1Icon.setVisibility(View.VISIBLE);
                // getActivity_type() is compared without a null check, so each bean needs a
                // non-null value. "3" and "2" pick one of two badges and any other value hides the
                // badge. Setting both states matters because a rebind after setData can reach a
                // badge left visible by an earlier bean.
                Glide.with(context)
                        .load((Integer) R.drawable.icon_ju)
                        .into(((RushingViewHolder) holder).tag1Icon);
            } else if (bean.getActivity_type().equals("2")) {
                ((RushingViewHolder) holder).tag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load((Integer) R.drawable.icon_qiang)
                        .into(((RushingViewHolder) holder).tag1Icon);
            } else {
                ((RushingViewHolder) holder).tag1Icon.setVisibility(View.GONE);
            }
            //商品名
            ((RushingViewHolder) holder).goodsName.setText(bean.getName());
            //tag2
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                // Only a non-empty text other than "null" gets here, and getHd_leixing() must then
                // be non-null. Types 1, 2 and 3 each put their own icon beside the same text; any
                // other value hides the container.
                if (bean.getHd_leixing().equals("1")) {
                    ((RushingViewHolder) holder).tag2Container.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load((Integer) R.drawable.icon_every_item_time)
                            .into(((RushingViewHolder) holder).tag2Icon);
                    ((RushingViewHolder) holder).tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    ((RushingViewHolder) holder).tag2Container.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load((Integer) R.drawable.icon_every_item_cart)
                            .into(((RushingViewHolder) holder).tag2Icon);
                    ((RushingViewHolder) holder).tag2Text.setText(bean.getYijuhua());

                } else if (bean.getHd_leixing().equals("3")) {
                    ((RushingViewHolder) holder).tag2Container.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load((Integer) R.drawable.icon_every_item_gift)
                            .into(((RushingViewHolder) holder).tag2Icon);
                    ((RushingViewHolder) holder).tag2Text.setText(bean.getYijuhua());

                } else {
                    ((RushingViewHolder) holder).tag2Container.setVisibility(View.GONE);
                }
            } else {
                ((RushingViewHolder) holder).tag2Container.setVisibility(View.GONE);
            }
            //副标签 --限购
            if (bean.getSubstract() != null && !bean.getSubstract().equals("") && !bean.getSubstract().equals("null")) {
                ((RushingViewHolder) holder).tag3Container.setVisibility(View.VISIBLE);
                ((RushingViewHolder) holder).tag3Text.setText(bean.getSubstract());
            } else {
                ((RushingViewHolder) holder).tag3Container.setVisibility(View.GONE);
            }

            //价格
            ((RushingViewHolder) holder).price.setText(PriceFormat.format(bean.getSale_price()));
            //已售数量
            ((RushingViewHolder) holder).soldText.setText(PriceFormat.format(bean.getItem_sold_num()));
            //条目点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the value of holder.getAdapterPosition() at click time, not
                    // the position from bind.
                    int position = holder.getAdapterPosition();
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                    // pending, and that value is passed on unchanged. Each bind replaces the row's
                    // previous click listener.
                    itemClickListener.onItemClick(v, position);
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
     * Looks up every view of item_recycler_half_fare_ing once per holder. The field initializers
     * run after super(itemView) has set itemView, so findViewById works in them. An id missing
     * from the layout leaves its field null, and onBindViewHolder then throws when it uses that
     * field.
     */
    class RushingViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout base = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);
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
         * Holds the goods index from the most recent bind, written through setPosition.
         */
        private int position;

        public RushingViewHolder(View itemView) {
            super(itemView);
        }


        private void setPosition(int position) {
            this.position = position;
        }
    }
}
