/*
 * Routes clicks from many activities, fragments, dialogs, adapters and views through one
 * View.OnClickListener, using the integer kind fixed at construction to pick a branch and cast
 * target to the class that branch expects. Each branch does one of four things: closes or backs
 * out of a screen, starts another activity, dismisses a dialog and then notifies its callback, or
 * navigates by a navigation action id. The kind must match the target's real class, or the cast
 * throws ClassCastException when the click happens. Any kind outside 0 to 27 falls to the last
 * branch, which expects a WatchFaceListView. Nothing is kept between clicks.
 */
package caldabex.reflex.callbacks

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentContainerView
import app.adapters.DailyTasksAdapter
import app.adapters.SummaryTasksAdapter
import app.annotations.NavigationHelper
import base.BaseActivity
import app.camera2.NavHelper
import app.dashboard.AppreciationView
import app.dashboard.ContactNumberView
import app.dashboard.UpdateCallback
import app.dashboard.WatchFaceListView
import app.dashboard.data.DecisionPrefs
import app.databinding.FragmentContainerBinding
import app.permission.ui.PermissionRequestDialog
import app.settings.BadgeInfoDialog
import app.settings.BaseBottomSheetDialog
import app.settings.ColorPickerDialog
import app.settings.GamesEventAlert
import app.settings.InfoDialogHolder
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import app.util2.CommonUtils
import com.titan.smartworld.R
import caldabex.reflex.activity.AppreciationActivity
import caldabex.reflex.activity.ArticlesSavedActivity
import caldabex.reflex.activity.ArticlesUrlActivity
import caldabex.reflex.activity.BannerActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.MusicActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.TasksManagementActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.activity.UrlActivity
import caldabex.reflex.fragment.AboutReflexFragment
import caldabex.reflex.fragment.BadgesDetailsFragment
import caldabex.reflex.fragment.SearchBandFragment
import caldabex.reflex.fragment.SearchFragment
import caldabex.reflex.fragment.UnPairDataSyncFragment
import caldabex.reflex.fragment.UnPairingFragment
import caldabex.reflex.fragment.UnableToUnPairFragment
import caldabex.reflex.fragment.ViewAllFragment
import caldabex.reflex.fragment.WalkThroughFragment
import caldabex.reflex.fragment.WatchfaceHomeFragment
import caldabex.reflex.view.DailyOptimizerArticlesView

/**
 * Both values stay fixed for the listener's lifetime, and one target type may serve several kinds;
 * for example, 10 and 11 both take an InfoDialogHolder and run identical steps.
 */
