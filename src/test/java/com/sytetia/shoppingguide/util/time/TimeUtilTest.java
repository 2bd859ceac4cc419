/*
 * Pins TimeUtil's parsers to seconds. parseDateTime differences count seconds (08:30 to 10:00 is
 * 5400), parseSortTime reads HH:mm:ss as a duration (02:00:00 is 7200), and text in neither form
 * gives 0.
 */
package com.sytetia.shoppingguide.util.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The every-rush countdowns compare these with the server time, which is in seconds. */
public class TimeUtilTest {

    @Test
    public void startTimesAndRushLengthsAreSeconds() {
        assertEquals(5400, TimeUtil.parseDateTime("2024-06-01 10:00:00") - TimeUtil.parseDateTime("2024-06-01 08:30:00"));
        assertEquals(86400 + 59, TimeUtil.parseDateTime("2024-06-02 08:00:59") - TimeUtil.parseDateTime("2024-06-01 08:00:00"));
        assertEquals(7200, TimeUtil.parseSortTime("02:00:00"));
    }

    @Test
    public void unreadableTimesCountAsZero() {
        assertEquals(0, TimeUtil.parseDateTime("10:00"));
        assertEquals(0, TimeUtil.parseSortTime("two hours"));
    }
}
