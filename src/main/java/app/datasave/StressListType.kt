/*
 * Subclasses Gson's TypeToken so the erased List<StressModel> type survives for deserialization.
 */
package app.datasave

import com.google.gson.reflect.TypeToken
import caldabex.reflex.api.model.StressModel

class StressListType : TypeToken<List<StressModel>>()
