package com.symera.telranex.feature.workorder.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.workorder.model.WorkOrderGroupModel;

import java.util.ArrayList;

/**
 * Token class that lets Gson parse the group list response fields correctly.
 */
final class WorkOrderGroupListType extends TypeToken<ArrayList<WorkOrderGroupModel>> {
}
