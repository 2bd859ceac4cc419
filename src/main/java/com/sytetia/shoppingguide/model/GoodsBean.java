/*
 * One goods of the goods/list answer that GoodsListLoader requests page by page. Gson fills the
 * fields, price as a float and sales as an int.
 */
package com.sytetia.shoppingguide.model;

public class GoodsBean {

    private String name;
    private String pic_url;
    private float price;
    private int sales;
    private String url;

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public float getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getUrl() {
        return url;
    }
}
