// Stand-in for com.xckj.stat.sdk.agent.StatAgent of a statistics SDK that no registry serves;
// only what this app calls, written from the callers. It sends nothing: it records the calls.
package com.xckj.stat.sdk.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Records "start:Name", "end:Name" (the last started name), "resume", "pause:Name" and
 * "event:Id:Label" entries in {@link #recorded}, oldest first.
 */
public class StatAgent {

    public static final List<String> recorded = new ArrayList<>();

    private static String currentPage;

    public static void onPageResume() {
        recorded.add("resume");
    }

    public static void onPagePause(String pageName) {
        recorded.add("pause:" + pageName);
    }

    public static void onPageStart(String pageName) {
        currentPage = pageName;
        recorded.add("start:" + pageName);
    }

    public static void onPageEnd() {
        recorded.add("end:" + currentPage);
        currentPage = null;
    }

    public static void onEvent(Context context, String eventId, String label) {
        recorded.add("event:" + eventId + ":" + label);
    }
}
