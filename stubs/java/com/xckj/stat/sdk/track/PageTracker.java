// Stand-in for com.xckj.stat.sdk.track.PageTracker of a statistics SDK that no registry serves;
// only what this app calls, written from the callers. It sends nothing: it records the calls.
package com.xckj.stat.sdk.track;

import java.util.ArrayList;
import java.util.List;

/**
 * Records "start:Name" for each start and "end:Name" (the name last started) for each end in
 * {@link #recorded}, oldest first. Activities and fragments share the one list.
 */
public class PageTracker {

    public static final List<String> recorded = new ArrayList<>();

    private static String currentPage;

    public static void onActivityStart(String pageName) {
        start(pageName);
    }

    public static void onActivityEnd() {
        end();
    }

    public static void onFragmentStart(String pageName) {
        start(pageName);
    }

    public static void onFragmentEnd() {
        end();
    }

    private static void start(String pageName) {
        currentPage = pageName;
        recorded.add("start:" + pageName);
    }

    private static void end() {
        recorded.add("end:" + currentPage);
        currentPage = null;
    }
}
