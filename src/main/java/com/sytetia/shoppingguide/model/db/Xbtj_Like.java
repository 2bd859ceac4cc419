/*
 * The like state of one editor-recommend item, which XbtjLikeDaoImpl saves as one xbtj_like row
 * keyed by rid.
 */
package com.sytetia.shoppingguide.model.db;

public class Xbtj_Like {

    private String rid;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