class ClickHandler(val target: Any, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
                // The activity shows its next cards.
                0 -> {
                    val activity = target as AppreciationActivity
                    activity.showCards()
                }
                1 -> {
                    val activity = target as ArticlesSavedActivity
                    // ArticlesSavedActivity is not finished here, so it stays beneath the
                    // dashboard on the back stack.
                    activity.startActivity(Intent(activity, TitanDashboardActivity::class.java))
                }
                2 -> (target as ArticlesUrlActivity).onBackPressed()
                3 -> (target as BannerActivity).finish()
                4 -> (target as MusicActivity).onBackPressed()
                5 -> (target as UrlActivity).onBackPressed()
                // Adapters reach the dashboard only through their context, so this cast requires
                // the adapter to have been built with a TitanDashboardActivity context; kind 7
                // needs the same of SummaryTasksAdapter.
                6 -> ((target as DailyTasksAdapter).context as TitanDashboardActivity).openTasksActivity()
                7 -> ((target as SummaryTasksAdapter).context as TitanDashboardActivity).openTasksActivity()
                8 -> (target as BadgeInfoDialog).dismiss3()
                9 -> {
                    // The alert is handled through its BaseBottomSheetDialog supertype, and it is
                    // closed through the builder that getBottomSheetBuilder returns.
                    val dialog: BaseBottomSheetDialog<*> = target as GamesEventAlert
                    dialog.getBottomSheetBuilder().dismiss()
                }
                10 -> {
                    // The dialog is dismissed first and the callback is told afterwards; with a
                    // null callback the click only dismisses.
                    val holder = target as InfoDialogHolder
                    holder.dismissDialog()
                    val callback: SettingsCallback? = holder.callback
                    if (callback != null) {
                        callback.onCancel()
                    }
                }
                11 -> {
                    val holder = target as InfoDialogHolder
                    holder.dismissDialog()
                    val callback: SettingsCallback? = holder.callback
                    if (callback != null) {
                        callback.onCancel()
                    }
                }
                12 -> {
                    val dialog = target as MultiTypeDialog
                    dialog.dismissDialog()
                    // This follows the same order as kinds 10 and 11, but the callback comes from
                    // actionListener instead of a callback field.
                    val callback: SettingsCallback? = dialog.actionListener
                    if (callback != null) {
                        callback.onCancel()
                    }
                }
                13 -> (target as ColorPickerDialog).dismissDialog()
                14 -> {
                    // When the fragment has no context the click does nothing; otherwise the
                    // hosting DashboardSummaryActivity is finished.
                    val context = (target as AboutReflexFragment).context
                    if (context != null) {
                        (context as DashboardSummaryActivity).finish()
                    }
                }
                15 -> ((target as BadgesDetailsFragment).context as TasksManagementActivity).onBackPressed()
                16 -> ((target as SearchBandFragment).context as OnboardingActivity).onBackPressed()
                17 -> ((target as SearchFragment).context as TitanDashboardActivity).onBackPressed()
                // The null arguments mean this navigation to the settings screen passes no bundle
                // and no navigation options.
                18 -> NavHelper.navigate((target as UnPairDataSyncFragment).context as DashboardSummaryActivity, R.id.action_un_pair_data_sync_to_settings_fragment, null, null)
                19 -> {
                    val fragment = target as UnPairingFragment
                    // While unpairing is true the click is ignored, so the host activity cannot be
                    // finished in the middle of unpairing.
                    if (!fragment.unpairing) {
                        val activity = fragment.context as DashboardSummaryActivity
                        (fragment.context as DashboardSummaryActivity).finish()
                    }
                }
                20 -> {
                    val fragment = target as UnableToUnPairFragment
                    // The pending timeout is removed before leaving, so it cannot fire after the
                    // app has moved on to the unpairing screen.
                    fragment.uiHandler.removeCallbacks(fragment.timeoutRunnable)
                    NavHelper.navigate(fragment.context as DashboardSummaryActivity, R.id.action_unable_to_unpair_to_unpairing_fragment, null, null)
                }
                21 -> ((target as ViewAllFragment).context as TitanDashboardActivity).onBackPressed()
                22 -> {
                    // Remember that the walk-through has been completed
                    DecisionPrefs.prefs.edit().putBoolean("pref_walk_through_done", true).apply()
                    // Once the fragment is detached, activity is null; the walk-through flag is
                    // still saved, but no navigation happens.
                    val activity: BaseActivity<*>? = (target as WalkThroughFragment).activity as OnboardingActivity?
                    if (activity != null) {
                        val onboardingFragment: FragmentContainerView = (activity.binding as FragmentContainerBinding).onboardingFragment
                        // The onboarding container view moves from the walk-through to the
                        // permission step; the string passed along names the binding field that
                        // the view came from.
                        ViewNavigator.navigate(onboardingFragment, "binding.onboardingFragment", onboardingFragment, R.id.action_walkThrough_to_permission, null, null)
                    }
                }
                23 -> ((target as WatchfaceHomeFragment).context as TitanDashboardActivity).onBackPressed()
                24 -> (target as PermissionRequestDialog).finishRequest()
                25 -> {
                    // AppreciationView exposes its listener as clickHandler, and it is typed as a
                    // DoneListener; onComplete runs only when one is set.
                    val callback: DoneListener? = (target as AppreciationView).clickHandler
                    if (callback != null) {
                        callback.onComplete()
                    }
                }
                26 -> {
                    // The click only forwards to the listener; when no listener is attached,
                    // nothing happens.
                    val listener: UpdateCallback? = (target as ContactNumberView).listener
                    if (listener != null) {
                        listener.onUpdate()
                    }
                }
                27 -> {
                    // This is the reverse of kind 1: from the dashboard that hosts the view, it
                    // opens the saved-articles screen.
                    val context = (target as DailyOptimizerArticlesView).context as TitanDashboardActivity
                    context.startActivity(Intent(context, ArticlesSavedActivity::class.java))
                }
                else -> {
                    // This fallback handles every other kind.
                    val activity = (target as WatchFaceListView).getContext() as TitanDashboardActivity
                    val bottomNavigation: View = activity.binding.bottomNavigationContainer
                    // The bottom navigation bar is hidden before the search destination is shown,
                    // so the search screen appears without it.
                    bottomNavigation.visibility = View.GONE
                    NavigationHelper.findNavController(activity.navHostFragment).navigate(R.id.action_search_fragment, null, null)
            }
        }
    }
}
