/*
 * Converts between playback positions in milliseconds, timer text and 0–100 percentages, always
 * working in whole seconds; the three methods share no state.
 */
package com.misarix.phonecallrecorder;

public class Utilities {
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString;
        int hours = (int) (milliseconds / 3600000);
        int minutes = (int) ((milliseconds % 3600000) / 60000);
        int seconds = (int) (((milliseconds % 3600000) % 60000) / 1000);
        if (hours > 0) {
            finalTimerString = String.valueOf(hours) + ":";
        }
        // Only seconds get a leading zero, so 3725000 ms gives "1:2:05".
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        return finalTimerString + minutes + ":" + secondsString;
    }

    public int getProgressPercentage(long currentDuration, long totalDuration) {
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        // Both durations are cut to whole seconds first, so 90500 of 181000 ms gives 90/181, or
        // 49.
        return (int) (((double) currentSeconds / totalSeconds) * 100.0d);
    }

    public int progressToTimer(int progress, int totalDuration) {
        // Truncates to a whole second: progress 50 of 181000 ms gives 90000.
        return ((int) ((totalDuration / 1000) * (progress / 100.0d))) * 1000;
    }
}
