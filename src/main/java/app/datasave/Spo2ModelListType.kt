/*
 * Gives Gson the full List<Spo2Model> type, which erasure would otherwise lose, for parsing.
 */
package app.datasave

import caldabex.reflex.api.model.Spo2Model
import com.google.gson.reflect.TypeToken

class Spo2ModelListType() : TypeToken<List<Spo2Model>>() {

}
