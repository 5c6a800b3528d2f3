/*
 * Holds two int resource id constants, inlined at compile time where used.
 */
package app.resource;

public final class ResourceIdsTwo {
    public static final int firstResourceId = 2131361920;
    public static final int secondResourceId = 2131362363;
}
