package device

import app.core.model.DeviceModel

/** The band models this app supports, looked up by product code (DeviceModel). */
object DeviceType {
    /** Whether [productCode] is the code of a supported model; an unknown or empty code is not. */
    @JvmStatic
    fun isSupported(productCode: String?): Boolean = DeviceModel.findByCode(productCode) != null
}
