/*
 * Holds the state for a tap counter whose logic lives in its callers: the last tap time, the tap
 * count so far, and the limits in milliseconds and taps.
 */
package com.ralrobex.pic_toolslibrary.utils;

/**
 * Counts quick taps: targetCount taps each within interval ms of the last.
 */
public class TapDetector {
    public long lastTapTime;
    public long interval = 300;
    public int tapCount;
    public int targetCount = 2;

    /**
     * Clears only the running state; interval and targetCount keep their values.
     */
    public void reset() {
        lastTapTime = 0;
        tapCount = 0;
    }
}
