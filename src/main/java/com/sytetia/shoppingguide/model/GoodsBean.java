package com.sytetia.shoppingguide.model;

public class GoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private float price;
    private float org_price;
    private int sales;
    private float coupon;
    private String url;
    private String cid;
    private String tag;
    private String round;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public float getPrice() {
        return price;
    }

    public float getOrg_price() {
        return org_price;
    }

    public int getSales() {
        return sales;
    }

    public float getCoupon() {
        return coupon;
    }

    public String getUrl() {
        return url;
    }

    public String getCid() {
        return cid;
    }

    public String getTag() {
        return tag;
    }

    public String getRound() {
        return round;
    }

    public String getAdd_time() {
        return add_time;
    }
}
