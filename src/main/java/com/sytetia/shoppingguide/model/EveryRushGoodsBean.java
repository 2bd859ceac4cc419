/*
 * One goods of the every-rush answer, which ResponseEveryRush wraps as a list. Gson fills the
 * non-transient fields from JSON keys of the same names. Prices, counts and start_time arrive as
 * strings.
 */
package com.sytetia.shoppingguide.model;

/**
 * A goods of the every-rush lists (route ddq/every). countTime, countTag and rushRoundTag are set by the pages.
 */
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String sale_price;
    private String item_sold_num;
    private String start_time;
    private String qiang_sort;
    /**
     * Parsed as a number, unlike start_time, which is kept as text.
     */
    private long server_time;
    /**
     * Transient, so Gson neither fills nor writes these three fields. They stay 0 or null until a
     * page calls the setters, and they are lost whenever the bean is parsed again.
     */
    private transient long countTime;
    private transient int countTag;
    private transient String rushRoundTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    /**
     * A plain setter with no check; nothing in this class derives countTime from start_time or
     * server_time.
     */
    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }
}
