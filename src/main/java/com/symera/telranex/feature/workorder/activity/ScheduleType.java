package com.symera.telranex.feature.workorder.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.schedule.model.ScheduleModel;

/**
 * Token class that lets Gson parse the schedule response fields correctly.
 */
final class ScheduleType extends TypeToken<ScheduleModel> {
}
