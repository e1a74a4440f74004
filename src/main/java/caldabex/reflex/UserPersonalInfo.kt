/*
 * Mutable user profile record whose every field has a default, so a no-argument construction
 * yields a complete object.
 */
package caldabex.reflex

import androidx.annotation.Keep

/**
 * Height and weight default to -1f, and each carries its own unit system, so the two may differ.
 */
@Keep
data class UserPersonalInfo(
    var mobileNumber: String = "",
    var name: String = "",
    var email: String? = null,
    var city: String = "",
    var gender: Gender = Gender.MALE,
    var dateOfBirth: String = "",
    var dateOfRegistration: String = "",
    var height: Float = -1f,
    var heightUnitSystem: UnitSystem = UnitSystem.METRIC,
    var weight: Float = -1f,
    var weightUnitSystem: UnitSystem = UnitSystem.METRIC,
    var stepsGoal: Long = 8000,
    var sleepGoal: Int = 420,
    var multiSportGoal: Int = 30
)
