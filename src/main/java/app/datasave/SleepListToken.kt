package app.datasave

import caldabex.reflex.api.model.ServerSleepModel
import uf.a_2

/**
 * Supplies List<ServerSleepModel> as the type argument for the Gson parse in saveSleep.
 */
class SleepListToken() : a_2<List<ServerSleepModel>>()
