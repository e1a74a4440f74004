package dialogs

import android.app.Dialog
import android.content.Context

/** The dashboard's dialog slot (TitanDashboardActivity.dashboardDialog). */
open class DashboardDialog(context: Context) : Dialog(context)
