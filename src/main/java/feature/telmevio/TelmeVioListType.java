package feature.telmevio;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioModel;

import java.util.ArrayList;

/**
 * This subclass keeps the full ArrayList<TelmeVioModel> type available at runtime, so Gson can
 * build typed elements.
 */
final class TelmeVioListType extends TypeToken<ArrayList<TelmeVioModel>> {
    TelmeVioListType() {
        super();
    }
}
