/*
 * Gives Gson the full List<ServerSleepModel> type, which erasure would otherwise lose, for sleep
 * parsing.
 */
package app.datasave

import caldabex.reflex.api.model.ServerSleepModel
import com.google.gson.reflect.TypeToken

class SleepListToken() : TypeToken<List<ServerSleepModel>>()
