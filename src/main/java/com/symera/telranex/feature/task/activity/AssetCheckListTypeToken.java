/*
 * Gson type token for an ArrayList of AssetCheckListModel, so a checklist list serializes with its
 * element type.
 */
package com.symera.telranex.feature.task.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.task.model.AssetCheckListModel;

import java.util.ArrayList;

public final class AssetCheckListTypeToken extends TypeToken<ArrayList<AssetCheckListModel>> {
}
