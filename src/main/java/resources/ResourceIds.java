package resources;

/**
 * resourceId is a compile-time constant inlined into callers, so changing it needs them
 * recompiled.
 */
public final class ResourceIds {
    // Android resource ID.
    public static final int resourceId = 2131166181;
}
