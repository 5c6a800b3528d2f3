package app.time;

import o9.h_2;

import sa.b_2;

public final class DurationKt {
    public static final int toSeconds(b_2 elapsedTime) {
        h_2.f(elapsedTime, "<this>");
        // Integer division truncates toward zero, so a value of 2999 yields 2.
        return (int) (elapsedTime.c() / 1000);
    }
}
