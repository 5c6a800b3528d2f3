/*
 * Divides what c() returns on a non-null b_2 by 1000 and truncates the result to an int.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

import sa.b_2;

public final class DurationKt {
    public static final int toSeconds(b_2 elapsedTime) {
        Intrinsics.checkNotNullParameter(elapsedTime, "<this>");
        return (int) (elapsedTime.c() / 1000);
    }
}
