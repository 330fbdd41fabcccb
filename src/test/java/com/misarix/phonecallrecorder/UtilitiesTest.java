package com.misarix.phonecallrecorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

    private final Utilities utilities = new Utilities();

    @Test
    public void timerShowsHoursOnlyFromOneHour() {
        // 3723000 ms is 1 h 2 min 3 s; only the seconds are zero-padded.
        assertEquals("1:2:03", utilities.milliSecondsToTimer(3723000));
        assertEquals("1:05", utilities.milliSecondsToTimer(65000));
    }

    @Test
    public void progressWorksInWholeSeconds() {
        // 1999 ms counts as one whole second of four, which is 25%.
        assertEquals(25, utilities.getProgressPercentage(1999, 4000));
        // Half of 185 s is 92.5 s, kept as 92 s.
        assertEquals(92000, utilities.progressToTimer(50, 185000));
    }
}
