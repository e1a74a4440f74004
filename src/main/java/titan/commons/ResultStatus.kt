package titan.commons

import androidx.annotation.Keep

/**
 * Represents the result status data.
 *
 * @property type The type of camera mode.
 */
@Keep
data class ResultStatus(
    val type: CameraMode
) {

    /**
     * This overrides the generated toString, so new properties must be listed here.
     */
    override fun toString(): String {
        return "ResultStatus(type=$type)"
    }
}
