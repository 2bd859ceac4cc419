/*
 * Keeps one shared list of live activities so they can be closed together. BaseActivity and
 * BaseIndexActivity add each instance in onCreate and remove it in onDestroy. finishAll calls
 * finish() on each listed activity that is not already finishing, except IndexActivity instances,
 * which stay open.
 */
package com.sytetia.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.sytetia.shoppingguide.ui.activity.IndexActivity;
import com.sytetia.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector
{

    /**
     * Public and mutable. An activity added twice is listed twice, and each remove call drops one
     * entry.
     */
    public static List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity)
    {
        activities.add(activity);
        LogUtil.printWithTag("ActivityCollector_ADD_AC", activity + "");
    }

    public static void remove(Activity activity)
    {
        activities.remove(activity);
        LogUtil.printWithTag("ActivityCollector_RE_AC", activity + "");
    }

    public static void finishAll()
    {
        for (Activity activity : activities)
        {
            if (!activity.isFinishing())
            {
                LogUtil.printWithTag("ActivityCollector_FI_ALL_AC", activity + "");
                if (!(activity instanceof IndexActivity))
                {
                    activity.finish();
                }
            }
        }
    }

}
