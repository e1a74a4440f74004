/*
 * Gives Gson the full List<TaskDetails> type, which erasure would otherwise hide.
 */
package app.datasave

import com.google.gson.reflect.TypeToken
import caldabex.reflex.api.model.TaskDetails

class TaskListType : TypeToken<List<TaskDetails>>()
