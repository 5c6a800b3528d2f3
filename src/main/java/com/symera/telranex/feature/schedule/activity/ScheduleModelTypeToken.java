/*
 * Named Gson TypeToken for ScheduleModel, used to parse the activity's schedule extra.
 */
package com.symera.telranex.feature.schedule.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.schedule.model.ScheduleModel;

public final class ScheduleModelTypeToken extends TypeToken<ScheduleModel> {

    ScheduleModelTypeToken() {
        super();
    }

}
