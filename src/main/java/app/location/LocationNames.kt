package app.location

import android.content.Context
import android.location.Location
import app.util.AppUtils

/** The place name of a location (locality, else sub-locality), as AppUtils.getLocalityName finds it. */
fun Location.getLocalityName(context: Context): String? = AppUtils.getLocalityName(this, context)
