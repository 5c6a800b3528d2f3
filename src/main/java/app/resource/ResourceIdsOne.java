/*
 * Holds one int resource id constant, inlined at compile time where used.
 */
package app.resource;

public final class ResourceIdsOne {
    public static final int resourceId = 2131099795;
}
