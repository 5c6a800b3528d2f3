/*
 * Gson type token used to deserialize a single TaskModel.
 */
package com.symera.telranex.feature.task.activity

import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.task.model.TaskModel

internal class TaskModelTypeToken : TypeToken<TaskModel>()
