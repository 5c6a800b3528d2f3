/*
 * Guava type token for TaskModel; its Type is passed to Gson when parsing.
 */
package com.symera.telranex.feature.task.activity;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.task.model.TaskModel;

public final class TaskModelTypeToken extends TypeToken<TaskModel> {
}
