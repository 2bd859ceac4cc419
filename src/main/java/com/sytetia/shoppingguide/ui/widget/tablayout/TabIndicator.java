package com.sytetia.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab: the name (also used in page names), the shown title and the value its page loads.
 */
public class TabIndicator implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String title;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
