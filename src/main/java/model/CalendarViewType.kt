package model

/** The calendar screen's view type is the summary screens' span: one type under both names. */
typealias CalendarViewType = caldabex.reflex.widget.SummaryScope
