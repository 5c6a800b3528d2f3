package app.assist3;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.asset.model.AssetManualsModel;

import java.util.ArrayList;

/**
 * Captures the generic list type of AssetManualsModel for Gson parsing.
 */
public final class AssetManualsTypeToken extends TypeToken<ArrayList<AssetManualsModel>> {
    /**
     * Uses Guava's TypeToken. The subclass keeps the generic list type for Gson. The
     * package-private constructor limits creation to this package.
     */
    AssetManualsTypeToken() {}
}
