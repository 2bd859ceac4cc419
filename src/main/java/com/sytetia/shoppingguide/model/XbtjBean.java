/*
 * One editor-recommend item, bound to a row by RecXbtjListAdapter. Gson fills every field from
 * JSON keys of the same names, and pic_list, a list of url strings, is null when its key is
 * missing. Only like_num and is_like have setters, so a row's like count and state can change in
 * place. Xbtj_Like keeps the rid and is_like pair for the local table.
 */
package com.sytetia.shoppingguide.model;

import java.util.List;

public class XbtjBean {

    private int type;
    private String rid;
    private String head;
    private String nickname;
    private String start_time;
    private String content;
    private String cover_pic;
    private String video_url;
    private List<String> pic_list;
    private String d_title;
    private String xiaoliang;
    private String yuanjia;
    private String quan_jine;
    /**
     * A long, so a count above the int range parses without overflow.
     */
    private long like_num;
    private int is_like;

    public int getType() {
        return type;
    }

    public String getRid() {
        return rid;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getContent() {
        return content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getD_title() {
        return d_title;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public long getLike_num() {
        return like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
