/*
 * Single-method contract turning a Resource plus Options into a TransformedResource.
 */
package app.util;

import app.data.Resource;
import app.transform.Options;
import app.transform.TransformedResource;

public interface Transformer {
    TransformedResource transform(Resource rawTrimData, Options config);
}
