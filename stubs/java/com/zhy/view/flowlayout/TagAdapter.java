// Stand-in for com.zhy.view.flowlayout.TagAdapter of the FlowLayout library (not served by the
// registries here); only what this app calls, written from the callers.
package com.zhy.view.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout from a list.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(ViewGroup parent, int position, T t);
}
