package caldabex.reflex.fragment

import app.databinding.DashboardBinding

// ReflexGamesFragment's names for the views of its binding (layout fragment_reflex_games): the
// root, the concluded, countdown and events panels, and the countdown's description.
internal val DashboardBinding.container get() = summaryLayout
internal val DashboardBinding.gamesConcludedContainer get() = leftPanel
internal val DashboardBinding.eventsCountDownTimerContainer get() = footerLayout
internal val DashboardBinding.eventsContainer get() = headerLayout
internal val DashboardBinding.countDownDesc get() = subtitleView
