package com.symera.telranex.feature.workorder.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;

import java.util.ArrayList;

/**
 * Token class that lets Gson parse the spare list response fields correctly.
 */
final class WorkOrderSpareListType extends TypeToken<ArrayList<WorkOrderSpareModel>> {
}
