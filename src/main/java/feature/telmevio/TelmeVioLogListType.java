package feature.telmevio;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioLogModel;

import java.util.ArrayList;

/**
 * This subclass keeps the full ArrayList<TelmeVioLogModel> type available at runtime, so Gson
 * can build typed elements.
 */
final class TelmeVioLogListType extends TypeToken<ArrayList<TelmeVioLogModel>> {
    TelmeVioLogListType() {
        super();
    }
}
