/*
 * A search-word entry built through its setters. act, name and describe are written, but only name
 * can be read back.
 */
package com.sytetia.shoppingguide.model.db;

public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public String getName() {
        return name;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
