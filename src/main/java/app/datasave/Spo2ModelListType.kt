package app.datasave

import caldabex.reflex.api.model.Spo2Model
import uf.a_2

/**
 * Supplies List<Spo2Model> as a type argument through a_2, like SleepListToken.
 */
class Spo2ModelListType() : a_2<List<Spo2Model>>() {

}
