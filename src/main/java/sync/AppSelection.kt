package sync

import ap.CoreApp

/** True in the Titan Smart World build of the app (application id com.titan.smartworld). */
fun isTitanAppSelected(): Boolean = CoreApp.application.packageName == "com.titan.smartworld"
