package permissions

import app.permission.ui.ResultCallback

/**
 * Collects one permission's state, as the permission check tells it, into the dashboard's list:
 * the permission with true when it was denied for good (the dashboard then explains how to grant
 * it) or false when the system can still be asked. A granted permission adds nothing.
 */
class PermissionStatusCollector(
    private val statuses: MutableList<Pair<String, Boolean>>,
    private val permission: String
) : ResultCallback {
    override fun onResult(deniedForGood: Boolean) {
        statuses.add(Pair(permission, deniedForGood))
    }

    override fun onComplete() {}
}
