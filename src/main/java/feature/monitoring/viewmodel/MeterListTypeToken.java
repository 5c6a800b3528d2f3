/*
 * Gives Gson the full generic type ArrayList<MonitoringMeterListModel> by capturing it in a Guava
 * TypeToken subclass.
 */
package feature.monitoring.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.monitoring.model.MonitoringMeterListModel;

import java.util.ArrayList;

public final class MeterListTypeToken extends TypeToken<ArrayList<MonitoringMeterListModel>> {
    MeterListTypeToken() {}
}
