// Stand-in for com.xckj.stat.sdk.tracker.PageTracker of a statistics SDK that no registry serves;
// only what this app calls, written from the callers. It sends nothing: it records the calls.
package com.xckj.stat.sdk.tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Records "start:Name" for each start and "end:Name" (the name last started) for each end in
 * {@link #recorded}, oldest first.
 */
public class PageTracker {

    public static final List<String> recorded = new ArrayList<>();

    private static String currentPage;

    public static void onPageStart(String pageName) {
        currentPage = pageName;
        recorded.add("start:" + pageName);
    }

    public static void onPageEnd() {
        recorded.add("end:" + currentPage);
        currentPage = null;
    }
}
