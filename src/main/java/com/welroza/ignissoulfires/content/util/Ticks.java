/*
 * Converts game time units to ticks at 20 ticks per second. Multiplication uses int arithmetic
 * with no overflow check.
 */
package com.welroza.ignissoulfires.content.util;

public final class Ticks {

    private Ticks() {
    }

    public static int ticks(int amount) {
        return amount;
    }

    public static int seconds(int seconds) {
        return seconds * 20;
    }

    public static int minutes(int minutes) {
        return minutes * 20 * 60;
    }

    public static int hours(int hours) {
        return hours * 20 * 60 * 60;
    }

    /**
     * One day is 1,728,000 ticks, so the result fits in an int only up to 1242 days.
     */
    public static int days(int days) {
        return days * 20 * 60 * 60 * 24;
    }
}
