/*
 * Gson type token that serializeTaskModel uses for TaskModel JSON.
 */
package app.task.list;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.task.model.TaskModel;

public final class TaskModelTypeToken extends TypeToken<TaskModel> {
  TaskModelTypeToken() {}
}
