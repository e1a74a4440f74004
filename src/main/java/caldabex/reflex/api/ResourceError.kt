/*
 * Carries an error code, description and optional recommendation, and renders them as text.
 */
package caldabex.reflex.api

import androidx.annotation.Keep
import app.datasave.ErrorMessages

@Keep
data class ResourceError(val code: Int, var description: String, val recommendation: String?)
{
  fun asString(longText: Boolean = true): String
  {
    with(StringBuilder())
    {
      if (longText)
      {
        with(ErrorMessages.MESSAGES.get(code))
        {
          // A non-null message for the code is returned whole, skipping description and
          // recommendation.
          if (this != null)
            return this
        }
      }

      if (recommendation != null)
        append("$description\n$recommendation")
      else
        append(description)

      return toString()
    }
  }
}
