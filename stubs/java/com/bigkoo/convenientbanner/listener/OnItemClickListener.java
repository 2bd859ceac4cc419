// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener of the ConvenientBanner
// library (not served by the registries here); only what this app calls, written from the callers.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
