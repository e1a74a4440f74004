package caldabex.reflex.widget

/**
 * The span a summary screen shows: one day, one week or one month. The calendar screen hands the
 * picked span back under "CALENDAR_VIEW_TYPE".
 */
enum class SummaryScope {
    DAY, WEEK, MONTH
}
