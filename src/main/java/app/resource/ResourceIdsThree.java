/*
 * Holds two int resource id constants, inlined at compile time where used.
 */
package app.resource;

public final class ResourceIdsThree {
    public static final int firstResourceId = 2131558512;
    public static final int secondResourceId = 2131558563;
}
