/*
 * Gives Gson the full generic type ArrayList<MonitoringModel> by capturing it in a Guava TypeToken
 * subclass.
 */
package feature.monitoring.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.monitoring.model.MonitoringModel;

import java.util.ArrayList;

public final class MonitoringListTypeToken extends TypeToken<ArrayList<MonitoringModel>> {
    MonitoringListTypeToken() {}
}
