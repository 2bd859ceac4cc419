/*
 * Data of the home/config answer, filled by Gson from JSON keys spelled like the fields.
 * EditorSayPresenterImpl loads editor_say_url into its web view.
 */
package com.sytetia.shoppingguide.model;

import java.util.Map;

/**
 * links: page URLs keyed by page code ("30001".."30004", "20005".."20008").
 */
public class ConfigBean {

    private String logo;
    private String hot_word;
    private String float_ad_pic;
    private String float_ad_url;
    private String editor_say_url;
    private String share_text;
    private String every_rush_banner;
    /**
     * Maps each page code to its URL, and is null when the answer has no links object.
     */
    private Map<String, String> links;

    public String getLogo() {
        return logo;
    }

    public String getHot_word() {
        return hot_word;
    }

    public String getFloat_ad_pic() {
        return float_ad_pic;
    }

    public String getFloat_ad_url() {
        return float_ad_url;
    }

    public String getEditor_say_url() {
        return editor_say_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getEvery_rush_banner() {
        return every_rush_banner;
    }

    public Map<String, String> getLinks() {
        return links;
    }
}
