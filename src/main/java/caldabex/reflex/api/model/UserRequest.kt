/*
 * Carries profile fields for a user, where email is the only nullable field.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class UserRequest(
    val gender:String,
    val name:String,
    val email:String?,
    val dob:String,
    val height:Float,
    val weight:Float,
    val system:String,
    val height_system:String,
    val weight_system:String)
