/*
 * Holds constant attribute id arrays for reading styled attributes.
 */
package app.resourceids;

// Attribute resource id arrays used as styleable sets.
public final class ResourceIds {

    /**
     * Each array here is in ascending order. A TypedArray from obtainStyledAttributes is indexed
     * by position in the array, so inserting or reordering entries shifts every later index.
     */
    public static final int[] progressAttrs = {
            2130968732, 2130968733, 2130968734, 2130968735, 2130968736
    };

    public static final int[] tabAttrs = {
            2130968624, 2130969177, 2130969254
    };

    public static final int[] chipAttrs = {
            2130969052, 2130969216, 2130969241, 2130969242, 2130969243, 2130969244, 2130969303, 2130969392,
            2130969397, 2130969399
    };

    public static final int[] toolbarAttrs = {
            2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335
    };

    /**
     * The same position-based indexing applies to this pair.
     */
    public static final int[] platformAttrs = {
            16842903, 16843692
    };
}
