/*
 * Exposes two view IDs from R as static constants, set in the static initializer.
 */
package app.resources;

import com.symera.maplesupport.R;

public final class ResourceIds {
    public static final int firstResId;
    public static final int secondResId;

    static {
        secondResId = R.id.searchEditText;
        firstResId = R.id.noDataImage;
    }
}
