/*
 * Holds three int resource id constants, inlined at compile time wherever referenced.
 */
package app.resource;

public final class ResourceIdsFour {
    public static final int firstResourceId = 2131886307;
    public static final int secondResourceId = 2131887019;
    public static final int thirdResourceId = 2131887033;
}
