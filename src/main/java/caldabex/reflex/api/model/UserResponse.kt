/*
 * Holds a user profile keyed by mobile, the only non-null field, so every other field may be
 * absent.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class UserResponse(
    val mobile:String,
    val name:String?,
    val email:String?,
    val gender:String?,
    val dob:String?,
    val dor:String?,
    val height:Float?,
    val weight:Float?,
    val system:String?,
    val height_system:String?,
    val weight_system:String?,
    val lifestyle:String?
)
